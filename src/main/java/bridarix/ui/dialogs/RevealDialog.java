/*
 * Collects which of five hotspot kinds to show, a color for each, and a 99% or 95% confidence
 * choice. The constructor builds two panels, wires each color box to a PaletteAction, and makes
 * checkbox and radio clicks update the checks array and ci as they happen. showDialog displays the
 * panels. The caller then reads getChecks and getCI. Because that state changes on every click,
 * the caller must check showDialog's result for OK before trusting it.
 */
package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import bridarix.control.PaletteAction;
import bridarix.graphics.Palette;
import bridarix.util.swing.ColorComboRenderer;

/**
 * The RevealDialog class defines how hotspots are displayed.
 */

public class RevealDialog extends JOptionPane {
	/**
	 * Confidence choice: 1 for the 99% button, 2 for 95%. It starts at 1, so 99% is preselected.
	 */
	private byte ci = 1;

	/**
	 * One flag per hotspot kind, in the order of the five boxes below, and all start false. It
	 * must stay declared above the boxes, because their initializers read it.
	 */
	private boolean[] checks = new boolean[5];

	private JCheckBox btnGC = new JCheckBox("Very high or low GC-Content",
			checks[0]);

	private JCheckBox btnCDS = new JCheckBox("Very long or short CDS",
			checks[1]);

	private JCheckBox btnManyCDS = new JCheckBox("Cluster of CDSs", checks[2]);

	private JCheckBox btnManyRNA = new JCheckBox("Cluster of RNAs", checks[3]);

	private JCheckBox btnLowGene = new JCheckBox("Low gene coverage",
			checks[4]);

	private JComboBox cbGC = new JComboBox(Palette.getColors());

	private JComboBox cbCDS = new JComboBox(Palette.getColors());

	private JComboBox cbManyCDS = new JComboBox(Palette.getColors());

	private JComboBox cbManyRNA = new JComboBox(Palette.getColors());

	private JComboBox cbLowGene = new JComboBox(Palette.getColors());

	private JRadioButton btn99;

	private JRadioButton btn95;

	private JPanel upperPanel;

	private JPanel lowerPanel;

	/**
	 * Construct a preview dialog Object for hotspots.
	 * 
	 * @param pal the palette object.
	 */
	public RevealDialog(Palette pal) {
		// A single renderer instance serves all five color boxes.
		ColorComboRenderer render = new ColorComboRenderer();
		cbGC.setRenderer(render);
		cbCDS.setRenderer(render);
		cbManyCDS.setRenderer(render);
		cbManyRNA.setRenderer(render);
		cbLowGene.setRenderer(render);
		cbGC.setSelectedItem(pal.abnormal_gc);
		cbCDS.setSelectedItem(pal.abnormal_cds);
		cbManyCDS.setSelectedItem(pal.cluster_cds);
		cbManyRNA.setSelectedItem(pal.cluster_rna);
		cbLowGene.setSelectedItem(pal.low_gene);
		// Listeners are added only after the initial selection, so preselecting the palette's
		// current colors does not call PaletteAction.
		cbGC.addActionListener(new PaletteAction(pal, (byte) 52));
		cbCDS.addActionListener(new PaletteAction(pal, (byte) 53));
		cbManyCDS.addActionListener(new PaletteAction(pal, (byte) 54));
		cbManyRNA.addActionListener(new PaletteAction(pal, (byte) 55));
		cbLowGene.addActionListener(new PaletteAction(pal, (byte) 56));

		btn99 = new JRadioButton("99%", ci == 1);
		btn95 = new JRadioButton("95%", ci == 2);
		ButtonGroup group = new ButtonGroup();
		group.add(btn99);
		group.add(btn95);

		// Each click flips the matching flag. Box and flag both start unchecked, so the flag
		// tracks the box's state.
		btnGC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				checks[0] = !checks[0];
			}
		});

		btnCDS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				checks[1] = !checks[1];
			}
		});

		btnManyCDS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				checks[2] = !checks[2];
			}
		});

		btnManyRNA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				checks[3] = !checks[3];
			}
		});

		btnLowGene.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				checks[4] = !checks[4];
			}
		});
		btn99.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				ci = 1;
			}
		});
		btn95.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				ci = 2;
			}
		});

		// Six rows of two cells: a header row padded with a blank label, then one checkbox beside
		// its color box in each row.
		upperPanel = new JPanel(new GridLayout(6, 2));
		lowerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		upperPanel.add(new JLabel("Which kind of hotspots?"));
		upperPanel.add(new JLabel(""));
		upperPanel.add(btnGC);
		upperPanel.add(cbGC);
		upperPanel.add(btnCDS);
		upperPanel.add(cbCDS);
		upperPanel.add(btnManyCDS);
		upperPanel.add(cbManyCDS);
		upperPanel.add(btnManyRNA);
		upperPanel.add(cbManyRNA);
		upperPanel.add(btnLowGene);
		upperPanel.add(cbLowGene);
		lowerPanel.add(new JLabel("Confidence interval: "));
		lowerPanel.add(btn95);
		lowerPanel.add(btn99);
	}

	/**
	 * Show the dialog window.
	 * 
	 * @return 0 if the OK button is clicked; 1 if cancel is clicked; -1 if the
	 *         dialog is closed.
	 */
	public int showDialog() {
		final Object[] options = { "OK", "Cancel" };
		// The static call builds its own pane; this object only holds the panels, which the
		// message array stacks vertically. With a custom options array the result is the chosen
		// index: 0 for OK, 1 for Cancel, or JOptionPane.CLOSED_OPTION (-1) when the window is
		// closed.
		return showOptionDialog(null, new Object[] { upperPanel, lowerPanel },
				"Reveal hotspots", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
	}

	/**
	 * Gets options for which kind of hotspots to display.
	 * 
	 */
	public boolean[] getChecks() {
		// Returns the live array, so later clicks and any writes by the caller are seen on both
		// sides.
		return checks;
	}

	/**
	 * Gets the confidence interval of hotspots.
	 */
	public byte getCI() {
		return ci;
	}
}
