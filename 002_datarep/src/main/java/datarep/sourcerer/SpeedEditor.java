/*
 * Edits horizontal, vertical and frame speeds and renders them as a float argument list for a
 * generated call.
 */
package datarep.sourcerer;

import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;

import java.awt.Container;
import java.awt.GridLayout;

public class SpeedEditor extends Container
{
	public NumericField horizontalSpinner=new NumericField(6,"10.0",5);
	public NumericField verticalSpinner=new NumericField(6,"10.0",5);
	public NumericField frameSpinner=new NumericField(6,"10.0",5);
	public SpeedEditor()
	{	super();
		// Labels fill the first row and the three fields the second, keeping each field under its
		// label.
		setLayout(new GridLayout(2,3,0,0));
		add(new TitleLabel("H p/s"));
		add(new TitleLabel("V p/s"));
		add(new TitleLabel("Frame/s"));
		add(horizontalSpinner);
		add(verticalSpinner);
		add(frameSpinner);
	}
	/**
	 * Yields only the comma-separated list with an f suffix on each value; with each field's text
	 * at 10.0 it gives 10.0f,10.0f,10.0f.
	 */
	public String toConstructorString()
	{	return new StringBuffer(String.valueOf(horizontalSpinner.valueText())).append("f,")
			.append(verticalSpinner.valueText()).append("f,").append(frameSpinner.valueText()).append("f").toString();
	}
	public void setEnabled(boolean b)
	{	horizontalSpinner.setEnabled(b);
		verticalSpinner.setEnabled(b);
		frameSpinner.setEnabled(b);
	}
}// end class SpeedEditor
