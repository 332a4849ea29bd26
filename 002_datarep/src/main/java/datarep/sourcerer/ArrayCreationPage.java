/*
 * Builds an array-creation expression for a wizard statement. One numeric field is shown per
 * dimension, and the page stays invalid until every field holds a value above zero. applyTo then
 * appends "new", the type name and one bracketed size per dimension to the statement's castType.
 */
package datarep.sourcerer;

import datarep.lawt.LayoutPanel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.FlowLayout;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ArrayCreationPage extends WizardPage implements TextListener {

   String typeName;
   int dimensionCount;
   NumericField[] dimensionFields;

   public ArrayCreationPage(ComposerFrame aHost,String aTypeName,int aDimensionCount) {
	super(aHost);
	typeName = aTypeName;
	dimensionCount = aDimensionCount;
	dimensionFields = new NumericField[aDimensionCount];

	// Make a panel for putting the fields there
	LayoutPanel fieldPanel = new LayoutPanel(new FlowLayout());
	int i;
	// Each field reports its edits back to this page, so validity is checked again on every change
	// in any dimension.
	for(i=0;i<dimensionCount;i++) {
	   dimensionFields[i] = new NumericField(3,"",4);
	   fieldPanel.add(dimensionFields[i]);
	   dimensionFields[i].addValueListener(this);
	}

	addFull(new TitleLabel("Specify the size for each dimension (must be > 0)"));
	addSpacer();
	addFull(fieldPanel);

	// Starts invalid because all the fields begin empty.
	valid = false;
   }

   public void textValueChanged(TextEvent ev) {

	// Enable the Next button if all the dimensions are > 0
	valid = true;
	int i;
	for(i=0;i<dimensionFields.length;i++) {
	   // A single field at zero or below is enough to fail; sizes 3 and 0 leave valid false.
	   if(! (dimensionFields[i].intValue() > 0)) {
		valid = false;
		break;
	   }
	}
	updateEnabled();
   }

   public void applyTo(SqlStatement aStatement) {
	// castType is appended to rather than replaced, so earlier text is kept; a null value is first
	// turned into an empty string.
	if(aStatement.castType == null) aStatement.castType = "";
	aStatement.castType += "new "+typeName;
	int i;
	String asString;
	// For type "int" with sizes 3 and 4 the loop yields "new int[3][4]".
	for(i=0;i<dimensionCount;i++) {
	   int val = dimensionFields[i].intValue();
	   asString = String.valueOf(val);
	   // A negative size leaves the dimension unspecified
	   if(val < 0) asString = "";
	   aStatement.castType += "["+asString+"]";
	}
   }

   public boolean isTerminal() {
	return true;
   }

}
