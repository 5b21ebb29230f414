/*
 * Builds the CDS wizard's drawing page: radius and width edits, a line or polygon style, and one
 * of four fill sources, two of which come with a file path and a Browse button. Every control
 * starts from the wizard's Parameter and reports to it through a ParameterAction carrying one byte
 * code per control. Both path fields write into the wizard's second path buffer.
 */
package bridarix.ui.dialogs;

import static java.awt.GridBagConstraints.RELATIVE;
import static java.awt.GridBagConstraints.REMAINDER;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import bridarix.control.BrowseAction;
import bridarix.control.EditAction;
import bridarix.control.ParameterAction;
import bridarix.genome.Parameter;
import bridarix.util.swing.JTNumEdit;

class AppendCdsPanel2
	extends MyLayoutPanel
{
	private JTNumEdit 	txtRadius, txtWidth;
	private JTextField 	txtPath, txtPath2;
	private JButton 	btnBrowse, btnBrowse2;
	private JRadioButton btnLine, btnPolygon, btnOrder, btnColor, btnColorFile, btnCOG;

	public AppendCdsPanel2(
		AppendCdsWizard 	wizard,
		GridBagLayout		layout)
	{
		initGridBagLayout(layout);

		Parameter parameter = wizard.getParameter();

		// Both number edits start from the Parameter's current CDS radius and width.
		txtRadius  	  = new JTNumEdit(parameter.getCdsRadius());
		txtWidth  	  = new JTNumEdit(parameter.getCdsWidth());
		txtPath    	  = new JTextField("");
		txtPath2   	  = new JTextField("");
		btnBrowse  	  = new JButton("Browse");
		btnBrowse2 	  = new JButton("Browse");

		// CDS color modes: 1 specified color, 2 COG file, 3 by order, 4 color file
		btnLine	   	  = new JRadioButton("Line", parameter.isCdsLine());
		// The style is a boolean in the Parameter, so exactly one of Line and Polygon starts
		// selected.
		btnPolygon 	  = new JRadioButton("Polygon", !parameter.isCdsLine());
		// Each fill button starts selected when getCdsColor matches its mode. For example, 2
		// selects the COG button, and a value outside 1 to 4 leaves all four unselected.
		btnOrder   	  = new JRadioButton("By order", parameter.getCdsColor() == 3);
		btnColor  	  = new JRadioButton("Specify color", parameter.getCdsColor() == 1);
		btnColorFile  = new JRadioButton("Specify additional color file", parameter.getCdsColor() == 4);
		btnCOG   	  = new JRadioButton("Specify color by additional COG file", parameter.getCdsColor() == 2);

		// Two separate groups keep the style and the fill choice independent; within each group,
		// selecting one button clears the others.
		ButtonGroup group1 = new ButtonGroup();
		group1.add(btnLine);
		group1.add(btnPolygon);

		ButtonGroup group2 = new ButtonGroup();
		group2.add(btnOrder);
		group2.add(btnColor);
		group2.add(btnColorFile);
		group2.add(btnCOG);

		btnBrowse.addActionListener(new BrowseAction(txtPath));
		btnBrowse2.addActionListener(new BrowseAction(txtPath2));
		// The radius and width are passed to ParameterAction on every document change, not on a
		// later commit.
		txtRadius.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 40));
		txtWidth.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 39));
		// Either file is read after the list, as a colour file or as a COG file by the colour mode.
		txtPath.getDocument().addDocumentListener(new EditAction(wizard.path2()));
		txtPath2.getDocument().addDocumentListener(new EditAction(wizard.path2()));
				  
		// Item listeners fire for the newly selected button and for the one its group clears, so
		// each ParameterAction sees both changes.
		btnLine.addItemListener (new ParameterAction(parameter,
				  (byte) 15));
		btnPolygon.addItemListener (new ParameterAction(parameter,
				  (byte) 50));
		btnOrder.addItemListener (new ParameterAction(parameter,
				  (byte) 53));
		btnColor.addItemListener (new ParameterAction(parameter,
				  (byte) 51));
		btnColorFile.addItemListener (new ParameterAction(parameter,
				  (byte) 54));
		btnCOG.addItemListener (new ParameterAction(parameter,
				  (byte) 52));

		addLabel("Color, Style and Radius", REMAINDER);

		addLabel("Radius: ", 2); addComponent(txtRadius, 2); 
		addLabel("Width: ", 2);addComponent(txtWidth, REMAINDER); 

		addLabel("Draw CDS in: ", 2);
		addComponent(btnLine, 2);addComponent(btnPolygon, REMAINDER);

		addLabel("Which color should CDS be filled with: ", REMAINDER); 
		addComponent(btnOrder, REMAINDER);
		addComponent(btnColor, REMAINDER);
		// Each file field and its Browse button follow the radio button they belong to, on a row
		// of their own.
		addComponent(btnColorFile, REMAINDER);addComponent(txtPath,RELATIVE);addComponent(btnBrowse,REMAINDER);
		addComponent(btnCOG, REMAINDER);addComponent(txtPath2, RELATIVE); addComponent(btnBrowse2, REMAINDER);
	}	
}
