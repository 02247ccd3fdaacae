/*
 * Holds five branch sprites under one dummy entity, of which Set shows only Settings.mCurBranch,
 * and rocks the dummy back and forth on each Manage call. Body hangs its sprites on mBranchDummy,
 * so AddToScene must run before Body.AddToScene.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class Branch {
 
	static final int BRANCH_COUNT	=	5;
	/**
	 * (MAX_ANGLE - MIN_ANGLE)/2 is integer division and gives 5, the midpoint used by the speed
	 * curve.
	 */
	final int MIN_ANGLE	=	0;
	final int MAX_ANGLE	=	10;
	
	private Sprite[] sprite = new Sprite[BRANCH_COUNT];
	/**
	 * speed0 starts at 0, so the first call leaves the angle at 5 and only computes the speed.
	 */
	private float rotAngle0=5;
	private boolean moveUp0=true;
	private float speed0;
	
	public Entity mBranchDummy;
	public boolean branchVisible;

	// INITIATE OBJECTS
	public void AddToScene(Scene mScene) {
	
		// --// Branch //--//		
		mBranchDummy = new Entity(0,0);
		// The pivot that the whole branch, and the body hanging on it, rotates around.
		mBranchDummy.setRotationCenter(474, 600);
		
		mScene.getChild(LiveWallpaper.LAYER_MIDDLE1).attachChild(mBranchDummy);
		
		sprite[0] = MakeSprite(LiveWallpaper.mTexRegionList2.get(1));
		sprite[1] = MakeSprite(LiveWallpaper.mTexRegionList2.get(2));
		sprite[2] = MakeSprite(LiveWallpaper.mTexRegionList2.get(0));
		sprite[3] = MakeSprite(LiveWallpaper.mTexRegionList2.get(4));
		sprite[4] = MakeSprite(LiveWallpaper.mTexRegionList2.get(3));
		
		for (int i = 0; i < BRANCH_COUNT; i++)
			mBranchDummy.attachChild(sprite[i]);
								
	}

	private Sprite MakeSprite(TextureRegion pTextureRegion) {
	
		// Sprite
		Sprite mSprite=new Sprite(97, 440, pTextureRegion);
		
		mSprite.setWidth(mSprite.getWidth()*1.23f);
		mSprite.setHeight(mSprite.getHeight()*1.23f);
		
		mSprite.setVisible(true);		
		
		return mSprite;
	}

	private void SwingTheBranch(){

		// The direction flips only after the angle overshoots a bound, and moveUp0 true means the
		// angle is decreasing.
		if (rotAngle0>MAX_ANGLE)
			moveUp0=true;
		if (rotAngle0<MIN_ANGLE)
			moveUp0=false;
		
		if (moveUp0==false && rotAngle0<MAX_ANGLE)
			rotAngle0+=LiveWallpaper.mFPSFactor*speed0;
		
		if (moveUp0==true && rotAngle0>MIN_ANGLE)
			rotAngle0-=LiveWallpaper.mFPSFactor*speed0;
		
		// faster around the middle of the swing, slower near its ends
		speed0=Math.abs(rotAngle0-((MAX_ANGLE-MIN_ANGLE)/2));
		speed0=Math.abs(speed0-((MAX_ANGLE-MIN_ANGLE)/2))+0.8f;
		
		speed0=speed0*0.7f;
		
		// Shifts the range of roughly 0 to 10 to roughly -10 to 0, so the branch swings to one
		// side of its rest pose.
		mBranchDummy.setRotation(rotAngle0 - MAX_ANGLE);
	}
	
	/**
	 * All branches are hidden first, so exactly one stays visible after the selection changes.
	 */
	public void Set(){

		// set all visible FALSE
		for(int i = 0; i < BRANCH_COUNT; i++ ){
			sprite[i].setVisible(false);
		}	
		
		// make visible the current selection
		sprite[Settings.mCurBranch].setVisible(true);			
	}
	
	public void Manage()
	{
		SwingTheBranch();
	}
}
