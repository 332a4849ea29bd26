package datarep.jlk;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseManagerTest {

	/**
	 * A.5: with no key, with a stored key and with a typed key the IDE stays a tryout (Export Java
	 * is refused), even for a client whose date lock always agrees; the licence date is never null.
	 */
	@Test
	void tryoutStaysInForce(@TempDir Path dir) throws Exception {
		final boolean[] failed = {false};
		LicenseManager.setClient(new LicenseClient() {
			public boolean checkLicense() {
				return LicenseManager.getLicenseDate(2) != null;
			}
			public void fail() {
				failed[0] = true;
				throw new NullPointerException("Error in jlk");
			}
		});
		LicenseManager.setPersistent(true);
		File file = new File(dir.toFile(), ".license");

		LicenseManager.setLicenseFile(file);
		assertNotEquals(LicenseManager.validStatus, LicenseManager.statusOf(1));
		assertNotEquals(LicenseManager.registered, LicenseManager.getValue(1));
		assertNotNull(LicenseManager.getLicenseDate(2));

		// a typed key, as the licence dialog hands it on
		LicenseKeyDecoder decoder = new LicenseKeyDecoder();
		decoder.setKey("ABCD-1234-EFGH-5678");
		assertThrows(Exception.class, decoder::decode);
		assertThrows(Exception.class, () -> LicenseManager.setLicense("ABCD-1234-EFGH-5678", "Company"));
		assertTrue(failed[0]);
		assertFalse(file.exists());

		// a key already in the licence file
		FileWriter out = new FileWriter(file);
		out.write("ABCD-1234-EFGH-5678\nCompany\n");
		out.close();
		LicenseManager.setLicenseFile(file);
		assertNotEquals(LicenseManager.validStatus, LicenseManager.statusOf(1));
		assertNotNull(LicenseManager.getLicenseDate(2));
	}
}
