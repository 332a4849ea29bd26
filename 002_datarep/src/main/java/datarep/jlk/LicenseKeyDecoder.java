package datarep.jlk;

/**
 * STAND-IN. This class stands for the maker's licence key scheme, which cannot be had. It
 * decodes no key: decode() and validate() refuse every key, so no key ever validates and the
 * program stays in its tryout state. It is not a key scheme and must not be made into one.
 */
public class LicenseKeyDecoder {

	String key;

	public LicenseKeyDecoder() {
	}

	public void setKey(String key) {
		this.key = key;
	}

	/** refuses every key */
	public void decode() {
		throw new IllegalArgumentException("License key not accepted");
	}

	/** refuses every key */
	public void validate() {
		throw new IllegalArgumentException("License key not accepted");
	}

	/** the key's date at that index; there is none, since no key is ever decoded */
	public LicenseDate getDate(int index) {
		throw new IllegalStateException("No license key decoded");
	}
}
