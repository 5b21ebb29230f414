/*
 * Builds the Layout tab of the options dialog: a reorderable list of six circle tracks, plus
 * buttons and fields that edit the selected track in the given Parameter and Palette. Selecting a
 * row retargets three ParameterAction document listeners at that track's settings and loads its
 * current values into the Radius, Width and Units fields, so later typing writes straight into
 * parameter. Moving a row up or down exchanges the two tracks' radii as well as their list
 * positions. Hide/Show flips a track's visibility, Change opens colour choosers, and the
 * background combo sets the palette's background colour.
 */
package bridarix.ui.dialogs;

import static java.awt.GridBagConstraints.REMAINDER;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import bridarix.Main;
import bridarix.control.ParameterAction;
import bridarix.control.SizeControl;
import bridarix.genome.Parameter;
import bridarix.graphics.Palette;
import bridarix.util.swing.ColorComboRenderer;
import bridarix.util.swing.JTNumEdit;
import bridarix.util.swing.PercentLayout;
import bridarix.util.swing.SwingResourceManager;

class LayoutOptionPane extends JPanel implements ActionListener {
	private JList list;
	private DefaultListModel listModel;
	private JButton btnUp, btnDown, btnHide, btnChange;
	private JComboBox cbBackground;
	private JTNumEdit txtUnit, txtWidth, txtRadius;

	/**
	 * Working settings that the field listeners, radius swaps and visibility toggles all modify;
	 * the constructor keeps the caller's object rather than building its own.
	 */
	private Parameter parameter;

