/*
 * Checks that MyComboBox reports the index of an item set directly, and that MyUpComboBox, placed
 * at the bottom of a shown frame, opens its popup above itself on screen.
 */
package bridarix.util.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bridarix.ui.Gui;

public class ComboBoxTest {

	@Test
	public void comboBoxTellsTheIndexOfAnItemChosenAnyWay() {
		MyComboBox box = new MyComboBox(new String[] { "a", "b" });
		box.setSelectedItem("b");
		assertEquals(1, box.getSelectedIndex());
	}

	@Test
	public void upComboBoxOpensItsPopupAboveTheBox() throws Exception {
		MyUpComboBox box = new MyUpComboBox(new String[] { "a", "b", "c" });
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(box, BorderLayout.SOUTH);
			frame.setBounds(100, 100, 300, 300);
			frame.setVisible(true);
		});
		Gui.await(frame::isActive); // activation closes open popups
		SwingUtilities.invokeAndWait(() -> box.showPopup());
		// Lets the popup's placement finish before it is read as the UI's first accessible child.
		SwingUtilities.invokeAndWait(() -> {});
		Component popup = (Component) box.getUI().getAccessibleChild(box, 0);
		assertTrue(popup.getLocationOnScreen().y < box.getLocationOnScreen().y);
		frame.dispose();
	}
}
