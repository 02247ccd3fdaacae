/*
 * Runs the chameleon live wallpaper as an engine-driven service. onLoadEngine sets up a 480x800
 * camera and shake detection, onLoadResources turns two texture atlases and their coordinate files
 * into the static region lists, and onLoadScene attaches every scene object, reads saved settings
 * and registers the per-frame handler. Each frame, the handler derives mFPSFactor from the real
 * time gap and then calls each object's Manage in a fixed order. Other classes read the static
 * objects, region lists and factors directly through this class.
 */
package com.brimero.chameleon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.handler.IUpdateHandler;
import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.util.FPSCounter;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.TextureOptions;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.source.AssetTextureSource;
import com.brimero.lwextensiongls1.BaseLiveWallpaperService;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The Class LiveWallpaper.
 */
public class LiveWallpaper extends BaseLiveWallpaperService {

	/** The fps counter. */
	static FPSCounter fpsCounter;

	/** Scene layers. */
	public static final int LAYER_BACKGROUND = 0, LAYER_MIDDLE1 = 1,
			LAYER_MIDDLE2 = 2, LAYER_FOREGROUND = 3;

	/** FPS. */
	static double mFPSFactor = 0.1f;

	/** Time.*/
	static int mTime;

	/**
	 * Set true in onLoadEngine and false in onDestroy.
	 */
	static boolean mLWPLaunched = false;

	/** The texture map file1. */
	public TextureMapFile mTextureMapFile1 = new TextureMapFile();

	/** The texture map file2. */
	public TextureMapFile mTextureMapFile2 = new TextureMapFile();

	/** Main textures. */
	private Texture mMainTexture1, mMainTexture2;

	/** The tex region list1. */
	static ArrayList<TextureRegion> mTexRegionList1 = new ArrayList<TextureRegion>();

	/** The tex region list2. */
	static ArrayList<TextureRegion> mTexRegionList2 = new ArrayList<TextureRegion>();

	/** Real screen size. */
	static int mRealScreenWidth, mRealScreenHeight;

	/**
	 * Virtual scene size used by the camera, the resolution policy and touch scaling, so object
	 * coordinates elsewhere, such as Heart's START_X of 220, are in this space.
	 */
	public static final int SCREEN_WIDTH = 480, SCREEN_HEIGHT = 800;

	/** Touch factors.*/
	static float mTouchXFactor, mTouchYFactor;

	/** The sensor manager. */
	private SensorManager mSensorManager;

	/** The m sensor listener. */
	private ShakeDetector mSensorListener;

	/** The m scene. */
	public static Scene mScene;

	/** The time. */
	private long time = System.currentTimeMillis();

	/** App version string.*/
	public static String mAppVersion;

	/**
	 * These are static, so they can outlive one service instance, and other classes reach them
	 * through this class; for example, Heart calls mMySound.PlayHeartSound().
	 */
	static Backgrounds mBackgrounds = new Backgrounds();
	static Body mBody = new Body();
	static Branch mBranch = new Branch();
	static Eyes mEyes = new Eyes();
	static FireFlies mFireFlies = new FireFlies();
	static ZZZ mZZZ = new ZZZ();
	static Heart mHeart = new Heart();
	static Bubble mBubble = new Bubble();
	static DizzyStars mDizzyStars = new DizzyStars();
	static Bokehs mBokehs = new Bokehs();
	static TClouds mTClouds = new TClouds();
	static Theme mTheme = new Theme();
	static MySound mMySound = new MySound();
	static Status mHamStatus = new Status();
	static SceneButtons mSceneButtons = new SceneButtons();

	@Override
	public void onLoadResources() {
		this.mMainTexture1 = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMainTexture2 = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Read sprite coordinates
		mTextureMapFile1.ReadFile(this, "chameleon1.txt");
		// Add texture source
		this.mMainTexture1.addTextureSource(new AssetTextureSource(this,
				"chameleon1.png"), 0, 0);
		// Load
		this.mEngine.getTextureManager().loadTexture(this.mMainTexture1);
		// Create texture region
		for (int i = 0; i < mTextureMapFile1.GetSize(); i++) {
			// Region i comes from map entry i, so fixed indexes such as Heart's 18 and
			// SceneButtons' 33 depend on the entry order in chameleon1.txt.
			TextureMapFile.Map map = mTextureMapFile1.GetValue(i);
			mTexRegionList1.add(new TextureRegion(this.mMainTexture1, map.X,
					map.Y, map.Width, map.Height));
		}

		// Read sprite coordinates
		mTextureMapFile2.ReadFile(this, "chameleon2.txt");
		// Add texture source
		this.mMainTexture2.addTextureSource(new AssetTextureSource(this,
				"chameleon2.png"), 0, 0);
		// Load
		this.mEngine.getTextureManager().loadTexture(this.mMainTexture2);
		// Create texture region
		for (int i = 0; i < mTextureMapFile2.GetSize(); i++) {
			TextureMapFile.Map map = mTextureMapFile2.GetValue(i);
			mTexRegionList2.add(new TextureRegion(this.mMainTexture2, map.X,
					map.Y, map.Width, map.Height));
		}

		// Load Sounds
		mMySound.Load(this);
	}

