package bridarix.util.swing;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Loads icons from the class path, each once.
 */
public class SwingResourceManager {

	private static final Map<String, ImageIcon> icons = new HashMap<String, ImageIcon>();

	/**
	 * @param anchor  the class the resource path is resolved against
	 * @return the icon, or null if there is no such resource
	 */
	public static synchronized ImageIcon getIcon(Class<?> anchor, String path) {
		String key = anchor.getName() + ":" + path;
		if (!icons.containsKey(key)) {
			URL url = anchor.getResource(path);
			icons.put(key, url == null ? null : new ImageIcon(url));
		}
		return icons.get(key);
	}
}
