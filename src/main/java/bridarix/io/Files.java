package bridarix.io;

import bridarix.genome.Genome;

/**
 * The interface <code>Files</code> provides the method readFile, which is used
 * to read multiple formatted files(e.g. genbank file) while one genome or more
 * can be extracted
 */
interface Files {

	/**
	 * Read files and extract genome
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            an array of <code>Genome</code> object
	 * @return true if at least one file has been read successfully or false
	 */
	public boolean readFile(String path, Genome[] genome);
}
