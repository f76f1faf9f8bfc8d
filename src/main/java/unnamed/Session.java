package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's console conversation: prompts and answers on standard output, answers taken
 * from an input file while it has lines, then from the keyboard.
 */
public class Session {
	/** the "#>" directive lines met in the input file. */
	List directives;
	/** the input file's lines, or none when there is no input file. */
	private InputLineReader input;
	/** the keyboard. */
	private BufferedReader keyboard;

	/** A null file leaves the keyboard alone to answer. */
	public Session(String inputFile) {
		directives = new ArrayList();
		// A null file name gives a reader with no lines.
		input = new InputLineReader(this, inputFile);
		keyboard = new BufferedReader(new InputStreamReader(System.in));
	}

	/** prints the text as given, with no newline added. */
	public void report(String text) {
		System.out.print(text);
		// Flushed so a prompt shows before the keyboard is read.
		System.out.flush();
	}

	/**
	 * Reports the prompt, then returns the input file's next line, echoed, or else a line from
	 * the keyboard; null at the end of input.
	 */
	public String readLine(String prompt) {
		report(prompt);
		// The line is only peeked, so the keyboard takes over once the file has no lines left.
		if (input.peekLine() != null) {
			String line = input.nextLine();
			// Echoed so the transcript shows the answer as if it were typed.
			report(line + "\n");
			return line;
		}
		try {
			return keyboard.readLine();
		} catch (IOException ex) {
			// A keyboard read failure counts as the end of input.
			return null;
		}
	}

	/** drains the input file, then reports each directive on a line of its own. */
	public void close() {
		// Drained first, so the directives in unread lines are reported too.
		input.readRemaining();
		for (String directive : (List<String>) directives) {
			report(directive + "\n");
		}
	}
}
