/*
 * Plays whole games against the base class's Spanish word MUNDO. It checks the board, keyboard
 * colours, toasts, stored statistics and dialogs that result. Besides winning and losing, it
 * covers duplicate-letter scoring, refused guesses and hard mode. It also covers restoring the
 * board after a restart, a new word on a new day, and the help, statistics and theme icons.
 */
package com.welnorix.game.wordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wordle.state.ThemeConfig;
import app.wordle.state.WordleState;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayTest extends GameTestBase {

	@Test
	public void launcherShowsTheLanguageAnEmptyBoardAndAKeyboardThatTypes() {
		start(launcher());
		assertEquals("Español", ((TextView) activity.findViewById(R.id.language)).getText().toString());
		for (int row = 1; row <= 6; row++) {
			for (int col = 1; col <= 5; col++) {
				assertEquals("", tile(row, col).getText().toString());
				// textback is the untouched tile in the dark theme that the base class sets.
				assertEquals(R.drawable.textback, background(tile(row, col)));
			}
		}
		press("Q");
		assertEquals("Q", tile(1, 1).getText().toString());
		press("BACK");
		assertEquals("", tile(1, 1).getText().toString());
	}

	@Test
	public void aGameWonOnTheThirdRowColoursTilesAndKeysAndCountsTheWin() {
		start(launcher());
		guess("PERRO");
		guess("CANTO");
		// For CANTO against MUNDO, C is absent, so its tile and key fail, and N is in place, so
		// its tile and key are correct.
		assertEquals(R.drawable.textback_fail, background(tile(2, 1)));
		assertEquals(R.drawable.textback_correct, background(tile(2, 3)));
		assertEquals(R.drawable.key_fail, background(activity.keyViews.get("C")));
		assertEquals(R.drawable.key_correct, background(activity.keyViews.get("N")));
		guess("MUNDO");
		assertEquals(R.drawable.textback_correct, background(tile(3, 1)));
		// A win on the third row gives this toast.
		assertEquals("¡Impresionante!", ShadowToast.getTextOfLatestToast());
		// The win is counted under row 3, and the streak starts at 1.
		assertEquals(1, app.getDefaultPrefs().getInt("save_wons_3", 0));
		assertEquals(1, app.getDefaultPrefs().getInt("save_actual_streak", 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("¡Has ganado!", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.record_played)).getText().toString());
		// One game played and one won gives a win rate of 100.
		assertEquals("100", ((TextView) dialog.findViewById(R.id.win_perc)).getText().toString());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.record3)).getText().toString());
		// The countdown reads as hours, minutes and seconds, each with two digits.
		assertTrue(((TextView) dialog.findViewById(R.id.time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		// Enter after the game opens the statistics again instead of typing.
		dialog.dismiss();
		press("ENTER");
		Dialog reopened = ShadowDialog.getLatestDialog();
		assertTrue(reopened.isShowing());
		assertEquals("¡Has ganado!", ((TextView) reopened.findViewById(R.id.title)).getText().toString());
		assertEquals("¡Impresionante!", ShadowToast.getTextOfLatestToast());
		// Only the open dialog's countdown goes on ticking.
		TextView oldTime = dialog.findViewById(R.id.time);
		oldTime.setText("");
		idle(1000);
		assertEquals("", oldTime.getText().toString());
	}

	@Test
	public void aRepeatedLetterScoresOnlyAsOftenAsTheWordHoldsIt() {
		start(launcher());
		// For DONDE against MUNDO, the word holds one D, at position 4, so the D there is correct
		// and the first D fails. O is in the word but not second, so it is misplaced. N is in
		// place.
		guess("DONDE");
		int[] expected = {R.drawable.textback_fail, R.drawable.textback_wrong, R.drawable.textback_correct,
				R.drawable.textback_correct, R.drawable.textback_fail};
		for (int col = 1; col <= 5; col++) {
			assertEquals(expected[col - 1], background(tile(1, col)));
		}
		// The D key shows correct even though the first D failed.
		assertEquals(R.drawable.key_correct, background(activity.keyViews.get("D")));
	}

	@Test
	public void aGameLostOnTheSixthRowEndsTheStreakAndShowsTheWord() {
		// A stored streak of 4 shows that a loss resets the streak to 0 instead of merely not
		// adding to it.
		app.getDefaultPrefs().edit().putInt("save_actual_streak", 4).commit();
		start(launcher());
		for (int row = 1; row <= 6; row++) {
			guess("PERRO");
		}
		assertTrue(WordleState.gameOver);
		// The default of -1 tells a stored 0 apart from a missing key.
		assertEquals(0, app.getDefaultPrefs().getInt("save_actual_streak", -1));
		assertEquals("La palabra era MUNDO", ShadowToast.getTextOfLatestToast());
		// A loss opens the statistics dialog under its plain title instead of the win title.
		assertEquals("Estadísticas", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void enterOnAShortOrUnknownWordOrOneThatDropsAFoundLetterLeavesTheRow() {
		start(launcher());
		guess("PERR");
		// PERR has four letters, so Enter is refused and the letters stay, hence the four BACK
		// presses.
		assertEquals("Faltan letras", ShadowToast.getTextOfLatestToast());
		press("BACK");
		press("BACK");
		press("BACK");
		press("BACK");
		guess("QQQQQ");
		assertEquals("Palabra no válida ", ShadowToast.getTextOfLatestToast());
		// QQQQQ is not in the word list, so row 1 is still current.
		assertEquals(1, WordleState.rowIndex);
		for (int i = 0; i < 5; i++) {
			press("BACK");
		}
		// Hard mode set in preferences mid-game applies to the next guess without a restart.
		app.getDefaultPrefs().edit().putBoolean("hardmode", true).commit();
		guess("DUELO");
		guess("PERRO");
		// DUELO placed U second, so in hard mode PERRO, which lacks it, is refused and stays typed
		// in row 2.
		assertEquals("2da letra debe ser U", ShadowToast.getTextOfLatestToast());
		assertEquals("PERRO", WordleState.currentWord);
		assertEquals(2, WordleState.rowIndex);
	}

	@Test
	public void aRestartReplaysTheSavedRowsAndANewDayBringsANewWord() {
		start(launcher());
		guess("CANTO");
		press("M");
		// The new start must rebuild the board from what was saved: scored row 1 with its colours,
		// and the unfinished M in row 2.
		controller.pause().stop().destroy();
		start(launcher());
		assertEquals("C", tile(1, 1).getText().toString());
		assertEquals(R.drawable.textback_correct, background(tile(1, 3)));
		assertEquals(R.drawable.key_correct, background(activity.keyViews.get("N")));
		assertEquals("M", tile(2, 1).getText().toString());

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// Marking the last game over as yesterday makes the next resume treat it as a new day.
		app.getDefaultPrefs().edit().putLong("save_last_gameover", yesterday.getTimeInMillis()).commit();
		controller.pause().resume();
		assertNotEquals("MUNDO", WordleState.wordToday);
		assertEquals(1, WordleState.rowIndex);
		assertEquals("", tile(1, 1).getText().toString());
		// key_dark is the plain dark-theme key, so the keyboard colours were cleared too.
		assertEquals(R.drawable.key_dark, background(activity.keyViews.get("N")));
	}

	@Test
	public void theHelpStatisticsAndThemeIconsOpenTheirDialogsAndSwitchTheTheme() {
		start(launcher());
		activity.findViewById(R.id.info).performClick();
		ArrayList<View> found = new ArrayList<>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "Cómo jugar", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the help dialog carries the heading.
		assertEquals(1, found.size());

		activity.findViewById(R.id.statistics).performClick();
		// No game has finished yet, so played is 0.
		assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.record_played)).getText().toString());

		activity.findViewById(R.id.dark).performClick();
		// One click turns the dark theme off and stores false, and the icon, tiles and keys switch
		// to their light drawables. A second click brings them back.
		assertFalse(ThemeConfig.darkTheme);
		assertFalse(app.getDefaultPrefs().getBoolean("darktheme", true));
		assertEquals(R.drawable.ic_baseline_brightness_24, drawable(((ImageView) activity.findViewById(R.id.dark)).getDrawable()));
		assertEquals(R.drawable.textback_light, background(tile(1, 1)));
		assertEquals(R.drawable.key_light, background(activity.keyViews.get("A")));
		activity.findViewById(R.id.dark).performClick();
		assertTrue(ThemeConfig.darkTheme);
		assertEquals(R.drawable.ic_baseline_wb_sunny_24, drawable(((ImageView) activity.findViewById(R.id.dark)).getDrawable()));
		assertEquals(R.drawable.key_dark, background(activity.keyViews.get("A")));
	}
}
