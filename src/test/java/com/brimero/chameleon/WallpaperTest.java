/*
 * Runs the LiveWallpaper service under Robolectric as Android would: start() creates the service
 * and one wallpaper engine, makes it visible and runs the first frame, and run() then advances the
 * main looper's clock so the frames posted in that time run. Touches go in through the engine's
 * onTouchEvent, each followed by one frame, and shakes go through the shadow SensorManager; the
 * checks read sprites and the static fields of LiveWallpaper, Status and Settings. setUp puts the
 * statics back and saves sleep mode 2, and a test that wants other saved settings writes them
 * before calling start. The static helpers here are shared with RulesTest and ScreensTest.
 */
package com.brimero.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.HandlerThread;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.sprite.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper as Android runs it: started as a service, shown through its own wallpaper engine,
 * touched and shaken.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/** Robolectric's screen is 320x470 px; these points are in screen pixels. */
	static final float CHAMELEON_X = 160, CHAMELEON_Y = 220, BUBBLE_X = 56, BUBBLE_Y = 108;
	/**
	 * The two widths, in pixels, let foreground pick thought cloud and Z sprites out from the
	 * other sprites of that layer.
	 */
	static final float BUTTON_X = 38, BUTTON_Y = 55, CLOUD_WIDTH = 192, Z_WIDTH = 32;
	/** The start's frame delay. */
	static final long FRAME = 33;

	LiveWallpaper mService;
	WallpaperService.Engine mEngine;
	/**
	 * Added to the shadow SensorManager in setUp so the wallpaper has an accelerometer to listen
	 * to.
	 */
	Sensor mAccelerometer;

	/** The program's static state, as a new process has it. */
	static void resetState() {
		// Clears and rebuilds what the wallpaper loads at start, and puts the status, shake,
		// theme, cloud and version fields back to defaults. Fields not named here, such as the
		// body sprite ids and alpha in Settings, keep their last values, so a test that depends on
		// them sets them itself.
		LiveWallpaper.mTexRegionList1.clear();
		LiveWallpaper.mTexRegionList2.clear();
		LiveWallpaper.mBackgrounds = new Backgrounds();
		LiveWallpaper.mBody = new Body();
		LiveWallpaper.mBranch = new Branch();
		LiveWallpaper.mEyes = new Eyes();
		LiveWallpaper.mFireFlies = new FireFlies();
		LiveWallpaper.mZZZ = new ZZZ();
		LiveWallpaper.mHeart = new Heart();
		LiveWallpaper.mBubble = new Bubble();
		LiveWallpaper.mDizzyStars = new DizzyStars();
		LiveWallpaper.mBokehs = new Bokehs();
		LiveWallpaper.mTClouds = new TClouds();
		LiveWallpaper.mMySound = new MySound();
		LiveWallpaper.mHamStatus = new Status();
		LiveWallpaper.mSceneButtons = new SceneButtons();
		LiveWallpaper.mTouchStatus = "none";
		LiveWallpaper.mAppVersion = null;
		Status.mStatus = 0;
		Status.mGoingToSleepTimer = 0;
		Status.mFingerDown = false;
		Status.mOnShake = false;
		Settings.mCurTheme = 0;
		Settings.mTClouds = true;
		Settings.mCurAppVersion = 0;
	}

	/**
	 * The preferences file that Settings saves to and the wallpaper reads at start.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Settings.PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Before
	public void setUp() {
		resetState();
		mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(mAccelerometer);
		// Awake unless a test asks for sleep.
		prefs().edit().putInt("sSleepingMode", 2).commit();
	}

	static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Starts the wallpaper as the chooser does and shows it. */
	void start() {
		// The service is created first, then one wallpaper engine on it; becoming visible posts
		// the first frame, which run(0) then runs.
		mService = Robolectric.setupService(LiveWallpaper.class);
		mEngine = mService.onCreateEngine();
		mEngine.onCreate(null);
		mEngine.onVisibilityChanged(true);
		// The first frame runs at once.
		run(0);
		// Noon, so sleep by the clock does not depend on when the tests run.
		LiveWallpaper.mTime = 12;
	}

	/**
	 * idleFor runs every task that falls due on the paused main looper within the given time,
	 * frames included; 0 runs only what is already due.
	 */
	static void run(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** A touch event, then one frame. */
	void touch(int pAction, float pX, float pY) {
		// A touch with both times 0 and no meta state; the frame run after it is the one that
		// reacts to it.
		mEngine.onTouchEvent(MotionEvent.obtain(0, 0, pAction, pX, pY, 0));
		run(FRAME);
	}

	/** Rubs the chameleon for the given time, one move a frame. */
	void rub(long pMillis) {
		// One move per 33 ms frame, with x switching between 160 and 180 so the finger keeps
		// moving; 1500 ms gives 46 moves.
		for (long t = 0; t < pMillis; t += FRAME)
			touch(MotionEvent.ACTION_MOVE, CHAMELEON_X + (t % 2) * 20, CHAMELEON_Y);
	}

	void shake() {
		// Three readings that change by 12 on one axis, sent with no time between them, so they
		// fall within one shake window as in RulesTest.
		float[][] jumps = { { 12, 0, 0 }, { 0, 0, 0 }, { 12, 0, 0 } };
		for (float[] values : jumps)
			shadowOf(sensorManager()).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(mAccelerometer, values).build());
	}

	static SoundPool soundPool() throws Exception {
		// mSoundPool is private to MySound, so it is read by reflection from the current
		// LiveWallpaper.mMySound; it is null after the service is destroyed.
		Field field = MySound.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		return (SoundPool) field.get(LiveWallpaper.mMySound);
	}

	static boolean played(int pResId) throws Exception {
		return shadowOf(soundPool()).wasResourcePlayed(pResId);
	}

	/** The foreground layer's sprites of the given width, in the order they were attached. */
	static List<Sprite> foreground(float pWidth) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		Entity layer = LiveWallpaper.mScene.getChild(LiveWallpaper.LAYER_FOREGROUND);
		// Children are walked by index until getChild throws IndexOutOfBoundsException, and then
		// the sprites collected so far are returned; widths must match exactly.
		for (int i = 0; true; i++) {
			Entity child;
			try {
				child = layer.getChild(i);
			} catch (IndexOutOfBoundsException e) {
				return sprites;
			}
			if (child instanceof Sprite && ((Sprite) child).getWidth() == pWidth)
				sprites.add((Sprite) child);
		}
	}

	/** Index of the thought cloud shown (0–2 sleep, 3–5 touch, 6–8 purring, 9 dizzy), or -1. */
	static int cloudShown() {
		List<Sprite> clouds = foreground(CLOUD_WIDTH);
		// A cloud counts as shown when its x scale is above 0; the first such index is returned.
		for (int i = 0; i < clouds.size(); i++)
			if (clouds.get(i).getScaleX() > 0)
				return i;
		return -1;
	}

	Sprite frontBody() {
		// The front body sprite follows Settings.mFrontBodySpriteID, so it is looked up again on
		// each call.
		return LiveWallpaper.mBody.sprite[Settings.mFrontBodySpriteID];
	}

	@Test
	public void wallpaperStartsFromSavedSettingsAndLivesWhileShown() {
		// Saved before start, so the wallpaper has to read background 3 and bubble 2 from the
		// preferences.
		prefs().edit().putInt("sCurBackGround", 3).putInt("sCurBubble", 2).commit();
		start();

		// 35 and 5 regions are loaded; region 5, 300 px wide, is the one whose height the sleep
		// test scales.
		assertEquals(35, LiveWallpaper.mTexRegionList1.size());
		assertEquals(5, LiveWallpaper.mTexRegionList2.size());
		assertEquals(300, LiveWallpaper.mTexRegionList1.get(5).getWidth());
		assertTrue(LiveWallpaper.mBackgrounds.sprite[3].isVisible());
		assertFalse(LiveWallpaper.mBackgrounds.sprite[0].isVisible());
		assertTrue(LiveWallpaper.mBubble.sprite[2].isVisible());
		// Becoming visible registers one sensor listener; hiding removes it again.
		assertEquals(1, shadowOf(sensorManager()).getListeners().size());
		// The popup is child 0 of the foreground layer: shown at start and gone within 200 frames.
		Sprite popup = (Sprite) LiveWallpaper.mScene.getChild(LiveWallpaper.LAYER_FOREGROUND).getChild(0);
		assertTrue(popup.isVisible());

		float fireflyY = FireFlies.mFF[0].sprite.getY(), bokehY = Bokehs.mBokehClass[0].sprite.getY();
		float bubbleY = LiveWallpaper.mBubble.Y;
		boolean blinked = false;
		// 200 frames, about 6.6 s: in at least one of them the sleep eyes show in place of the
		// open ones, and the eyes are open again at the end.
		for (int i = 0; i < 200; i++) {
			run(FRAME);
			blinked |= !LiveWallpaper.mEyes.mSpriteEyes.isVisible() && LiveWallpaper.mEyes.mSpriteEyesSleep.isVisible();
		}
		assertTrue(blinked);
		assertTrue(LiveWallpaper.mEyes.mSpriteEyes.isVisible());
		// Fireflies, bokeh and the bubble each moved during those frames.
		assertNotEquals(fireflyY, FireFlies.mFF[0].sprite.getY(), 0.01f);
		assertNotEquals(bokehY, Bokehs.mBokehClass[0].sprite.getY(), 0.01f);
		assertNotEquals(bubbleY, LiveWallpaper.mBubble.Y, 0.01f);
		assertFalse(popup.isVisible());
	}

	@Test
	public void tapOnTheChameleonSqueaksAndPuffs() throws Exception {
		start();
		float width = frontBody().getWidth(), eyesScale = LiveWallpaper.mEyes.mSpriteEyes.getScaleX();

		// A down on the chameleon is a click: status 2, only the first squeak, wider eyes and a
		// wider body.
		touch(MotionEvent.ACTION_DOWN, CHAMELEON_X, CHAMELEON_Y);

		assertEquals(2, Status.mStatus);
		assertTrue(played(R.raw.ham_sound_0));
		assertFalse(played(R.raw.ham_sound_1));
		assertTrue(LiveWallpaper.mEyes.mSpriteEyes.getScaleX() > eyesScale);
		assertTrue(frontBody().getWidth() > width);

		// 400 ms later the click is over, the body is back to its width and no cloud shows.
		run(400);
		assertEquals(0, Status.mStatus);
		assertEquals(width, frontBody().getWidth(), 0.01f);
		assertEquals(-1, cloudShown());
		// Three more clicks bring a touch cloud, index 3 to 5, within 300 ms.
		for (int i = 0; i < 3; i++) {
			touch(MotionEvent.ACTION_UP, CHAMELEON_X, CHAMELEON_Y);
			touch(MotionEvent.ACTION_DOWN, CHAMELEON_X, CHAMELEON_Y);
		}
		run(300);
		int cloud = cloudShown();
		assertTrue("touch cloud " + cloud, cloud >= 3 && cloud <= 5);
	}

	@Test
	public void rubbingPetsTheChameleonAndChangesItsColour() throws Exception {
		start();
		// Both body ids are kept to check the colour change after rubbing.
		int front = Settings.mFrontBodySpriteID, back = Settings.mBackBodySpriteID;
		touch(MotionEvent.ACTION_DOWN, CHAMELEON_X, CHAMELEON_Y);

		// 1.5 s of rubbing pets the chameleon: the happy sound, closed eyes, the front body fading
		// below full alpha, and a purring cloud.
		rub(1500);
		assertEquals(1, Status.mStatus);
		assertTrue(played(R.raw.happy_cham));
		assertTrue(LiveWallpaper.mEyes.mSpriteEyesSleep.isVisible());
		assertFalse(LiveWallpaper.mEyes.mSpriteEyes.isVisible());
		assertTrue(frontBody().getAlpha() < 1);
		int cloud = cloudShown();
		assertTrue("purring cloud " + cloud, cloud >= 6 && cloud <= 8);

		// 2.5 s more pops hearts, one of which is rising between Heart.START_Y and -40, and the
		// old back body is now the front one.
		rub(2500);
		assertTrue(played(R.raw.heart_poping));
		boolean heartRising = false;
		for (Sprite heart : foreground(40))
			heartRising |= heart.getY() > -40 && heart.getY() < Heart.START_Y;
		assertTrue(heartRising);
		assertEquals(back, Settings.mFrontBodySpriteID);
		assertNotEquals(front, Settings.mFrontBodySpriteID);
	}

	@Test
	public void sleepingChameleonBreathesWithZzzAndSleepClouds() {
		// Sleep mode 1 is saved before start so the wallpaper reads it.
		prefs().edit().putInt("sSleepingMode", 1).commit();
		start();

		// The chameleon is still awake at 9 s and asleep by 11 s, with the sleep eyes shown.
		run(9000);
		assertEquals(0, Status.mStatus);
		run(2000);
		assertEquals(3, Status.mStatus);
		assertTrue(LiveWallpaper.mEyes.mSpriteEyesSleep.isVisible());
		assertFalse(LiveWallpaper.mEyes.mSpriteEyes.isVisible());
		// Breathing stays within BREEZE_RANGE of the body's height.
		float height = LiveWallpaper.mTexRegionList1.get(5).getHeight() * 1.05f, highest = 0;
		for (int i = 0; i < 100; i++) {
			run(FRAME);
			highest = Math.max(highest, frontBody().getHeight());
		}
		assertTrue(highest > height + Body.BREEZE_RANGE - 1);
		assertTrue(highest < height + Body.BREEZE_RANGE + 1);
		// One of the Z sprites must be rising, and 8 s later a sleep cloud, index 0 to 2, shows.
		boolean zRising = false;
		for (Sprite z : foreground(Z_WIDTH))
			zRising |= z.getY() > -40 && z.getY() < ZZZ.START_Y;
		assertTrue(zRising);
		run(8000);
		int cloud = cloudShown();
		assertTrue("sleep cloud " + cloud, cloud >= 0 && cloud <= 2);
	}

	@Test
	public void shakingMakesTheChameleonDizzyForFiveSeconds() {
		start();
		run(100);
		// The alpha is read before the shake so the dizzy fade can be measured against it.
		float alpha = frontBody().getAlpha();
		Sprite star = firstStar();
		assertFalse(star.isVisible());

		shake();
		// 500 ms after the shake the chameleon is dizzy; over the next 100 ms the star and the
		// eyes move, the body fades by more than 0.5 and the dizzy cloud, index 9, shows.
		run(500);

		assertEquals(6, Status.mStatus);
		assertTrue(star.isVisible());
		float starX = star.getX(), eyesX = LiveWallpaper.mEyes.mSpriteEyes.getX();
		run(100);
		assertNotEquals(starX, star.getX(), 0.01f);
		assertNotEquals(eyesX, LiveWallpaper.mEyes.mSpriteEyes.getX(), 0.01f);
		assertTrue(frontBody().getAlpha() < alpha - 0.5f);
		assertEquals(9, cloudShown());
		// 5.5 s after the shake in all, dizzy is over and the star is hidden again.
		run(4900);
		assertEquals(0, Status.mStatus);
		assertFalse(star.isVisible());

		// With shake turned off in Settings, the same readings change nothing.
		Settings.mShake = false;
		shake();
		run(100);
		assertEquals(0, Status.mStatus);
	}

	/** The first dizzy star, which hangs under the branch after the body's two hooks and the eyes. */
	Sprite firstStar() {
		return (Sprite) LiveWallpaper.mBranch.mBranchDummy.getChild(Branch.BRANCH_COUNT + 4);
	}

	@Test
	public void tappingTheBubblePopsItAndItRisesBack() throws Exception {
		start();
		run(100);

		// A tap on the bubble pops it: the pop sound, the pop sprite, the bubble moved below 700,
		// and no click status.
		touch(MotionEvent.ACTION_DOWN, BUBBLE_X, BUBBLE_Y);

		assertTrue(played(R.raw.bubble_pop));
		assertTrue(LiveWallpaper.mBubble.sprite_Pop.isVisible());
		assertTrue(LiveWallpaper.mBubble.Y > 700);
		assertTrue(Status.mStatus != 2);
		// The pop sprite is gone after 2 s, and 5 s later the bubble has risen to within 30 of its
		// start.
		run(2000);
		assertFalse(LiveWallpaper.mBubble.sprite_Pop.isVisible());
		run(5000);
		assertTrue(LiveWallpaper.mBubble.Y < LiveWallpaper.mBubble.startY + 30);
	}

	@Test
	public void noBubbleNoPop() throws Exception {
		// With bubble -1 saved, no bubble sprite shows and a tap where it would be plays nothing.
		prefs().edit().putInt("sCurBubble", -1).commit();
		start();

		touch(MotionEvent.ACTION_DOWN, BUBBLE_X, BUBBLE_Y);

		for (Sprite bubble : LiveWallpaper.mBubble.sprite)
			assertFalse(bubble.isVisible());
		assertFalse(played(R.raw.bubble_pop));
		assertFalse(LiveWallpaper.mBubble.sprite_Pop.isVisible());
	}

	@Test
	public void eyesFollowAMovingFinger() {
		start();
		run(100);

		// A finger at the top right, then at the bottom left, moves the eyes left and down, as
		// screen y grows downward.
		touch(MotionEvent.ACTION_MOVE, 310, 60);
		float rightX = LiveWallpaper.mEyes.mSpriteEyes.getX(), upY = LiveWallpaper.mEyes.mSpriteEyes.getY();
		touch(MotionEvent.ACTION_MOVE, 5, 460);

		assertTrue(rightX > LiveWallpaper.mEyes.mSpriteEyes.getX());
		assertTrue(upY < LiveWallpaper.mEyes.mSpriteEyes.getY());
	}

	@Test
	public void settingsButtonPulsesAndOpensSettings() {
		start();
		// The settings button shows at start and its scale changes between frames.
		ButtonSprite button = LiveWallpaper.mSceneButtons.mSpriteSettingsButton;
		assertTrue(button.isVisible());
		run(100);
		float scale = button.getScaleX();
		run(100);
		assertNotEquals(scale, button.getScaleX(), 0.001f);

		// Only the lift starts Settings, as a new task; the down alone starts nothing.
		touch(MotionEvent.ACTION_DOWN, BUTTON_X, BUTTON_Y);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		touch(MotionEvent.ACTION_UP, BUTTON_X, BUTTON_Y);

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Once the saved app version is the current one the button stops pulsing: its scale holds
		// for 300 ms.
		Settings.mCurAppVersion = Settings.CURRENT_VERSION;
		scale = button.getScaleX();
		run(300);
		assertEquals(scale, button.getScaleX(), 0.0001f);
	}

	@Test
	public void hidingSavesTheColourAndStopsFramesAndDestroyReleases() throws Exception {
		start();
		// Four seconds of rubbing change the colour state and leave the front body below full
		// alpha.
		touch(MotionEvent.ACTION_DOWN, CHAMELEON_X, CHAMELEON_Y);
		rub(4000);
		int front = Settings.mFrontBodySpriteID, back = Settings.mBackBodySpriteID;
		float alpha = Settings.mFrontBodySpriteAlpha;
		assertTrue(alpha < 1);

		// Hiding removes the sensor listener, saves both body ids and the alpha, and stops frames,
		// so the bubble stays put for 1 s.
		mEngine.onVisibilityChanged(false);

		assertTrue(shadowOf(sensorManager()).getListeners().isEmpty());
		assertEquals(front, prefs().getInt("sFrontBodySpriteID", -1));
		assertEquals(back, prefs().getInt("sBackBodySpriteID", -1));
		assertEquals(alpha, prefs().getFloat("sFrontBodySpriteAlpha", -1), 0.0001f);
		float bubbleY = LiveWallpaper.mBubble.Y;
		run(1000);
		assertEquals(bubbleY, LiveWallpaper.mBubble.Y, 0);

		// WallpaperService's private background thread is read by reflection before onDestroy so
		// its end can be checked afterwards.
		Field field = WallpaperService.class.getDeclaredField("mBackgroundThread");
		field.setAccessible(true);
		HandlerThread serviceThread = (HandlerThread) field.get(mService);
		// Destroying empties the region list and releases the sound pool.
		mService.onDestroy();
		assertTrue(LiveWallpaper.mTexRegionList1.isEmpty());
		assertNull(soundPool());
		// Android's own teardown runs too: the service's background thread ends.
		serviceThread.join(5000);
		// The join above waits at most 5 s, so a thread that does not end fails here instead of
		// hanging the test.
		assertFalse(serviceThread.isAlive());

		// A new start, as in a new process, shows the saved colour state.
		resetState();
		// resetState leaves these colour fields alone, so they are set to other values first; the
		// new start must bring back the saved ones.
		Settings.mFrontBodySpriteID = 0;
		Settings.mBackBodySpriteID = 1;
		Settings.mFrontBodySpriteAlpha = 1;
		start();
		assertEquals(front, Settings.mFrontBodySpriteID);
		assertEquals(back, Settings.mBackBodySpriteID);
		assertEquals(alpha, frontBody().getAlpha(), 0.0001f);
	}
}
