package com.brimero.engine.engine.options.resolutionpolicy;

/**
 * Stand-in for the game engine: keeps the view at the ratio of the given width and height. Only a
 * renderer, which is not rebuilt here, would read it.
 */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
