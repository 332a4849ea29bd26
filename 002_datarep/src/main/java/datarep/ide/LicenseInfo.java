/*
 * Holds product and licensee text and registers itself with LicenseManager, configuring its
 * product name, type, enforcement and persistence. loadLicense then points LicenseManager at a
 * license file in the settings directory and reads the licensee name and owner from a text file
 * there. checkLicense compares a date derived from those two strings with the date LicenseManager
 * reports, and a failed check puts back tryout text. Until a text file is read and passes, the
 * tryout defaults from the constructor remain.
 */
package datarep.ide;

import datarep.jlk.LicenseClient;
import datarep.jlk.LicenseDate;
import datarep.jlk.LicenseManager;

import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

public class LicenseInfo
	implements LicenseClient
{
	public String productName;
	public String versionSuffix;		
	public	String	copyright;
	public	String	website;
	public	String	licenseContents; // license text in its entirety
	public	String	licenseName;	// name of licensee
	public	String	licenseOwner;
	
	public LicenseInfo()
	{
		productName = "Simplicity";
		versionSuffix = ", version 1.2";
		copyright = "Copyright \u00a9 1997-2000";
		website = "http://www.product-site.example/";
		licenseContents = "Tryout Version";
		licenseName = "Tryout Version";
		licenseOwner = "";


		// Registration happens before loadLicense, because checkLicense asks LicenseManager for
		// the license date.
		LicenseManager.setClient(this);
		productName = "Simplicity for Java" + versionSuffix;
		LicenseManager.setProductName("Simplicity for Java");
		LicenseManager.setProductCodes((String[])null);
		LicenseManager.setLicenseType(2);
		LicenseManager.setEnforced(true);
		LicenseManager.setPersistent(true);
	
		loadLicense();
	}
	public void loadLicense()
	{
		char[]	buff;

		LicenseManager.setLicenseFile(new File(AppPaths.getSettingsDir(), ".license"));
		try
		{
			File				file;
			FileReader fr;
			file = new File(AppPaths.getSettingsDir(), ".lic_txt");
			fr = new FileReader(file);
			// The buffer is sized from the file length and filled by a single read.
			buff = new char[(int)file.length()];
			fr.read(buff);
			fr.close();
			licenseContents = String.valueOf(buff);
			// Line breaks and NUL act as delimiters and empty tokens are skipped, so the first
			// non-blank line is the name and the second the owner.
			StringTokenizer st = new StringTokenizer(licenseContents,
				"\n\r\0", false);
			licenseOwner = "";
			licenseName = "";
			if (st.hasMoreTokens())
				licenseName = st.nextToken().toString().trim();
			if (st.hasMoreTokens())
				licenseOwner = String.valueOf(st.nextToken()).trim();
			// A failed check replaces the name with tryout text and clears the owner, while
			// licenseContents keeps the file text.
			if (!checkLicense())
			{
				licenseName = "Tryout License";
				licenseOwner = "";
			}
		}
		catch (Exception e)
		{
		}
	}
	public boolean checkLicense()
	{
		int		jlk2000_2;
		int		jlk2000_3;
		int		jlk2000_4;
		int		jlk2000_year;
		int		jlk2000_2000;
		int		jlk2000_month;
		int		jlk2000_day;
		int		jlk2000_i;
		LicenseDate jlk2000_lic;

		char[]	buff;

		jlk2000_2 = 0;
		jlk2000_3 = 0;
		jlk2000_4 = 0;
		// derive the expected license date from the licensee name and owner
		buff = new StringBuffer(String.valueOf(licenseName)).append(licenseOwner).toString().toCharArray();
		// Spaces and tabs are skipped, so they do not change the derived date.
		for (jlk2000_i = 0; jlk2000_i<buff.length; jlk2000_i++)
			if ((buff[jlk2000_i] != ' ') && (buff[jlk2000_i] != '\t'))
			{
				jlk2000_2 += buff[jlk2000_i]*buff[jlk2000_i];
				jlk2000_3 += jlk2000_2*jlk2000_2;
				jlk2000_4 += jlk2000_2*buff[jlk2000_i];
			}
		jlk2000_2000 = 1999;
		jlk2000_year = jlk2000_2000 + Math.abs(jlk2000_2) % 32;
		jlk2000_month = Math.abs(jlk2000_3) % 12 + 1;
		jlk2000_day = 1 + Math.abs(jlk2000_4) % 28;
		jlk2000_lic = LicenseManager.getLicenseDate(2);
		// The result is true only when year, month and day all match.
		if ((jlk2000_lic.getYear() == jlk2000_year) && (jlk2000_lic.getMonth() == jlk2000_month) && (
				jlk2000_lic.getDay() == jlk2000_day))
		{
			return true;
		}
		return false;
	}
	public void fail()
	{
		// Prints the message, then throws it as a NullPointerException.
		String sc = "Error in jlk";

		System.out.println(sc);
		throw new NullPointerException(sc);
	}
}
