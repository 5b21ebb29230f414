package bridarix.util.swing;

import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;

public class MyUpComboBox extends MyComboBox {

	public MyUpComboBox() {
	}

	public MyUpComboBox(Object[] items) {
		super(items);
	}
	
	public void firePopupMenuWillBecomeVisible(){
		int maxHeight = 0;
		// The cast requires the UI's first accessible child to be a BasicComboPopup. The popup is
		// then moved up by its height to open above the box.
		final BasicComboPopup comboPopup = (BasicComboPopup) getUI().getAccessibleChild(this, 0);
		maxHeight = comboPopup.getHeight();
		// Before the first display the height is 0, so the preferred height is used instead.
		if(maxHeight==0) maxHeight = comboPopup.getPreferredSize().height;
		final int x = this.getLocationOnScreen().x, y = this.getLocationOnScreen().y - maxHeight;
		// The popup places itself below the box after this event, so it moves up once it shows.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() { comboPopup.setLocation(x, y); }
		});
		super.firePopupMenuWillBecomeVisible();
	}

}
