/*
 * Builds the page for an image button: the image option is completed here with an image code from
 * the paired ImageSelector, while the text and common options continue elsewhere. applyTo,
 * isTerminal and nextPage each read the shared selector, so they agree on which path is taken.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class ImageButtonEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose a property to set");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField 
		imageOption=new CheckBoxField("ImageButton Image",selector,true),
		textOption=new CheckBoxField("ImageButton text...",selector,false),
								commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public ImageSelector imageChooser=new ImageSelector("Choose an image");

	public ImageButtonEditor(ComposerFrame host)
	{	super(host);
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		addPair(imageOption,10,imageChooser,20);
		addWithIndex(textOption,10);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		// The image code is appended as the single argument to setImage.
		if (b==imageOption)
		{	sql.methodName="setImage";
			sql.arguments.addElement(imageChooser.getImageCode());
		}
		// For text the method is setLabel and no argument is added here.
		if (b==textOption)
		{	sql.methodName="setLabel";
			// the text argument is chosen on the next page
		}
	}
	/**
	 * Text and common properties both need another page; only the image option ends here.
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
	 * Text goes to a TextSourcePage; any other non-terminal choice, which is only common
	 * properties, goes to a PropertySetPanel.
	 */
	public WizardPage nextPage()
	{	if (selector.getSelected()==textOption)
		{	return new TextSourcePage(host);
		}else
		{	return new PropertySetPanel(host);
		}
	}
}//end class ImageButtonEditor
