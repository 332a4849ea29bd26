package datarep.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Places each component at the Rectangle it was added with. With scaling on an axis, the
 * rectangle's position and size on that axis are scaled by container size / design size. With
 * auto size, each component gets its preferred size at the rectangle's location.<p>
 * The layout keeps the caller's Rectangle objects themselves, so a change made to one shows at
 * the next validate.
 */
public class AbsoluteLayout implements LayoutManager2, java.io.Serializable {

	int width;
	int height;
	boolean horizontalScaling;
	boolean verticalScaling;
	boolean autoSize;
	Hashtable bounds = new Hashtable();

	/*******************/
	/* INIT            */
	/*******************/
	public AbsoluteLayout() {
	}

	public AbsoluteLayout(int width, int height, boolean hScale, boolean vScale) {
		this.width = width;
		this.height = height;
		this.horizontalScaling = hScale;
		this.verticalScaling = vScale;
	}

	/*******************/
	/* PROPERTIES      */
	/*******************/
	/**
	 * Sets the design size: the preferred size, and the base the scaling divides by.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setHorizontalScaling(boolean b) { horizontalScaling = b; }
	public boolean isHorizontalScaling() { return horizontalScaling; }
	public void setVerticalScaling(boolean b) { verticalScaling = b; }
	public boolean isVerticalScaling() { return verticalScaling; }
	public void setAutoSize(boolean b) { autoSize = b; }

	/*******************/
	/* LAYOUT          */
	/*******************/
	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints instanceof Rectangle) bounds.put(comp, constraints);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		bounds.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			Dimension size = parent.getSize();
			double sx = (horizontalScaling && width > 0) ?
				(double)(size.width - in.left - in.right) / width : 1.0;
			double sy = (verticalScaling && height > 0) ?
				(double)(size.height - in.top - in.bottom) / height : 1.0;
			for (int i=0;i<parent.getComponentCount();i++) {
				Component c = parent.getComponent(i);
				Rectangle r = (Rectangle)bounds.get(c);
				if (r == null) continue;
				int x = in.left + (int)Math.round(r.x * sx);
				int y = in.top + (int)Math.round(r.y * sy);
				if (autoSize) {
					Dimension d = c.getPreferredSize();
					c.setBounds(x, y, d.width, d.height);
				} else {
					c.setBounds(x, y, (int)Math.round(r.width * sx), (int)Math.round(r.height * sy));
				}
			}
		}
	}
}
