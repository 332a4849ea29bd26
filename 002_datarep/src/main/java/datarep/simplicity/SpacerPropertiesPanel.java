/*
 * The Spacer tab's form has an object name field and a grid with width and height, and reports
 * each text change back to the owning SpacerComponent.
 */
package datarep.simplicity;

import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

class SpacerPropertiesPanel extends GroupBoxPanel implements TextListener
{
	private SpacerComponent owner;
	public NumericField nameField = new NumericField(18, "", 25);
	public TitleLabel nameLabel = new TitleLabel("Object name");
	/**
	 * Both size fields start at 10, matching the Spacer(10,10) that SpacerComponent is built with.
	 */
	public NumericField widthField = new NumericField(3,"10");
	public NumericField heightField = new NumericField(3,"10");
	public TitleLabel widthLabel = new TitleLabel("Width");
	public TitleLabel heightLabel = new TitleLabel("Height");

	public SpacerPropertiesPanel(SpacerComponent parent)
	{
		owner = parent;

		Container p1 = new GroupBoxPanel("Size");
		p1.setLayout(new GridLayout(2,2));
		p1.add(widthLabel);
		p1.add(widthField);
		p1.add(heightLabel);
		p1.add(heightField);

		this.setLayout( new LeftSideLayout(2) );
		this.add( nameLabel );
		this.add( nameField );
		this.add( new Spacer(5,5) );
		this.add( p1 );
		
		nameField.addTextListener( this );
		widthField.addTextListener( this );
		heightField.addTextListener( this );
	}
	
	public void textValueChanged(TextEvent e)
	{
		// Name edits go through the composer frame, which renames the current part.
		if ( e.getSource() == nameField )
			owner.parent.renameCurrent(nameField);
		if ( e.getSource() == widthField || e.getSource() == heightField )
		{
			// Either size field resizes the spacer from both fields and repacks its window on each
			// keystroke.
			owner.setPreferredSize( widthField.getIntValue(), heightField.getIntValue() );
			owner.pack();
		}
	}
}
