/*
 * Creates the settings shortcut button from texture region 33 and shows it according to
 * Settings.mSettingsShortcut. Manage makes the button pulse while the stored version differs from
 * CURRENT_VERSION, and it raises mOnSettingButton for one frame on release, which the update
 * handler reads right after.
 */
package com.brimero.chameleon;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class SceneButtons {

	static boolean mOnSettingButton;

	/** Settings button sprite. */
	public ButtonSprite mSpriteSettingsButton;

	private Sprite mSpriteNew;

	private float mSSButtonScale = 1.0f;

	private int mPulseUp = 1;

	public void AddToScene(final Scene pScene) {

		mSpriteSettingsButton = new ButtonSprite(10, 70,
				LiveWallpaper.mTexRegionList1.get(33),
				pScene);

	}

	public void SetButtons() {

		mSpriteSettingsButton.setVisible(Settings.mSettingsShortcut);

	}

	private void ssButtonPulsing() {

		if (mSSButtonScale > 1.1f) {
			mPulseUp = -1;
		}

		if (mSSButtonScale < 0.9f) {
			mPulseUp = 1;
		}

		// The scale turns around once it passes 1.1 or drops below 0.9; at a factor of 0.033, each
		// frame changes it by 0.033.
		mSSButtonScale += 1.0f * LiveWallpaper.mFPSFactor * mPulseUp;
		mSpriteSettingsButton.setScale(mSSButtonScale);
	}

	public void Manage() {

		mOnSettingButton = false;

		if (Settings.mCurAppVersion != Settings.CURRENT_VERSION) {
			ssButtonPulsing();
		}

		if (mSpriteSettingsButton.OnButtonUp()) {
			mOnSettingButton = true;
		}
	}
}
