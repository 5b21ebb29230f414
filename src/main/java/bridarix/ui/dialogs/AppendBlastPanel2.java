package bridarix.ui.dialogs;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

import bridarix.control.ParameterAction;
import bridarix.control.SizeControl;

class AppendBlastPanel2
	extends JPanel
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
		// spanning 0 to 10 and starting at 1.
		setLayout(new GridLayout(6,1));
		
		btnShowAll		= new JRadioButton("Show all BLAST links immediately", parent.getParameter().isBlastLinksVisible());
		btnShowNone 	= new JRadioButton("Do not show BLAST links", !parent.getParameter().isBlastLinksVisible());
		btnShowDiff 	= new JRadioButton("Show links between different genes");
		btnShowPitch 	= new JRadioButton("Show one link in this interval");
		txtInterval 	= new JTextField("");
		sldInterval 	= new JSlider(0,10,1);
		
		txtInterval.setPreferredSize(SizeControl.editSize);
		ButtonGroup group = new ButtonGroup();
		group.add(btnShowAll);
		group.add(btnShowNone);
		btnShowAll.addItemListener(new ParameterAction(parent.getParameter(), (byte) 74));
		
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
}
