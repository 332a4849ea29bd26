/*
 * Holds one GridBagConstraints fill value, which defaults to NONE when no value is given.
 */
package datarep.simplicity;

import java.awt.GridBagConstraints;

class LaGridBagFill
{
	private int fill;
	
	LaGridBagFill(int i)
	{
		fill=i;
	}
	
	LaGridBagFill()
	{
		fill=GridBagConstraints.NONE;
	}
	
	int getFill()
	{
		return fill;
	}
	
	void setFill(int i)
	{
		fill=i;
	}
	
}
