/*
 * Drives the main window through its menus, toolbar buttons and tree, then checks the document,
 * the tabs and the pixels the genome canvas paints. Before each test, openTwoGenomes points
 * user.home at a temporary folder, shows a fresh View and opens two genome files. After each test,
 * closeWindows puts user.home back and calls Gui.closeWindows. Swing work goes through
 * invokeAndWait, and an empty invokeAndWait lets queued updates finish before a check. Canvas
 * pictures are compared as whole RGB arrays, so most picture checks only tell whether a command
 * changed the drawing at all.
 */
package bridarix.ui;

import static bridarix.TestData.path;
import static bridarix.ui.Gui.all;
import static bridarix.ui.Gui.answer;
import static bridarix.ui.Gui.await;
import static bridarix.ui.Gui.button;
import static bridarix.ui.Gui.choose;
import static bridarix.ui.Gui.run;
import static bridarix.ui.Gui.showing;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.Document;
import bridarix.Main;
import bridarix.control.Controller;
import bridarix.genome.Cds;
import bridarix.genome.Rna;
import bridarix.graphics.Palette;
import bridarix.ui.dialogs.GeneClassificationOptionSheet;
import bridarix.ui.dialogs.OptionSheet;
import bridarix.util.swing.JIntEdit;
import bridarix.util.swing.RecentMenuItem;

/**
 * The main window's jobs, run through its menus, toolbar and tree on the made-up genomes TST001
 * (GenBank) and TST002 (FASTA), opened in that order before each test.
 */
public class ViewTest {

	/**
	 * A fresh folder for each test serves as user.home, so any settings file a test writes lands
	 * there and is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Read when the test object is built, before openTwoGenomes replaces the property, so
	 * closeWindows can restore it.
	 */
	private String home = System.getProperty("user.home");
	/**
	 * JUnit builds a new instance for each test, so every test gets its own Document and its own
	 * Controller bound to it.
	 */
	private Document doc = new Document();
	private Controller ctrl = new Controller(doc);
	private View view;
	private DefaultMutableTreeNode root;

	@Before
	public void openTwoGenomes() throws Exception {
		// Setting this before the View exists keeps settings files out of the real home; the
		// options test checks for its file in this folder.
		System.setProperty("user.home", folder.getRoot().getPath());
		view = Gui.newView(doc, ctrl);
		SwingUtilities.invokeAndWait(() -> view.setVisible(true));
		// join blocks until both files have been opened, in this order, as genome 1 and genome 2.
		ctrl.openFiles(new String[] { path("tst001.gb"), path("tst002.fasta") }, new String[] { "gb", "fasta" }, true)
				.join();
		// The empty task runs after any tree updates the open posted to the event queue, so root
		// is read from the filled model.
		SwingUtilities.invokeAndWait(() -> {});
		// Later checks read this same node, so they expect commands to change its children rather
		// than install a new root.
		root = (DefaultMutableTreeNode) view.getTree().getModel().getRoot();
	}

	@After
	public void closeWindows() throws Exception {
		System.setProperty("user.home", home);
		Gui.closeWindows();
	}

	/**
	 * Paints the canvas into an off-screen RGB image of the canvas's size on the event thread. The
	 * pixels come back row by row, w to a row, through a one-element array, since a lambda can
	 * only capture effectively final variables.
	 */
	private static int[] picture(GenomeCanvas canvas) throws Exception {
		int[][] pixels = new int[1][];
		SwingUtilities.invokeAndWait(() -> {
			int w = canvas.getWidth(), h = canvas.getHeight();
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			canvas.paint(image.getGraphics());
			pixels[0] = image.getRGB(0, 0, w, h, null, 0, w);
		});
		return pixels[0];
	}

	private int[] picture() throws Exception {
		return picture(view.getCanvas());
	}

	/**
	 * Masks off the alpha byte, so a picture counts as blank when every pixel is black; an empty
	 * array is also blank.
	 */
	private static boolean blank(int[] pixels) {
		for (int p : pixels)
			if ((p & 0xffffff) != 0)
				return false;
		return true;
	}

