/*
 * Static helpers for the rate dialog. The caller stores its activity in context before the dialog
 * is shown, and the listeners act on it later. RateListener casts it to MainMenuActivity and
 * ExitListener to any Activity, so any other kind of context fails when its button is clicked.
 */
package state;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.wordle.state.MainMenuActivity;

import com.welnorix.game.wordle.App;

/**
 * The rate dialog of the back key. Once rated, "dontshowagain" is stored: back exits at once and
 * the share dialog hides its rating rows.
 */
public final class RateAppHelper {

    /**
     * The activity that opened the dialog.
     */
    public static Context context;

    public static void onRate() {
        // The key is a literal, so every reader of the flag must use the same spelling.
        App.getDefaultPrefs().edit().putBoolean("dontshowagain", true).commit();
    }

    /**
     * Rate: stores the flag and opens the store page. Cancel: the dialog closes, the game goes on.
     */
    public static final class RateListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((MainMenuActivity) context).rateApp(null);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
        }
    }

    public static final class ExitListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((Activity) context).finish();
        }
    }
}
