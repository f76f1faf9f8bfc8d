/*
 * Plays Boggle games against small temporary word lists: one through a Session reading a temporary
 * input file, then a replaced System.in, with standard output captured as the transcript; one
 * reads the board drawn on the front surface; one drives BoggleGame alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BoggleGUITest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each test writes and loads its own word list.
	 */
	private Dictionary dictionary(String words) throws Exception {
		File file = folder.newFile();
		Files.writeString(file.toPath(), words);
		return new Dictionary(file.getPath());
	}

	@Test
	public void playsAGameFromAnInputFileThenTheKeyboard() throws Exception {
		File input = folder.newFile();
		Files.writeString(input.toPath(), "CATSDOGSRATEMICE\n# a comment\n#> seed 1\n"
			+ "dogs\ncat\ndogs\nxyzw\nzebra\nmice\n\n");
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream transcript = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(transcript, true));
			// Set before the Session is made, since its constructor wraps System.in; once the
			// input file runs out, this "n" answers "Play again?".
			System.setIn(new ByteArrayInputStream("n\n".getBytes()));
			Session session = new Session(input.getPath());
			// The comment and directive lines are skipped as answers; CAT is in the list yet fails
			// as too short, since check tests length first.
			new BoggleGUI(dictionary("cats\ndogs\nmice\nrate\nzebra\ncat\n"), session).run();
			session.close();
		} finally {
			System.setOut(out);
			System.setIn(in);
		}
		String text = transcript.toString();
		for (String expected : new String[] { "CATS\nDOGS\nRATE\nMICE\n", "DOGS: scores 1, your score: 1",
				"CAT: too short", "DOGS: found already", "XYZW: not a word", "ZEBRA: not on the board",
				"MICE: scores 1, your score: 2", "The computer's words: [CATS, RATE]\nThe computer's score: 2\n",
				"You win!", "[INPUT FILE EXHAUSTED!] " }) {
			assertTrue(text, text.contains(expected));
		}
		assertFalse(text, text.contains("a comment"));
		// Directives are reported by session.close after the game, so they end the transcript.
		assertTrue(text, text.endsWith("#> seed 1\n"));
	}

	@Test
	public void highlightsThePathOfAWordFound() throws Exception {
		BoggleGUI gui = new BoggleGUI(dictionary("dogs\n"), new Session(null));
		gui.game.newGame("CATSDOGSRATEMICE");
		assertTrue(gui.game.isOnBoard("DOGS"));
		BufferedImage image = (BufferedImage) gui.frontSurface;
		int cell = BoggleGUI.CELL;
		for (int col = 0; col < 4; col++) {
			// Offset 5 lands inside each cell's fill, which starts 2 pixels in; row 0 stays gray
			// while DOGS, the second row, is highlighted.
			assertNotEquals(image.getRGB(col * cell + 5, 5), image.getRGB(col * cell + 5, cell + 5));
		}
	}

	@Test
	public void rules() throws Exception {
		BoggleGame game = new BoggleGame(dictionary("abab\nabfe\nabc\nabcdhg\nefgh\n"), null);
		game.newGame("ABCDEFGHIJKLMNOP");
		assertFalse("a cell used twice", game.isOnBoard("ABAB"));
		assertTrue(game.isOnBoard("ABFE"));
		game.addHumanWord("abfe");
		game.solve();
		// The list leaves out ABFE, already the human's, ABC, too short, and ABAB.
		assertEquals("[ABCDHG, EFGH]", game.getComputerWords().toString());
		assertEquals(1, game.getHumanScore());
		assertEquals(3 + 1, game.getComputerScore());
		assertFalse(game.isHumanAhead());
	}
}
