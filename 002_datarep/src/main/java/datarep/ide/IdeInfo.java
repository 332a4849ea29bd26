package datarep.ide;

/**
 * The product and licence text of the running IDE, as the splash screen and plugins see it.
 */
public class IdeInfo extends LicenseInfo {

	/**
	 * The IDE's own gate for saving generated code; the licence check is made apart from it.
	 */
	public boolean isSaveEnabled() {
		return true;
	}
}
