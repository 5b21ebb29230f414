package bridarix.io;

import bridarix.Document;
import bridarix.genome.Genome;

/**
 * An abstract class refer to file which specify alignment of two genomes.
 */

public abstract class AlignmentFile implements Files {

	/**
	 * Codes for fileType. TAB and SPACE below are the values for delimiter.
	 */
	public final static byte BLAST_FILE = 1;
	public final static byte MUMMER_FILE = 2;
	public final static byte MAUVE_FILE = 3;
	
	/**
	 * The file type.
	 */
	protected byte fileType;
	
	/**
	 * Current line number.
	 */
	protected int lineNum = 0;
	
	/**
	 * Whether the file contains no delimiter.
	 */
	protected boolean noDelimiter = true;
	
	/**
	 * The first line number without enough delimiters, else 0.
	 */
	protected int notEnoughDelimiters = 0;
	
	/**
	 * The first line of which a number is not an integer, or cannot find the number in genome, else 0.  
	 */
	protected int illegalDigits = 0;
	
	// Possible delimiters.
	public final static byte TAB = 1;
	public final static byte SPACE = 2;
	
	/**
	 * The delimiter used in the file.
	 */
	protected byte delimiter = TAB;
		
	/**
	 * The pointer to the current document.
	 */
	protected Document doc;
	
	/**
	 * File name.
	 */
	protected String path;
	
	/**
	 * An array of two genomes related with the file.
	 */
	protected Genome[] genomes;
			
	
	/**
	 * Indicates after reading whether the file is valid.
	 */
	protected boolean success = false;
			

	/**
	 * Constructs an alignment file with the given path and an array of two genomes.
	 * @param path File name.
	 * @param genomes An array of two genomes related with the file.
	 */
	public AlignmentFile(String path, Genome[] genomes) {
		this.path = path;
		this.genomes = genomes;
	}	
	
	/**
	 * Constructs an alignment file with the given path, an array of two genomes,  and the given pointer to document.
	 * @param path File name.
	 * @param genomes An array of two genomes related with the file.
	 * @param doc The pointer to the current document.
	 */
	public AlignmentFile(String path, Genome[] genomes, Document doc) {
		this(path, genomes);
		this.doc = doc;
	}


	/**
	 * Splits the line to substrings with the set delimiter.
	 * @param line The line to be processed.
	 * @return Substrings.
	 */
	protected String[] splitLine(String line) {
		// An unknown delimiter yields an empty array. The "+" treats a run of delimiters as one,
		// so empty columns vanish and later columns shift left.
		if (delimiter == TAB)
			return line.split("\\t+");
		else
			if (delimiter == SPACE)
				return line.split("\\s+");
			else
				return new String[0];		
	}
	
	
	/**
	 * Checks if a line should be skipped.
	 * @param line The line to be processed.
	 * @param firstLine Line number before which all lines are skipped.
	 * @return True if the line should be skipped.
	 */
	protected boolean skipLine(String line, int firstLine) {
		// Lines numbered below firstLine are skipped, as are empty lines. A line holding only
		// whitespace is not skipped.
		if (lineNum < firstLine || line.equals(""))
			return true;
		return false;
	}
	
	
	/**
	 * After determining delimiter, make sure whether the line can still be processed. 
	 * @param line The line to be processed.
	 * @return Whether the line can be processed.
	 */
	protected boolean checkLine(String line) {
		// In TAB mode a line is usable only if it holds at least one tab.
		if (delimiter == TAB && line.indexOf('\t') == -1)
			return false;
		// In SPACE mode only a plain space counts, although splitLine splits on any whitespace, so
		// a line separated only by tabs is rejected here.
		if (delimiter == SPACE && line.indexOf(' ') == -1)
			return false;
		return true;
	}
}