	/**
	 * Each node's full path from the root becomes a TreePath. The tests read the tabs right after
	 * this returns, so they rely on the view updating them during the selection event.
	 */
	private void select(TreeNode... nodes) throws Exception {
		TreePath[] paths = new TreePath[nodes.length];
		for (int i = 0; i < nodes.length; i++)
			paths[i] = new TreePath(((DefaultMutableTreeNode) nodes[i]).getPath());
		SwingUtilities.invokeAndWait(() -> view.getTree().setSelectionPaths(paths));
	}

	/**
	 * Asks the tree's renderer for its label as an unselected, collapsed leaf at row 0 without
	 * focus. This is the shown caption, which for a CDS differs from the node's toString.
	 */
	private String caption(TreeNode node) {
		return ((JLabel) view.getTree().getCellRenderer().getTreeCellRendererComponent(view.getTree(), node, false,
				false, true, 0, false)).getText();
	}

	/**
	 * The texts of the two panes of the sequence or alignment tab.
	 */
	private static String[] texts(Container tab) throws BadLocationException {
		// Panes come in the order all returns them; the tests treat index 0 as the upper pane and
		// index 1 as the lower.
		ArrayList<JTextComponent> panes = all(tab, JTextComponent.class);
		String[] texts = new String[panes.size()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = panes.get(i).getDocument().getText(0, panes.get(i).getDocument().getLength()).trim();
		return texts;
	}

	@Test
	public void genomesOpenInOrderIntoTheTreeAndOntoTheCanvas() throws Exception {
		assertEquals(2, root.getChildCount());
		assertTrue(root.getChildAt(0).toString().startsWith("Genome 1: TST001"));
		assertTrue(root.getChildAt(1).toString().startsWith("Genome 2: TST002"));
		// Under a genome node, child 1 holds the CDS nodes, and the first CDS is captioned with
		// its locus tag.
		assertEquals("TST_0001", caption(root.getChildAt(0).getChildAt(1).getChildAt(0)));
		assertTrue(view.getMenu().getCmdExportImage().isEnabled());
		assertFalse(blank(picture()));

		// run clicks the command and answers its file chooser; appending keeps both genomes and
		// adds a third.
		run(view.getMenu().getCmdAppendGenome(), () -> choose(new File(path("tst001.gb"))));
		await(() -> root.getChildCount() == 3);
		assertTrue(root.getChildAt(2).toString().startsWith("Genome 3: TST001"));

		// Opening a file, unlike appending, replaces every genome, so the tree is left with one.
		run(view.getMenu().getCmdOpenFile(), () -> choose(new File(path("tst002.fasta"))));
		await(() -> root.getChildCount() == 1 && root.getChildAt(0).toString().startsWith("Genome 1: TST002"));

		// The cast assumes every entry of the recent menu is a RecentMenuItem; the item for
		// tst001.gb is the one reopened.
		RecentMenuItem recent = null;
		for (Component item : view.getMenu().getRecentMenu().getMenuComponents())
			if (((RecentMenuItem) item).getFile().equals(path("tst001.gb")))
				recent = (RecentMenuItem) item;
		run(recent);
		await(() -> root.getChildCount() == 1 && root.getChildAt(0).toString().startsWith("Genome 1: TST001"));
	}

	@Test
	public void treeClicksFillTheTabsAndNewEmptiesEverything() throws Exception {
		// Each tab is found by its type in the window, and the first match is used.
		Container seqTab = all(view.getContentPane(), SeqTab.class).get(0);
		Container alignmentTab = all(view.getContentPane(), AlignmentTab.class).get(0);
		// As used here, a genome's children are statistics (0), CDS (1) and RNA (2).
		TreeNode genome = root.getChildAt(0), statistic = genome.getChildAt(0), cds = genome.getChildAt(1);
		select(genome);
		// Selecting a genome node makes it current, so the id is 0 for the first genome; selecting
		// the root gives -1, as the rotate test shows.
		assertEquals(0, doc.getId());
		// Each of the first four statistics nodes shows a summary containing the matching
		// fragment, checked in order.
		String[] summaries = { "Name:", "Translation, ribosomal", "16S ribosomal RNA", "AUG(M)" };
		for (int i = 0; i < 4; i++) {
			select(statistic.getChildAt(i));
			assertTrue(texts(seqTab)[0], texts(seqTab)[0].contains(summaries[i]));
		}
		select(cds.getChildAt(0));
		// Checked in upper case so that the case of the shown sequence does not matter.
		assertTrue(texts(seqTab)[0].toUpperCase().contains("ATGGCTAAAG"));
		assertTrue(texts(seqTab)[1].contains("TST_0001"));
		Cds first = doc.getGenomeById(0).getCds().get(0);
		assertTrue(first.isMarked());
		// Selecting the first RNA marks it and clears the mark on the CDS, so only the last
		// clicked feature stays marked.
		select(genome.getChildAt(2).getChildAt(0));
		Rna rna = doc.getGenomeById(0).getRna().get(0);
		assertTrue(texts(seqTab)[1].contains("TST_t01"));
		assertTrue(rna.isMarked() && !first.isMarked());

		// Two selected CDS nodes fill the alignment tab with both locus tags and an identity line,
		// add one chart and give the local tab arrows.
		select(cds.getChildAt(0), cds.getChildAt(2));
		String[] alignment = texts(alignmentTab);
		assertTrue(alignment[0], alignment[0].contains("TST_0001") && alignment[0].contains("TST_0003"));
		assertTrue(alignment[1], alignment[1].contains("Identity"));
		assertEquals(1, all(view.getChartTab(), ChartPanel.class).size());
		assertFalse(view.getLocalTab().arrows.isEmpty());

		// File New must empty the tree, the canvas, both text tabs, the chart and local tabs, and
		// disable image export.
		run(view.getMenu().getCmdFileNew());
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(0, root.getChildCount());
		assertTrue(blank(picture()));
		assertArrayEquals(new String[] { "", "" }, texts(seqTab));
		assertArrayEquals(new String[] { "", "" }, texts(alignmentTab));
		assertTrue(all(view.getChartTab(), ChartPanel.class).isEmpty());
		assertTrue(view.getLocalTab().arrows.isEmpty());
		assertFalse(view.getMenu().getCmdExportImage().isEnabled());
	}

	@Test
	public void exportImageWritesTheCanvasAsAJpeg() throws Exception {
		// The chosen name has no extension; the image is expected as map.jpg, the same size as the
		// canvas and not all black.
		run(view.getMenu().getCmdExportImage(), () -> choose(new File(folder.getRoot(), "map")));
		BufferedImage image = ImageIO.read(new File(folder.getRoot(), "map.jpg"));
		assertEquals(view.getCanvas().getWidth(), image.getWidth());
		assertEquals(view.getCanvas().getHeight(), image.getHeight());
		assertFalse(blank(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())));
	}

