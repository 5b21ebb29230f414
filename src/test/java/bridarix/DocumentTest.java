/*
 * Checks Document from the outside: opening GenBank, EMBL and FASTA files through openFiles, the
 * numbering and vertical stacking of the genomes, selection and the session reset, observer
 * notification on the Swing event thread, and saving and loading settings under user.home. Each
 * test builds its own Document. The settings tests point user.home at the temporary folder, so the
 * @Before and @After pair saves and restores that JVM-wide property around every test.
 */
package bridarix;

import static bridarix.TestData.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.ds.Pair;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Parameter;
import bridarix.genome.Rna;

/**
 * Opening files, the session and the settings. The GenBank and EMBL files hold the same made-up
 * genome TST001 (see GenomeTest); the FASTA file holds another, TST002.
 */
public class DocumentTest {

	/**
	 * A new folder for each test, deleted afterwards; it holds written input files and serves as
	 * user.home in the settings tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String home;

	@Before
	public void keepHome() {
		home = System.getProperty("user.home");
	}

	@After
	public void restoreHome() {
		// Put back even when a test fails, because a changed user.home would otherwise leak into
		// later tests in the same JVM.
		System.setProperty("user.home", home);
	}

	@Test
	public void openFilesReadsEachFileInOrderAndGoesOnAfterAFasta() throws Exception {
		// The types come in mixed spellings (GB, .fasta, embl), so openFiles has to accept them
		// regardless of case and leading dot; the FASTA in the middle must not stop the EMBL after
		// it from loading.
		Document doc = open(new Document(), new String[] { "tst001.gb", "tst002.fasta", "tst001.embl" }, "GB", ".fasta",
				"embl");
		assertEquals(3, doc.getNumOfGenomes());
		assertEquals("TST001", doc.getGenomeById(0).getName());
		assertEquals("TST002 made-up genome", doc.getGenomeById(1).getName());
		assertEquals(4, doc.getGenomeById(2).getNumOfCds());
		for (int i = 0; i < 3; i++) {
			assertEquals(i, doc.getGenomeById(i).getId());
			// Genomes stack downward in opening order: for i = 0, 1, 2 the Y levels are
			// STACK_SPACING, 0 and -STACK_SPACING.
			assertEquals(Document.STACK_SPACING * (1 - i), doc.getGenomeById(i).getYLevel(), 0);
		}
		// The last opened genome becomes current, while the selected id stays -1, meaning nothing
		// is selected.
		assertSame(doc.getGenomeById(2), doc.getCurrentGenome());
		assertEquals(-1, doc.getId());
	}

	@Test
	public void aFastaOfTwoRecordsGivesTheFirstWithItsNameAndSize() throws Exception {
		File fasta = folder.newFile("two.fasta");
		FileWriter out = new FileWriter(fasta);
		// Two records, the first split over two lines: only the first is taken, its header after
		// '>' becomes the name, and its lines are joined, giving 6 + 2 = 8 bases.
		out.write(">ONE first\nACGTAC\nGT\n>TWO\nTTTT\n");
		out.close();
		Document doc = new Document();
		doc.openFiles(new String[] { fasta.getPath() }, new String[] { "fasta" }, null);
		Genome genome = doc.getGenomeById(0);
		assertEquals("ONE first", genome.getName());
		assertEquals(8, genome.getSize());
		assertEquals("ACGTACGT", genome.getSequence().toString());
	}

	@Test
	public void openFilesWithoutPathsAddsNothing() {
		Document doc = new Document();
		// Null arrays and empty arrays are both accepted without an exception.
		doc.openFiles(null, null, null);
		doc.openFiles(new String[0], new String[0], null);
		assertEquals(0, doc.getNumOfGenomes());
	}

	@Test
	public void emblGivesTheSameFeaturesAsGenbank() throws Exception {
		Document doc = open(new Document(), new String[] { "tst001.gb", "tst001.embl" }, "gbk", "txt");
		Genome gb = doc.getGenomeById(0), embl = doc.getGenomeById(1);
		assertEquals(gb.getNumOfCds(), embl.getNumOfCds());
		for (int i = 0; i < gb.getNumOfCds(); i++) {
			Cds a = gb.getCds().get(i), b = embl.getCds().get(i);
			assertEquals(a.getLocusTag(), b.getLocusTag());
			// Begin, end and strand are joined into one string so that a mismatch shows all three
			// at once.
			assertEquals(a.getBegin() + ".." + a.getEnd() + a.getStrand(), b.getBegin() + ".." + b.getEnd() + b.getStrand());
			assertEquals(a.getSequence().toString(), b.getSequence().toString());
			assertEquals(a.getTranslation(), b.getTranslation());
		}
		assertEquals(gb.getNumOfRna(), embl.getNumOfRna());
		for (int i = 0; i < gb.getNumOfRna(); i++) {
			Rna a = gb.getRna().get(i), b = embl.getRna().get(i);
			assertEquals(a.getLocusTag() + a.getBegin() + ".." + a.getEnd() + a.getStrand() + a.getType(),
					b.getLocusTag() + b.getBegin() + ".." + b.getEnd() + b.getStrand() + b.getType());
		}
	}

	@Test
	public void everyCdsHasOneOrthologSlotPerGenome() throws Exception {
		Document doc = open(new Document(), new String[] { "tst001.gb", "tst001.embl" }, "gb", "embl");
		// getOrthologs(1) is the slot for genome 1; with two genomes open, each CDS must already
		// have an empty list there, including one added after opening.
		for (Genome g : doc.getGenomes())
			for (Cds c : g.getCds())
				assertTrue(c.getOrthologs(1).isEmpty());
		Cds later = new Cds("later");
		doc.getGenomeById(0).addCds(later);
		assertTrue(later.getOrthologs(1).isEmpty());
	}

	@Test
	public void selectingAGenomeMakesItCurrentAndDeselectingKeepsIt() throws Exception {
		Document doc = open(new Document(), new String[] { "tst001.gb", "tst002.fasta" }, "gb", "fas");
		doc.setId(0);
		assertSame(doc.getGenomeById(0), doc.getCurrentGenome());
		// Setting -1 clears the selection but leaves the current genome as it was.
		doc.setId(-1);
		assertEquals(-1, doc.getId());
		assertSame(doc.getGenomeById(0), doc.getCurrentGenome());
	}

	@Test
	public void clearStartsANewSession() throws Exception {
		Document doc = open(new Document(), new String[] { "tst002.fasta" }, "fasta");
		doc.setId(0);
		doc.setCurrentNode("node");
		doc.addOrthologsHistory(new Pair<String, String>("a", "b"));
		doc.addHomologsHistory(new Pair<String, String>("a", "b"));
		// clear must reset every piece of session state set above, not only the genome list.
		doc.clear();
		assertEquals(0, doc.getNumOfGenomes());
		assertEquals(-1, doc.getId());
		assertNull(doc.getCurrentGenome());
		assertNull(doc.getCurrentNode());
		assertTrue(doc.getOrthologsHistory().isEmpty() && doc.getHomologsHistory().isEmpty());
	}

	@Test
	public void updateAllViewsNotifiesOnTheEventThread() throws Exception {
		Document doc = new Document();
		final boolean[] onEventThread = new boolean[2];
		// The observer records that it ran and whether it ran on the event dispatch thread.
		doc.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				onEventThread[0] = true;
				onEventThread[1] = SwingUtilities.isEventDispatchThread();
			}
		});
		doc.updateAllViews();
		// Waiting for an empty task flushes the event queue, so a notification that updateAllViews
		// posted there has run before the assertion.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(onEventThread[0] && onEventThread[1]);
	}

	@Test
	public void settingsSavedInTheHomeFolderComeBack() throws Exception {
		System.setProperty("user.home", folder.getRoot().getPath());
		Document saved = new Document();
		saved.getParameter().setGcRadius(11);
		saved.getParameter().toggleAutoLoadSettings();
		saved.getPalette().gc_color = Color.PINK;
		// The file is written under the redirected user.home, so the second Document reads exactly
		// what was saved here.
		saved.saveSettings();
		Document loaded = new Document();
		Parameter live = loaded.getParameter();
		loaded.loadSettings();
		// loadSettings fills the Parameter object the Document already holds instead of swapping
		// in a new one, so references taken before loading stay current.
		assertSame(live, loaded.getParameter());
		assertEquals(11, live.getGcRadius(), 0);
		assertEquals(Color.PINK, loaded.getPalette().gc_color);
		// With auto-load turned back off and saved, a new Document ignores the stored radius of 11
		// and keeps the default.
		saved.getParameter().toggleAutoLoadSettings();
		saved.saveSettings();
		Document off = new Document();
		off.loadSettings();
		assertEquals(new Parameter().getGcRadius(), off.getParameter().getGcRadius(), 0);
	}

	@Test
	public void loadSettingsKeepsTheDefaultsWithoutAReadableFile() throws Exception {
		System.setProperty("user.home", folder.getRoot().getPath());
		float radius = new Parameter().getGcRadius();
		Document doc = new Document();
		doc.loadSettings();
		assertEquals(radius, doc.getParameter().getGcRadius(), 0);
		// A settings file in the expected place with text that cannot be read as settings must
		// also leave the defaults untouched, with no exception reaching the test.
		FileWriter out = new FileWriter(new File(folder.getRoot(), ".bridarix-settings"));
		out.write("not settings");
		out.close();
		doc.loadSettings();
		assertEquals(radius, doc.getParameter().getGcRadius(), 0);
	}
}
