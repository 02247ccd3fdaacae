package com.brimero.engine.engine.options.resolutionpolicy;

/**
 * Stand-in for the game engine: keeps the view at the ratio of the given width and height.
 */
public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
