package datarep.lawt;

import java.awt.Scrollbar;

/**
 * A scroll bar used as a slider.
 */
public class SliderBar extends Scrollbar {

	public SliderBar(int orientation, int value, int visible, int minimum, int maximum) {
		super(orientation, value, visible, minimum, maximum);
	}
}
