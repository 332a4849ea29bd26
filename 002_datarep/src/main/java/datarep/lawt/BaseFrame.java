package datarep.lawt;

import java.awt.Frame;

/**
 * The base of the IDE's frames.
 */
public class BaseFrame extends Frame {

	public BaseFrame() {
		super();
	}

	public BaseFrame(String title) {
		super(title);
	}
}
