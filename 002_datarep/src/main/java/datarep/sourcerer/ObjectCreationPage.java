/*
 * Offers a choice between null and each public constructor of a class looked up by name. The class
 * is found through the host interpreter, first by the name as given and then with several package
 * prefixes; if it cannot be found, or its constructors cannot be read, the page shows an error
 * text instead. Choosing null makes the page terminal and appends "null" to castType. Choosing a
 * constructor makes it non-terminal, and nextPage hands that constructor to a
 * ConstructorParamsPanel.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.lang.reflect.Constructor;

public class ObjectCreationPage extends WizardPage {

   String className;
   Class loadedClass;

   CheckBoxField nullOption = new CheckBoxField("null",
						super.selector,
						true);
   CheckBoxField[] constructorOptions;
   Constructor[] constructors;
   int constructorCount;
   
   /**
    * Any Throwable from the lookup is swallowed and reported as null; loadedClass is written only
    * when lookupClass returns normally.
    */
   private Class loadClass(String aClassName) {
	try {
	   loadedClass = super.host.interpreter.lookupClass(aClassName);
	   return loadedClass;
	}
	catch(Throwable t){}
	return null;
   }

   public ObjectCreationPage(ComposerFrame aHost,String aClassName,String aCaption) {
	super(aHost);
	className = aClassName;

	// The && chain stops at the first lookup that succeeds, so loadedClass holds that class. If
	// "Point" fails as given and under java.lang but resolves under java.awt, the later prefixes
	// are never tried.
	if(loadClass(aClassName)==null && 
	   loadClass("java.lang."+aClassName)==null && 
	   loadClass("java.awt."+aClassName)==null && 
	   loadClass("java.awt.event."+aClassName)==null && 
	   loadClass("java.io."+aClassName) == null &&
	   loadClass("datarep.common."+aClassName) == null) {
	   addFull(new WrapLabel("Could not find class "+aClassName+"\n\n"+
				 "Press the Back button to correct the class"+"\n\n"+
				 "You must specify the full class name"+"\n"+
				 "unless it is a member of"+"\n"+
				 "-  java.lang.*"+"\n"+
				 "-  java.awt.*"+"\n"+
				 "-  java.awt.event.*"+"\n"+
				 "-  java.io.*"+"\n"+
				 "-  datarep.common.*"+"\n",-1));
	   return;
	}

	// Determine all the public constructors
	try {
	   constructors=loadedClass.getConstructors();
	   constructorCount = constructors.length;
	   constructorOptions = new CheckBoxField[constructorCount];
	   int i;
	   for(i=0;i<constructorCount;i++) {
	      // Each option is labelled with the constructor's signature text and starts unchecked,
	      // leaving null as the default choice.
	      constructorOptions[i] = new CheckBoxField(constructors[i].toString(),
							super.selector,
							false);
	   }
	}
	catch(Exception ex) {
	   addFull(new WrapLabel("Problem determining constructors for\n"+
				 "class "+aClassName+"\n\n"+
				 "Press the Back button to correct the class",-1));
	   return;
	}

	// The caption is shown only when there is at least one constructor to choose from.
	if(constructorCount > 0) addFull(new TitleLabel(aCaption));
	addSpacer();
	addFull(nullOption);
	// Display the available constructors
	if(constructorCount==0) {
	   addFull(new WrapLabel("The are no public constructors for\n"+
				 "class "+aClassName,-1));
	}
	int i;
	for(i=0;i<constructorCount;i++) {
	   addFull(constructorOptions[i]);
	}
   }

   public void applyTo(SqlStatement aStatement) {
	if(aStatement.castType==null) aStatement.castType = "";
	// Nothing is appended for a constructor choice; that case is handled by the pages reached
	// through nextPage.
	if(nullOption.isChecked() == true) {
	   aStatement.castType += "null";
	}
   }

   public boolean isTerminal() {
	if(nullOption.isChecked()==true) return true;
	else return false;
   }

   public WizardPage nextPage() {
	CheckBoxField selectedOption = super.selector.getSelected();
	int i = 0;
	// Finds the index of the selected field. constructors and constructorOptions share indexes, so
	// the same i picks the matching constructor.
	while(i<constructorCount && selectedOption!=constructorOptions[i]) {
	   i++;
	}
	return new ConstructorParamsPanel(super.host,constructors[i]);
   }

}
