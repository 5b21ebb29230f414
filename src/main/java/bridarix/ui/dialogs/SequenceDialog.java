/*
 * Builds a panel with a list of chosen sequence files next to a column of add, up, down and remove
 * buttons, and shows it in an OK/Cancel dialog. The dialog object itself handles the buttons and
 * list selection. Every edit changes the visible list model and two parallel lists (full path and
 * extension) at the same index, so getPaths and getExtensions return arrays in the order the list
 * shows. Build the dialog, call showDialog, then read the arrays if OK was chosen.
 */
package bridarix.ui.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import bridarix.Main;
import bridarix.control.MyFileChooser;
import bridarix.control.MyFileFilter;
import bridarix.control.SizeControl;
import bridarix.util.swing.PercentLayout;
import bridarix.util.swing.SwingResourceManager;

public class SequenceDialog extends JOptionPane implements ActionListener, ListSelectionListener {
	// instance variables ----------------------------------------------------
	private JList list;
	/**
	 * Built once in the constructor and placed in the option pane on each showDialog call.
	 */
	private JPanel outerPanel;
	/**
	 * Holds only the file name shown to the user; the path for the same entry is at the same index
	 * in paths.
	 */
	private DefaultListModel listModel = new DefaultListModel();
	
	// buttons
	private JButton btnUp, btnDown, btnRemove, btnAdd;
	
	 private ArrayList<String> paths = new ArrayList<String>();
	 /**
	  * Extension reported by the chooser, kept at the same index as the name and path.
	  */
	 private ArrayList<String> exts = new ArrayList<String>();
	
	// constructor -------------------------------------------
	public SequenceDialog(){
		super();
		
		list = new JList(listModel);
		btnAdd = new JButton(SwingResourceManager.getIcon(Main.class, "/bridarix/images/btn_add.png"));
		btnUp = new JButton(SwingResourceManager.getIcon(Main.class, "/bridarix/images/btn_up.png"));
		btnDown = new JButton(SwingResourceManager.getIcon(Main.class, "/bridarix/images/btn_down.png"));
		btnRemove = new JButton(SwingResourceManager.getIcon(Main.class, "/bridarix/images/btn_remove.png"));
		
		// All four buttons share this one listener; actionPerformed tells them apart by event
		// source.
		btnAdd.addActionListener(this);
		btnUp.addActionListener(this);
		btnDown.addActionListener(this);
		btnRemove.addActionListener(this);
		list.addListSelectionListener(this);
		
		list.setPreferredSize(SizeControl.listSize);
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.NONE;
		constraints.weighty = 1.0;
		// REMAINDER ends the row after each button, so the buttons stack in one column; weighty
		// 1.0 spreads them over the panel height.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		JPanel innerPanel = new JPanel(gridbag);
		
		outerPanel = new JPanel(new PercentLayout(0,2));
				
		gridbag.setConstraints(btnAdd, constraints);
		gridbag.setConstraints(btnUp, constraints);
		gridbag.setConstraints(btnDown, constraints);
		gridbag.setConstraints(btnRemove, constraints);
		
		btnUp.setToolTipText("Move the currently selected file higher.");
		btnDown.setToolTipText("Move the currently selected file lower.");
		btnRemove.setToolTipText("Remove the currently selected file from list.");
		
		innerPanel.add(btnAdd);
		innerPanel.add(btnUp);
		innerPanel.add(btnDown);
		innerPanel.add(btnRemove);
		
		outerPanel.add(list, "80%");
		outerPanel.add(innerPanel, "20%");
		
		
		// Nothing is selected at first, so up, down and remove start disabled and only add works.
		disableButtons(0x0003);
	}
	
	// public methods ----------------------------------------
	public int showDialog(){
		Object[] options = { "OK", "Cancel" };
		// Returns 0 for OK, 1 for Cancel, or JOptionPane.CLOSED_OPTION (-1) if the window is
		// closed.
		return JOptionPane.showOptionDialog(null,
											new Object[] {new JLabel("Open Sequences"), outerPanel},
											"Open Sequences",
											JOptionPane.OK_CANCEL_OPTION,
											JOptionPane.PLAIN_MESSAGE,
											null,
											options,
											options[0]);
		
	}
	
	// private methods ---------------------------------------
	/**
	 * swaps elements in positions from and to in ListModel
	 */
	private void swap(int from, int to){
		// Both elements are read before either is set, so the second set does not pick up the
		// value just written. This swaps only the display model; callers swap paths and exts
		// themselves.
		Object aObject = listModel.getElementAt(from);
		Object bObject = listModel.getElementAt(to);
		
		listModel.set(from, bObject);
		listModel.set(to, aObject);
	}
	/**
	 * disable the up/down buttons, and the remove button too in mode 3
	 */
	private void disableButtons(int mode){
		// Mode 0x0003 also turns off remove; any other mode, such as 0x0002, leaves remove as it
		// is. Add is never turned off.
		if(mode == 0x0003) btnRemove.setEnabled(false);
		btnUp.setEnabled(false);
		btnDown.setEnabled(false);
	}
	/**
	 * enable the up/down buttons, and the remove button too in mode 3
	 */
	private void enableButtons(int mode){
		if(mode == 0x0003) btnRemove.setEnabled(true);
		btnUp.setEnabled(true);
		btnDown.setEnabled(true);
	}
	
