package bridarix.control;

import java.io.File;

import javax.swing.JTextField;

/**
 * The Browse button of an external program's path: the chooser shows only directories and files
 * named as the program (with ".exe" on Windows), and the chosen path goes into the field.
 */
public class BrowseEnsureAction extends BrowseAction {

	public BrowseEnsureAction(JTextField field, final String program) {
		super(field, new MyFileFilter(new String[0], program) {
			public boolean accept(File f) {
				return f.isDirectory() || f.getName().equals(program)
						|| f.getName().equalsIgnoreCase(program + ".exe");
			}
		});
	}
}
