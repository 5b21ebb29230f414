package bridarix.util.swing;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * An entry of File > Recent: shows a file path and keeps the path and its file type for the
 * listener that opens it.
 */
public class RecentMenuItem extends JMenuItem {

	private String file;
	private String baseName;

	public RecentMenuItem(String file, String baseName, ActionListener al) {
		super(file);
		this.file = file;
		this.baseName = baseName;
		addActionListener(al);
	}

	/**
	 * @param icon  class-path resource of the item's icon
	 */
	public RecentMenuItem(String icon, String file, String baseName, ActionListener al) {
		this(file, baseName, al);
		setIcon(SwingResourceManager.getIcon(RecentMenuItem.class, icon));
	}

	public String getFile() {
		return file;
	}

	public String getBaseName() {
		return baseName;
	}
}
