/*
 * Gives an on-screen key its press feedback and its input. On touch down it swaps in the pressed
 * background and sends the key's text to the activity, and on touch up it restores the normal
 * background.
 */
package app.wordle.state;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welnorix.game.wordle.MainActivity;

public final class KeyTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final TextView view;
    public final int downBackground;
    public final String text;
    public final int upBackground;

    public KeyTouchListener(MainActivity activity, TextView view, int downBackground, String text, int upBackground) {
        this.activity = activity;
        this.view = view;
        this.downBackground = downBackground;
        this.text = text;
        this.upBackground = upBackground;
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.view.setBackgroundResource(this.downBackground);

            this.activity.onKeyPressed(this.text);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.view.setBackgroundResource(this.upBackground);

            return true;
        } else {
            // Other actions, such as move or cancel, are not consumed, so the background set on
            // down stays until an up event arrives.
            return false;
        }
    }
}
