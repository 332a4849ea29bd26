/*
 * Holds one GridBagConstraints anchor value, which defaults to CENTER when no value is given.
 */
package datarep.simplicity;

import java.awt.GridBagConstraints;

class LaGridBagAnchor
{
	private int anchor;
	
	LaGridBagAnchor(int i)
	{
		anchor=i;
	}
	
	LaGridBagAnchor()
	{
		anchor=GridBagConstraints.CENTER;
	}
	
	int getAnchor()
	{
		return anchor;
	}
	
	void setAnchor(int i)
	{
		anchor=i;
	}
	
}
