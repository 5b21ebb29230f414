package bridarix.util;

/**
 * AbstractSequenceFormatter provides defaults for the sequence formatters.
 * It only provides constants which are used in both formatters as default
 * structure for the sequence output.
 */
public abstract class AbstractSequenceFormatter {
	/**
	 * Number of characters per line which are displayed 
	 */
	public static final int LINE_CHARS 		= 60;
	/**
	 * How many character sequentially make up a segment
	 */
	public static final int SEGMENT_CHARS	= 10;

} // end AbstractSequenceFormatter
