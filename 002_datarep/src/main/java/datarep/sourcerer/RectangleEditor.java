/*
 * Four numeric fields for x, y, width and height that render as a new Rectangle(...) expression.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;

public class RectangleEditor extends Container
{
	public NumericField xValue = new NumericField(3,"0",5);
	public NumericField yValue = new NumericField(3,"0",5);
	public NumericField widthValue = new NumericField(3,"0",5);
	public NumericField heightValue = new NumericField(3,"0",5);

	public RectangleEditor()
	{
		// Two rows of four cells: the labels are added first, so each field lands under its label.
		setLayout(new GridLayout(2,4,0,0));
		add(new TitleLabel("X"));
		add(new TitleLabel("Y"));
		add(new TitleLabel("Width"));
		add(new TitleLabel("Height"));
		add(xValue);
		add(yValue);
		add(widthValue);
		add(heightValue);
	}

	public String toCodeString()
	{
		// Reads each field through getIntValue, so the defaults yield new Rectangle(0,0,0,0).
		return ("new Rectangle("+xValue.getIntValue()+","+yValue.getIntValue()+
		  ","+widthValue.getIntValue()+","+heightValue.getIntValue()+")");
	}

	public void setEnabled( boolean enabled )
	{
		// Enabling is forwarded to each field, and the labels are not affected.
		xValue.setEnabled(enabled);
		yValue.setEnabled(enabled);
		widthValue.setEnabled(enabled);
		heightValue.setEnabled(enabled);
	}
}
