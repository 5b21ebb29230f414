/*
 * Options dialog that works on a new Parameter and Palette built from the document's own and hands
 * them to the tabs, which edit them as the user works. Nothing reaches the document until save()
 * passes these working objects to it. The OK, Cancel and Apply buttons all go through
 * actionPerformed.
 */
package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import bridarix.Document;
import bridarix.genome.Parameter;
import bridarix.graphics.Palette;
import bridarix.util.swing.PercentLayout;

public class OptionSheet extends JDialog implements ActionListener {
	private JButton btnOK, btnCancel, btnApply;
	
	private Document doc;
	
	private Parameter parameter;
	private Palette palette;
	private PreferenceOptionPane preferenceOptionPane;
	
	public OptionSheet(Document doc) {
		this.doc = doc;
		parameter = new Parameter(doc.getParameter());
		palette = new Palette(doc.getPalette());
		JTabbedPane tabbedPane = new JTabbedPane();
		JPanel lowerPanel = new JPanel(new FlowLayout());
		preferenceOptionPane = new PreferenceOptionPane(parameter);
		
		btnOK = new JButton("OK");
		btnCancel = new JButton("Cancel");
		btnApply = new JButton("Apply");
		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
		btnApply.addActionListener(this);
		
		setLayout(new PercentLayout(1, 2));
		// One GridBagLayout instance is passed to four of the tabs.
		GridBagLayout layout = new GridBagLayout();
		tabbedPane.addTab("Layout", new LayoutOptionPane(layout, parameter, palette));
		tabbedPane.addTab("CDS", new CdsOptionPane(parameter, palette));
		tabbedPane.addTab("RNA", new RnaOptionPane(layout, palette));
		tabbedPane.addTab("BLAST", new BlastOptionPane(layout, parameter, palette));
		tabbedPane.addTab("Chart", new ChartOptionPane(layout, parameter));
		tabbedPane.addTab("Preference", preferenceOptionPane);

		lowerPanel.add(btnOK);
		lowerPanel.add(btnCancel);
		lowerPanel.add(btnApply);

		add(tabbedPane, "90%");
		add(lowerPanel, "10%");
		setLocation(100, 100);
		setSize(400, 450);
	}
	
	private void changed() {
		
	}
	
	/**
	 * Proxy settings are pushed first, then the working values go into the document's Parameter
	 * and Palette. Settings are written to storage only when auto-save is on, and all views are
	 * refreshed before the confirmation appears.
	 */
	private void save() {
		preferenceOptionPane.setProxy();
		doc.getParameter().setParameter(parameter);
		doc.getPalette().setPalette(palette);
		if (parameter.isAutoSaveSettings())
			doc.saveSettings();
		doc.updateAllViews();
		JOptionPane.showMessageDialog(this, "Settings saved");
	}
	
	private void exit() {
		dispose();
	}

	/**
	 * Relies on each button's action command being its label: OK saves and closes, Apply only
	 * saves, Cancel only closes.
	 */
	public void actionPerformed(ActionEvent e) {
		if(!e.getActionCommand().equals("Cancel"))
			save();
		if(!e.getActionCommand().equals("Apply"))
			exit();
	}
}
