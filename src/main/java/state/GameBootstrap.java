/*
 * Applies fixed system UI visibility flags to the activity's decor view and registers
 * ImmersiveModeListener on that same view, so the listener can reapply them.
 */
package state;

import android.app.Activity;
import android.view.View;

import app.wordle.state.ImmersiveModeListener;

/**
 * Last step of every resume: back to the immersive full screen that onCreate sets, kept by
 * ImmersiveModeListener whenever the bars come back.
 */
public final class GameBootstrap {

    public static void start(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(decorView));
    }
}
