/*
 * Tests word links. createLink fills CreateActivity's fields, shares, and pulls the link out of
 * the chooser's text; open wraps a link in a view intent for MainActivity. The tests check that a
 * link sets the word, language and author, and that invalid words give no link. They also check
 * that a link lacking its word changes nothing and that a restart keeps the rows played.
 */
package com.welnorix.game.wordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.wordle.state.WordleState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LinkTest extends GameTestBase {

	/**
	 * The link that CreateActivity shares for the word and author, in the current language.
	 */
	private Uri createLink(String word, String author) {
		ActivityController<CreateActivity> createScreen = Robolectric.buildActivity(CreateActivity.class).setup();
		CreateActivity create = createScreen.get();
		((EditText) create.findViewById(R.id.createWord)).setText(word);
		((EditText) create.findViewById(R.id.createAuthor)).setText(author);
		create.share(null);
		// The link is opened later, once the app has left the screen and its session has closed.
		createScreen.pause().stop().destroy();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		if (chooser == null) {
			// No chooser was started, meaning the screen refused the word.
			return null;
		}
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		return Uri.parse(text.substring(text.indexOf("https://")));
	}

	private Intent open(Uri link) {
		return new Intent(Intent.ACTION_VIEW, link).setClass(app, MainActivity.class);
	}

	@Test
	public void aCreatedLinkMakesItsWordTheDaysWordInItsLanguageByItsAuthor() {
		WordleState.setLanguage("EN");
		Uri link = createLink("house", "Ana Mª");
		// The word travels encoded: it has five characters but is not the plain word.
		assertTrue(link.getQueryParameter("word").length() == 5 && !link.getQueryParameter("word").equals("HOUSE"));
		WordleState.setLanguage("ES");
		start(open(link));
		// The link's language replaces the Spanish one set just before.
		assertEquals("EN", WordleState.language);
		assertEquals("English", ((TextView) activity.findViewById(R.id.language)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.customLayout).getVisibility());
		// The author appears as ANAM: in upper case, without the space or the ª.
		assertEquals("Palabra creada por ANAM", ((TextView) activity.findViewById(R.id.customAuthor)).getText().toString());
		guess("HOUSE");
		assertTrue(WordleState.gameOver);
		assertEquals(1, app.getDefaultPrefs().getInt("save_wons_1", 0));
	}

	@Test
	public void aWordThatIsNotFiveLettersOfTheKeyboardAndTheAlphabetMakesNoLink() {
		assertNull(createLink("casa", "Ana"));
		// A four-letter word is refused with the same toast as a short guess.
		assertEquals("Faltan letras", ShadowToast.getTextOfLatestToast());
		WordleState.setLanguage("TR");
		assertNull(createLink("xenon", "Ana"));
		WordleState.setLanguage("RU");
		assertNull(createLink("слово", "Ana"));
	}

	@Test
	public void aLinkWithoutAWordLeavesTheGame() {
		start(open(Uri.parse("https://welnorix.app.link/palabra?lang=EN&author=NQN")));
		// The link carries a language and an author but no word, so neither takes effect.
		assertEquals("MUNDO", WordleState.wordToday);
		assertEquals("ES", WordleState.language);
		assertEquals(View.GONE, activity.findViewById(R.id.customLayout).getVisibility());
	}

	@Test
	public void aSecondStartOnTheSameIntentKeepsTheRowsPlayed() {
		start(open(createLink("perro", "Ana")));
		assertEquals("PERRO", WordleState.wordToday);
		guess("CANTO");
		// A restart delivers the same intent again, and the word and the first scored row stay
		// instead of the link starting the game over.
		controller.pause().stop().restart().resume();
		assertEquals("PERRO", WordleState.wordToday);
		assertEquals(2, WordleState.rowIndex);
		assertEquals("C", tile(1, 1).getText().toString());
	}
}
