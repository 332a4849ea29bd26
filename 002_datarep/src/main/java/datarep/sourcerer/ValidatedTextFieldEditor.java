/*
 * Builds the page for a validated text field, mapping each option to one method call recorded in a
 * SqlStatement. Every option shares the inherited selector, which applyTo, isTerminal and nextPage
 * each consult. Most actions append one argument from their paired editor; select all and clear
 * selection use no editor, and the validation type label is converted into a constant name. Text
 * continues to a TextSourcePage and common properties to a PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.ChoiceBox;
import datarep.lawt.CheckBoxField;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class ValidatedTextFieldEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose a property to set");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField 	validationOption=new CheckBoxField("Validation type",selector,true),
		textOption=new CheckBoxField("ValidatedTextField Text...",selector,false),
		columnsOption=new CheckBoxField("Number of columns",selector,false),
		echoOption=new CheckBoxField("Echo Character",selector,false),
		editableOption=new CheckBoxField("Editable ?",selector,false),
		caretOption=new CheckBoxField("Cursor Position",selector,false),
		selectAllOption=new CheckBoxField("Select all of the text",selector,false),
		selectRangeOption=new CheckBoxField("Select a range",selector,false),
		clearSelectionOption=new CheckBoxField("Clear selection",selector,false),
									commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public NumericField columnsSpinner=new NumericField(3,"0",5);
	/**
	 * Starts with an asterisk; applyTo wraps its text in single quotes to form a character
	 * literal.
	 */
	public NumericField echoSpinner=new NumericField(5,"*",5);
	public CheckedChoice editableChoice=new CheckedChoice("Editable","Not Editable");
	public NumericField caretSpinner=new NumericField(3,"0",5);
	public SelectionRangePanel rangeEditor=new SelectionRangePanel();
	ChoiceBox validationChoice=new ChoiceBox();
	
	public ValidatedTextFieldEditor(ComposerFrame host)
	{	super(host);
		// These labels are converted into ValidatedTextField constant names in applyTo, so
		// changing their spelling changes the generated constant.
		validationChoice.addChoice("Null");
		validationChoice.addChoice("Byte");
		validationChoice.addChoice("Short");
		validationChoice.addChoice("Integer");
		validationChoice.addChoice("Long");
		validationChoice.addChoice("Character");
		validationChoice.addChoice("Float");
		validationChoice.addChoice("Double");
		validationChoice.addChoice("String");
		validationChoice.addChoice("Boolean");
		validationChoice.addChoice("Phone");
		validationChoice.addChoice("Social Security");
		validationChoice.addChoice("Zip");
		validationChoice.addChoice("Zip+4");
		validationChoice.addChoice("Dollar amount");
		validationChoice.addChoice("Time");
		validationChoice.addChoice("Date");
		validationChoice.addChoice("Date2000");
		validationChoice.addChoice("Identifier");
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		addPair(validationOption,10,validationChoice,20);
		addWithIndex(textOption,10);
		addPair(columnsOption,10,columnsSpinner,20);
		addPair(echoOption,10,echoSpinner,20);
		addPair(editableOption,10,editableChoice,20);
		addPair(caretOption,10,caretSpinner,20);
		addWithIndex(selectAllOption,10);
		addPair(selectRangeOption,10,rangeEditor,20);
		addWithIndex(clearSelectionOption,10);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==textOption)
		{	sql.methodName="setText";
			// the text argument is chosen on the next page
		}
		if (b==columnsOption)
		{	sql.methodName="setColumns";
			sql.arguments.addElement(columnsSpinner.valueText());
		}
		if (b==echoOption)
		{	sql.methodName="setEchoChar";
			// An echo text of * becomes the argument '*'.
			sql.arguments.addElement(new StringBuffer("'").append(echoSpinner.valueText()).append("'").toString());
		}
		if (b==editableOption)
		{	sql.methodName="setEditable";
			sql.arguments.addElement(editableChoice.toBooleanString());
		}
		if (b==caretOption)
		{	sql.methodName="setCaretPosition";
			sql.arguments.addElement(caretSpinner.valueText());
		}
		if (b==selectAllOption)
		{	sql.methodName="selectAll";
		}
		if (b==selectRangeOption)
		{	sql.methodName="select";
			sql.arguments.addElement(rangeEditor.rangeText());
		}
		// Clearing reuses the select call with the fixed argument 0,0, the same method a range
		// selection uses.
		if (b==clearSelectionOption)
		{	sql.methodName="select";
			sql.arguments.addElement("0,0");
		}
		if (b==validationOption)
		{	sql.methodName="setValidationType";
			// Spaces become underscores before upper-casing: Social Security becomes
			// SOCIAL_SECURITY, Zip+4 becomes ZIP+4 and is then replaced by ZIP4, and Dollar amount
			// becomes DOLLAR_AMOUNT and then DOLLAR. Integer simply becomes INTEGER.
			String vt=validationChoice.selectedText();
			vt=vt.replace(' ','_');
			vt=vt.toUpperCase();
			if (vt.equals("ZIP+4"))
			{	vt="ZIP4";
			}else if (vt.equals("DOLLAR_AMOUNT"))
			{	vt="DOLLAR";
			}
			sql.arguments.addElement(new StringBuffer("ValidatedTextField.").append(vt).toString());
		}
	}
	/**
	 * Text and common properties need another page; every other option finishes here.
	 */
	public boolean isTerminal()
	{	Object b=selector.getSelected();
		if ((b==commonOption)||(b==textOption))
		{	return false;
		}else
		{	return true;
		}
	}
	/**
	 * Text goes to a TextSourcePage for its argument; the other non-terminal choice goes to a
	 * PropertySetPanel.
	 */
	public WizardPage nextPage()
	{	if (selector.getSelected()==textOption)
		{	return new TextSourcePage(host);
		}else
		{	return new PropertySetPanel(host);
		}
	}
}//end class ValidatedTextFieldEditor
