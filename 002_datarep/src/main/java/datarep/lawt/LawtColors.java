package datarep.lawt;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Colours shared by the widget kit.
 */
public class LawtColors {

	/** The background and text colours of lists. */
	public static final Color listBackground = SystemColor.window;
	public static final Color listText = SystemColor.windowText;
}
