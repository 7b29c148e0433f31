/*
 * Listens for system UI visibility changes on one view. Whenever a change arrives with the
 * fullscreen flag cleared, it reapplies stable layout, hidden navigation, sticky immersion and
 * fullscreen together, so the bars hide again.
 */
package app.wordle.state;

import android.view.View;

public final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public FullscreenListener(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int flags) {
        if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }
}
