package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Boggle game against the computer: played at the console through a session, with the
 * board, the path of the word just checked and both players' words and scores in a window.
 */
public class BoggleGUI extends AbstractApplet {
	/** the two players. */
	public enum Player { HUMAN, COMPUTER }

	/** side of a board cell, in pixels. */
	static final int CELL = 60;

	BoggleGame game;
	private Session session;
	private char[][] letters = new char[4][4];
	private boolean[][] highlights = new boolean[4][4];
	/**
	 * Indexed by Player ordinal: 0 for HUMAN, 1 for COMPUTER. The same holds for the scores.
	 */
	private List[] words = { new ArrayList(), new ArrayList() };
	private int[] scores = new int[2];

	public BoggleGUI(Dictionary dictionary, Session session) {
		this.session = session;
		game = new BoggleGame(dictionary, this);
	}

	/** plays games through the session until the player answers no. */
	@Override
	public void run() {
		do {
			String board = session.readLine("Type 16 letters for the board, or an empty line for a random one: ");
			// A null answer, meaning the end of input, is handled as an empty line.
			game.newGame(board == null ? "" : board);
			session.report(game.toString());
			String word;
			// The turn ends on an empty line or at the end of input.
			while ((word = session.readLine("Your word (an empty line ends your turn): ")) != null && word.length() > 0) {
				// Uppercased because the dictionary keeps its words in uppercase.
				session.report(check(word.toUpperCase()) + "\n");
			}
			game.solve();
			session.report("The computer's words: " + game.getComputerWords() + "\n"
				+ "The computer's score: " + game.getComputerScore() + "\n"
				+ "Your score: " + game.getHumanScore() + "\n"
				+ (game.isHumanAhead() ? "You win!" : "The computer wins.") + "\n");
		} while ("y".equalsIgnoreCase(session.readLine("Play again? (y/n) ")));
	}

	/** checks the human's word, adds it when it is good, and tells what became of it. */
	private String check(String word) {
		if (!BoggleGame.isLongEnough(word))
			return word + ": too short, a word needs 4 letters or more.";
		if (game.wasFound(word))
			return word + ": found already.";
		if (!game.isValidWord(word))
			return word + ": not a word.";
		if (!game.isOnBoard(word))
			return word + ": not on the board.";
		// The word's points are the rise in the human score. For example, DOGS gives 1.
		int before = game.getHumanScore();
		game.addHumanWord(word);
		return word + ": scores " + (game.getHumanScore() - before) + ", your score: " + game.getHumanScore();
	}

	public void setLetter(int row, int column, char letter) {
		letters[row][column] = letter;
		redraw();
	}

	public void setHighlight(int row, int column, boolean on) {
		highlights[row][column] = on;
		redraw();
	}

	public void clearHighlights() {
		highlights = new boolean[4][4];
		redraw();
	}

	public void addWord(String word, Player player) {
		words[player.ordinal()].add(word);
		redraw();
	}

	public void setScore(int score, Player player) {
		scores[player.ordinal()] = score;
		redraw();
	}

	/** empties the board, the highlights, the words and the scores for a new game. */
	public void clearBoard() {
		// clearHighlights comes last, so the one redraw it makes shows everything cleared.
		letters = new char[4][4];
		words[0].clear();
		words[1].clear();
		scores = new int[2];
		clearHighlights();
	}

	/** draws the board, the words and the scores on the front surface, then repaints. */
	private void redraw() {
		Graphics g = frontSurface.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getPreferredSize().width, getPreferredSize().height);
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				g.setColor(highlights[row][col] ? Color.ORANGE : Color.LIGHT_GRAY);
				// Each cell is inset 2 pixels a side, so a 60-pixel cell shows a 56-pixel square.
				g.fillRect(col * CELL + 2, row * CELL + 2, CELL - 4, CELL - 4);
				g.setColor(Color.BLACK);
				// Near the cell's centre. For example, column 1 puts the letter at x = 60 + 30 - 4
				// = 86.
				g.drawString(String.valueOf(letters[row][col]), col * CELL + CELL / 2 - 4, row * CELL + CELL / 2 + 5);
			}
		}
		for (Player player : Player.values()) {
			// The word columns start right of the board: x = 260 for HUMAN and 440 for COMPUTER.
			int x = 4 * CELL + 20 + player.ordinal() * 180;
			g.drawString(player + ": " + scores[player.ordinal()], x, 20);
			// The words sit 15 pixels apart, starting below the score line at y = 40.
			for (int i = 0; i < words[player.ordinal()].size(); i++) {
				g.drawString((String) words[player.ordinal()].get(i), x, 40 + i * 15);
			}
		}
		g.dispose();
		repaint();
	}

	/** starts the game: the word list from args[0], an optional input file from args[1]. */
	public static void main(String[] args) throws IOException {
		Dictionary dictionary = new Dictionary(args.length > 0 ? args[0] : "/usr/share/dict/words");
		Session session = new Session(args.length > 1 ? args[1] : null);
		new BoggleGUI(dictionary, session).start();
		// Drains the rest of the input file and prints its directives after the games.
		session.close();
		// The open window keeps the program alive, so it is ended here.
		System.exit(0);
	}
}
