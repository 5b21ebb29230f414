/*
 * Checks what a Genome computes once a GenBank file is opened: statistics, the GC content and skew
 * series, feature sequences and translations, lookup by locus tag, genes within a range, gene
 * coverage, the rotation angle, replacing the CDS from a tab-separated file, and colouring by COG.
 * Where possible the expected values are computed from the same sequence through Sequence methods
 * instead of being written out, so they follow the data file.
 */
package bridarix.genome;

import static bridarix.TestData.cds;
import static bridarix.TestData.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bridarix.Document;
import bridarix.TestData;
import bridarix.graphics.Palette;
import bridarix.io.ColumnNo;
import bridarix.io.Sequence;
import bridarix.io.TabbedTextFile;

/**
 * The data a genome computes, read from a made-up GenBank file: CDS TST_0001 (101..400), TST_0002
 * (complement(451..750)), TST_0003 (join(801..950,1001..1150), the bases of TST_0001 cut in two),
 * tRNA TST_t01 (1201..1276), rRNA TST_r01 (complement(1301..1500)), TST_0004
 * (complement(1601..1900), the bases of TST_0001 on the other strand). Only TST_0001 has a
 * /translation; each CDS ends with TAA and has no other stop.
 */
public class GenomeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Document open() throws Exception {
		return TestData.open(new Document(), new String[] { "tst001.gb" }, "gb");
	}

	@Test
	public void anOpenedGenomeHasItsStatisticsSeriesAndFeatureSequences() throws Exception {
		Document doc = open();
		Genome g = doc.getGenomeById(0);
		Sequence seq = g.getSequence();
		Statistics st = g.getStatistics();
		assertEquals(2000, st.getSize());
		assertEquals(4, st.getCdsNum());
		assertEquals(1, st.getTRnaNum());
		assertEquals(1, st.getRRnaNum());
		assertEquals(1, st.getRnaCount().ala);
		assertEquals(seq.gcContent(), st.getGcContent(), 0);
		assertEquals(300, st.getMaxCdsLength());
		// Each of the four CDS ends in TAA and none uses TGA, so uaa counts 4 and uga 0.
		assertEquals(4, st.getCodonCount().uaa);
		assertEquals(0, st.getCodonCount().uga);

		// The GC window is the division fraction of the genome size, rounded and at least 1; for a
		// division of 0.01 that gives 20 bases and (2000 + 19) / 20 = 100 windows, the division
		// rounding up.
		int step = Math.max(1, Math.round(2000 * doc.getParameter().getGcDivision()));
		assertEquals(step, g.getGcStep());
		assertEquals((2000 + step - 1) / step, g.getGcContent().size());
		// Window 1 is the stretch that starts at base step and is step bases long.
		assertEquals(seq.subSequence(step, step).gcContent(), g.getGcContent().get(1).getVal(), 0);
		int skewStep = g.getSkewStep();
		assertEquals((2000 + skewStep - 1) / skewStep, g.getGcSkew().size());
		assertEquals(seq.subSequence(0, skewStep).gcSkew(), g.getGcSkew().get(0).getVal(), 0);

		ArrayList<Cds> cds = g.getCds();
		String first = cds.get(0).getSequence().toString();
		assertEquals(seq.subString(101, 400, true).toUpperCase(), first);
		// The false flag yields the complement strand, which is what the complement() features
		// TST_0002 and TST_r01 read.
		assertEquals(seq.subString(451, 750, false), cds.get(1).getSequence().toString());
		// TST_0003's two joined pieces and TST_0004's complement both reassemble the bases of
		// TST_0001.
		assertEquals(first, cds.get(2).getSequence().toString());
		assertEquals(first, cds.get(3).getSequence().toString());
		assertEquals(cds.get(0).getTranslation(), cds.get(3).getTranslation());
		String translated = cds.get(1).getTranslation();
		// TST_0002 has no /translation, so it is translated from its 300 bases: 100 codons, minus
		// the closing TAA, give 99 residues with no '*'.
		assertEquals(99, translated.length());
		assertTrue(translated.startsWith("M") && translated.indexOf('*') == -1);
		assertEquals(seq.subString(1301, 1500, false), g.getRna().get(1).getSequence().toString());
	}

	@Test
	public void findGivesTheCdsOfALocusTagOrNull() throws Exception {
		Genome g = open().getGenomeById(0);
		assertSame(g.getCds().get(1), g.find("TST_0002", Genome.LOCUS_TAG_KEY));
		assertNull(g.find("TST_9999", Genome.LOCUS_TAG_KEY));
		// A tRNA's tag is not found by this key, which matches CDS only.
		assertNull(g.find("TST_t01", Genome.LOCUS_TAG_KEY));
	}

	@Test
	public void genesInRangeTouchTheWindowAndComeInOrder() throws Exception {
		Genome g = open().getGenomeById(0);
		// The window 0..100 ends just before TST_0001 begins at 101, 0..101 reaches its first
		// base, and 400..450 lies between TST_0001's end at 400 and TST_0002's start at 451
		// without catching either.
		assertTrue(g.getGenesInRange(0, 100).isEmpty());
		assertEquals("[TST_0001]", names(g.getGenesInRange(0, 101)).toString());
		assertTrue(g.getGenesInRange(400, 450).isEmpty());
		// Results come in position order, with the RNAs placed among the CDS.
		assertEquals("[TST_0001, TST_0002, TST_0003, TST_t01, TST_r01, TST_0004]",
				names(g.getGenesInRange(0, 2000)).toString());
	}

	@Test
	public void coverageCountsEachCoveredBaseOnce() throws Exception {
		Genome g = open().getGenomeById(0);
		// TST_0001 covers 101..200, half of the window; a new CDS over 151..250 only covers bases
		// already counted and must not raise the share.
		assertEquals(0.5f, g.getGeneCoverageInRange(0, 200), 0);
		g.addCds(new Cds("overlap", 5, 151, 250, true, "-"));
		assertEquals(0.5f, g.getGeneCoverageInRange(0, 200), 0);
	}

	@Test
	public void theAngleStaysWithinOneTurn() {
		Genome g = new Genome();
		// A turn of -0.01 wraps to 2π - 0.01, and the absolute angle here is the remaining 0.01
		// back to zero.
		g.gainAngle(-0.01f);
		assertEquals(2 * Math.PI - 0.01, g.getAngle(), 1e-5);
		assertEquals(0.01f, g.getAbsoluteAngle(), 0);
	}

	@Test
	public void aReplacedCdsListIsComputedAgain() throws Exception {
		Document doc = open();
		Genome g = doc.getGenomeById(0);
		File file = folder.newFile("cds.txt");
		FileWriter out = new FileWriter(file);
		// A header row, then two tab-separated CDS with COG J; they replace the four read from
		// GenBank.
		out.write("tag\tbegin\tend\tstrand\tcog\nX1\t11\t40\t+\tJ\nX2\t61\t90\t-\tJ\n");
		out.close();
		// run is called directly, so the replacement and the recomputed statistics are finished
		// before the assertions.
		new TabbedTextFile(TabbedTextFile.CDS_FILE, ColumnNo.defaultCdsColumnNo(), file.getPath(), g, doc).run();
		assertEquals(2, g.getStatistics().getCdsNum());
		assertEquals(2, g.getStatistics().getCogCount().j);
		assertEquals(g.getSequence().subString(61, 90, false), cds(g, "X2").getSequence().toString());
	}

	@Test
	public void aCdsDegeneratesWithTheColourOfItsCog() {
		Palette palette = new Palette();
		// The degenerated form takes the palette colour of the CDS's COG letter, here J.
		assertEquals(palette.j, new Cds("X1", 0, 11, 40, true, "J").degenerate(palette).getColor());
	}

	@Test
	public void pseudoGenesSortByLocusTag() {
		ArrayList<PseudoGene> genes = new ArrayList<PseudoGene>(Arrays.asList(new PseudoGene("B"), new PseudoGene("A")));
		// PseudoGene orders by locus tag, so B then A sorts to A first.
		Collections.sort(genes);
		assertEquals("A", genes.get(0).getLocusTag());
	}
}
