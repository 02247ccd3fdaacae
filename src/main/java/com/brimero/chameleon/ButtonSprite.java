/*
 * Turns a sprite into a push button that attaches itself to the scene's last layer and reads the
 * shared touch state in LiveWallpaper. OnButtonUp calls OnButtonDown first, so polling OnButtonUp
 * each frame is enough. A down touch inside marks the button pressed and shifts it by 2, and the
 * next up touch restores it and returns true once.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class ButtonSprite extends Sprite 
{
	private float mIdleX;
	private float mIdleY;
	private boolean mButtonPressed;
	private boolean mOnButton;
	private boolean mOnButtonDown;
	private boolean mOnButtonUp;
	private Scene mScene;
	
	public ButtonSprite(float pX, float pY, TextureRegion pTextureRegion, Scene pScene)
	{
		super(pX, pY, pTextureRegion);
		pScene.getChild(pScene.getLayerCount()-1).attachChild(this);	
		mIdleX = pX;
		mIdleY = pY;
		mScene = pScene;
	}
	public void setButtonPosition(float pX, float pY)
	{
		setPosition(pX,pY);	
		mIdleX = pX;
		mIdleY = pY;		
	}
	private boolean OnButton()
	{		
		mOnButton = false;

		if(isVisible())
		{
			float pTouchX = LiveWallpaper.mTouchX;
			float pTouchY = LiveWallpaper.mTouchY;
			
			// The hit box uses the rest position, not the pressed offset, and is scaled by the
			// scene scale while the touch is scaled by the touch factors.
			if(	(LiveWallpaper.mTouchXFactor * pTouchX > mIdleX  * mScene.getScaleX()) && 
			(LiveWallpaper.mTouchXFactor * pTouchX < (mIdleX + getWidth()) * mScene.getScaleX()) &&
			(LiveWallpaper.mTouchYFactor * pTouchY > mIdleY * mScene.getScaleY()) && 
			(LiveWallpaper.mTouchYFactor * pTouchY < (mIdleY + getHeight()) * mScene.getScaleY()) )
			{mOnButton = true;}
		}
		return mOnButton; 
	}
	public boolean OnButtonDown()
	{
		mOnButtonDown = false;
		
		if(LiveWallpaper.mTouchStatus.equals("down") && OnButton())
		{
			mButtonPressed = true;
			setPosition(mIdleX + 2, mIdleY + 2);
			mOnButtonDown = true;
		}
		return mOnButtonDown;
	}
	public boolean OnButtonUp()
	{
		OnButtonDown();
		
		mOnButtonUp = false;
		
		// Release only needs mButtonPressed, so an up touch counts even if it lands outside the
		// button.
		if (LiveWallpaper.mTouchStatus.equals("up") && mButtonPressed)
		{
			mButtonPressed = false;
			setPosition(mIdleX, mIdleY);
			mOnButtonUp = true;
		}

		return mOnButtonUp;
	}
}
