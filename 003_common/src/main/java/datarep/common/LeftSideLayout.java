package datarep.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks components top to bottom with their left sides aligned, each at its preferred size
 * and vgap pixels apart. The stack sits at the top, centre or bottom of the container; with
 * fill on, every component is stretched to the container width.<p>
 */
public class LeftSideLayout implements LayoutManager, java.io.Serializable {

	public static final int TOP = 0;
	public static final int CENTER = 1;
	public static final int BOTTOM = 2;

	int alignment = TOP;
	int vgap = 5;
	boolean fill = false;

	/*******************/
	/* INIT            */
	/*******************/
	public LeftSideLayout() {
	}

	/**
	 * The single int is the alignment, as the first argument of the longer forms.
	 */
	public LeftSideLayout(int alignment) {
		this(alignment, 5, false);
	}

	public LeftSideLayout(boolean fill) {
		this(TOP, 5, fill);
	}

	public LeftSideLayout(int alignment, int vgap) {
		this(alignment, vgap, false);
	}

	public LeftSideLayout(int alignment, int vgap, boolean fill) {
		this.alignment = alignment;
		this.vgap = vgap;
		this.fill = fill;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	public void setAlignment(int alignment) { this.alignment = alignment; }
	public int getAlignment() { return alignment; }
	public void setVgap(int vgap) { this.vgap = vgap; }
	public int getVgap() { return vgap; }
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
	 * Widest x (sum of heights + gaps), plus the insets.
	 */
	Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int w = 0, h = 0, n = 0;
			for (int i=0;i<parent.getComponentCount();i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				w = Math.max(w, d.width);
				h += d.height;
				n++;
			}
			if (n > 1) h += vgap * (n-1);
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			Dimension size = parent.getSize();
			int width = size.width - in.left - in.right;
			int extra = size.height - preferredLayoutSize(parent).height;
			int y = in.top;
			if (alignment == CENTER) y += extra / 2;
			else if (alignment == BOTTOM) y += extra;
			for (int i=0;i<parent.getComponentCount();i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();
				c.setBounds(in.left, y, fill ? width : d.width, d.height);
				y += d.height + vgap;
			}
		}
	}
}
