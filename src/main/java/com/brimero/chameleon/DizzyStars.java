/*
 * Circles five faint star sprites (scale 0.7, alpha 0.2) while Status.mStatus is 6, and hides them
 * in any other state. AddToScene must run before Manage. It gives each star a random orbit centre,
 * start angle and turning direction, and attaches it to mBranchDummy so the positions are taken
 * relative to that node.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class DizzyStars
{
	private TextureRegion mStarTextureRegion;

	private Random mRandom = new Random();
	
	public static final int STAR_COUNT = 5;
	public static final int SPEED = 150;
	public static final int POS_X = 100;
	public static final int POS_Y = 250;
	public static final int RADIUS = 30;
	private boolean mActive;
	
	public StarClass[] mStarClass = new StarClass[STAR_COUNT];
	
	public class StarClass
	{
		private Sprite sprite;
		private float timer;
		private float X;
		private float Y;
		private int dir;
		private float angle;
		private float tmpX;
		private float tmpY;
	}
	public void AddToScene(Scene pScene)
	{
		mStarTextureRegion = LiveWallpaper.mTexRegionList1.get(17);
		
		for(int i = 0; i < STAR_COUNT; i++)
		{
			mStarClass[i] = new StarClass();
			mStarClass[i].sprite = new Sprite(0.00f, 0.00f, mStarTextureRegion);	
			LiveWallpaper.mBranch.mBranchDummy.attachChild(mStarClass[i].sprite);
			mStarClass[i].sprite.setScale(0.70f);
			mStarClass[i].sprite.setAlpha(0.20f);
			// Centres fall in a 30-unit square from (100, 250), with offsets 0 to 29 on each axis.
			mStarClass[i].X = mRandom.nextInt(RADIUS) + POS_X;
			mStarClass[i].Y = mRandom.nextInt(RADIUS) + POS_Y;
			mStarClass[i].angle = mRandom.nextInt(360);
			// nextInt(2) yields 0 or 1, and 0 is mapped to -1 so those stars turn the other way.
			mStarClass[i].dir = mRandom.nextInt(2);
			if(mStarClass[i].dir == 0) mStarClass[i].dir = -1;
		}
	}
	public void SetVisible(Boolean pVisible)
	{
		for(int i = 0; i < STAR_COUNT; i++)
		{
			mStarClass[i].sprite.setVisible(pVisible);
		}
	}
	public void Manage()
	{
		if(Status.mStatus == 6)
		{
			for(int i = 0; i < STAR_COUNT; i++)
			{
				mStarClass[i].angle += (mStarClass[i].dir * LiveWallpaper.mFPSFactor * SPEED);
				if (mStarClass[i].angle > 359) mStarClass[i].angle = 0;
				// The orbit is an ellipse reaching 90 units to each side of the centre and 30 up
				// or down. The angle changes by 150 degrees per mFPSFactor unit.
				mStarClass[i].tmpX = ((float)Math.cos(Math.toRadians(mStarClass[i].angle)) * (RADIUS * 3)) + mStarClass[i].X;
				mStarClass[i].tmpY = ((float)Math.sin(Math.toRadians(mStarClass[i].angle)) * (RADIUS)) + mStarClass[i].Y;
				mStarClass[i].sprite.setVisible(true);
		    	mStarClass[i].sprite.setPosition(mStarClass[i].tmpX, mStarClass[i].tmpY);
			}
		}
		else SetVisible(false);
	}
}
