/*
 * Tests the settings screens against a running game. It covers the vibration and hard-mode
 * switches, share symbols and colour-blind colours, resetting statistics, and the licences dialog.
 * preference builds a fresh screen for each lookup, toggle reproduces a tap on a switch, and
 * webView finds the licence text inside the dialog.
 */
package com.welnorix.game.wordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.TwoStatePreference;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.wordle.state.WordleState;

import com.welnorix.game.wordle.settings.SettingsActivity;
import com.welnorix.game.wordle.settings.ShareSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends GameTestBase {

	private static Preference preference(Class<? extends PreferenceActivity> screen, String key) {
		// A new screen is set up on each call, so the preference comes with its stored state and
		// its listeners.
		return Robolectric.buildActivity(screen).setup().get().findPreference(key);
	}

	/**
	 * As a click on the screen: the listener first, then the stored value.
	 */
	private static void toggle(String key) {
		TwoStatePreference preference = (TwoStatePreference) preference(SettingsActivity.class, key);
		// A listener that returns false vetoes the change and leaves the switch as it was; without
		// a listener the value always flips.
		if (preference.getOnPreferenceChangeListener() == null
				|| preference.getOnPreferenceChangeListener().onPreferenceChange(preference, !preference.isChecked())) {
			preference.setChecked(!preference.isChecked());
		}
	}

	@Test
	public void hardModeAndVibrationChangedOnTheScreenChangeTheGameAtOnce() {
		start(launcher());
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		press("D");
		press("ENTER");
		// A single letter followed by Enter is a refused short guess, which vibrates while
		// vibration is on.
		assertTrue(shadowOf(vibrator).isVibrating());
		// Idling for a second lets that vibration end before the switches change.
		idle(1000);
		toggle("vibrate");
		toggle("hardmode");
		assertFalse(WordleState.vibrateEnabled);
		press("ENTER");
		// The same refused Enter no longer vibrates, so the switch took effect without a restart.
		assertFalse(shadowOf(vibrator).isVibrating());
		press("BACK");
		guess("DUELO");
		guess("BURRO");
		// DUELO shows D misplaced, so in hard mode BURRO, which lacks D, is refused, and the toast
		// names the missing letter.
		assertEquals("Palabra no válida D", ShadowToast.getTextOfLatestToast());
		assertEquals(2, WordleState.rowIndex);
	}

	@Test
	public void shareSettingsAndColourBlindSharingChangeTheGridsSymbols() {
		start(launcher());
		guess("DUELO");
		activity.findViewById(R.id.share).performClick();
		// For DUELO against MUNDO, D is misplaced, U and O are in place, and E and L are absent,
		// all shown in the default squares.
		assertEquals("🟨🟩⬛⬛🟩\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.result)).getText().toString());
		toggle("colorblind");
		Preference symbol = preference(ShareSettingsActivity.class, "settings_symbol");
		symbol.getEditor().putString(symbol.getKey(), "🔵").commit();
		Preference fail = preference(ShareSettingsActivity.class, "settings_color_fail");
		fail.getEditor().putString(fail.getKey(), "🟥").commit();
		activity.findViewById(R.id.share).performClick();
		// With colour-blind sharing and the new symbol, the misplaced D shows the stored symbol,
		// the placed letters show orange, and the absent ones show red circles.
		assertEquals("🔵🟠🔴🔴🟠\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.result)).getText().toString());
	}

	@Test
	public void resetStatisticsEmptiesTheStatisticsDialog() {
		start(launcher());
		guess("MUNDO");
		// A first-row win opens the statistics with one game played.
		assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.record_played)).getText().toString());
		Preference reset = preference(LegalSettingsActivity.class, "reset_stats");
		reset.getOnPreferenceClickListener().onPreferenceClick(reset);
		// Closes the latest dialog before the statistics icon opens a fresh one.
		ShadowDialog.getLatestDialog().dismiss();
		activity.findViewById(R.id.statistics).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("0", ((TextView) dialog.findViewById(R.id.record_played)).getText().toString());
		assertEquals("0", ((TextView) dialog.findViewById(R.id.win_perc)).getText().toString());
		assertEquals("0", ((TextView) dialog.findViewById(R.id.current_streak)).getText().toString());
		assertEquals("0", ((TextView) dialog.findViewById(R.id.max_streak)).getText().toString());
		assertEquals("0", ((TextView) dialog.findViewById(R.id.record1)).getText().toString());
	}

	@Test
	public void theLicencesEntryShowsADialogListingTheNotices() {
		Preference licences = preference(LegalSettingsActivity.class, "licenses");
		licences.getOnPreferenceClickListener().onPreferenceClick(licences);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The licence text is HTML loaded into a WebView and read back through its shadow.
		String html = shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
		for (String notice : new String[] {"Stackoverflow", "androidx.appcompat", "androidx.core.content.FileProvider", "LicensesDialog"}) {
			assertTrue(notice, html.contains(notice));
		}
	}

	/**
	 * Depth-first search that returns the first WebView found, or null. A view that is not a
	 * ViewGroup ends the loop at once.
	 */
	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
