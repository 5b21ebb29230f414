package bridarix.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import bridarix.ds.MyInteger;

/**
 * Stores the selected index of the combo box it listens to into a shared MyInteger.
 */
public class SelectionAction implements ActionListener {

	private MyInteger target;

	public SelectionAction(MyInteger target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		target.setValue(((JComboBox) e.getSource()).getSelectedIndex());
	}
}
