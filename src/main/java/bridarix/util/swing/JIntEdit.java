package bridarix.util.swing;

import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for an integer: edits that would leave anything but an optional minus and digits
 * are refused.
 */
public class JIntEdit extends JTextField {

	public JIntEdit() {
		((AbstractDocument) getDocument()).setDocumentFilter(new NumberFilter("-?\\d*"));
	}

	public JIntEdit(int value) {
		this();
		setValueToTextField(value);
	}

	public void setValueToTextField(int value) {
		setText(Integer.toString(value));
	}

	/**
	 * Lets an edit through only when the whole text afterwards matches the pattern.
	 */
	static class NumberFilter extends DocumentFilter {
		private Pattern pattern;

		NumberFilter(String regex) {
			pattern = Pattern.compile(regex);
		}

		public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
				throws BadLocationException {
			replace(fb, offset, 0, text, attr);
		}

		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
				throws BadLocationException {
			StringBuilder s = new StringBuilder(fb.getDocument().getText(0, fb.getDocument().getLength()));
			s.replace(offset, offset + length, text == null ? "" : text);
			if (pattern.matcher(s).matches()) {
				fb.replace(offset, length, text, attrs);
			}
		}
	}
}
