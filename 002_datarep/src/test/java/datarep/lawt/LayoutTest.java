/*
 * Checks two layouts by reading the bounds they give: SplitPanel shares its length by weight,
 * leaving a 4-pixel gap between children, and CenterLayout centres its child at its preferred
 * size.
 */
package datarep.lawt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class LayoutTest {

	static Canvas sized(int width, int height) {
		Canvas c = new Canvas();
		c.setPreferredSize(new Dimension(width, height));
		return c;
	}

	/** A6: children share the space by weight (1:3 tree and files), equally when none are set. */
	@Test
	void splitPanelWeights() {
		SplitPanel sideBySide = new SplitPanel();
		Canvas tree = sized(10, 10), files = sized(10, 10);
		sideBySide.add(tree);
		sideBySide.add(files);
		sideBySide.setWeights(new float[] {1f, 3f});
		// 404 wide less one 4-pixel gap leaves 400, split 1:3 into 100 and 300, so the files pane
		// starts at 104.
		sideBySide.setSize(404, 50);
		sideBySide.doLayout();
		assertEquals(new Rectangle(0, 0, 100, 50), tree.getBounds());
		assertEquals(new Rectangle(104, 0, 300, 50), files.getBounds());

		SplitPanel stacked = new SplitPanel(false);
		Canvas[] panes = {sized(5, 5), sized(5, 5), sized(5, 5)};
		for (Canvas c : panes)
			stacked.add(c);
		// 308 high less two gaps leaves 300, three equal shares of 100 at y = 0, 104 and 208.
		stacked.setSize(60, 308);
		stacked.doLayout();
		for (int i = 0; i < 3; i++)
			assertEquals(new Rectangle(0, 104 * i, 60, 100), panes[i].getBounds());
	}

	/** A12: the child keeps its preferred size in the middle; the preferred size adds the insets. */
	@Test
	void centerLayout() {
		Panel panel = new Panel() {
			public Insets getInsets() {
				return new Insets(5, 5, 5, 5);
			}
		};
		panel.setLayout(new CenterLayout());
		Canvas canvas = sized(40, 20);
		panel.add("Center", canvas);
		// 40 by 20 plus 5 on each side gives 50 by 30.
		assertEquals(new Dimension(50, 30), panel.getPreferredSize());
		panel.setSize(200, 100);
		panel.doLayout();
		// (200 - 40) / 2 = 80 and (100 - 20) / 2 = 40; the equal insets give the same centre
		// either way.
		assertEquals(new Rectangle(80, 40, 40, 20), canvas.getBounds());
	}
}
