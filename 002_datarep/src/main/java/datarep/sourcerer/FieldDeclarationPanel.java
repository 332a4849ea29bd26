package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * First page of a variable declaration: the type, the name and the number of array dimensions.
 * It begins the statement with "type[]... name = "; the page after appends the initial value.
 */
public class FieldDeclarationPanel extends WizardPage implements TextListener {

   static final String[] primitiveTypes = {"char", "boolean", "byte", "short", "int", "long",
					   "float", "double"};

   TextField2 typeField = new TextField2("int", 25);
   NumericField nameField = new NumericField(18, "value", 25);
   NumericField dimensionField = new NumericField(3, "0", 4);

   public FieldDeclarationPanel(ComposerFrame aHost) {
	super(aHost);
	addFull(new TitleLabel("Declare a new variable"));
	addSpacer();
	addLabeled(new TitleLabel("Type"), typeField);
	addLabeled(new TitleLabel("Name"), nameField);
	addLabeled(new TitleLabel("Array dimensions"), dimensionField);
	typeField.addTextListener(this);
	nameField.addTextListener(this);
   }

   /**
    * Next stays off until both a type and a name are given.
    */
   public void textValueChanged(TextEvent ev) {
	valid = !typeField.getText().trim().equals("") && !nameField.getText().trim().equals("");
	updateEnabled();
   }

   boolean isPrimitive(String typeName) {
	for(int i=0;i<primitiveTypes.length;i++)
	   if(primitiveTypes[i].equals(typeName)) return true;
	return false;
   }

   /**
    * For example, long and big give "long big = ", and int, grid and 2 give "int[][] grid = ".
    */
   public void applyTo(SqlStatement aStatement) {
	String declaration = typeField.getText().trim();
	for(int i=0;i<dimensionField.intValue();i++)
	   declaration += "[]";
	aStatement.castType = declaration+" "+nameField.getText().trim()+" = ";
   }

   /**
    * Arrays are sized next; a primitive gets a literal; any other class gets a constructor.
    */
   public WizardPage nextPage() {
	String typeName = typeField.getText().trim();
	if(dimensionField.intValue() > 0)
	   return new ArrayCreationPage(host, typeName, dimensionField.intValue());
	if(isPrimitive(typeName))
	   return new PrimitiveValuePage(host, typeName, "Enter the initial value of "+nameField.getText().trim());
	return new ObjectCreationPage(host, typeName, "Choose how to create the new "+typeName);
   }
}
