/*
 * Animates 35 firefly sprites drawn with additive blending. Each one drifts steadily along Y,
 * weaves sideways on a sine or cosine wave, pulses its alpha, and respawns at its starting edge
 * after leaving the screen. AddToScene must run first to create the flies with random size, speed,
 * phase and direction. Manage does nothing unless Settings.mFireFlies is set; for each fly it
 * moves, checks bounds, updates alpha and only then places the sprite.
 */
package com.brimero.chameleon;

import android.opengl.GLES10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class FireFlies
{
	static final int FIREFLY_MAX_COUNT = 35;
	static final int FIREFLY_SPEED = 30;

	/**
	 * The array is static, so every instance shares it and each AddToScene call refills it.
	 */
	public static FireFly[] mFF = new FireFly[FIREFLY_MAX_COUNT];
	
	private TextureRegion textureRegion;
	private Random mRandom;
	
	class FireFly
	{
		Sprite sprite;
		
		float X;
		float Y;
		float Alpha;
		float Size;
		float Speed;
		float Scale;
		int Layer;
		boolean alphaUp;
		
		double mSinCounter;
		float mSideAmplitude;
		int startQuadrant;
		int mSideDir;
	}
	
	public FireFlies ()
	{
		mRandom = new Random();
	}
	
	public void AddToScene(Scene pScene)
	{
		textureRegion = LiveWallpaper.mTexRegionList1.get(20);
		
		for(int i = 0; i < FIREFLY_MAX_COUNT; i++)
		{
			mFF[i] = new FireFly();
			
			mFF[i].X = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
			mFF[i].Y = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
			
			// Scale runs from 0.1 to under 1.1. Speed is three times the scale and is added to
			// FIREFLY_SPEED, so scale 0.5 moves 31.5 per mFPSFactor unit.
			mFF[i].Scale = mRandom.nextFloat() + 0.1f;
			mFF[i].Size = textureRegion.getWidth() * mFF[i].Scale;
			mFF[i].Speed = mFF[i].Scale * 3.0f;
			
			// These are two separate draws, so alphaUp ends true only when both draws give 0, one
			// case in four.
			if(mRandom.nextInt(2) == 0) mFF[i].alphaUp = true;
			if(mRandom.nextInt(2) == 1) mFF[i].alphaUp = false;
			
			mFF[i].Alpha = mRandom.nextFloat();
			
			mFF[i].startQuadrant = mRandom.nextInt(2);
			
			// The sideways amplitude is 0 to 9.5 in half steps, and the wave phase starts between
			// 1.56 and 2.55.
			mFF[i].mSideAmplitude = (float)(mRandom.nextInt(20) * 0.5);
			mFF[i].mSinCounter = (mRandom.nextInt(100) * 0.01) + 1.56;
			mFF[i].mSideDir = mRandom.nextInt(2);
			
			mFF[i].sprite = new Sprite(mFF[i].X, mFF[i].Y, textureRegion);
			mFF[i].sprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
			mFF[i].sprite.setScale(mFF[i].Scale);
			
			// small fireflies go to the back layer, larger ones to the front
			if(mFF[i].Scale < 0.5f) mFF[i].Layer = LiveWallpaper.LAYER_BACKGROUND;
			else mFF[i].Layer = LiveWallpaper.LAYER_FOREGROUND;
				
			pScene.getChild(mFF[i].Layer).attachChild(mFF[i].sprite);
		}
	}
	public void SetVisible(boolean pVisible)
	{
		for(int i = 0; i < FIREFLY_MAX_COUNT; i++) mFF[i].sprite.setVisible(pVisible);
	}
	private void DynamicAlpha(FireFly ff)
	{
		// Alpha runs from 0 to 1 and back at one unit per mFPSFactor unit, clamped at each end.
		if(ff.alphaUp) ff.Alpha += LiveWallpaper.mFPSFactor;
		if(!ff.alphaUp) ff.Alpha -= LiveWallpaper.mFPSFactor;
		if(ff.Alpha > 1.00f) {ff.alphaUp = false; ff.Alpha = 1.00f;}
		if(ff.Alpha < 0.00f) {ff.alphaUp = true; ff.Alpha = 0.00f;}
		ff.sprite.setAlpha(ff.Alpha);
	}
	private void Move(FireFly p)
	{
		// startQuadrant 0 increases Y and 1 decreases it. The wave phase advances by a hundredth
		// of the vertical speed.
		if(p.startQuadrant == 0) p.Y += LiveWallpaper.mFPSFactor * (p.Speed + FIREFLY_SPEED);
		if(p.startQuadrant == 1) p.Y -= LiveWallpaper.mFPSFactor * (p.Speed + FIREFLY_SPEED);	

		p.mSinCounter += LiveWallpaper.mFPSFactor * (p.Speed + FIREFLY_SPEED) * 0.01;
		if(p.mSideDir == 0) p.X += Math.sin(p.mSinCounter) * p.mSideAmplitude *
				LiveWallpaper.mFPSFactor * (p.Speed + FIREFLY_SPEED) * 0.25;
		if(p.mSideDir == 1) p.X += Math.cos(p.mSinCounter) * p.mSideAmplitude *
				LiveWallpaper.mFPSFactor * (p.Speed + FIREFLY_SPEED) * 0.25;
	}
	/**
	 * A fly that leaves either side or passes the far edge respawns at a random X on the edge it
	 * started from, with a new alpha. Quadrant 0 respawns at Y = -Size and quadrant 1 at
	 * SCREEN_HEIGHT, and the fade direction is kept.
	 */
	private void CheckBoundary(FireFly p, float width, float height)
	{	
		if(p.startQuadrant == 0)
		{
			if(p.X > LiveWallpaper.SCREEN_WIDTH || p.X + width < 0 || p.Y > LiveWallpaper.SCREEN_HEIGHT)
			{
				p.X = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
				p.Y = -p.Size;

				p.Alpha = mRandom.nextFloat();
			}
		}
		if(p.startQuadrant == 1)
		{
			if(p.X > LiveWallpaper.SCREEN_WIDTH || p.X + width < 0 || p.Y + height < 0)
			{
				p.X = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
				p.Y = LiveWallpaper.SCREEN_HEIGHT;

				p.Alpha = mRandom.nextFloat();
			}
		}
	}
	public void Manage()
	{
		if(Settings.mFireFlies)
		{
			for(int i = 0; i < FIREFLY_MAX_COUNT; i++)
			{
				Move(mFF[i]);

				CheckBoundary(mFF[i], mFF[i].Size, mFF[i].Size);
				
				DynamicAlpha(mFF[i]);
				
				mFF[i].sprite.setPosition(mFF[i].X,mFF[i].Y);
			}
		}
	}
}
