/*
 * Holds the theme state and the emoji sets used in shared results. darkTheme and colorBlind are
 * read from preferences once, when the class first loads, and after that they change only by
 * direct assignment, as MainMenuActivity.dark does. getSquareIndex maps a square symbol to a slot
 * from 0 to 7, and each eight-entry emoji array can be indexed by that slot.
 */
package app.wordle.state;

import com.welnorix.game.wordle.R;

public final class ThemeConfig {

    /***
     * Dark Mode
     */
    public static boolean darkTheme = Prefs.getBooleanPref(R.string.pk_darktheme, R.bool.default_darktheme);
    /***
     * Color Blind Theme
     */
    public static boolean colorBlind = Prefs.getBooleanPref(R.string.pk_colorblind, R.bool.default_colorblind);

    /***
     * Emoji Sets
     */
    public static final String[] circleEmojis = {"⚫", "⚪", "\uD83D\uDFE2", "\uD83D\uDFE3", "\uD83D\uDD35", "\uD83D\uDFE1", "\uD83D\uDFE0", "\uD83D\uDD34"};
    public static final String[] heartEmojis = {"\uD83D\uDDA4", "\uD83E\uDD0D", "\uD83D\uDC9A", "\uD83D\uDC9C", "\uD83D\uDC99", "\uD83D\uDC9B", "\uD83E\uDDE1", "\u2764"};
    public static final String[] faceEmojis = {"\uD83E\uDD76", "\uD83E\uDD76", "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE04", "\uD83D\uDE21", "\uD83D\uDE21", "\uD83D\uDE21"};
    public static final String[] objectEmojis = {"\uD83D\uDCA3", "\uD83D\uDC7B", "\uD83C\uDF40", "\uD83C\uDF47", "\uD83D\uDC8E", "\u2B50", "\uD83D\uDD25", "\uD83D\uDC94"};
    public static final String[] animalEmojis = {"\uD83D\uDC3A", "\uD83D\uDC30", "\uD83D\uDC38", "\uD83D\uDC36", "\uD83D\uDC0B", "\uD83D\uDC24", "\uD83D\uDC05", "\uD83D\uDC1E"};

    /**
     * Picks the dark or light game style from the in-memory flag, not from the stored preference.
     */
    public static int getThemeResource() {
        return darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light;
    }


    /***
     * Get the square emoji index
     */
    public static int getSquareIndex(String whichSquare) {
        // For example, the case commented Green Square yields 2, which selects circleEmojis[2];
        // unmatched input falls to slot 0. A null argument throws, because a switch on a String
        // dereferences it.
        switch (whichSquare) {
            case "\uD83D\uDFE8": // Yellow Square
                return 5;
            case "\uD83D\uDFE9": // Green Square
                return 2;
            case "\uD83D\uDFE6": // Blue Square
                return 4;
            case "\uD83D\uDFE7": // Orange Square
                return 6;
            case "\uD83D\uDFEA": // Purple Square
                return 3;
            case "\uD83D\uDFE5": // Red Square
                return 7;
            case "⬜": // White Square
                return 1;
            default: // Black Square or any other symbol
                return 0;
        }
    }

    /***
     * The active color theme setting symbol
     */
    public static String getSettingsSymbol() {
        String symbol = Prefs.getStringPref(R.string.pk_settings_symbol, R.string.default_string);

        // An empty value, whether stored or taken from the default resource, is replaced by a
        // fixed symbol, so callers never receive an empty string.
        return (symbol.length() == 0) ? "\u2B1C" : symbol;
    }

}
