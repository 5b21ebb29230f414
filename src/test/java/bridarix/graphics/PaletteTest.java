/*
 * Checks Palette's helpers with worked values: the level a value falls into in a gradient, the
 * colours of a gradient, the identity band a fraction selects and the COG colour a CDS takes.
 */
package bridarix.graphics;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.HashSet;

import org.junit.Test;

import bridarix.genome.Cds;

public class PaletteTest {

	@Test
	public void gradientLevelKeepsEveryValueInsideTheGradient() {
		// lengths 300..3000 in 9 colours of 300 bases, as Painter3D computes them
		assertEquals(0, Palette.getGradientLevel(300, 300, 3000, 300, 9));
		// Levels are 300 bases wide from 300, so 599 is still level 0 and 600 starts level 1. The
		// maximum, 3000, lands in the last level, 8, not in a tenth one.
		assertEquals(0, Palette.getGradientLevel(599, 300, 3000, 300, 9));
		assertEquals(1, Palette.getGradientLevel(600, 300, 3000, 300, 9));
		assertEquals(8, Palette.getGradientLevel(3000, 300, 3000, 300, 9));
		// Values outside min..max are held to the ends: 3500 gives 8 and 100 gives 0.
		assertEquals(8, Palette.getGradientLevel(3500, 300, 3000, 300, 9));
		assertEquals(0, Palette.getGradientLevel(100, 300, 3000, 300, 9));
		// With ten float levels, the maximum 0.7 still gives 9, the top level.
		float unit = (0.7f - 0.3f) / 10;
		assertEquals(9, Palette.getGradientLevel(0.7f, 0.3f, 0.7f, unit, 10));
		// all CDS of one length: the range is empty
		assertEquals(0, Palette.getGradientLevel(900, 900, 900, 0, 10));
	}

	@Test
	public void gradientColorsRunFromStartToEnd() {
		// Five steps from blue to red put (128, 0, 128), halfway in each channel, at the middle. A
		// single step gives the start colour.
		Color[] colors = Palette.getGradientColors(5, Color.BLUE, Color.RED);
		assertEquals(5, colors.length);
		assertEquals(Color.BLUE, colors[0]);
		assertEquals(new Color(128, 0, 128), colors[2]);
		assertEquals(Color.RED, colors[4]);
		assertEquals(Color.BLUE, Palette.getGradientColors(1, Color.BLUE, Color.RED)[0]);
	}

	@Test
	public void identityFallsIntoTheBandsTheBlastPaneNames() {
		Palette palette = new Palette();
		assertEquals(palette.p100_90, palette.getByPercent(1.0));
		// A band's lower bound belongs to that band: exactly 0.9 falls in 100-90, 0.89 in 90-80
		// and 0.3 in 40-30.
		assertEquals(palette.p100_90, palette.getByPercent(0.9));
		assertEquals(palette.p90_80, palette.getByPercent(0.89));
		assertEquals(palette.p40_30, palette.getByPercent(0.3));
		assertEquals(palette.p10_0, palette.getByPercent(0.05));
		assertEquals(palette.p10_0, palette.getByPercent(0));
	}

	@Test
	public void cogColoursAreTheOnesTheCdsTakes() {
		Palette palette = new Palette();
		HashSet<Color> seen = new HashSet<Color>();
		// Eighteen COG letters. Each must give the CDS the palette's colour for its COG code, and
		// the set checks that no two letters share a colour.
		for (char letter : "JKLDOMNPTCGEFHIQRS".toCharArray()) {
			Cds cds = new Cds("x", 1, 10, true, String.valueOf(letter));
			cds.setCogColor(palette);
			assertEquals(String.valueOf(letter), cds.getColor(), palette.getByCog(cds.getCog()));
			seen.add(cds.getColor());
		}
		assertEquals(18, seen.size());
		// Code 0, a CDS without a COG, takes the default colour.
		assertEquals(palette.default_cog_color, palette.getByCog((byte) 0));
	}
}
