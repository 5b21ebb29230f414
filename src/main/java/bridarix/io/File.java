package bridarix.io;

import bridarix.genome.Genome;

/**
 * The interface <code>File</code> provides the method readFile, which is used
 * to read one formatted(e.g. genbank file) while one genome or more
 * can be extracted
 */
interface File {

	/**
	 * Read the file and extract genome
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 * @return true if the file has been read successfully or false
	 */
	public boolean readFile(String path, Genome genome);
}
