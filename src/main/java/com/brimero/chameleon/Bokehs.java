package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

public class Bokehs {

	static final int BOKEH_COUNT = 30;
	static final int BOKEH_SPEED = 30;

    private TextureRegion mTexRegBubble;
    
	public static BubbleClass[] mFF = new BubbleClass[BOKEH_COUNT];
	
	private Random mRandom = new Random();
	
	public class BubbleClass {
		Sprite sprite;
		float X,Y,Speed,Scale,Size,Xcenter,Ycenter,deltaW,deltaH,deltaShapeW,deltaShapeH; 
		int Layer,startQuadrant;
		float mSideAmplitude, mSinCounter;
		int mSideDir;
	}	
	
	public void AddToScene(Scene mScene) {

		// Bokeh circles
        mTexRegBubble = LiveWallpaper.mTexRegionList1.get(22);

        for (int i=0;i<BOKEH_COUNT;i++) {
			
			mFF[i]=new BubbleClass();

			mFF[i].X=mRandom.nextInt(480);
			mFF[i].Y=mRandom.nextInt(800);
			
			mFF[i].startQuadrant = mRandom.nextInt(2);
			// Amplitude is 0..9.5 in steps of 0.5.
			mFF[i].mSideAmplitude = (float) (mRandom.nextInt(20)*0.5);
			// Starting phase is the sine of a random angle, so it lies in -1..1 radians.
			mFF[i].mSinCounter = (float) Math.sin(Math.toRadians(mRandom.nextInt(360)));			
			mFF[i].mSideDir = mRandom.nextInt(2);
			
			mFF[i].Layer=1;
			
		    mFF[i].sprite = new Sprite(mFF[i].X,mFF[i].Y,mTexRegBubble);
		    mFF[i].Size = mFF[i].sprite.getWidth();

			mScene.getChild(0).attachChild(mFF[i].sprite);
			
        } 		
        
	}	

	public void SetVisible(boolean pVisible){

        for (int i=0;i<BOKEH_COUNT;i++) {
        	mFF[i].sprite.setVisible(pVisible);
        }
	}

	private void CheckBoundary(BubbleClass p){
		// Only fully off-screen bubbles respawn, at the bottom edge with a random x.
		if (p.X > 480 || p.X + p.Size < 0 || p.Y > 800 || p.Y + p.Size < 0)
		{
			p.X=mRandom.nextInt(480);
			p.Y=800;
		}	
	}	
	
	private void Move(BubbleClass p){
		
		// vertical up movement 
		p.Y -= LiveWallpaper.mFPSFactor * (p.Speed  + BOKEH_SPEED);					

		// Phase advances 1% of the rise: with Speed 0, one unit of mFPSFactor lifts 30 px and adds
		// 0.3 rad.
		p.mSinCounter += LiveWallpaper.mFPSFactor *(p.Speed  + BOKEH_SPEED) * 0.01;

		// horizontal float left / right
		if (p.mSideDir == 0){
			// mSideDir picks sine or cosine, so bubbles sway out of step; the sway is a quarter of
			// the rise times the amplitude and the wave.
			p.X += Math.sin(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (p.Speed  + BOKEH_SPEED) * 0.25;
		}
		if (p.mSideDir == 1){
			p.X += Math.cos(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor *(p.Speed  + BOKEH_SPEED) * 0.25;
		}

	}
	
	public void Manage() {	

        // Only motion depends on this flag; visibility is set through SetVisible.
        if (Settings.mBokeh == true) {        
            
            for (int i=0;i<BOKEH_COUNT;i++) {
    			
    			// Move
    			Move(mFF[i]);
    			
              	// Check Boundaries and reset
            	CheckBoundary(mFF[i]);

            	// Set Position
            	mFF[i].sprite.setPosition(mFF[i].X,mFF[i].Y);

            }
        }  
      
	}
	
}
