package com.brimero.engine.entity.util;

import com.brimero.engine.engine.handler.IUpdateHandler;

/**
 * Stand-in for the game engine: counts the frames and the seconds they took.
 */
public class FPSCounter implements IUpdateHandler {

	private float mSecondsElapsed;
	private int mFrames;

	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}
}
