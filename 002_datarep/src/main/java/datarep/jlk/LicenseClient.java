package datarep.jlk;

/**
 * The program whose licence the LicenseManager keeps.
 */
public interface LicenseClient {

	/** true when the stored licence's date lock matches the licensee text */
	boolean checkLicense();

	/** called when a licence check is tampered with; it throws to abort the operation */
	void fail();
}
