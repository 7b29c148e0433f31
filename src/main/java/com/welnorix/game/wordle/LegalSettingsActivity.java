/*
 * Loads the legal preference screen and gives each of its two entries a click listener built with
 * this activity.
 */
package com.welnorix.game.wordle;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.wordle.state.LicensesClickListener;
import app.wordle.state.ResetStatsClickListener;

/**
 * The licences dialog and the reset of the statistics.
 */
public class LegalSettingsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.legal_settings);
		// findPreference looks entries up by key, so both keys must be defined in legal_settings.
		findPreference(getString(R.string.pk_licenses)).setOnPreferenceClickListener(new LicensesClickListener(this));
		findPreference(getString(R.string.pk_reset_stats)).setOnPreferenceClickListener(new ResetStatsClickListener(this));
	}
}
