package com.brimero.engine.entity.scene;

import com.brimero.engine.entity.Entity;

/**
 * Stand-in for the game engine: the root of what is shown, with one child entity a layer.
 */
public class Scene extends Entity {

	private final int mLayerCount;

	public Scene(final int pLayerCount) {
		mLayerCount = pLayerCount;
		for (int i = 0; i < pLayerCount; i++)
			attachChild(new Entity());
	}

	public int getLayerCount() {
		return mLayerCount;
	}
}
