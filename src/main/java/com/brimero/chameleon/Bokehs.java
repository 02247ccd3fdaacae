/*
 * Drifts 30 bokeh circles, all sharing one texture, upward over the background layer with a
 * sideways wobble. AddToScene gives each circle random state in a BokehClass and attaches its
 * sprite. Manage, called per frame, does nothing unless Settings.mBokeh is true; otherwise it
 * moves each circle, respawns any that left the screen, and copies the new position to its sprite.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class Bokehs {

	static final int BOKEH_COUNT = 30;
	static final int BOKEH_SPEED = 30;

    private TextureRegion mTexRegBokeh;
    
	/**
	 * Static, so every Bokehs instance shares these 30 records; AddToScene overwrites them all.
	 */
	public static BokehClass[] mBokehClass = new BokehClass[BOKEH_COUNT];
	
	private Random mRandom = new Random();
	
	public class BokehClass {
		Sprite sprite;
		float X,Y,Speed,Scale,Size,Xcenter,Ycenter,deltaW,deltaH,deltaShapeW,deltaShapeH; 
		int Layer,startQuadrant;
		float mSideAmplitude, mSinCounter;
		int mSideDir;
	}	
	
	public void AddToScene(Scene mScene) {

		// Bokeh circles
        mTexRegBokeh = LiveWallpaper.mTexRegionList1.get(22);

        for (int i=0;i<BOKEH_COUNT;i++) {
			
			mBokehClass[i]=new BokehClass();

			mBokehClass[i].X=mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
			mBokehClass[i].Y=mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
			
			mBokehClass[i].startQuadrant = mRandom.nextInt(2);
			// Amplitude ranges from 0 to 9.5 in steps of 0.5; a circle that draws 0 rises straight
			// up.
			mBokehClass[i].mSideAmplitude = (float) (mRandom.nextInt(20)*0.5);
			// The starting phase is the sine of a random whole-degree angle, so it lies in [-1,
			// 1].
			mBokehClass[i].mSinCounter = (float) Math.sin(Math.toRadians(mRandom.nextInt(360)));			
			mBokehClass[i].mSideDir = mRandom.nextInt(2);
			
			mBokehClass[i].Layer=1;
			
		    mBokehClass[i].sprite = new Sprite(mBokehClass[i].X,mBokehClass[i].Y,mTexRegBokeh);
		    // Only the width is stored; CheckBoundary uses it for both the horizontal and vertical
		    // extent.
		    mBokehClass[i].Size = mBokehClass[i].sprite.getWidth();

			mScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(mBokehClass[i].sprite);
			
        } 		
        
	}	

	public void SetVisible(boolean pVisible){

        for (int i=0;i<BOKEH_COUNT;i++) {
        	mBokehClass[i].sprite.setVisible(pVisible);
        }
	}

	private void CheckBoundary(BokehClass p){
		// A circle respawns only when it lies entirely outside some edge.
		if (p.X > LiveWallpaper.SCREEN_WIDTH || p.X + p.Size < 0 || p.Y > LiveWallpaper.SCREEN_HEIGHT || p.Y + p.Size < 0)
		{
			p.X=mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
			// Respawns at a random X with its top on the bottom edge, so it rises back into view.
			p.Y=LiveWallpaper.SCREEN_HEIGHT;
		}	
	}	
	
	private void Move(BokehClass p){
		
		// vertical up movement 
		p.Y -= LiveWallpaper.mFPSFactor * (p.Speed  + BOKEH_SPEED);					

		// The phase advances at 1% of the rise rate, which gives 0.3 radians per unit of
		// mFPSFactor.
		p.mSinCounter += LiveWallpaper.mFPSFactor *(p.Speed  + BOKEH_SPEED) * 0.01;

		// horizontal float left / right
		if (p.mSideDir == 0){
			// mSideDir selects sine or cosine, which puts the two groups a quarter cycle apart so
			// that they do not wobble in step.
			p.X += Math.sin(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (p.Speed  + BOKEH_SPEED) * 0.25;
		}
		if (p.mSideDir == 1){
			p.X += Math.cos(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor *(p.Speed  + BOKEH_SPEED) * 0.25;
		}

	}
	
	public void Manage() {	

        if (Settings.mBokeh == true) {        
            
            for (int i=0;i<BOKEH_COUNT;i++) {
    			
    			// Move
    			Move(mBokehClass[i]);
    			
              	// Check Boundaries and reset
            	CheckBoundary(mBokehClass[i]);

            	// Set Position
            	mBokehClass[i].sprite.setPosition(mBokehClass[i].X,mBokehClass[i].Y);

            }
        }  
      
	}
	
}
