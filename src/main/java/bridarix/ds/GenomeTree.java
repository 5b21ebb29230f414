package bridarix.ds;

import javax.swing.tree.DefaultMutableTreeNode;

import bridarix.genome.Genome;

/**
 * Class for the genome tree in the 
 * tree tab
 */
public class GenomeTree {
	
	private DefaultMutableTreeNode root;
	private DefaultMutableTreeNode statistic;
	private DefaultMutableTreeNode cds;
	private DefaultMutableTreeNode rna;
	private DefaultMutableTreeNode pseudoGenes;
	private DefaultMutableTreeNode hotspots;
	private DefaultMutableTreeNode statisticGeneral;
	private DefaultMutableTreeNode statisticCDS;
	private DefaultMutableTreeNode statisticRNA;
	private DefaultMutableTreeNode statisticCodon;	
	/**
	 * Captions are padded with spaces to at least this many characters; longer captions are left
	 * unchanged.
	 */
	public static final int rootLength = 50;

	/**
	 * Constructs a genome tree using a node caption
	 * 
	 * @param name
	 * 			-- the node caption
	 * @param parentNode
	 * 			-- the parent tree node
	 */
	public GenomeTree(StringBuffer name, DefaultMutableTreeNode parentNode) {
		
		while (name.length() < rootLength) name.append(' ');
		// The padding is appended to the caller's StringBuffer, so the buffer passed in grows as
		// well.
		root = new DefaultMutableTreeNode(name.toString());
		statistic = new DefaultMutableTreeNode("Statistic ");
		cds = new DefaultMutableTreeNode("CDS ");
		rna = new DefaultMutableTreeNode("RNA ");
		pseudoGenes = new DefaultMutableTreeNode("Pseudo Genes ");
		hotspots = new DefaultMutableTreeNode("Hotspots ");
		statisticGeneral = new DefaultMutableTreeNode("General ");
		statisticCDS  = new DefaultMutableTreeNode("CDS Statistic ");
		statisticRNA = new DefaultMutableTreeNode("RNA Statistic ");
		statisticCodon = new DefaultMutableTreeNode("Codon Usage ");
		
		// The root goes under the parent before its sections, and the order of the adds below
		// fixes the order in which the sections are listed.
		parentNode.add(root);
		root.add(statistic);
		root.add(cds);
		root.add(rna);
		root.add(pseudoGenes);
		root.add(hotspots);		
		statistic.add(statisticGeneral);
		statistic.add(statisticCDS);
		statistic.add(statisticRNA);	
		statistic.add(statisticCodon);
	
	}
	
	/**
	 * Constructs a genome tree using
	 * an associated Genome object
	 * 
	 * @param genome
	 * 			-- the associated genome
	 * @param parentNode
	 * 			-- the parent tree node
	 */
	public GenomeTree(Genome genome, DefaultMutableTreeNode parentNode) {
		// The caption begins with "Genome <id+1>: ", and parseGenomeId depends on that layout.
		this(getGenomeCaption(genome), parentNode);
	}
	
	/**
	 * Adds a tree node to the 
	 * specified parent node
	 * 
	 * @param childNode
	 * 			-- the tree node to be added
	 * @param parentNode
	 * 			-- the parent tree node
	 */
	public void add(DefaultMutableTreeNode childNode, DefaultMutableTreeNode parentNode) {
		parentNode.add(childNode);
	}
	
	/**
	 * Sets (or re-sets) the caption for this genome tree
	 * 
	 * @param name
	 * 			-- the genome caption
	 */
	public void setRootCaption(StringBuffer name) {
		
		while (name.length() < rootLength) name.append(' ');
		// The caption is padded the same way as in the constructor, and again the caller's buffer
		// is changed.
		root.setUserObject(name.toString());
		
	}
	
	/**
	 * Clears the tree node that
	 * contains all feature information
	 */
	public void clearAll() {
		// Only the feature lists are emptied; the statistic nodes and their children stay in
		// place.
		cds.removeAllChildren();
		rna.removeAllChildren();
		pseudoGenes.removeAllChildren();
		hotspots.removeAllChildren();
	}
	
	/**
	 * Empties a tree node
	 */
	public void clear(DefaultMutableTreeNode parentNode) {
		parentNode.removeAllChildren();
	}
	
	public DefaultMutableTreeNode getRootNode() {
		return root;
	}
	
	public DefaultMutableTreeNode getStatisticNode() {
		return statistic;
	}
	
	public DefaultMutableTreeNode getCdsNode() {
		return cds;
	}
	
	public DefaultMutableTreeNode getRnaNode() {
		return rna;
	}
	
	public DefaultMutableTreeNode getPseudoGenesNode() {
		return pseudoGenes;
	}
	
	public DefaultMutableTreeNode getHotspotsNode() {
		return hotspots;
	}
	
	public DefaultMutableTreeNode getStatisticGeneralNode() {
		return statisticGeneral;
	}
	
	public DefaultMutableTreeNode getStatisticCDSNode() {
		return statisticCDS;
	}
	
	public DefaultMutableTreeNode getStatisticRNANode() {
		return statisticRNA;
	}
	
	/**
	 * Parses the genome ID from a root node
	 * 
	 * @param rootNode
	 * 			-- a genome's root node
	 * @return
	 * 			-- the genome ID
	 * @throws NumberFormatException
	 */
	public static int parseGenomeId(DefaultMutableTreeNode rootNode) throws NumberFormatException {		
		// The user object must be a String caption; any other type throws ClassCastException.
		return parseGenomeId((String) rootNode.getUserObject());
	}
	
	/**
	 * Parses the genome ID from
	 * a genome node's title
	 * 
	 * @param rootCaption
	 * 			-- a genome's root node caption
	 * @return
	 * 			-- the genome ID
	 * @throws NumberFormatException
	 */
	public static int parseGenomeId(String rootCaption) throws NumberFormatException {
		
		StringBuffer buf = new StringBuffer();
		char ch;
		
		// Index 7 skips the seven characters "Genome " written by getGenomeCaption, so a caption
		// without that prefix is parsed wrongly or fails.
		int i = 7;
		// Reading stops at the first non-digit, which is the ':' in a well-formed caption.
		while (Character.isDigit(ch = rootCaption.charAt(i++)))
			buf.append(ch);
		// Captions count ids from 1, so "Genome 3: x" gives 2; no digits after the prefix throws
		// NumberFormatException.
		return Integer.parseInt(buf.toString()) - 1;		
		
	}
	
	public static StringBuffer getGenomeCaption(Genome genome) {
		
		// For example, id 0 named "E" gives "Genome 1: E". Keep this in step with parseGenomeId.
		return new StringBuffer("Genome ").append(genome.getId() + 1).append(": ").append(genome.getName());		
		
	}

}
