package bridarix.control;

import static bridarix.control.BrowseTest.answer;
import static bridarix.control.BrowseTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.Document;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Region;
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
		view = BrowseTest.newView(doc, ctrl);
		doc.getParameter().setTemporaryFilesPath(tmp.getRoot().getPath());
		doc.openFiles(new String[] { resource("tst001.gb"), resource("append/second.gb") },
				new String[] { "gb", "gb" }, null);
		genomes = new Genome[] { doc.getGenomeById(0), doc.getGenomeById(1) };
	}

	@Test
	public void blastFindsTheSharedGenesAsOrthologs() throws Exception {
		SwingUtilities.invokeLater(() -> view.getMenu().getCmdExternalBlastProgram().doClick());
		answer(JOptionPane.OK_OPTION);
		await(() -> doc.getOrthologsHistory().size() == 1);
		assertEquals("[SEC_0001, SEC_0003]", orthologs("TST_0001"));
		assertEquals("[SEC_0002]", orthologs("TST_0002"));
	}

	@Test
	public void mummerMarksTheSharedSequenceInBothGenomes() throws Exception {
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
		ctrl.externalBlast(genomes).join();
		assertTrue(answer(JOptionPane.OK_OPTION).contains("/no/such/blastall"));
		assertTrue(doc.getOrthologsHistory().isEmpty());
	}

	private String orthologs(String locusTag) {
		ArrayList<String> tags = new ArrayList<String>();
		for (Cds c : ((Cds) genomes[0].find(locusTag, Genome.LOCUS_TAG_KEY)).getOrthologs(1))
			tags.add(c.getLocusTag());
		Collections.sort(tags);
		return tags.toString();
	}

	private String resource(String name) throws Exception {
		return new File(getClass().getResource("/bridarix/" + name).toURI()).getPath();
	}
}
