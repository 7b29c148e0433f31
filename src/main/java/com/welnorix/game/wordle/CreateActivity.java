/*
 * share reads both fields and upper-cases them with WordleState.toUpperWord. It then checks the
 * word against the current language's keyboard and the five-letter pattern, and on failure shows a
 * toast and stops. On success it encodes word and author with rot13Encode and sends the link as
 * plain text.
 */
package com.welnorix.game.wordle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Scanner;

import app.wordle.state.ThemeConfig;
import app.wordle.state.WordleState;

/**
 * Creates a custom word: its link carries the word and the author, both encoded, and the current
 * language, and is shared through a chooser.
 */
public class CreateActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that the layout is inflated with it.
		setTheme(ThemeConfig.getThemeResource());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create);
	}

	public void share(View view) {
		String word = WordleState.toUpperWord(((EditText) findViewById(R.id.createWord)).getText().toString().trim());
		// Only the letters of the encoding's alphabet round-trip, so the author keeps just those.
		String author = WordleState.toUpperWord(((EditText) findViewById(R.id.createAuthor)).getText().toString()).replaceAll("[^A-Z\u00d1]", "");
		// The word must be typed on the language's keyboard, its file or else the QWERTY rows.
		String keys = "QWERTYUIOPASDFGHJKLZXCVBNM";
		int id = getResources().getIdentifier(WordleState.language.toLowerCase() + "_characters", "raw", getPackageName());
		if (id != 0) {
			try (Scanner keyboard = new Scanner(getResources().openRawResource(id))) {
				// The \A delimiter matches only the start of input, so next returns the whole file
				// as one token.
				keys = WordleState.toUpperWord(keyboard.useDelimiter("\\A").next());
			}
		}
		boolean typed = true;
		for (char letter : word.toCharArray()) {
			typed &= keys.indexOf(letter) >= 0;
		}
		// Both checks must hold: every letter is on the keyboard, and the word is exactly five
		// characters from A to Z or the extra letter after N.
		if (!typed || !word.matches("[A-Z\u00d1]{5}")) {
			WordleState.showToast(getString(R.string.msg_short));
			return;
		}
		// appendQueryParameter percent-encodes each value, and the language is sent as stored.
		Uri link = Uri.parse(getString(R.string.link_base)).buildUpon()
				.appendQueryParameter("word", WordleState.rot13Encode(word))
				.appendQueryParameter("lang", WordleState.language)
				.appendQueryParameter("author", WordleState.rot13Encode(author))
				.build();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.create_share_message) + " " + link);
		startActivity(Intent.createChooser(intent, getString(R.string.chose_one)));
	}
}
