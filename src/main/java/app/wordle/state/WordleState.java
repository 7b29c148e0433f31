/*
 * Holds the running game in static fields, which are read from the default preferences through
 * App's static context the first time the class is used. Each setter writes its field and commits
 * it at once. chooseNewWord draws a target from the language's raw list and resets the round.
 * checkIfWordle scores a guess against that target and grows the three letter sets, and
 * buildShareText replays the saved rows through checkIfWordle to build the shared grid. The rot13
 * pair turns words into the form carried by custom links and back.
 */
package app.wordle.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnorix.game.wordle.App;
import com.welnorix.game.wordle.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Scanner;

public final class WordleState {

    /**
     * Keys are lower-case two-letter codes, matched against language.toLowerCase().
     */
    public static final HashMap<String, Integer> languageWordCounts;

    /**
     * Token position of today's word in the raw list, counted from 1. chooseNewWord compares each
     * new draw with it so the same word is not drawn twice in a row.
     */
    public static int wordIndex;
    /**
     * Row being typed, starting at 1; rows 1 to rowIndex - 1 hold submitted guesses, which
     * buildShareText relies on.
     */
    public static int rowIndex;
    public static int columnIndex;
    public static int gamesPlayed;

    /**
     * Letters typed so far in the current row, saved under the word key with rowIndex appended.
     */
    public static String currentWord;
    public static String actualResult;
    public static String wordToday;
    public static String customAuthor;
    /**
     * Each of the three letter sets is a string that holds every letter at most once, in the order
     * it was first found.
     */
    public static String failLetters;
    public static String wrongLetters;
    public static String correctLetters;
    public static String language;

    public static boolean gameOver;
    public static boolean vibrateEnabled;

    /**
     * Created on the first showToast call and reused after that.
     */
    public static Toast toast;

    static {
        // rowIndex must be loaded before currentWord, because the saved word's key ends in the row
        // number.
        wordIndex = Prefs.getIntPref(R.string.pk_save_wordle, R.integer.default_integer_zero);
        rowIndex = Prefs.getIntPref(R.string.pk_save_row, R.integer.default_integer_one);
        columnIndex = Prefs.getIntPref(R.string.pk_save_column, R.integer.default_integer_one);
        currentWord = App.getDefaultPrefs().getString(
                App.getAppContext().getResources().getString(R.string.pk_save_word_) + rowIndex,
                App.getStringRes(R.string.default_string)
        );
        actualResult = Prefs.getStringPref(R.string.pk_actual_result, R.string.default_string);
        wordToday = Prefs.getStringPref(R.string.pk_save_word_today, R.string.default_word);
        customAuthor = Prefs.getStringPref(R.string.pk_save_custom_author, R.string.default_string);
        failLetters = Prefs.getStringPref(R.string.pk_save_fails, R.string.default_string);
        wrongLetters = Prefs.getStringPref(R.string.pk_save_wrongs, R.string.default_string);
        correctLetters = Prefs.getStringPref(R.string.pk_save_corrects, R.string.default_string);
        gameOver = Prefs.getBooleanPref(R.string.pk_save_game_over, R.bool.default_gameover);
        gamesPlayed = Prefs.getIntPref(R.string.pk_save_played, R.integer.default_integer_zero);
        language = Prefs.getStringPref(R.string.pk_save_language, R.string.default_language);
        vibrateEnabled = Prefs.getBooleanPref(R.string.pk_vibrate, R.bool.default_vibrate);

        // Upper bound for the random index into each language's raw word list. chooseNewWord fails
        // if language has no entry here.
        languageWordCounts = new HashMap<>();
        // The build tool finds each count here with a regex on languageWordCounts.put("xx", count)
        // and writes exactly that many answers, so keep that form when adding a language.
        languageWordCounts.put("es", 740);
        languageWordCounts.put("en", 2315);
        languageWordCounts.put("it", 1524);
        languageWordCounts.put("de", 4510);
        languageWordCounts.put("fr", 202);
        languageWordCounts.put("pt", 805);
        languageWordCounts.put("ru", 428);
        languageWordCounts.put("tr", 304);
    }

