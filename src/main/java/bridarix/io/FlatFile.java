package bridarix.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import bridarix.Document;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.PseudoGene;
import bridarix.genome.Rna;
import bridarix.graphics.Palette;
import bridarix.ui.dialogs.TaskBar;
import bridarix.util.LocationParseException;
import bridarix.util.LocationParser;
import bridarix.util.Misc;

/**
 * This class provides functions for reading flat
 * formatted files.
 * 
 */
public abstract class FlatFile implements File, Runnable {

	/**
	 * The file path
	 */
	protected String path;
	/**
	 * The paths of the next open
	 */
	protected String[] nextPath;
	/**
	 * The types of the next open
	 */
	protected String[] nextType;
	/**
	 * <code>Genome</code> object
	 */
	protected Genome genome;
	/**
	 * Flag to indicate Genbank format
	 */
	public final static byte GENBANK = 1;
	/**
	 * Flag to indicate EMBL format
	 */
	public final static byte EMBL = 2;
	/**
	 * Current flat file type
	 */
	protected int type;
	/**
	 * The size of the genome
	 */
	protected int size;
	/**
	 * Half the size of the genome
	 */
	protected int halfSize;
	/**
	 * The progress index
	 */
	protected int progress;
	/**
	 * The step length
	 */
	protected int step;
	/**
	 * Flag to indicate end of file
	 */
	protected boolean isEOF = false;
	/**
	 * Flag to indicate accession
	 */
	protected boolean isAccession = true;
	/**
	 * Flag to indicate entry information
	 */
	protected boolean isEntry = true;
	/**
	 * Flag to indicate start of the sequence
	 */
	protected boolean isOrigin = false;
	/**
	 * Flag to indicate start of CDS
	 */
	protected boolean isCDS = false;
	/**
	 * Flag to indicate start of gene
	 */
	protected boolean isGene = false;
	/**
	 * Flag to indicate next gene
	 */
	protected boolean isNextGene = false;
	/**
	 * Flag to indicate start of tRNA
	 */
	protected boolean istRNA = false;
	/**
	 * Flag to indicate start of rRNA
	 */
	protected boolean isrRNA = false;
	/**
	 * Flag to indicate EC number start
	 */
	protected boolean isEcNumber = false;
	/**
	 * Flag to indicate locus tag start
	 */
	protected boolean isLocusTag = false;
	/**
	 * Flag to indicate function start
	 */
	protected boolean isFunction = false;
	/**
	 * Flag to indicate product start
	 */
	protected boolean isProduct = false;
	/**
	 * Flag to indicate pseudogene
	 */
	protected boolean isPseudo = false;
	/**
	 * Flag to indicate note start
	 */
	protected boolean isNote = false;
	/**
	 * Flag to indicate protein id start
	 */
	protected boolean isProteinId = false;
	/**
	 * Flag to indicate gene name start
	 */
	protected boolean isGeneName = false;
	/**
	 * Flag to indicate database reference start
	 */
	protected boolean isDbXref = false;
	/**
	 * Flag to indicate translation start
	 */
	protected boolean isTranslation = false;
	/**
	 * Task progress bar
	 */
	protected TaskBar taskBar;
	/**
	 * Flag to indicate if the file is read successfully
	 */
	protected boolean success = false;
	/**
	 * <code>Document</code> object
	 */
	protected Document doc;

	/**
	 * Construct a <code>Flatfile</code> object
	 */
	protected FlatFile() {
	}

	/**
	 * Construct a <code>Flatfile</code> object with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 */
	protected FlatFile(String path, Genome genome) {
		this();
		this.path = path;
		this.genome = genome;
	}

	/**
	 * Construct a <code>Flatfile</code> object with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 */
	protected FlatFile(String path, Genome genome, Document doc) {
		this(path, genome);
		this.doc = doc;
	}

	/**
	 * Construct a <code>Flatfile</code> object with the given path and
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
	protected FlatFile(String path, Genome genome, Document doc,
			TaskBar taskBar) {
		this(path, genome, doc);
		this.taskBar = taskBar;
	}

	/**
	 * Construct a <code>FlatFile</code> object with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param nextPath
	 *            the path of the next open
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 */
	protected FlatFile(String path, String[] nextPath, Genome genome,
			Document doc) {
		this(path, genome, doc);
		this.nextPath = nextPath;
	}

