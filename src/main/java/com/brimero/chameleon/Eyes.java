/*
 * Drives the chameleon's eyes with an open sprite and a closed one, both on mBranchDummy, and
 * picks the behaviour from Status.mStatus each frame. In state 0 the eyes blink at random
 * intervals and glance among five preset spots, or follow the finger while Status.mOnFingerMove is
 * set. States 1 and 3 show the closed sprite, and state 3 also moves it with the body. State 2
 * briefly enlarges the open eyes and state 6 rolls them. AddToScene must run before Manage; timing
 * uses wall-clock milliseconds and rolling uses mFPSFactor.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class Eyes
{
	public Sprite mSpriteEyes;
	public Sprite mSpriteEyesSleep;
	private float mFollowEyeCoordX;
	private float mFollowEyeCoordY;
	private float mDefEyeCoordX;
	private float mDefEyeCoordY;
	private float mEyeCoordCorrectionX;
	private float mEyeCoordCorrectionY;
	private long mTouchTimer;
	private boolean mHamTouched;
	
	private float mRotAngle;
	private float mRotX;
	private float mRotY;

	Random mRND = new Random();
	/**
	 * The two arrays are paired by index into five glance positions, and index 0 equals the
	 * default eye position 124, 344.
	 */
	private int[] mLookAroundEyeCoordsX = { 124, 119, 124, 128, 124 };
	private int[] mLookAroundEyeCoordsY = { 344, 344, 338, 334, 349 };
	private int mCurEyesCord = 0;
	
	static final float EYE_ROT_SPEED = 450f;

	private long mTimer0 = System.currentTimeMillis();
	private long mTimer1 = System.currentTimeMillis();
	private long mTimer2 = System.currentTimeMillis();

	private boolean mBlink = false;
	private int mBlinkInterval = 5000;
	private int mWatchInterval = 3000;

	public void AddToScene()
	{
		mSpriteEyes = MakeEyesSprite(LiveWallpaper.mTexRegionList1.get(15));
		mSpriteEyesSleep = MakeEyesSleepSprite(LiveWallpaper.mTexRegionList1.get(16));

		mDefEyeCoordX = 124.00f;
		mDefEyeCoordY = 344.00f;
		mFollowEyeCoordX = 124.00f;
		mFollowEyeCoordY = 344.00f;
		// Half the eye sprite size turns centre points into the top-left positions that
		// setPosition takes.
		mEyeCoordCorrectionX = mSpriteEyes.getWidth() * 0.50f;
		mEyeCoordCorrectionY = mSpriteEyes.getHeight() * 0.50f;
	}
	private Sprite MakeEyesSprite(TextureRegion pTextureRegion)
	{
		Sprite sprite;
		sprite = new Sprite(mLookAroundEyeCoordsX[mCurEyesCord], mLookAroundEyeCoordsY[mCurEyesCord], pTextureRegion);
		LiveWallpaper.mBranch.mBranchDummy.attachChild(sprite);
		sprite.setVisible(true);
		return sprite;
	}
	private Sprite MakeEyesSleepSprite(TextureRegion pTextureRegion)
	{
		Sprite sprite;
		sprite = new Sprite(mLookAroundEyeCoordsX[mCurEyesCord], mLookAroundEyeCoordsY[mCurEyesCord] + 7, pTextureRegion);
		LiveWallpaper.mBranch.mBranchDummy.attachChild(sprite);
		sprite.setVisible(false);
		return sprite;
	}
	/**
	 * Places the eye centre eyeRadius along the line from the eye to the target, then converts to
	 * top-left. For example, an eye at 0,0 with a target at 30,40 and radius 10 gives centre 6,8.
	 */
	public void FollowEyes(float eyeX, float eyeY, float targetX, float targetY, int eyeRadius)
	{
		
		float x = targetX - eyeX;
		float y = targetY - eyeY;
		float R = (float) Math.sqrt(x * x + y * y);
		mFollowEyeCoordX = (eyeRadius * x / R + eyeX) - mEyeCoordCorrectionX;
		mFollowEyeCoordY = (eyeRadius * y / R + eyeY) - mEyeCoordCorrectionY;
		mSpriteEyes.setPosition(mFollowEyeCoordX, mFollowEyeCoordY);
	}
	private void FollowFinger(float pTouchX, float pTouchY)
	{
		if(Status.mStatus == 0 && Status.mOnFingerMove)
		{
			// The eye may move 2% of the real screen width from its default centre, about 14 units
			// on a 720-wide screen.
			FollowEyes(mDefEyeCoordX + mEyeCoordCorrectionX,
					mDefEyeCoordY + mEyeCoordCorrectionY,
					pTouchX, pTouchY,
					(int)(LiveWallpaper.mRealScreenWidth*0.02f));
		}
	}

	private void WatchAround()
	{
		if (Status.mStatus == 0 && !Status.mOnFingerMove)
		{
			if (System.currentTimeMillis() - mTimer2 > mWatchInterval)
			{
				// The next glance comes after 1000 to 3999 ms, and the closed sprite stays 7 units
				// lower so the two remain aligned.
				mWatchInterval = mRND.nextInt(3000) + 1000;
				mTimer2 = System.currentTimeMillis();
				mCurEyesCord = mRND.nextInt(5);
				mSpriteEyes.setPosition(mLookAroundEyeCoordsX[mCurEyesCord], mLookAroundEyeCoordsY[mCurEyesCord]);
				mSpriteEyesSleep.setPosition(mLookAroundEyeCoordsX[mCurEyesCord], mLookAroundEyeCoordsY[mCurEyesCord] + 7);
			}
		}
	}

	private void Blink()
	{
		if (Status.mStatus == 0)
		{
			if (System.currentTimeMillis() - mTimer0 > mBlinkInterval)
			{
				// The eyes stay open 2000 to 6999 ms between blinks. mTimer1 marks the blink
				// start, so the closed sprite shows for just over 300 ms.
				mBlinkInterval = mRND.nextInt(5000) + 2000;
				mTimer0 = System.currentTimeMillis();
				mTimer1 = System.currentTimeMillis();
				mBlink = true;
				mSpriteEyes.setVisible(false);
				mSpriteEyesSleep.setVisible(true);
			}
			if (mBlink)
			{
				if (System.currentTimeMillis() - mTimer1 > 300)
				{
					mBlink = false;
					mSpriteEyes.setVisible(true);
					mSpriteEyesSleep.setVisible(false);
				}
			}
		}
	}
	private void CloseEyes()
	{
		if (Status.mStatus == 3 || Status.mStatus == 1)
		{
			mSpriteEyes.setVisible(false);
			mSpriteEyesSleep.setVisible(true);		
		}
	}
	private void BigEyeOnTouch()
	{
		if (Status.mStatus == 2)
		{
			// The timer restarts on every frame in state 2, so the 1.2 scale lasts until 200 ms
			// after the state changes.
			mTouchTimer = System.currentTimeMillis();
			mSpriteEyes.setVisible(true);
			mSpriteEyes.setScale(1.20f);
			mSpriteEyesSleep.setVisible(false);
			mHamTouched = true;
		}
		if(mHamTouched)
		{
			if(System.currentTimeMillis() - mTouchTimer > 200)
			{
				mSpriteEyes.setScale(1.00f);
				mHamTouched = false;
			}		
		}
	}
	private void MoveEyesWhenSleep()
	{
		if(Status.mStatus == 3)
		{
			// While asleep, the closed eyes rise by half of the body's heights_delta.
			mSpriteEyesSleep.setPosition(mLookAroundEyeCoordsX[mCurEyesCord],
					mLookAroundEyeCoordsY[mCurEyesCord] - (LiveWallpaper.mBody.heights_delta*0.50f));
		}
	}
	private void RollEyes()
	{
		if(Status.mStatus == 6)
		{
			mRotAngle += (LiveWallpaper.mFPSFactor * EYE_ROT_SPEED);
			if (mRotAngle > 359) mRotAngle = 0;
		    // mRotX and mRotY add a step of 0.12% of screen width in the direction of the turning
		    // angle instead of being set from it. The eye therefore traces a loop around the
		    // default position rather than a fixed orbit.
		    mRotX =	((float)Math.cos(Math.toRadians(mRotAngle)) * LiveWallpaper.mRealScreenWidth * 0.0012f) + mRotX;
		    mRotY = ((float)Math.sin(Math.toRadians(mRotAngle)) * LiveWallpaper.mRealScreenWidth * 0.0012f) + mRotY;
		    
			mSpriteEyes.setPosition(mDefEyeCoordX + mRotX, mDefEyeCoordY + mRotY);
			mSpriteEyes.setVisible(true);
			mSpriteEyesSleep.setVisible(false);
		}
	}
	/**
	 * FollowFinger runs last, so in state 0 a moving finger overrides any glance position set
	 * earlier in the same frame.
	 */
	public void Manage(float pTouchX, float pTouchY)
	{
		Blink();
		WatchAround();
		CloseEyes();
		BigEyeOnTouch();
		MoveEyesWhenSleep();
		RollEyes();
		
		FollowFinger(pTouchX, pTouchY);
	}
}
