package datarep.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class LayoutsTest {

	static Component box(int w, int h) {
		return new Component() {
			public Dimension getPreferredSize() { return new Dimension(w, h); }
		};
	}

	/** One row, bottoms aligned, hgap apart; placed left, centre or right; fill stretches. */
	@Test
	void bottomLayout() {
		BottomLayout layout = new BottomLayout(BottomLayout.LEFT, 10);
		Panel p = new Panel(layout);
		Component a = box(20, 30), b = box(40, 10);
		p.add(a);
		p.add(b);
		assertEquals(new Dimension(70, 30), p.getPreferredSize());
		p.setSize(100, 50);
		p.doLayout();
		assertEquals(new Rectangle(0, 20, 20, 30), a.getBounds());
		assertEquals(new Rectangle(30, 40, 40, 10), b.getBounds());
		layout.setAlignment(BottomLayout.RIGHT);
		p.doLayout();
		assertEquals(60, b.getX());
		layout.setAlignment(BottomLayout.CENTER);
		p.doLayout();
		assertEquals(15, a.getX());
		layout.setFill(true);
		p.doLayout();
		assertEquals(new Rectangle(45, 0, 40, 50), b.getBounds());
	}

	/** One column, left sides aligned, vgap apart; placed top, centre or bottom; fill stretches. */
	@Test
	void leftSideLayout() {
		LeftSideLayout layout = new LeftSideLayout(LeftSideLayout.TOP, 5);
		Panel p = new Panel(layout);
		Component a = box(20, 30), b = box(40, 10);
		p.add(a);
		p.add(b);
		assertEquals(new Dimension(40, 45), p.getPreferredSize());
		p.setSize(100, 65);
		p.doLayout();
		assertEquals(new Rectangle(0, 0, 20, 30), a.getBounds());
		assertEquals(new Rectangle(0, 35, 40, 10), b.getBounds());
		layout.setAlignment(LeftSideLayout.BOTTOM);
		p.doLayout();
		assertEquals(20, a.getY());
		layout.setAlignment(LeftSideLayout.CENTER);
		layout.setFill(true);
		p.doLayout();
		assertEquals(new Rectangle(0, 10, 100, 30), a.getBounds());
	}

	/** Components go at their kept Rectangle, scaled per axis; auto size uses the preferred size. */
	@Test
	void absoluteLayout() {
		AbsoluteLayout layout = new AbsoluteLayout(100, 100, true, false);
		Panel p = new Panel(layout);
		Component a = box(7, 8);
		Rectangle r = new Rectangle(10, 20, 30, 40);
		p.add(a, r);
		assertEquals(new Dimension(100, 100), p.getPreferredSize());
		p.setSize(200, 300);
		p.doLayout();
		assertEquals(new Rectangle(20, 20, 60, 40), a.getBounds());
		r.x = 50; // the layout keeps the caller's rectangle
		p.doLayout();
		assertEquals(100, a.getX());
		layout.setHorizontalScaling(false);
		layout.setAutoSize(true);
		p.doLayout();
		assertEquals(new Rectangle(50, 20, 7, 8), a.getBounds());
	}

	/** getCode writes source for the same constraints, in GBConstraints' own argument order. */
	@Test
	void gbConstraintsCode() {
		GBConstraints c = new GBConstraints(0, 1, 1, 1, 0, 1.0, GBConstraints.CENTER, GBConstraints.BOTH,
			2, 3, new java.awt.Insets(0, 0, 0, 3));
		assertEquals(2, c.ipadx);
		assertEquals(3, c.insets.right);
		assertEquals("new GBConstraints(0,1,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,2,3,new Insets(0,0,0,3))",
			new GBConstraints(c).getCode());
	}
}
