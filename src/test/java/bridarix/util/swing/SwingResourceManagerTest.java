package bridarix.util.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.ImageIcon;

import org.junit.Test;

public class SwingResourceManagerTest {

	@Test
	public void loadsButtonIconsOnce() {
		for (String name : new String[] {"add", "up", "down", "remove"}) {
			String path = "/bridarix/images/btn_" + name + ".png";
			ImageIcon icon = SwingResourceManager.getIcon(SwingResourceManager.class, path);
			assertEquals(16, icon.getIconWidth());
			assertSame(icon, SwingResourceManager.getIcon(SwingResourceManager.class, path));
		}
		assertNull(SwingResourceManager.getIcon(SwingResourceManager.class, "/bridarix/images/none.png"));
	}
}
