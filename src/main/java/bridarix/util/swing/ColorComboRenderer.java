package bridarix.util.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows the java.awt.Color items of a combo box as colour swatches; the selected one is framed.
 * The swatch is painted rather than set as background, which the combo box's UI overrides when
 * it draws the current value.
 */
public class ColorComboRenderer extends JLabel implements ListCellRenderer {

	private Color color;

	public ColorComboRenderer() {
		setOpaque(true);
		setText(" ");
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		color = value instanceof Color ? (Color) value : null;
		setBorder(BorderFactory.createLineBorder(isSelected ? list.getSelectionBackground()
				: list.getBackground(), 2));
		return this;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (color != null) {
			Insets in = getInsets();
			g.setColor(color);
			g.fillRect(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
		}
	}
}
