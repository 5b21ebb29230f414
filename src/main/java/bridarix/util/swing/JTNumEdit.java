package bridarix.util.swing;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

/**
 * A text field for a decimal number: edits that would leave anything but a (partly typed) float,
 * exponent included, are refused.
 */
public class JTNumEdit extends JTextField {

	public JTNumEdit() {
		((AbstractDocument) getDocument()).setDocumentFilter(
				new JIntEdit.NumberFilter("-?\\d*\\.?\\d*([eE]-?\\d*)?"));
	}

	public JTNumEdit(float value) {
		this();
		setValueToTextField(value);
	}

	public void setValueToTextField(float value) {
		setText(Float.toString(value));
	}
}
