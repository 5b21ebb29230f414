package bridarix.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays children side by side (axis 0) or stacked (axis 1), each filling the other axis. A child
 * added with a "NN%" constraint takes that share of the length left after the gaps and the
 * children added without a constraint, which keep their preferred length.
 */
public class PercentLayout implements LayoutManager2 {

	private int axis;
	private int gap;
	private Map<Component, Float> percents = new HashMap<Component, Float>();

	public PercentLayout(int axis, int gap) {
		this.axis = axis;
		this.gap = gap;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints instanceof String) {
			String s = ((String) constraints).trim();
			if (s.endsWith("%")) {
				s = s.substring(0, s.length() - 1);
			}
			percents.put(comp, Float.valueOf(s));
		}
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		percents.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}

	/**
	 * The length that gives every child at least its preferred (or minimum) length: the fixed
	 * children and gaps plus the share space in which each constrained child gets enough.
	 */
	private Dimension layoutSize(Container parent, boolean preferred) {
		int fixed = 0, shared = 0, cross = 0, n = 0;
		for (Component c : parent.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
			int main = axis == 0 ? d.width : d.height;
			cross = Math.max(cross, axis == 0 ? d.height : d.width);
			Float p = percents.get(c);
			if (p == null) {
				fixed += main;
			} else if (p > 0) {
				shared = Math.max(shared, (int) Math.ceil(main * 100 / p));
			}
			n++;
		}
		int main = fixed + shared + Math.max(0, n - 1) * gap;
		Insets in = parent.getInsets();
		if (axis == 0) {
			return new Dimension(main + in.left + in.right, cross + in.top + in.bottom);
		}
		return new Dimension(cross + in.left + in.right, main + in.top + in.bottom);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right;
		int height = parent.getHeight() - in.top - in.bottom;
		int rest = axis == 0 ? width : height;
		int n = 0;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				if (!percents.containsKey(c)) {
					Dimension d = c.getPreferredSize();
					rest -= axis == 0 ? d.width : d.height;
				}
				n++;
			}
		}
		rest = Math.max(0, rest - Math.max(0, n - 1) * gap);

		int pos = axis == 0 ? in.left : in.top;
		float done = 0;
		for (Component c : parent.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			Float p = percents.get(c);
			int size;
			if (p == null) {
				Dimension d = c.getPreferredSize();
				size = axis == 0 ? d.width : d.height;
			} else {
				// cumulative rounding, so that the shares add up without a lost pixel
				size = Math.round(rest * (done + p) / 100) - Math.round(rest * done / 100);
				done += p;
			}
			if (axis == 0) {
				c.setBounds(pos, in.top, size, height);
			} else {
				c.setBounds(in.left, pos, width, size);
			}
			pos += size + gap;
		}
	}
}