	@Override
	public com.brimero.engine.engine.Engine onLoadEngine() {
		mLWPLaunched = true;
		Backgrounds.mTimerPopup = 0;

		getAppVersion();

		// onResume and onPause use mSensorManager, so this must have run before either of them.
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensorListener = new ShakeDetector();
		// The callback raises Status.mOnShake only when the shake setting is on, and the update
		// handler clears it at the end of every frame, so one shake is seen by one frame.
		mSensorListener.setOnShakeListener(new ShakeDetector.OnShakeListener() {
			public void onShake() {
				if (Settings.mShake) {
					Status.mOnShake = true;
				}
			}
		});

		// Real screen size
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		mRealScreenWidth = display.getWidth();
		mRealScreenHeight = display.getHeight();

		// Example: a 720x1280 display gives 480/720 = 0.667 and 800/1280 = 0.625, so a touch at
		// (360, 640) maps to (240, 400) in scene units, which is what mEyes receives.
		mTouchXFactor = SCREEN_WIDTH / (float) mRealScreenWidth;
		mTouchYFactor = SCREEN_HEIGHT / (float) mRealScreenHeight;

		final Camera mCamera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(
				true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(SCREEN_WIDTH, SCREEN_HEIGHT),
				mCamera).setNeedsSound(true).setNeedsMusic(true);

		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new com.brimero.engine.engine.Engine(engineOptions);
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onDestroy() {

		// The region lists are static and onLoadResources only appends to them. Without clearing
		// them here, a later service instance would add a second set after the first, and every
		// fixed index would still reach the old regions.
		mTexRegionList1.clear();
		mTexRegionList2.clear();

		mTextureMapFile1.Clear();
		mTextureMapFile2.Clear();

		mLWPLaunched = false;

		mMySound.Release();

		super.onDestroy();
	}

	@Override
	public void onResume() {
		Log.i(">>>>>>>>>>>>>>>", "onResume()");
		super.onResume();

		mTime = GetTime();

		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();

		mSensorManager.unregisterListener(mSensorListener);

		// Only the two body sprite IDs and the front body alpha are written here, under the keys
		// onLoadScene reads back.
		SharedPreferences settings = getSharedPreferences(Settings.PREFS_NAME,
				MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putInt("sBackBodySpriteID", Settings.mBackBodySpriteID);
		editor.putInt("sFrontBodySpriteID", Settings.mFrontBodySpriteID);
		editor.putFloat("sFrontBodySpriteAlpha",
				Settings.mFrontBodySpriteAlpha);
		editor.commit();

	}

	@Override
	public Scene onLoadScene() {

		fpsCounter = new FPSCounter();
		mEngine.registerUpdateHandler(fpsCounter);

		// Four layers, indexed 0 to 3 by the LAYER_ constants. The AddToScene calls fetch regions
		// by index, so onLoadResources must already have filled the lists.
		mScene = new Scene(4);
		mBackgrounds.AddToScene(mScene);
		mBranch.AddToScene(mScene);
		mBubble.AddToScene(mScene);
		mBody.AddToScene();
		mEyes.AddToScene();
		mFireFlies.AddToScene(mScene);
		mZZZ.AddToScene(mScene);
		mHeart.AddToScene(mScene);
		mDizzyStars.AddToScene(mScene);
		mBokehs.AddToScene(mScene);
		mTClouds.AddToScene(mScene);

		mSceneButtons.AddToScene(mScene);

		createUpdateHandler(mScene);

		// Read settings data
		final SharedPreferences pref = getSharedPreferences(Settings.PREFS_NAME,
				MODE_PRIVATE);

		Settings.mBackBodySpriteID = pref.getInt("sBackBodySpriteID", 1);
		Settings.mFrontBodySpriteID = pref.getInt("sFrontBodySpriteID", 0);

		Settings.mCurBubble = pref.getInt("sCurBubble", 0);
		Settings.mCurBackGround = pref.getInt("sCurBackGround", 0);
		Settings.mCurBranch = pref.getInt("sCurBranch", 0);

		Settings.mFireFlies = pref.getBoolean("sFireFlies", true);
		Settings.mBokeh = pref.getBoolean("sBokeh", true);
		Settings.mTouch = pref.getBoolean("sTouch", true);

		Settings.mSleepingMode = pref.getInt("sSleepingMode", 0);
		Settings.mSound = pref.getInt("sSound", 0);
		Settings.mShake = pref.getBoolean("sShake", true);
		Settings.mTClouds = pref.getBoolean("sTClouds", true);
		Settings.mFrontBodySpriteAlpha = pref.getFloat("sFrontBodySpriteAlpha",
				1f);
		Settings.mSettingsShortcut = pref
				.getBoolean("sSettingsShortcut", true);
		Settings.mCurAppVersion = pref.getInt("sCurAppVersion", 0);

		// When the stored version is anything but CURRENT_VERSION, the settings shortcut is
		// shown and SceneButtons makes it pulse.
		if (Settings.mCurAppVersion != Settings.CURRENT_VERSION) {
			Settings.mSettingsShortcut = true;
		}

		// Set scene objects
		mBackgrounds.Set();
		mBubble.Set();
		mBody.Set();
		mBranch.Set();
		mBokehs.SetVisible(Settings.mBokeh);
		mFireFlies.SetVisible(Settings.mFireFlies);
		mTClouds.SetVisibility(Settings.mTClouds);
		// Runs after the version check, so a differing stored version forces the shortcut visible.
		mSceneButtons.SetButtons();

		return mScene;
	}

	/**
	 * Creates the update handler.
	 * 
	 * @param sceneIn
	 *            the scene in
	 */
	private void createUpdateHandler(final Scene sceneIn) {
		sceneIn.registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(final float pSecondsElapsed) {

				// time holds the timestamp taken at the end of the previous frame, so after this
				// line it is the gap in milliseconds, excluding the work done inside this handler.
				// On the first frame, the gap is measured from construction.
				time = System.currentTimeMillis() - time;

				// A zero gap keeps the previous factor; otherwise milliseconds become seconds, so
				// 33 ms gives 0.033.
				if (time > 0) {
					// Set FPS
					mFPSFactor = time * 0.001;
				}
				// Clamp long frame gaps
				if (mFPSFactor > 0.7) {
					// Without this, a 2 s gap would move a heart 20 * 2 = 40 units in one step;
					// with 0.04 it moves 0.8.
					mFPSFactor = 0.04;
				}

				// Settings button
				mSceneButtons.Manage();
				// Manage clears the flag every frame and sets it only when the button is released,
				// so Settings starts once per release.
				if (mSceneButtons.mOnSettingButton) {
					startActivity(Settings.class);
				}

				// Status
				mHamStatus.Manage(mTouchX, mTouchY);
				// Manage body parts
				mFireFlies.Manage();
				// Status is updated first, so each Manage sees this frame's status; for example,
				// hearts spawn only while Status.mStatus equals 1.
				mZZZ.Manage();
				mHeart.Manage();
				mBranch.Manage();
				mBody.Manage();
				mEyes.Manage(mTouchX * mTouchXFactor, mTouchY * mTouchYFactor);

				// Manage popups
				mBubble.Manage();
				mDizzyStars.Manage();
				mBokehs.Manage();
				mTClouds.Manage();

				mBackgrounds.Manage();

				// Reset onShake
				Status.mOnShake = false;
				// Reset touch status
				mTouchStatus = "none";

				time = System.currentTimeMillis();
			}

			public void reset() {
			}
		});
	}

	/**
	 * Gets the time.
	 * 
	 * @return the time
	 */
	public int GetTime() {
		Log.i(">>>>>>>>>>>>>>>", "GetTime()");
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Gets the app version.
	 */
	private void getAppVersion() {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			// On NameNotFoundException, mAppVersion keeps its earlier value, which is null if it
			// was never set.
			mAppVersion = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.v(">>>>>>>>>>>>", e.getMessage());
		}
	}

	/**
	 * Start activity.
	 * 
	 * @param pClass
	 *            the class to start
	 */
	public void startActivity(@SuppressWarnings("rawtypes") Class pClass) {
		// Prepare the intent
		final Intent intent = new Intent(getBaseContext(), Settings.class);
		// Android requires this flag when a Context that is not an activity, such as this service,
		// starts an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
