/*
 * Builds the launcher screen and the Settings preference screen through Robolectric and uses them
 * as a user would, checking the intents and toasts they produce, how a theme choice fills the
 * other lists, and the info dialogs. Settings changes land in static fields at once; pausing the
 * activity writes them to SharedPreferences and applies them to the running wallpaper's sprites.
 * Tests that look at sprites start the LiveWallpaper service first, so its scene objects exist
 * when Settings applies to them. Started intents are read back one at a time, in the order the
 * screens started them.
 */
package com.brimero.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brimero.engine.entity.sprite.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher screen and Settings, built and clicked as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void setUp() {
		// Static state goes back to a new process's, and mLWPLaunched is cleared because
		// resetState leaves it alone.
		WallpaperTest.resetState();
		LiveWallpaper.mLWPLaunched = false;
	}

	/**
	 * Each call takes the next intent off the shadow application's queue, so calls must follow the
	 * order of starts.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void launcherScreenOpensTheChooserOrSettings() {
		// setup runs the activity through create, start and resume, so its views and click
		// listeners exist.
		AppRedirection screen = Robolectric.buildActivity(AppRedirection.class).setup().get();
		String text = ((TextView) screen.findViewById(R.id.simpletext)).getText().toString();
		assertTrue(text.startsWith("Thank you for installing 'Chameleon' live wallpaper!"));

		// The first button opens the live wallpaper chooser with a toast naming the wallpaper to
		// pick, and finishes the launcher.
		screen.findViewById(R.id.button1).performClick();

		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, nextStarted().getAction());
		assertEquals("Please select 'Chameleon'!", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(AppRedirection.class).setup().get();
		// The second button opens Settings with FLAG_ACTIVITY_NEW_TASK and finishes the launcher
		// too.
		screen.findViewById(R.id.button2).performClick();

		Intent intent = nextStarted();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void settingsAreSavedOnPauseAndAppliedToTheRunningWallpaper() {
		// The service goes first so the backgrounds, fireflies, bokeh and clouds exist for
		// Settings to change.
		Robolectric.setupService(LiveWallpaper.class);
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		Settings settings = controller.get();

		((ListPreference) settings.findPreference("themelist")).setValue("2");

		// Theme 2 sets the body, background and branch lists to 2 and the static background and
		// front body to 2, with a different back body.
		assertEquals("Theme has been set!", ShadowToast.getTextOfLatestToast());
		assertEquals("2", ((ListPreference) settings.findPreference("chamlist")).getValue());
		assertEquals("2", ((ListPreference) settings.findPreference("bglist")).getValue());
		assertEquals("2", ((ListPreference) settings.findPreference("branchlist")).getValue());
		// Bubble entries start with "no bubble", so theme 2 is the bubble list's index 3.
		assertEquals(3, ((ListPreference) settings.findPreference("bubblelist")).findIndexOfValue("2"));
		assertEquals("2", ((ListPreference) settings.findPreference("bubblelist")).getValue());
		assertEquals(2, Settings.mCurBackGround);
		assertEquals(2, Settings.mFrontBodySpriteID);
		assertTrue(Settings.mBackBodySpriteID != 2);

		((ListPreference) settings.findPreference("sleepmodelist")).setValue("1");
		((ListPreference) settings.findPreference("soundlist")).setValue("-1");
		((CheckBoxPreference) settings.findPreference("cbff")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("cbbekoh")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("cbtouch")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("cbskale")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("cbtclouds")).setChecked(false);
		// Lists and checkboxes change the static settings as soon as they are set, before any
		// pause.
		assertEquals(1, Settings.mSleepingMode);
		assertEquals(-1, Settings.mSound);
		assertFalse(Settings.mFireFlies || Settings.mBokeh || Settings.mTouch || Settings.mShake || Settings.mTClouds);

		// Pausing saves the settings, the app version among them, and applies them to the
		// wallpaper's sprites.
		controller.pause();

		assertEquals(Settings.mBackBodySpriteID, WallpaperTest.prefs().getInt("sBackBodySpriteID", -1));
		assertEquals(2, WallpaperTest.prefs().getInt("sCurBackGround", -1));
		assertEquals(2, WallpaperTest.prefs().getInt("sCurBranch", -1));
		assertEquals(-1, WallpaperTest.prefs().getInt("sSound", 0));
		assertFalse(WallpaperTest.prefs().getBoolean("sFireFlies", true));
		assertFalse(WallpaperTest.prefs().getBoolean("sTClouds", true));
		assertEquals(Settings.CURRENT_VERSION, WallpaperTest.prefs().getInt("sCurAppVersion", 0));
		assertTrue(LiveWallpaper.mBackgrounds.sprite[2].isVisible());
		assertFalse(LiveWallpaper.mBackgrounds.sprite[0].isVisible());
		assertFalse(FireFlies.mFF[0].sprite.isVisible());
		assertFalse(Bokehs.mBokehClass[0].sprite.isVisible());
		// Thought clouds are the foreground sprites of cloud width.
		for (Sprite cloud : WallpaperTest.foreground(WallpaperTest.CLOUD_WIDTH))
			assertFalse(cloud.isVisible());

		// Picking a theme leaves an off bubble off.
		((ListPreference) settings.findPreference("bubblelist")).setValue("-1");
		((ListPreference) settings.findPreference("themelist")).setValue("1");
		// The theme left the bubble at -1, and after another resume and pause every bubble sprite
		// is hidden.
		assertEquals("-1", ((ListPreference) settings.findPreference("bubblelist")).getValue());
		assertEquals(-1, Settings.mCurBubble);
		controller.resume().pause();
		for (Sprite bubble : LiveWallpaper.mBubble.sprite)
			assertFalse(bubble.isVisible());

		// Thought clouds turned off stay off when the wallpaper starts in a new process.
		WallpaperTest.resetState();
		Robolectric.setupService(LiveWallpaper.class);
		assertFalse(Settings.mTClouds);
		for (Sprite cloud : WallpaperTest.foreground(WallpaperTest.CLOUD_WIDTH))
			assertFalse(cloud.isVisible());
	}

	/**
	 * Calls the preference's click listener directly and returns the latest dialog shown; the
	 * preference must have a click listener set.
	 */
	static Dialog click(Settings pSettings, String pKey) {
		Preference preference = pSettings.findPreference(pKey);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void infoEntriesOpenTheirDialogs() {
		Robolectric.setupService(LiveWallpaper.class);
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		Settings settings = controller.get();

		// The about dialog shows the app version, and each of its three image buttons starts an
		// intent for a web page; the last one is checked to be ACTION_VIEW.
		Dialog about = click(settings, "aboutapofiss");
		assertTrue(about.isShowing());
		assertEquals("app version 1.0.3", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
		about.findViewById(R.id.ImageButton03).performClick();
		assertEquals("http://www.facebook.com/ExampleStudio", nextStarted().getDataString());
		about.findViewById(R.id.ImageButton02).performClick();
		assertEquals("http://twitter.com/#!/examplestudio", nextStarted().getDataString());
		about.findViewById(R.id.ImageButton01).performClick();
		Intent youTube = nextStarted();
		assertEquals(Intent.ACTION_VIEW, youTube.getAction());
		assertEquals("http://www.youtube.com/user/examplestudio", youTube.getDataString());

		// Two more info entries open dialogs with these titles.
		assertEquals("Extra Features", shadowOf(click(settings, "features_info")).getTitle());
		assertEquals("Sound volume", shadowOf(click(settings, "soundInfo")).getTitle());

		// The shortcut dialog's checkbox starts checked; unchecking it clears mSettingsShortcut at
		// once, and pausing saves that and hides the wallpaper's settings button.
		Dialog shortcut = click(settings, "checkBoxSettingsInfo");
		CheckBox checkBox = (CheckBox) shortcut.findViewById(R.id.checkbox012);
		assertTrue(checkBox.isChecked());
		checkBox.performClick();
		assertFalse(Settings.mSettingsShortcut);
		controller.pause();
		assertFalse(WallpaperTest.prefs().getBoolean("sSettingsShortcut", true));
		assertFalse(LiveWallpaper.mSceneButtons.mSpriteSettingsButton.isVisible());
	}
}
