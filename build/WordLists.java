/*
 * Each lang=list argument is handled in turn. Its answer count is read from WordleState's source
 * by regex before the list is opened. Its keyboard letters decide which five-letter entries are
 * kept, and both output files come from that one filtered set, so every answer is also in the
 * dictionary. A missing count or too few words stops the whole run with an exception.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the raw word lists of each language from a Debian word list or hunspell dictionary:
 * <lang>_5dictionary, every five-letter word that the language's keyboard can type, upper-cased as
 * the game does, and <lang>_5words, the answers, as many as WordleState.languageWordCounts gives,
 * picked evenly over the lower-case words (over all of them where those are too few).
 * Arguments: the output folder, the raw folder of the keyboards, WordleState.java, then lang=list.
 */
public class WordLists {

    static final String QWERTY = "qwertyuiopasdfghjklzxcvbnm";

    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[0]);
        String state = Files.readString(Path.of(args[2]));
        for (int a = 3; a < args.length; a++) {
            // The language code is the first two characters and the list path starts after the '='
            // at index 2, so every code must be exactly two letters.
            String lang = args[a].substring(0, 2);
            Matcher count = Pattern.compile("languageWordCounts.put\\(\"" + lang + "\", (\\d+)\\)").matcher(state);
            if (!count.find()) {
                throw new IllegalStateException("no word count for " + lang);
            }
            Path keyboard = Path.of(args[1], lang + "_characters");
            // Without a keyboard file the plain Latin letters are used; either way they are
            // upper-cased like the words they are tested against.
            String letters = upper(Files.exists(keyboard) ? Files.readString(keyboard) : QWERTY);
            Set<String> words = new LinkedHashSet<>();
            Set<String> lowerWords = new LinkedHashSet<>();
            for (String line : Files.readAllLines(Path.of(args[a].substring(3)))) {
                // A hunspell entry is word/flags.
                String word = line.split("[/\\s]")[0];
                String upperWord = upper(word);
                if (upperWord.length() == 5 && upperWord.chars().allMatch(c -> letters.indexOf(c) >= 0)) {
                    words.add(upperWord);
                    // Only entries written wholly in lower case can become answers, so capitalised
                    // entries reach the dictionary but never the answer list.
                    if (word.equals(word.toLowerCase())) {
                        lowerWords.add(upperWord);
                    }
                }
            }
            int n = Integer.parseInt(count.group(1));
            List<String> pool = new ArrayList<>(lowerWords.size() >= n ? lowerWords : words);
            if (pool.size() < n) {
                throw new IllegalStateException(lang + ": " + pool.size() + " words, " + n + " wanted");
            }
            List<String> answers = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                // Picks positions spread evenly over the pool: with 10 words and n = 4 the indices
                // are 0, 2, 5 and 7. The long product keeps i * size from overflowing int.
                answers.add(pool.get((int) ((long) i * pool.size() / n)));
            }
            Files.write(out.resolve(lang + "_5words"), answers);
            Files.write(out.resolve(lang + "_5dictionary"), words);
        }
    }

    /**
     * As WordleState.toUpperWord: letter by letter, so ß stays one letter.
     */
    static String upper(String word) {
        StringBuilder upper = new StringBuilder();
        word.chars().forEach(c -> upper.append(Character.toUpperCase((char) c)));
        return upper.toString();
    }
}
