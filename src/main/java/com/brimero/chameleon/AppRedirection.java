/*
 * Shows a welcome screen for the live wallpaper with two buttons: one opens the system live
 * wallpaper chooser, the other opens the Settings activity. Each button starts its target and then
 * finishes this activity, so pressing back does not return to this screen.
 */
package com.brimero.chameleon;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class AppRedirection extends Activity {
	
	/**
	 * Read from resources in onCreate and used by both the label text and the chooser toast.
	 */
	String appName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.layout_app_redirect);
		
		appName = getString(R.string.app_name);

		// label
		TextView tv;
		tv = (TextView)findViewById(R.id.simpletext);
		// The message embeds appName, so appName must be loaded before this line runs.
		tv.setText("Thank you for installing '" + appName + "' live wallpaper! " +
				"\n\n" +
				"Tap 'Set Wallpaper' and select it from the following screen to use it " +
				"or tap 'Settings' to customize your wallpaper.");
				
		// SetWallpaper Button listener
		Button button1 = (Button)findViewById(R.id.button1);		
		button1.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent = new Intent();
			    // This action opens the system's list of live wallpapers rather than selecting
			    // this one directly, so the toast asks the user to pick it there.
			    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			    startActivity(intent); 		
			    Toast.makeText(AppRedirection.this.getApplicationContext(), "Please select '" + appName + "'!",10).show();
			    finish();
			}
		});
		
		// Settings Button listener	
		Button button2 = (Button)findViewById(R.id.button2);
				
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
                Intent i=new Intent(getBaseContext(), Settings.class);
                // The intent is built from the base context rather than the activity itself, and
                // Android requires the new-task flag when an activity is started from a context
                // that is not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                
                startActivity(i);
                
                finish();				
			}
		});
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();		
	}
}
