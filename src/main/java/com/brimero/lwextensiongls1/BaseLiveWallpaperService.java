package com.brimero.lwextensiongls1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brimero.engine.entity.scene.Scene;

/**
 * Connects a live wallpaper to Android: loads the game engine, its resources and scene when the
 * service is created, and runs its frames while the wallpaper is visible.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {

	/** About thirty frames a second. */
	static final long FRAME_DELAY = 33;

	/** Last touch, in screen pixels. */
	public static float mTouchX, mTouchY;

	/** "down", "move" or "up" for the touch of the current frame, else "none". */
	public static String mTouchStatus = "none";

	/** The game engine. */
	protected com.brimero.engine.engine.Engine mEngine;

	public abstract com.brimero.engine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	public void onCreate() {
		super.onCreate();

		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.onLoadComplete(onLoadScene());
		onLoadComplete();
	}

	/** Called when the wallpaper is shown. */
	public void onResume() {
	}

	/** Called when the wallpaper is hidden. */
	protected void onPause() {
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	/**
	 * Takes touch events and, while visible, runs the game engine's frames.
	 */
	class LiveWallpaperEngine extends Engine {

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mVisible;
		private long mLastFrameTime;

		private final Runnable mFrame = new Runnable() {
			public void run() {
				final long now = SystemClock.uptimeMillis();
				mEngine.onUpdate((now - mLastFrameTime) / 1000f);
				mLastFrameTime = now;
				if (mVisible)
					mHandler.postDelayed(mFrame, FRAME_DELAY);
			}
		};

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			mVisible = pVisible;
			mHandler.removeCallbacks(mFrame);
			if (pVisible) {
				onResume();
				mLastFrameTime = SystemClock.uptimeMillis();
				mHandler.post(mFrame);
			} else {
				onPause();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			mTouchX = pEvent.getX();
			mTouchY = pEvent.getY();
			switch (pEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchStatus = "down";
				break;
			case MotionEvent.ACTION_MOVE:
				mTouchStatus = "move";
				break;
			case MotionEvent.ACTION_UP:
				mTouchStatus = "up";
				break;
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mVisible = false;
			mHandler.removeCallbacks(mFrame);
		}
	}
}
