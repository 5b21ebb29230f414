package bridarix.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import bridarix.genome.Region;

/**
 * Draws arrows made by convert and reads back where their red pixels lie.
 */
public class ArrowLineTest {

	private BufferedImage image;

	private void draw(ArrowLine arrow) {
		image = new BufferedImage(1200, 300, BufferedImage.TYPE_INT_RGB);
		arrow.setColor(Color.RED);
		arrow.draw(image.getGraphics());
	}

	/** First and last red x on row y, or null. */
	private int[] span(int y) {
		int first = -1, last = -1;
		for (int x = 0; x < image.getWidth(); x++)
			if (image.getRGB(x, y) == Color.RED.getRGB()) {
				if (first < 0) first = x;
				last = x;
			}
		return first < 0 ? null : new int[] {first, last};
	}

	/** Above the body only the head is red, between its tip and its base. */
	private void assertHead(int tip, int base, int level) {
		int[] head = span(level - ArrowLine.HEAD + 1);
		assertTrue(head[0] >= Math.min(tip, base) && head[1] <= Math.max(tip, base));
	}

	@Test
	public void plusStrandPointsRight() {
		// 1000..2000 in the window from 0 at 0.05 px a base lies at 60..110 on the row under y 10
		draw(ArrowLine.convert(new Region(1000, 2000, true), 0, 10, 10, 0.05f));
		assertArrayEquals(new int[] {60, 110}, span(100));
		assertHead(110, 110 - ArrowLine.HEAD_LENGTH + 1, 100);
	}

	@Test
	public void minusStrandPointsLeftOnItsLevel() {
		draw(ArrowLine.convert(new Region(3000, 4000, false), 1000, 10, 10, 0.05f, 250));
		assertArrayEquals(new int[] {110, 160}, span(250));
		assertHead(110, 110 + ArrowLine.HEAD_LENGTH - 1, 250);
	}

	@Test
	public void headCutAtLeftEdge() {
		// The - strand gene starts before the window: its pointed end is cut away.
		draw(ArrowLine.convert(new Region(500, 1500, false), 1000, 10, 10, 0.05f));
		assertArrayEquals(new int[] {10, 35}, span(100));
		assertNull(span(100 - ArrowLine.HEAD + 1));
	}

	@Test
	public void cutAtRightEdge() {
		// The window is LocalCanvas.LENGTH (20000) bases long: it ends at 21000, x 1010.
		draw(ArrowLine.convert(new Region(20500, 21500, true), 1000, 10, 10, 0.05f));
		assertArrayEquals(new int[] {985, 1010}, span(100));
		assertNull(span(100 - ArrowLine.HEAD + 1));
	}
}
