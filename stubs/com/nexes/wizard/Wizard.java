/*
 * Small stand-in for an outside wizard library that no registry serves, written from its callers.
 */
package com.nexes.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A modal dialog that shows registered pages one at a time, with Back, Next (Finish on the last
 * page) and Cancel buttons. The pages' descriptors name the ids of their neighbours.
 */
public class Wizard {
	private final JDialog dialog = new JDialog((Frame) null, true);
	private final CardLayout cards = new CardLayout();
	private final JPanel cardPanel = new JPanel(cards);
	private final JButton back = new JButton("< Back");
	private final JButton next = new JButton("Next >");
	private final JButton cancel = new JButton("Cancel");
	/**
	 * Registered ids and their descriptors, in the same order; a page's card is named by its index.
	 */
	private final List<Object> ids = new ArrayList<Object>();
	private final List<WizardPanelDescriptor> descriptors = new ArrayList<WizardPanelDescriptor>();
	private WizardPanelDescriptor current;
	private int returnCode;

	public Wizard() {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(back);
		buttons.add(next);
		buttons.add(cancel);
		JPanel south = new JPanel(new BorderLayout());
		south.add(new JSeparator(), BorderLayout.NORTH);
		south.add(buttons, BorderLayout.CENTER);
		dialog.getContentPane().add(cardPanel, BorderLayout.CENTER);
		dialog.getContentPane().add(south, BorderLayout.SOUTH);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setCurrentPanel(current.getBackPanelDescriptor());
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object id = current.getNextPanelDescriptor();
				if (id == WizardPanelDescriptor.FINISH) {
					returnCode = 0;
					dialog.dispose();
				} else
					setCurrentPanel(id);
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
	}

	public JDialog getDialog() {
		return dialog;
	}

	public void registerWizardPanel(Object id, WizardPanelDescriptor descriptor) {
		cardPanel.add(descriptor.getPanelComponent(), String.valueOf(ids.size()));
		ids.add(id);
		descriptors.add(descriptor);
	}

	/**
	 * Shows the page registered under id and sets the buttons for it.
	 */
	public void setCurrentPanel(Object id) {
		int index = ids.indexOf(id);
		current = descriptors.get(index);
		cards.show(cardPanel, String.valueOf(index));
		Object nextId = current.getNextPanelDescriptor();
		back.setEnabled(current.getBackPanelDescriptor() != null);
		next.setEnabled(nextId != null);
		next.setText(nextId == WizardPanelDescriptor.FINISH ? "Finish" : "Next >");
	}

	/**
	 * Shows the dialog and waits until it closes.
	 * @return 0 when closed with Finish, 1 when cancelled or closed otherwise.
	 */
	public int showModalDialog() {
		returnCode = 1;
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		return returnCode;
	}
}
