/*
 * Gathers what is needed to append GO data to one genome's CDS: which genome, which file, whether
 * rows are matched by order or by locus tag, and whether the first line is a title. The path
 * field's EditAction is given a StringBuffer and the combo's SelectionAction a MyInteger. After
 * showDialog returns, the caller reads the choices through the getters, which read those holders
 * or the buttons' states.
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

/** Dialog to choose a tab-delimited file with GO information for a genome's CDS. */
public class AppendGoDialog extends JOptionPane {
	private JPanel panel1; // Genome
	private JPanel panel2; // Path
	private JPanel panel3; // File options
	
	private JComboBox selector;
	private JTextField txtPath;
	private JButton btnBrowse;
	private JRadioButton btnOrder;
	private JRadioButton btnLocusTag;
	private JRadioButton btnTab;
	private JRadioButton btnSpace;
	private JCheckBox btnHasTitle;
	
	/**
	 * Holds the path for getPath; it is the buffer given to the path field's EditAction, not a
	 * copy taken from txtPath.
	 */
	private StringBuffer path;
	private MyInteger id;
	
	public AppendGoDialog(String[] names) {
		super();
		
		path = new StringBuffer();
		// 0 mirrors the combo box's initial choice, its first genome name.
		id = new MyInteger(0);
		
		panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Rows fill left to right: the index label and buttons, then the delimiter label and
		// buttons, then Has Title by itself.
		panel3 = new JPanel(new GridLayout(3, 3));
		
		btnOrder = new JRadioButton("Order");
		btnLocusTag = new JRadioButton("Locus tag");
		// The group makes Order and Locus tag exclusive, but both start unselected, so isByOrder
		// answers false until Order is chosen.
		ButtonGroup index = new ButtonGroup();
		index.add(btnOrder);
		index.add(btnLocusTag);
		btnTab = new JRadioButton("Tab");
		btnSpace = new JRadioButton("Space");
		selector = new JComboBox(names);
		txtPath = new JTextField();
		btnBrowse = new JButton("Browse");
		btnHasTitle = new JCheckBox("Has Title", true);
		
		selector.setPreferredSize(SizeControl.comboBoxSize);
		txtPath.setPreferredSize(SizeControl.txtFieldSize2);
		
		btnBrowse.addActionListener(new BrowseAction(txtPath,
				new MyFileFilter(new String[] {"txt"}, "Tab-delimited files")));
		txtPath.getDocument().addDocumentListener(new EditAction(path));
		selector.addActionListener(new SelectionAction(id));
		
		panel1.add(new JLabel("Genome: "));
		panel1.add(selector);
		panel2.add(new JLabel("Path: "));
		panel2.add(txtPath);
		panel2.add(btnBrowse);
		panel3.add(new JLabel("Index by:  "));
		panel3.add(btnOrder); panel3.add(btnLocusTag);
		panel3.add(new JLabel("Delimiters: "));
		panel3.add(btnTab); panel3.add(btnSpace);
		panel3.add(btnHasTitle);
	}
	
	public int showDialog() {
		Object[] options = { "OK", "Cancel" };
		
		// The result is the option index: 0 for OK, 1 for Cancel, or CLOSED_OPTION on close.
		return showOptionDialog(null, 
				new Object[] { panel1, panel2, panel3 }, 
				"Append GO information to CDS",
				OK_CANCEL_OPTION, PLAIN_MESSAGE, null, options, options[0]);
	}
	
	public String getPath() { return path.toString(); }
	public int getId() { return id.intValue(); }
	/** Whether the list gives the CDS by order rather than by locus tag. */
	public boolean isByOrder() { return btnOrder.isSelected(); }
	/**
	 * Checked by default, so a file is taken to start with a title row unless the box is cleared.
	 */
	public boolean hasTitle() { return btnHasTitle.isSelected(); }
}
