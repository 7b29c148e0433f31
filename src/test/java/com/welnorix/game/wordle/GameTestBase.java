/*
 * Shared Robolectric fixture for the game tests. Before each test it points the link SDK at a
 * local link server, makes background tasks run inline and resets the game's static flags,
 * language and word. After each test it shuts the link session down. Subclasses call start with an
 * intent such as launcher(), drive the board with press and guess, and inspect it through tile,
 * background and drawable.
 */
package com.welnorix.game.wordle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.wordle.state.ThemeConfig;
import app.wordle.state.WordleState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import io.branch.referral.Branch;
import linkserver.LinkServer;

import state.RateAppHelper;

/**
 * Starts each test from a new game of MUNDO in Spanish, as after a fresh install: the game's
 * static state outlives the application that Robolectric makes anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected App app;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void newGame() {
		app = (App) RuntimeEnvironment.getApplication();
		useLinkServer();
		// The link SDK's tasks run in place, so a session's answer is in before the next step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WordleState.toast = null;
		MainActivity.inputEnabled = true;
		RateAppHelper.context = null;
		ThemeConfig.darkTheme = true;
		ThemeConfig.colorBlind = false;
		WordleState.vibrateEnabled = true;
		WordleState.gamesPlayed = 0;
		// The language is set before chooseNewWord so the pick follows Spanish. setWordToday then
		// pins the word so every guess scores predictably.
		WordleState.setLanguage("ES");
		WordleState.chooseNewWord(app);
		WordleState.setWordToday("MUNDO");
	}

	/**
	 * The link SDK asks the link server in place of the network; its list of links to skip, from a
	 * CDN that can't be had here, stays the one it ships with.
	 */
	static void useLinkServer() {
		Branch.getInstance().setBranchRemoteInterface(new LinkServer());
		Branch.setCDNBaseUrl("https://localhost/");
	}

	/**
	 * Ends the link SDK's session, which outlives the application as the game's state does.
	 */
	@After
	public void endLinkSession() throws Exception {
		// shutDown is not public, so it is reached by reflection and invoked as a static method
		// with a null receiver.
		java.lang.reflect.Method shutDown = Branch.class.getDeclaredMethod("shutDown");
		shutDown.setAccessible(true);
		shutDown.invoke(null);
	}

	protected static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
	}

	protected MainActivity start(Intent intent) {
		// setup runs the activity through create, start and resume. Idling the main looper
		// afterwards runs whatever those steps posted.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		idle(0);
		return activity;
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected void press(String key) {
		TextView view = activity.keyViews.get(key);
		// A down event followed by an up event, both at time and position zero, make up one tap on
		// the key.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/**
	 * Types the word and presses Enter, then waits until the row is scored.
	 */
	protected void guess(String word) {
		for (char letter : word.toCharArray()) {
			press("" + letter);
		}
		press("ENTER");
		idle(3500);
	}

	protected TextView tile(int row, int col) {
		// Tiles are found by the id name x followed by row and column, both 1-based, so row 2,
		// column 3 is x23.
		return activity.findViewById(activity.getResources().getIdentifier("x" + row + col, "id", activity.getPackageName()));
	}

	protected static int drawable(Drawable drawable) {
		// Returns the resource id the drawable was loaded from, so tests can compare backgrounds
		// against R.drawable constants.
		return shadowOf(drawable).getCreatedFromResId();
	}

	protected static int background(View view) {
		return drawable(view.getBackground());
	}
}
