/*
 * Loads rectangles of four integers (X, Y, Width, Height) from an app asset text file into a list
 * of Map objects. ReadFile passes the part of each line after its first '=' to ScanValues, which
 * splits it at spaces and fills the newest Map. mValueIndex is kept across lines and calls, so one
 * rectangle's four numbers can span several lines.
 */
package com.brimero.chameleon;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class TextureMapFile 
{
	private ArrayList<Map> mMapList;
	private int NextValue;
	private int mValueIndex;
	private int mTextureIndex;
	
	public TextureMapFile()
	{
		NextValue = 0;
		mValueIndex = 0;
		mTextureIndex = 0;
		mMapList = new ArrayList<Map>();
	}
	
	public void ReadFile(Context pContext, String FileName)
	{
		BufferedReader in = null;
		String line;
		
		try 
		{
			in = new BufferedReader(new InputStreamReader(pContext.getAssets().open(FileName), "UTF-8"));
		    while ((line = in.readLine()) != null) 
		    {
		    	// The added space ends the last number on the line, so ScanValues picks that
		    	// number up too.
		    	line = line + " ";
		        for(int i=0; i<line.length(); i++)
		        {
		        	if (line.charAt(i)=='=') 
		        	{
		        		// Scanning starts two characters after the '=', which skips the '=' and
		        		// the character after it. For example, "r = 10 20 30 40" yields X=10,
		        		// Y=20, Width=30, Height=40.
		        		ScanValues(i+2, line.length(), line);
		        		break;
		        	}
		        }
		    }
		} 
		catch (UnsupportedEncodingException e) 
		{
		    e.printStackTrace();
		} 
		catch (IOException e) 
		{
		    e.printStackTrace();
		} 
		finally 
		{
		    if (in != null) 
		    {
		        try 
		        {
					in.close();
				} 
		        catch (IOException e) 
				{
					e.printStackTrace();
				}
		    }
		}
		for(Map m: mMapList)
		{
			Log.i(">>>>>>>>>>>>>>>", "X = " + m.X);
			Log.i(">>>>>>>>>>>>>>>", "Y = " + m.Y);
			Log.i(">>>>>>>>>>>>>>>", "Width = " + m.Width);
			Log.i(">>>>>>>>>>>>>>>", "Height = " + m.Height);
		}
	}
	
	private void ScanValues(int pCharStartValue, int pEndValue, String pString)
	{
		int begin;
		begin=pCharStartValue;
		for(int i=pCharStartValue; i<pEndValue; i++)
		{
			if(pString.charAt(i)==' ')
			{
				// A new Map starts only after the previous one has four values, because the index
				// wraps from 3 back to 0.
				if(mValueIndex==0)
				{
					mMapList.add(new Map());
				}
				Map map = mMapList.get(mMapList.size()-1);
				// Each token between spaces must be a plain integer, or Integer.parseInt throws
				// NumberFormatException.
				int value = Integer.parseInt(pString.substring(begin, i));
				map.AddValue(mValueIndex, value);
				mValueIndex++;
				if(mValueIndex>3) 
					mValueIndex=0;
				begin = i+1;
			}
		}
	}

	public int GetSize() {
		return mMapList.size();
	}
	
	public Map GetValue(int pIndex)
	{
		return mMapList.get(pIndex);
	}

	public void Clear() {
		 mMapList.clear();
	}

	
	public class Map
	{
		int X, Y, Width, Height;
		public Map()
		{
			X = 0;
			Y = 0;
			Width = 0;
			Height = 0;
		}
		public void AddValue(int pIndex, int pValue)
		{
			if (pIndex == 0)
				X = pValue;
			if (pIndex == 1)
				Y = pValue;
			if (pIndex == 2)
				Width = pValue;
			if (pIndex == 3)
				Height = pValue;		
		}
	}
}
