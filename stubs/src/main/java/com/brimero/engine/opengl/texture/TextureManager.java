package com.brimero.engine.opengl.texture;

import java.util.ArrayList;

/**
 * Stand-in for the game engine: loads textures and keeps those loaded.
 */
public class TextureManager {

	private final ArrayList<Texture> mTexturesLoaded = new ArrayList<Texture>();

	public void loadTexture(final Texture pTexture) {
		pTexture.loadSources();
		mTexturesLoaded.add(pTexture);
	}
}
