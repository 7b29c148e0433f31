/*
 * Holds the game-over statistics in one shared instance, current. load fills it from the default
 * preferences and update writes it back. reset clears only the fields in memory, so an update must
 * follow for the change to last. The six per-row win counts use preference keys found by resource
 * name.
 */
package state;

import android.content.Context;
import android.content.SharedPreferences;

import app.wordle.state.Prefs;
import app.wordle.state.WordleState;

import com.welnorix.game.wordle.App;
import com.welnorix.game.wordle.R;

/**
 * The statistics that the game-over dialog reads: games played, wins by row and the streaks.
 */
public final class StatisticsStore {

    public static StatisticsStore current = new StatisticsStore();

    public int played;
    /**
     * Wins by the row they were made on: index 0 holds first-row wins and index 5 holds sixth-row
     * wins.
     */
    public final int[] wons = new int[6];
    public int currentStreak;
    public int recordStreak;

    public static void load(Context context) {
        current.played = Prefs.getIntPref(R.string.pk_save_played, R.integer.default_integer_zero);
        for (int i = 0; i < 6; i++) {
            current.wons[i] = Prefs.getIntPref(wonsKey(context, i), R.integer.default_integer_zero);
        }
        current.currentStreak = Prefs.getIntPref(R.string.pk_save_actual_streak, R.integer.default_integer_zero);
        current.recordStreak = Prefs.getIntPref(R.string.pk_save_record_streak, R.integer.default_integer_zero);
    }

    public void reset() {
        played = 0;
        java.util.Arrays.fill(wons, 0);
        currentStreak = 0;
        recordStreak = 0;
    }

    /**
     * Writes current back, so the next statistics dialog shows it.
     */
    public static void update(Context context) {
        SharedPreferences.Editor editor = App.getDefaultPrefs().edit();
        editor.putInt(context.getString(R.string.pk_save_played), current.played);
        for (int i = 0; i < 6; i++) {
            editor.putInt(context.getString(wonsKey(context, i)), current.wons[i]);
        }
        editor.putInt(context.getString(R.string.pk_save_actual_streak), current.currentStreak);
        editor.putInt(context.getString(R.string.pk_save_record_streak), current.recordStreak);
        // commit writes synchronously, so the values are stored before this method returns.
        editor.commit();
        // Keeps the game's own played count in step with the stored one.
        WordleState.gamesPlayed = current.played;
    }

    /**
     * Resolves the string resource named pk_save_wons_ followed by the 1-based row, so i = 2 gives
     * pk_save_wons_3, which holds third-row wins.
     */
    private static int wonsKey(Context context, int i) {
        return context.getResources().getIdentifier("pk_save_wons_" + (i + 1), "string", context.getPackageName());
    }
}
