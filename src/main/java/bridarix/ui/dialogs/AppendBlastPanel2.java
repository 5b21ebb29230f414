package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import bridarix.control.ParameterAction;
import bridarix.control.SizeControl;
import bridarix.genome.Parameter;

class AppendBlastPanel2
	extends JPanel
	implements ChangeListener, DocumentListener
{
	private JRadioButton btnShowAll;
	private JRadioButton btnShowPart;
	private JRadioButton btnShowPitch;
	private JRadioButton btnShowDiff;
	private JRadioButton btnShowNone;
	private JTextField txtInterval;
	private JSlider sldInterval;


	public AppendBlastPanel2(
		AppendBlastWizard 	parent)
	{
		// Six rows, one per add below: the four options, the interval field row, then the slider
		// spanning 1 to 10.
		setLayout(new GridLayout(6,1));
		
		Parameter parameter = parent.getParameter();
		btnShowAll		= new JRadioButton("Show all BLAST links immediately", parameter.getBlastLinks() == 1);
		btnShowNone 	= new JRadioButton("Do not show BLAST links", parameter.getBlastLinks() == 0);
		btnShowDiff 	= new JRadioButton("Show links between different genes", parameter.getBlastLinks() == 2);
		btnShowPitch 	= new JRadioButton("Show one link in this interval", parameter.getBlastLinks() == 3);
		txtInterval 	= new JTextField("");
		sldInterval 	= new JSlider(1,10,1);
		
		txtInterval.setPreferredSize(SizeControl.editSize);
		ButtonGroup group = new ButtonGroup();
		group.add(btnShowAll);
		group.add(btnShowNone);
		group.add(btnShowDiff);
		group.add(btnShowPitch);
		btnShowAll.addItemListener(new ParameterAction(parameter, (byte) 74));
		btnShowNone.addItemListener(new ParameterAction(parameter, (byte) 75));
		btnShowDiff.addItemListener(new ParameterAction(parameter, (byte) 76));
		btnShowPitch.addItemListener(new ParameterAction(parameter, (byte) 77));
		// The field keeps the interval in the parameter; the slider and the field show the same
		// number, as far as the slider reaches.
		txtInterval.getDocument().addDocumentListener(new ParameterAction(parameter, (byte) 78));
		txtInterval.getDocument().addDocumentListener(this);
		sldInterval.addChangeListener(this);
		txtInterval.setText("" + parameter.getBlastLinkInterval());
		
		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel1.add(new JLabel("Interval: "));
		panel1.add(txtInterval);

		add(btnShowAll);
		add(btnShowNone);
		add(btnShowDiff);
		add(btnShowPitch);
		add(panel1);
		add(sldInterval);
	}	

	/**
	 * The slider writes its number into the field, unless the field already holds it, as when the
	 * field moved the slider.
	 */
	public void stateChanged(ChangeEvent e)
	{
		if (!txtInterval.getText().equals("" + sldInterval.getValue()))
			txtInterval.setText("" + sldInterval.getValue());
	}

	/**
	 * The field moves the slider to its number when the slider reaches it.
	 */
	public void insertUpdate(DocumentEvent e)
	{
		try
		{
			int n = Integer.parseInt(txtInterval.getText());
			if (n >= sldInterval.getMinimum() && n <= sldInterval.getMaximum())
				sldInterval.setValue(n);
		}
		catch (NumberFormatException ex) {}
	}

	public void removeUpdate(DocumentEvent e) { insertUpdate(e); }
	public void changedUpdate(DocumentEvent e) {}
}
