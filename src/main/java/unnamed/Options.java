package unnamed;

/**
 * The converter's command line: the program's name, an optional <code>-l LEVEL</code>, then
 * SOURCE and TARGET.
 */
public class Options {
	String source;
	String target;
	boolean hasLevel;
	int level;

	/** fills the options from the arguments, or prints the usage and returns false. */
	public boolean parse(String[] args) {
		// "-l" counts only when there are exactly five arguments.
		hasLevel = args.length == 5 && args[1].equals("-l");
		try {
			if (hasLevel) {
				level = Integer.parseInt(args[2]);
			}
		} catch (NumberFormatException ex) {
			// A level that is not a number makes the check below fail, because args[1] is still
			// "-l".
			hasLevel = false;
		}
		// For example, {"jlc", "-l", "2", "in"} has four arguments, so the usage is printed.
		if (args.length != (hasLevel ? 5 : 3) || args[1].equals("-l") != hasLevel) {
			System.err.println("usage: " + args[0] + " [-l level] source target");
			return false;
		}
		// Source and target are always the last two arguments.
		source = args[args.length - 2];
		target = args[args.length - 1];
		return true;
	}
}
