/*
 * Gathers the settings for a pie region on one genome: the genome choice, begin and end positions,
 * an alpha value and a colour. The JOptionPane subclass serves only as a holder of four row
 * panels, which showDialog passes as the message of a static option dialog with OK and Cancel.
 * Listeners attached in the constructor write into shared holders as the user edits: the Begin and
 * End fields into region, the selector into id, the alpha slider into alpha. After showDialog
 * returns, callers read the results through getRegion, getId and getAlpha.
 */
package bridarix.ui.dialogs;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

import bridarix.control.RegionAction;
import bridarix.control.SelectionAction;
import bridarix.control.SizeControl;
import bridarix.control.SliderAction;
import bridarix.ds.MyFloat;
import bridarix.ds.MyInteger;
import bridarix.genome.Parameter;
import bridarix.genome.Region;
import bridarix.graphics.Palette;
import bridarix.util.swing.ColorComboRenderer;
import bridarix.util.swing.JIntEdit;
import bridarix.util.swing.MyComboBox;

public class PieDialog extends JOptionPane {
	private JPanel panel1, panel2, panel3, panel4;
	private JIntEdit txtBegin, txtEnd;
	private JSlider sldBegin, sldEnd, sldAlpha;
	private JComboBox cbColor;
	private MyComboBox selector;
	/**
	 * Starts at 0 and is handed to the selector's action and to both position slider actions, so
	 * those handlers share one genome index.
	 */
	private MyInteger id = new MyInteger(0);
	private MyFloat alpha;
	private Region region = new Region(Color.CYAN);
	
	public PieDialog(Parameter parameter, String[] genomeNames, int[] genomeSizes) {
		alpha = new MyFloat(parameter.getPieAlpha());
		panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));		
		txtBegin = new JIntEdit(0);
		txtEnd = new JIntEdit(0);
		selector = new MyComboBox(genomeNames);
		selector.setPreferredSize(SizeControl.comboBoxSize);
		cbColor = new JComboBox(Palette.getColors());	
		cbColor.setRenderer(new ColorComboRenderer());
		cbColor.setSelectedItem(region.getColor());

		txtBegin.setPreferredSize(SizeControl.editSize2);
		txtEnd.setPreferredSize(SizeControl.editSize2);
		sldBegin = new JSlider(SwingConstants.HORIZONTAL, 0, 100, 0);
		sldEnd = new JSlider(SwingConstants.HORIZONTAL, 0, 100, 0);
		sldAlpha = new JSlider(SwingConstants.HORIZONTAL, 0, 100, 0);
		sldBegin.setMajorTickSpacing(10);
        sldEnd.setMajorTickSpacing(10);
        sldAlpha.setMajorTickSpacing(10);
		
		// The two RegionAction listeners carry different identifiers, so Begin and End update
		// separate values of the shared region.
		txtBegin.getDocument().addDocumentListener(new RegionAction(region, (byte) 1));
		txtEnd.getDocument().addDocumentListener(new RegionAction(region, (byte) 2));
		selector.addActionListener(new SelectionAction(id));
		sldBegin.addChangeListener(new SliderAction(txtBegin, id, genomeSizes));
		sldEnd.addChangeListener(new SliderAction(txtEnd, id, genomeSizes));
		sldAlpha.addChangeListener(new SliderAction(alpha));
		
		panel1.add(new JLabel("Genome"));
		panel1.add(selector);
		panel2.add(new JLabel("Begin "));
		panel2.add(txtBegin);
		panel2.add(sldBegin);
		panel3.add(new JLabel("End   "));
		panel3.add(txtEnd);
		panel3.add(sldEnd);
		panel4.add(new JLabel("Alpha "));
		panel4.add(sldAlpha);
		panel4.add(new JLabel("Color "));
		panel4.add(cbColor);
	}
	
	/**
	 * No listener tracks the colour combo, so the colour is taken from it only here; call this
	 * after the dialog has closed.
	 */
	public Region getRegion() {
		region.checkAndSet();
		region.setColor((Color) cbColor.getSelectedItem());
		return region;
	}

	/**
	 * Returns the index of the chosen option, 0 for OK and 1 for Cancel, or
	 * JOptionPane.CLOSED_OPTION if the window is closed.
	 */
	public int showDialog() {
		Object[] options = {"OK", "Cancel"};
		return showOptionDialog(null, new Object[]{panel1,panel2,panel3,panel4}, 
				"Add a pie region on the genome", OK_CANCEL_OPTION, PLAIN_MESSAGE, null, options, options[0]);
	}
	
	public int getId() {
		return id.intValue();
	}
	
	public float getAlpha() {
		return alpha.floatValue();
	}
}