	@Test
	public void rotateTurnsTheSelectedGenomeAloneOrElseTheWholeView() throws Exception {
		int[] start = picture();
		select(root.getChildAt(1));
		// Three right turns with genome 2 selected give it an angle of 0.03, within 1e-6, while
		// genome 1 stays exactly at 0.
		for (int i = 0; i < 3; i++)
			run(view.getMenu().getCmdRotateRight());
		assertEquals(0.03, doc.getGenomeById(1).getAbsoluteAngle(), 1e-6);
		assertEquals(0, doc.getGenomeById(0).getAbsoluteAngle(), 0);
		int[] turned = picture();
		assertFalse(Arrays.equals(start, turned));

		// With the root selected there is no current genome, so each of these commands acts on the
		// whole view and must change the picture, yet genome 2's own angle stays 0.03.
		select(root);
		assertEquals(-1, doc.getId());
		for (AbstractButton item : new AbstractButton[] { view.getMenu().getCmdRotateLeft(),
				view.getMenu().getCmdRotateUp(), view.getMenu().getCmdZoomIn() }) {
			int[] before = picture();
			run(item);
			assertFalse(item.getText(), Arrays.equals(before, picture()));
		}
		assertEquals(0.03, doc.getGenomeById(1).getAbsoluteAngle(), 1e-6);

		// A turn near the end of a short genome, charted after a shorter one, moves the chart window
		// back inside the sequence.
		select(root.getChildAt(0));
		// Turning genome 1 moves the local tab to begin at 1000, while the chart tab's shared
		// begin stays at 0.
		run(view.getMenu().getCmdRotateLeft());
		assertEquals(1000, view.getLocalTab().getBegin());
		assertEquals(0, ChartTab.begin);
		assertEquals(1, all(view.getChartTab(), ChartPanel.class).size());
		select(root.getChildAt(1));
		assertEquals("the tabs follow the new current genome", 0, view.getLocalTab().getBegin());
	}

