package bridarix.ds;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that carries the text a tree cell renderer shows as its tooltip.
 */
public class ToolTipTreeNode extends DefaultMutableTreeNode {

	private String toolTip;

	public ToolTipTreeNode(Object userObject, String toolTip) {
		super(userObject);
		this.toolTip = toolTip;
	}

	public String getToolTip() {
		return toolTip;
	}

}