	/**
	 * The layout drives the lower button and field area. Both parameter and palette are edited in
	 * place by the handlers below.
	 */
	public LayoutOptionPane(GridBagLayout layout, Parameter parameter,
			Palette palette) {
		this.parameter = parameter;
		setLayout(new PercentLayout(1, 2));

		JPanel upperPanel = new JPanel(new GridLayout(1, 1));
		// The lower panel must get its GridBagLayout before any addComponent or addLabel call,
		// since those read the layout and constraints this sets up.
		MyLayoutPanel lowerPanel = new MyLayoutPanel();
		lowerPanel.initGridBagLayout(layout);

		listModel = new DefaultListModel();
		// Row names act as keys: every handler below compares the selected string against these
		// exact values, so renaming an entry means updating each if-chain as well.
		for (String item : new String[] { "GC-Skew", "GC-Content", "RNA",
				"REGION", "CDS", "COORDINATES" })
			listModel.addElement(item);

		list = new JList(listModel);
		btnUp = new JButton(SwingResourceManager.getIcon(Main.class,
				"/bridarix/images/btn_up.png"));
		btnDown = new JButton(SwingResourceManager.getIcon(Main.class,
				"/bridarix/images/btn_down.png"));
		btnHide = new JButton("Hide");
		btnChange = new JButton("Change");
		cbBackground = new JComboBox(Palette.getColors());
		cbBackground.setRenderer(new ColorComboRenderer());
		cbBackground.setSelectedItem(palette.background_color);

		// Only the Units field starts with a value; Width and Radius are filled once a row is
		// selected.
		txtUnit = new JTNumEdit(parameter.getCoordUnit());
		txtWidth = new JTNumEdit();
		txtRadius = new JTNumEdit();

		// the identifiers choose which parameter each text field writes to
		final ParameterAction unitAction = new ParameterAction(parameter,
				(byte) 58);
		final ParameterAction widthAction = new ParameterAction(parameter,
				(byte) 0);
		final ParameterAction radiusAction = new ParameterAction(parameter,
				(byte) 0);

		// From here on every change to a field's text, including the programmatic ones in the
		// selection listener, reaches that field's ParameterAction.
		txtUnit.getDocument().addDocumentListener(unitAction);
		txtWidth.getDocument().addDocumentListener(widthAction);
		txtRadius.getDocument().addDocumentListener(radiusAction);

		listModel = (DefaultListModel) list.getModel();
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skipping adjusting events handles each selection change once, after a mouse drag
				// settles.
				if (!e.getValueIsAdjusting()) {
					String item = (String) list.getSelectedValue();
					// With no row selected, the buttons that act on the selected row wait for one.
					// RNA, REGION and CDS have no colour on this tab, so Change is greyed out.
					for (JButton b : new JButton[] { btnUp, btnDown, btnHide })
						b.setEnabled(item != null);
					btnChange.setEnabled(item != null && !item.matches("RNA|REGION|CDS"));
					if (item == null)
						return;
					if (item.equals("GC-Skew")) {
						// Identifiers are switched before the fields are refilled, so the document
						// events raised by setText and setValueToTextField reach the listeners
						// already pointed at the newly selected track, not the previous one.
						unitAction.setIdentifier((byte) 0);
						widthAction.setIdentifier((byte) 0);
						radiusAction.setIdentifier((byte) 35);
						txtWidth.setText("");
						txtRadius.setValueToTextField(parameter
								.getSkewRadius());
						setBtnHideLabel(parameter.isSkewVisible());
					} else if (item.equals("GC-Content")) {
						unitAction.setIdentifier((byte) 0);
						widthAction.setIdentifier((byte) 0);
						radiusAction.setIdentifier((byte) 31);
						txtWidth.setText("");
						txtRadius.setValueToTextField(parameter.getGcRadius());
						setBtnHideLabel(parameter.isGcVisible());
					} else if (item.equals("RNA")) {
						unitAction.setIdentifier((byte) 0);
						widthAction.setIdentifier((byte) 44);
						radiusAction.setIdentifier((byte) 45);
						txtWidth.setValueToTextField(parameter.getRnaWidth());
						txtRadius
								.setValueToTextField(parameter.getRnaRadius());
						setBtnHideLabel(parameter.isRnaVisible());
					} else if (item.equals("REGION")) {
						unitAction.setIdentifier((byte) 0);
						widthAction.setIdentifier((byte) 37);
						radiusAction.setIdentifier((byte) 38);
						txtWidth.setValueToTextField(parameter.getRegionWidth());
						txtRadius.setValueToTextField(parameter
								.getRegionRadius());
						setBtnHideLabel(parameter.isRegionVisible());
					} else if (item.equals("CDS")) {
						unitAction.setIdentifier((byte) 0);
						widthAction.setIdentifier((byte) 39);
						radiusAction.setIdentifier((byte) 40);
						txtWidth.setValueToTextField(parameter.getCdsWidth());
						txtRadius.setValueToTextField(parameter.getCdsRadius());
						setBtnHideLabel(parameter.isCdsVisible());
					} else if (item.equals("COORDINATES")) {
						// COORDINATES is the only row that retargets and refills the Units field;
						// for the other rows unitAction gets identifier 0 and txtUnit keeps
						// whatever it last showed.
						unitAction.setIdentifier((byte) 58);
						widthAction.setIdentifier((byte) 0);
						radiusAction.setIdentifier((byte) 41);
						txtUnit.setValueToTextField(parameter.getCoordUnit());
						txtWidth.setText("");
						txtRadius
								.setValueToTextField(parameter.getCoordRadius());
						setBtnHideLabel(parameter.isCoordVisible());
					}
				}
			}

		});
		btnUp.addActionListener(this);
		btnDown.addActionListener(this);
		btnChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The selection listener disables Change whenever nothing is selected, which keeps
				// this index from being -1 on a click.
				String item = (String) listModel.getElementAt(list
						.getSelectedIndex());
				if (item.equals("GC-Skew")) {
					btnChange.setEnabled(true);
					// JColorChooser.showDialog returns null on cancel, so each colour is kept
					// unless a new one is picked; GC-Skew asks for its two colours in turn, and
					// cancelling the first still opens the second.
					Color c = JColorChooser.showDialog(LayoutOptionPane.this,
							"Choose GC-Skew Color 1",
							palette.skew_color1);
					if (c != null)
						palette.skew_color1 = c;

					c = JColorChooser.showDialog(LayoutOptionPane.this,
							"Choose GC-Skew Color 2",
							palette.skew_color2);
					if (c != null)
						palette.skew_color2 = c;
				} else if (item.equals("GC-Content")) {
					btnChange.setEnabled(true);
					Color c = JColorChooser.showDialog(LayoutOptionPane.this,
							"Choose GC-Content Color",
							palette.gc_color);
					if (c != null)
						palette.gc_color = c;
				} else if (item.equals("RNA")) {
					btnChange.setEnabled(false);
				} else if (item.equals("REGION")) {
					btnChange.setEnabled(false);
				} else if (item.equals("CDS")) {
					btnChange.setEnabled(false);
				} else if (item.equals("COORDINATES")) {
					btnChange.setEnabled(true);
					Color c = JColorChooser.showDialog(LayoutOptionPane.this,
							"Choose Coordinates Color",
							palette.coord_color);
					if (c != null)
						palette.coord_color = c;
				}
			}

		});
		btnHide.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				toggleShowStatus((String) listModel.getElementAt(list
						.getSelectedIndex()));
			}
		});
		cbBackground.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The background choice goes into the palette at once, without waiting for the
				// Change button.
				palette.background_color = (Color) cbBackground
						.getSelectedItem();
			}
		});

		// Selecting the first row only after all listeners are attached makes the selection
		// listener run once, loading GC-Skew's values and setting the button states.
		list.setSelectedIndex(0);
		btnUp.setToolTipText("Move Up");
		btnDown.setToolTipText("Move Down");
		btnHide.setToolTipText("Show/Hide Circle");
		btnChange.setToolTipText("Change Color");
		txtUnit.setToolTipText("Units per MB");
		txtWidth.setToolTipText("Circle Width");
		txtRadius.setToolTipText("Circle Radius");

		JScrollPane scroll = new JScrollPane(list);
		scroll.setPreferredSize(SizeControl.listSize);
		upperPanel.add(scroll);
		// Each REMAINDER ends a grid row: Up, Down, Change and Hide on the first, the Circles
		// label alone on the second, the Radius and Width pairs on the third, the Units and
		// Background pairs on the last, with every other cell two columns wide.
		lowerPanel.addComponent(btnUp, 2);
		lowerPanel.addComponent(btnDown, 2);
		lowerPanel.addComponent(btnChange, 2);
		lowerPanel.addComponent(btnHide, REMAINDER);
		lowerPanel.addLabel("Circles: ", REMAINDER);
		lowerPanel.addLabel("Radius", 2);
		lowerPanel.addComponent(txtRadius, 2);
		lowerPanel.addLabel("Width", 2);
		lowerPanel.addComponent(txtWidth, REMAINDER);
		lowerPanel.addLabel("Units", 2);
		lowerPanel.addComponent(txtUnit, 2);
		lowerPanel.addLabel("Background", 2);
		lowerPanel.addComponent(cbBackground, REMAINDER);

		add(new JLabel("Layout: "));
		add(upperPanel, "60%");
		add(lowerPanel, "40%");
	}

	/**
	 * Handles Up and Down. Example: with RNA at index 2 selected, Up exchanges the RNA and
	 * GC-Content radii, swaps rows 1 and 2, then selects index 1, which reruns the selection
	 * listener and reloads the fields with RNA's new radius. The first row never moves up and the
	 * last never moves down.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnUp) {
			int moveMe = list.getSelectedIndex();
			if (moveMe != 0) {
				swapRadius(moveMe, moveMe - 1);
				swap(moveMe, moveMe - 1);
				list.setSelectedIndex(moveMe - 1);
				list.ensureIndexIsVisible(moveMe - 1);
			}
		} else if (e.getSource() == btnDown) {
			int moveMe = list.getSelectedIndex();
			if (moveMe != listModel.getSize() - 1) {
				swapRadius(moveMe, moveMe + 1);
				swap(moveMe, moveMe + 1);
				list.setSelectedIndex(moveMe + 1);
				list.ensureIndexIsVisible(moveMe + 1);
			}
		}
	}

	/**
	 * Exchanges two entries through the model's set, so the list size stays the same.
	 */
	private void swap(int a, int b) {
		Object aObject = listModel.getElementAt(a);
		Object bObject = listModel.getElementAt(b);
		listModel.set(a, bObject);
		listModel.set(b, aObject);
	}

	/**
	 * Gives each of the two tracks the other's circle radius, so a moved track takes over its
	 * neighbour's radius. The exchange is symmetric, so running it before swap or after it gives
	 * the same result.
	 */
	private void swapRadius(int a, int b) {
		String item1 = (String) listModel.getElementAt(a);
		String item2 = (String) listModel.getElementAt(b);
		float radius1 = getRadius(item1);
		float radius2 = getRadius(item2);
		setRadius(item1, radius2);
		setRadius(item2, radius1);
	}

	/**
	 * The label names the action a click would take: a visible track shows Hide, a hidden one
	 * shows Show.
	 */
	public void setBtnHideLabel(boolean show) {
		if (show)
			btnHide.setText("Hide");
		else
			btnHide.setText("Show");
	}

	/**
	 * Maps a row name to its radius getter; any other name yields 0.
	 */
	private float getRadius(String item) {
		if (item.equals("GC-Skew"))
			return parameter.getSkewRadius();
		else if (item.equals("GC-Content"))
			return parameter.getGcRadius();
		else if (item.equals("RNA"))
			return parameter.getRnaRadius();
		else if (item.equals("REGION"))
			return parameter.getRegionRadius();
		else if (item.equals("CDS"))
			return parameter.getCdsRadius();
		else if (item.equals("COORDINATES"))
			return parameter.getCoordRadius();
		else
			return 0;
	}

	/**
	 * Any other name leaves parameter unchanged.
	 */
	private void setRadius(String item, float radius) {
		if (item.equals("GC-Skew"))
			parameter.setSkewRadius(radius);
		else if (item.equals("GC-Content"))
			parameter.setGcRadius(radius);
		else if (item.equals("RNA"))
			parameter.setRnaRadius(radius);
		else if (item.equals("REGION"))
			parameter.setRegionRadius(radius);
		else if (item.equals("CDS"))
			parameter.setCdsRadius(radius);
		else if (item.equals("COORDINATES"))
			parameter.setCoordRadius(radius);
	}

	/**
	 * Flips the track's visibility, then reads it back so the button label matches the new state.
	 */
	private void toggleShowStatus(String item) {
		if (item.equals("GC-Skew")) {
			parameter.toggleSkewVisible();
			setBtnHideLabel(parameter.isSkewVisible());
		} else if (item.equals("GC-Content")) {
			parameter.toggleGcVisible();
			setBtnHideLabel(parameter.isGcVisible());
		} else if (item.equals("RNA")) {
			parameter.toggleRnaVisible();
			setBtnHideLabel(parameter.isRnaVisible());
		} else if (item.equals("REGION")) {
			parameter.toggleRegionVisible();
			setBtnHideLabel(parameter.isRegionVisible());
		} else if (item.equals("CDS")) {
			parameter.toggleCdsVisible();
			setBtnHideLabel(parameter.isCdsVisible());
		} else if (item.equals("COORDINATES")) {
			parameter.toggleCoordVisible();
			setBtnHideLabel(parameter.isCoordVisible());
		}
	}

	private void toggleShowStatus(int index) {
		toggleShowStatus((String) listModel.getElementAt(index));
	}
}
