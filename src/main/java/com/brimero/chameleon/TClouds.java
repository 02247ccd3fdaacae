/*
 * Shows one of ten cloud sprites at a time, chosen from the creature's status, by scaling it up
 * and back down. AddToScene fills the sprite array and must run before SetVisibility or Manage.
 * Manage runs per frame and picks a cloud when scale is 0: sleep clouds use indices 0 to 2, touch
 * clouds 3 to 5, purring clouds 6 to 8 and the dizzy cloud 9. ShowAndHideCloud then grows it for
 * the first second, holds it, and shrinks it after 2.5 seconds. Reaching scale 0 clears the flags
 * so that another cloud can start.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class TClouds {

	final protected int CLOUDS_COUNT = 10;
	private int curCloud;

	private boolean startCloud, startTouch, startPurring, startShake;
	private Random mRandom = new Random();

	/**
	 * Start time of the current cloud; every branch that sets startCloud also sets it, so it is
	 * never null when ShowAndHideCloud reads it.
	 */
	private Long Timer;

	private TextureRegion[] texReg_TCloud = new TextureRegion[CLOUDS_COUNT];
	private Sprite[] sprite_TCloud = new Sprite[CLOUDS_COUNT];

	/**
	 * One scale is shared by all clouds, so only one can be animated at a time.
	 */
	private float scale = 0;
	protected final int SLEEP_CLOUDS_INTERVAL = 10;
	protected final int TOUCH_CLOUDS_INTERVAL = 3;
	private float sleepTimer;
	private float mTouchTimer;
	private int mTouchCounter = 0;

	public void AddToScene(final Scene mScene) {

		sprite_TCloud[0] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(23));
		sprite_TCloud[1] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(24));
		sprite_TCloud[2] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(25));
		
		
		sprite_TCloud[3] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(28));
		sprite_TCloud[4] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(29));
		sprite_TCloud[5] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(31));
		
		sprite_TCloud[6] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(26));
		sprite_TCloud[7] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(27));
		sprite_TCloud[8] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(30));
		
		sprite_TCloud[9] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(32));		
	}
	
	private Sprite MakeSprite(final Scene pScene, final TextureRegion pTextureRegion) {
		
		// Each cloud is placed at 168,50, doubled in size, and starts at scale 0, hidden until it
		// is chosen.
		Sprite NewSprite = new Sprite(168, 50, pTextureRegion);		
		SpriteReSize(NewSprite, 2.0f);
		NewSprite.setScale(0f);
		
		// Needs a scene with at least four children; clouds go on the foreground layer.
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(NewSprite);

		return NewSprite;
	}
	
	public void SetVisibility(boolean visible) {
		
		for (int i = 0; i < CLOUDS_COUNT; i++)
			sprite_TCloud[i].setVisible(visible);
	}
	
	private void ShowAndHideCloud() {
		

		
		if (startCloud) {
			
			// Growth of 1.5 times mFPSFactor per frame runs only inside the first 1000 ms and
			// stops at 1 or above, so the peak can exceed 1 by one step.
			if (scale < 1 && System.currentTimeMillis() - Timer < 1000) {
			
				scale += 1.5 * LiveWallpaper.mFPSFactor;			

				sprite_TCloud[curCloud].setScale(scale);
				
			}
			
			// Between 1 and 2.5 seconds the cloud holds; after that it shrinks, and clamping at 0
			// ends the cycle and clears the sleep timer and touch counter.
			if (scale > 0 && System.currentTimeMillis() - Timer > 2500) {
				
				scale -= 1.5 * LiveWallpaper.mFPSFactor;
				
				if (scale < 0) {
					scale = 0;
					sleepTimer = 0;
					mTouchCounter = 0;
					startShake = false;
					startCloud = false;
				}
				
				sprite_TCloud[curCloud].setScale(scale);
			}
		}
	}
	
	public void Manage() {
		
		if (Settings.mTClouds) {

			// sleeping clouds
			if (Status.mStatus == 3) {
				
				// The sleep timer stops rising once it reaches the interval, and a sleep cloud
				// appears only after it passes SLEEP_CLOUDS_INTERVAL.
				if (sleepTimer < SLEEP_CLOUDS_INTERVAL)
					sleepTimer += LiveWallpaper.mFPSFactor;
				
				if (scale == 0 && sleepTimer > SLEEP_CLOUDS_INTERVAL && !startCloud)
				{
					curCloud = mRandom.nextInt(3);
					Timer = System.currentTimeMillis();
					startCloud = true;
				}
			
			}

			// purring clouds
			if (scale == 0 && Status.mStatus == 1 && !startPurring) {
				curCloud = mRandom.nextInt(3) + 6;
				Timer = System.currentTimeMillis();
				startCloud = true;					
				startPurring = true;
			}	
			
			if (Status.mStatus != 1) 
				startPurring = false;
				
			// touch clouds
			if (Status.mStatus == 2)
				mTouchCounter ++;

			if (mTouchCounter > TOUCH_CLOUDS_INTERVAL && scale == 0 && !startTouch)
			{			
				curCloud = mRandom.nextInt(3) + 3;
				Timer = System.currentTimeMillis();
				startCloud = true;
				startShake = true;
			}			
				
				
			// The dizzy cloud shows once per dizzy spell, because startShake stays set until the
			// status leaves 6.
			if (scale == 0 && Status.mStatus == 6 && !startShake) {
				curCloud = 9;
				Timer = System.currentTimeMillis();
				startCloud = true;			
				startShake = true;
			}
			if (Status.mStatus != 6)
				startShake = false;

			ShowAndHideCloud();
		}	
	}
	

	private void SpriteReSize(final Sprite pSprite, final float size) {
		
		pSprite.setWidth(pSprite.getWidth() * size);
		pSprite.setHeight(pSprite.getHeight() * size);
	}
}
