/*
 * Runs one Boggle round on a square letter grid. newGame fills the board, either from a letter
 * string or from the shuffled dice, and clears both word sets. addHumanWord records the player's
 * words. isOnBoard checks whether a word can be traced through adjacent cells without reusing any,
 * and solve collects every dictionary word of four or more letters that the human has not already
 * found. Each search marks cells in a visited grid and unmarks them when it backtracks. Every call
 * to the optional listener is guarded against null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public final class BoggleGame {
	/**
	 * size() returns ROWS alone, so the board is square; DIE_FACES bounds the random face index,
	 * and each die string has six letters.
	 */
	private static int ROWS = 4, COLUMNS = 4, DIE_FACES = 6;

    /**
     * newGame shuffles this static list in place, so its order is shared by all instances; die i
     * then lands on cell (i / 4, i % 4).
     */
    private static List DICE = new ArrayList(Arrays.asList(new String[] {
	"AAEEGN", "ABBJOO", "ACHOPS", "AFFKPS",
	"AOOTTW", "CIMOTU", "DEILRX", "DELRVY",
	"DISTTY", "EEGHNW", "EEINSU", "EHRTVW",
	"EIOSST", "ELRTTY", "HIMNQU", "HLNNRZ" }));

	private Random random;
	private char[][] board;
	Dictionary dictionary;
	Set foundWords;
	Set computerWords;
	BoggleGUI listener;
	
	private static int size() {
		return ROWS;
	}
	
	private BoggleGame(Dictionary dict) {
		this(dict, null);
	}

	public BoggleGame(Dictionary dict, BoggleGUI listener) {
		this(dict, listener, new Random());
	}
	
	public BoggleGame(Dictionary dict, BoggleGUI listener, Random random) {
		this.random = random;
		board = new char[size()][size()];
		dictionary = dict;
		foundWords = new TreeSet();
		computerWords = new TreeSet();
		this.listener = listener;
	}

	public final boolean isOnBoard(String word) {
		if (listener != null)
			listener.clearHighlights();

		boolean visited[][] = new boolean[size()][size()];
		for (int r = 0; r < size(); r++) {
			for (int c = 0; c < size(); c++) {
				StringBuilder progress = new StringBuilder();
				// Each start cell gets a fresh builder, and a failed search restores the shared
				// visited grid. On success the marks and highlights stay set along the found path.
				if (searchFrom(word, r, c, visited, progress)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean searchFrom(String word, int x, int y, boolean[][] visited, StringBuilder progress) {
		// The prefix test runs before this cell's letter is added, so a wrong letter is rejected
		// one level deeper. For "CAT" starting on X, progress becomes "X", and every neighbour
		// then fails because "X" is not a prefix of "CAT".
		if (visited[x][y] || !word.startsWith(progress.toString()))
			return false;
		progress.append(board[x][y]);
		visited[x][y] = true;
		if (listener != null)
			listener.setHighlight(x, y, true);

		if (progress.toString().equals(word)) {
			// we have created the word!
			return true;
		}
		for (int row = Math.max(0, x - 1); row <= Math.min(size() - 1, x + 1); row++) {
			for (int col = Math.max(0, y - 1); col <= Math.min(size() - 1, y + 1); col++) {
				if (row != x || col != y) {
					if (searchFrom(word, row, col, visited, progress)) {
						return true;
					}
				}
			}
		}

		// Undoing the letter, the mark and the highlight lets the caller try its remaining
		// neighbours from the same state.
		progress.deleteCharAt(progress.length() - 1);
		visited[x][y] = false;
		if (listener != null)
			listener.setHighlight(x, y, false);
		return false;
	}

	public final void solve() {
		if (listener != null)
			listener.clearHighlights();

		boolean visited[][] = new boolean[size()][size()];

		for (int row = 0; row < size(); row++) {
			for (int col = 0; col < size(); col++) {
				collectWords(row, col, visited, "");
			}
		}

		if (listener != null) {
			listener.setScore(scoreOf(computerWords), BoggleGUI.Player.COMPUTER);
			for (String word : (Set<String>) computerWords) {
				listener.addWord(word, BoggleGUI.Player.COMPUTER);
			}
		}
	}

	private void collectWords(int x, int y, boolean[][] visited, String progress) {
		// The check uses the path before this cell's letter is appended, so the new letter is only
		// tested one level deeper.
		if (visited[x][y] || !dictionary.words.contains(progress.toUpperCase())) {
			return;
		}

		String newProgress = progress + board[x][y];
		// Words the human already holds are skipped, so solve should run after the human's words
		// are added; both sets hold uppercase text.
		if ((newProgress.length() >= 4) && (dictionary.isWord(newProgress))) {
			if (!foundWords.contains(newProgress))
				computerWords.add(newProgress);
		}

		// search in each direction
		visited[x][y] = true;
		for (int rowD = -1; rowD <= 1; rowD++) {
			for (int colD = -1; colD <= 1; colD++) {
				int xD = x + rowD;
				int yD = y + colD;
				if ((rowD != 0 || colD != 0) && xD >= 0 && xD < size() && yD >= 0 && yD < size())
					collectWords(xD, yD, visited, newProgress);
			}
		}
		visited[x][y] = false;
	}

	public final boolean isValidWord(String word) {
		return dictionary.isWord(word.toUpperCase());
	}
	
	public final Set getFoundWords() {
		return Collections.unmodifiableSet(foundWords);
	}
	
	public final Set getComputerWords() {
		return Collections.unmodifiableSet(computerWords);
	}
	
	private static int scoreOf(Set words) {
		int score = 0;
		for (String word : (Set<String>)words) {
			// A word scores its length minus 3, so "TREE" scores 1 and "STREAM" scores 3.
			score += word.length() - 3;
		}
		return score;
	}
	
	public final int getHumanScore() {
		return scoreOf(foundWords);
	}
	
	public final int getComputerScore() {
		return scoreOf(computerWords);
	}
	
	public final boolean isHumanAhead() {
		// A tie counts as the human being ahead.
		return scoreOf(foundWords) >= scoreOf(computerWords);
	}
	
	public static boolean isLongEnough(String word) {
		return word.length() >= 4;
	}

	public final boolean wasFound(String word) {
		return foundWords.contains(word.toUpperCase());
	}

	public final void randomGame() {
		newGame("");
	}

	public final void newGame(String letters) {
		computerWords.clear();
		foundWords.clear();
		if (listener != null)
			listener.clearBoard();
			
		int size = size();
		// Only a string of exactly 16 letters is used; anything else, such as the empty string
		// from randomGame, rolls the dice. Letters fill the board row by row, so i = 5 goes to row
		// 1, column 1.
		if (letters.length() == size * size) {
			letters = letters.toUpperCase();
			for (int i = 0; i < size * size; i++) {
				int row = i / size, col = i % size;
				board[row][col] = letters.charAt(i);
			}
		} else {
			Collections.shuffle(DICE, random);
			for (int i = 0; i < size * size; i++) {
				int row = i / size, col = i % size;
				int face = random.nextInt(DIE_FACES);
				board[row][col] = ((String)DICE.get(i)).charAt(face);
			}
		}
		
		for (int row = 0; row < size; row++) {
			for (int col = 0; col < size; col++) {
				if (listener != null)
					listener.setLetter(row, col, board[row][col]);
			}
		}
	}

	public final void addHumanWord(String word) {
		// The word is stored uppercase so that wasFound and solve match it, while the listener
		// receives the original casing.
		foundWords.add(word.toUpperCase());
		if (listener != null) {
			listener.addWord(word, BoggleGUI.Player.HUMAN);
			listener.setScore(scoreOf(foundWords), BoggleGUI.Player.HUMAN);
		}
	}

	public final void refreshListener() {
		if (listener != null)
			listener.clearBoard();
	}
	
	@Override
	public final String toString() {
		StringBuilder strb = new StringBuilder();
		for (int row = 0; row < size(); row++) {
			for (int col = 0; col < size(); col++) {
				strb.append(board[row][col]);
			}
			strb.append('\n');
		}
		return strb.toString();
	}
}
