/*
 * Builds an alignment options panel in two halves. The left half is a spring grid holding the
 * scoring matrix, the gap penalties and paths for blastall, formatdb and MUMmer. The right half is
 * a grid-bag block of ten colour pickers, one for each 10% identity band. Matrix, penalty and path
 * fields start from the Parameter, and pickers start from the Palette. Each control then gets a
 * listener bound to the same object. Those listeners carry their own identifier and are attached
 * only after the initial values are set.
 */
package bridarix.ui.dialogs;

import static java.awt.GridBagConstraints.REMAINDER;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import bridarix.control.BrowseAction;
import bridarix.control.BrowseEnsureAction;
import bridarix.control.PaletteAction;
import bridarix.control.ParameterAction;
import bridarix.control.SizeControl;
import bridarix.genome.Parameter;
import bridarix.graphics.Palette;
import bridarix.util.swing.ColorComboRenderer;
import bridarix.util.swing.JTNumEdit;
import bridarix.util.swing.PercentLayout;
import bridarix.util.swing.SpringUtilities;

class BlastOptionPane extends JPanel {
	private JComboBox cbP100_90;
	private JComboBox cbP90_80;
	private JComboBox cbP80_70;
	private JComboBox cbP70_60;
	private JComboBox cbP60_50;
	private JComboBox cbP50_40;
	private JComboBox cbP40_30;
	private JComboBox cbP30_20;
	private JComboBox cbP20_10;
	private JComboBox cbP10_0;
	private JComboBox cbMatrix;
	private JTNumEdit txtOpenGapPenalty;
	private JTNumEdit txtExtendGapPenalty;
	private JTextField txtBlastallPath;
	private JTextField txtFormatdbPath;
	private JTextField txtMummerPath;
	private JButton btnBrowse;
	private JButton btnBrowse2;
	private JButton btnBrowse3;
	
