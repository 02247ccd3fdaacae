package com.brimero.engine.engine.camera;

/**
 * Stand-in for the game engine: the part of the scene that is shown, in scene units.
 */
public class Camera {

	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
