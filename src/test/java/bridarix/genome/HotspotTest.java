/*
 * Builds 20 000-base genomes in memory and checks three outcomes of revealHotspots: the hotspots
 * it returns, the pies it leaves on the genome and the CDS it marks. The genome helper fixes the
 * layout, with one CDS per 200-base region and an optional RNA, and each test then bends one
 * window or region away from the rest. The boolean array passed in picks the hotspot kinds by
 * index. A pie of kind 0, 2, 3 or 4 takes the colour at that same index of COLORS.
 */
package bridarix.genome;

import static bridarix.TestData.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import bridarix.io.Sequence;

/**
 * The hotspot rules of Genome.revealHotspots on made-up 20 kb genomes: twenty 1 kb GC windows of
 * ACGT repeats, one CDS in each of the 100 regions of 200 bases (begin 21 bases into the region)
 * and, when asked, one 20-base RNA near each region's end.
 */
public class HotspotTest {

	/**
	 * Indexed like the kind flags: GC windows are yellow, CDS count red, RNA count magenta and low
	 * coverage blue. Index 1 is the CDS length kind, which in these tests marks CDS and adds no
	 * pie.
	 */
	private static final Color[] COLORS = { Color.YELLOW, Color.ORANGE, Color.RED, Color.MAGENTA, Color.BLUE };
	/**
	 * Confidence codes passed to revealHotspots; as the cluster test shows, code 2 (95%) flags a
	 * deviation that code 1 (99%) does not.
	 */
	private static final byte CI99 = 1, CI95 = 2;

	private static String repeat(String s, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(s);
		return b.toString();
	}

	/**
	 * The genome is sized from the base string, so 20 000 bases give exactly the 100 regions the
	 * loop fills. CDS r runs from 200r+21 to 200r+20+cdsLength and is cdsLength bases long: with
	 * 150, region 0 holds 21..170. RNA r runs 200r+176..200r+195, after any CDS of up to 155
	 * bases.
	 */
	private static Genome genome(String bases, int cdsLength, boolean withRna) {
		Genome g = new Genome();
		g.setSize(bases.length());
		g.setSequence(new Sequence("T", bases));
		for (int r = 0; r < 100; r++) {
			cds(g, 200 * r + 21, 200 * r + 20 + cdsLength);
			if (withRna)
				rna(g, 200 * r + 176);
		}
		return g;
	}

	private static Cds cds(Genome g, int begin, int end) {
		Cds c = new Cds();
		c.create(begin, end);
		g.addCds(c);
		return c;
	}

	private static void rna(Genome g, int begin) {
		Rna r = new Rna((byte) 1);
		r.create(begin, begin + 19);
		g.addRna(r);
	}

	/**
	 * Five flags, one per hotspot kind; only the given index is on, so a test sees the hotspots of
	 * a single kind.
	 */
	private static boolean[] only(int kind) {
		boolean[] checks = new boolean[5];
		checks[kind] = true;
		return checks;
	}

	@Test
	public void anEvenGenomeHasNoHotspotEvenAt95() {
		// ACGT repeats give every 1 kb window GC 0.5, and every region has one 150-base CDS and
		// one RNA, so no kind has an outlier.
		Genome g = genome(repeat("ACGT", 5000), 150, true);
		boolean[] all = { true, true, true, true, true };
		assertTrue(g.revealHotspots(all, CI95, COLORS).isEmpty());
		assertTrue(g.getPies().isEmpty());
		assertFalse(g.getCds().get(0).isMarked());
	}

	@Test
	public void gcWindowsFarFromTheMeanBecomePiesBothWays() {
		StringBuilder bases = new StringBuilder(repeat("ACGT", 5000));
		// The replace is zero-based: 7000..8000 becomes the 1-based window 7001..8000 of the
		// expected name. GC is 1 there and 0 in 12001..13000.
		bases.replace(7000, 8000, repeat("GC", 500));
		bases.replace(12000, 13000, repeat("AT", 500));
		Genome g = genome(bases.toString(), 150, true);
		ArrayList<Region> hotspots = g.revealHotspots(only(0), CI99, COLORS);
		assertEquals(Arrays.asList("High GC content 7001..8000", "Low GC content 12001..13000"), names(hotspots));
		// The returned hotspots are the very pies the genome now holds, in the same order.
		assertEquals(hotspots, g.getPies());
		assertEquals(Color.YELLOW, g.getPies().get(0).getColor());
		assertEquals(1000, g.getPies().get(1).getLength());
	}

