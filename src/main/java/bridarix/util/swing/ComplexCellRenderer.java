/*
 * Renders list and combo cells from ComplexCell values by copying each cell's text, font and
 * colours onto one reused label, and frames the selected entry in the list's selection colour.
 */
package bridarix.util.swing;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows ComplexCell items with their own text, font and colours; the selected one is framed.
 */
public class ComplexCellRenderer extends JLabel implements ListCellRenderer {

	public ComplexCellRenderer() {
		// Without this a JLabel leaves its background unpainted, and the colour taken from the
		// cell would not show.
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		ComplexCell cell = (ComplexCell) value;
		setText(cell.getText());
		setFont(cell.getFont());
		setForeground(cell.getForeground());
		setBackground(cell.getBackground());
		// Unselected cells get a frame in their own background colour, so every cell keeps the
		// same 2-pixel inset whether it is framed or not.
		setBorder(BorderFactory.createLineBorder(isSelected ? list.getSelectionBackground()
				: cell.getBackground(), 2));
		return this;
	}
}
