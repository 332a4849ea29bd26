/*
 * Asks for a literal value of one primitive type and appends it to castType in Java source form.
 * The type name given at construction picks the field's initial text and, in applyTo, how the
 * value is read and written. byte and short get a cast, long, float and double get a suffix, and
 * char gets quotes.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class PrimitiveValuePage extends WizardPage {

   NumericField valueField;
   String typeName;

   public PrimitiveValuePage(ComposerFrame aHost,String aTypeName,String aCaption) {
	super(aHost);
	typeName = aTypeName;
	// The initial text is "a" for char, "false" for boolean, "0" for the integer types and "0.0"
	// for float and double.
	if(aTypeName.equals("char")) {
	   valueField = new NumericField(5,"a",10);
	}
	else if(aTypeName.equals("boolean")) {
	   valueField = new NumericField(9,"false",10);
	}
	else if(aTypeName.equals("byte")) {
	   valueField = new NumericField(1,"0",10);
	}
	else if(aTypeName.equals("short")) {
	   valueField = new NumericField(2,"0",10);
	}
	else if(aTypeName.equals("int")) {
	   valueField = new NumericField(3,"0",10);
	}
	else if(aTypeName.equals("long")) {
	   valueField = new NumericField(4,"0",10);
	}
	else if(aTypeName.equals("float")) {
	   valueField = new NumericField(6,"0.0",10);
	}
	else if(aTypeName.equals("double")) {
	   valueField = new NumericField(7,"0.0",10);
	}
	else System.out.println("Invalid type in PrimitiveValuePage");

	addFull(new TitleLabel(aCaption));
	addSpacer();
	addFull(valueField);
   }

   public void applyTo(SqlStatement aStatement) {
	// Turns a null castType into an empty string first, so the appended literal is never preceded
	// by "null".
	if(aStatement.castType == null) aStatement.castType = "";
	if(typeName.equals("char")) {
	   // An entered a becomes the char literal 'a'.
	   aStatement.castType += "'"+String.valueOf(valueField.charValue())+"'";
	}
	else if(typeName.equals("boolean")) {
	   aStatement.castType += String.valueOf(valueField.booleanValue());
	}
	else if(typeName.equals("byte")) {
	   // Without the cast the bare number would be read as an int literal; 5 becomes (byte)5.
	   aStatement.castType += "(byte)"+String.valueOf(valueField.byteValue());
	}
	else if(typeName.equals("short")) {
	   aStatement.castType += "(short)"+String.valueOf(valueField.shortValue());
	}
	else if(typeName.equals("int")) {
	   aStatement.castType += String.valueOf(valueField.intValue());
	}
	else if(typeName.equals("long")) {
	   // The suffixes fix the literal's type: 7 becomes 7L, 1.5 as a float becomes 1.5F, and 2.0
	   // as a double becomes 2.0D.
	   aStatement.castType += String.valueOf(valueField.longValue())+"L";
	}
	else if(typeName.equals("float")) {
	   aStatement.castType += String.valueOf(valueField.floatValue())+"F";
	}
	else if(typeName.equals("double")) {
	   aStatement.castType += String.valueOf(valueField.doubleValue())+"D";
	}
	else System.out.println("Invalid type in PrimitiveValuePage");
   }

   public boolean isTerminal() {
	return true;
   }
}
