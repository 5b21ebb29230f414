package bridarix.util.swing;

import javax.swing.JComboBox;

public class MyComboBox extends JComboBox {

	private int iSelectedIndex = 0;
	public MyComboBox() {
	}

	public MyComboBox(Object[] items) {
		super(items);
	}

	/**
	 * Returns the index last stored by setSelectedIndex, with negatives stored as 0. It is not
	 * read back from the selected item and starts at 0.
	 */
	public int getSelectedIndex() {
		return iSelectedIndex;
	}

    public void setSelectedIndex(int anIndex) {
        anIndex = (anIndex<0)? 0:anIndex;
        iSelectedIndex = anIndex;
        int size = dataModel.getSize();

        if ( size < anIndex ) {
            throw new IllegalArgumentException("setSelectedIndex: " + anIndex + " out of bounds");
        }
        super.setSelectedItem(dataModel.getElementAt(anIndex));
    }	
}
