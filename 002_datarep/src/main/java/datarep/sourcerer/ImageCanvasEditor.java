/*
 * Builds the page for an image canvas, where setting the image is the one action handled here and
 * common properties leads on. applyTo appends the paired ImageSelector's code as the argument to
 * setImage, and nextPage returns a PropertySetPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ImageSelector;

public class ImageCanvasEditor extends WizardPage
{
	TitleLabel promptLabel=new TitleLabel("Choose a property to set");
	TitleLabel	blankLabel=new TitleLabel("");
	CheckBoxField imageOption=new CheckBoxField("ImageCanvas Image",selector,true),
						commonOption=new CheckBoxField("Common properties...",selector,false);
	//----plus an edit panel corresponding to each option
	public ImageSelector imageChooser=new ImageSelector("Choose an image");
	public ImageCanvasEditor(ComposerFrame host)
	{	super(host);
		addWithIndex(promptLabel,5);
		addWithIndex(blankLabel,5);
		addPair(imageOption,10,imageChooser,20);
		addWithIndex(new TitleLabel(""),10);
		addWithIndex(commonOption,10);
	}
	/**
	 * With commonOption selected nothing is written to sql.
	 */
	public void applyTo(SqlStatement sql)
	{	CheckBoxField b=selector.getSelected();
		if (b==imageOption)
		{	sql.methodName="setImage";
			sql.arguments.addElement(imageChooser.getImageCode());
		}
	}
	/**
	 * False only for common properties; choosing the image finishes the wizard.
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
}//end class ImageCanvasEditor
