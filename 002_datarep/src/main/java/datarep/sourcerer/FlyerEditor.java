/*
 * Builds the wizard page for a flyer, mapping each option to one method call recorded in a
 * SqlStatement. The options share the inherited selector; start and stop take no argument, while
 * position, speed and the four on/off settings each append one argument produced by the editor
 * paired with that option. Common properties is the only non-terminal choice and leads to a
 * PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class FlyerEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose an action");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField
		startOption=new CheckBoxField("Start flyer",selector,true),
		stopOption=new CheckBoxField("Stop stop",selector,false),
		positionOption=new CheckBoxField("Set the position of the flyer",selector,false),
		speedOption=new CheckBoxField("Set the speed of the flyer",selector,false),
		bounceXOption=new CheckBoxField("Set horizontal bounce",selector,false),
		bounceYOption=new CheckBoxField("Set vertical bounce",selector,false),
		runOffXOption=new CheckBoxField("Set horizontal runoff",selector,false),
		runOffYOption=new CheckBoxField("Set vertical runoff",selector,false),
		commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public PointEditor pointEditor=new PointEditor();
	public SpeedEditor speedEditor=new SpeedEditor();
	/**
	 * Each on/off pair supplies its argument through toBooleanString when its option is applied.
	 */
	public CheckedChoice bounceXChoice=new CheckedChoice("On","Off");
	public CheckedChoice bounceYChoice=new CheckedChoice("On","Off");
	public CheckedChoice runOffXChoice=new CheckedChoice("On","Off");
	public CheckedChoice runOffYChoice=new CheckedChoice("On","Off");

	public FlyerEditor(ComposerFrame host)
	{	super(host);
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		// Start and stop have no editor beside them because they take no argument.
		addFull(startOption);
		addFull(stopOption);
		addLabeled(positionOption,pointEditor);
		addLabeled(speedOption,speedEditor);
		addLabeled(bounceXOption,bounceXChoice);
		addLabeled(bounceYOption,bounceYChoice);
		addLabeled(runOffXOption,runOffXChoice);
		addLabeled(runOffYOption,runOffYChoice);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	/**
	 * At most one branch matches because the selector returns a single option. Setting position
	 * with X 5 and Y 7 gives setPosition with the argument new Point(5,7); setting speed appends
	 * the whole comma-separated list from SpeedEditor as one element, such as 10.0f,10.0f,10.0f
	 * when each field's text is 10.0.
	 */
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==startOption)
		{	sql.methodName="start";
		}
		if (b==stopOption)
		{	sql.methodName="stop";
		}
		if (b==positionOption)
		{	sql.methodName="setPosition";
			sql.arguments.addElement(pointEditor.toConstructorString());
		}
		if (b==speedOption)
		{	sql.methodName="setSpeed";
			sql.arguments.addElement(speedEditor.toConstructorString());
		}
		// The four bounce and runoff branches differ only in method name and in which
		// CheckedChoice supplies the value.
		if (b==bounceXOption)
		{	sql.methodName="setBounceX";
			sql.arguments.addElement(bounceXChoice.toBooleanString());
		}
		if (b==bounceYOption)
		{	sql.methodName="setBounceY";
			sql.arguments.addElement(bounceYChoice.toBooleanString());
		}
		if (b==runOffXOption)
		{	sql.methodName="setRunOffScreenX";
			sql.arguments.addElement(runOffXChoice.toBooleanString());
		}
		if (b==runOffYOption)
		{	sql.methodName="setRunOffScreenY";
			sql.arguments.addElement(runOffYChoice.toBooleanString());
		}
	}
	/**
	 * Only common properties continues to another page; every flyer action ends the wizard here.
	 */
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
}//end class FlyerEditor
