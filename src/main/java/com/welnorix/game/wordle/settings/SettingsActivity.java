/*
 * Registers itself as the change listener of three preferences. onPreferenceChange sorts each
 * change by key and copies the new value into the matching static field before the framework
 * stores it.
 */
package com.welnorix.game.wordle.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import app.wordle.state.Prefs;
import app.wordle.state.ThemeConfig;
import app.wordle.state.WordleState;

import com.welnorix.game.wordle.R;

/**
 * Hard mode, vibration, colour-blind sharing and the language. Hard mode is read at each guess;
 * the others are held in memory too, so a change is applied to them at once.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference(getString(R.string.pk_vibrate)).setOnPreferenceChangeListener(this);
		findPreference(getString(R.string.pk_colorblind)).setOnPreferenceChangeListener(this);
		findPreference(getString(R.string.pk_save_language)).setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();
		if (Prefs.matchesString(R.string.pk_vibrate, key)) {
			// newValue arrives as a Boolean for these two entries, so the casts hold only while
			// those preferences store booleans.
			WordleState.vibrateEnabled = (Boolean) newValue;
		}
		else if (Prefs.matchesString(R.string.pk_colorblind, key)) {
			ThemeConfig.colorBlind = (Boolean) newValue;
		}
		else if (!WordleState.language.equals(newValue)) {
			// A new language brings its own word, keyboard and dictionary.
			WordleState.setLanguage((String) newValue);
			WordleState.chooseNewWord(this);
		}
		// Returning true lets the framework save newValue; for the language, setLanguage has
		// already committed the same value.
		return true;
	}
}
