/*
 * Animates one bubble chosen from five textures by Settings.mCurBubble: it bobs through a band
 * around its start height, squashes its width against its height, and when touched plays a sound,
 * jumps to SCREEN_HEIGHT and shows a burst sprite that grows and fades. AddToScene must run first,
 * because it creates the sprites and records startY and Size from the first one. Set shows only
 * the selected sprite. Manage runs each frame as move, shape, touch and then placement, with every
 * step scaled by LiveWallpaper.mFPSFactor.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import javax.microedition.khronos.opengles.GL11;

public class Bubble
{	
	static final int BUBBLE_COUNT = 5;

	static final float BUBBLE_SHAPE_SPEED = 15.0f;
	/**
	 * These are the wobble limits as fractions of Size: with Size 100 the width turns back once it
	 * passes 106 or drops under 94.
	 */
	static final float BUBBLE_SHAPE_INDEX_MAX = 1.06f;
	static final float BUBBLE_SHAPE_INDEX_MIN = 0.94f;
	
	private final int BUBBLE_MOVE_RANGE = 20;
	private final int BUBBLE_DELAY_TIME = 3;
	
	public float Size;
	public float X;
	public float Y;
	
	public float startY;
	public float centerY;
	
	public float speedIndex;
	public float delayTimer;
	
	public Sprite[] sprite = new Sprite[BUBBLE_COUNT];
	public Sprite sprite_Pop;
	public float popAlpha;
	public float popScale;
	
	private boolean swingUp;
	
	private boolean touched;
	public boolean pop;
	
	private int deltaShapeW = 1;
	public  float deltaW;
	public  float deltaH;
	
	public Bubble()
	{
		
	}
	public void AddToScene(Scene mScene)
	{
		sprite[0] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(11));
		sprite[1] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(12));
		sprite[2] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(10));
		sprite[3] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(14));
		sprite[4] = MakeSprite(mScene, LiveWallpaper.mTexRegionList1.get(13));
		
		X = sprite[0].getX(); 
		Y = sprite[0].getY();
		
		startY  = sprite[0].getY();
		Size = sprite[0].getWidth();
		
		sprite_Pop = new Sprite(0.00f,0.00f,LiveWallpaper.mTexRegionList1.get(21));
		sprite_Pop.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		mScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(sprite_Pop);
		sprite_Pop.setVisible(false);
	}
	private Sprite MakeSprite(Scene pScene, TextureRegion pTextureRegion)
	{
		Sprite sprite;
		sprite = new Sprite(44.00f,145.0f, pTextureRegion);	
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(sprite);
		sprite.setVisible(false);
		return sprite;
	}
	public void Set()
	{
		for(int i=0; i < BUBBLE_COUNT; i++) sprite[i].setVisible(false);
	
		if( Settings.mCurBubble != -1) sprite[Settings.mCurBubble].setVisible(true);
	}
	private void MoveBubble()
	{
		if(delayTimer < BUBBLE_DELAY_TIME) delayTimer+=LiveWallpaper.mFPSFactor;
		
		// delayTimer is reset to 0 by a pop and counts up to BUBBLE_DELAY_TIME. Only after that
		// does the return add speedIndex, a tenth of the distance from startY, so Y 200 past
		// startY adds 20 per frame.
		if(Y > startY + BUBBLE_MOVE_RANGE && delayTimer > BUBBLE_DELAY_TIME) speedIndex = GetABSDifference(startY,Y) * 0.1f; else speedIndex= 0.00f;
		
		if(Y > startY + BUBBLE_MOVE_RANGE) swingUp = true;
		if(Y < startY - BUBBLE_MOVE_RANGE) swingUp = false;
		
		if(swingUp) Y -= (LiveWallpaper.mFPSFactor * 8.0f) + (speedIndex);
		else Y += (LiveWallpaper.mFPSFactor * 8.0f);
	}
	/**
	 * Width and height move by the same amount in opposite directions, 15 per mFPSFactor unit, and
	 * reverse at the Size limits.
	 */
	private void ShapeBubble(Sprite p)
	{		
		if( p.getWidth() > Size * BUBBLE_SHAPE_INDEX_MAX) deltaShapeW = -1;
		if( p.getWidth() < Size * BUBBLE_SHAPE_INDEX_MIN) deltaShapeW = 1;
		
		deltaW += LiveWallpaper.mFPSFactor * deltaShapeW * BUBBLE_SHAPE_SPEED;
		deltaH = -deltaW;
				
		p.setWidth(Size + deltaW);
		p.setHeight(Size + deltaH);
	}
	private void TouchBubble(float touchX, float touchY)
	{
		if(Settings.mTouch)
		{
			// The hit box is the unwobbled X, Y, Size square. touched is cleared once BlowBubble
			// has read it, so each frame decides afresh.
			if("down".equals(LiveWallpaper.mTouchStatus) && (touchX > X && touchX < X + Size) && (touchY > Y && touchY < Y + Size)) touched = true;
			
			BlowBubble();
			touched = false;
		}		
	}
	private void BlowBubble()
	{
		if(touched)
		{
			LiveWallpaper.mMySound.PlayBubbleSound();
			sprite_Pop.setPosition(X+50,Y+50);
			sprite_Pop.setVisible(true);
			
			Y = LiveWallpaper.SCREEN_HEIGHT;
			
			popAlpha = 1.00f;
			popScale = 3.50f;
			pop = true;
			
			delayTimer = 0.00f;
		}
		// The burst starts at scale 3.5 and alpha 1, and both change by mFPSFactor each frame, so
		// it hides once the summed factor passes 1.
		if(pop)
		{
			popScale += LiveWallpaper.mFPSFactor;
			popAlpha -= LiveWallpaper.mFPSFactor;
			sprite_Pop.setScale(popScale);
			
			if(popAlpha < 0.00f)
			{
				popAlpha = 0.00f;		
				sprite_Pop.setVisible(false);
				pop = false;
			}
			
			sprite_Pop.setAlpha(popAlpha);
		}
	}
	static public float GetABSDifference(float a, float b)
	{
		return Math.abs(Math.abs(a) - Math.abs(b));
	}
	public void Manage()
	{
		if( Settings.mCurBubble != -1)
		{
			MoveBubble();
			ShapeBubble(sprite[Settings.mCurBubble]);
			TouchBubble(LiveWallpaper.mTouchX*LiveWallpaper.mTouchXFactor,LiveWallpaper.mTouchY*LiveWallpaper.mTouchYFactor);
			// Subtracting half of deltaW and deltaH keeps the sprite centred: deltaW 4 widens it
			// by 4 and shifts it 2 left.
			sprite[Settings.mCurBubble].setPosition(X-(deltaW*0.50f),Y-(deltaH*0.50f));
		}
	}
}
