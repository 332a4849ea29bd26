/*
 * Lists system property keys as options, each beside a short description, and turns the chosen key
 * into a System.getProperty call. The result is stored in a String variable named after the key.
 * All options share the page's selector, and file.encoding is checked at start, so a key is chosen
 * before the user changes anything.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class PropertyPage extends WizardPage {

   TitleLabel headerLabel = new TitleLabel("Choose the property");

   /**
    * Each option's caption is the exact property key. applyTo reads it back with getCaption and
    * puts it in the generated call, so the caption text must stay a real key.
    */
   CheckBoxField fileEncodingOption = new CheckBoxField("file.encoding",
							super.selector,
							true);
   /**
    * The description labels are only displayed and play no part in the generated code.
    */
   TitleLabel fileEncodingLabel = new TitleLabel("The character encoding for the default locale");

   CheckBoxField filePkgOption = new CheckBoxField("file.encoding.pkg",
							super.selector,
							false);
   TitleLabel filePkgLabel = new TitleLabel("The package that contains converters between local encodings and Unicode");

   CheckBoxField fileSeparatorOption = new CheckBoxField("file.separator",
							super.selector,
							false);
   TitleLabel fileSeparatorLabel = new TitleLabel("File separator ('/' on UNIX, '' on Windows)");

   CheckBoxField classPathOption = new CheckBoxField("java.class.path",
							super.selector,
							false);
   TitleLabel classPathLabel = new TitleLabel("The class path");

   CheckBoxField classVersionOption = new CheckBoxField("java.class.version",
							super.selector,
							false);
   TitleLabel classVersionLabel = new TitleLabel("Java class version number");

   CheckBoxField compilerOption = new CheckBoxField("java.compiler",
							super.selector,
							false);
   TitleLabel compilerLabel = new TitleLabel("The just-in-time compiler to use, if any");

   CheckBoxField javaHomeOption = new CheckBoxField("java.home",
							super.selector,
							false);
   TitleLabel javaHomeLabel = new TitleLabel("Java installation directory");

   CheckBoxField vendorOption = new CheckBoxField("java.vendor",
							super.selector,
							false);
   TitleLabel vendorLabel = new TitleLabel("Java vendor-specific string");

   CheckBoxField vendorUrlOption = new CheckBoxField("java.vendor.url",
							super.selector,
							false);
   TitleLabel vendorUrlLabel = new TitleLabel("Java vendor URL");

   CheckBoxField versionOption = new CheckBoxField("java.version",
							super.selector,
							false);
   TitleLabel versionLabel = new TitleLabel("Java version number");

   CheckBoxField lineSepOption = new CheckBoxField("line.separator",
							super.selector,
							false);
   /**
    * The doubled backslashes make the label show the characters \n and \r\n instead of real line
    * breaks.
    */
   TitleLabel lineSepLabel = new TitleLabel("Line separator ('\\n' on UNIX, '\\r\\n' on Windows)");


   CheckBoxField archOption = new CheckBoxField("os.arch",
							super.selector,
							false);
   TitleLabel archLabel = new TitleLabel("Operating system architecture");

   CheckBoxField osNameOption = new CheckBoxField("os.name",
							super.selector,
							false);
   TitleLabel osNameLabel = new TitleLabel("Operating system name");

   CheckBoxField osVersionOption = new CheckBoxField("os.version",
							super.selector,
							false);
   TitleLabel osVersionLabel = new TitleLabel("Operating system version");

   CheckBoxField pathSepOption = new CheckBoxField("path.separator",
							super.selector,
							false);
   TitleLabel pathSepLabel = new TitleLabel("Path separator (':' on UNIX, ';' on Windows)");

   CheckBoxField userDirOption = new CheckBoxField("user.dir",
							super.selector,
							false);
   TitleLabel userDirLabel = new TitleLabel("User's current working directory when the properties where initialized");

   CheckBoxField userHomeOption = new CheckBoxField("user.home",
							super.selector,
							false);
   TitleLabel userHomeLabel = new TitleLabel("User's home directory");

   CheckBoxField userLangOption = new CheckBoxField("user.language",
							super.selector,
							false);
   TitleLabel userLangLabel = new TitleLabel("The two-letter language code of the default locale");

   CheckBoxField userNameOption = new CheckBoxField("user.name",
							super.selector,
							false);
   TitleLabel userNameLabel = new TitleLabel("User's account name");

   CheckBoxField userRegionOption = new CheckBoxField("user.region",
							super.selector,
							false);
   TitleLabel userRegionLabel = new TitleLabel("The two-letter country code of the default locale");

   CheckBoxField userTimezoneOption = new CheckBoxField("user.timezone",
							super.selector,
							false);
   TitleLabel userTimezoneLabel = new TitleLabel("The default time zone");


   public PropertyPage(ComposerFrame aHost) {
	super(aHost);

	// Add the header
	addFull(headerLabel);
	addSpacer();

	// Add the option buttons
	addLabeled(fileEncodingOption,fileEncodingLabel);
	addLabeled(filePkgOption,filePkgLabel);
	addLabeled(fileSeparatorOption,fileSeparatorLabel);
	addLabeled(classPathOption,classPathLabel);
	addLabeled(classVersionOption,classVersionLabel);
	addLabeled(compilerOption,compilerLabel);
	addLabeled(javaHomeOption,javaHomeLabel);
	addLabeled(vendorOption,vendorLabel);
	addLabeled(vendorUrlOption,vendorUrlLabel);
	addLabeled(versionOption,versionLabel);
	addLabeled(lineSepOption,lineSepLabel);
	addLabeled(archOption,archLabel);
	addLabeled(osNameOption,osNameLabel);
	addLabeled(osVersionOption,osVersionLabel);
	addLabeled(pathSepOption,pathSepLabel);
	addLabeled(userDirOption,userDirLabel);
	addLabeled(userHomeOption,userHomeLabel);
	addLabeled(userLangOption,userLangLabel);
	addLabeled(userNameOption,userNameLabel);
	addLabeled(userRegionOption,userRegionLabel);
	addLabeled(userTimezoneOption,userTimezoneLabel);

   }

   /**
    * Overrides the inherited method with an empty body, so WizardPage's own version is not run for
    * this page.
    */
   public void updateEnabled() {
   }

   public void applyTo(SqlStatement aStatement) {

	// Reads the key from whichever option is currently checked.
	String aPropertyName = super.selector.getSelected().getCaption();
	// Receiver System, method getProperty and one quoted argument give a call such as
	// System.getProperty("os.name").
	aStatement.receiver = "System";
	aStatement.methodName = "getProperty";
	aStatement.arguments.addElement("\"" + aPropertyName + "\"");
	// Dots are not allowed in Java identifiers, so they become underscores: os.name is stored in
	// String os_name and file.encoding.pkg in String file_encoding_pkg.
	aStatement.assignTarget = "String "+aPropertyName.replace('.','_');
   }

   public boolean isTerminal() {
	return true;
   }
}