	@Test
	public void longAndShortCdsAreMarkedNotPied() {
		Genome g = genome(repeat("ACGT", 5000), 150, true);
		// CDS 40 becomes 8021..8470 (450 bases) and CDS 60 becomes 12021..12050 (30 bases),
		// against 150 for all the rest.
		Cds longCds = g.getCds().get(40);
		longCds.create(8021, 8470);
		Cds shortCds = g.getCds().get(60);
		shortCds.create(12021, 12050);
		// Kind 1 returns the odd CDS themselves as regions. Only the long one gets the long mark,
		// and no pie is added.
		assertEquals(Arrays.<Region>asList(longCds, shortCds), g.revealHotspots(only(1), CI99, COLORS));
		assertTrue(longCds.isLongMarked());
		assertTrue(shortCds.isMarked());
		assertFalse(shortCds.isLongMarked());
		assertFalse(g.getCds().get(50).isMarked());
		assertTrue(g.getPies().isEmpty());
	}

	/**
	 * 15 regions with two CDS lie 2.38 sd above the mean: outside at 95%, inside at 99%. A new
	 * reveal replaces the earlier hotspots and keeps other pies.
	 */
	@Test
	public void cdsClustersDependOnTheConfidenceLevel() {
		Genome g = genome(repeat("ACGT", 5000), 150, true);
		for (int i = 0; i < 15; i++)
			cds(g, 200 * (5 * i + 2) + 100, 200 * (5 * i + 2) + 130);
		// A pie added by hand before the reveal; it must survive both reveals.
		Region pie = new Region(1, 500, Color.CYAN);
		g.getPies().add(pie);
		ArrayList<Region> hotspots = g.revealHotspots(only(2), CI95, COLORS);
		assertEquals(15, hotspots.size());
		// Region 2 covers bases 400..599 zero-based, so it is named 401..600.
		assertEquals("High CDS count 401..600", hotspots.get(0).getName());
		assertEquals(Color.RED, hotspots.get(0).getColor());
		// 16 pies: the hand-made one plus the 15 hotspots.
		assertEquals(16, g.getPies().size());
		assertTrue(g.revealHotspots(only(2), CI99, COLORS).isEmpty());
		assertEquals(Arrays.asList(pie), g.getPies());
	}

	@Test
	public void rnaClusterBecomesAPie() {
		Genome g = genome(repeat("ACGT", 5000), 150, true);
		// RNAs at 18001, 18031 and 18061 fall in region 90 beside its own at 18176. That region
		// holds four and every other region holds one.
		for (int i = 0; i < 3; i++)
			rna(g, 18001 + 30 * i);
		assertEquals(Arrays.asList("High RNA count 18001..18200"), names(g.revealHotspots(only(3), CI99, COLORS)));
		assertEquals(Color.MAGENTA, g.getPies().get(0).getColor());
	}

	/**
	 * Coverage is 0.5 in each region but 0 in region 20 and 1 in region 60: both lie 7 sd from the
	 * mean, but only the low one counts.
	 */
	@Test
	public void onlyLowGeneCoverageCounts() {
		Genome g = genome(repeat("ACGT", 5000), 100, false);
		// Region 60's CDS is stretched before region 20's is removed; removing first would shift
		// the list, so that index 60 named region 61's CDS. 12001..12200 fills the whole region,
		// coverage 1.
		g.getCds().get(60).create(12001, 12200);
		g.getCds().remove(20);
		assertEquals(Arrays.asList("Low gene coverage 4001..4200"), names(g.revealHotspots(only(4), CI99, COLORS)));
		assertEquals(Color.BLUE, g.getPies().get(0).getColor());
	}

	@Test
	public void aGenomeWithoutRnaGivesNoRnaHotspot() {
		StringBuilder bases = new StringBuilder(repeat("ACGT", 5000));
		bases.replace(3000, 4000, repeat("GC", 500));
		// No RNA at all, with every kind asked for at 95%: only the GC window is reported.
		Genome g = genome(bases.toString(), 150, false);
		boolean[] all = { true, true, true, true, true };
		ArrayList<Region> hotspots = g.revealHotspots(all, CI95, COLORS);
		assertEquals(Arrays.asList("High GC content 3001..4000"), names(hotspots));
		// The pie list holds the very region object that was returned.
		assertSame(hotspots.get(0), g.getPies().get(0));
	}
}