    /**
     * Scores a guess against wordToday: 2 for the right letter in the right place, 1 for a letter
     * present elsewhere, 0 for absent. It also adds the letters to the correct, wrong and fail
     * sets and persists all of them. A guess longer than 5 characters overflows r.
     */
    public static int[] checkIfWordle(String currentWord){
        // r: 0-wrong 1-present 2-right
        String wordle = wordToday;
        // r starts as all zeros, so positions past a shorter guess stay 0 and score as absent.
        int[] r = new int[5];
        boolean[] count = new boolean[5];
        // Cleared here because the final loop builds it by appending.
        actualResult = "";

        // Exact matches are taken first so they claim their target positions before the second
        // pass hands out 1s. count[j] marks a target position already used, so a repeated guess
        // letter scores 1 only as often as the target has unused copies.
        for (int i = 0; i < currentWord.length(); i++) {
            // Letters are compared as chars, so the guess must be in the same case as wordToday,
            // which chooseNewWord stores upper-cased.
            if (currentWord.charAt(i) == wordle.charAt(i)) {
                r[i] = 2;
                count[i] = true;
                // The concatenation with an empty string turns the char into a String for
                // contains, so a letter is added only once.
                if (!correctLetters.contains("" + currentWord.charAt(i))) {
                    correctLetters += currentWord.charAt(i);
                }
            }
        }
        for (int i = 0; i < currentWord.length(); i++) {
            if (r[i] > 0) {
                continue;
            }
            // A letter missing from the target entirely is a fail at once, with no scan for
            // positions.
            if (!wordle.contains("" + currentWord.charAt(i))) {
                r[i] = 0;
                if (!failLetters.contains("" + currentWord.charAt(i))) {
                    failLetters += currentWord.charAt(i);
                }
                continue;
            }
            // Example: target CRANE, guess EERIE. The last E scores 2 in the first pass. Both
            // earlier Es find only that used E, so they score 0. R claims position 1 and scores 1.
            // The result is r = [0,0,1,0,2] and actualResult "0010E".
            int j = 0;
            // Finds the leftmost target position that holds this letter and has not been claimed
            // by an exact match or an earlier 1.
            while (j < wordle.length()) {
                if (currentWord.charAt(i) == wordle.charAt(j)) {
                    if (!count[j]) {
                        break;
                    }
                }
                j++;
            }
            // j below the length means an unclaimed copy was found. That copy is marked so a later
            // repeat of the letter cannot use it.
            if (j < wordle.length()) {
                r[i] = 1;
                count[j] = true;
                if (!wrongLetters.contains("" + currentWord.charAt(i))) {
                    wrongLetters += currentWord.charAt(i);
                }
                continue;
            }
            // Every copy in the target is already claimed, so this repeat scores 0 and the letter
            // also lands in failLetters, even when it is in correctLetters too, as E is in the
            // example above.
            r[i] = 0;
            if (!failLetters.contains("" + currentWord.charAt(i))) {
                failLetters += currentWord.charAt(i);
            }
        }

        // actualResult holds the target letter where the position is right and the digit code
        // elsewhere.
        for (int i = 0; i < 5; i++) {
            // For target CRANE and guess CRONE, r is [2,2,0,2,2] and actualResult becomes CR0NE.
            if (r[i] == 2) {
                actualResult += wordle.charAt(i);
            } else {
                // Appending an int adds its decimal digit, 0 or 1.
                actualResult += r[i];
            }
        }
        // All four values are committed, so after a restart the static initialiser reads back the
        // same result and letter sets.
        setActualResult(actualResult);
        setFailLetters(failLetters);
        setWrongLetters(wrongLetters);
        setCorrectLetters(correctLetters);

        return r;
    }

