/*
 * Copies the selected theme index into the global Settings, and does nothing when mCurTheme is -1.
 */
package com.brimero.chameleon;

import java.util.Random;

public class Theme {
	
	private Random mRandom;
	
	final int THEME_COUNT = 5;
	
	public Theme()
	{
		mRandom = new Random();
	}
	
	public void SetTheme()
	{
		if(Settings.mCurTheme!=-1)
		{
			Settings.mCurBackGround = Settings.mCurTheme;
			Settings.mCurBranch = Settings.mCurTheme;
			if(Settings.mCurBubble!=-1) Settings.mCurBubble = Settings.mCurTheme;
			Settings.mFrontBodySpriteID = Settings.mCurTheme;
			Settings.mFrontBodySpriteAlpha = 1.0f;
			// Rerolls the back body sprite, in the range 0 to THEME_COUNT-1, until it differs from
			// the front one.
			while(Settings.mFrontBodySpriteID==Settings.mBackBodySpriteID)
				Settings.mBackBodySpriteID = mRandom.nextInt(THEME_COUNT);
		}
	}

}