	@Test
	public void handToolDragsTheMapAndFlatViewFlipsIt() throws Exception {
		GenomeCanvas canvas = view.getCanvas();
		int[] start = picture();
		button(view.getContentPane(), "Hand Tool").doClick();
		// The first drag moves the pointer by 30 right and 10 down. The second presses and drags
		// at the same point, a zero move, so the picture must equal the first result rather than
		// reset.
		int[][] drags = { { 100, 100, 130, 110 }, { 50, 50, 50, 50 } };
		int[][] pictures = new int[2][];
		for (int i = 0; i < 2; i++) {
			int[] d = drags[i];
			SwingUtilities.invokeAndWait(() -> {
				// Events go straight to the canvas on the event thread, a press followed by a drag
				// with no release.
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
						d[0], d[1], 1, false, MouseEvent.BUTTON1));
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK,
						d[2], d[3], 0, false, MouseEvent.BUTTON1));
			});
			pictures[i] = picture();
		}
		assertFalse(Arrays.equals(start, pictures[0]));
		assertArrayEquals("a new drag goes on from where the last one left the map", pictures[0], pictures[1]);

		// Flat View toggles: one click changes the drawing and a second click restores the exact
		// earlier picture.
		AbstractButton flat = button(view.getContentPane(), "Flat View");
		SwingUtilities.invokeAndWait(() -> flat.doClick());
		assertFalse(Arrays.equals(pictures[1], picture()));
		SwingUtilities.invokeAndWait(() -> flat.doClick());
		assertArrayEquals(pictures[1], picture());
	}

	@Test
	public void optionsSaveIntoTheDocumentRedrawAndComeBackAfterARestart() throws Exception {
		int[] before = picture();
		run(view.getMenu().getCmdOptions());
		OptionSheet sheet = all(null, OptionSheet.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// Hide turns the skew off, which the later checks confirm, and the two auto settings
			// boxes are clicked so the settings are saved and later reloaded.
			button(sheet, "Hide").doClick();
			button(sheet, "Auto load settings").doClick();
			button(sheet, "Auto save settings").doClick();
		});
		// OK brings up a confirmation, which is answered with OK_OPTION.
		run(button(sheet, "OK"), () -> answer(JOptionPane.OK_OPTION));
		assertFalse(doc.getParameter().isSkewVisible());
		assertFalse(Arrays.equals(before, picture()));
		assertTrue(new File(folder.getRoot(), ".bridarix-settings").exists());

		// A second start of the program reads its settings from the same temporary home; the test
		// waits until two View windows exist.
		Main.main(new String[0]);
		await(() -> all(null, View.class).size() == 2);
		// The started window is whichever View is not this test's own.
		View started = all(null, View.class).get(all(null, View.class).get(0) == view ? 1 : 0);
		Document loaded = started.getCanvas().doc;
		assertFalse(loaded.getParameter().isSkewVisible());
		assertTrue(loaded.getParameter().isAutoLoadSettings() && loaded.getParameter().isAutoSaveSettings());
		// Only settings come back: the new window has no genomes and no current genome, and only
		// opening and appending are enabled.
		assertEquals(0, loaded.getNumOfGenomes());
		assertTrue(started.getMenu().getCmdOpenFile().isEnabled() && started.getMenu().getCmdAppendGenome().isEnabled());
		assertFalse(started.getMenu().getCmdExportImage().isEnabled() || started.getMenu().getCmdRotateLeft().isEnabled()
				|| started.getMenu().getCmdAppendCds().isEnabled());
		assertNull(loaded.getCurrentGenome());
	}

	@Test
	public void cdsClassificationSavesThePaletteAndRedraws() throws Exception {
		// The CDS colour setting is changed and every view redrawn before the first picture, so
		// the palette change below is what alters the drawing.
		doc.getParameter().setCdsColor((byte) 64);
		doc.updateAllViews();
		int[] before = picture();
		run(view.getMenu().getCmdGeneClassificationOptions());
		GeneClassificationOptionSheet sheet = all(null, GeneClassificationOptionSheet.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// Every combo box showing the length gradient's start colour is switched to green, and
			// OK must store green in the palette.
			for (JComboBox box : all(sheet, JComboBox.class))
				if (doc.getPalette().cds_length_gradient_start_color.equals(box.getSelectedItem()))
					box.setSelectedItem(Color.GREEN);
		});
		run(button(sheet, "OK"), () -> answer(JOptionPane.OK_OPTION));
		assertEquals(Color.GREEN, doc.getPalette().cds_length_gradient_start_color);
		assertFalse(Arrays.equals(before, picture()));
	}

	@Test
	public void optionTabsFollowTheSelectedRowAndPropertyAndTakeAnEmptyPort() throws Exception {
		doc.getParameter().setCdsColor((byte) 68);
		run(view.getMenu().getCmdOptions());
		OptionSheet sheet = all(null, OptionSheet.class).get(0);
		// The first list holds the feature rows, and the second combo box picks the gradient
		// property.
		JList list = all(sheet, JList.class).get(0);
		JComboBox property = all(sheet, JComboBox.class).get(1);
		ArrayList<JIntEdit> edits = all(sheet, JIntEdit.class); // CDS division, proxy port
		SwingUtilities.invokeAndWait(() -> {
			// Change is clicked for RNA, stays enabled for GC-Content, and Hide is disabled once
			// nothing is selected.
			list.setSelectedValue("RNA", false);
			button(sheet, "Change").doClick();
			list.setSelectedValue("GC-Content", false);
			assertTrue(button(sheet, "Change").isEnabled());
			list.clearSelection();
			assertFalse(button(sheet, "Hide").isEnabled());
			// The division field shows the value of the chosen property. Typing 3 under GC-content
			// and 5 under Length, then switching back, must show 3 again. 7 then replaces it, so
			// OK stores Length 5 and GC 7.
			edits.get(0).setText("3"); // GC-content, shown at opening
			property.setSelectedItem("Length");
			edits.get(0).setText("5");
			property.setSelectedItem("GC-content");
			assertEquals("3", edits.get(0).getText());
			edits.get(0).setText("7");
			// The proxy port is left empty; reopening the options must show it still empty.
			edits.get(1).setText("");
		});
		run(button(sheet, "OK"), () -> answer(JOptionPane.OK_OPTION));
		assertEquals(5, doc.getParameter().getCdsLengthGradientDivision());
		assertEquals(7, doc.getParameter().getCdsGcGradientDivision());
		run(view.getMenu().getCmdOptions());
		assertEquals("", all(all(null, OptionSheet.class).get(0), JIntEdit.class).get(1).getText());
	}

	@Test
	public void gradientTabEditsTheColoursAndDivisionOfTheChosenPropertyAlone() throws Exception {
		doc.getParameter().setCdsColor((byte) 64);
		run(view.getMenu().getCmdGeneClassificationOptions());
		GeneClassificationOptionSheet sheet = all(null, GeneClassificationOptionSheet.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// The third combo box picks the gradient property; a division of 4 typed for
			// GC-content must leave Length at 10 and its start colour at the default palette's.
			all(sheet, JComboBox.class).get(2).setSelectedItem("GC-content");
			all(sheet, JIntEdit.class).get(0).setText("4");
		});
		run(button(sheet, "OK"), () -> answer(JOptionPane.OK_OPTION));
		assertEquals(new Palette().cds_length_gradient_start_color, doc.getPalette().cds_length_gradient_start_color);
		assertEquals(4, doc.getParameter().getCdsGcGradientDivision());
		assertEquals(10, doc.getParameter().getCdsLengthGradientDivision());
	}

	@Test
	public void openFilesButtonsWaitForASelectedFile() throws Exception {
		run(view.getMenu().getCmdOpenFiles(), () -> {
			JOptionPane pane = showing(JOptionPane.class);
			// The first button, Add, opens a file chooser; the test waits until the chosen file
			// appears in the list.
			Gui.click(all(pane, JButton.class).get(0)); // Add
			choose(new File(path("tst001.gb")));
			await(() -> all(pane, JList.class).get(0).getModel().getSize() == 1);
			// With nothing selected, clicking every button that has a tooltip (Up, Down, Remove)
			// must leave the single entry in place before the dialog is cancelled.
			SwingUtilities.invokeAndWait(() -> {
				all(pane, JList.class).get(0).clearSelection();
				for (JButton b : all(pane, JButton.class))
					if (b.getToolTipText() != null) // Up, Down, Remove
						b.doClick();
			});
			assertEquals(1, all(pane, JList.class).get(0).getModel().getSize());
			answer(JOptionPane.CANCEL_OPTION);
		});
	}
}
