package datarep.lawt;

import java.awt.Component;

/**
 * The palette tiles' name for FlyoutSupport.attach.
 */
public class ComponentHook {

	public static void attach(Component c) {
		FlyoutSupport.attach(c);
	}
}
