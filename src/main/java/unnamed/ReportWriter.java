package unnamed;

import java.io.PrintWriter;

/**
 * Prints the reports whose level is at most its own.
 */
public class ReportWriter {
	private PrintWriter out;
	/** the highest level printed. */
	private int level;

	public ReportWriter(PrintWriter out, int level) {
		this.out = out;
		this.level = level;
	}

	/** prints the message as a line when its level is at most the writer's. */
	public void report(int level, String message) {
		// A writer at level 0 prints no level-1 report; a higher writer prints it.
		if (level <= this.level) {
			out.println(message);
		}
	}
}
