package bridarix.io;

import java.io.BufferedReader;
import java.io.IOException;

import bridarix.Document;
import bridarix.genome.Genome;
import bridarix.ui.dialogs.TaskBar;

/**
 * This class provides functions for reading an
 * EMBL formatted file.
 * 
 */
public class EMBLFile extends FlatFile {
	/**
	 * Bases per sequence line. FlatFile.getSequence counts the same 60 per line when it moves the
	 * progress bar.
	 */
	public static final int LINE_CHARS = 60;

	/**
	 * Construct a <code>EMBLFile</code> object <br>
	 * with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 */
	public EMBLFile(String path, Genome genome, Document doc) {
		super(path, genome, doc);
		// readFile checks this type, and runs its gene branch only for GENBANK. All four
		// constructors set it after super().
		type = EMBL;
	}

	/**
	 * Construct a <code>EMBLFile</code> object <br>
	 * with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 * @param taskBar
	 *            the task progress bar
	 */
	public EMBLFile(String path, Genome genome, Document doc, TaskBar taskBar) {
		super(path, genome, doc, taskBar);
		type = EMBL;
	}

	/**
	 * Construct a <code>EMBLFile</code> object <br>
	 * with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param nextPath
	 *            the path of the next open
	 * @param nextType
	 *            the type of the next open
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 */
	public EMBLFile(String path, String[] nextPath, String[] nextType,
			Genome genome,
			Document doc) {
		super(path, nextPath, nextType, genome, doc);
		type = EMBL;
	}

	/**
	 * Construct a <code>EMBLFile</code> object <br>
	 * with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param nextPath
	 *            the path of the next open
	 * @param nextType
	 *            the type of the next open
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 * @param taskBar
	 *            the task progress bar
	 */
	public EMBLFile(String path, String[] nextPath, String[] nextType,
			Genome genome,
			Document doc, TaskBar taskBar) {
		super(path, nextPath, nextType, genome, doc, taskBar);
		type = EMBL;
	}

	/**
	 * Reads the sequence length from the ID line by walking back over digits, skipping the last
	 * four characters. For example, a line ending "4641652 BP." is read from length-5, collects
	 * "2561464" and reverses it to 4641652. A line not starting with "ID" leaves the buffer empty,
	 * so parsing fails and 0 is returned with isEntry still set, and the caller tries the next
	 * line.
	 */
	@Override
	protected int getEntry(String text) {
		StringBuffer buf = new StringBuffer();
		if (text.length() >= 2 && text.startsWith("ID")) {
			char ch;
			int offset = 5;
			if (text.length() < offset)
				return 0;
			while (Character.isDigit(ch = text.charAt(text.length()
					- offset++)))
				buf.append(ch);
			isEntry = false;
		}
		try {
			return Integer.valueOf(buf.reverse().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected String getAccession(String line) {
		// Cleared so that only the first AC line names the genome.
		isAccession = false;
		// Drops the two-letter code and its separator, and keeps the rest trimmed.
		return line.substring(3, line.length()).trim();
	}

	@Override
	protected boolean isAccession(String line) {
		if (line.length() >= 2 && line.startsWith("AC"))
			return true;
		else
			return false;
	}

	@Override
	protected String getNewLine(BufferedReader br) throws IOException {
		// Every flag is cleared first, so the flags describe only this line.
		resetAll();
		String line = br.readLine();
		if (line == null) {
			isEOF = true;
			return line;
		}

		// SQ is tested first, and the caller treats it as the start of the sequence block.
		if (line.length() >= 2 && line.startsWith("SQ")) {// origin
			isOrigin = true;
			return line;
		}
		// The key is matched with two spaces on each side, as in the feature-key column. gene is
		// tested last, so a line matching CDS, tRNA or rRNA is never classed as gene.
		if (line.indexOf("  CDS  ") != -1) {// CDS
			isCDS = true;
			return line;
		}
		if (line.indexOf("  tRNA  ") != -1) {// tRNA
			istRNA = true;
			return line;
		}
		if (line.indexOf("  rRNA  ") != -1) {// rRNA
			isrRNA = true;
			return line;
		}
		if (line.indexOf("  gene  ") != -1) {// gene
			isGene = true;
			return line;
		}
		return line;
	}

	@Override
	protected String getSubLine(BufferedReader br) throws IOException {
		// Only qualifier flags are cleared, so a feature flag set on an earlier line stays set
		// until the caller's resetAll.
		resetFeature();
		String line = br.readLine();
		if (line == null) {
			isEOF = true;
			return line;
		}

		// gene is tested first here and also sets isNextGene. That ends the qualifier loops in
		// readFile and stops the caller from reading past this line.
		if (line.indexOf("  gene  ") != -1) {// gene
			isGene = true;
			isNextGene = true;
			return line;
		}
		if (line.length() >= 2 && line.startsWith("SQ")) {// origin
			isOrigin = true;
			return line;
		}
		if (line.indexOf("  CDS  ") != -1) {// CDS
			isCDS = true;
			return line;
		}
		if (line.indexOf("  tRNA  ") != -1) {// tRNA
			istRNA = true;
			return line;
		}
		if (line.indexOf("  rRNA  ") != -1) {// rRNA
			isrRNA = true;
			return line;
		}
		// A qualifier is named by the text between '/' and '=', so /product="x" gives "product".
		// Only the first match sets a flag.
		String feature = getKeyword(line);
		if (feature.equals("db_xref")) {// db_xref
			isDbXref = true;
			return line;
		}
		if (feature.equals("product")) {// product
			isProduct = true;
			return line;
		}
		if (feature.equals("gene")) {// gene
			isGeneName = true;
			return line;
		}
		if (feature.equals("EC_number")) {// ec_number
			isEcNumber = true;
			return line;
		}
		if (feature.equals("function")) {// function
			isFunction = true;
			return line;
		}
		if (feature.equals("note")) {// note
			isNote = true;
			return line;
		}
		if (feature.equals("protein_id")) {// protein_id
			isProteinId = true;
			return line;
		}
		if (feature.equals("locus_tag")) {// locus_tag
			isLocusTag = true;
			return line;
		}
		if (feature.equals("pseudo")) {// pseudo
			isPseudo = true;
			return line;
		}
		if (feature.equals("translation")) {// translation
			isTranslation = true;
			return line;
		}
		return line;
	}
}
