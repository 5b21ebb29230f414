package bridarix.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import bridarix.genome.Region;
import bridarix.ui.LocalCanvas;

/**
 * An <b>ArrowLine</b> is one feature of the linear views: an arrow along its row in the
 * feature's colour, pointing right on the + strand and left on the - strand, with its caption
 * above it and its tag below it.
 */
public class ArrowLine {

	/**
	 * Distance from the top of a row to its arrows; with the row top at 10 the arrows lie at 100
	 * and the coordinate line 30 below, at CoordLine's default level.
	 */
	private static final int ROW = 90;
	public static final int BODY = 3;
	public static final int HEAD = 6;
	public static final int HEAD_LENGTH = 8;

	private int left;
	private int right;
	private int level;
	private boolean strand;
	/**
	 * False when the pointed end lies outside the window: the gene goes on past the edge.
	 */
	private boolean head;
	private Color color = Color.BLACK;
	private String caption;
	private String tag;

	/**
	 * Converts a region of the window that starts at <code>begin</code> into an arrow on the single
	 * row whose top is <code>yOffset</code>.
	 */
	public static ArrowLine convert(Region r, int begin, int xOffset, int yOffset, float scale) {
		return convert(r, begin, xOffset, yOffset, scale, yOffset + ROW);
	}

	/**
	 * Converts a region of the window that starts at <code>begin</code> into an arrow at the
	 * height <code>level</code> (which replaces <code>yOffset</code>). A position p lies at
	 * xOffset + (p - begin) * scale; the arrow is cut at the window's edges, begin and
	 * begin + LocalCanvas.LENGTH.
	 */
	public static ArrowLine convert(Region r, int begin, int xOffset, int yOffset, float scale,
			int level) {
		int end = begin + LocalCanvas.LENGTH;
		ArrowLine arrow = new ArrowLine();
		arrow.strand = r.getStrand();
		arrow.head = r.getStrand() ? r.getEnd() <= end : r.getBegin() >= begin;
		arrow.left = xOffset + (int) ((Math.max(r.getBegin(), begin) - begin) * scale);
		arrow.right = xOffset + (int) ((Math.min(r.getEnd(), end) - begin) * scale);
		arrow.level = level;
		return arrow;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getLevel() {
		return level;
	}

	public void draw(Graphics g) {
		draw(g, 0);
	}

	/**
	 * Draws the arrow, its tag cut to the arrow's length below it and its caption above it, turned
	 * by <code>fontAngle</code> degrees (negative turns it upward) about its start above the
	 * arrow's middle; an unturned caption starts above the arrow's left end.
	 */
	public void draw(Graphics g, int fontAngle) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(color);
		int length = head ? Math.min(HEAD_LENGTH, right - left) : 0;
		int body = strand ? left : left + length;
		g2.fillRect(body, level - BODY, right - left - length + 1, 2 * BODY + 1);
		if (head) {
			// in pixel edges: the head covers the length pixels at the pointed end
			int tip = strand ? right + 1 : left;
			int base = strand ? right + 1 - length : left + length;
			g2.fillPolygon(new int[] {base, tip, tip, base},
					new int[] {level - HEAD, level, level + 1, level + HEAD + 1}, 4);
		}
		g2.setColor(Color.BLACK);
		if (tag != null) {
			Graphics2D g3 = (Graphics2D) g2.create();
			g3.clipRect(left, level, right - left + 1, g3.getFontMetrics().getHeight() + HEAD);
			g3.drawString(tag, left, level + HEAD + g3.getFontMetrics().getAscent());
			g3.dispose();
		}
		if (caption != null) {
			int x = fontAngle == 0 ? left : (left + right) / 2;
			int y = level - HEAD - 2;
			g2.rotate(Math.toRadians(fontAngle), x, y);
			g2.drawString(caption, x, y);
		}
		g2.dispose();
	}
}
