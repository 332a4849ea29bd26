package datarep.jlk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the licence of the program: its client, product settings and licence file. The key
 * stored in the licence file is read at start, and every status is worked out from it when asked,
 * through the LicenseKeyDecoder and the client's date-lock check. Without a key that passes both,
 * the program is a tryout.
 */
public class LicenseManager {

	public static final int registered = 1;
	public static final int validStatus = 1;
	public static final int invalidStatus = 0;

	static LicenseClient client;
	static String productName = "";
	static String[] productCodes;
	static int licenseType;
	static boolean enforced;
	static boolean persistent;
	static File licenseFile;
	static String key;
	static String company;

	public static void setClient(LicenseClient c) {
		client = c;
	}

	public static void setProductName(String name) {
		productName = name;
	}

	/** null means no restriction */
	public static void setProductCodes(String[] codes) {
		productCodes = codes;
	}

	public static void setLicenseType(int type) {
		licenseType = type;
	}

	public static void setEnforced(boolean b) {
		enforced = b;
	}

	public static void setPersistent(boolean b) {
		persistent = b;
	}

	/**
	 * Sets the file the key is stored in and reads the stored key (line 1) and company (line 2).
	 */
	public static void setLicenseFile(File file) {
		licenseFile = file;
		key = null;
		company = null;
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			key = in.readLine();
			company = in.readLine();
			in.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Installs a key and stores it in the licence file when persistent. A key the decoder refuses
	 * is not installed: the client's fail() is called, and the refusal is thrown.
	 */
	public static void setLicense(String newKey, String newCompany) throws IOException {
		try {
			decode(newKey);
		} catch (RuntimeException e) {
			if (client != null)
				client.fail();
			throw e;
		}
		key = newKey;
		company = newCompany;
		if (persistent && licenseFile != null) {
			FileWriter out = new FileWriter(licenseFile);
			out.write(key + "\n" + (company == null ? "" : company) + "\n");
			out.close();
		}
	}

	/** the decoder holding the key, decoded and validated; it throws when the key is refused */
	static LicenseKeyDecoder decode(String k) {
		LicenseKeyDecoder decoder = new LicenseKeyDecoder();
		decoder.setKey(k);
		decoder.decode();
		decoder.validate();
		return decoder;
	}

	/**
	 * validStatus when the stored key decodes, validates and matches the client's date lock;
	 * invalidStatus otherwise. Index 1 is the program's own licence.
	 */
	public static int statusOf(int index) {
		try {
			decode(key);
			return client != null && client.checkLicense() ? validStatus : invalidStatus;
		} catch (RuntimeException e) {
			return invalidStatus;
		}
	}

	public static int getValue(int index) {
		return statusOf(index);
	}

	/** the stored key's date at that index; 0/0/0 when there is no valid key, never null */
	public static LicenseDate getLicenseDate(int index) {
		try {
			return decode(key).getDate(index);
		} catch (RuntimeException e) {
			return new LicenseDate(0, 0, 0);
		}
	}

	/** the first line of the licence dialog */
	public static String getProductInfo() {
		return productName;
	}

	public static String getLicenseType() {
		return "Registered License, type " + licenseType;
	}
}
