package datarep.lawt;

import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * A plain panel, with the default FlowLayout or the layout given.
 */
public class LayoutPanel extends Panel {

	public LayoutPanel() {
		super();
	}

	public LayoutPanel(LayoutManager layout) {
		super(layout);
	}
}
