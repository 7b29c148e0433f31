/*
 * Handles the main menu's button actions: toggling and saving the dark theme, opening the create,
 * settings and share-settings screens, showing the help, statistics and share dialogs, and sending
 * rate and share intents. Dialog text is built from WordleState and from preferences read through
 * App. A theme change goes to ThemeConfig's static flag and is then persisted. The lifecycle
 * overrides only delegate to the superclass, and dark() and create() call onResume as their
 * refresh hook.
 */
package app.wordle.state;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnorix.game.wordle.App;
import com.welnorix.game.wordle.CreateActivity;
import com.welnorix.game.wordle.MainActivity;
import com.welnorix.game.wordle.R;
import com.welnorix.game.wordle.settings.SettingsActivity;
import com.welnorix.game.wordle.settings.ShareSettingsActivity;

import state.RateAppHelper;
import state.ShareHelper;

public class MainMenuActivity extends AppCompatActivity {

    /***
     * Dark Theme
     */
    public void dark(View view) {
        // Updating both the in-memory flag and the stored preference keeps the next launch
        // consistent with this session, because ThemeConfig initialises darkTheme from that same
        // preference key.
        boolean newValue = !ThemeConfig.darkTheme;

        ThemeConfig.darkTheme = newValue;
        // commit writes synchronously, so the value is stored before the redraw; its success
        // result is ignored.
        App.getDefaultPrefs().edit().putBoolean(App.getAppContext().getResources().getString(R.string.pk_darktheme), newValue).commit();

        // MainActivity's onResume redraws the whole screen in the new theme.
        onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /***
     * Create Screen
     */
    public void create(View view) {
        Intent intent = new Intent(this, CreateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // As in dark(), MainActivity's onResume redraws the screen.
        onResume();
    }

    /***
     * Statistics Modal
     */
    public void statistics(View view) {
        // The cast requires the running instance to be a MainActivity, whose showGameOver does the
        // displaying.
        MainActivity activity = (MainActivity) MainMenuActivity.this;

        activity.showGameOver(false, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /***
     * Helper for Help Modal
     */
    public void help(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container through
        // setView.
        View dialogView = inflater.inflate(R.layout.help_dialog, null);

        dialogBuilder.setView(dialogView);
        Dialog dlg = dialogBuilder.create();
        // The created dialog's window is made transparent before show, so only the inflated
        // layout's own background is visible.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dlg.show();
    }

    /***
     * Settings Screen
     */
    public void settings(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /***
     * Rate App
     */
    public void rateApp(View view) {
        // RateAppHelper is notified before the store page opens.
        RateAppHelper.onRate();

        final String appPackageName = App.getAppContext().getPackageName(); // getPackageName() from Context or Activity object
        // The store listing address is built from the runtime package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }

    /***
     * Share from Main Menu
     */
    public void shareApp(View view) {
        // Any failure while building or launching the chooser is logged under the AppShare tag and
        // swallowed, so the menu stays usable.
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, App.getStringRes(R.string.app_name));
            // The message text is followed directly by the fixed listing address and two newlines.
            intent.putExtra(android.content.Intent.EXTRA_TEXT, App.getStringRes(R.string.share_app_message) + "https://play.google.com/store/apps/details?id=com.welnorix.game.wordle" + "\n\n");
            startActivity(Intent.createChooser(intent, App.getStringRes(R.string.chose_one)));
        } catch (Exception e)
        {
            Log.e("AppShare", "Error sharing app");
        }
    }

    /***
     * Share Wordle
     */
    public void shareWordle(View view) {
        // Sends the same share text and streak label that shareDialog displays.
        ShareHelper.share(this, WordleState.buildShareText(), WordleState.buildStreakLabel());
    }

    /***
     * Share Modal from Main Menu
     */
    public void shareDialog(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.share_dialog, null);

        dialogBuilder.setView(dialogView);

        // Populate the dialog with the result
        TextView tv = dialogView.findViewById(R.id.result);
        tv.setText(WordleState.buildShareText());

        // Title
        tv = dialogView.findViewById(R.id.title);
        // The title reads as the app name, then the current language in parentheses, then the
        // streak label.
        tv.setText(App.getStringRes(R.string.app_name) + " (" + WordleState.language + ") " + WordleState.buildStreakLabel());

        // The dontshowagain preference defaults to false; once it is set, all three rating-related
        // layouts are hidden.
        if (App.getDefaultPrefs().getBoolean("dontshowagain", false)) {
            // Hide the rating elements if Don't show again
            dialogView.findViewById(R.id.ratelayout).setVisibility(View.GONE);
            dialogView.findViewById(R.id.likelayout).setVisibility(View.GONE);
            dialogView.findViewById(R.id.starslayout).setVisibility(View.GONE);
        }

        Dialog dlg = dialogBuilder.create();

        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dlg.show();
    }

    /***
     * Share Settings
     */
    public void shareSettings(View view) {
        Intent intent = new Intent(this, ShareSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
