package bridarix.io;

import java.io.BufferedReader;
import java.io.IOException;

import bridarix.Document;
import bridarix.genome.Genome;
import bridarix.ui.dialogs.TaskBar;

/**
 * This class provides functions for reading Genbank
 * formatted files.
 * 
 */
public class GenbankFile extends FlatFile {
	/**
	 * Bases per line in the ORIGIN block, matching the 60 counted per line in
	 * FlatFile.getSequence.
	 */
	public static final int LINE_CHARS = 60;

	/**
	 * Construct a <code>GenbankFile</code> object <br>
	 * with the given path and the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 */
	public GenbankFile(String path, Genome genome, Document doc) {
		super(path, genome, doc);
		// readFile runs its gene branch only for GENBANK. Each constructor sets this after
		// super().
		type = GENBANK;
	}

	/**
	 * Construct a <code>GenbankFile</code> object <br>
	 * with the given path and the corresponding <code>Genome</code> object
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
	public GenbankFile(String path, Genome genome, Document doc,
			TaskBar taskBar) {
		super(path, genome, doc, taskBar);
		type = GENBANK;
	}

	/**
	 * Construct a <code>GenbankFile</code> object <br>
	 * with the given path and the corresponding <code>Genome</code> object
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
	public GenbankFile(String path, String[] nextPath, String[] nextType,
			Genome genome,
			Document doc) {
		super(path, nextPath, nextType, genome, doc);
		type = GENBANK;
	}

	/**
	 * Construct a <code>GenbankFile</code> object <br>
	 * with the given path and the corresponding <code>Genome</code> object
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
	public GenbankFile(String path, String[] nextPath, String[] nextType,
			Genome genome,
			Document doc, TaskBar taskBar) {
		super(path, nextPath, nextType, genome, doc, taskBar);
		type = GENBANK;
	}

	/**
	 * The length is the third whitespace-separated token of the LOCUS line, so "LOCUS NC_000913
	 * 4641652 bp DNA" gives 4641652. Any earlier line throws on parsing or on a short split.
	 * readFile catches both, and with isEntry still set it tries the next line.
	 */
	@Override
	protected int getEntry(String text) {

		String[] tokens = text.split("\\s+");
		int size = Integer.parseInt(tokens[2]);
		isEntry = false;

		return size;
	}

	@Override
	protected String getAccession(String line) {
		// Cleared so that only the first accession line is used.
		isAccession = false;

		// "ACCESSION " is 10 characters. The rest, trimmed, is the name, and it keeps every
		// accession on the line.
		return line.substring(10, line.length()).trim();
	}

	@Override
	protected boolean isAccession(String line) {
		if (line.length() >= 10 && line.startsWith("ACCESSION"))
			return true;
		else
			return false;
	}

	@Override
	protected String getNewLine(BufferedReader br) throws IOException {
		// All flags are cleared so that they describe only this line. ORIGIN is tested first and
		// gene last, so a CDS, tRNA or rRNA line is never classed as gene.
		resetAll();
		String line = br.readLine();
		if (line == null) {
			isEOF = true;
			return line;
		}

		if (line.length() >= 6 && line.startsWith("ORIGIN")) {// origin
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
		if (line.indexOf("  gene  ") != -1) {// gene
			isGene = true;
			return line;
		}
		return line;
	}

	@Override
	protected String getSubLine(BufferedReader br) throws IOException {
		// Only qualifier flags are cleared. gene is tested first and sets isNextGene, which ends
		// the CDS and RNA qualifier loops and keeps the caller from reading past this line.
		resetFeature();
		String line = br.readLine();
		if (line == null) {
			isEOF = true;
			return line;
		}

		if (line.indexOf("  gene  ") != -1) {// gene
			isGene = true;
			isNextGene = true;
			return line;
		}
		if (line.length() >= 6 && line.startsWith("ORIGIN")) {// origin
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
		// A qualifier is named by the text between '/' and '='. Only the first match sets a flag.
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
