package unnamed;

/**
 * A conversion that could not read its source or write its target.
 */
public class ConversionException extends Exception {
	/**
	 * Keeps the underlying failure as the cause.
	 */
	public ConversionException(String message, Throwable cause) {
		super(message, cause);
	}
}
