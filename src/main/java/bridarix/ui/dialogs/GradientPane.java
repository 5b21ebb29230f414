package bridarix.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import bridarix.control.ParameterAction;
import bridarix.genome.Parameter;
import bridarix.graphics.Palette;
import bridarix.util.swing.ColorComboRenderer;
import bridarix.util.swing.JIntEdit;
import bridarix.util.swing.PercentLayout;
import bridarix.util.swing.SpringUtilities;

/**
 * Tab for the CDS colour gradient. It picks start and end colours for either the length or the
 * GC-content gradient and previews them as a strip of blocks.
 */
class GradientPane extends JPanel {
	private JComboBox startColor;
	private JComboBox endColor;
	private JComboBox propertySelector;
	private JIntEdit txtPart;
	private ColorBlocks colorBlocks;
	
	/**
	 * Preview strip: num equal blocks from Palette.getGradientColors, outlined in black. Its
	 * colours must be set before it is first painted.
	 */
	class ColorBlocks extends JPanel {
		private int num = 10;
		private Color startColor;
		private Color endColor;
		
		public ColorBlocks() {
			
		}
		
		public ColorBlocks(int num, Color startColor, Color endColor) {
			this.num = num;
			this.startColor = startColor;
			this.endColor = endColor;
		}
		
		@Override
		public void paint(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			// Float division lets the blocks fill the full width, e.g. 205 px over 10 blocks gives
			// 20.5 px each.
			float w = (float) getSize().width / num;
			float h = getSize().height;
			Color[] colors = Palette.getGradientColors(num, startColor, endColor);
			for (int i = 0; i < colors.length; ++i) {
				// Height h - 1 keeps the fills within the outline drawn below.
				Rectangle2D r = new Rectangle2D.Float(w * i, 0, w, h - 1);
				g2.setPaint(colors[i]);
				g2.fill(r);
			}
			// One pixel less than the size, so the right and bottom edges of the outline fall
			// inside the component.
			Rectangle2D frame = new Rectangle2D.Float(0, 0, getWidth() - 1, h - 1);
			g2.setPaint(Color.BLACK);
			g2.draw(frame);
		}
		
		public void setNum(int num) {
			this.num = num;
		}
		
		public void setStartColor(Color startColor) {
			this.startColor = startColor;
		}
		
		public void setEndColor(Color endColor) {
			this.endColor = endColor;
		}
	}
	
