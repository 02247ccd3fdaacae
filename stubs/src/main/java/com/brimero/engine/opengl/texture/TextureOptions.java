package com.brimero.engine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the game engine: how a texture is filtered and blended.
 */
public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_LINEAR, GL10.GL_LINEAR, true);

	private final int mMinFilter, mMagFilter;
	private final boolean mPreMultiplyAlpha;

	private TextureOptions(final int pMinFilter, final int pMagFilter, final boolean pPreMultiplyAlpha) {
		mMinFilter = pMinFilter;
		mMagFilter = pMagFilter;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
