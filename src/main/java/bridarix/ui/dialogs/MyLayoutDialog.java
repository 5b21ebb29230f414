/*
 * Abstract dialog base that lays out its children on a GridBagLayout through one reused
 * GridBagConstraints object with fill set to BOTH. initGridBagLayout has to run before
 * addComponent or addLabel, because those read the layout and constraints fields it sets.
 */
package bridarix.ui.dialogs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;

public abstract class MyLayoutDialog extends JDialog {
	protected GridBagLayout layout;
	protected GridBagConstraints constraints;
	
	public MyLayoutDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}
	
	protected void initGridBagLayout(GridBagLayout layout) {
		this.layout = layout;
		this.setLayout(layout);
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
	}
	
	protected void addComponent(Component component, int gridwidth) {
		constraints.gridwidth = gridwidth;
		layout.setConstraints(component, constraints);
		add(component);
	}
	
	/**
	 * The gridheight set here stays in the shared constraints and applies to every later
	 * addComponent call until it is set again.
	 */
	protected void addComponent(Component component, int gridwidth, int gridheight) {
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		layout.setConstraints(component, constraints);
		add(component);
	}
	
	protected void addLabel(String text, int gridwidth) {
		JLabel label = new JLabel(text);
		addComponent(label, gridwidth);
	}

}
