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
	 * Returns the index of the selected item, however it was chosen (setSelectedIndex stores
	 * negatives as 0).
	 */
	public int getSelectedIndex() {
		return super.getSelectedIndex();
	}

    public void setSelectedIndex(int anIndex) {
        anIndex = (anIndex<0)? 0:anIndex;
        iSelectedIndex = anIndex;
        int size = dataModel.getSize();

        if ( size <= anIndex ) {
            throw new IllegalArgumentException("setSelectedIndex: " + anIndex + " out of bounds");
        }
        super.setSelectedItem(dataModel.getElementAt(anIndex));
    }	
}
