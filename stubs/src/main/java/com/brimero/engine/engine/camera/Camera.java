package com.brimero.engine.engine.camera;

/**
 * Stand-in for the game engine: the part of the scene that is shown, in scene units. Only a
 * renderer, which is not rebuilt here, would read it.
 */
public class Camera {

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
