/*
 * Drives the Append menu's readers end to end. Wizards are built and their fields set from the
 * test thread, then the Controller append method runs, and join waits for it before the genomes
 * and the shared Parameter are checked. Every test starts from the two genomes the @Before method
 * opens, and genome index 0 is TST001 and 1 is SEC001 in each call that takes one. Tests that need
 * the tree or the menu first build a View and leave event-thread work to Gui's helpers.
 */
package bridarix.io;

import static bridarix.TestData.cds;
import static bridarix.TestData.open;
import static bridarix.TestData.path;
import static bridarix.TestData.tags;
import static bridarix.ui.Gui.all;
import static bridarix.ui.Gui.answer;
import static bridarix.ui.Gui.button;
import static bridarix.ui.Gui.newView;
import static bridarix.ui.Gui.run;
import static bridarix.ui.Gui.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

import com.nexes.wizard.Wizard;

import bridarix.Document;
import bridarix.control.Controller;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Parameter;
import bridarix.genome.Region;
import bridarix.graphics.Painter3D;
import bridarix.graphics.Palette;
import bridarix.ui.View;
import bridarix.ui.dialogs.AppendBlastWizard;
import bridarix.ui.dialogs.AppendCdsWizard;
import bridarix.ui.dialogs.AppendRegionWizard;
import bridarix.util.swing.JBiasIntEdit;
import bridarix.util.swing.JTNumEdit;

/**
 * The Append menu's files read into two genomes: TST001 and SEC001, which holds copies of
 * TST_0001 (SEC_0001), TST_0002 turned round (SEC_0002) and TST_0004 (SEC_0003). The wizards are
 * filled in as a user would; each OK leads to the Controller method the menu item calls.
 */
