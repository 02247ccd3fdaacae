/*
 * Per-frame state machine for the creature's status, using the codes listed below. Manage reads
 * the touch phase and screen size from LiveWallpaper and the touch and sleep-mode settings from
 * Settings, and derives static touch flags from them. It then moves mStatus between normal,
 * petting, click, sleeping and dizzy, with timers advanced by LiveWallpaper.mFPSFactor. mStatus
 * and the touch flags are static, so TClouds and Settings see and change the same values; mOnShake
 * is read here but set outside this file.
 */
package com.brimero.chameleon;

import java.util.Random;

/* Status =
	0 - normal
	1 - palm
	2 - click
	3 - sleeping
	4 - going to sleep animation start
	5 - dream
	6 - dizzy
	7 - wake up
*/	

public class Status {

	protected static final int PALM_TIME = 1;
	protected static final int WAKE_UP_TIME = 2;
	protected static final int DIZZY_TIME = 5;	
	protected static final int AWAKE_TIME = 10;
	
	static int mStatus = 0;
	static float mGoingToSleepTimer = 0.0f;
	static int mOnHam;
	public float mPetTimer;
	public float mWakeUpTimer;
	private boolean mHappySoundPlayed;
	public long mFirstTapTime;
	private Random mRandom = new Random();
	
	// sound
	private long mSqueakTimer;

	static boolean mOnFingerMove;
	static boolean mOnTouchUp;
	static boolean mOnTouch;
	static boolean mFingerDown;
	
	private String mTouchStatus = new String();
	
	// shake dizzy timer
	private float mDizzyTimer;
	
	// shake
	static boolean mOnShake;
	
	
	//===========================================================================================
	// Manage
	//===========================================================================================
	
	public void Manage(float pTouchX, float pTouchY) {

		mTouchStatus = LiveWallpaper.mTouchStatus;
		
		mOnFingerMove = false; 
		if (Settings.mTouch && LiveWallpaper.mTouchStatus.equals("move")) 
			mOnFingerMove = true;

		mOnTouch = false; 
		if (Settings.mTouch && LiveWallpaper.mTouchStatus.equals("down")) 
			mOnTouch = true;
		
		mOnTouchUp = false; 
		if (Settings.mTouch && LiveWallpaper.mTouchStatus.equals("up")) 
			mOnTouchUp = true;

		// mFingerDown ignores the touch setting and keeps its value across frames until an "up"
		// arrives, which holds off falling asleep while a finger rests on the screen.
		if (LiveWallpaper.mTouchStatus.equals("down") || LiveWallpaper.mTouchStatus.equals("move")) 
			mFingerDown = true;
		
		if (LiveWallpaper.mTouchStatus.equals("up"))
			mFingerDown = false; 
		
		// The creature's hit area spans 19% to 92% of the width and 33% to 62% of the height; on a
		// 1080-pixel-wide screen, x must lie between 205.2 and 993.6.
		mOnHam = 0;
		if (Settings.mTouch && pTouchX > (LiveWallpaper.mRealScreenWidth * 0.19f) && 
				pTouchX < (LiveWallpaper.mRealScreenWidth * 0.92f) && 
				pTouchY > (LiveWallpaper.mRealScreenHeight * 0.33f)
				&& pTouchY < (LiveWallpaper.mRealScreenHeight * 0.62f)) 
			mOnHam = 1;
		
		
		// Petting and click drop back to normal once the pet timer has decayed below 0.2, which
		// also re-arms the happy sound.
		if ((mStatus == 1  || mStatus == 2) && mPetTimer < 0.2) {
			mStatus = 0;
			mHappySoundPlayed = false;
		}
		
		// The timer climbs by mFPSFactor per frame of stroking over the creature and falls at half
		// that rate without movement; it stops climbing at PALM_TIME but can overshoot by one
		// step.
		if (mOnHam == 1 && mOnFingerMove && mPetTimer < PALM_TIME) 
			mPetTimer += 1 * LiveWallpaper.mFPSFactor;
			
		if (!mOnFingerMove && mPetTimer > 0) 
			mPetTimer -= (0.5f) * LiveWallpaper.mFPSFactor;
		
		if (mPetTimer > PALM_TIME) {			
			if (!mHappySoundPlayed) 
				LiveWallpaper.mMySound.PlayHappySound();
			
			mHappySoundPlayed = true;
			
			mStatus = 1; // petting
		} 
		
		// A click lasts only while a fresh touch-down lands on the creature in the same frame,
		// because it is cleared here before the check below.
		if (mStatus == 2) {
			mStatus = 0;

		}		
		
		if (mOnHam == 1 && mOnTouch) {

			LiveWallpaper.mMySound.PlaySqueakSound();
			
			mStatus = 2; // click
		}
		
		// SLEEPING MODES:
		// mSleepingMode = 0 -> sleep by clock
		// mSleepingMode = 1 -> 10 sec to sleep
		// mSleepingMode = 2 -> always awake
		
		if (Settings.mSleepingMode != 2 && mStatus == 0) {
			
			// Mode 0 counts only while mTime is 1 to 5 or above 19, and mode 1 counts always. The
			// timer keeps its value while the status is not normal.
			if (Settings.mSleepingMode == 0 && ((LiveWallpaper.mTime > 0 && LiveWallpaper.mTime < 6) || (LiveWallpaper.mTime > 19)))
				mGoingToSleepTimer += LiveWallpaper.mFPSFactor;
			
			if (Settings.mSleepingMode == 1)
				mGoingToSleepTimer += LiveWallpaper.mFPSFactor;
			
			// Sleep is deferred while a finger is down, and the timer is cleared only when sleep
			// starts.
			if (mGoingToSleepTimer > AWAKE_TIME && mStatus == 0 && !mFingerDown) {
				mStatus = 3; //sleeping
				mGoingToSleepTimer = 0.0f;
			}
		}
			
		// DIZZY SHAKE
		if (mStatus == 6) { // dizzy time
			mDizzyTimer += 1 * LiveWallpaper.mFPSFactor;	
			
			if (mDizzyTimer > DIZZY_TIME) {
				mStatus = 0;
				mDizzyTimer = 0.0f;
			}	
		}
		
		// A shake makes a normal or sleeping creature dizzy for DIZZY_TIME before it returns to
		// normal; it does not interrupt petting or a click.
		if ((mStatus == 0 || mStatus == 3) && mOnShake) 
			mStatus = 6;
	}	
}
