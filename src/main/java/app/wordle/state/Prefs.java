/*
 * Static helpers over the app's default SharedPreferences. The readers resolve the key from a
 * string resource and the default from a string, bool or integer resource. The writer takes a raw
 * key and commits synchronously.
 */
package app.wordle.state;

import android.content.SharedPreferences;

import com.welnorix.game.wordle.App;

public final class Prefs {

    // Get Pref
    public static String getStringPref(int keyRes, int defValRes) {
        String key = App.getStringRes(keyRes);
        String defVal = App.getStringRes(defValRes);
        return App.getDefaultPrefs().getString(key, defVal);
    }

    // Get Pref
    public static boolean getBooleanPref(int keyRes, int defValRes) {
        String key = App.getStringRes(keyRes);
        boolean defVal = App.getAppResources().getBoolean(defValRes);

        return App.getDefaultPrefs().getBoolean(key, defVal);
    }

    // Get Pref
    public static int getIntPref(int keyRes, int defValRes) {
        String key = App.getStringRes(keyRes);
        int defVal = App.getAppResources().getInteger(defValRes);

        return App.getDefaultPrefs().getInt(key, defVal);
    }

    // Put Pref
    public static void putStringPref(String key, String value) {
        // commit blocks until the value is written, and its boolean result is discarded.
        SharedPreferences sharedPref = App.getDefaultPrefs();
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Compares a value against a string resource; testValue must be non-null because equals is
     * called on it.
     */
    public static boolean matchesString(int keyRes, String testValue) {
        return testValue.equals(App.getStringRes(keyRes));
    }
}
