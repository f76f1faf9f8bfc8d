package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * A word list read from a file, one word a line, each trimmed and kept in uppercase.
 */
public final class Dictionary {
	/** every word and every beginning of a word, the empty string included. */
	Set words;
	/** the whole words alone. */
	private Set wholeWords;

	public Dictionary(String fileName) throws IOException {
		words = new HashSet();
		wholeWords = new HashSet();
		for (String line : Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8)) {
			// Trimmed and uppercased, so that lookups must also be in uppercase.
			String word = line.trim().toUpperCase();
			wholeWords.add(word);
			// "i <= length" keeps the empty string and the whole word. For example, CAT adds "",
			// C, CA and CAT.
			for (int i = 0; i <= word.length(); i++) {
				words.add(word.substring(0, i));
			}
		}
	}

	/** tells if the given uppercase word is a whole word of the list. */
	public final boolean isWord(String word) {
		return wholeWords.contains(word);
	}
}
