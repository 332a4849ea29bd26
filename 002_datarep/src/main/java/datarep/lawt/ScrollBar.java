package datarep.lawt;

import java.awt.Scrollbar;

/**
 * A plain scroll bar.
 */
public class ScrollBar extends Scrollbar {

	/**
	 * @param orientation Scrollbar.HORIZONTAL (0) or Scrollbar.VERTICAL (1)
	 */
	public ScrollBar(int orientation) {
		super(orientation);
	}
}
