/*
 * Builds the second page of the region-append wizard: radius and width fields, three exclusive
 * fill-colour choices, and a colour-file path with a Browse button. Each control starts from the
 * wizard's Parameter and gets a listener bound to that same Parameter. Edits to the path field go
 * to a listener that holds the wizard's path2 buffer, while getPath reads the field itself.
 */
package bridarix.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.EditAction;
import bridarix.control.ParameterAction;
import bridarix.control.SizeControl;
import bridarix.genome.Parameter;
import bridarix.util.swing.JTNumEdit;

class AppendRegionPanel2 extends JPanel {
	private JRadioButton btnOrder;
	private JRadioButton btnColor;
	private JRadioButton btnColorFile;
	private JTextField txtPath;
	private JButton btnBrowse;
	private JTNumEdit txtRadius;
	private JTNumEdit txtWidth;
	
	public AppendRegionPanel2(AppendRegionWizard appendRegionWizard){
		// Seven rows, one per child added below: title label, radius/width row, question label,
		// three radio buttons and the path row.
		this.setLayout(new GridLayout(7, 1));
		Parameter parameter=appendRegionWizard.getParameter();
		
		JPanel jp1=new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel jp2=new JPanel(new BorderLayout());
		txtRadius=new JTNumEdit(parameter.getRegionRadius());
		txtWidth=new JTNumEdit(parameter.getRegionWidth());
		txtPath=new JTextField("");
		txtRadius.setPreferredSize(SizeControl.editSize);
		txtWidth.setPreferredSize(SizeControl.editSize);
		btnBrowse=new JButton("Browse");
		// region color modes: 3 = by order, 1 = specified color, 4 = color file
		btnOrder=new JRadioButton("By order",parameter.getRegionColor()==3);
		btnColor=new JRadioButton("Specify color",parameter.getRegionColor()==1);
		// The stored mode chooses which button starts selected; if it is none of 3, 1 or 4, the
		// page opens with no colour button selected.
		btnColorFile=new JRadioButton("Specify additional color file",parameter.getRegionColor()==4);
		// The group makes the three choices exclusive, so picking one deselects the others.
		ButtonGroup bg=new ButtonGroup();
		bg.add(btnOrder);
		bg.add(btnColor);
		bg.add(btnColorFile);
		
		btnBrowse.addActionListener(new BrowseAction(txtPath));
		// The colour file is read after the list.
		txtPath.getDocument().addDocumentListener(new EditAction(appendRegionWizard.path2()));
		txtRadius.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 38));
		txtWidth.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 37));
		// These are item listeners, so each fires both when its button is selected and when the
		// group deselects it.
		btnOrder.addItemListener(new ParameterAction(parameter, (byte) 56));
		btnColor.addItemListener(new ParameterAction(parameter, (byte) 55));
		btnColorFile.addItemListener(new ParameterAction(parameter, (byte) 57));
		
		this.add(new JLabel("Color, Style and Radius"));
		jp1.add(new JLabel("Radius: "));
		jp1.add(txtRadius);
		jp1.add(new JLabel("Width: "));
		jp1.add(txtWidth);
		this.add(jp1);
		this.add(new JLabel("Which color should regions be filled with: "));
		this.add(btnOrder);
		this.add(btnColor);
		this.add(btnColorFile);
		
		// The path field takes the spare width in the centre, while Browse keeps its preferred
		// width on the east side.
		jp2.add(txtPath, BorderLayout.CENTER);
		jp2.add(btnBrowse, BorderLayout.EAST);
		this.add(jp2);
	}
	
	/**
	 * Reads the text field directly rather than the wizard's path2 buffer.
	 */
	public String getPath(){
		return txtPath.getText();
	}
}