    /**
     * The alphabet has 27 letters, including the one after N. The first letter is shifted by 13
     * and each later letter by the alphabet index of the previous ciphertext letter. Encoding "AB"
     * gives N and then the letter at index 14; decoding them gives back "AB". Only uppercase
     * letters from this alphabet round-trip, because any other character has index -1.
     */
    public static String rot13Decode(String str) {
        String decoded = "";
        int target = 13;
        for (int i=0; i<str.length(); i++) {
            char c = str.charAt(i);
            // Decoding M: 12 - 13 = -1, which wraps to 26, giving Z.
            int index = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".indexOf(""+c) - target;
            if (index<0) index = index+27;
            decoded = decoded+"ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".charAt(index);
            // The next shift is the index of this input letter, the ciphertext, which is the same
            // value the encoder used as its next shift.
            target = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".indexOf(""+c);
        }
        return decoded;
    }

    /**
     * Inverse of rot13Decode, starting from a shift of 13. Example: Z has index 26, 26 + 13 = 39
     * wraps to 12, giving M, and 12 becomes the shift for the next letter.
     */
    public static String rot13Encode(String str) {
        String encoded = "";
        int target = 13;
        for (int i=0; i<str.length(); i++) {
            char c = str.charAt(i);
            // Wraps at 27, not 26, because of the extra letter.
            int index = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".indexOf(""+c) + target;
            // The sum is at most 26 + 26 = 52, so one subtraction always brings it into the range
            // 0 to 26.
            if (index>=27) index = index-27;
            encoded = encoded+"ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".charAt(index);
            // This is the output letter's own index, equal to index itself because the alphabet
            // has no repeated letters.
            target = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".indexOf(""+"ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".charAt(index));
        }
        return encoded;
    }

    /**
     * Draws a random index for the current language, stores it, reads the matching word from the
     * raw list and resets every per-round value, so a new game starts on row 1.
     */
    public static void chooseNewWord(Context context){
        // The index lies in the range 0 to the count, both inclusive. If it equals the stored
        // index, the method calls itself again, so the same index is never drawn twice in a row.
        int index = (int) (Math.random() * (languageWordCounts.get(language.toLowerCase()).intValue() + 1));

        Log.d("WORDLE", " new index wordle: " + index);

        if (wordIndex != index){
            wordIndex = index;
            App.getDefaultPrefs().edit().putInt(App.getAppContext().getResources().getString(R.string.pk_save_wordle), wordIndex).commit();

            // The list is looked up by resource name, so a raw file named "<language>_5words" must
            // exist for every key in languageWordCounts.
            int id = context.getResources().getIdentifier(
                    language.toLowerCase() + "_5words",
                    "raw",
                    context.getPackageName());
            // Scanner splits the resource on whitespace, so each token is one word, as the build
            // tool writes them one per line.
            Scanner scanner = new Scanner(context.getResources().openRawResource(id));
            int n = 1;
            String word = "";
            try {
                // Tokens are counted from 1, so wordIndex 1 selects the first word.
                while (scanner.hasNext()) {
                    word = scanner.next();
                    if (n == wordIndex) {
                        break;
                    }
                    n++;
                }
            } finally {
                scanner.close();
            }

            // Upper-cased with toUpperWord so ß stays one letter, matching the letter-by-letter
            // upper-casing of the build tool.
            WordleState.setWordToday(toUpperWord(word));
            Log.d("WORDLE", "index: " + wordIndex + " wordToDay: " + wordToday);
            // The row is reset before setCurrentWord(""), because that setter keys by rowIndex and
            // so clears the first row's saved word.
            WordleState.setRowIndex(1);
            WordleState.setColumnIndex(1);
            WordleState.setActualResult("");
            WordleState.setCurrentWord("");
            WordleState.setCorrectLetters("");
            WordleState.setWrongLetters("");
            WordleState.setFailLetters("");
            WordleState.setGameOver(Boolean.FALSE);
            WordleState.setCustomAuthor("");
        }
        else {
            // same word as before: pick again
            chooseNewWord(context);
        }
    }

    /**
     * Rows start at 1, and an unsaved row returns the default string.
     */
    public static String getSavedWord(int row){
        return App.getDefaultPrefs().getString(
                App.getAppContext().getResources().getString(R.string.pk_save_word_) + row,
                App.getStringRes(R.string.default_string)
        );
    }

