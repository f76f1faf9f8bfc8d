/*
 * Checks the converter on temporary files, the level filter of its report, the failure on a
 * missing source, and how Options splits the command line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConverterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns what the ReportWriter printed, so a test sees the directive report as a string.
	 */
	private String convert(File source, File target, int level) throws Exception {
		StringWriter report = new StringWriter();
		new Converter().convert(source.getPath(), target.getPath(), new ReportWriter(new PrintWriter(report), level));
		return report.toString();
	}

	@Test
	public void convertsAndReportsDirectivesFromLevelOne() throws Exception {
		File source = folder.newFile();
		File target = new File(folder.getRoot(), "out.txt");
		Files.writeString(source.toPath(), "one\n# comment\n#> directive\ntwo\nthree\n");
		assertEquals("#> directive" + System.lineSeparator(), convert(source, target, 1));
		// Only plain lines reach the target, each followed by the platform's line separator, the
		// last included.
		assertEquals(String.join(System.lineSeparator(), "one", "two", "three", ""), Files.readString(target.toPath()));
		// Directives are reported at level 1, so a level 0 writer prints nothing.
		assertEquals("", convert(source, target, 0));
	}

	@Test(expected = ConversionException.class)
	public void missingSourceFails() throws Exception {
		// convert catches the source reader's failure and rethrows it as a ConversionException.
		convert(new File(folder.getRoot(), "missing.txt"), new File(folder.getRoot(), "out.txt"), 1);
	}

	@Test
	public void parsesOptions() {
		Options options = new Options();
		assertTrue(options.parse(new String[] { "jlc", "-l", "2", "in", "out" }));
		assertTrue(options.hasLevel);
		assertEquals(2, options.level);
		assertEquals("in", options.source);
		assertEquals("out", options.target);
		assertTrue(options.parse(new String[] { "jlc", "in", "out" }));
		assertFalse(options.hasLevel);
		// Four arguments match neither the five-argument form with -l nor the three-argument form.
		assertFalse("no target", options.parse(new String[] { "jlc", "-l", "2", "in" }));
		assertFalse("no target", options.parse(new String[] { "jlc", "in" }));
	}
}
