/*
 * Holds qualified column names alongside a copy with everything up to the last dot removed, and
 * hands out either form. The short form is returned only when the caller asks for it and
 * useShortNames is set; otherwise the qualified names come back.
 */
package datarep.sourcerer;

import java.util.Vector;

public class ColumnNames
{
	String[] names;
	String[] shortNames;
	boolean useShortNames = false;

	public ColumnNames() {}

	public ColumnNames(String[] longNames,boolean shortNamesAreValid)
	{
		names = longNames;
		useShortNames = shortNamesAreValid;
		shortNames = stripPackages((String[])longNames.clone());
	}

	public void setUseShortNames(boolean value)
	{
		useShortNames = value;
	}

	public void setNames(String[] value)
	{
		names = value;
		// stripPackages rewrites its array in place, so it is given a clone and names keeps the
		// qualified form.
		shortNames = stripPackages((String[])value.clone());
	}

	public String[] getNames(boolean shortNames)
	{
		if(shortNames == true && useShortNames == true)
			return this.shortNames;
		else
			return names;
	}

	public String getName(int index,boolean shortName)
	{
		if(shortName == true && useShortNames == true)
		{
			// An index at or past the end yields null rather than an exception.
			if(index < names.length)
				return shortNames[index];
			else
				return null;
		}
		else
		{
			if(index < names.length)
				return names[index];
			else
				return null;
		}
	}

	public String[] getColumnNames(boolean shortNames) { return getNames(shortNames); }

	public String getColumnName(int index,boolean shortName) { return getName(index,shortName); }

	public void appendAllNames(String[] itemNames,Vector v)
	{
		appendNames(itemNames,v,true);
	}

	public void appendNames(String[] itemNames,Vector v,boolean convertToShort)
	{
		String[] names;
		if(convertToShort == false)
			names = itemNames;
		else
			names = (String[])itemNames.clone();
		for(int i = 0;i<names.length;i++)
			v.addElement(getDisplayName(names[i],convertToShort));
	}

	public String getDisplayName(String name,boolean shortName)
	{
		if(shortName == true && useShortNames == true)
			return stripPackage(name);
		else
			return name;
	}

	public String stripPackage(String s)
	{
		// With no dot, lastIndexOf gives -1, so the start is 0 and the whole string is returned;
		// "emp.name" gives a start of 4 and returns "name".
		int startIndex = s.lastIndexOf(".") + 1;
		if(startIndex > s.length())
			return "";
		else
			return s.substring(startIndex);
	}

	public String[] stripPackages(String[] s)
	{
		for(int i = 0;i<s.length;i++)
			s[i] = stripPackage(s[i]);
		return s;
	}
}
