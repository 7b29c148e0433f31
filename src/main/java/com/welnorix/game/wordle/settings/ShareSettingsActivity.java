/*
 * Only inflates the share settings screen; the framework saves each choice to the default
 * preferences, where buildShareText reads it.
 */
package com.welnorix.game.wordle.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.welnorix.game.wordle.R;

/**
 * The symbol set and the three colours of the shared grid, read each time the grid is built.
 */
public class ShareSettingsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.share_settings);
	}
}
