package com.brimero.engine.opengl.texture;

/**
 * Stand-in for the game engine: how a texture is filtered and blended. Only a renderer, which is
 * not rebuilt here, would read it.
 */
public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
