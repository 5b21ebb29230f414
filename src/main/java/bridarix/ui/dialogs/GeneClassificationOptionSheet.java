package bridarix.ui.dialogs;

import java.awt.FlowLayout;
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

/**
 * Show the gene classification option
 */

public class GeneClassificationOptionSheet extends JDialog implements ActionListener {
	private JButton btnOK;
	private JButton btnCancel;
	private JButton btnApply;
	
	private Document doc;
	private Parameter parameter;
	private Palette palette;
	
	public GeneClassificationOptionSheet(Document doc) {
		this.doc = doc;
		// The tabs edit these two objects, built from the document's parameter and palette. The
		// document sees the edits only through save().
		parameter = new Parameter(doc.getParameter());
		palette = new Palette(doc.getPalette());
		
		JTabbedPane tabbedPane = new JTabbedPane();
		JPanel lowerPanel = new JPanel(new FlowLayout());
		
		btnOK = new JButton("OK");
		btnCancel = new JButton("Cancel");
		btnApply = new JButton("Appy");
		btnApply.setEnabled(false);
		btnOK.addActionListener(this);
		btnCancel.addActionListener(this);
		btnApply.addActionListener(this);
		
		setLayout(new PercentLayout(1, 2));
		tabbedPane.addTab("COG", new CogOptionPane(palette));
		tabbedPane.addTab("GO", new GoOptionPane(palette));
		tabbedPane.addTab("Color Gradient", new GradientPane(parameter, palette));
		lowerPanel.add(btnOK);
		lowerPanel.add(btnCancel);
		lowerPanel.add(btnApply);
		
		add(tabbedPane, "90%");
		add(lowerPanel, "10%");
		
		setLocation(100, 100);
		setSize(400, 400);
	}
	
	private void changed() {
		
	}
	
	private void save() {
		// Copies the edited parameter and palette into the document's own ones, then redraws every
		// view so the change shows at once.
		doc.getParameter().setParameter(parameter);
		doc.getPalette().setPalette(palette);
		doc.updateAllViews();
		JOptionPane.showMessageDialog(GeneClassificationOptionSheet.this, "Settings saved");
	}
	
	private void exit() {
		dispose();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The action command defaults to the button label. Any label other than "Cancel" saves,
		// and any label other than "Apply" closes the dialog.
		if (!e.getActionCommand().equals("Cancel")) { save(); }
		if (!e.getActionCommand().equals("Apply")) { exit(); }
	}
}
