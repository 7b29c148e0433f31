/*
 * Builds one plain-text send intent and hands it to the system chooser, which is titled with the
 * chose_one string.
 */
package state;

import android.app.Activity;
import android.content.Intent;

import app.wordle.state.WordleState;

import com.welnorix.game.wordle.App;
import com.welnorix.game.wordle.R;

/**
 * Sends the result grid as plain text, headed like the share dialog's title.
 */
public final class ShareHelper {

    public static void share(Activity activity, String text, String streak) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The header is the app name, the language code in brackets, then the streak text as
        // given. With streak " Racha actual ⚡ 0" in Spanish this yields "Palabra del día (ES)
        // Racha actual ⚡ 0", then a blank line and the grid.
        intent.putExtra(Intent.EXTRA_TEXT, App.getStringRes(R.string.app_name) + " (" + WordleState.language + ") " + streak + "\n\n" + text);
        activity.startActivity(Intent.createChooser(intent, App.getStringRes(R.string.chose_one)));
    }
}
