package bridarix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.SwingUtilities;

import bridarix.ds.Pair;
import bridarix.genome.Genome;
import bridarix.genome.Parameter;
import bridarix.graphics.LinkedLine;
import bridarix.graphics.Palette;
import bridarix.io.EMBLFile;
import bridarix.io.FastaFile;
import bridarix.io.GenbankFile;
import bridarix.ui.dialogs.TaskBar;

/**
 * The data of a session that the views observe: the genomes in id order, the selection, the
 * settings, the linked lines and the comparison histories.
 */
public class Document extends Observable {

	/**
	 * Height between two genome planes in the stack.
	 */
	public static final float STACK_SPACING = 60;

	private ArrayList<Genome> genomes = new ArrayList<Genome>();
	/**
	 * The selected genome, -1 for none.
	 */
	private int id = -1;
	private Genome currentGenome;
	private Object currentNode;
	private Object[] currentNodes;
	private Parameter parameter = new Parameter();
	private Palette palette = new Palette();
	private ArrayList<LinkedLine> linkedLines = new ArrayList<LinkedLine>();
	private ArrayList<Pair<String, String>> orthologsHistory = new ArrayList<Pair<String, String>>();
	private ArrayList<Pair<String, String>> homologsHistory = new ArrayList<Pair<String, String>>();

	/**
	 * Gives the genome the next id, computes its data with the current parameter, stacks it under
	 * the others (the stack stays centred), gives every CDS of every genome one ortholog slot per
	 * genome and makes it current without selecting it.
	 */
	public void addGenome(Genome genome) {
		genome.setId(genomes.size());
		genome.compute(parameter);
		genomes.add(genome);
		int n = genomes.size();
		for (Genome g : genomes) {
			g.setYLevel(STACK_SPACING * ((n - 1) / 2f - g.getId()));
			g.setOrthologSlots(n);
		}
		currentGenome = genome;
	}

	/**
	 * Reads the files one after another on this thread, each with a new reader and a new genome
	 * chosen by its type (gb/gbk GenBank, embl/txt EMBL, fas/fasta FASTA, with or without a leading
	 * dot). The readers add the genomes and notify; a file that fails does not stop the rest.
	 */
	public void openFiles(String[] paths, String[] types, TaskBar taskBar) {
		if (paths == null)
			return;
		for (int i = 0; i < paths.length; i++) {
			String type = types[i].toLowerCase().replaceFirst("^\\.", "");
			Genome genome = new Genome();
			if (type.equals("gb") || type.equals("gbk"))
				new GenbankFile(paths[i], null, null, genome, this, taskBar).run();
			else if (type.equals("embl") || type.equals("txt"))
				new EMBLFile(paths[i], null, null, genome, this, taskBar).run();
			else if (type.equals("fas") || type.equals("fasta"))
				new FastaFile(paths[i], null, null, genome, this, taskBar).run();
		}
	}

	/**
	 * Empties the session; the caller then calls updateAllViews.
	 */
	public void clear() {
		genomes.clear();
		orthologsHistory.clear();
		homologsHistory.clear();
		linkedLines.clear();
		currentNode = null;
		currentNodes = null;
		currentGenome = null;
		id = -1;
	}

	/**
	 * Notifies the observers on the Swing event thread.
	 */
	public void updateAllViews() {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateAllViews();
				}
			});
			return;
		}
		setChanged();
		notifyObservers();
	}

	private static File getSettingsFile() {
		return new File(System.getProperty("user.home"), ".bridarix-settings");
	}

	public void saveSettings() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getSettingsFile()));
			out.writeObject(parameter);
			out.writeObject(palette);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the saved settings when they have auto load on; keeps the current ones otherwise, or
	 * when the file is missing or unreadable.
	 */
	public void loadSettings() {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(getSettingsFile()));
			try {
				Parameter savedParameter = (Parameter) in.readObject();
				Palette savedPalette = (Palette) in.readObject();
				if (savedParameter.isAutoLoadSettings()) {
					parameter.setParameter(savedParameter);
					palette.setPalette(savedPalette);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
		}
	}

	public ArrayList<Genome> getGenomes() {
		return genomes;
	}

	public Genome getGenomeById(int id) {
		return genomes.get(id);
	}

	public int getNumOfGenomes() {
		return genomes.size();
	}

	public int getId() {
		return id;
	}

	/**
	 * Selects a genome, which also becomes current; -1 selects none.
	 */
	public void setId(int id) {
		this.id = id;
		if (id >= 0)
			currentGenome = genomes.get(id);
	}

	/**
	 * The last selected or last added genome; null only while there are no genomes.
	 */
	public Genome getCurrentGenome() {
		return currentGenome;
	}

	/**
	 * Makes the genome current without changing the selection.
	 */
	public void setCurrentGenome(Genome genome) {
		currentGenome = genome;
	}

	public Object getCurrentNode() {
		return currentNode;
	}

	public void setCurrentNode(Object node) {
		currentNode = node;
	}

	/**
	 * A Cds[] when two CDS are chosen for alignment.
	 */
	public Object[] getCurrentNodes() {
		return currentNodes;
	}

	public void setCurrentNodes(Object[] nodes) {
		currentNodes = nodes;
	}

	public Parameter getParameter() {
		return parameter;
	}

	public Palette getPalette() {
		return palette;
	}

	public ArrayList<LinkedLine> getLinkedLines() {
		return linkedLines;
	}

	/**
	 * Records one BLAST import: the query and reference genome captions.
	 */
	public void addOrthologsHistory(Pair<String, String> pair) {
		orthologsHistory.add(pair);
	}

	public ArrayList<Pair<String, String>> getOrthologsHistory() {
		return orthologsHistory;
	}

	public void addHomologsHistory(Pair<String, String> pair) {
		homologsHistory.add(pair);
	}

	public ArrayList<Pair<String, String>> getHomologsHistory() {
		return homologsHistory;
	}
}
