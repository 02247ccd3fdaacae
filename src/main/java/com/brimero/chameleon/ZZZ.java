package com.brimero.chameleon;

import android.opengl.GLES20;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import java.util.Random;

public class ZZZ {
	
	public static final int STATUS = 3;
	public static final int TEX_REGION_ID = 19;
	
	private Random mRandom;
	public final static int COUNT = 5;
	public final static int SART_X = 220;
	public final static int SART_Y = 200;
	
	public class particleClass
	{
		private Sprite sprite;
		private float alpha;
		private float heartX;
		private float heartY;
		private float scale;
		private float startY;
		private boolean active;
		private float timer;
	}
	
	/**
	 * This array is static and shared by every instance. It is filled only by AddToScene, which
	 * must run before SetVisible or Manage.
	 */
	public static particleClass[] mHeatClass = new particleClass[COUNT];
	
	public ZZZ()
	{
		mRandom = new Random();
	}
	public void AddToScene(Scene scene)
	{
		for(int i=0; i<COUNT; i++)
		{
			mHeatClass[i] = new particleClass();
			mHeatClass[i].sprite = new Sprite(0.0f, 0.0f, LiveWallpaper.mTexRegionList1.get(TEX_REGION_ID));
			scene.getChild(STATUS).attachChild(mHeatClass[i].sprite);
			// With GL_ONE as the destination factor the blending is additive, so overlapping
			// particles brighten.
			mHeatClass[i].sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			mHeatClass[i].sprite.setAlpha(0.3f);
			mHeatClass[i].heartX = SART_X+mRandom.nextInt(30);
			// Starting below -40 keeps each particle idle until reset picks it.
			mHeatClass[i].heartY = -41f;
			mHeatClass[i].sprite.setPosition(mHeatClass[i].heartX, mHeatClass[i].heartY);
		}
	}
	
	public void SetVisible(Boolean pVisible)
	{
		for(int i=0; i<COUNT; i++)
		{
			mHeatClass[i].sprite.setVisible(pVisible);
		}
	}
	
	private void reset(particleClass pHeartClass)
	{
		boolean reset_b = true;
		for(int i=0; i<COUNT; i++)
		{
			// A particle restarts only when no other particle is still within its sprite height
			// plus 15 of SART_Y. This keeps the particles spaced apart.
			if(mHeatClass[i].heartY>SART_Y-mHeatClass[i].sprite.getHeight()-15.0f)
				reset_b=false;
		}
		if(reset_b)
		{
			pHeartClass.heartY = SART_Y;
			pHeartClass.scale = 1.0f;
			pHeartClass.alpha = 0.35f;
		}
	}
	
	public void Manage()
	{
		for(int i=0; i<COUNT; i++)
		{
			// Idle particles restart only while Status.mStatus equals STATUS.
			if(mHeatClass[i].heartY<-40.0f && Status.mStatus==STATUS)
				reset(mHeatClass[i]);
			if(mHeatClass[i].heartY>-40.0f)
			{
				// Each step is scaled by mFPSFactor. At factor 1, alpha fades from 0.35 to 0.01 in
				// 17 steps.
				mHeatClass[i].heartY -= 20*LiveWallpaper.mFPSFactor;
				mHeatClass[i].scale += 0.15*LiveWallpaper.mFPSFactor;
				mHeatClass[i].alpha -= 0.02*LiveWallpaper.mFPSFactor;
				if(mHeatClass[i].alpha<0.0f)mHeatClass[i].alpha=0.01f;

				mHeatClass[i].sprite.setScale(mHeatClass[i].scale);
				mHeatClass[i].sprite.setAlpha(mHeatClass[i].alpha);
				mHeatClass[i].sprite.setPosition(mHeatClass[i].heartX, mHeatClass[i].heartY);
			}
		}
		
	}

}
