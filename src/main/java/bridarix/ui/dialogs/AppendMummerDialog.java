/*
 * Picks a query genome, a reference genome and an alignment file path. Each combo box gets its own
 * SelectionAction, given id1 or id2, and the path field's EditAction is given the path buffer.
 * After showDialog returns, the getters report the choices from those holders without touching the
 * widgets.
 */
package bridarix.ui.dialogs;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.EditAction;
import bridarix.control.MyFileFilter;
import bridarix.control.SelectionAction;
import bridarix.control.SizeControl;
import bridarix.ds.MyInteger;

/** Dialog to open a NUCmer generated alignment file. */
public class AppendMummerDialog extends JOptionPane {
	private JPanel panel1; // Query
	private JPanel panel2; // Reference
	private JPanel panel3; // Path
	
	private JComboBox selector1;
	private JComboBox selector2;
	private JTextField txtPath;
	private JButton btnBrowse;
	
	private StringBuffer path;
	private MyInteger id1;
	private MyInteger id2;
	
	public AppendMummerDialog(String[] names) {
		super();
		
		path = new StringBuffer();
		id1 = new MyInteger(0);
		// Query and reference start at different indexes, 0 and 1, so the default pair never names
		// one genome twice.
		id2 = new MyInteger(1);
		
		panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Three left-aligned rows, shown in order: query, reference and path.
		panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		selector1 = new JComboBox(names);
		selector2 = new JComboBox(names);
		// It starts on the second genome, as id2 does; the controller opens this dialog only with
		// two genomes or more.
		selector2.setSelectedIndex(id2.intValue());
		txtPath = new JTextField();
		btnBrowse = new JButton("Browse");
		
		selector1.setPreferredSize(SizeControl.comboBoxSize);
		selector2.setPreferredSize(SizeControl.comboBoxSize);
		txtPath.setPreferredSize(SizeControl.txtFieldSize2);
		
		// The browse filter offers .coords and .txt files.
		btnBrowse.addActionListener(new BrowseAction(txtPath,
				new MyFileFilter(new String[] {"coords", "txt"}, "NUCmer Generated Files")));
		// The path field and both combos are tied to path, id1 and id2, which getPath, getId1 and
		// getId2 read back.
		txtPath.getDocument().addDocumentListener(new EditAction(path));
		selector1.addActionListener(new SelectionAction(id1));
		selector2.addActionListener(new SelectionAction(id2));
		
		panel1.add(new JLabel("Query:     "));
		panel1.add(selector1);
		panel2.add(new JLabel("Reference: "));
		panel2.add(selector2);
		panel3.add(new JLabel("Path: "));
		panel3.add(txtPath);
		panel3.add(btnBrowse);
	}
	
	public int showDialog() {
		Object[] options = { "OK", "Cancel" };
		
		// Returns 0 for OK, 1 for Cancel, or CLOSED_OPTION if closed.
		return showOptionDialog(null, 
				new Object[] { panel1, panel2, panel3 }, 
				"Open MUMmer Alignment",
				OK_CANCEL_OPTION, PLAIN_MESSAGE, null, options, options[0]);
	}
	
	public String getPath() { return path.toString(); }
	public int getId1() { return id1.intValue(); }
	public int getId2() { return id2.intValue(); }
	/**
	 * Index 0 is the query and index 1 is the reference, the same order as getId1 and getId2.
	 */
	public int[] getIds() {
		return new int[] { id1.intValue(), id2.intValue() };
	}
}
