package datarep.javaarea;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * The settings of the Java editor and of its printing, kept inside ProgramSettings.
 * A new object holds complete defaults; each style is the colour a token class is drawn in.
 */
public class EditorProperties implements Serializable, Cloneable
{
	public Color backgroundColor = Color.white;
	public Color foregroundColor = Color.black;
	public Color keywordColor = Color.black;
	public Color numberColor = Color.black;
	public Color stringColor = Color.black;
	public Color characterColor = Color.black;
	public Color operatorColor = Color.black;
	public Color commentColor = Color.black;
	public Color errorColor = Color.black;

	public Color backgroundStyle = Color.white;
	public Color foregroundStyle = Color.black;
	public Color keywordStyle = Color.black;
	public Color numberStyle = Color.black;
	public Color stringStyle = Color.black;
	public Color characterStyle = Color.black;
	public Color operatorStyle = Color.black;
	public Color commentStyle = Color.black;
	public Color errorStyle = Color.black;

	public Font screenFont = new Font("Courier", Font.PLAIN, 12);
	public Font printerFont = new Font("Dialog", Font.PLAIN, 10);
	public boolean autoTab = true;
	public boolean substituteSpaces = false;
	public boolean wrapLines = false;
	public boolean printHeaders = true;
	public int tabSize = 4;
	public int printTabSize = 4;

	// Margins in inches
	public int topMargin = 1;
	public int bottomMargin = 1;
	public int leftMargin = 1;
	public int rightMargin = 1;

	public EditorProperties()
	{
	}

	/**
	 * Colours and fonts are immutable, so a field by field copy is independent.
	 */
	public EditorProperties copy()
	{
		try
		{
			return (EditorProperties)clone();
		}
		catch (CloneNotSupportedException e)
		{
			return new EditorProperties();
		}
	}
}
