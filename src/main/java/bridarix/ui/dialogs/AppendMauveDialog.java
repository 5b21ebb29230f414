/*
 * Lets the user reorder or drop genomes in a list and pick an alignment file. The on-screen list
 * model and the names ArrayList start with the same entries, and every Up, Down and Remove action
 * is applied to both. As a result, getGenomeNames returns the order shown. This dialog is the
 * action listener for the three buttons, and showDialog builds the path row and shows everything
 * in an OK/Cancel pane.
 */
package bridarix.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import bridarix.Main;
import bridarix.control.BrowseAction;
import bridarix.control.EditAction;
import bridarix.control.MyFileFilter;
import bridarix.control.SizeControl;
import bridarix.util.swing.PercentLayout;
import bridarix.util.swing.SwingResourceManager;

/** Dialog to order the genomes and choose a Mauve backbone file. */
public class AppendMauveDialog extends JOptionPane implements ActionListener, ListSelectionListener {
	private JList list;
	private JPanel outerPanel;
	private DefaultListModel listModel;
	private JButton btnUp;
	private JButton btnDown;
	private JButton btnRemove;
	
	private JTextField txtPath;
	private JButton btnBrowse;
	
	private StringBuffer path;
	/**
	 * A mirror of listModel kept as plain strings; it must change in the same way as the model at
	 * each step, or getGenomeNames would drift from what the user sees.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	
	public AppendMauveDialog(String[] genomeNames) {
		super();
		
		path = new StringBuffer();
		
		listModel = new DefaultListModel();
		list = new JList(listModel);
		
		txtPath = new JTextField();
		btnBrowse = new JButton("Browse");
		btnUp = new JButton(SwingResourceManager.getIcon(
				Main.class, "/bridarix/images/btn_up.png"));
		btnDown = new JButton(SwingResourceManager.getIcon(
				Main.class, "/bridarix/images/btn_down.png"));
		btnRemove = new JButton(SwingResourceManager.getIcon(
				Main.class, "/bridarix/images/btn_remove.png"));
		
		for (String name : genomeNames) {
			listModel.addElement(name);
			names.add(name);
		}
		
		list.setPreferredSize(SizeControl.listSize);
		txtPath.setPreferredSize(SizeControl.txtFieldSize2);
		
		btnBrowse.addActionListener(new BrowseAction(txtPath,
				new MyFileFilter(new String[] {"coords", "txt"}, "NUCmer Generated Files")));
		txtPath.getDocument().addDocumentListener(new EditAction(path));
		
		btnUp.addActionListener(this);
		btnDown.addActionListener(this);
		btnRemove.addActionListener(this);
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.weighty = 1; c.gridwidth = GridBagConstraints.REMAINDER;
		JPanel innerPanel = new JPanel(gridbag);
		// The list is added below with the 80% share and the button column with the 20% share.
		outerPanel = new JPanel(new PercentLayout(0, 2));
		gridbag.setConstraints(btnUp, c);
		gridbag.setConstraints(btnDown, c);
		gridbag.setConstraints(btnRemove, c);
		
		btnUp.setToolTipText("Move the currently selected genome higher.");
		btnDown.setToolTipText("Move the currently selected genome lower.");
		btnRemove.setToolTipText("Remove the currently selected genome from list.");
		
		innerPanel.add(btnUp);
		innerPanel.add(btnDown);
		innerPanel.add(btnRemove);
		outerPanel.add(list, "80%");
		outerPanel.add(innerPanel, "20%");
	}
	
	public int showDialog() {
		Object[] options = { "OK", "Cancel" };
		// The path row is rebuilt on each call, moving the same txtPath and btnBrowse into the new
		// panel.
		JPanel lowerPanel = new JPanel(new BorderLayout());
		
		lowerPanel.add(txtPath, BorderLayout.CENTER);
		lowerPanel.add(btnBrowse, BorderLayout.EAST);
		
		return showOptionDialog(null, 
				new Object[] { new JLabel("Open Mauve Alignment"), 
							   outerPanel, 
							   new JLabel("Choose mauve backbone file "), 
							   lowerPanel }, 
				"Choose order in mauve backbone file",
				OK_CANCEL_OPTION, PLAIN_MESSAGE, null, options, options[0]);
	}
	
	public String getPath() { return path.toString(); }

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnUp) {
			int moveMe = list.getSelectedIndex();
			// The top item cannot move higher, and -1 means no genome is selected.
			if (moveMe <= 0) return;
			
			// Swaps the model first and the names list second, then moves the selection so the
			// same genome stays selected for repeated clicks; moving index 2 up swaps 2 and 1 and
			// selects 1.
			swap(moveMe, moveMe-1);
			Collections.swap(names, moveMe, moveMe-1);
			list.setSelectedIndex(moveMe-1);
			list.ensureIndexIsVisible(moveMe-1);
		} else if (e.getSource() == btnDown) {
			int moveMe = list.getSelectedIndex();
			// The bottom item cannot move lower, and -1 means no genome is selected.
			if (moveMe == -1 || moveMe == listModel.getSize()-1) return;
			
			swap(moveMe, moveMe+1);
			Collections.swap(names, moveMe, moveMe+1);
			list.setSelectedIndex(moveMe+1);
			list.ensureIndexIsVisible(moveMe+1);
		} else if (e.getSource() == btnRemove) {
			// Takes the lowest and highest selected indexes and removes every row between them,
			// inclusive.
			ListSelectionModel lsm = list.getSelectionModel();
			int firstSelected = lsm.getMinSelectionIndex();
			int lastSelected = lsm.getMaxSelectionIndex();
			
			// Keep the name list in step with the removed range; -1 means nothing is selected.
			if (firstSelected != -1 && lastSelected != -1) {
				listModel.removeRange(firstSelected, lastSelected);
				// subList's end is exclusive, hence lastSelected + 1 to match removeRange's
				// inclusive end; removing 1..2 clears names entries 1 and 2.
				names.subList(firstSelected, lastSelected + 1).clear();
			}
			
			int size = listModel.size();
			
			if (size == 0) { // Nobody's left, disable the buttons.
				disableButtons(3);
			} else { // Adjust the selection.
				// When the removed range reached the end, firstSelected now equals the size, so
				// the selection steps back to the new last row; with four genomes and index 3
				// removed, the size becomes 3 and row 2 is selected.
				if (firstSelected == listModel.getSize()) firstSelected--;
				list.setSelectedIndex(firstSelected);
			}

			if (listModel.getSize() == 0) {
				disableButtons(3);
			}
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		
	}
	
	public String[] getGenomeNames() {
		return names.toArray(new String[names.size()]);
	}
	
	/**
	 * Up and Down are disabled on every call; Remove is disabled only when i is 3.
	 */
	private void disableButtons(int i) {
		if (i==3) btnRemove.setEnabled(false);
		btnUp.setEnabled(false);
		btnDown.setEnabled(false);
	}
	
	private void enableButtons(int i) {
		if (i==3) btnRemove.setEnabled(true);
		btnUp.setEnabled(true);
		btnDown.setEnabled(true);
	}
	
	/**
	 * Reads both elements before writing either, so neither is lost when the two slots are
	 * overwritten.
	 */
	private void swap(int a, int b) {
		Object aObject = listModel.getElementAt(a);
		Object bObject = listModel.getElementAt(b);
		listModel.set(a, bObject);
		listModel.set(b, aObject);
	}
}