public class AppendTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own document and controller.
	 */
	private Document doc = new Document();
	private Controller ctrl = new Controller(doc);
	/**
	 * Set by openTwoGenomes in the order the files were opened.
	 */
	private Genome first, second;

	@Before
	public void openTwoGenomes() throws Exception {
		// One format per file; the order of the files fixes the genome ids 0 and 1.
		open(doc, new String[] { "tst001.gb", "append/second.gb" }, "gb", "gb");
		first = doc.getGenomeById(0);
		second = doc.getGenomeById(1);
	}

	@Test
	public void cdsListReplacesTheGenesThenItsColourFileColoursThem() throws Exception {
		AppendCdsWizard wizard = new AppendCdsWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		// Field 0 of the exact JTextField class is the CDS list path; once its check box is on,
		// field 1 is the colour file path.
		field(wizard, JTextField.class, 0).setText(path("append/cds.txt"));
		button(wizard.getDialog(), "Specify additional color file").setSelected(true);
		field(wizard, JTextField.class, 1).setText(path("append/color.txt"));
		// join blocks until the append has finished, so the asserts below read the updated genome.
		ctrl.appendCds(wizard).join();
		// the last line, TST_0006, lacks its COG column and is skipped
		assertEquals("[TST_0001, TST_0002, TST_0003, TST_0005, TST_0004]", tags(first.getCds()).toString());
		assertEquals(2, cds(first, "TST_0002").getCog()); // K
		// The colour file overrides TST_0001's colour, and reading it sets the CDS colour mode to
		// 4, the code passed for colour files in the tests below.
		assertEquals(Color.RED, cds(first, "TST_0001").getColor());
		assertEquals(4, doc.getParameter().getCdsColor());
	}

	@Test
	public void cdsListWithoutCogColumnReadsEveryLine() throws Exception {
		AppendCdsWizard wizard = new AppendCdsWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/cds.txt"));
		// With Has COG off, no COG column is needed: TST_0006 is kept and every CDS has COG code
		// 0.
		button(wizard.getDialog(), "Has COG").setSelected(false);
		ctrl.appendCds(wizard).join();
		assertEquals("[TST_0001, TST_0002, TST_0003, TST_0005, TST_0004, TST_0006]", tags(first.getCds()).toString());
		assertEquals(0, cds(first, "TST_0002").getCog());
	}

	@Test
	public void annotationPageReadsTheListOrAnAdditionalFile() throws Exception {
		AppendCdsWizard wizard = new AppendCdsWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/cds.txt"));
		// Begin is set to 7 and Default is clicked, before Product and Note are pointed at columns
		// 6 and 7 of the list itself.
		field(wizard, JBiasIntEdit.class, 0).setText("7"); // Begin
		button(wizard.getDialog(), "Default").doClick();
		button(wizard.getDialog(), "Included in previous list").setSelected(true);
		field(wizard, JTextField.class, 4).setText("6"); // Product
		field(wizard, JTextField.class, 5).setText("7"); // Note
		ctrl.appendCds(wizard).join();
		assertEquals("first protein", cds(first, "TST_0001").getProduct());
		assertEquals("read from the list", cds(first, "TST_0001").getNote());
		assertEquals("", cds(first, "TST_0002").getNote()); // past the line's end
		// The product read from column 6 shows up in the CDS summary text.
		assertTrue(cds(first, "TST_0002").getSummary().contains("second protein"));

		wizard = new AppendCdsWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/cds.txt"));
		// Second run: the annotation comes from another file, whose path is text field 10, and the
		// second combo changes how its lines are matched to CDS.
		button(wizard.getDialog(), "Specify additional file").setSelected(true);
		field(wizard, JTextField.class, 10).setText(path("append/annotation.txt"));
		all(wizard.getDialog(), JComboBox.class).get(1).setSelectedIndex(1); // Index by ID
		field(wizard, JTextField.class, 4).setText("2"); // Product
		field(wizard, JTextField.class, 8).setText("3"); // Protein ID
		ctrl.appendCds(wizard).join();
		assertEquals("renamed protein", cds(first, "TST_0001").getProduct()); // ID 2, by line
		assertEquals("P0001", cds(first, "TST_0001").getProteinId());
		// TST_0002 gets an empty product from this file.
		assertEquals("", cds(first, "TST_0002").getProduct());
	}

	@Test
	public void colourFileAfterACogListKeepsItsColoursOnTheLocalTab() throws Exception {
		// Arguments are file kind, path, genome index, colour mode and two flags; the fifth is
		// true only in the by-order test. Here the COG list and then the colour list both go to
		// genome 0.
		ctrl.appendCdsClasses(TabbedTextFile.COG_FILE, path("append/cog.txt"), 0, (byte) 2, false, true).join();
		ctrl.appendCdsClasses(TabbedTextFile.COLOR_FILE, path("append/color.txt"), 0, (byte) 4, false, true).join();
		// The first region getGenesInRange returns over the whole genome keeps the COG colour,
		// palette j, while the CDS takes red from the colour file.
		Region local = first.getGenesInRange(0, first.getSize()).get(0);
		assertEquals("TST_0001", local.getName());
		assertEquals(new Palette().j, local.getColor());
		assertEquals(Color.RED, cds(first, "TST_0001").getColor());
	}

	@Test
	public void listsByOrderSkipTheirTitleAndKeepATermWhole() throws Exception {
		// The by-order flag against genome 1 (SEC001), with the title line skipped; SEC_0003 gets
		// no COG and stays 0.
		ctrl.appendCdsClasses(TabbedTextFile.COG_FILE, path("append/cog-order.txt"), 1, (byte) 2, true, true).join();
		assertEquals(2, cds(second, "SEC_0001").getCog()); // K
		assertEquals(12, cds(second, "SEC_0002").getCog()); // E
		assertEquals(0, cds(second, "SEC_0003").getCog());
		// Colour mode 63 is the GO mode; terms of more than one word are read whole.
		ctrl.appendCdsClasses(TabbedTextFile.GO_FILE, path("append/go-order.txt"), 1, (byte) 63, true, true).join();
		assertEquals(2, cds(second, "SEC_0001").getGo()); // Cellular component
		assertEquals(3, cds(second, "SEC_0002").getGo()); // Molecular function
	}

	@Test
	public void autoGenerateIdNumbersTheRegionsByLine() throws Exception {
		AppendRegionWizard wizard = new AppendRegionWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/regions.txt"));
		// With no title line, the first line is a region too; columns 1, 2 and 3 give begin, end
		// and strand.
		button(wizard.getDialog(), "Has Title").setSelected(false);
		field(wizard, JBiasIntEdit.class, 0).setText("1"); // Begin
		field(wizard, JBiasIntEdit.class, 1).setText("2"); // End
		field(wizard, JBiasIntEdit.class, 3).setText("3"); // Strand
		button(wizard.getDialog(), "Auto Generate ID").setSelected(true);
		ctrl.appendRegion(wizard).join();
		// IDs follow line order from 1; the regions helper shows the strand as + or -.
		assertEquals("[1:50..300+, 2:700..1000-, 3:1300..1600+]", regions(first));
	}

	@Test
	public void regionColourFileColoursTheRegionsOfItsIds() throws Exception {
		AppendRegionWizard wizard = new AppendRegionWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/region.txt"));
		button(wizard.getDialog(), "Auto Generate ID").setSelected(true);
		button(wizard.getDialog(), "Default").doClick(); // the ID column counts again
		button(wizard.getDialog(), "Specify additional color file").setSelected(true);
		field(wizard, JTextField.class, 1).setText(path("append/region-colors.txt"));
		ctrl.appendRegion(wizard).join();
		// The colour file sets region colour mode 4 and colours regions by ID: region 1 red,
		// region 3 blue.
		assertEquals(4, doc.getParameter().getRegionColor());
		assertEquals("[1:50..300+, 2:700..1000-, 3:1300..1600+]", regions(first));
		assertEquals(Color.RED, first.getRegion().get(0).getColor());
		assertEquals(Color.BLUE, first.getRegion().get(2).getColor());
	}

	@Test
	public void regionListFillsTheRegionRingInTheChosenSettings() throws Exception {
		AppendRegionWizard wizard = new AppendRegionWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/region.txt"));
		// By order with radius 55 leaves region colour mode 3 and sets the region ring radius to
		// 55.
		button(wizard.getDialog(), "By order").setSelected(true);
		field(wizard, JTNumEdit.class, 0).setText("55");
		ctrl.appendRegion(wizard).join();
		assertEquals("[1:50..300+, 2:700..1000-, 3:1300..1600+]", regions(first));
		assertEquals(3, doc.getParameter().getRegionColor());
		assertEquals(55, doc.getParameter().getRegionRadius(), 0);
	}

	@Test
	public void cogGoAndColourListsClassifyTheCdsInTheModeThatShowsThem() throws Exception {
		ctrl.appendCdsClasses(TabbedTextFile.COG_FILE, path("append/cog.txt"), 1, (byte) 2, false, true).join();
		assertEquals(12, cds(second, "SEC_0003").getCog()); // E
		assertEquals(2, doc.getParameter().getCdsColor());
		ctrl.appendCdsClasses(TabbedTextFile.GO_FILE, path("append/go.txt"), 1, (byte) 63, false, true).join();
		assertEquals(2, cds(second, "SEC_0002").getGo()); // cellular component
		assertEquals(63, doc.getParameter().getCdsColor());
		ctrl.appendCdsClasses(TabbedTextFile.COLOR_FILE, path("append/color.txt"), 0, (byte) 4, false, true).join();
		assertEquals(Color.BLUE, cds(first, "TST_0004").getColor());
		assertEquals(4, doc.getParameter().getCdsColor());
	}

	@Test
	public void blastPairsHangInTheTreeAndAClickedPairIsLinked() throws Exception {
		// The View is built before the append so that its tree receives the Orthologous Pairs
		// node.
		View view = newView(doc, ctrl);
		AppendBlastWizard wizard = new AppendBlastWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/blast.txt"));
		// Checking this box is what makes isBlastLinksVisible true in the shared parameter.
		button(wizard.getDialog(), "Show all BLAST links immediately").setSelected(true);
		ctrl.appendBlast(wizard).join();
		// TST_0004's weaker hit on SEC_0001 is dropped
		assertEquals("[SEC_0003]", tags(cds(first, "TST_0004").getOrthologs(1)).toString());
		assertTrue(doc.getParameter().isBlastLinksVisible());
		// An empty task on the event thread runs after any tree updates the append queued, so the
		// tree is complete when read.
		SwingUtilities.invokeAndWait(() -> {});
		DefaultMutableTreeNode pairs = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) view.getTree().getModel()
				.getRoot()).getLastChild();
		assertEquals("Orthologous Pairs", pairs.toString());
		DefaultMutableTreeNode pair = pairs.getFirstLeaf();
		assertEquals("TST_0001 - SEC_0001", pair.toString());
		// The first pair's parent node holds four pairs.
		assertEquals(4, pair.getParent().getChildCount());
		// Selecting the pair on the event thread links its two CDS, giving one linked line in the
		// document.
		SwingUtilities.invokeAndWait(() -> view.getTree().setSelectionPath(new TreePath(pair.getPath())));
		assertEquals(1, doc.getLinkedLines().size());
	}

	@Test
	public void blastLinksOfDifferentGenesOrOneInAnInterval() throws Exception {
		AppendBlastWizard wizard = new AppendBlastWizard(null, doc.getParameter(), ctrl.getGenomeNames());
		field(wizard, JTextField.class, 0).setText(path("append/self-blast.txt"));
		all(wizard.getDialog(), JComboBox.class).get(1).setSelectedIndex(0); // TST001 against itself
		// Links only between different genes, so TST_0002's hit on itself is left out.
		button(wizard.getDialog(), "Show links between different genes").setSelected(true);
		ctrl.appendBlast(wizard).join();
		assertEquals("[TST_0001-TST_0004, TST_0004-TST_0001]", links(doc.getParameter()));
		button(wizard.getDialog(), "Show one link in this interval").setSelected(true);
		all(wizard.getDialog(), JSlider.class).get(0).setValue(2); // the field, so the parameter, follows
		// In the one-link-per-interval mode, TST_0002's link to itself joins the list, which is
		// computed from the wizard's own parameter.
		assertEquals("[TST_0001-TST_0004, TST_0002-TST_0002, TST_0004-TST_0001]", links(wizard.getParameter()));
	}

	@Test
	public void comparisonsWithOneGenomeAreRefusedWithAMessage() throws Exception {
		// A fresh document and controller with a single genome replace the two the @Before method
		// opened, so the MUMmer command has no second genome.
		doc = new Document();
		ctrl = new Controller(doc);
		View view = newView(doc, ctrl);
		open(doc, new String[] { "tst001.gb" }, "gb");
		// run clicks the menu item and the step answers the refusal with OK; its message must
		// mention two genomes.
		run(view.getMenu().getCmdAppendMummer(), () -> assertTrue(answer(JOptionPane.OK_OPTION).contains("two genomes")));
	}

	@Test
	public void mummerCoordsMarkTheBlocksOfReferenceAndQuery() throws Exception {
		// Reads the coords into both genomes as region lists numbered from 0 and records one
		// homologs history entry.
		ctrl.appendMummer(path("append/mummer.coords"), 1, 0).join();
		assertEquals("[0:101..400+, 1:101..751+, 2:1001..1151+, 3:1600..1900+, 4:1601..1900+]", regions(first));
		assertEquals("[0:201..500+, 1:600..1300-, 2:351..501+, 3:201..501-, 4:1001..1300+]", regions(second));
		assertEquals(1, doc.getHomologsHistory().size());
	}

	@Test
	public void mummerDialogShowsTheReferenceItReturns() throws Exception {
		View view = newView(doc, ctrl);
		doc.updateAllViews(); // the menu follows the genomes
		// A one-element array lets the step lambda hand the selected index back to the test
		// thread.
		int[] shown = new int[1];
		run(view.getMenu().getCmdAppendMummer(), () -> {
			// Combo 1 of the showing option pane is read first; the pane is then answered with
			// Cancel.
			shown[0] = all(showing(JOptionPane.class), JComboBox.class).get(1).getSelectedIndex();
			answer(JOptionPane.CANCEL_OPTION);
		});
		assertEquals(1, shown[0]);
	}

	@Test
	public void mauveOrderButtonsDoNothingWithNoGenomeSelected() throws Exception {
		View view = newView(doc, ctrl);
		doc.updateAllViews();
		run(view.getMenu().getCmdAppendMauve(), () -> {
			JOptionPane pane = showing(JOptionPane.class);
			// Clicked on the event thread: Up, Down and Remove act on a selected genome, and with
			// none selected the list keeps both.
			SwingUtilities.invokeAndWait(() -> {
				for (JButton b : all(pane, JButton.class))
					if (b.getToolTipText() != null) // Up, Down, Remove
						b.doClick();
			});
			assertEquals(2, all(pane, JList.class).get(0).getModel().getSize());
			answer(JOptionPane.CANCEL_OPTION);
		});
	}

	@Test
	public void mauveBackboneSkipsItsHeaderAndTheBlocksAGenomeLacks() throws Exception {
		// Backbone rows a genome lacks are skipped, giving first three regions and second four,
		// and four homologs history entries.
		ctrl.appendMauve(path("append/mauve.backbone"), ctrl.getGenomeNames()).join();
		assertEquals("[0:101..400+, 1:451..750+, 2:1601..1900+]", regions(first));
		assertEquals("[0:201..500+, 1:601..900-, 2:1001..1300+, 3:1351..1450+]", regions(second));
		assertEquals(4, doc.getHomologsHistory().size());
	}

	/**
	 * The links of the first genome to itself that the map draws under the parameter.
	 */
	private String links(Parameter parameter) {
		List<String> list = new ArrayList<String>();
		// getLinks(0) gives CDS pairs of genome 0 under the given parameter, and each pair becomes
		// tag-tag.
		for (Cds[] link : new Painter3D(first, parameter).getLinks(0))
			list.add(link[0].getLocusTag() + "-" + link[1].getLocusTag());
		return list.toString();
	}

	private static String regions(Genome genome) {
		List<String> list = new ArrayList<String>();
		for (Region r : genome.getRegion())
			list.add(r.getId() + ":" + r.getBegin() + ".." + r.getEnd() + (r.getStrand() ? "+" : "-"));
		return list.toString();
	}

	/**
	 * The n-th text field of exactly this class on the wizard's pages, in the order they were added.
	 */
	private static JTextField field(Wizard wizard, Class<? extends JTextField> type, int n) {
		// Matching the class exactly keeps subclasses such as JBiasIntEdit out of JTextField's
		// count, so n counts only fields of that exact class. get throws if fewer than n+1 exist.
		return all(wizard.getDialog(), type).stream().filter(c -> c.getClass() == type).skip(n).findFirst().get();
	}
}
