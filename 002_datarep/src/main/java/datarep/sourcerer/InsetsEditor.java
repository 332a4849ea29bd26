/*
 * Edits four inset values and renders them as constructor source text for use as a generated
 * argument.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;

public class InsetsEditor extends Container
{
	public NumericField top=new NumericField(3,"0",5);
	public NumericField left=new NumericField(3,"0",5);
	public NumericField bottom=new NumericField(3,"0",5);
	public NumericField right=new NumericField(3,"0",5);
	public InsetsEditor()
	{	super();
		// Two rows of four cells: labels fill the first row and the fields the second in the same
		// order, so each field sits under its label.
		setLayout(new GridLayout(2,4,0,0));
		add(new TitleLabel("Top"));
		add(new TitleLabel("Left"));
		add(new TitleLabel("Bottom"));
		add(new TitleLabel("Right"));
		add(top);
		add(left);
		add(bottom);
		add(right);
	}
	/**
	 * Values 1, 2, 3 and 4 in top, left, bottom and right give new Insets(1,2,3,4).
	 */
	public String toConstructorString()
	{	return new StringBuffer("new Insets(").append(top.currentValue()).append(",").append(left.currentValue()).append(",")
			.append(bottom.currentValue()).append(",").append(right.currentValue()).append(")").toString();
	}
	/**
	 * Passes the flag to the four fields only; the container itself is not changed.
	 */
	public void setEnabled(boolean b)
	{	top.setEnabled(b);
		left.setEnabled(b);
		bottom.setEnabled(b);
		right.setEnabled(b);
	}
}// end class InsetsEditor
