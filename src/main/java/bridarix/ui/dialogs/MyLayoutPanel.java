/*
 * Panel counterpart of the dialog helper: initGridBagLayout installs the layout and one
 * GridBagConstraints with fill BOTH, and each add method sets gridwidth on that object before
 * registering a child. An init call must come first, or the add methods meet null fields.
 */
package bridarix.ui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MyLayoutPanel extends JPanel {
	protected GridBagLayout gridBagLayout;
	protected GridBagConstraints gridBagConstraints;
	
	protected void initGridBagLayout(GridBagLayout layout) {
		gridBagLayout = layout;
		setLayout(layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
	}
	
	protected void initGridBagLayout(GridBagLayout layout, int anchor) {
		gridBagLayout = layout;
		setLayout(layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = anchor;
	}
	
	protected void addComponent(Component component, int gridwidth) {
		gridBagConstraints.gridwidth = gridwidth;
		gridBagLayout.setConstraints(component, gridBagConstraints);
		add(component);
	}
	
	/**
	 * The anchor written here stays in the shared constraints, so later two-argument calls keep
	 * it; GridBagLayout stores its own copy for each component, which lets one constraints object
	 * be reused.
	 */
	protected void addComponent(Component component, int gridwidth, int anchor) {
		gridBagConstraints.gridwidth = gridwidth;
		gridBagConstraints.anchor = anchor;
		gridBagLayout.setConstraints(component, gridBagConstraints);
		add(component);
	}
	
	protected void addLabel(String text, int gridwidth) {
		JLabel label = new JLabel(text);
		addComponent(label, gridwidth);
	}
	
	protected void addLabel(String text, int gridwidth, Dimension size) {
		JLabel label = new JLabel(text);
		label.setPreferredSize(size);
		addComponent(label, gridwidth);
	}
	
	protected void addLabel(String text, int gridwidth, int anchor) {
		JLabel label = new JLabel(text);
		addComponent(label, gridwidth, anchor);		
	}
}
