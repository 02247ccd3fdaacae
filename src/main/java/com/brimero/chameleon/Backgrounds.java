/*
 * Builds five full-screen background sprites and a foreground popup, and attaches them to scene
 * layers. Set shows only the sprite at index Settings.mCurBackGround, and Manage, called
 * repeatedly, hides the popup once its timer reaches 3. AddToScene must run before Set or Manage,
 * because both read the sprites it creates.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

public class Backgrounds {

	static final int BG_TEXTURE_COUNT	=	5;
	public Sprite[] sprite = new Sprite[BG_TEXTURE_COUNT];
	/**
	 * Static and starting at 0, it grows by mFPSFactor on each Manage call; once it is at 3.0 or
	 * above, the popup is hidden on every call.
	 */
	static float mTimerPopup;	

	private Sprite mSpritePopup;
	
	public void AddToScene(Scene mScene) {
		
		// Backgrounds
	    sprite[0] = MakeBGSprite(LiveWallpaper.mTexRegionList1.get(1));
	    sprite[1] = MakeBGSprite(LiveWallpaper.mTexRegionList1.get(2));
	    sprite[2] = MakeBGSprite(LiveWallpaper.mTexRegionList1.get(0));
	    sprite[3] = MakeBGSprite(LiveWallpaper.mTexRegionList1.get(4));
	    sprite[4] = MakeBGSprite(LiveWallpaper.mTexRegionList1.get(3));
	    
		for (int i = 0; i < BG_TEXTURE_COUNT; i++)
		    mScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(sprite[i]);
				
		// Scene Popup
		mSpritePopup = new Sprite(80,60,LiveWallpaper.mTexRegionList1.get(34));
		mSpritePopup.setVisible(true);		
		// Scales the texture's natural size, so a width w becomes 1.26w.
		ResizeSpriteSize(mSpritePopup, 1.26f);
		
		mScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(mSpritePopup);

	}

	private Sprite MakeBGSprite(TextureRegion pTextureRegion) {

		Sprite mSprite=new Sprite(0,0, pTextureRegion) {

				protected void onInitDraw(GL10 gl) {
					super.onInitDraw(gl);
	    
	    			GLHelper.enableTextures(gl);
	    			GLHelper.enableTexCoordArray(gl);
	    			GLHelper.enableDither(gl); 		
				}  
				
				// Setting RGB to the alpha value as well makes a fade darken toward black while it
				// turns transparent.
				public void setAlpha(final float pAlpha) {
					super.setAlpha(pAlpha);
					super.setColor(pAlpha, pAlpha, pAlpha);
				}					
			};
			
		mSprite.setWidth(LiveWallpaper.SCREEN_WIDTH);
		mSprite.setHeight(LiveWallpaper.SCREEN_HEIGHT);
		// Every background starts hidden until Set makes the selected one visible.
		mSprite.setVisible(false);

		return mSprite;
	}

	public void Set(){
		
		// set all visible FALSE
		for(int i = 0; i < BG_TEXTURE_COUNT; i++ ){
			// Hiding all five first guarantees that only one background shows, even when the
			// selection changes.
			sprite[i].setVisible(false);
		}	
		
		// make visible the current selection
		sprite[Settings.mCurBackGround].setVisible(true);
		
	}

	public void Manage() {
		// hide the background popup message after a while
		if (mTimerPopup < 3.0f){
			// The timer counts in mFPSFactor units. With a factor of 0.05 per call, the popup
			// disappears after about 60 calls.
			mTimerPopup += LiveWallpaper.mFPSFactor;
		} else {
			mSpritePopup.setVisible(false);
		}			
	}
	
	private void ResizeSpriteSize(Sprite pSprite, float Size){
		pSprite.setWidth(pSprite.getWidth()*Size);
		pSprite.setHeight(pSprite.getHeight()*Size);
	}
}
