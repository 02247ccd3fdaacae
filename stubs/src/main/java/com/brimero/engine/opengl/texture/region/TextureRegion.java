package com.brimero.engine.opengl.texture.region;

import com.brimero.engine.opengl.texture.Texture;

/**
 * Stand-in for the game engine: a rectangle of a texture atlas.
 */
public class TextureRegion {

	private final Texture mTexture;
	private final int mX, mY, mWidth, mHeight;

	public TextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
