/*
 * Animates the pet's body as two stacked sprites, back and front, each held by a dummy entity hung
 * on the branch dummy so the body moves with the swinging branch. Settings stores which of the
 * five sprites fills each slot and the front sprite's fade alpha, so Set can restore them. Manage
 * runs every frame: status 3 makes the body breathe, petting (status 1) or shaking (status 6)
 * cross-fades the body to a randomly chosen sprite, and a touch (status 2) makes it swell briefly.
 * AddToScene needs LiveWallpaper.mBranch to have been added to the scene already.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class Body {

	static final int BODY_COUNT	=	5;
	public Sprite[] sprite = new Sprite[BODY_COUNT];

	/**
	 * The two dummies act as fixed back and front slots. Changing colour means detaching and
	 * reattaching sprites under them, and the sprites themselves are never moved.
	 */
	private Entity mEntityBackSprite;
	private Entity mEntityFrontSprite;

	static final int BREEZE_RANGE = 15;
	static final int BLOW_RANGE = 6; 
	/**
	 * Captured from sprite[0] in AddToScene. The breathing and swell resets apply these values to
	 * whichever sprites currently fill the slots.
	 */
	private float mHamHeight;
	private float mHamWidth;
	private float mHamX;
	private float mHamY;		

	static final int BREEZE_SPEED = 5;
	private boolean breezeIn;
	/**
	 * Extra height added by breathing. Sleeping runs once for each slot per Manage call and both
	 * calls share this value, so it steps twice per frame.
	 */
	public 	float heights_delta;
	private boolean mHamTouched;
	private Random mRND = new Random();
	/**
	 * Time in ms when the swell was last applied. It is restamped on every frame that status stays
	 * 2.
	 */
	private long mTouchTimer;
	
	public void AddToScene() {
		
		// Body	
		sprite[0] = MakeSprite(LiveWallpaper.mTexRegionList1.get(6));
		sprite[1] = MakeSprite(LiveWallpaper.mTexRegionList1.get(7));
		sprite[2] = MakeSprite(LiveWallpaper.mTexRegionList1.get(5));
		sprite[3] = MakeSprite(LiveWallpaper.mTexRegionList1.get(9));
		sprite[4] = MakeSprite(LiveWallpaper.mTexRegionList1.get(8));
		
		// Sprite Dummies	
		mEntityBackSprite = new Entity();
		mEntityFrontSprite = new Entity();
		
		// attach dummies to branch hook
		LiveWallpaper.mBranch.mBranchDummy.attachChild(mEntityBackSprite);
		LiveWallpaper.mBranch.mBranchDummy.attachChild(mEntityFrontSprite);
		
		// attach body sprites to hooks
		// use the loaded settings
		mEntityBackSprite.attachChild(sprite[Settings.mBackBodySpriteID]);
		mEntityFrontSprite.attachChild(sprite[Settings.mFrontBodySpriteID]);
					
		// save original body size and position		
		mHamX = sprite[0].getX();  
		mHamY = sprite[0].getY();
		mHamWidth = sprite[0].getWidth();
		mHamHeight = sprite[0].getHeight();	
	}

	private Sprite MakeSprite(TextureRegion pTextureRegion) {

		// All five sprites start at the same point, so swapping them between slots never causes a
		// jump in position.
		Sprite mSprite=new Sprite(89,232, pTextureRegion) {

				public void setAlpha(final float pAlpha) {
					super.setAlpha(pAlpha);
					super.setColor(pAlpha, pAlpha, pAlpha);
				}					
			};

		// Enlarges each sprite by 5%, so a width of 100 becomes 105.
		mSprite.setWidth(mSprite.getWidth()*1.05f);
		mSprite.setHeight(mSprite.getHeight()*1.05f);
		mSprite.setVisible(true);
		
		return mSprite;
	}
	
	private void Sleeping(Sprite pSprite){		
		// Body breeze in and out while sleeping		
		if (Status.mStatus == 3){
			
			// Hysteresis: breezeIn flips to false once the height passes base + 15 and back to
			// true at or below base. The height therefore oscillates between roughly base and base
			// + 15.
			if (pSprite.getHeight() > (mHamHeight + BREEZE_RANGE )){
				breezeIn = false;			
			}
			if (pSprite.getHeight() <= mHamHeight ){
				breezeIn = true;	
			}				
	 		if(breezeIn){
        		// With mFPSFactor 0.1 and a speed of 5, each step adds 0.5 to heights_delta.
        		heights_delta += LiveWallpaper.mFPSFactor * BREEZE_SPEED;
			} else {
				heights_delta -= LiveWallpaper.mFPSFactor * BREEZE_SPEED;					
			}
			pSprite.setHeight(mHamHeight + heights_delta);		
			// Y decreases by the same amount the height grows, so Y + height stays at mHamY +
			// mHamHeight and the bottom edge stays fixed.
			pSprite.setPosition(pSprite.getX(),mHamY-heights_delta);
		} 
		
		if (Status.mStatus != 3){
			// Any status other than 3 snaps the body back to its base height and position and
			// clears the breathing offset.
			heights_delta = 0;
			pSprite.setHeight(mHamHeight);		
			pSprite.setPosition(pSprite.getX(),mHamY);				
		}				
	}

	private void BlowOnTouch(){

		// start blowing
		if (Status.mStatus == 2){
				
			mTouchTimer = System.currentTimeMillis();
					
			sprite[Settings.mBackBodySpriteID].setHeight( mHamHeight + BLOW_RANGE);
			sprite[Settings.mBackBodySpriteID].setWidth( mHamWidth + BLOW_RANGE);					
			// BLOW_RANGE/2 is integer division and gives 3, so the sprite grows by 6 and shifts by
			// 3 in each direction, keeping it centred.
			sprite[Settings.mBackBodySpriteID].setPosition(mHamX - BLOW_RANGE/2, mHamY - BLOW_RANGE/2);
				
			sprite[Settings.mFrontBodySpriteID].setHeight( mHamHeight + BLOW_RANGE);
			sprite[Settings.mFrontBodySpriteID].setWidth( mHamWidth + BLOW_RANGE);					
			sprite[Settings.mFrontBodySpriteID].setPosition(mHamX - BLOW_RANGE/2, mHamY - BLOW_RANGE/2);
	
			mHamTouched = true;
		}
			
		// stop blowing
		if (mHamTouched && 	((System.currentTimeMillis() - mTouchTimer)>200)){
				
			sprite[Settings.mBackBodySpriteID].setHeight(mHamHeight);
			sprite[Settings.mBackBodySpriteID].setWidth(mHamWidth);
			sprite[Settings.mBackBodySpriteID].setPosition(mHamX,mHamY);
				
			sprite[Settings.mFrontBodySpriteID].setHeight(mHamHeight);
			sprite[Settings.mFrontBodySpriteID].setWidth(mHamWidth);
			sprite[Settings.mFrontBodySpriteID].setPosition(mHamX,mHamY);

			mHamTouched = false;
		}	
	}

	private void ChangeRandomColours(float pSpeed){	
		// If front sprite's transparancy is very low
		if (sprite[Settings.mFrontBodySpriteID].getAlpha() < 0.05) {
			
			// Reset front sprite's original transparency
			Settings.mFrontBodySpriteAlpha = 1.0f;

			// Detach front sprite
			mEntityFrontSprite.detachChild(sprite[Settings.mFrontBodySpriteID]);
			
			// Detach back sprite
	        mEntityBackSprite.detachChild(sprite[Settings.mBackBodySpriteID]);   

			// back sprite take place of front sprite
			Settings.mFrontBodySpriteID = Settings.mBackBodySpriteID;

	        // Re-attach front sprite
	        mEntityFrontSprite.attachChild(sprite[Settings.mFrontBodySpriteID]); 

	        // choose random sprite back
	        Settings.mBackBodySpriteID = mRND.nextInt(BODY_COUNT);
	        
	        // Redraws until the new back ID differs from the front ID; with five sprites, each
	        // draw has a 4 in 5 chance of ending the loop.
	        while (Settings.mBackBodySpriteID == Settings.mFrontBodySpriteID) {
	        	Settings.mBackBodySpriteID = mRND.nextInt(BODY_COUNT);
	        }
	    		        
	        // attach new sprite back
	        mEntityBackSprite.attachChild(sprite[Settings.mBackBodySpriteID]);  
			
	        // Both sprites restart fully opaque. This matches Settings.mFrontBodySpriteAlpha,
	        // which was reset to 1 above.
	        sprite[Settings.mBackBodySpriteID].setAlpha(1f);
			sprite[Settings.mFrontBodySpriteID].setAlpha(1f);
	        
		}

		// Gradually lower transparancy of front sprite
		// in order to show back sprite below

		if (sprite[Settings.mFrontBodySpriteID].getAlpha() > 0) {
			// With pSpeed 0.4 and mFPSFactor 0.05, the alpha drops by 0.02 per frame, so a full
			// fade from 1 to below 0.05 takes about 48 frames.
			Settings.mFrontBodySpriteAlpha -= LiveWallpaper.mFPSFactor * pSpeed;
	
			// update sprite's color			
			sprite[Settings.mFrontBodySpriteID].setAlpha(Settings.mFrontBodySpriteAlpha);
			
			// limit alpha value not to go below 0
			if (sprite[Settings.mFrontBodySpriteID].getAlpha() < 0)
				sprite[Settings.mFrontBodySpriteID].setAlpha(0);
		}
	}    

	/**
	 * Rebuilds both slots from Settings. The back sprite is shown fully opaque and the front keeps
	 * its stored fade level, so a cross-fade in progress resumes where it stopped.
	 */
	public void Set(){				
		// Detach the sprites 
		mEntityBackSprite.detachChildren();
		mEntityFrontSprite.detachChildren();

		// Re-attach with recheck the prefs
		mEntityBackSprite.attachChild(sprite[Settings.mBackBodySpriteID]);
		mEntityFrontSprite.attachChild(sprite[Settings.mFrontBodySpriteID]);
		sprite[Settings.mBackBodySpriteID].setAlpha(1f);
		sprite[Settings.mFrontBodySpriteID].setAlpha(Settings.mFrontBodySpriteAlpha);			
	}
	
	private void ChangeColourOnPet(){
    	// while the body is being petted
		if ((Status.mStatus == 1)  
				&& Status.mOnFingerMove
				&& Status.mOnHam == 1) {
			// The lower rate makes petting fade the colour gradually, and the fade continues only
			// while the finger moves on the body.
			ChangeRandomColours(0.4f);
		}
	}

	private void ChangeColourOnShake(){
		if (Status.mStatus == 6){
			// Shaking uses a rate almost four times faster than petting.
			ChangeRandomColours(1.50f);   
		}
	}
	
	public void Manage(){
	        
	    // Body breeze in and out while sleeping	
		Sleeping(sprite[Settings.mBackBodySpriteID]);
		Sleeping(sprite[Settings.mFrontBodySpriteID]);
		
		ChangeColourOnPet();
		ChangeColourOnShake();
	
		BlowOnTouch();			
		
	}

}
