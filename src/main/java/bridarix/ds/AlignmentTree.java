/*
 * Builds a Swing tree for one alignment: a root labelled with the alignment name, and under it one
 * query-genome node per added pair, each holding its reference-genome node.
 */
package bridarix.ds;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Class for alignment tree in the 
 * tree tab
 */
public class AlignmentTree {
	
	private DefaultMutableTreeNode root;
	
	public AlignmentTree(String alignmentName) {
		root = new DefaultMutableTreeNode(alignmentName);
	}
	
	public DefaultMutableTreeNode getRootNode() {
		return root;
	}
	
	/**
	 * Each call adds a new query branch, even for names already added; the returned reference node
	 * is where callers attach further children.
	 */
	public DefaultMutableTreeNode add(Pair<String, String> names) {
		ToolTipTreeNode queryNode = new ToolTipTreeNode(names.getFirst(), "Query Genome ");
		ToolTipTreeNode referenceNode = new ToolTipTreeNode(names.getSecond(), "Reference Genome ");
		root.add(queryNode);
		queryNode.add(referenceNode);
		return referenceNode;
	}
	
}
