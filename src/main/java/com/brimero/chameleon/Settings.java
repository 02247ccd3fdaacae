/*
 * Preference screen that keeps the wallpaper's user choices in static fields that other classes
 * read directly, such as the touch, sleep-mode and cloud flags used by Status and TClouds.
 * onCreate binds the screen to the PREFS_NAME file and registers this activity as the change
 * listener. Each edit then lands in onSharedPreferenceChanged, which parses the stored string or
 * boolean into the matching static. onPause writes every static back under s-prefixed keys and,
 * when the wallpaper is running, pushes the values into its scene objects. The listener is removed
 * in onDestroy, and several info entries open dialogs instead of storing values.
 */
package com.brimero.chameleon;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Name of the preference file; the preference screen and onPause both read and write it, so
	 * they share one store.
	 */
	public static final String PREFS_NAME = "minihampf100c";
	public static final int CURRENT_VERSION = 103;
	/**
	 * Index chosen in the theme list; a theme change also sets the matching index of the creature,
	 * bubble, background and branch lists.
	 */
	static int mCurTheme = 0; 
	static boolean mFireFlies = true;
	static int mCurBackGround = 0;
	static int mCurBranch = 0;
	/**
	 * Bubble list index; -1 marks the bubble as disabled, and then a theme change leaves the
	 * bubble list alone.
	 */
	static int mCurBubble = 0;
	/**
	 * 0 sleeps only during the hours Status.Manage checks, 1 sleeps once the awake timer runs out,
	 * and 2 never sleeps.
	 */
	static int mSleepingMode = 1;
	static int mBackBodySpriteID = 1;
	static int mFrontBodySpriteID = 0;
	static boolean mTouch = true;
	static boolean mShake = true;
	static int mSound = 0;
	static boolean mBokeh = true;
	/**
	 * Reset to 1 whenever a new creature is picked from its list.
	 */
	static float mFrontBodySpriteAlpha = 1.0f;	
	static boolean mTClouds = true;
	/**
	 * Changed only from the checkbox in the shortcut info dialog, not by the preference listener;
	 * it reaches storage on the next onPause.
	 */
	static boolean mSettingsShortcut = true;
	
	/**
	 * Set to CURRENT_VERSION whenever this screen opens, and saved as sCurAppVersion in onPause.
	 */
	static int mCurAppVersion;
	
	private boolean mThemeListOpened;
	
	//===========================================================================================
	// Initialization
	//===========================================================================================
	
	protected void onCreate(Bundle savedInstanceState) {
		
		// The theme is set before super.onCreate so that it applies when the window is built.
		setTheme(android.R.style.Theme_Black);				
		super.onCreate(savedInstanceState);
		
    	// Naming the file before inflating the preference XML makes every preference in it read
    	// and write PREFS_NAME instead of the default file.
    	getPreferenceManager().setSharedPreferencesName(PREFS_NAME);
        addPreferencesFromResource(R.xml.wallpaper_settings);
        
        setContentView(R.layout.main);
      
        
        // From here on, each persisted change calls onSharedPreferenceChanged; the matching
        // unregister is in onDestroy.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);      
        mCurAppVersion = CURRENT_VERSION;
        
	    
	    // "About" preference
	    Preference more = findPreference("aboutapofiss");
	    // Builds a fresh About dialog on each click, showing the version held by LiveWallpaper and
	    // three buttons that open web pages.
	    more.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	    public boolean onPreferenceClick(Preference preference) {
	    	
	    	   Dialog dialog = new Dialog(Settings.this);
	            dialog.setContentView(R.layout.about);
	            dialog.setTitle("About");
	            dialog.setCancelable(true);
	            // Widening the window after setContentView stretches the dialog to the screen
	            // width; the same three lines recur in each dialog below.
	            WindowManager.LayoutParams params=dialog.getWindow().getAttributes(); 
			    params.width=WindowManager.LayoutParams.FILL_PARENT; 
			    dialog.getWindow().setAttributes(params);
	              
			    final TextView textView = (TextView)dialog.findViewById(R.id.appVersion);
			    textView.setText("app version " + LiveWallpaper.mAppVersion);
	           
	            ImageButton FacebookButton = (ImageButton) dialog.findViewById(R.id.ImageButton03);
	    		FacebookButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    			      String url = "http://www.facebook.com/ExampleStudio";
	    			      // ACTION_VIEW with a web address hands the page to whatever app is
	    			      // registered to open it.
	    			      Intent i = new Intent(Intent.ACTION_VIEW);
	    			      i.setData(Uri.parse(url));
	    			      startActivity(i);
	    			}
	    		});
	            
		        ImageButton TwitterButton = (ImageButton) dialog.findViewById(R.id.ImageButton02);
	    		TwitterButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    			      String url = "http://twitter.com/#!/examplestudio";
	    			      Intent i = new Intent(Intent.ACTION_VIEW);
	    			      i.setData(Uri.parse(url));
	    			      startActivity(i);
	    			}
	    		});
	              
	    		ImageButton YouTubeButton = (ImageButton) dialog.findViewById(R.id.ImageButton01);
	    		YouTubeButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    			      String url = "http://www.youtube.com/user/examplestudio";
	    			      Intent i = new Intent(Intent.ACTION_VIEW);
	    			      i.setData(Uri.parse(url));
	    			      startActivity(i);
	    			}
	    		});
	    		
	            dialog.show();
	    	
	           // Returning true tells the preference framework that the click was handled.
	           return true;
	         } 
	     }); 
	    
	    // "Extra features" preference
	    Preference newsPref = findPreference("features_info");
	    newsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	    public boolean onPreferenceClick(Preference preference) {
	    	
	    	   Dialog dialog = new Dialog(Settings.this);
	            dialog.setContentView(R.layout.feature_info);
	            dialog.setTitle("Extra Features");
	            dialog.setCancelable(true); 
			    WindowManager.LayoutParams params=dialog.getWindow().getAttributes(); 
			    params.width=WindowManager.LayoutParams.FILL_PARENT; 
			    dialog.getWindow().setAttributes(params);
	            
	            dialog.show();
	    	
	           return true;
	         } 
	     }); 	    
	    
	    // "Sound" PREFERENCE
	    Preference soundPref = findPreference("soundInfo");
	    soundPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	    public boolean onPreferenceClick(Preference preference) {
	    	
	    	   Dialog dialog = new Dialog(Settings.this);
	            dialog.setContentView(R.layout.sound_volume_info);
	            dialog.setTitle("Sound volume");
	            dialog.setCancelable(true);
			    WindowManager.LayoutParams params=dialog.getWindow().getAttributes(); 
			    params.width=WindowManager.LayoutParams.FILL_PARENT; 
			    dialog.getWindow().setAttributes(params);
	            
	            dialog.show();
	    	
	           return true;
	         } 
	     }); 	
	    
	    // "Settings Shortcut" PREFERENCE
	    Preference settingsShortcutPref = findPreference("checkBoxSettingsInfo");
	    settingsShortcutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	    public boolean onPreferenceClick(Preference preference) {
	    	
	    	   Dialog dialog = new Dialog(Settings.this);
	            dialog.setContentView(R.layout.layout_settings_shortcut);
	            dialog.setTitle("Info about settings shortcut");
	            dialog.setCancelable(true);
			    WindowManager.LayoutParams params=dialog.getWindow().getAttributes(); 
			    params.width=WindowManager.LayoutParams.FILL_PARENT; 
			    dialog.getWindow().setAttributes(params);
			    
				// The checkbox starts from the current static, and each click writes its new state
				// straight to mSettingsShortcut.
				final CheckBox mCB_SC = (CheckBox) dialog.findViewById(R.id.checkbox012);
				mCB_SC.setChecked(mSettingsShortcut);
				mCB_SC.setOnClickListener(new View.OnClickListener() {
			        @Override
			        
			        public void onClick(View v) {
			        	
			        	if (mCB_SC.isChecked())
			        		mSettingsShortcut = true;
			        	else 
			        		mSettingsShortcut = false;
			        }
			    });
	            
	            dialog.show();
	    	
	           return true;
	         } 
	     }); 	 
	}

	//===========================================================================================
	// Save changes on pause
	//===========================================================================================	
	
    @Override
    protected void onPause() {
    	Log.i(">>>>>>>>>>>>>>", "Settings.onPause");
        // Saves all statics on every pause, whether or not anything changed.
        super.onPause();
        
		// This is the same file the preference manager uses, so the
		// s-prefixed keys sit beside the preference keys.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("sBackBodySpriteID", mBackBodySpriteID);
		editor.putInt("sFrontBodySpriteID", mFrontBodySpriteID);
		editor.putInt("sCurBubble", mCurBubble);	
		editor.putInt("sCurBackGround", mCurBackGround);
		editor.putInt("sCurBranch", mCurBranch);
		editor.putBoolean("sFireFlies", mFireFlies);
		editor.putBoolean("sBokeh", mBokeh);	
		editor.putBoolean("sTouch", mTouch);
		editor.putInt("sSleepingMode", mSleepingMode);
		editor.putInt("sSound", mSound);			
		editor.putBoolean("sShake", mShake);
		editor.putFloat("sFrontBodySpriteAlpha", mFrontBodySpriteAlpha);
		editor.putBoolean("sTClouds", mTClouds);
		editor.putBoolean("sSettingsShortcut", mSettingsShortcut);
		editor.putInt("sCurAppVersion", mCurAppVersion);
		
		// commit writes synchronously, so the values are stored before the wallpaper objects below
		// are refreshed.
		editor.commit();     
		
		// Scene objects are refreshed only after the wallpaper reports that it has launched.
		if (LiveWallpaper.mLWPLaunched) {
		
			// Resets the creature to the normal state, dropping any petting, sleep or dizzy state
			// in progress.
			Status.mStatus = 0;

			// Background, bubble, body and branch are refreshed first, then the visibility flags
			// and scene buttons are applied.
			LiveWallpaper.mBackgrounds.Set();
			LiveWallpaper.mBubble.Set();
			LiveWallpaper.mBody.Set();	
			LiveWallpaper.mBranch.Set();

			LiveWallpaper.mBokehs.SetVisible(mBokeh);
			LiveWallpaper.mFireFlies.SetVisible(mFireFlies);	
			LiveWallpaper.mTClouds.SetVisibility(mTClouds);
			LiveWallpaper.mSceneButtons.SetButtons();		
		}
    }
    
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops change callbacks from reaching an activity
        // that is being torn down.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
       super.onDestroy();
    }
    	
	//===========================================================================================
	// Preferences 
	//===========================================================================================
    
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
        // Each key is tested separately, and only one branch matches a given call.
        if(key.equals("themelist")) {
        	
			// List values are stored as strings, so they must parse as integers; the default "0"
			// covers a missing entry.
			mCurTheme = Integer.parseInt(sharedPreferences.getString("themelist", "0"));
			LiveWallpaper.mTheme.SetTheme();		
			
			Toast.makeText(getApplicationContext(), "Theme has been set!" , Toast.LENGTH_SHORT).show();
			
			// setValueIndex persists the new value, which fires this listener again for chamlist,
			// bubblelist, bglist and branchlist, so their statics update through the branches
			// below. For theme 2, creature, background and branch take index 2 and the bubble
			// takes index 3.
			ListPreference listPrefCham = (ListPreference) getPreferenceManager().findPreference("chamlist");				
			listPrefCham.setValueIndex(mCurTheme);
			
			if (mCurBubble != -1) { // if bubble enabled	
				ListPreference listPrefBubble = (ListPreference) getPreferenceManager().findPreference("bubblelist");				
				// The bubble list is offset by one from the theme index, so theme 0 maps to bubble
				// entry 1.
				listPrefBubble.setValueIndex(mCurTheme + 1);
			}
			
			ListPreference listPrefBG = (ListPreference) getPreferenceManager().findPreference("bglist");				
			listPrefBG.setValueIndex(mCurTheme);
			
			ListPreference listPrefBranch = (ListPreference) getPreferenceManager().findPreference("branchlist");				
			listPrefBranch.setValueIndex(mCurTheme);
        }

		if(key.equals("chamlist")) {
			// Picking a creature makes it fully opaque again by resetting the alpha.
			mFrontBodySpriteID = Integer.parseInt(sharedPreferences.getString("chamlist", "0"));
			mFrontBodySpriteAlpha = 1.0f;
		}				

		if(key.equals("bubblelist")) 
			mCurBubble = Integer.parseInt(sharedPreferences.getString("bubblelist", "0"));
		
		if(key.equals("bglist"))
			mCurBackGround = Integer.parseInt(sharedPreferences.getString("bglist", "0"));
		
		if(key.equals("branchlist"))
			mCurBranch = Integer.parseInt(sharedPreferences.getString("branchlist", "0"));
		
		// Boolean keys default to true when missing, matching the field defaults.
		if(key.equals("cbff"))
			mFireFlies = sharedPreferences.getBoolean("cbff", true);
		
		if(key.equals("cbbekoh"))
			mBokeh = sharedPreferences.getBoolean("cbbekoh", true);
		
		if(key.equals("cbtouch"))
			mTouch  = sharedPreferences.getBoolean("cbtouch", true);	
		
		// The parsed value selects one of the three sleeping modes that Status.Manage handles.
		if(key.equals("sleepmodelist")) 
			mSleepingMode = Integer.parseInt(sharedPreferences.getString("sleepmodelist", "0"));
		
		if(key.equals("soundlist")) 
			mSound = Integer.parseInt(sharedPreferences.getString("soundlist", "0"));
		
		if(key.equals("cbskale"))
			mShake  = sharedPreferences.getBoolean("cbskale", true);
		
		if(key.equals("cbtclouds"))
			mTClouds = sharedPreferences.getBoolean("cbtclouds", true);
	}    
}
