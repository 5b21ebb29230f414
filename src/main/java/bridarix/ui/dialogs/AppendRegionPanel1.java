/*
 * Builds the first region wizard page, where the user picks a genome, a file, its delimiter and
 * title setting, and the columns holding begin, end, strand and ID. The controls feed state owned
 * by the wizard. The ColumnNo from getColumnNo is handed to the delimiter and column listeners and
 * changed by the two handlers below. The path and genome index go to the wizard's shared buffers.
 */
package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.ColumnAction;
import bridarix.control.DelimiterAction;
import bridarix.control.EditAction;
import bridarix.control.SelectionAction;
import bridarix.control.SizeControl;
import bridarix.io.ColumnNo;
import bridarix.util.swing.JBiasIntEdit;

class AppendRegionPanel1 extends JPanel {
	private JComboBox selector;
	private JTextField txtPath;
	private JButton btnBrowse;
	private JButton btnDefault;
	private JRadioButton btnTabbed;
	private JRadioButton btnSpaced;
	private JCheckBox btnHasTitle;
	private JCheckBox btnAutoID; // Auto generate IDs.
	private JBiasIntEdit txtBegin;
	private JBiasIntEdit txtEnd;
	private JBiasIntEdit txtStrand;
	private JBiasIntEdit txtID;
	
	public AppendRegionPanel1(AppendRegionWizard wizard) {
		// Seven rows: the heading label plus the six panels added at the end.
		setLayout(new GridLayout(7, 1));
		
		// Final so the anonymous listeners below can use it; it is the wizard's own object, so
		// changes made here are what the wizard's getColumnNo returns.
		final ColumnNo columnNo = wizard.getColumnNo();
		
		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel panel5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel panel6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		selector = new JComboBox(wizard.getGenomeNames());
		txtPath = new JTextField();
		btnBrowse = new JButton("Browse");
		btnDefault = new JButton("Default");
		// The delimiter and title controls start from the current ColumnNo values, so the page
		// reflects the wizard's defaults.
		btnTabbed = new JRadioButton("Tab", columnNo.delimiter == ColumnNo.TAB);
		btnSpaced = new JRadioButton("Space", columnNo.delimiter == ColumnNo.SPACE);
		btnHasTitle = new JCheckBox("Has Title", columnNo.hasTitle);
		btnAutoID = new JCheckBox("Auto Generate ID");
		
		txtBegin = new JBiasIntEdit(columnNo.begin);
		txtEnd = new JBiasIntEdit(columnNo.end);
		txtStrand = new JBiasIntEdit(columnNo.strand);
		txtID = new JBiasIntEdit(columnNo.id);
		
		btnBrowse.addActionListener(new BrowseAction(txtPath));
		// Not stored in a field; the object is created only for what its constructor attaches to
		// the three buttons.
		new DelimiterAction(columnNo, btnTabbed, btnSpaced, btnHasTitle);
		txtBegin.getDocument().addDocumentListener(new ColumnAction(ColumnNo.BEGIN, columnNo));
		txtEnd.getDocument().addDocumentListener(new ColumnAction(ColumnNo.END, columnNo));
		txtStrand.getDocument().addDocumentListener(new ColumnAction(ColumnNo.STRAND, columnNo));
		txtID.getDocument().addDocumentListener(new ColumnAction(ColumnNo.ID, columnNo));
		// Auto Generate ID numbers the regions by line (no ID column); unchecked, the ID field's
		// column counts again.
		btnAutoID.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// When checked, stores -1 as the ID column. When unchecked, parses txtID and
				// subtracts ColumnAction.BIAS, the reverse of the + BIAS used when filling the
				// fields, and throws NumberFormatException if the field is empty or not a number.
				columnNo.id = btnAutoID.isSelected() ? -1 : Integer.parseInt(txtID.getText()) - ColumnAction.BIAS;
			}
		});
		// Default puts the default column numbers back into the fields, ID column included.
		btnDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the fields are written here, not columnNo, so the new values reach columnNo
				// only through the fields' own listeners.
				ColumnNo d = ColumnNo.defaultRegionColumnNo();
				txtBegin.setValueToTextField(d.begin + ColumnAction.BIAS);
				txtEnd.setValueToTextField(d.end + ColumnAction.BIAS);
				txtStrand.setValueToTextField(d.strand + ColumnAction.BIAS);
				txtID.setValueToTextField(d.id + ColumnAction.BIAS);
				// txtID is reset first, so if the box was checked, the item listener fired by
				// clearing it parses the default ID; if the box was already clear, no event fires.
				btnAutoID.setSelected(false);
			}
		});
		txtPath.getDocument().addDocumentListener(new EditAction(wizard.path()));
		selector.addActionListener(new SelectionAction(wizard.id()));
		
		selector.setPreferredSize(SizeControl.comboBoxSize);
		txtPath.setPreferredSize(SizeControl.txtFieldSize);
		txtBegin.setPreferredSize(SizeControl.editSize);
		txtEnd.setPreferredSize(SizeControl.editSize);
		txtStrand.setPreferredSize(SizeControl.editSize);
		txtID.setPreferredSize(SizeControl.editSize);
		
		this.add(new JLabel("File Properties: "));
		panel1.add(new JLabel("Genome: ")); panel1.add(selector);
		panel2.add(txtPath); panel2.add(btnBrowse);
		panel3.add(new JLabel("Delimiters: "));
		panel3.add(btnTabbed); panel3.add(btnSpaced); panel3.add(btnHasTitle);
		panel4.add(new JLabel("Begin  ")); panel4.add(txtBegin);
		panel4.add(new JLabel("End    ")); panel4.add(txtEnd);
		panel5.add(new JLabel("ID     ")); panel5.add(txtID);
		panel5.add(new JLabel("Strand ")); panel5.add(txtStrand);
		panel6.add(btnAutoID);
		panel6.add(btnDefault);
		this.add(panel1); this.add(panel2); this.add(panel3);
		this.add(panel4); this.add(panel5); this.add(panel6);
	}
	
	/**
	 * Reads txtPath directly rather than the wizard's path buffer.
	 */
	public String getPath() { return txtPath.getText(); }
}
