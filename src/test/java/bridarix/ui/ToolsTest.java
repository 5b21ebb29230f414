/*
 * Runs the Tools menu of a real main window on a GenBank genome written into a temporary folder. A
 * fixed random seed gives each test the same layout. writeGenome builds the file, and the @Before
 * method opens it through the Controller and waits for the event thread. runDialog clicks a menu
 * item, fills its modal dialog and presses OK while Gui waits for the command to return. All
 * windows are disposed after each test.
 */
package bridarix.ui;

import static bridarix.TestData.cds;
import static bridarix.TestData.names;
import static bridarix.ui.Gui.all;
import static bridarix.ui.Gui.button;
import static bridarix.ui.Gui.choose;
import static bridarix.ui.Gui.run;
import static bridarix.ui.Gui.showing;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.Document;
import bridarix.control.Controller;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Region;
import bridarix.util.swing.JIntEdit;

/**
 * Tools > Pie Selection, Reveal Hotspots and Linear Chart, run from the menu of a main window on a
 * made-up genome, with the dialogs filled in as a person would.
 */
public class ToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Document doc = new Document();
	private Controller ctrl = new Controller(doc);
	private View view;
	private Genome genome;

	/**
	 * Writes a made-up 40 kb GenBank genome: random bases of GC 0.5 but 0.85 in the island
	 * 20001..22000; a 750-base CDS at 101 of each kb, with none in kb 10 and 35, a long one of 1800
	 * at 36101 (so none in kb 37 and 38) and, in kb 30, a cluster of five 60-base CDS from 30011;
	 * a tRNA at 870 of kb 5, 15 and 25 and three from 35211.
	 */
	static File writeGenome(File file) throws IOException {
		// A fixed seed gives the same bases on every run, so the hotspot names asserted below stay
		// stable.
		Random random = new Random(7);
		StringBuilder bases = new StringBuilder();
		for (int i = 0; i < 40000; i++)
			bases.append((random.nextInt(100) < (i >= 20000 && i < 22000 ? 85 : 50) ? "gc" : "at").charAt(random.nextInt(2)));
		StringBuilder gb = new StringBuilder("LOCUS       HOT001                 40000 bp    DNA     circular BCT\n"
				+ "ACCESSION   HOT001\nFEATURES             Location/Qualifiers\n     source          1..40000\n");
		int n = 0;
		// n counts CDS in file order: kb 0..9 give HOT_1..HOT_10, kb 11..29 give HOT_11..HOT_29,
		// and the kb 30 cluster gives HOT_30..HOT_34 (30011..30070, then every 75 bases). kb
		// 31..34 give HOT_35..HOT_38, and kb 36's 1800-base CDS (36101..37900) is HOT_39. The
		// strand is + on even kb.
		for (int kb = 0; kb < 40; kb++)
			if (kb == 30)
				for (int i = 0; i < 5; i++)
					feature(gb, "CDS", 30011 + 75 * i, 30070 + 75 * i, true, "HOT_" + ++n);
			else if (kb != 10 && kb != 35 && kb != 37 && kb != 38)
				feature(gb, "CDS", kb * 1000 + 101, kb * 1000 + (kb == 36 ? 1900 : 850), kb % 2 == 0, "HOT_" + ++n);
		// Each tRNA spans 76 bases from its begin.
		for (int begin : new int[] { 5870, 15870, 25870, 35211, 35311, 35411 })
			feature(gb, "tRNA", begin, begin + 75, true, "HOT_t" + begin);
		gb.append("ORIGIN\n");
		// GenBank sequence lines: the position right-aligned in 9 columns, then up to six blocks
		// of 10 bases. 40 000 is a multiple of 10, so j + 10 never runs past the end.
		for (int i = 0; i < bases.length(); i += 60) {
			gb.append(String.format("%9d", i + 1));
			for (int j = i; j < Math.min(i + 60, 40000); j += 10)
				gb.append(' ').append(bases, j, j + 10);
			gb.append('\n');
		}
		FileWriter out = new FileWriter(file);
		out.write(gb.append("//\n").toString());
		out.close();
		return file;
	}

	private static void feature(StringBuilder gb, String key, int begin, int end, boolean strand, String tag) {
		// Minus-strand features use the complement(begin..end) form.
		String location = strand ? begin + ".." + end : "complement(" + begin + ".." + end + ")";
		// A gene feature and the CDS or tRNA feature share the location and locus tag; only the
		// second gets a product line.
		for (String k : new String[] { "gene", key })
			gb.append(String.format("     %-16s%s%n                     /locus_tag=\"%s\"%n", k, location, tag));
		gb.append("                     /product=\"").append(key.equals("CDS") ? "protein" : "tRNA-Ala").append("\"\n");
	}

	@Before
	public void openGenome() throws Exception {
		// The view exists before the file opens, so it follows the new genome; the empty
		// invokeAndWait lets its queued updates run first.
		view = Gui.newView(doc, ctrl);
		ctrl.openFiles(new String[] { writeGenome(folder.newFile("hot.gb")).getPath() }, new String[] { "gb" }, true)
				.join();
		SwingUtilities.invokeAndWait(() -> {});
		genome = doc.getGenomeById(0);
	}

	@After
	public void closeWindows() throws Exception {
		Gui.closeWindows();
	}

	/**
	 * Clicks the menu item, waits for its modal dialog, fills it in on the event thread, presses
	 * OK and waits for the command to end.
	 */
	private static void runDialog(JMenuItem item, Consumer<JDialog> fill) throws Exception {
		run(item, () -> {
			// showing waits until a dialog appears; the filling and the OK click then run on the
			// event thread.
			JDialog dialog = showing(JDialog.class);
			SwingUtilities.invokeAndWait(() -> {
				fill.accept(dialog);
				button(dialog, "OK").doClick();
			});
		});
	}

	private static JComboBox colorCombo(JDialog dialog, int index) {
		ArrayList<JComboBox> combos = new ArrayList<JComboBox>();
		for (JComboBox c : all(dialog, JComboBox.class))
			if (c.getItemAt(0) instanceof Color)
				combos.add(c);
		return combos.get(index);
	}

	@Test
	public void pieSelectionAddsTheOrderedRegionInTheChosenColourAndAlpha() throws Exception {
		runDialog(view.getMenu().getCmdPie(), dialog -> {
			ArrayList<JIntEdit> edits = all(dialog, JIntEdit.class);
			// End is typed before begin, yet the pie still comes out as 3000..9000.
			edits.get(0).setText("9000");
			edits.get(1).setText("3000");
			// Slider 2 at 50 gives alpha 128, half of 255 rounded up.
			all(dialog, JSlider.class).get(2).setValue(50);
			colorCombo(dialog, 0).setSelectedItem(Color.RED);
		});
		assertEquals(1, genome.getPies().size());
		Region pie = genome.getPies().get(0);
		assertEquals(3000, pie.getBegin());
		assertEquals(9000, pie.getEnd());
		assertEquals(new Color(255, 0, 0, 128), pie.getColor());
	}

	@Test
	public void revealHotspotsDrawsLabelsAndListsThemInTheChosenColours() throws Exception {
		runDialog(view.getMenu().getCmdReveal(), dialog -> {
			// Clicks each button whose text starts with Very or Cluster, and the 95% one. GC, CDS
			// count and RNA count hotspots then appear, and no coverage one does.
			for (AbstractButton b : all(dialog, AbstractButton.class))
				if (b.getText().matches("Very.*|Cluster.*|95%"))
					b.doClick();
			// The chosen green becomes the palette's abnormal GC colour, and with the pie alpha it
			// colours the first pie.
			colorCombo(dialog, 0).setSelectedItem(Color.GREEN);
		});
		assertEquals(Color.GREEN, doc.getPalette().abnormal_gc);
		ArrayList<String> names = names(genome.getPies());
		assertTrue(names.toString(), names.contains("High GC content 20001..21000"));
		assertTrue(names.toString(), names.contains("High CDS count 30001..30400"));
		assertTrue(names.toString(), names.contains("High RNA count 35201..35600"));
		assertFalse(names.toString(), names.toString().contains("coverage"));
		assertEquals(new Color(0, 255, 0, Math.round(doc.getParameter().getPieAlpha() * 255)), genome.getPies().get(0).getColor());
		// HOT_39 is the 1800-base CDS and HOT_30 the first 60-base CDS of the kb 30 cluster.
		Cds longCds = cds(genome, "HOT_39");
		Cds shortCds = cds(genome, "HOT_30");
		assertTrue(longCds.isLongMarked());
		assertTrue(shortCds.isMarked() && !shortCds.isLongMarked());
		assertTrue(genome.getHotspots().contains(shortCds));
		// Child 4 of the first genome node lists the hotspots, one child for each entry of
		// getHotspots.
		TreeNode hotspots = ((TreeNode) view.getTree().getModel().getRoot()).getChildAt(0).getChildAt(4);
		assertEquals(genome.getHotspots().size(), hotspots.getChildCount());
	}

	@Test
	public void linearChartMovesZoomsAndExportsTheGenomes() throws Exception {
		// With no steps, run only clicks the item that opens the linear chart frame and waits for
		// it.
		run(view.getMenu().getCmdLinear());
		LinearFrame frame = all(null, LinearFrame.class).get(0);
		LocalCanvas canvas = all(frame, LocalCanvas.class).get(0);
		assertEquals(160, canvas.getImageHeight());
		int width = canvas.getImageWidth();
		// After these five clicks the canvas begins at 1000 and keeps its image width.
		for (String name : new String[] { "Move Left", "Move Right", "Zoom In", "Zoom Out", "Rotate Angle" })
			run(button(frame, name));
		assertEquals(1000, canvas.getBegin());
		assertEquals(width, canvas.getImageWidth());
		int[][] pictures = new int[4][];
		// Four more rotations, each one painted on the event thread into an image of the canvas
		// size.
		for (int i = 0; i < 4; i++) {
			run(button(frame, "Rotate Angle"));
			BufferedImage image = new BufferedImage(width, 160, BufferedImage.TYPE_INT_RGB);
			SwingUtilities.invokeAndWait(() -> canvas.paint(image.getGraphics()));
			pictures[i] = image.getRGB(0, 0, width, 160, null, 0, width);
		}
		assertArrayEquals("the captions turn to -150 degrees and no further", pictures[2], pictures[3]);
		run(button(frame, "Zoom In"));
		// One Zoom In sets the scale to exactly 0.1 and widens the preferred size past the earlier
		// image width.
		assertEquals(0.1f, canvas.getScale(), 0);
		assertTrue(canvas.getPreferredSize().width > width);

		File file = new File(folder.getRoot(), "linear.jpg");
		// The step answers the save dialog's file chooser with linear.jpg; the image read back has
		// the canvas image width and a height of 160.
		run(button(frame, "Export Image"), () -> choose(file));
		BufferedImage image = ImageIO.read(file);
		assertEquals(canvas.getImageSize().width, image.getWidth());
		assertEquals(160, image.getHeight());
	}
}
