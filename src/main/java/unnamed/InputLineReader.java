package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The <code>InputLineReader</code> is associated with a file
 * and returns its lines. An InputLineReader is normally reading
 * lines of commands from an input file to run them. 
 * The line reader skips comment lines, but records directives
 * in the parent session. If no file input is intended, then the
 * filename for the <code>InputLineReader</code> will be null,
 * which makes it return null immediately.
 */
public class InputLineReader {
	/** reader of the entire text file. */
	private BufferedReader reader;
	/** one-line lookahead. Tells if the file is exhausted. */
	private String currentLine;
	/** commands starting with this are comments, to be skipped. */
	private static final String COMMENT_PREFIX = "#";
	/** comments starting with this are directives for the session. */
	private static final String DIRECTIVE_PREFIX = "#>";
	/** session owning this line reader. */
	private Session owner;
	
	/**
	 * A null file leaves the reader null, so every read returns null straight away.
	 */
	public InputLineReader(Session owner, String inputFile) {
		this.owner = owner;
		try {
			currentLine = null;
			if (inputFile == null) {
				return;
			}
			reader = new BufferedReader(new FileReader(inputFile));
		} catch (IOException ex) {
			throw new RuntimeException("[NOT THE STUDENT'S FAULT!] Error while opening file: "
				+ inputFile, ex);
		}
	}

	public final String nextLine() {
		String line = peekLine();
		// Clearing the lookahead makes this call consume the line; peekLine alone leaves it in
		// place.
		currentLine = null;
		return line;
	}

	public final String peekLine() {
		if ((currentLine == null) && (reader != null)) {
			try {
				currentLine = reader.readLine();
				// Lines starting with "#" are skipped; those starting with "#>" are also recorded
				// as session directives.
				while (currentLine != null && isComment(currentLine)) {
					if (currentLine.startsWith(DIRECTIVE_PREFIX)) {
						owner.directives.add(currentLine);
					}
					currentLine = reader.readLine();
				}
				if (currentLine == null) {
					owner.report("[INPUT FILE EXHAUSTED!] ");
					// Dropping the reader makes later calls return null without reading again.
					reader.close();
					reader = null;
				}
			} catch (IOException ex) {
				throw new RuntimeException("[NOT THE STUDENT'S FAULT!] Error while reading file.", ex);
			}
		}
		return currentLine;
	}
	
	/** read next line from the file, skipping comments.
	    If the end of the file is encountered, the line becomes <code>null</code>.
	*/	
	private void advance() {
		if (reader == null) {
			return;
		}
		try {
			currentLine = reader.readLine();
			while (currentLine != null && isComment(currentLine)) {
				if (currentLine.startsWith(DIRECTIVE_PREFIX)) {
					owner.directives.add(currentLine);
				}
				currentLine = reader.readLine();
			}
			if (currentLine == null) {
				owner.report("[INPUT FILE EXHAUSTED!] ");
				reader.close();
				reader = null;
			}
		} catch (IOException ex) {
			throw new RuntimeException("[NOT THE STUDENT'S FAULT!] Error while reading file.", ex);
		}
	}

	/**
	 * Drains the rest of the file, keeping only its directives; all other lines are discarded.
	 */
	void readRemaining() {
		if (reader == null) {
			return;
		}
		try {
			currentLine = reader.readLine();
			while (currentLine != null) {
				if (currentLine.startsWith(DIRECTIVE_PREFIX)) {
					owner.directives.add(currentLine);
				}
				currentLine = reader.readLine();
			}
			reader.close();
			reader = null;
		} catch (IOException ex) {
			throw new RuntimeException("[NOT THE STUDENT'S FAULT!] Error while reading file.", ex);
		}

	}

	private static boolean isComment(String aLine) {
		return (aLine != null && aLine.startsWith(COMMENT_PREFIX));
	}

	public InputLineReader() {
		super();
	}

	/** starts the jlc converter. */
	public static void main(String[] args) {
		runConversion(args);
	}
	
	private static void runConversion(String[] args) {
		// next prepare parameters for the option class
		String[] realArgs = new String[args.length + 1];
		// The option parser receives the arguments shifted by one, with "jlc" in the first slot.
		realArgs[0] = "jlc";
		for (int i = 0; i < args.length; i++) {
			realArgs[i + 1] = args[i];
		}
		// now parse the options
		Options options = new Options();
		if (!options.parse(realArgs)) {
			System.exit(1);
		}

		// now that we know the target, we create the converter
		Converter converter = new Converter();

		// now create the output object with the right level
		int level = 0;
		// Without a level option, reporting uses level 0.
		if (options.hasLevel) {
			level = options.level;
		}
		ReportWriter reporter = new ReportWriter(new PrintWriter(System.out, true), level);

		// finally run the entire process
		try {
			converter.convert(options.source, options.target, reporter);
		} catch (ConversionException ex) {
			System.err.println("Convertion failure: " + ex);
		}
		System.exit(0);
	}
}
