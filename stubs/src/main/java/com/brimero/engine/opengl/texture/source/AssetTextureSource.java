package com.brimero.engine.opengl.texture.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the game engine: an image in the app's assets, decoded when its texture is loaded.
 */
public class AssetTextureSource {

	private final Context mContext;
	private final String mAssetPath;

	public AssetTextureSource(final Context pContext, final String pAssetPath) {
		mContext = pContext;
		mAssetPath = pAssetPath;
	}

	public Bitmap onLoadBitmap() {
		try (InputStream in = mContext.getAssets().open(mAssetPath)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read asset " + mAssetPath, e);
		}
	}
}
