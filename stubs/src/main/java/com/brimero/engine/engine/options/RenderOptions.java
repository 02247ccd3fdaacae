package com.brimero.engine.engine.options;

/**
 * Stand-in for the game engine: how the renderer, which is not rebuilt here, would draw.
 */
public class RenderOptions {

	public RenderOptions disableExtensionVertexBufferObjects() {
		return this;
	}
}
