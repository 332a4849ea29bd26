/*
 * Edits an X and Y pair and renders it as source text that constructs a Point.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;

public class PointEditor extends Container
{
	public NumericField xSpinner=new NumericField(3,"0",5);
	public NumericField ySpinner=new NumericField(3,"0",5);
	public PointEditor()
	{	super();
		// Labels fill the top row and the two fields the bottom row, so each field sits under its
		// label.
		setLayout(new GridLayout(2,2,0,0));
		add(new TitleLabel("X"));
		add(new TitleLabel("Y"));
		add(xSpinner);
		add(ySpinner);
	}
	/**
	 * X 5 and Y 7 give new Point(5,7).
	 */
	public String toConstructorString()
	{	return new StringBuffer("new Point(").append(xSpinner.currentValue()).append(",").append(ySpinner.currentValue()).append(")").toString();
	}
	public void setEnabled(boolean b)
	{	xSpinner.setEnabled(b);
		ySpinner.setEnabled(b);
	}
}// end class PointEditor
