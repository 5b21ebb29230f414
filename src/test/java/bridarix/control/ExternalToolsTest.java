/*
 * Runs the external comparison tools on two opened genomes that share genes and checks what each
 * adds to the Document: BLAST fills ortholog lists and adds one ortholog history entry, MUMmer
 * adds a matching region to each genome and one homolog history entry, and a program path that
 * does not exist is reported in a message. Setup builds a view, sends temporary files to the
 * per-test folder and opens both files before each test.
 */
package bridarix.control;

import static bridarix.TestData.cds;
import static bridarix.TestData.open;
import static bridarix.TestData.tags;
import static bridarix.ui.Gui.answer;
import static bridarix.ui.Gui.await;
import static bridarix.ui.Gui.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.Document;
import bridarix.genome.Genome;
import bridarix.genome.Region;
import bridarix.ui.Gui;
import bridarix.ui.View;

/**
 * The two genomes share genes: TST_0002 is SEC_0002; TST_0001 (like its copies TST_0003 and
 * TST_0004) is both SEC_0001 and SEC_0003.
 */
public class ExternalToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Document doc = new Document();
	private Controller ctrl = new Controller(doc);
	private View view;
	private Genome[] genomes;

	@Before
	public void openTwoGenomes() throws Exception {
		view = Gui.newView(doc, ctrl);
		// The tools' intermediate files land in the per-test folder, which is deleted afterwards.
		doc.getParameter().setTemporaryFilesPath(tmp.getRoot().getPath());
		open(doc, new String[] { "tst001.gb", "append/second.gb" }, "gb", "gb");
		genomes = new Genome[] { doc.getGenomeById(0), doc.getGenomeById(1) };
	}

	@Test
	public void blastFindsTheSharedGenesAsOrthologs() throws Exception {
		// The menu command asks for confirmation; after OK the run goes on in the background, and
		// its end is detected by the ortholog history reaching one entry.
		run(view.getMenu().getCmdExternalBlastProgram(), () -> answer(JOptionPane.OK_OPTION));
		await(() -> doc.getOrthologsHistory().size() == 1);
		assertEquals("[SEC_0001, SEC_0003]", orthologs("TST_0001"));
		assertEquals("[SEC_0002]", orthologs("TST_0002"));
		// identical genes overlap over their whole length in bases
		assertEquals(1.0, cds(genomes[0], "TST_0002").getIdentity(1), 0);
	}

	@Test
	public void mummerMarksTheSharedSequenceInBothGenomes() throws Exception {
		// join blocks until the MUMmer run has finished, so no polling is needed before reading
		// the regions.
		ctrl.externalMummer(genomes).join();
		Region first = genomes[0].getRegion().get(0);
		Region second = genomes[1].getRegion().get(0);
		assertEquals("101..400", first.getBegin() + ".." + first.getEnd());
		assertEquals("201..500", second.getBegin() + ".." + second.getEnd());
		assertEquals(1, doc.getHomologsHistory().size());
	}

	@Test
	public void aMissingProgramIsToldInAMessage() throws Exception {
		doc.getParameter().setBlastallPath("/no/such/blastall");
		// Once the run has ended a message box is showing; its text must name the missing path,
		// and no ortholog history is recorded.
		ctrl.externalBlast(genomes).join();
		assertTrue(answer(JOptionPane.OK_OPTION).contains("/no/such/blastall"));
		assertTrue(doc.getOrthologsHistory().isEmpty());
	}

	private String orthologs(String locusTag) {
		// Orthologs in genome 1 of a CDS in genome 0, sorted so that the comparison does not
		// depend on the order in which they were found.
		ArrayList<String> tags = tags(cds(genomes[0], locusTag).getOrthologs(1));
		Collections.sort(tags);
		return tags.toString();
	}
}
