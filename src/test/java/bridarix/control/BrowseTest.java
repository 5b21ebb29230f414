/*
 * Drives the genome-site browser end to end against a local FTP server. A python3 pyftpdlib
 * process serves a temporary folder holding two strain directories; the test opens the browse
 * dialog from the menu, enters one strain by double-click, checks the download button's messages
 * with and without a file selected, and waits until the downloaded GenBank file has been opened as
 * a genome. The server process is destroyed and awaited in finally, whatever the outcome.
 */
package bridarix.control;

import static bridarix.ui.Gui.all;
import static bridarix.ui.Gui.answer;
import static bridarix.ui.Gui.await;
import static bridarix.ui.Gui.button;
import static bridarix.ui.Gui.click;
import static bridarix.ui.Gui.run;
import static bridarix.ui.Gui.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.Document;
import bridarix.ui.Gui;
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
		// Binding port 0 lets the OS choose a free port; the socket is closed at once so the
		// server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The server's output and errors go to ftp.log in the temporary folder; -d sets the served
		// root to the site folder.
		Process server = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", "127.0.0.1", "-p", "" + port,
				"-d", site.getPath()).redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "ftp.log")).start();
		try {
			Document doc = new Document();
			View view = Gui.newView(doc, new Controller(doc));
			doc.getParameter().setGenomeSiteAddress("ftp://127.0.0.1:" + port);
			doc.getParameter().setTemporaryFilesPath(downloads.getPath());
			// Polls until a TCP connection succeeds, so the dialog does not list the site before
			// the server is listening.
			await(() -> {
				try {
					new Socket("127.0.0.1", port).close();
					return true;
				} catch (IOException e) {
					return false;
				}
			});
			click(view.getMenu().getCmdBrowseBacteriaGenomes());
			BrowseDialog dialog = showing(BrowseDialog.class);
			JList list = all(dialog, JList.class).get(0);
			AbstractButton download = button(dialog, "Download");
			assertEquals("[Strain_A/, Strain_B/]", entries(list));

			// On the event thread: select the directory, then send a click event with click count
			// 2 at (5, 5); the dialog answers by listing that directory, which gains a ../ entry
			// for going back.
			SwingUtilities.invokeAndWait(() -> {
				list.setSelectedValue("Strain_A/", false);
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
			});
			assertEquals("[../, tst001.gb]", entries(list));
			// run presses the button and answers the message box it raises; with only a directory
			// selected nothing is downloaded and the dialog stays open.
			run(download, () -> assertEquals("Select a file to download.", answer(JOptionPane.OK_OPTION)));
			assertTrue(dialog.isShowing());

			SwingUtilities.invokeAndWait(() -> list.setSelectedValue("tst001.gb", false));
			File file = new File(downloads, "tst001.gb");
			// Answering yes opens the saved file; loading happens asynchronously, hence the wait
			// for one genome before checking its size.
			run(download, () -> assertEquals("Saved " + file + ". Open it?", answer(JOptionPane.YES_OPTION)));
			await(() -> doc.getNumOfGenomes() == 1);
			assertEquals(2000, doc.getGenomeById(0).getSize());
		} finally {
			server.destroy();
			server.waitFor();
		}
	}

	private static String entries(JList list) {
		ListModel model = list.getModel();
		Object[] names = new Object[model.getSize()];
		for (int i = 0; i < names.length; i++)
			names[i] = model.getElementAt(i);
		return Arrays.toString(names);
	}
}
