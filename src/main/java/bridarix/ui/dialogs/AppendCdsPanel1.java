/*
 * Builds the CDS wizard's file page: genome picker, list path, delimiter and title options, and
 * the column numbers for name, begin, end, strand and COG. Every control starts from the wizard's
 * ColumnNo. Each column field gets a ColumnAction naming its column and the wizard's ColumnNo,
 * while the path and genome go to the wizard's shared holders. The Default button refills the
 * column fields from ColumnNo.defaultCdsColumnNo.
 */
package bridarix.ui.dialogs;

import static java.awt.GridBagConstraints.RELATIVE;
import static java.awt.GridBagConstraints.REMAINDER;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.ColumnAction;
import bridarix.control.DelimiterAction;
import bridarix.control.EditAction;
import bridarix.control.SelectionAction;
import bridarix.io.ColumnNo;
import bridarix.util.swing.JBiasIntEdit;

class AppendCdsPanel1
	extends MyLayoutPanel
{
	private JComboBox 		selector;
	private JTextField 		txtPath;
	private JButton 		btnBrowse;
	private JButton 		btnDefault;
	private JRadioButton 	btnTabbed;
	private JRadioButton 	btnSpaced;
	private JCheckBox  		btnHasTitle;
	private JCheckBox   	btnHasCog;
	private JBiasIntEdit    txtBegin, txtEnd, txtStrand, txtName, txtCog;

	public AppendCdsPanel1(
		AppendCdsWizard 	wizard,
		GridBagLayout		layout)
	{
		initGridBagLayout(layout);
		
		// Declared final so the anonymous listeners below can write to it.
		final ColumnNo  columnNo = wizard.getColumnNo();

		selector   		 = new JComboBox(wizard.getGenomeNames());
		txtPath    		 = new JTextField();
		btnBrowse  		 = new JButton("Browse");
		btnDefault 		 = new JButton("Default");
		btnTabbed		 = new JRadioButton("Tab", columnNo.delimiter == ColumnNo.TAB);
		btnSpaced		 = new JRadioButton("Space", columnNo.delimiter == ColumnNo.SPACE);
		btnHasTitle      = new JCheckBox("Has Title", columnNo.hasTitle);
		// A cog of -1 marks a list with no COG column, so the box starts checked only when a
		// column is set.
		btnHasCog        = new JCheckBox("Has COG", columnNo.cog != -1);
		
		txtBegin  		 = new JBiasIntEdit(columnNo.begin);
		txtEnd            = new JBiasIntEdit(columnNo.end);
		txtStrand         = new JBiasIntEdit(columnNo.strand);
		txtName    	     = new JBiasIntEdit(columnNo.name);
		txtCog  		 = new JBiasIntEdit(columnNo.cog);

		btnBrowse.addActionListener(
			new BrowseAction(
				txtPath));

		txtName.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.NAME, 
						  wizard.getColumnNo()));
		txtBegin.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.BEGIN, 
						  wizard.getColumnNo()));
		txtEnd.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.END, 
						  wizard.getColumnNo()));
		txtStrand.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.STRAND, 
						  wizard.getColumnNo()));
		txtCog.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.COG, 
						  wizard.getColumnNo()));
		// Toggling Has COG first runs DelimiterAction's own handling over the Tab, Space and title
		// boxes, then sets cog. When checked, cog becomes the COG field's number minus
		// ColumnAction.BIAS, so a field showing 4 gives 4 - BIAS; when unchecked, cog becomes -1.
		// A blank or non-numeric field makes parseInt throw NumberFormatException here.
		btnHasCog.addItemListener(new DelimiterAction(columnNo, btnTabbed, btnSpaced, btnHasTitle) {
			public void itemStateChanged(ItemEvent e) {
				super.itemStateChanged(e);
				columnNo.cog = btnHasCog.isSelected() ? Integer.parseInt(txtCog.getText()) - ColumnAction.BIAS : -1;
			}
		});
		// Default puts the default column numbers back into the fields, COG column included.
		btnDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ColumnNo d = ColumnNo.defaultCdsColumnNo();
				txtName.setValueToTextField(d.name + ColumnAction.BIAS);
				txtBegin.setValueToTextField(d.begin + ColumnAction.BIAS);
				txtEnd.setValueToTextField(d.end + ColumnAction.BIAS);
				txtStrand.setValueToTextField(d.strand + ColumnAction.BIAS);
				txtCog.setValueToTextField(d.cog + ColumnAction.BIAS);
				// The COG field is filled first, so if this call turns Has COG on, its listener
				// parses the new default. If the box was already checked, no item event fires, and
				// the COG value then reaches ColumnNo only through the field's ColumnAction.
				btnHasCog.setSelected(true);
			}
		});
		txtPath.getDocument().addDocumentListener(new EditAction(wizard.path()));
		// SelectionAction gets the wizard's genome index holder, and EditAction gets its list path
		// buffer.
		selector.addActionListener(new SelectionAction(wizard.id()));

		// The width arguments are GridBagConstraints values: REMAINDER ends a row, and RELATIVE
		// makes the path field the next-to-last cell so Browse sits at the row's end. The widths
		// of 2 pair each label with its field.
		addLabel("File Properties: ", REMAINDER);
		addComponent(selector, REMAINDER);addComponent(txtPath, RELATIVE); addComponent(btnBrowse, REMAINDER);
		
		addLabel("Delimiters: ", 2);
		addComponent(btnTabbed,2);addComponent(btnSpaced, 2);addComponent(btnHasTitle,REMAINDER);
        
        addLabel("Name", 2);addComponent(txtName, 2);
        addLabel("Strand", 2);addComponent(txtStrand, REMAINDER);
        addLabel("Begin", 2);addComponent(txtBegin, 2);
        addLabel("End", 2);addComponent(txtEnd, REMAINDER);
        addLabel("COG", 2);addComponent(txtCog, 2);addComponent(btnHasCog,2);
        addComponent(btnDefault,REMAINDER);
	}	
}
