package datarep.lawt;

import java.awt.ScrollPane;

/**
 * A plain scroll pane.
 */
public class ScrollingPanel extends ScrollPane {

	/**
	 * @param scrollbarPolicy one of the ScrollPane.SCROLLBARS_ constants (0 = as needed)
	 */
	public ScrollingPanel(int scrollbarPolicy) {
		super(scrollbarPolicy);
	}
}