	/**
	 * Construct a <code>FlatFile</code> object with the given path and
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
	protected FlatFile(String path, String[] nextPath, String[] nextType,
			Genome genome,
			Document doc) {
		this(path, nextPath, genome, doc);
		this.nextType = nextType;
	}

	/**
	 * Construct a <code>FlatFile</code> object with the given path and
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
	protected FlatFile(String path, String[] nextPath, String[] nextType,
			Genome genome,
			Document doc, TaskBar taskBar) {
		this(path, nextPath, nextType, genome, doc);
		this.taskBar = taskBar;
	}

	/*
	 * Implements the functions of <code>Runnable</code> interface (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {

		// A bar is created only when none was given, and only that one is closed. Files in
		// nextPath are opened with the same bar before the views are refreshed.
		boolean createTaskBar = false;
		if (taskBar == null) {
			createTaskBar = true;
		}
		if (createTaskBar) {
			taskBar = new TaskBar("Reading Genbank File");
		}
		taskBar.run();
		if (readFile(path, genome)) {
			doc.addGenome(genome);
			if (nextPath != null) {
				doc.openFiles(nextPath, nextType, taskBar);
			}
			doc.updateAllViews();
		}
		if (createTaskBar) {
			taskBar.exit();
		}
	}

	/*
	 * Implements the functions of <code>File</code> interface (non-Javadoc)
	 * 
	 * @see bridarix.io.File#readFile(java.lang.String,
	 * bridarix.genome.Genome)
	 */
	@Override
	public boolean readFile(String path, Genome genome) {

		// taskBar must be set before this is called; run() makes one when it is null. isEOF,
		// isEntry and isAccession are not reset here, so each object parses one file: a second
		// call finds isEOF already true and skips the loop.
		halfSize = 0;
		progress = 0;
		size = 0;
		String name = null;
		StringBuffer seq = new StringBuffer();
		String line = null;
		try {
			FileInputStream fis = new FileInputStream(path);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			taskBar.run();

			while (!isEOF) {
				try {
					// When a qualifier loop stopped on the next feature line, that line is already
					// in line with its flag set, and reading again would skip the feature. A plain
					// gene line from getNewLine sets only isGene, so it is not in this list.
					if (!(isNextGene || isCDS || istRNA || isrRNA)) // keep the
																	// current
																	// line
																	// unchanged
						line = getNewLine(br);
					// Every line goes to getEntry until it clears isEntry, and nothing else is
					// parsed meanwhile. step is one percent of the size: 4641652 gives halfSize
					// 2320826 and step 46416. With size 0, both stay 0.
					if (isEntry) {
						size = getEntry(line);
						halfSize = size / 2;
						step = size / 100;
						continue;
					} else if (isAccession && isAccession(line)) {
						// getAccession clears isAccession, so the first accession line names the
						// genome and later ones are ignored.
						name = getAccession(line);
						taskBar.setLabel(new StringBuilder("Processing ").append(name).toString());
						continue;
					} else if (isGene) {// pseudo gene
						// The qualifier loop of a gene feature stops at the next feature key or the
						// sequence start.
						resetAll();
						PseudoGene gene = new PseudoGene();
						LocationParser.parseLocation(gene, getLocation(line));
						gene.setLongestRange();
						progressLocation(gene.getBegin());

						while (!(isOrigin || isNextGene || isCDS || istRNA || isrRNA)) {
							line = getSubLine(br);
							if (isLocusTag) {
								gene.setLocusTag(getFeature(line, br));
							} else if (isGeneName) {
								gene.setGeneName(getFeature(line, br));
							} else if (isDbXref) {
								gene.addDbXref(getFeature(line, br));
							}
						}
						// An empty locus tag is replaced by the gene name when one was read.
						if (gene.getLocusTag().equals("") && !gene.getGeneName().equals(""))
							gene.setLocusTag(gene.getGeneName());
						if (isPseudo) {
							genome.addPseudoGene(gene);
						}
					} else if (isCDS) {
						// This qualifier loop ends only at a gene line or the sequence start.
						resetAll();
						Cds gene = new Cds();
						LocationParser.parseLocation(gene, getLocation(line));
						gene.setLongestRange();
						// Flags features that begin past the midpoint. With size 1000, begin 501
						// is flagged and begin 500 is not; with size 0, any begin above 0 is
						// flagged.
						gene.setMoreThanHalf(gene.getBegin() > halfSize);
						while (!(isOrigin || isNextGene)) {
							line = getSubLine(br);
							if (isLocusTag)
								gene.setLocusTag(getFeature(line, br));
							else if (isDbXref) {
								gene.addDbXref(getFeature(line, br));
							} else if (isProduct) {
								gene.setProduct(getFeature(line, br));
							} else if (isGeneName) {
								gene.setGeneName(getFeature(line, br));
							} else if (isProteinId) {
								gene.setProteinId(getFeature(line, br));
							} else if (isEcNumber) {
								gene.setEcNumber(getFeature(line, br));
							} else if (isTranslation) {
								gene.setTranslation(getFeature(line, br));
							}
						}
						if (gene.getLocusTag().equals("") && !gene.getGeneName().equals(""))
							gene.setLocusTag(gene.getGeneName());
						// Ids are 1-based and consecutive per genome, so the first CDS gets 1. Its
						// colour is picked from the palette by that id.
						gene.setId(genome.getNumOfCds() + 1);
						gene.setColor(Palette.getByOrder(gene.getId()));
						genome.addCds(gene);

					} else if (istRNA || isrRNA) {
						Rna gene = new Rna(istRNA ? Rna.tRNA : Rna.rRNA);
						resetAll();
						// The whole line is parsed here because getLocation looks only for a CDS
						// or gene key.
						LocationParser.parseSimpleLocation(gene, line);
						gene.setMoreThanHalf(gene.getBegin() > halfSize);
						while (!(isOrigin || isNextGene)) {
							line = getSubLine(br);
							if (isLocusTag) {
								gene.setLocusTag(getFeature(line, br));
							} else if (isGeneName) {
								gene.setGeneName(getFeature(line, br));
							} else if (isProduct) {
								gene.setProduct(getFeature(line, br));
							}
						}
						if (gene.getLocusTag().equals("") && !gene.getGeneName().equals(""))
							gene.setLocusTag(gene.getGeneName());
						// RNA ids are counted separately from CDS ids.
						gene.setId(genome.getNumOfRna() + 1);
						genome.addRna(gene);
					}
					// getSequence reads up to the '//' line. The length from the entry line is
					// used unless it was 0, in which case the counted letters are used.
					if (isOrigin) {
						progress = 0;
						taskBar.stepBackToBegin();
						taskBar.setLabel("Reading sequence");
						getSequence(br, seq);
						resetAll();
						if (size > 0)
							genome.setSize(size);
						else
							genome.setSize(seq.toString().length());
						genome.setName(name);
						genome.setSequence(new Sequence(name, seq.toString()));
					}
				} catch (LocationParseException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
			br.close();
			fis.close();
			if (nextPath == null) taskBar.exit();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Get the next line based on the current line
	 * 
	 * @param br
	 *            a <code>BufferedReader</code> object
	 * @return the new line
	 * @throws IOException
	 *             occurs if the file cannot be read
	 */
	protected abstract String getNewLine(BufferedReader br) throws IOException;

	/**
	 * Get the next line based on the current line
	 * 
	 * @param br
	 *            a <code>BufferedReader</code> object
	 * @return the new line
	 * @throws IOException
	 *             occurs if the file cannot be read
	 */
	protected abstract String getSubLine(BufferedReader br) throws IOException;

	/**
	 * Check if the accession section is readed
	 * 
	 * @param line
	 *            the current line
	 * @return true if the accession section is readed or false
	 */
	protected abstract boolean isAccession(String line);

	/**
	 * Get the accession number
	 * 
	 * @param line
	 *            the current line
	 * @return the accession number
	 */
	protected abstract String getAccession(String line);

	/**
	 * Get the entry line
	 * 
	 * @param text
	 *            the current line
	 * @return the size of the current genome
	 */
	protected abstract int getEntry(String text);

	/**
	 * Get the keyword before the equals sign
	 * 
	 * @param text
	 *            the current line
	 * @return the keyword
	 */
	protected String getKeyword(String text) {
		// Returns the text between the first '/' and the first '=', so /locus_tag="b0001" gives
		// locus_tag. A line with no '=' gives an empty string.
		int begin = text.indexOf('/') + 1;
		int end = text.indexOf('=');
		if (begin == -1 || end == -1 || begin > end)
			return "";
		try {
			return text.substring(begin, end);
		} catch (IndexOutOfBoundsException e) {
			System.out.println(text);
			return "";
		}
	}

	/**
	 * Get the location information after the keywords
	 * 
	 * @param text
	 *            the current line
	 * @return the location information
	 */
	protected String getLocation(String text) {
		// Takes the location after a CDS key, or otherwise after a gene key. It runs up to the
		// last ')' or, if there is none, the last digit, so "CDS   complement(190..255)" gives
		// complement(190..255).
		int beginIndex = text.indexOf("CDS");
		int endIndex = text.lastIndexOf(')');
		if (endIndex == -1)
			endIndex = Misc.lastIndexOfDigit(text);
		if (beginIndex != -1)
			beginIndex = Misc.indexOfNotSpace(text, beginIndex + 3);
		else {
			beginIndex = text.indexOf("gene");
			beginIndex = Misc.indexOfNotSpace(text, beginIndex + 4);
		}
		return text.substring(beginIndex, endIndex + 1);
	}

	/**
	 * Get the feature in double quotes
	 * 
	 * @param text
	 *            the current line
	 * @param br
	 *            a <code>BufferedReader</code> object
	 * @return the feature in double quotes
	 * @throws IOException
	 *             occurs if the file cannot be read
	 * @throws IndexOutOfBoundsException
	 *             occurs if the line is malformed
	 */
	protected String getFeature(String text, BufferedReader br) throws IOException,
			IndexOutOfBoundsException {
		// Returns the text inside double quotes, and an empty string when there is no quote. When
		// the line holds only the opening quote, the value continues on the following lines, each
		// trimmed, until one has a quote. The pieces are joined without separators, so MKRIST
		// followed by TTITTT" gives MKRISTTTITTT.
		int begin = text.indexOf('\"') + 1;
		int end = text.lastIndexOf('\"');
		if (begin == -1 || end == -1)
			return "";

		if (begin == end + 1) {// \"content is in next line
			String line = br.readLine();
			end = line.lastIndexOf('\"');
			StringBuffer strMore = new StringBuffer(line.substring(0, end == -1 ? line.length()
					: end).trim());
			while (end == -1) {
				line = br.readLine();
				end = line.lastIndexOf('\"');
				strMore.append(line.substring(0, end == -1 ? line.length() : end).trim());
			}
			return text.substring(begin).concat(strMore.toString());
		} else
			return text.substring(begin, end);
	}

	/**
	 * Get the whole sequence from the file
	 * 
	 * @param br
	 *            a <code>BufferedReader</code> object
	 * @param seq
	 *            a <code>StringBuffer</code> object
	 * @throws IOException
	 *             occurs if the file cannot be read
	 */
	protected void getSequence(BufferedReader br, StringBuffer seq) throws IOException {
		// Reads to the '//' line or to the end of file, keeping letters only, so position numbers
		// and spaces drop out: "1 agctt ttcat" gives agcttttcat. Each line counts as 60 bases for
		// progress, whatever the type.
		char ch;
		String line;
		int location = 0;
		while ((line = br.readLine()) != null) {// read line by line
			if (line.length() >= 2 && "//".equals(line.substring(0, 2)))// end of entry
				break;
			for (int i = 0; i != line.length(); i++) { // trim number and white
														// space
				ch = line.charAt(i);
				if (Character.isLetter(ch))
					seq.append(ch);
			}
			switch (type) {
				case GENBANK:
					location += GenbankFile.LINE_CHARS;
					break;
				case EMBL:
					location += EMBLFile.LINE_CHARS;
					break;
				default:
					location += 60;
			}
			progressLocation(location);
		}

	}

	/**
	 * Reset all the flags
	 */
	protected void resetAll() {
		// Clears the feature and qualifier flags, and keeps isEOF, isEntry and isAccession.
		isOrigin = false;
		isCDS = false;
		isGene = false;
		isNextGene = false;
		istRNA = false;
		isrRNA = false;

		isEcNumber = false;
		isLocusTag = false;
		isFunction = false;
		isProduct = false;
		isPseudo = false;
		isNote = false;

		isProteinId = false;
		isGeneName = false;
		isDbXref = false;
		isTranslation = false;
	}

	/**
	 * Reset all the flags of features
	 */
	protected void resetFeature() {
		// Clears only the qualifier flags, and keeps isCDS, isGene, isOrigin and the other feature
		// flags.
		isEcNumber = false;
		isLocusTag = false;
		isFunction = false;
		isProduct = false;
		isPseudo = false;
		isNote = false;

		isProteinId = false;
		isGeneName = false;
		isDbXref = false;
		isTranslation = false;
	}

	/**
	 * Progress the reading status to the new location
	 * 
	 * @param location
	 *            the current location in the genome
	 */
	protected void progressLocation(int location) {
		// Moves at most one step per call, so a large jump in location still advances the bar by
		// one step. With step 46416 and progress 46416, location 100000 moves progress to 92832.
		// With step 0, every call past location 0 steps the bar.
		if (location > progress) {
			progress += step;
			taskBar.stepIt();
		}
	}
}
