/*
 * Animates five sprites with additive blending that rise, grow and fade from near START_X,
 * START_Y. AddToScene must run first: it parks each particle at y -41, below the -40 line, so it
 * stays idle. Manage then moves the particles above that line and, while Status.mStatus equals
 * STATUS, restarts idle ones.
 */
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
	public final static int START_X = 220;
	public final static int START_Y = 200;
	
	public class particleClass
	{
		private Sprite sprite;
		private float alpha;
		private float zzzX;
		private float zzzY;
		private float scale;
		private float startY;
		private boolean active;
		private float timer;
	}
	
	/**
	 * Because the array is static, every ZZZ instance shares it, and each AddToScene call replaces
	 * its particles.
	 */
	public static particleClass[] mZZZClass = new particleClass[COUNT];
	
	public ZZZ()
	{
		mRandom = new Random();
	}
	public void AddToScene(Scene scene)
	{
		for(int i=0; i<COUNT; i++)
		{
			mZZZClass[i] = new particleClass();
			mZZZClass[i].sprite = new Sprite(0.0f, 0.0f, LiveWallpaper.mTexRegionList1.get(TEX_REGION_ID));
			scene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(mZZZClass[i].sprite);
			mZZZClass[i].sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			mZZZClass[i].sprite.setAlpha(0.3f);
			// Each particle keeps a fixed x between START_X and START_X+29.
			mZZZClass[i].zzzX = START_X+mRandom.nextInt(30);
			mZZZClass[i].zzzY = -41f;
			mZZZClass[i].sprite.setPosition(mZZZClass[i].zzzX, mZZZClass[i].zzzY);
		}
	}
	
	public void SetVisible(Boolean pVisible)
	{
		for(int i=0; i<COUNT; i++)
		{
			mZZZClass[i].sprite.setVisible(pVisible);
		}
	}
	
	private void reset(particleClass pZZZClass)
	{
		boolean freePlace = true;
		for(int i=0; i<COUNT; i++)
		{
			// A particle restarts only when no other particle is still within its sprite height
			// plus 15 of START_Y. This keeps the particles spaced apart.
			if(mZZZClass[i].zzzY>START_Y-mZZZClass[i].sprite.getHeight()-15.0f)
				freePlace=false;
		}
		if(freePlace)
		{
			pZZZClass.zzzY = START_Y;
			pZZZClass.scale = 1.0f;
			pZZZClass.alpha = 0.35f;
		}
	}
	
	public void Manage()
	{
		for(int i=0; i<COUNT; i++)
		{
			if(mZZZClass[i].zzzY<-40.0f && Status.mStatus==STATUS)
				reset(mZZZClass[i]);
			if(mZZZClass[i].zzzY>-40.0f)
			{
				// At an mFPSFactor of 1, each frame moves a particle up 20, adds 0.15 to its scale
				// and takes 0.02 from its alpha. Starting from 0.35, alpha drops below zero on the
				// 18th frame and is then held at 0.01.
				mZZZClass[i].zzzY -= 20*LiveWallpaper.mFPSFactor;
				mZZZClass[i].scale += 0.15*LiveWallpaper.mFPSFactor;
				mZZZClass[i].alpha -= 0.02*LiveWallpaper.mFPSFactor;
				if(mZZZClass[i].alpha<0.0f)mZZZClass[i].alpha=0.01f;

				mZZZClass[i].sprite.setScale(mZZZClass[i].scale);
				mZZZClass[i].sprite.setAlpha(mZZZClass[i].alpha);
				mZZZClass[i].sprite.setPosition(mZZZClass[i].zzzX, mZZZClass[i].zzzY);
			}
		}
		
	}

}
