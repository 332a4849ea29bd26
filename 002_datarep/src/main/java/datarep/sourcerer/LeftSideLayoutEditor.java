/*
 * Offers actions for a container using LeftSideLayout and records the chosen one in a
 * SqlStatement. The option checkboxes share the inherited selector; validate calls directly on the
 * container, while alignment and vertical gap first rewrite the receiver to the container's
 * layout. Only common properties keeps the page non-terminal, and nextPage then returns a
 * PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.ChoiceBox;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class LeftSideLayoutEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose an action");
	CheckBoxField validateOption=new CheckBoxField("Validate this container and all of its subcomponents",selector,true),
								alignOption=new CheckBoxField("Set the alignment for the LeftSideLayout",selector,false),
								vgapOption=new CheckBoxField("Set the vertical gap",selector,false),
								commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public ChoiceBox alignChoice=new ChoiceBox();
	public NumericField hgapSpinner=new NumericField(3,"0",5);
	public NumericField vgapSpinner=new NumericField(3,"0",5);
	
	public LeftSideLayoutEditor(ComposerFrame host)
	{	super(host);
		// These labels are upper-cased in applyTo to form constant names, so Top maps to
		// LeftSideLayout.TOP.
		alignChoice.appendChoice("Top");
		alignChoice.appendChoice("Bottom");
		alignChoice.appendChoice("Center");;
		// Only the alignment choice and the vertical gap spinner are placed beside options.
		addFull(promptLabel);
		addSpacer();
		addFull(validateOption);
		addLabeled(alignOption,alignChoice);
		addLabeled(vgapOption,vgapSpinner);
		addSpacer();
		addFull(commonOption);
	}
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==validateOption)
		{	sql.methodName="validate";
		}
		if (b==alignOption)
		{	sql.receiver=new StringBuffer("((LeftSideLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setAlignment";
			// Bottom selected becomes BOTTOM and then the argument LeftSideLayout.BOTTOM.
			String alignment=alignChoice.selectedText().toUpperCase();
			sql.arguments.addElement(new StringBuffer("LeftSideLayout.").append(alignment).toString());
		}
		// The spinner's text goes in as the single argument; with commonOption selected no branch
		// runs and sql is unchanged.
		if (b==vgapOption)
		{	sql.receiver=new StringBuffer("((LeftSideLayout)").append(sql.receiver).append(".getLayout())").toString();
			sql.methodName="setVgap";
			sql.arguments.addElement(vgapSpinner.valueText());
		}
	}
	public boolean isTerminal()
	{	if (selector.getSelected()==commonOption)
		{	return false;
		}else
		{	return true;
		}
	}
	public WizardPage nextPage()
	{	return new PropertySetPanel(host);
	}
}//end class LeftSideLayoutEditor
