package bridarix.control;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;

import org.junit.Test;

import bridarix.ds.MyInteger;

public class SelectionActionTest {

	@Test
	public void storesTheSelectedIndex() {
		MyInteger id = new MyInteger(0);
		JComboBox selector = new JComboBox(new String[] {"Genome 1", "Genome 2", "Genome 3"});
		selector.addActionListener(new SelectionAction(id));
		selector.setSelectedIndex(2);
		assertEquals(2, id.intValue());
	}
}
