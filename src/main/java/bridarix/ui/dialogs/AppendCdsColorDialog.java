/*
 * Asks for a genome, a tab-delimited text file and how that file is laid out. The constructor
 * builds three panels and links the path field and genome picker to the dialog's own StringBuffer
 * and MyInteger. showDialog shows the panels in a modal option dialog, and afterwards getPath,
 * getId, isByOrder and hasTitle read the answers.
 */
package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.EditAction;
import bridarix.control.MyFileFilter;
import bridarix.control.SelectionAction;
import bridarix.control.SizeControl;
import bridarix.ds.MyInteger;

public class AppendCdsColorDialog
	extends JOptionPane
{
	private JPanel 			panel1, panel2, panel3;
	private JComboBox 		selector;
	private JTextField 		txtPath;
	private JButton 		btnBrowse;
	private JRadioButton	btnOrder;
	private JRadioButton	btnLocusTag;
	private JRadioButton 	btnTab;
	private JRadioButton 	btnSpace;
	private JCheckBox  		btnHasTitle;

	private StringBuffer 	path;
	private MyInteger   	id;

	public AppendCdsColorDialog(
		String[] 		genomeNames)
	{
		path 	= new StringBuffer();

		// Starts at 0 to match the combo box, which selects the first name when the array is not
		// empty.
		id 	     = new MyInteger(0);

		panel1	  = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel2	  = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Three columns: the index row, the delimiter row, then the title box alone on the last
		// row.
		panel3    = new JPanel(new GridLayout(3,3));

		btnOrder	= new JRadioButton("Order");
		btnLocusTag = new JRadioButton("Locus tag");
		// Order and Locus tag share a group, so at most one can be chosen. Neither starts
		// selected, so isByOrder stays false until Order is clicked.
		ButtonGroup index = new ButtonGroup();
		index.add(btnOrder);
		index.add(btnLocusTag);
		// Tab and Space are in no group, so both or neither may be checked.
		btnTab		= new JRadioButton("Tab");
		btnSpace	= new JRadioButton("Space");

		selector   		 = new JComboBox(genomeNames);
		txtPath    		 = new JTextField();
		btnBrowse  		 = new JButton("Browse");
		btnHasTitle      = new JCheckBox("Has Title", true);

		selector.setPreferredSize(SizeControl.comboBoxSize);
		txtPath.setPreferredSize(SizeControl.txtFieldSize2);

		btnBrowse.addActionListener(
				new BrowseAction(
						txtPath,
						new MyFileFilter(new String[]{"txt"},"Tab-delimited files")));
		txtPath.getDocument().addDocumentListener(new EditAction(path));
		selector.addActionListener(new SelectionAction(id));

		panel1.add(new JLabel("Genome: "));
		panel1.add(selector);
		panel2.add(new JLabel("Path: "));
		panel2.add(txtPath);
		panel2.add(btnBrowse);

		panel3.add(new JLabel("Index by:  "));
		panel3.add(btnOrder);
		panel3.add(btnLocusTag);
		panel3.add(new JLabel("Delimiters: "));
		panel3.add(btnTab);
		panel3.add(btnSpace);
		panel3.add(btnHasTitle);
	}

	/**
	 * Calls JOptionPane's static showOptionDialog with no parent, so a new modal dialog shows the
	 * three panels as its message. It returns the index of the pressed button, 0 for OK and 1 for
	 * Cancel, or CLOSED_OPTION if the window is closed. The panels keep their state between calls.
	 */
	public int showDialog()
	{
		Object[] options = {"OK","Cancel"};
		return showOptionDialog(
			null,
			new Object[]{panel1, panel2, panel3},
			"Append GO information to CDS",
			OK_CANCEL_OPTION,
			PLAIN_MESSAGE,
			null,
			options,
			options[0]);
	}

	public String getPath() { return path.toString();}
	public int    getId() {return id.intValue();}
	/** Whether the list gives the CDS by order rather than by locus tag. */
	public boolean isByOrder() {return btnOrder.isSelected();}
	public boolean hasTitle() {return btnHasTitle.isSelected();}

}