	public GradientPane(final Parameter parameter, final Palette palette) {
		setLayout(new PercentLayout(1, 2));
		JPanel upperPanel = new JPanel(new SpringLayout());
		JPanel lowerPanel = new JPanel(new BorderLayout());
		ColorComboRenderer renderer = new ColorComboRenderer();
		startColor = new JComboBox(Palette.getColors());
		endColor = new JComboBox(Palette.getColors());
		propertySelector = new JComboBox(new String[]{"Length", "GC-content"});
		txtPart = new JIntEdit(parameter.getCdsLengthGradientDivision());
		startColor.setRenderer(renderer);
		endColor.setRenderer(renderer);
		colorBlocks = new ColorBlocks();
		// The field writes the division of the property the selector shows (67 length, 70
		// GC-content), and the preview shows that many blocks.
		final ParameterAction partAction = new ParameterAction(parameter, (byte) 67);
		txtPart.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { partAction.insertUpdate(e); changedUpdate(e); }
			public void removeUpdate(DocumentEvent e) { partAction.removeUpdate(e); changedUpdate(e); }
			public void changedUpdate(DocumentEvent e) {
				colorBlocks.setNum(propertySelector.getSelectedIndex() == 0
						? parameter.getCdsLengthGradientDivision() : parameter.getCdsGcGradientDivision());
				repaint();
			}
		});
		
		// Choosing a property first swaps the combos' listeners so later picks edit that
		// property's fields, then loads that property's palette colours and division.
		propertySelector.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox propertyBox = (JComboBox) e.getSource();
				String strProperty = (String) propertyBox.getSelectedItem();
				if (strProperty.equals("Length")) {
					// replace the colour listeners so they edit the selected property's colours
					if (startColor.getActionListeners().length > 0) {
						// Only listener 0 is removed. This works because each branch removes one
						// listener per combo before adding one, so each combo holds at most one.
						// Both combos change together, so testing startColor also covers endColor.
						startColor.removeActionListener(startColor.getActionListeners()[0]);
						endColor.removeActionListener(endColor.getActionListeners()[0]);
					}
					startColor.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JComboBox cmb = (JComboBox) e.getSource();
							Color color = (Color) cmb.getSelectedItem();
							if (!palette.cds_length_gradient_start_color.equals(color)) {
								palette.cds_length_gradient_start_color = color;
							}
							// The preview reads the combo itself. repaint() redraws the whole
							// pane, including the blocks.
							colorBlocks.setStartColor((Color) startColor.getSelectedItem());
							repaint();
						}
					});
					endColor.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JComboBox cmb = (JComboBox) e.getSource();
							Color color = (Color) cmb.getSelectedItem();
							if (!palette.cds_length_gradient_end_color.equals(color)) {
								palette.cds_length_gradient_end_color = color;
							}
							colorBlocks.setEndColor((Color) endColor.getSelectedItem());
							repaint();
						}
					});
					startColor.setSelectedItem(palette.cds_length_gradient_start_color);
					endColor.setSelectedItem(palette.cds_length_gradient_end_color);
					partAction.setIdentifier((byte) 67);
					txtPart.setValueToTextField(parameter.getCdsLengthGradientDivision());
				} else if (strProperty.equals("GC-content")) {
					if (startColor.getActionListeners().length > 0) {
						startColor.removeActionListener(startColor.getActionListeners()[0]);
						endColor.removeActionListener(endColor.getActionListeners()[0]);
					}
					startColor.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JComboBox cmb = (JComboBox) e.getSource();
							Color color = (Color) cmb.getSelectedItem();
							if (!palette.cds_gc_gradient_start_color.equals(color)) {
								palette.cds_gc_gradient_start_color = color;
							}
							colorBlocks.setStartColor((Color) startColor.getSelectedItem());
							repaint();
						}
					});
					endColor.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JComboBox cmb = (JComboBox) e.getSource();
							Color color = (Color) cmb.getSelectedItem();
							if (!palette.cds_gc_gradient_end_color.equals(color)) {
								palette.cds_gc_gradient_end_color = color;
							}
							colorBlocks.setEndColor((Color) endColor.getSelectedItem());
							repaint();
						}
					});
					startColor.setSelectedItem(palette.cds_gc_gradient_start_color);
					endColor.setSelectedItem(palette.cds_gc_gradient_end_color);
					partAction.setIdentifier((byte) 70);
					txtPart.setValueToTextField(parameter.getCdsGcGradientDivision());
				}
			}
		});
	
		// setSelectedIndex fires the selector's action listener even if the index does not change.
		// That first call installs the colour listeners, so it must come after addActionListener.
		switch (parameter.getCdsColor()) {
		case 64: // length gradient
			propertySelector.setSelectedIndex(0);
			colorBlocks.setNum(parameter.getCdsLengthGradientDivision());
			break;
		case 68: // GC-content gradient
			propertySelector.setSelectedIndex(1);
			colorBlocks.setNum(parameter.getCdsGcGradientDivision());
			break;
		// Any other code shows the length colours and division.
		default: 
			propertySelector.setSelectedIndex(0);
		}
		
		// Read after the selector listener has filled the combos, so the preview opens with the
		// current property's colours.
		colorBlocks.setStartColor((Color) startColor.getSelectedItem());
		colorBlocks.setEndColor((Color) endColor.getSelectedItem());

		// Label and control alternate, giving two pairs per row in the grid below.
		JComponent[] components = new JComponent[]{
			new JLabel("Start color "), startColor,
			new JLabel("End color "), endColor,
			new JLabel("Use property "), propertySelector,
			new JLabel("Part divided "), txtPart
		};
		for (JComponent component : components) {
			upperPanel.add(component);
		}
		lowerPanel.add(new JLabel("Color gradient "),	BorderLayout.WEST);
		lowerPanel.add(colorBlocks,	BorderLayout.CENTER);
		// Eight components, laid out as 2 rows by 4 columns. Adding or removing a pair means
		// changing these counts to match.
		SpringUtilities.makeCompactGrid(upperPanel, 2, 4, 6, 6, 6, 6);
		add(upperPanel);
		add(lowerPanel);
	}
}
