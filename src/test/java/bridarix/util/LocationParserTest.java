/*
 * Parses feature location strings into a feature's ranges, then checks the pieces, strands and
 * span it records, and the message thrown for malformed input.
 */
package bridarix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.Test;

import bridarix.genome.Cds;
import bridarix.genome.PseudoGene;
import bridarix.genome.Range;
import bridarix.genome.Rna;

public class LocationParserTest {

	/**
	 * Each range is written as begin, '^' for a BetweenRange or '..' otherwise, end, and '+' or
	 * '-' for strand, separated by spaces, for example "1..5+ 8..8+".
	 */
	private static String pieces(ArrayList<Range> ranges) {
		StringBuilder buf = new StringBuilder();
		for (Range r : ranges)
			buf.append(r.getBegin()).append(r instanceof BetweenRange ? "^" : "..")
					.append(r.getEnd()).append(r.getStrand() ? '+' : '-').append(' ');
		return buf.toString().trim();
	}

	@Test
	public void plainRangeBecomesOnePiece() throws Exception {
		Cds cds = new Cds();
		LocationParser.parseLocation(cds, "190..255");
		assertEquals("190..255+", pieces(cds.getRanges()));
		assertEquals(190, cds.getBegin());
		assertEquals(255, cds.getEnd());
		// Both ends count, so 190..255 holds 255 - 190 + 1 = 66 bases.
		assertEquals(66, cds.getLength());
		assertTrue(cds.getStrand());
	}

	@Test
	public void joinSpansItsPiecesAndComplementTurnsStrandAndOrder() throws Exception {
		Cds joined = new Cds();
		LocationParser.parseLocation(joined, "join(1..10,20..30)");
		assertEquals("1..10+ 20..30+", pieces(joined.getRanges()));
		assertEquals(1, joined.getBegin());
		assertEquals(30, joined.getEnd());
		assertTrue(joined.getStrand());

		Cds outer = new Cds();
		LocationParser.parseLocation(outer, "complement(join(1..10,20..30))");
		Cds inner = new Cds();
		LocationParser.parseLocation(inner, "join(complement(20..30),complement(1..10))");
		// An outer complement reverses both the pieces' order and their strand, giving the same
		// pieces as complementing each piece in reverse order; the span stays 1 to 30.
		assertEquals("20..30- 1..10-", pieces(outer.getRanges()));
		assertEquals(pieces(outer.getRanges()), pieces(inner.getRanges()));
		assertEquals(1, outer.getBegin());
		assertEquals(30, outer.getEnd());
		assertFalse(outer.getStrand());
		// The longest piece is 20..30 with 11 bases against 10, so begin moves to 20 and the
		// strand stays minus.
		outer.setLongestRange();
		assertEquals(20, outer.getBegin());
		assertFalse(outer.getStrand());
	}

	@Test
	public void partialEndsSingleBaseAndBetweenInOrder() throws Exception {
		PseudoGene gene = new PseudoGene();
		// Partial markers '<' and '>' are dropped, a single base 8 becomes 8..8, 10^11 becomes a
		// between range, and complement applies only to its own piece.
		LocationParser.parseLocation(gene, "order(<1..5,8,10^11,complement(14..>20))");
		assertEquals("1..5+ 8..8+ 10^11+ 14..20-", pieces(gene.getRanges()));
		assertEquals(1, gene.getBegin());
		assertEquals(20, gene.getEnd());
	}

	@Test
	public void simpleLocationSkipsTheFeatureKey() throws Exception {
		Rna trna = new Rna(Rna.tRNA);
		// The leading feature key is skipped, whether the line uses GenBank indentation or an EMBL
		// "FT" prefix.
		LocationParser.parseSimpleLocation(trna, "     tRNA            complement(190..255)");
		assertEquals(190, trna.getBegin());
		assertEquals(255, trna.getEnd());
		assertFalse(trna.getStrand());

		Rna rrna = new Rna(Rna.rRNA);
		LocationParser.parseSimpleLocation(rrna, "FT   rRNA            join(1..10,20..30)");
		assertEquals(1, rrna.getBegin());
		assertEquals(30, rrna.getEnd());
		assertTrue(rrna.getStrand());
	}

	@Test
	public void malformedLocationsThrowWithThePosition() {
		// Each of these must throw, with the whole location quoted in the message.
		String[] bad = { "join(1..10,20..30", "complement(1..)", "1..10)", "J00194.1:100..202",
				"" };
		for (String location : bad) {
			try {
				LocationParser.parseLocation(new Cds(), location);
				fail(location);
			} catch (LocationParseException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(location));
			}
		}
		try {
			LocationParser.parseLocation(new Cds(), "join(1..10;20..30)");
			fail();
		} catch (LocationParseException e) {
			// The column is counted from 1: ';' is the eleventh character of "join(1..10;".
			assertEquals("Parse error at this point: ';' at column 11 of join(1..10;20..30): "
					+ "',' or ')' expected", e.getMessage());
		}
	}
}
