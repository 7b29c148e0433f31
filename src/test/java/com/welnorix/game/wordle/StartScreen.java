/*
 * Calls GameTestBase.useLinkServer, builds MainActivity from the launcher intent and runs the main
 * looper until idle. It then walks the visible content views recursively into text rows, and draws
 * the laid-out decor view into a bitmap that it saves as a PNG.
 */
package com.welnorix.game.wordle;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the game as the launcher does, prints its first screen and writes a picture
 * of it to target/screen.png. It tests nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartScreen {

	@Test
	public void start() throws Exception {
		GameTestBase.useLinkServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, GameTestBase.launcher()).setup().get();
		// Runs the tasks posted to the main looper during setup, so that their effects show in the
		// printout and in the picture.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		StringBuilder screen = new StringBuilder();
		print((ViewGroup) activity.findViewById(android.R.id.content), screen);
		System.out.println(screen);
		// The size comes from the decor view after layout, and NATIVE graphics mode makes the draw
		// render real pixels.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * One line a row of the screen: the texts of its views, blank tiles as _.
	 */
	private static boolean print(ViewGroup group, StringBuilder screen) {
		// True once this group or any group below it has added a row; the caller uses it to decide
		// whether to treat a child group as a leaf.
		boolean printed = false;
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getVisibility() != View.VISIBLE) {
				continue;
			}
			// A visible group whose subtree printed nothing falls through, and if it has an id it
			// shows as [entry name].
			if (child instanceof ViewGroup && print((ViewGroup) child, screen)) {
				printed = true;
				continue;
			}
			if (child instanceof TextView) {
				CharSequence text = ((TextView) child).getText();
				line.append(text.length() == 0 ? "_" : text).append(' ');
			}
			else if (child.getId() != View.NO_ID) {
				line.append("[").append(child.getResources().getResourceEntryName(child.getId())).append("] ");
			}
		}
		if (line.length() > 0) {
			// Child groups append their rows first, so nested rows come above this group's own
			// row; for example, children with texts "A", "" and "B" give "A _ B".
			screen.append(line.toString().trim()).append('\n');
		}
		return printed || line.length() > 0;
	}
}
