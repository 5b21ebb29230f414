/*
 * Builds the wizard's first page: query and reference genome pickers and a path field with a
 * Browse button, stacked in three left-aligned rows. The starting picks are read from the wizard.
 * Each control's listener is handed the holder that the matching wizard getter reads, so nothing
 * needs copying out when the page closes.
 */
package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.EditAction;
import bridarix.control.MyFileFilter;
import bridarix.control.SelectionAction;
import bridarix.control.SizeControl;

class AppendBlastPanel1
	extends JPanel
{
	private JComboBox selector1, selector2;
	private JTextField txtPath;
	private JButton 	btnBrowse;

	/**
	 *  Construct the file selection page
	 *  @param parent    owning wizard
	 */
	public AppendBlastPanel1(
		AppendBlastWizard 	parent)
	{
		setLayout(new GridLayout(3,1));
		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		selector1 = new JComboBox(parent.getGenomeNames());
		selector2 = new JComboBox(parent.getGenomeNames());
		txtPath  = new JTextField();
		btnBrowse = new JButton("Browse");

		// The initial picks come from the wizard and are 0 and 1 by default, so the name list
		// needs at least two entries or JComboBox rejects index 1. They are set before the
		// listeners are attached, so no selection event runs at build time.
		selector1.setSelectedIndex(parent.getId1());
		selector2.setSelectedIndex(parent.getId2());

		selector1.setPreferredSize(SizeControl.comboBoxSize);
		selector2.setPreferredSize(SizeControl.comboBoxSize);
		txtPath.setPreferredSize(SizeControl.txtFieldSize);

		btnBrowse.addActionListener(
			new BrowseAction(
				txtPath,
				new MyFileFilter(
					new String[]{"txt"},"BLAST Generated Files")));
		// EditAction gets the StringBuffer that getPath turns into a string, and each
		// SelectionAction gets the MyInteger behind getId1 or getId2.
		txtPath.getDocument().addDocumentListener(new EditAction(parent.path()));
		selector1.addActionListener(new SelectionAction(parent.id1()));
		selector2.addActionListener(new SelectionAction(parent.id2()));

		panel1.add(new JLabel("Query:     "));
		panel1.add(selector1);
		panel2.add(new JLabel("Reference: "));
		panel2.add(selector2);
		panel3.add(new JLabel("Path: "));
		panel3.add(txtPath);
		panel3.add(btnBrowse);

		add(panel1);
		add(panel2);
		add(panel3);
	}	
}