	// ActionListener implementation ------------------------
	public void actionPerformed(ActionEvent e){
		if(e.getSource() == btnAdd){
			final MyFileChooser chooser = new MyFileChooser("Choose a genome file");
			MyFileFilter gbFilter = new MyFileFilter(new String[]{"gb", "gbk"}, "GenBank Flat Files");
			MyFileFilter emblFilter = new MyFileFilter(new String[]{"txt", "embl"}, "EMBL Flat Files");
			MyFileFilter fasFilter = new MyFileFilter(new String[]{"fas", "fasta"}, "Fasta Files");
			chooser.addChoosableFileFilter(gbFilter);
			chooser.addChoosableFileFilter(emblFilter);
			chooser.addChoosableFileFilter(fasFilter);
			chooser.setFileFilter(gbFilter);
			
			// The list changes only when the user approves a file; cancelling the chooser changes
			// nothing.
			if(chooser.showOpenDialog(null) == MyFileChooser.APPROVE_OPTION){
				// if nothing or the last element is selected, append the chosen element to the end of the list
				int index = list.getSelectedIndex();
				int size = listModel.getSize();
				// With size 3 and index 2, or nothing selected, the file goes to the end (index
				// 3). With index 0 it is inserted at 1, right below the selection. On an empty
				// list index is -1, so it goes to index 0.
				if(index == -1 || index+1 == size){
					listModel.addElement(chooser.getSelectedFile().getName());
					list.setSelectedIndex(size);	
					// Path and extension go in at the same position as the name, which keeps the
					// three lists aligned.
					paths.add(chooser.getSelectedFile().getPath());
					exts.add(chooser.getExtension());
				} else {
					listModel.insertElementAt(chooser.getSelectedFile().getName(), index+1);
					list.setSelectedIndex(index+1);
					paths.add(index+1, chooser.getSelectedFile().getPath());
					exts.add(index+1, chooser.getExtension());
				}
				
				if(listModel.getSize() > 0) enableButtons(0x0003);
			}
		} else if (e.getSource() == btnUp){
			int moveMe = list.getSelectedIndex();
			
			// The top entry is not moved. With moveMe 2, entries 2 and 1 swap in all three lists
			// and the selection follows to 1, so clicking again keeps moving the same file.
			if(moveMe != 0){
				swap(moveMe, moveMe-1);
				java.util.Collections.swap(paths, moveMe, moveMe-1);
				java.util.Collections.swap(exts, moveMe, moveMe-1);
				list.setSelectedIndex(moveMe-1);
				list.ensureIndexIsVisible(moveMe-1);
			}
		} else if (e.getSource() == btnDown){
			int moveMe = list.getSelectedIndex();
			
			// The last entry is not moved down.
			if(moveMe != listModel.getSize()-1){
				swap(moveMe, moveMe+1);
				java.util.Collections.swap(paths, moveMe, moveMe+1);
				java.util.Collections.swap(exts, moveMe, moveMe+1);
				list.setSelectedIndex(moveMe+1);
				list.ensureIndexIsVisible(moveMe+1);
			}
		} else if (e.getSource() == btnRemove){
			ListSelectionModel lsm =  list.getSelectionModel();
			
			// The whole span from the lowest to the highest selected index is removed, including
			// any unselected entries between them.
			int firstSelected = lsm.getMinSelectionIndex();
			int lastSelected = lsm.getMaxSelectionIndex();
			
			listModel.removeRange(firstSelected, lastSelected);
			
			// the following entries shift down after each removal
			for(int i = firstSelected; firstSelected != -1 && lastSelected != -1 && i <= lastSelected;i++){
				paths.remove(firstSelected); exts.remove(firstSelected);
			}
			
			int size = listModel.size();
			
			if(size == 0){
				disableButtons(0x0003);
			} else {
				// If the span ended the list, the new last entry is selected. With 5 entries and
				// 3..4 removed, size becomes 3, firstSelected 3 equals size, so index 2 is
				// selected.
				if(firstSelected == listModel.getSize()) firstSelected--;
				list.setSelectedIndex(firstSelected);
			}
			if(listModel.getSize() == 0) disableButtons(0x0003);
		}
	}
	
	// ListSelectionListener implementation -----------------
	public void valueChanged(ListSelectionEvent e){
		// event not still processing
		if(!e.getValueIsAdjusting()){
			// No selection turns off up, down and remove. A multiple selection turns off only up
			// and down, so a range can still be removed. A single selection turns on all three.
			if(list.getSelectedIndex() == -1) disableButtons(0x0003);
			else if (list.getSelectedIndices().length > 1) disableButtons(0x0002);
			else enableButtons(0x0003);
		}
	
	}
	
	/**
	 * Paths in the list's current display order, matching getExtensions index by index.
	 */
	public String[] getPaths(){
		return paths.toArray(new String[paths.size()]);
	}
	public String[] getExtensions(){
		return exts.toArray(new String[exts.size()]);
	}
}
