/*
 * Centres every child of a container on the same middle point at its preferred size, so several
 * children overlap, and asks for just enough room to hold the largest of them.
 */
package datarep.lawt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays each child out at its preferred size in the middle of the container. The container's
 * preferred size is the largest child's preferred size plus the insets.
 */
public class CenterLayout implements LayoutManager {

	public CenterLayout() {
	}

	/**
	 * No per-child state is kept, so adding or removing a child needs no bookkeeping; each layout
	 * reads the children afresh.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension size = new Dimension(0, 0);
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Dimension d = parent.getComponent(i).getPreferredSize();
			size.width = Math.max(size.width, d.width);
			size.height = Math.max(size.height, d.height);
		}
		size.width += insets.left + insets.right;
		size.height += insets.top + insets.bottom;
		return size;
	}

	/**
	 * The same size as preferred, so the container is never laid out smaller than its largest
	 * child wants.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		Dimension size = parent.getSize();
		int width = size.width - insets.left - insets.right;
		int height = size.height - insets.top - insets.bottom;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			Dimension d = c.getPreferredSize();
			// With 100 pixels of inner width and a 31-wide child, x is left + 34, since integer
			// division drops the half; a child wider than the space gets a negative offset and
			// overflows evenly on both sides.
			c.setBounds(insets.left + (width - d.width) / 2, insets.top + (height - d.height) / 2, d.width, d.height);
		}
	}
}
