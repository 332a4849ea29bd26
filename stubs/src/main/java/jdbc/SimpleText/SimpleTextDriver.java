package jdbc.SimpleText;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the SimpleText JDBC driver that Tutorial4 uses, which cannot be had. It reads
 * text tables through csvjdbc: each table is a file &lt;table&gt;.csv whose first line holds the
 * column names.<p>
 * The folder comes from the connection property "Directory". The tutorial gives a fixed Windows
 * folder; the system property SimpleText.dataDirectory, when set, names the folder of this
 * machine to read instead.
 */
public class SimpleTextDriver implements Driver {

	public static final String URL_PREFIX = "jdbc:SimpleText";
	public static final String DIRECTORY_PROPERTY = "SimpleText.dataDirectory";

	/**
	 * Creating the driver registers it with the DriverManager.
	 */
	public SimpleTextDriver() throws SQLException {
		DriverManager.registerDriver(this);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(URL_PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		String folder = System.getProperty(DIRECTORY_PROPERTY);
		if (folder == null && info != null) folder = info.getProperty("Directory");
		if (folder == null) folder = ".";
		Properties props = new Properties();
		if (info != null) props.putAll(info);
		props.remove("Directory");
		return new org.relique.jdbc.csv.CsvDriver().connect("jdbc:relique:csv:" + folder, props);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[] {new DriverPropertyInfo("Directory",
			info == null ? null : info.getProperty("Directory"))};
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
