/*
 * On a preference click, clears the current statistics in StatisticsStore and then passes the
 * activity to StatisticsStore.update, returning true to mark the click handled.
 */
package app.wordle.state;

import android.preference.Preference;

import com.welnorix.game.wordle.LegalSettingsActivity;

import state.StatisticsStore;

public final class ResetStatsClickListener implements Preference.OnPreferenceClickListener {
    public final LegalSettingsActivity activity;

    public ResetStatsClickListener(LegalSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        StatisticsStore.current.reset();
        StatisticsStore.update(this.activity);
        return true;
    }
}
