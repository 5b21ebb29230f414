package bridarix.control;

import javax.swing.JFileChooser;

/**
 * A file chooser with a title that also tells the chosen file's type.
 */
public class MyFileChooser extends JFileChooser {

	public MyFileChooser(String title) {
		setDialogTitle(title);
	}

	/**
	 * @return the selected file's extension in lower case without the dot, "" if it has none
	 */
	public String getExtension() {
		String name = getSelectedFile().getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
	}
}
