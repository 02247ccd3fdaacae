package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Class Heart.
 */
public class Heart {

	/** Texture region ID **/
	public static final int TEX_REGION_ID = 18;

	/** start status. */
	public static final int STATUS = 1;

	/** position start */
	public static final int START_X = 220, START_Y = 200;

	/** count. */
	public static final int COUNT = 5;

	/** Random generator for the start x offset. */
	private Random mRandom;

	/** The heart particles. */
	public static particleClass[] mHeartClass = new particleClass[COUNT];

	/**
	 * The Class particleClass.
	 */
	public class particleClass {

		/** Particle state. */
		private float startY, timer, heartY, heartX, scale, alpha;

		/** The active. */
		private boolean active;
		
		/** The sprite. */
		private Sprite sprite;
	}

	public Heart() {
		mRandom = new Random();
	}

	/**
	 * Adds to scene.
	 * 
	 * @param pScene
	 *            the scene
	 */
	public void AddToScene(final Scene pScene) {

		for (int i = 0; i < COUNT; i++) {
			mHeartClass[i] = new particleClass();

			mHeartClass[i].sprite = new Sprite(0, 0,
					LiveWallpaper.mTexRegionList1.get(TEX_REGION_ID));

			pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(
					mHeartClass[i].sprite);
			// Additive blending, so overlapping hearts brighten each other instead of covering.
			mHeartClass[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE);
			mHeartClass[i].sprite.setAlpha(0.3f);

			// X is 220 to 249 and is set only here; reset keeps it.
			mHeartClass[i].heartX = START_X + (mRandom.nextInt(30));
			mHeartClass[i].heartY = -41;
			mHeartClass[i].sprite
					.setPosition(mHeartClass[i].heartX, mHeartClass[i].heartY);
		}

	}

	/**
	 * Sets the visible.
	 * 
	 * @param pVisible
	 *            the new visible
	 */
	public void SetVisible(Boolean pVisible) {
		for (int i = 0; i < COUNT; i++) {
			mHeartClass[i].sprite.setVisible(pVisible);
		}
	}

	/**
	 * Reset.
	 * 
	 * @param particle
	 *            the particle
	 */
	private void reset(particleClass particle) {
		// A heart spawns only once every heart has risen more than its own height plus 15 past
		// START_Y, so hearts never overlap at the start.
		boolean freePlace = true;

		for (int i = 0; i < COUNT; i++) {
			if (mHeartClass[i].heartY > START_Y - mHeartClass[i].sprite.getHeight()
					- 15) {
				freePlace = false;
			}
		}

		if (freePlace) {
			LiveWallpaper.mMySound.PlayHeartSound();

			particle.heartY = START_Y;
			particle.scale = 1.0f;
			particle.alpha = 0.35f;
		}
	}

	/**
	 * Manage.
	 */
	public void Manage() {
		// A heart counts as idle while its y is below -40; AddToScene parks every heart at -41, so
		// none moves until Status.mStatus equals STATUS and reset lets it spawn.
		for (int i = 0; i < COUNT; i++) {
			if (mHeartClass[i].heartY < -40 && Status.mStatus == (STATUS)) {
				reset(mHeartClass[i]);
			}

			if (mHeartClass[i].heartY > -40) {
				// Per second: rise 20 px, grow 0.15 in scale, fade 0.02 in alpha. From y 200 to
				// -40 is 240 px, about 12 s, ending near scale 2.8 and alpha 0.11.
				mHeartClass[i].heartY -= (20.0 * LiveWallpaper.mFPSFactor);

				mHeartClass[i].scale += (0.15 * LiveWallpaper.mFPSFactor);

				mHeartClass[i].alpha -= (0.02 * LiveWallpaper.mFPSFactor);
				// Alpha stays at least 0.01.
				if (mHeartClass[i].alpha < 0) {
					mHeartClass[i].alpha = 0.01f;
				}

				mHeartClass[i].sprite.setScale(mHeartClass[i].scale);
				mHeartClass[i].sprite.setAlpha(mHeartClass[i].alpha);
				mHeartClass[i].sprite.setPosition(mHeartClass[i].heartX,
						mHeartClass[i].heartY);
			}
		}
	}
}
