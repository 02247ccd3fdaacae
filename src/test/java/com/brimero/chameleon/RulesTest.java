/*
 * Checks three parts of the wallpaper's logic directly, without the wallpaper service running
 * frames: reading a texture map asset into regions, turning accelerometer readings into shakes,
 * and the Status rules that Manage applies once a frame. setUp puts back the shared static state
 * and fixes the screen size, frame length, hour and settings, so every test starts awake with
 * touch and sound on. The frames helper sets the touch for one Manage call and clears the touch
 * and the shake flag after it, so each lasts exactly one frame. The tests expect status 0 when
 * idle, 1 after rubbing, 2 on a click, 3 in sleep and 6 after a shake.
 */
package com.brimero.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.hardware.Sensor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rules that the wallpaper rests on: the texture map, the shake detector and the
 * chameleon's status.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/** Seconds a frame of Status.Manage stands for. */
	static final double FRAME = 0.1;

	Status mStatus;

	@Before
	public void setUp() {
		// Static fields outlive a test, so they are put back before anything below reads them.
		WallpaperTest.resetState();
		// The sound pool is loaded so the click and petting tests can see which sounds were
		// played.
		LiveWallpaper.mMySound.Load(RuntimeEnvironment.getApplication());
		// The same 320x470 screen as Robolectric's, so 160,220 is on the chameleon and 10,10 or
		// 10,220 is off it, as in WallpaperTest.
		LiveWallpaper.mRealScreenWidth = 320;
		LiveWallpaper.mRealScreenHeight = 470;
		// Each Manage call then counts as 0.1 s: the 110 frames of afterElevenSeconds make 11 s.
		LiveWallpaper.mFPSFactor = FRAME;
		LiveWallpaper.mTime = 12;
		Settings.mTouch = true;
		Settings.mSound = 0;
		// Mode 2 stays awake, as the sleep test checks at hour 23.
		Settings.mSleepingMode = 2;
		mStatus = new Status();
	}

	@Test
	public void textureMapTakesFourValuesARegionAcrossLinesAndSkipsLinesWithoutEquals() throws Exception {
		// The zip is laid out as ApkAssets expects, with the file under assets/, so it can serve
		// as the only asset source.
		File apk = mFolder.newFile("map.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/map.txt"));
			// The second and rest lines together give one four-value region, and the line without
			// an equals sign is skipped, so three regions come out.
			zip.write(("first = 1 2 3 4\nsecond = 5 6\nrest = 7 8\nno sign here 99\nthird = 9 10 11 12\n").getBytes("UTF-8"));
		}
		final AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
		TextureMapFile map = new TextureMapFile();

		// getAssets is overridden so ReadFile reads the built zip instead of the app's own assets.
		map.ReadFile(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		}, "map.txt");

		assertEquals(3, map.GetSize());
		int[][] expected = { { 1, 2, 3, 4 }, { 5, 6, 7, 8 }, { 9, 10, 11, 12 } };
		for (int i = 0; i < 3; i++) {
			TextureMapFile.Map region = map.GetValue(i);
			assertEquals(expected[i][0], region.X);
			assertEquals(expected[i][1], region.Y);
			assertEquals(expected[i][2], region.Width);
			assertEquals(expected[i][3], region.Height);
		}
	}

	/** An accelerometer reading of pX on one axis, pAfter ms after the last one. */
	static void jump(ShakeDetector pDetector, long pAfter, float pX) {
		// Advancing the shadow clock sets the gap the detector sees between readings; zero keeps
		// the same instant.
		ShadowSystemClock.advanceBy(Duration.ofMillis(pAfter));
		pDetector.onSensorChanged(SensorEventBuilder.newBuilder(
				ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { pX, 0, 0 }).build());
	}

	@Test
	public void threeQuickJumpsMakeAShakeAndAPauseStartsOver() {
		// A one-element array, because the anonymous listener cannot change a local int.
		final int[] shakes = { 0 };
		ShakeDetector detector = new ShakeDetector();
		detector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
			public void onShake() {
				shakes[0]++;
			}
		});

		// Readings of 12, 0 and 12 at 100 ms apart are three jumps inside the window, which make
		// one shake.
		jump(detector, 0, 12);
		jump(detector, 100, 0);
		jump(detector, 100, 12);
		assertEquals(1, shakes[0]);

		// The third jump comes after a 200 ms pause: no shake, and counting starts over.
		jump(detector, 50, 12);
		jump(detector, 50, 0);
		// A reading equal to the one before is no jump. After this 200 ms gap the count starts
		// over, so this jump and the changes two and four readings later make the second shake.
		jump(detector, 200, 12);
		jump(detector, 50, 12);
		jump(detector, 50, 0);
		assertEquals(1, shakes[0]);
		jump(detector, 50, 12);
		assertEquals(2, shakes[0]);
	}

	/** One frame of Status.Manage with the given touch, in screen pixels. */
	void frames(int pCount, String pTouchStatus, float pX, float pY) {
		// The touch is handed over through LiveWallpaper.mTouchStatus and the finger position as
		// arguments; both the touch and the shake flag are cleared after the call, so a down or a
		// shake is seen in one frame only.
		for (int i = 0; i < pCount; i++) {
			LiveWallpaper.mTouchStatus = pTouchStatus;
			mStatus.Manage(pX, pY);
			LiveWallpaper.mTouchStatus = "none";
			Status.mOnShake = false;
		}
	}

	void frames(int pCount) {
		frames(pCount, "none", 0, 0);
	}

	@Test
	public void pettingTimerFillsWhileRubbingAndDrainsAtHalfSpeed() throws Exception {
		// Rubbing for 9 frames is not enough; 3 more, 12 in all, reach petting.
		frames(9, "move", 160, 220);
		assertEquals(0, Status.mStatus);
		frames(3, "move", 160, 220);
		assertEquals(1, Status.mStatus);
		frames(10, "move", 160, 220);
		assertEquals(1, Status.mStatus);
		// 22 frames of rubbing play the happy sound once.
		assertEquals(1, shadowOf(WallpaperTest.soundPool()).getResourcePlaybacks(R.raw.happy_cham).size());

		// Rubbing off the chameleon does not fill it.
		frames(12);
		assertEquals(1, Status.mStatus);
		frames(8);
		assertEquals(0, Status.mStatus);
		frames(15, "move", 10, 10);
		assertEquals(0, Status.mStatus);
	}

	@Test
	public void aClickLastsOneFrameOnTheChameleonAndSqueaksWhenSoundIsOn() throws Exception {
		// A down on the chameleon gives status 2 and the squeak in that frame; the next idle frame
		// is back to 0.
		frames(1, "down", 160, 220);
		assertEquals(2, Status.mStatus);
		assertTrue(WallpaperTest.played(R.raw.ham_sound_0));
		frames(1);
		assertEquals(0, Status.mStatus);

		// The same down at x 10 misses the chameleon.
		frames(1, "down", 10, 220);
		assertEquals(0, Status.mStatus);

		Settings.mSound = -1;
		// Played sounds are cleared so the check below sees only this muted click.
		shadowOf(WallpaperTest.soundPool()).clearPlayed();
		frames(1, "down", 160, 220);
		assertEquals(2, Status.mStatus);
		assertFalse(WallpaperTest.played(R.raw.ham_sound_0));
		// Lets the click end before touch is turned off.
		frames(1);

		// With touch off, neither a click nor 15 frames of rubbing change the status or mOnHam.
		Settings.mTouch = false;
		Settings.mSound = 0;
		frames(1, "down", 160, 220);
		assertEquals(0, Status.mStatus);
		assertEquals(0, Status.mOnHam);
		frames(15, "move", 160, 220);
		assertEquals(0, Status.mStatus);
		assertFalse(WallpaperTest.played(R.raw.ham_sound_0));
	}

	/** Status after 11 seconds of frames in the given sleep mode and hour. */
	int afterElevenSeconds(int pSleepingMode, int pHour) {
		// Each call puts back the statics and makes a new Status, so sleep counting starts at zero
		// for every case.
		WallpaperTest.resetState();
		Settings.mSleepingMode = pSleepingMode;
		LiveWallpaper.mTime = pHour;
		mStatus = new Status();
		frames(110);
		return Status.mStatus;
	}

	@Test
	public void sleepComesByModeAndHourAndWaitsForTheFingerToLift() {
		// Mode 1 sleeps at noon, mode 2 stays awake at 23, and mode 0 sleeps at 3 and 21 but not
		// at noon.
		assertEquals(3, afterElevenSeconds(1, 12));
		assertEquals(0, afterElevenSeconds(2, 23));
		assertEquals(0, afterElevenSeconds(0, 12));
		assertEquals(3, afterElevenSeconds(0, 3));
		assertEquals(3, afterElevenSeconds(0, 21));

		WallpaperTest.resetState();
		Settings.mSleepingMode = 1;
		mStatus = new Status();
		// A finger held down holds off sleep for 15 s; lifting it puts the chameleon to sleep in
		// that same frame.
		frames(1, "down", 10, 10);
		frames(150);
		assertEquals(0, Status.mStatus);
		frames(1, "up", 10, 10);
		assertEquals(3, Status.mStatus);
	}

	@Test
	public void shakeMakesDizzyFromNormalOrSleepingForFiveSeconds() {
		Status.mOnShake = true;
		// Dizzy lasts 49 frames but not 52, about five seconds at 0.1 s a frame.
		frames(1);
		assertEquals(6, Status.mStatus);
		frames(48);
		assertEquals(6, Status.mStatus);
		frames(3);
		assertEquals(0, Status.mStatus);

		// A shake also turns a sleeping chameleon dizzy.
		Status.mStatus = 3;
		Status.mOnShake = true;
		frames(1);
		assertEquals(6, Status.mStatus);

		Status.mStatus = 0;
		frames(12, "move", 160, 220);
		assertEquals(1, Status.mStatus);
		// While petted, a shake leaves the status at 1.
		Status.mOnShake = true;
		frames(1, "move", 160, 220);
		assertEquals(1, Status.mStatus);
	}
}
