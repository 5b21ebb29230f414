package bridarix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.Document;
import bridarix.ui.View;
import bridarix.ui.dialogs.BrowseDialog;

public class BrowseTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void downloadsAFileOfAStrainFromTheSiteAndOpensIt() throws Exception {
		File site = tmp.newFolder("site");
		new File(site, "Strain_B").mkdir();
		File strain = new File(site, "Strain_A");
		strain.mkdir();
		Files.copy(getClass().getResourceAsStream("/bridarix/tst001.gb"), new File(strain, "tst001.gb").toPath());
		File downloads = tmp.newFolder("downloads");
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process server = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", "127.0.0.1", "-p", "" + port,
				"-d", site.getPath()).redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "ftp.log")).start();
		try {
			Document doc = new Document();
			View view = newView(doc, new Controller(doc));
			doc.getParameter().setGenomeSiteAddress("ftp://127.0.0.1:" + port);
			doc.getParameter().setTemporaryFilesPath(downloads.getPath());
			await(() -> {
				try {
					new Socket("127.0.0.1", port).close();
					return true;
				} catch (IOException e) {
					return false;
				}
			});
			SwingUtilities.invokeLater(() -> view.getMenu().getCmdBrowseBacteriaGenomes().doClick());
			BrowseDialog[] dialog = new BrowseDialog[1];
			await(() -> (dialog[0] = (BrowseDialog) find(null, c -> c instanceof BrowseDialog && c.isShowing())) != null);
			JList list = (JList) find(dialog[0], c -> c instanceof JList);
			JButton download = (JButton) find(dialog[0], c -> c instanceof JButton && "Download".equals(((JButton) c).getText()));
			assertEquals("[Strain_A/, Strain_B/]", entries(list));

			SwingUtilities.invokeAndWait(() -> {
				list.setSelectedValue("Strain_A/", false);
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
			});
			assertEquals("[../, tst001.gb]", entries(list));
			SwingUtilities.invokeLater(download::doClick);
			assertEquals("Select a file to download.", answer(JOptionPane.OK_OPTION));
			assertTrue(dialog[0].isShowing());

			SwingUtilities.invokeAndWait(() -> list.setSelectedValue("tst001.gb", false));
			SwingUtilities.invokeLater(download::doClick);
			File file = new File(downloads, "tst001.gb");
			assertEquals("Saved " + file + ". Open it?", answer(JOptionPane.YES_OPTION));
			await(() -> doc.getNumOfGenomes() == 1);
			assertEquals(2000, doc.getGenomeById(0).getSize());
		} finally {
			server.destroy();
			server.waitFor();
		}
	}

	static View newView(Document doc, Controller ctrl) throws Exception {
		View[] view = new View[1];
		SwingUtilities.invokeAndWait(() -> view[0] = new View(doc, ctrl));
		return view[0];
	}

	/**
	 * Waits for a message or question, answers it with the option and returns its text.
	 */
	static String answer(int option) throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		await(() -> (pane[0] = (JOptionPane) find(null, c -> c instanceof JOptionPane && c.isShowing())) != null);
		SwingUtilities.invokeAndWait(() -> pane[0].setValue(option));
		return String.valueOf(pane[0].getMessage());
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("timed out", i < 400);
			Thread.sleep(50);
		}
	}

	/**
	 * The first component in the container, or in any window when it is null, that passes.
	 */
	static Component find(Container container, Predicate<Component> test) {
		for (Component c : container == null ? Window.getWindows() : container.getComponents()) {
			if (test.test(c))
				return c;
			Component found = c instanceof Container ? find((Container) c, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static String entries(JList list) {
		ListModel model = list.getModel();
		Object[] names = new Object[model.getSize()];
		for (int i = 0; i < names.length; i++)
			names[i] = model.getElementAt(i);
		return Arrays.toString(names);
	}
}
