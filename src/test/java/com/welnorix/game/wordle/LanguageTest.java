/*
 * Tests that the language decides the keyboard and the word list. It covers a switch made on the
 * settings screen, the Spanish Ñ key, the QWERTY fallback, and whether every configured language's
 * word can be typed. Each test begins from the base class's Spanish game.
 */
package com.welnorix.game.wordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.TextView;

import app.wordle.state.WordleState;

import com.welnorix.game.wordle.settings.SettingsActivity;

import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends GameTestBase {

	@Test
	public void switchingToRussianGivesCyrillicKeysAndAWordOfItsListThatAGuessWins() {
		start(launcher());
		PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListPreference language = (ListPreference) settings.findPreference("save_language");
		// The change listener runs before the value is stored, as on a real click. Pausing and
		// resuming then makes the running game pick up the new language.
		assertTrue(language.getOnPreferenceChangeListener().onPreferenceChange(language, "RU"));
		language.setValue("RU");
		controller.pause().resume();
		assertEquals("Русский", ((TextView) activity.findViewById(R.id.language)).getText().toString());
		assertNotNull(activity.keyViews.get("Й"));
		assertFalse(activity.keyViews.containsKey("Q"));
		String word = WordleState.wordToday;
		boolean listed = false;
		Scanner words = new Scanner(activity.getResources().openRawResource(R.raw.ru_5words));
		while (words.hasNext()) {
			// Every token of the raw list is compared, so the word passes if it appears anywhere
			// in the list.
			listed |= words.next().equals(word);
		}
		assertTrue(word, listed);
		guess(word);
		assertTrue(WordleState.gameOver);
		// A first-row win is counted under save_wons_1.
		assertEquals(1, app.getDefaultPrefs().getInt("save_wons_1", 0));
	}

	@Test
	public void spanishShowsÑAndAWordWithÑCanBeTyped() {
		start(launcher());
		assertEquals(View.VISIBLE, activity.keyViews.get("Ñ").getVisibility());
		guess("SUEÑO");
		// The row index moving from 1 to 2 shows that the Ñ word was accepted and saved as row 1.
		assertEquals(2, WordleState.rowIndex);
		assertEquals("SUEÑO", WordleState.getSavedWord(1));
	}

	@Test
	public void aLanguageWithoutAKeyboardFileGetsTheQwertyRows() {
		WordleState.setLanguage("EN");
		start(launcher());
		// 28 keys: the 26 letters plus ENTER and BACK.
		assertEquals(28, activity.keyViews.size());
		assertEquals("ENTER", ((TextView) activity.findViewById(R.id.k31)).getText().toString());
		assertEquals("Q", ((TextView) activity.findViewById(R.id.k11)).getText().toString());
		assertFalse(activity.keyViews.containsKey("Ñ"));
	}

	@Test
	public void everyLanguagesWordsCanBeTypedOnItsKeyboard() {
		// The loop header is evaluated once, so the game starts once; each language then reloads
		// through pause and resume.
		for (String language : activity().getResources().getStringArray(R.array.languageAlias)) {
			WordleState.setLanguage(language);
			WordleState.chooseNewWord(app);
			controller.pause().resume();
			for (char letter : WordleState.wordToday.toCharArray()) {
				assertNotNull(language + " " + WordleState.wordToday, activity.keyViews.get("" + letter));
			}
		}
	}

	private MainActivity activity() {
		return start(launcher());
	}
}