    /**
     * Rebuilds each finished row through checkIfWordle. As a result, actualResult ends up as the
     * last row's result, and the letter sets gain any letters from these rows.
     */
    public static String buildShareText(){
        int[] result;
        String text = "";
        String[] letters = new String[3];
        // The fail symbol comes first; the wrong and correct symbols below follow the same steps.
        String backColor = Prefs.getStringPref(R.string.pk_settings_color_fail, R.string.default_string);

        // An empty saved colour falls back to a default chosen by the theme or colour-blind
        // setting. The switch then maps it to the same slot in the chosen symbol set, and any
        // other symbol keeps the square.
        backColor = backColor.length() == 0 ? (ThemeConfig.darkTheme ? "\u2b1b" : "\u2b1c") : backColor;
        switch(ThemeConfig.getSettingsSymbol()){
            case "\ud83d\udd35":
                backColor = ThemeConfig.circleEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\ude04":
                backColor = ThemeConfig.faceEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc99":
                backColor = ThemeConfig.heartEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc0b":
                backColor = ThemeConfig.animalEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc8e":
                backColor = ThemeConfig.objectEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
        }
        letters[0] = backColor;

        backColor = Prefs.getStringPref(R.string.pk_settings_color_wrong, R.string.default_string);
        // The wrong and correct defaults depend on the colour-blind setting rather than on the
        // theme.
        backColor = backColor.length() == 0 ? (ThemeConfig.colorBlind ? "\ud83d\udfe6" : "\ud83d\udfe8") : backColor;
        switch(ThemeConfig.getSettingsSymbol()){
            case "\ud83d\udd35":
                backColor = ThemeConfig.circleEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\ude04":
                backColor = ThemeConfig.faceEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc99":
                backColor = ThemeConfig.heartEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc0b":
                backColor = ThemeConfig.animalEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc8e":
                backColor = ThemeConfig.objectEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
        }
        letters[1] = backColor;

        backColor = Prefs.getStringPref(R.string.pk_settings_color_correct, R.string.default_string);
        backColor = backColor.length() == 0 ? (ThemeConfig.colorBlind ? "\ud83d\udfe7" : "\ud83d\udfe9") : backColor;
        switch(ThemeConfig.getSettingsSymbol()){
            case "\ud83d\udd35":
                backColor = ThemeConfig.circleEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\ude04":
                backColor = ThemeConfig.faceEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc99":
                backColor = ThemeConfig.heartEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc0b":
                backColor = ThemeConfig.animalEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
            case "\ud83d\udc8e":
                backColor = ThemeConfig.objectEmojis[ThemeConfig.getSquareIndex(backColor)];
                break;
        }
        letters[2] = backColor;

        // letters is indexed by the result codes 0, 1 and 2, so its order must stay fail, wrong,
        // correct. Rows run from 1 to rowIndex - 1, the rows already submitted.
        for (int j = 1; j < rowIndex; j++){
            // checkIfWordle rescores each saved row, so wordToday must still be the word these
            // rows were played against.
            String word = WordleState.getSavedWord(j);
            result = WordleState.checkIfWordle(word);
            // A row shorter than five letters adds fewer symbols.
            for (int i = 0; i < getSavedWord(j).length(); i++) {
                text += letters[result[i]];
            }
            text = text + "\n";
        }
        return text;
    }

    /**
     * Each setter sets the field and commits it synchronously under its key, so the static
     * initialiser reads the same value after a restart.
     */
    public static void setColumnIndex(int columnIndex) {
        WordleState.columnIndex = columnIndex;
        App.getDefaultPrefs().edit().putInt(App.getAppContext().getResources().getString(R.string.pk_save_column), columnIndex).commit();
    }

