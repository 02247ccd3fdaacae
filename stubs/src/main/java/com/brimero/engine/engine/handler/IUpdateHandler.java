package com.brimero.engine.engine.handler;

/**
 * Stand-in for the game engine: something run on every frame of the engine or of an entity.
 */
public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
