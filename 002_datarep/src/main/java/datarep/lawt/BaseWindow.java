package datarep.lawt;

import java.awt.Frame;
import java.awt.Window;

/**
 * A borderless window owned by a frame.
 */
public class BaseWindow extends Window {

	public BaseWindow(Frame owner) {
		super(owner);
	}
}
