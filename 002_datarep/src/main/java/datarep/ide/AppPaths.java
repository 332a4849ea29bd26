package datarep.ide;

import datarep.common.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * This class assists the application in doing file/directory lookups relative to
 * the base installation directory or the user settings directory.
 * <p>
 * The <i>installation directory</i> is where Simplicity is physically installed 
 * on the current machine.  The variable <i>installDir</i> represents this
 * directory; it may be retrieved using <code>getInstallDir()</code>.
 * <p>
 * The <i>settings directory</i> is where user-settings files such as .license
 * and pointbase.ini are kept.
 * <p>
 * This class assumes that the Simplicity jar or zip file exists in the
 * installation directory.  It searches the JVM's classpath to determine where this
 * archive file is located.  If it cannot find it, it uses the current user's
 * home directory (i.e. <i>user.home</i>).
 * <p>
 * The settings directory is kept in a directory named ".simplicity" inside the
 * directory given by the <i>SettingsDirectory</i> property.  If that property is
 * not set, the user's home directory is used when the <i>ServerMode</i> property
 * is set or the OS is not Mac, Windows or OS/2; otherwise the installation
 * directory is used.
 * <p>
 * In addition to the above directory settings, the "pointbase.ini" file location
 * is set for correct operation of PointBase.  The "pointbase.ini" file is placed
 * in the settings directory if it does not already exist there.
 */
public class AppPaths
{
	private static File installDir;
	private static File settingsDir;

	/**
	 * The order matters: findSettingsDir falls back to getInstallDir, and pointbase.ini needs both
	 * directories.
	 */
	static
	{
		// set the installation directory
		installDir = findInstallDir();

		// convert the installation directory to its canonical name
		if (installDir != null)
		{
			try
			{
				installDir =
					new File(installDir.getCanonicalPath());
			}
			catch (Exception e)
			{
				installDir =
					new File(installDir.getAbsolutePath());
			}
		}

		// set the settings directory
		settingsDir = findSettingsDir();

			// convert the settings directory to its canonical name
		if (settingsDir != null)
		{
			try
			{
				settingsDir = new File(settingsDir.getCanonicalPath());
			}
			catch (Exception e)
			{
				settingsDir = new File(settingsDir.getAbsolutePath());
			}
		}

		File file = new File(AppPaths.getSettingsDir(), "pointbase.ini");

		// An existing file is never overwritten. Write failures are ignored, and the property is
		// still set to this path.
		if (!file.exists())
		{
			try
			{
				File dir = new File(AppPaths.getInstallDir(), "databases");
				String newline = System.getProperty("line.separator");
				FileWriter fw = new FileWriter(file);
				// The database home is the "databases" folder under the install directory.
				fw.write ("database.home=" + dir.getAbsolutePath() + newline);
				fw.write ("database.pagesize=4096" + newline);
				fw.write ("cache.size=251" + newline);
				fw.write ("sort.size=512" + newline);
				fw.flush ();
				fw.close ();
			}
			catch (IOException e)
			{
				// Ignore
			}
		}

		try
		{
			Util.changeProperty("pointbase.ini",
				file.getCanonicalPath());
		}
		catch (Exception e)
		{
			Util.changeProperty("pointbase.ini",
				file.getAbsolutePath());
		}
	}
	
	/**
	 * Returns the global application directory.
	 */
	public static File getInstallDir()
	{
		return installDir;
	}
	/**
	 * Returns the directory that user settings are stored in.
	 */
	public static File getSettingsDir()
	{
		return settingsDir;
	}

	private static File findInstallDir()
	{
		StringTokenizer tokenizer;
		String path;

		//		By default, the install dir is where the archive is located (e.g. directory containing the zip or jar).
		tokenizer = new StringTokenizer(
			System.getProperty("java.class.path"),
			System.getProperty("path.separator"), false);

		// check each classpath entry for the zip or jar file itself or for a directory holding it
		while(tokenizer.hasMoreTokens())
		{
			path = tokenizer.nextToken();

			// This is a suffix match, so any name ending this way counts. The file must exist, and
			// its parent becomes the install directory.
			if (	   path.endsWith("simplicity.zip")
					|| path.endsWith("simplicity.jar")
					|| path.endsWith("simplicitypro.jar")
					|| path.endsWith("simplicitypro.zip"))
			{
				if (new File(path).exists())
					return new File(path).getAbsoluteFile().getParentFile();
			}

			// A classpath directory counts when it holds one of the four archives.
			if (	(	new File(path, "simplicity.zip").exists()
					  || new File(path, "simplicitypro.zip").exists()
					  || new File(path, "simplicity.jar").exists()
					  || new File(path, "simplicitypro.jar").exists())
					&&	(new File(path).exists()))
				  return new File(path);
		}

		// finally just set the install directory to the user's home directory
		return new File(System.getProperty("user.home"));
	}

	private static File findSettingsDir()
	{
		String	path = System.getProperty("SettingsDirectory");

		// The SettingsDirectory property wins, then the home directory, then the install
		// directory. ".simplicity" is always appended, and the result of mkdirs is not checked.
		if (path == null && useHomeDirectory())
			path = System.getProperty("user.home");	  

		if (path == null)
			path = getInstallDir().getAbsolutePath();

		File file = new File(path);
		if (!file.exists())
			file.mkdirs();

		File settingsDir = new File(file, ".simplicity");
		if (!settingsDir.exists())
			settingsDir.mkdirs();
		return (settingsDir);
	}

	/**
	 * Determines whether the current installation is expected to use .simplicity/ in the user's home directory for
	 * its settings. If the ServerMode property is set, then this function returns true.
	 */
	private static boolean useHomeDirectory()
	{
		// The os.name prefixes are case-sensitive. "Windows 10" and "Mac OS X" keep the install
		// directory, while any other name uses the home directory.
		if (   System.getProperty("ServerMode") != null
			|| (!System.getProperty("os.name").startsWith("Mac")
					&& !System.getProperty("os.name").startsWith("Win")
					&& !System.getProperty("os.name").startsWith("OS/2")))
			return true;
		return (false);
	}
}
