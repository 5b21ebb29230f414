package bridarix;

import javax.swing.SwingUtilities;

import bridarix.control.Controller;
import bridarix.ui.View;

/**
 * Starts the program: the document (with the saved settings when auto load
 * is on), the controller and the main window.
 */
public class Main {

	public static void main(String[] args) {
		final Document doc = new Document();
		doc.loadSettings();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new View(doc, new Controller(doc)).setVisible(true);
			}
		});
	}
}
