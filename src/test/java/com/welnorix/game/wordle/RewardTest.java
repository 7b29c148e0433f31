/*
 * Tests the offer of a new word made from the statistics dialog. offer() wins MUNDO, begins PERRO
 * with one scored row and opens the offer. The tests then check accepting it, declining it, and a
 * rewarded ad that fails to load.
 */
package com.welnorix.game.wordle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.wordle.state.WordleState;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import state.RewardAdCallback;

public class RewardTest extends GameTestBase {

	/**
	 * A game won, the next word begun with one row, then the offer of the statistics dialog.
	 */
	private AlertDialog offer() {
		start(launcher());
		guess("MUNDO");
		// chooseNewWord followed by setWordToday fixes the next word, and pausing and resuming
		// puts it on the board.
		WordleState.chooseNewWord(app);
		WordleState.setWordToday("PERRO");
		controller.pause().resume();
		guess("CANTO");
		activity.findViewById(R.id.statistics).performClick();
		// Only the won game is counted so far, because the PERRO game is still going.
		assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.record_played)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.newWord).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void acceptingTheOfferGivesANewWordOnAnEmptyBoardAndCountsTheGameLost() {
		offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertNotEquals("PERRO", WordleState.wordToday);
		assertEquals(1, WordleState.rowIndex);
		assertEquals("", tile(1, 1).getText().toString());
		activity.findViewById(R.id.statistics).performClick();
		// Accepting ends PERRO as a loss: played goes from 1 to 2 and the streak of 1 drops to 0.
		assertEquals("2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.record_played)).getText().toString());
		assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.current_streak)).getText().toString());
	}

	@Test
	public void decliningTheOfferOrAFailedAdLeavesTheGame() {
		offer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertEquals("PERRO", WordleState.wordToday);
		assertEquals(2, WordleState.rowIndex);
		// The callable fails the test if it runs, so this also checks that a failed load never
		// grants the reward.
		new RewardAdCallback(activity, () -> {
			throw new AssertionError("no reward without an ad");
		}).onAdFailedToLoad(new LoadAdError("no fill"));
		assertEquals("No se pudo cargar el anuncio", ShadowToast.getTextOfLatestToast());
		assertEquals("PERRO", WordleState.wordToday);
		assertTrue(!WordleState.gameOver);
	}
}
