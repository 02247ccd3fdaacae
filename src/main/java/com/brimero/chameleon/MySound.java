package com.brimero.chameleon;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.Random;

public class MySound {

	/** Sound pool.**/
	private SoundPool mSoundPool;

	/** Random.**/
	private Random mRND;

	/** Sounds array. */
	private int mSounds[] = new int[SOUND_COUNT];

	/** Sound amount. */
	static final int SOUND_COUNT = 5;

	/**
	 * Instantiates a new my sound.
	 */
	public MySound() {
		mRND = new Random();
	}

	/**
	 * Load.
	 * 
	 * @param pContext
	 *            the context
	 */
	public void Load(Context pContext) {

		for (int i = 0; i < SOUND_COUNT; i++) {
			// -1 marks an empty slot; every play method skips it.
			mSounds[i] = -1;
		}

		// Create sound object
		mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// Load sounds from raw resources
		mSounds[0] = mSoundPool.load(pContext, R.raw.ham_sound_0, 1);
		mSounds[1] = mSoundPool.load(pContext, R.raw.ham_sound_1, 1);
		mSounds[2] = mSoundPool.load(pContext, R.raw.heart_poping, 1);
		mSounds[3] = mSoundPool.load(pContext, R.raw.bubble_pop, 1);
		mSounds[4] = mSoundPool.load(pContext, R.raw.happy_cham, 1);
	}

	// Release sound
	public void Release() {
		if (null != mSoundPool) {
			mSoundPool.release();
			// Nulled so a second Release does nothing.
			mSoundPool = null;
			Log.i(">>>>>>>>>>>>>>", "Sound Released!");
		}
	}

	/**
	 * Play squeak sound.
	 */
	public void PlaySqueakSound() {

		// Settings.mSound -1 turns all sounds off; otherwise it picks slot 0 or 1 as the squeak
		// sound.
		if (Settings.mSound != (-1) && mSounds[Settings.mSound] != (-1)) {
			
			mSoundPool.play(mSounds[Settings.mSound],
					1.0f, 1.0f, 0, 0, 0.8f);
		}
	}

	/**
	 * Play heart sound.
	 */
	public void PlayHeartSound() {

		if (Settings.mSound != (-1) && mSounds[2] != (-1)) {
			// Quiet, at double playback speed, the highest rate SoundPool allows.
			mSoundPool.play(mSounds[2], 0.3f, 0.3f, 0, 0, 2.0f);
		}
	}

	/**
	 * Play bubble sound.
	 */
	public void PlayBubbleSound() {

		if (Settings.mSound != (-1) && mSounds[3] != (-1)) {

			mSoundPool.play(mSounds[3], 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	/**
	 * Play happy sound.
	 */
	public void PlayHappySound() { // happy_cham

		if (Settings.mSound != (-1) && mSounds[4] != (-1)) {

			mSoundPool.play(mSounds[4], 1.0f, 1.0f, 0, 0, 1.0f);

		}
	}

}
