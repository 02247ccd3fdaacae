package com.brimero.engine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the game engine: switches GL states on for a renderer, which is not rebuilt here.
 */
public class GLHelper {

	public static void enableTextures(final GL10 pGL) {
		pGL.glEnable(GL10.GL_TEXTURE_2D);
	}

	public static void enableTexCoordArray(final GL10 pGL) {
		pGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public static void enableDither(final GL10 pGL) {
		pGL.glEnable(GL10.GL_DITHER);
	}
}
