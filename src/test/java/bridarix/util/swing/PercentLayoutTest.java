/*
 * Lays out children of a PercentLayout panel along one axis with a 2-pixel gap, giving each child
 * its percentage of the length left over after unconstrained children and gaps, and checks bounds
 * and preferred size.
 */
package bridarix.util.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class PercentLayoutTest {

	private static JPanel child(int w, int h) {
		JPanel p = new JPanel();
		p.setPreferredSize(new Dimension(w, h));
		return p;
	}

	@Test
	public void sharesSideBySide() {
		// 202 wide minus the 2 gap leaves 200: 62% gives 124, and the second child starts at 124 +
		// 2 = 126 with 76.
		JPanel panel = new JPanel(new PercentLayout(0, 2));
		JPanel a = child(10, 10), b = child(10, 10);
		panel.add(a, "62%");
		panel.add(b, "38%");
		panel.setSize(202, 50);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 124, 50), a.getBounds());
		assertEquals(new Rectangle(126, 0, 76, 50), b.getBounds());
	}

	@Test
	public void childWithoutConstraintKeepsPreferredHeightWhenStacked() {
		// Stacked vertically, the label keeps its 16-pixel height. 120 - 16 - 2 - 2 = 100 is left,
		// so the shares get 60 at y 18 and 40 at y 80.
		JPanel panel = new JPanel(new PercentLayout(1, 2));
		JLabel label = new JLabel("Layout: ");
		label.setPreferredSize(new Dimension(40, 16));
		JPanel upper = child(10, 10), lower = child(10, 10);
		panel.add(label);
		panel.add(upper, "60%");
		panel.add(lower, "40%");
		panel.setSize(80, 120);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 80, 16), label.getBounds());
		assertEquals(new Rectangle(0, 18, 80, 60), upper.getBounds());
		assertEquals(new Rectangle(0, 80, 80, 40), lower.getBounds());
	}

	@Test
	public void preferredSizeGivesEachShareItsPreferredLength() {
		JPanel panel = new JPanel(new PercentLayout(0, 2));
		panel.add(child(80, 30), "80%");
		panel.add(child(40, 50), "20%");
		panel.add(child(15, 5));
		// Each share needs preferred over percent: 80 / 0.8 = 100 and 40 / 0.2 = 200. The larger,
		// 200, plus the unconstrained 15 and two gaps of 2 gives the width; the height is the
		// tallest child, 50.
		assertEquals(new Dimension(200 + 15 + 4, 50), panel.getPreferredSize());
	}
}
