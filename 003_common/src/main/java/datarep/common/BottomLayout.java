package datarep.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out left to right in one row with their bottoms aligned, each at its
 * preferred size and hgap pixels apart. The row sits at the left, centre or right of the
 * container; with fill on, every component is stretched to the container height.<p>
 */
public class BottomLayout implements LayoutManager, java.io.Serializable {

	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	int alignment = LEFT;
	int hgap = 5;
	boolean fill = false;

	/*******************/
	/* INIT            */
	/*******************/
	public BottomLayout() {
	}

	public BottomLayout(int alignment, int hgap) {
		this(alignment, hgap, false);
	}

	public BottomLayout(int alignment, int hgap, boolean fill) {
		this.alignment = alignment;
		this.hgap = hgap;
		this.fill = fill;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setAlignment(int alignment) { this.alignment = alignment; }
	public int getAlignment() { return alignment; }
	public void setHgap(int hgap) { this.hgap = hgap; }
	public int getHgap() { return hgap; }
	public void setFill(boolean fill) { this.fill = fill; }

	/*******************/
	/* LAYOUT          */
	/*******************/
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	/**
	 * (sum of widths + gaps) x tallest, plus the insets.
	 */
	Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int w = 0, h = 0, n = 0;
			for (int i=0;i<parent.getComponentCount();i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				w += d.width;
				h = Math.max(h, d.height);
				n++;
			}
			if (n > 1) w += hgap * (n-1);
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			Dimension size = parent.getSize();
			int height = size.height - in.top - in.bottom;
			int extra = size.width - preferredLayoutSize(parent).width;
			int x = in.left;
			if (alignment == CENTER) x += extra / 2;
			else if (alignment == RIGHT) x += extra;
			for (int i=0;i<parent.getComponentCount();i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();
				int h = fill ? height : d.height;
				c.setBounds(x, size.height - in.bottom - h, d.width, h);
				x += d.width + hgap;
			}
		}
	}
}
