package com.brimero.engine.opengl.texture;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.brimero.engine.opengl.texture.source.AssetTextureSource;

import java.util.ArrayList;

/**
 * Stand-in for the game engine: an atlas of the given size made of texture sources placed in it.
 * Loading decodes each source's bitmap; nothing is sent to a GPU.
 */
public class Texture {

	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;
	private final ArrayList<AssetTextureSource> mTextureSources = new ArrayList<AssetTextureSource>();
	private final ArrayList<Point> mTextureSourcePositions = new ArrayList<Point>();
	private final ArrayList<Bitmap> mBitmaps = new ArrayList<Bitmap>();

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	public void addTextureSource(final AssetTextureSource pTextureSource, final int pX, final int pY) {
		mTextureSources.add(pTextureSource);
		mTextureSourcePositions.add(new Point(pX, pY));
	}

	void loadSources() {
		for (AssetTextureSource source : mTextureSources)
			mBitmaps.add(source.onLoadBitmap());
	}
}
