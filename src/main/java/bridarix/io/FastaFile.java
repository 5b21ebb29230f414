package bridarix.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import bridarix.Document;
import bridarix.genome.Genome;
import bridarix.ui.dialogs.TaskBar;

/**
 * This class provides functions for reading a
 * FASTA formatted file.
 * 
 */
public class FastaFile implements File, Runnable {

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
	 * Flag to indicated if the file is read successfully
	 */
	protected boolean success = false;
	/**
	 * <code>Document</code> object
	 */
	protected Document doc;
	/**
	 * Task progress bar
	 */
	protected TaskBar taskBar;

	/**
	 * Construct a <code>FastaFile</code> object
	 */
	public FastaFile() {
	}

	/**
	 * Construct a <code>FastaFile</code> object with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 */
	private FastaFile(String path, Genome genome) {
		this();
		this.path = path;
		this.genome = genome;
	}

	/**
	 * Construct a <code>FastaFile</code> object with the given path and
	 * the corresponding <code>Genome</code> object
	 * 
	 * @param path
	 *            the file path
	 * @param genome
	 *            <code>Genome</code> object
	 * @param doc
	 *            <code>Document</code> object
	 */
	public FastaFile(String path, Genome genome, Document doc) {
		this(path, genome);
		this.doc = doc;
	}

	/**
	 * Construct a <code>FastaFile</code> object with the given path and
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
	public FastaFile(String path, Genome genome, Document doc, TaskBar taskBar) {
		this(path, genome, doc);
		this.taskBar = taskBar;
	}

	/**
	 * Construct a <code>FastaFile</code> object with the given path and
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
	private FastaFile(String path, String[] nextPath, Genome genome,
			Document doc) {
		this(path, genome, doc);
		this.nextPath = nextPath;
	}

	/**
	 * Construct a <code>FastaFile</code> object with the given path and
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
	public FastaFile(String path, String[] nextPath, String[] nextType,
			Genome genome,
			Document doc) {
		this(path, nextPath, genome, doc);
		this.nextType = nextType;
	}

	/**
	 * Construct a <code>FastaFile</code> object with the given path and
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
	public FastaFile(String path, String[] nextPath, String[] nextType,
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
	public void run() {
		// A task bar is created only when none was passed in, and only that one is closed at the
		// end. A bar supplied by the caller stays open.
		boolean createTaskBar = false;
		if (taskBar == null) {
			createTaskBar = true;
		}
		if (createTaskBar) {
			taskBar = new TaskBar("Reading FASTA File");
		}
		taskBar.run();
		// The genome is added and the views refreshed only after a successful read. nextPath is
		// not opened here.
		if (readFile(path, genome)) {
			doc.addGenome(genome);
			doc.updateAllViews();
		}
		if (createTaskBar) {
			taskBar.exit();
		}
	}

	/**
	 * A record is stored when the next '>' header or the end of file is reached, and only if it
	 * has a non-empty name and at least one letter. Returns false when no record was stored, after
	 * an error dialog, and also on IOException.
	 */
	public boolean readFile(String path, Genome genome) {
		String name = null;
		StringBuffer seq = new StringBuffer();
		ArrayList<Sequence> sequences = new ArrayList<>();
		String line = null;

		try {
			FileInputStream fis = new FileInputStream(path);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));

			while ((line = br.readLine()) != null) {// read line by line
				if (line.length() > 0 && line.charAt(0) == '>') {// fasta head
					if ((name != null && !name.equals("")) && seq.length() != 0) {// one
																					// sequence
																					// has
																					// been
																					// read
						sequences.add(new Sequence(name, seq.toString()));
						seq.setLength(0);
					}
					// The header text after '>' is kept whole as the name, description included.
					name = line.substring(1);
				} else {
					// Every non-header line goes through getSequence. A blank line adds nothing.
					getSequence(seq, line);
				}
			}
			if ((name != null && !name.equals("")) && seq.length() != 0) { // one
																			// sequence
																			// has
																			// been
																			// read
				sequences.add(new Sequence(name, seq.toString()));
			}
			if (sequences.size() == 0) {// empty file

				JOptionPane.showMessageDialog(null, "This file contains no sequence!", "Error",
						JOptionPane.ERROR_MESSAGE);
				br.close();
				return false;
			}

			// Only the first stored record becomes the genome, with its name and size.
			genome.setName(sequences.get(0).name);
			genome.setSize(sequences.get(0).getLength());
			genome.setSequence(sequences.get(0));

			br.close();
			fis.close();
			return true;

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Keeps letters only, so digits, spaces, gaps and stop marks are dropped. For example,
	 * "ACGT-N*" gives "ACGTN".
	 */
	protected void getSequence(StringBuffer seq, String line) {
		char ch;
		for (int i = 0; i != line.length(); i++) { // trim number and white space
			ch = line.charAt(i);
			if (Character.isLetter(ch))
				seq.append(ch);
		}
	}
}
