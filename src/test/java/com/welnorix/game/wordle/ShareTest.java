/*
 * Tests sharing and the rating prompt. It covers the result grid sent through the chooser, the
 * back-press rating dialog and its two buttons, the rating rows hidden once rated, and sharing the
 * store link. withText finds a dialog view by its text, and sharedIntent unwraps the intent inside
 * the started chooser.
 */
package com.welnorix.game.wordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ShareTest extends GameTestBase {

	private static View withText(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// The first match is taken; if there is none, get throws and the test fails.
		return found.get(0);
	}

	private Intent sharedIntent() {
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent as its EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareWordleSendsTheGridOfTheRowsPlayed() {
		start(launcher());
		guess("CANTO");
		guess("DUELO");
		activity.findViewById(R.id.share).performClick();
		withText(ShadowDialog.getLatestDialog(), "Compartir").performClick();
		Intent shared = sharedIntent();
		assertEquals("text/plain", shared.getType());
		// The streak text starts with its own space, hence the two spaces, and then comes one line
		// per row. CANTO has N and O in place, and DUELO adds a misplaced D and a placed U.
		assertEquals("Palabra del día (ES)  Racha actual ⚡ 0\n\n⬛⬛🟩⬛🟩\n🟨🟩⬛⬛🟩\n", shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOpensTheRateDialogAndExitFinishes() {
		start(launcher());
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Back shows the rating dialog first instead of leaving.
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		// The negative button is exit: it finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ratingStoresTheFlagOpensTheStoreThenBackExitsAndTheRatingRowsHide() {
		start(launcher());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		// Rating stores dontshowagain and opens the store listing in a view intent, without
		// leaving the game.
		assertTrue(app.getDefaultPrefs().getBoolean("dontshowagain", false));
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.welnorix.game.wordle", store.getDataString());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, share.findViewById(R.id.ratelayout).getVisibility());
		assertEquals(View.GONE, share.findViewById(R.id.starslayout).getVisibility());
		assertEquals(View.GONE, share.findViewById(R.id.likelayout).getVisibility());

		// Clearing the recorded dialogs means a null latest dialog proves that back showed none.
		ShadowAlertDialog.reset();
		activity.onBackPressed();
		// Once the app is rated, back exits straight away.
		assertTrue(activity.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void shareAppSendsTheStoreLink() {
		start(launcher());
		activity.findViewById(R.id.share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.likelayout).performClick();
		assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.welnorix.game.wordle"));
	}
}
