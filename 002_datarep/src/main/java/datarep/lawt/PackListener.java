package datarep.lawt;

import java.awt.Window;

/**
 * Told when the window that holds it has been packed, for settings that need the final sizes.
 */
public interface PackListener {

	public void afterPack(Window packedWindow);
}
