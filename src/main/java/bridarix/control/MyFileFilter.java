package bridarix.control;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A chooser filter that passes directories and files ending in one of the given extensions
 * (without the dot, any case).
 */
public class MyFileFilter extends FileFilter {

	private String[] extensions;
	private String description;

	public MyFileFilter(String[] extensions, String description) {
		this.extensions = extensions;
		this.description = description;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String name = f.getName().toLowerCase();
		for (String ext : extensions) {
			if (name.endsWith("." + ext.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		return description;
	}
}
