/*
 * When run, sets MainActivity's static inputEnabled flag to true.
 */
package app.wordle.state;

import com.welnorix.game.wordle.MainActivity;

public final class SetFlagRunnable implements Runnable {
    @Override
    public final void run() {
        MainActivity.inputEnabled = true;
    }
}
