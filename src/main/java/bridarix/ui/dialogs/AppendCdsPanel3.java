/*
 * Builds the CDS wizard's annotation page and wires it to the ColumnNo from getAttribColumnNo and
 * to the wizard's key, source and third path holders. Column fields reach ColumnAction only when
 * edited, so any column left untouched keeps the value the ColumnNo already holds. The three
 * source buttons collapse into one number held by the wizard.
 */
package bridarix.ui.dialogs;

import static java.awt.GridBagConstraints.RELATIVE;
import static java.awt.GridBagConstraints.REMAINDER;

import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.ColumnAction;
import bridarix.control.EditAction;
import bridarix.control.SelectionAction;
import bridarix.ds.MyInteger;
import bridarix.io.ColumnNo;

/**
 * Annotation page. It sets the index key and the column numbers for name, product, note, function,
 * cross-refs, protein ID and translation, each passed to ColumnAction as it is typed, and where
 * the annotations come from: an additional file, the list of the first page, or nowhere.
 */
class AppendCdsPanel3
	extends MyLayoutPanel
{
	private JComboBox 		indexBy;
	private JTextField 		txtName, txtProduct, txtNote, txtFunction, txtDbXref;
	private JTextField      txtProteinID, txtTranslation;
	private JTextField 		txtPath;
	private JButton 		btnBrowse;
	private JRadioButton 	btnFile, btnAddFile, btnNone;

	public AppendCdsPanel3(
		AppendCdsWizard 	wizard,
		GridBagLayout 		layout)
	{
		initGridBagLayout(layout);

		// Selection index 0 is Locus_tag and 1 is ID, and SelectionAction passes that index to the
		// wizard's key holder.
		indexBy = new JComboBox(new String[]{"Locus_tag","ID"});
		txtName         = new JTextField("");
		txtProduct      = new JTextField("");
		txtNote         = new JTextField("");
		txtFunction		= new JTextField("");
		txtDbXref		= new JTextField("");
		txtProteinID    = new JTextField("");
		txtTranslation  = new JTextField("");
		btnBrowse	    = new JButton("Browse");
		txtPath			= new JTextField("");

		// Every field starts empty, and each ColumnAction gets the ColumnNo from getAttribColumnNo
		// rather than from getColumnNo.
		txtName.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.NAME, 
						wizard.getAttribColumnNo()));
		// The Index field above uses the name column, as the Name field on the file
		// page does.
		txtProduct.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.PRODUCT, 
						wizard.getAttribColumnNo()));
		txtFunction.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.FUNCTION, 
						wizard.getAttribColumnNo()));
		txtProteinID.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.PROTEIN_ID, 
						wizard.getAttribColumnNo()));
		txtNote.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.NOTE, 
						wizard.getAttribColumnNo()));
		txtDbXref.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.DB_XREF, 
						wizard.getAttribColumnNo()));
		txtTranslation.getDocument().addDocumentListener(
				new ColumnAction(ColumnNo.TRANSLATION, 
						wizard.getAttribColumnNo()));

		btnFile = new JRadioButton("Included in previous list");
		btnAddFile = new JRadioButton("Specify additional file"); 
		// None is selected here, before any listener is attached, so no event fires for it and
		// source keeps the wizard's starting value until one of the three buttons is clicked.
		btnNone  = new JRadioButton("btnNone", true);

		ButtonGroup group = new ButtonGroup();
		group.add(btnAddFile);
		group.add(btnFile);
		group.add(btnNone);
		// The listener works the code out from all three buttons instead of reading the event: 1
		// for an additional file, 2 for the previous list, 0 for none. A switch fires one event
		// for the cleared button and one for the new one, and the last run sees the final state;
		// choosing Included in previous list ends with 2.
		final MyInteger source = wizard.source();
		ItemListener sourceAction = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				source.setValue(btnAddFile.isSelected() ? 1 : btnFile.isSelected() ? 2 : 0);
			}
		};
		btnAddFile.addItemListener(sourceAction);
		btnFile.addItemListener(sourceAction);
		btnNone.addItemListener(sourceAction);
		// The index choice updates the wizard's key holder through SelectionAction.
		indexBy.addActionListener(new SelectionAction(wizard.key()));
		btnBrowse.addActionListener(new BrowseAction(txtPath));
		// This path goes to the wizard's third buffer, separate from the buffers that the list
		// path and the colour or COG file paths use.
		txtPath.getDocument().addDocumentListener(new EditAction(wizard.path3()));

		addLabel("Add Annotations", REMAINDER);

		addLabel("Index by ", 2);
		addComponent(indexBy, 2);
		addLabel("Index", 2);
		addComponent(txtName, REMAINDER);
		addLabel("Product", 2);
		addComponent(txtProduct, 2);
		addLabel("Note", 2);
		addComponent(txtNote, REMAINDER);
		addLabel("Function", 2);
		addComponent(txtFunction, 2);
		addLabel("DB Xref", 2);
		addComponent(txtDbXref, REMAINDER);
		addLabel("Protein ID", 2);
		addComponent(txtProteinID, 2);
		addLabel("Translation", 2);
		addComponent(txtTranslation, REMAINDER);
		addComponent(btnAddFile, REMAINDER);addComponent(txtPath, RELATIVE);addComponent(btnBrowse, REMAINDER);
		addComponent(btnFile, REMAINDER);
		addComponent(btnNone, REMAINDER);
	}	
}
