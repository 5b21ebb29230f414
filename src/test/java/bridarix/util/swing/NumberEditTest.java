/*
 * Checks that JIntEdit rejects inserts that would not leave an integer, and that JTNumEdit shows
 * floats in exponent form and rejects a second decimal point.
 */
package bridarix.util.swing;

import static org.junit.Assert.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.Test;

public class NumberEditTest {

	@Test
	public void intEditRefusesWhatIsNoInteger() throws BadLocationException {
		JIntEdit edit = new JIntEdit(-12);
		// From "-12": "x" is refused, a second '-' at index 1 is refused, and "5" at the end gives
		// "-125".
		edit.getDocument().insertString(3, "x", null);
		edit.getDocument().insertString(1, "-", null);
		edit.getDocument().insertString(3, "5", null);
		assertEquals("-125", edit.getText());
	}

	@Test
	public void numEditTakesFloatsWithExponent() throws BadLocationException {
		JTNumEdit edit = new JTNumEdit(1.0E7f);
		assertEquals("1.0E7", edit.getText());
		edit.setText("2.5");
		edit.getDocument().insertString(3, ".", null);
		assertEquals("2.5", edit.getText());
	}
}
