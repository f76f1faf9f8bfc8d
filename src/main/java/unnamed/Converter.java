package unnamed;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Converts an input file: its plain lines go to the target in order, its comments are dropped
 * and its directives are reported.
 */
public class Converter {
	/** writes the source's lines to the target, then reports each directive at level 1. */
	public void convert(String source, String target, ReportWriter reporter) throws ConversionException {
		// This session has no input file. Its list gathers the directives the reader meets in the
		// source.
		Session session = new Session(null);
		InputLineReader reader;
		try {
			reader = new InputLineReader(session, source);
		} catch (RuntimeException ex) {
			// A failure to open the source arrives as a RuntimeException; its cause is passed on.
			throw new ConversionException("cannot read " + source, ex.getCause());
		}
		// The writer is closed even when a write fails.
		try (Writer out = new FileWriter(target)) {
			for (String line = reader.nextLine(); line != null; line = reader.nextLine()) {
				// Lines end with the platform's separator, not with the source's own line ends.
				out.write(line + System.lineSeparator());
			}
		} catch (IOException ex) {
			throw new ConversionException("cannot write " + target, ex);
		}
		// Runs after every line is read, so every directive has been gathered.
		for (String directive : (List<String>) session.directives) {
			reporter.report(1, directive);
		}
	}
}