    public static void setActualResult(String actualResult) {
        WordleState.actualResult = actualResult;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_actual_result), actualResult).commit();
    }

    public static void setRowIndex(int rowIndex) {
        WordleState.rowIndex = rowIndex;
        App.getDefaultPrefs().edit().putInt(App.getAppContext().getResources().getString(R.string.pk_save_row), rowIndex).commit();
    }

    /**
     * Stored under the key for the current rowIndex, so set the row first when moving to a new
     * one.
     */
    public static void setCurrentWord(String currentWord) {
        WordleState.currentWord = currentWord;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_save_word_)
                + rowIndex, currentWord).commit();
    }

    public static void setCorrectLetters(String correctLetters) {
        WordleState.correctLetters = correctLetters;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_save_corrects), correctLetters).commit();
    }

    public static void setCustomAuthor(String customAuthor) {
        WordleState.customAuthor = customAuthor;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_save_custom_author), customAuthor).commit();
    }

    public static void setFailLetters(String failLetters) {
        WordleState.failLetters = failLetters;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_save_fails), failLetters).commit();
    }

    /**
     * Also records the current time, in milliseconds since the epoch, under the last-game-over
     * key.
     */
    public static void setGameOver(Boolean gameOver) {
        WordleState.gameOver = gameOver;
        // One editor is used for both values, and each commit writes whatever has been put on it
        // so far.
        SharedPreferences.Editor e = App.getDefaultPrefs().edit();
        e.putBoolean(App.getAppContext().getResources().getString(R.string.pk_save_game_over), gameOver).commit();
        e.putLong(App.getAppContext().getResources().getString(R.string.pk_save_last_gameover), Calendar.getInstance().getTime().getTime()).commit();
    }

    /**
     * Only stores the code; the caller must then call chooseNewWord, as SettingsActivity does, to
     * draw a word in the new language.
     */
    public static void setLanguage(String lang) {
        WordleState.language = lang;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_save_language), lang).commit();
    }

    /**
     * chooseNewWord passes the word already upper-cased, and checkIfWordle relies on that when it
     * compares chars.
     */
    public static void setWordToday(String wordToday) {
        WordleState.wordToday = wordToday;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_save_word_today), wordToday).commit();
    }

    public static void setWrongLetters(String wrongLetters) {
        WordleState.wrongLetters = wrongLetters;
        App.getDefaultPrefs().edit().putString(App.getAppContext().getResources().getString(R.string.pk_save_wrongs), wrongLetters).commit();
    }

    /**
     * One Toast is reused, so a new message replaces the text of the one on screen instead of
     * queueing another.
     */
    public static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            // From Android R on, text toasts return no view, so custom colours are applied only on
            // older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                View view = toast.getView();
                view.setBackgroundColor(App.getAppContext().getResources().getColor(ThemeConfig.darkTheme ? R.color.fore_color : R.color.fore_color_light));
                // android.R.id.message is the text view inside the default toast layout.
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(App.getAppContext().getResources().getColor(ThemeConfig.darkTheme ? R.color.main_color : R.color.main_color_light));
            }
        } else {
            // The existing toast keeps its gravity and colours; only the text changes.
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Used for targets, custom words and keyboard files alike, so every comparison in the game
     * sees letters in the same case.
     */
    public static String toUpperWord(String word) {
        String upperWord = "";
        for (int n=0; n < word.length(); n++) {
            String chr = ""+word.charAt(n);
            // String.toUpperCase turns ß into "SS", which would make the word longer than 5
            // letters, so ß is kept as it is.
            if (chr.equals("ß")){
                upperWord = upperWord + chr;
            }
            else {
                upperWord = upperWord + chr.toUpperCase();
            }
        }
        return upperWord;
    }

    /**
     * Builds a one-line label: a leading space, the streak title, the bolt and the streak stored
     * in preferences, which is 0 when none is saved.
     */
    public static String buildStreakLabel(){
        String lastGameLabel = " ";
        // The resource string may contain a line break, which is removed so the label stays on one
        // line.
        lastGameLabel += App.getAppResources().getString(R.string.gameover_streak).replace("\n", "");
        lastGameLabel += " ⚡ ";
        lastGameLabel += Prefs.getIntPref(R.string.pk_save_actual_streak, R.integer.default_integer_zero);

        return lastGameLabel;
    }
}