	public BlastOptionPane(GridBagLayout gridBagLayout, Parameter parameter, Palette palette) {
		// The two halves, p1 and p2, are added as its children at the end of the constructor.
		this.setLayout(new PercentLayout(1,2));
		
		JPanel p1=new JPanel();
		MyLayoutPanel p2=new MyLayoutPanel();
		
		p1.setLayout(new SpringLayout());
		// p2 is laid out with the GridBagLayout passed in by the caller.
		p2.initGridBagLayout(gridBagLayout);
		
		// One renderer instance draws every colour picker.
		ColorComboRenderer ccr=new ColorComboRenderer();
		Dimension colorSize=new Dimension(80, 20);
		
		cbMatrix=new JComboBox(Parameter.MATRICES);
		txtOpenGapPenalty=new JTNumEdit(parameter.getOpenGapPenalty());
		txtExtendGapPenalty=new JTNumEdit(parameter.getExtendGapPenalty());
		txtBlastallPath=new JTextField(parameter.getBlastallPath());
		txtFormatdbPath=new JTextField(parameter.getFormatdbPath());
		txtMummerPath=new JTextField(parameter.getMummerProgramPath());
		btnBrowse=new JButton("Browse");
		btnBrowse2=new JButton("Browse");
		btnBrowse3=new JButton("Browse");
		
		// Each combo wraps its array in its own model, so the ten pickers keep separate
		// selections.
		cbP100_90 = new JComboBox(Palette.getColors());
		cbP90_80 = new JComboBox(Palette.getColors());
		cbP80_70 = new JComboBox(Palette.getColors());
		cbP70_60 = new JComboBox(Palette.getColors());
		cbP60_50 = new JComboBox(Palette.getColors());
		cbP50_40 = new JComboBox(Palette.getColors());
		cbP40_30 = new JComboBox(Palette.getColors());
		cbP30_20 = new JComboBox(Palette.getColors());
		cbP20_10 = new JComboBox(Palette.getColors());
		cbP10_0 = new JComboBox(Palette.getColors());

		cbP100_90.setRenderer(ccr);
		cbP90_80.setRenderer(ccr);
		cbP80_70.setRenderer(ccr);
		cbP70_60.setRenderer(ccr);
		cbP60_50.setRenderer(ccr);
		cbP50_40.setRenderer(ccr);
		cbP40_30.setRenderer(ccr);
		cbP30_20.setRenderer(ccr);
		cbP20_10.setRenderer(ccr);
		cbP10_0.setRenderer(ccr);
		
		cbP100_90.setPreferredSize(colorSize);
		cbP90_80.setPreferredSize(colorSize);
		cbP80_70.setPreferredSize(colorSize);
		cbP70_60.setPreferredSize(colorSize);
		cbP60_50.setPreferredSize(colorSize);
		cbP50_40.setPreferredSize(colorSize);
		cbP40_30.setPreferredSize(colorSize);
		cbP30_20.setPreferredSize(colorSize);
		cbP20_10.setPreferredSize(colorSize);
		cbP10_0.setPreferredSize(colorSize);
		
		cbMatrix.setPreferredSize(SizeControl.comboBoxSize2);
		txtOpenGapPenalty.setPreferredSize(SizeControl.editSize);
		txtExtendGapPenalty.setPreferredSize(SizeControl.editSize);
		txtBlastallPath.setPreferredSize(SizeControl.txtFieldSize);
		
		// These eighteen components fill the 9 by 2 compact grid built below. The empty labels pad
		// the second column, so each path field and its Browse button share the row under its
		// caption.
		JComponent []jcs={
			new JLabel("Matrix: "),
			cbMatrix,
			
			new JLabel("Open Gap Penalty: "),
			txtOpenGapPenalty,
			
			new JLabel("Extend Gap Penalty: "),
			txtExtendGapPenalty,
			
			new JLabel("Blastall Path: "),
			new JLabel(""), txtBlastallPath, btnBrowse,
			
			new JLabel("Formatdb Path: "),
			new JLabel(""), txtFormatdbPath, btnBrowse2,
			
			new JLabel("MUMmer Folder: "),
			new JLabel(""), txtMummerPath, btnBrowse3
		};
		
		for(JComponent jc:jcs){
			p1.add(jc);
		}
		
		// Passing REMAINDER ends the current grid-bag row. The title takes a row of its own, and
		// after that every third picker closes a row, so the bands fall three to a row with the
		// tenth alone on the last row.
		p2.addLabel("Alignment Color: ", REMAINDER);
		p2.addLabel("Above 90%", 2);
		p2.addComponent(cbP100_90, 2);
		p2.addLabel("90% ~ 80%", 2);
		p2.addComponent(cbP90_80, 2);
		p2.addLabel("80% ~ 70%", 2);
		p2.addComponent(cbP80_70, REMAINDER);
		p2.addLabel("70% ~ 60%", 2);
		p2.addComponent(cbP70_60, 2);
		p2.addLabel("60% ~ 50%", 2);
		p2.addComponent(cbP60_50, 2);
		p2.addLabel("50% ~ 40%", 2);
		p2.addComponent(cbP50_40, REMAINDER);
		p2.addLabel("40% ~ 30%", 2);
		p2.addComponent(cbP40_30, 2);
		p2.addLabel("30% ~ 20%", 2);
		p2.addComponent(cbP30_20, 2);
		p2.addLabel("20% ~ 10%", 2);
		p2.addComponent(cbP20_10, REMAINDER);
		p2.addLabel("Below 10%", 2);
		p2.addComponent(cbP10_0, 2);
		
		// The combos cannot be edited, so a palette colour that is not among Palette.getColors()
		// leaves that picker on its first entry.
		cbP100_90.setSelectedItem(palette.p100_90);
		cbP90_80.setSelectedItem(palette.p90_80);
		cbP80_70.setSelectedItem(palette.p80_70);
		cbP70_60.setSelectedItem(palette.p70_60);
		cbP60_50.setSelectedItem(palette.p60_50);
		cbP50_40.setSelectedItem(palette.p50_40);
		cbP40_30.setSelectedItem(palette.p40_30);
		cbP30_20.setSelectedItem(palette.p30_20);
		cbP20_10.setSelectedItem(palette.p20_10);
		cbP10_0.setSelectedItem(palette.p10_0);
		
		cbMatrix.setSelectedItem(parameter.getMatrix());		
		
		// Attached after the initial setSelectedItem, so setting the starting matrix does not
		// trigger this listener.
		cbMatrix.addActionListener(new ParameterAction(parameter, (byte) 62));
		btnBrowse.addActionListener(new BrowseEnsureAction(txtBlastallPath, "blastall"));
		btnBrowse2.addActionListener(new BrowseEnsureAction(txtFormatdbPath, "formatdb"));
		btnBrowse3.addActionListener(new BrowseAction(txtMummerPath, true));
		
		// Document listeners fire on every insertion or removal in the text, so each keystroke
		// reaches a listener and not only the final value.
		txtBlastallPath.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 71));
		txtFormatdbPath.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 72));
		txtMummerPath.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 73));
		
		txtOpenGapPenalty.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 60));
		txtExtendGapPenalty.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 61));
		
		// Palette pickers report to a PaletteAction bound to the Palette passed in, not to the
		// Parameter.
		cbP100_90.addActionListener(new PaletteAction(palette, (byte) 42));
		cbP90_80.addActionListener(new PaletteAction(palette, (byte) 43));
		cbP80_70.addActionListener(new PaletteAction(palette, (byte) 44));
		cbP70_60.addActionListener(new PaletteAction(palette, (byte) 45));
		cbP60_50.addActionListener(new PaletteAction(palette, (byte) 46));
		cbP50_40.addActionListener(new PaletteAction(palette, (byte) 47));
		cbP40_30.addActionListener(new PaletteAction(palette, (byte) 48));
		cbP30_20.addActionListener(new PaletteAction(palette, (byte) 49));
		cbP20_10.addActionListener(new PaletteAction(palette, (byte) 50));
		cbP10_0.addActionListener(new PaletteAction(palette, (byte) 51));
		
		// Rows times columns must equal the number of children: 9 x 2 = 18 entries in jcs. Adding
		// or removing an entry means changing the row count.
		SpringUtilities.makeCompactGrid(p1, 9, 2, 6, 6, 6, 6);
		
		// p1 is added first and p2 second, in the PercentLayout created at the top.
		this.add(p1);
		this.add(p2);
	}
}
