/*
 * Wizard page for setting one component property. Nine check options share the inherited selector,
 * and each is paired with an editor for its value. The constructor gives the color, cursor and
 * font editors a first selection and lays out each option beside its editor. applyTo asks the
 * selector which option is checked, then fills the statement with the matching setter name and one
 * argument built from that editor's code text. The page is terminal.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.ColorProperty;
import datarep.simplicity.CursorProperty;
import datarep.simplicity.FontProperty;

public class PropertySetPanel extends WizardPage
{
	TitleLabel propertyLabel = new TitleLabel("Choose a property to set");
	TitleLabel emptyLabel = new TitleLabel("");

	/**
	 * Background starts checked and every other option starts unchecked, so one option is selected
	 * from the outset.
	 */
	CheckBoxField backgroundOption = new CheckBoxField("Background Color",selector,true);
	ColorProperty backgroundColor = new ColorProperty();

	CheckBoxField foregroundOption = new CheckBoxField("Foreground Color",selector,false);
	ColorProperty foregroundColor = new ColorProperty();

	CheckBoxField cursorOption = new CheckBoxField("Cursor",selector,false);
	CursorProperty cursorChooser = new CursorProperty();

	CheckBoxField fontOption = new CheckBoxField("Font",selector,false);
	FontProperty fontChooser = new FontProperty("Font");

	CheckBoxField sizeOption = new CheckBoxField("Size",selector,false);
	DimensionField sizeEditor = new DimensionField();

	CheckBoxField boundsOption = new CheckBoxField("Bounds",selector,false);
	RectangleEditor boundsEditor = new RectangleEditor();

	CheckBoxField locationOption = new CheckBoxField("Location",selector,false);
	PointEditor locationEditor = new PointEditor();

	CheckBoxField enabledOption = new CheckBoxField("Enabled?",selector,false);
	CheckedChoice enabledChooser = new CheckedChoice("Enabled","Disabled");

	CheckBoxField visibleOption = new CheckBoxField("Visible?",selector,false);
	CheckedChoice visibleChooser = new CheckedChoice("Visible","Invisible");

	public PropertySetPanel(ComposerFrame host)
	{
		super(host);
		// Each chooser starts on its first entry, so applyTo reads that entry when the user never
		// changes it.
		backgroundColor.setSelection(0);
		foregroundColor.setSelection(0);
		cursorChooser.setSelection(0);
		fontChooser.nameChoice.setSelection(0);
		fontChooser.setEnabled(true);

		addWithIndex(propertyLabel,5);
		addWithIndex(emptyLabel,5);

		addPair(backgroundOption,10,backgroundColor,20);
		addPair(foregroundOption,10,foregroundColor,20);
		addPair(cursorOption,10,cursorChooser,20);
		addPair(fontOption,10,fontChooser,20);
		addPair(sizeOption,10,sizeEditor,20);
		addPair(boundsOption,10,boundsEditor,20);
		addPair(locationOption,10,locationEditor,20);
		addPair(enabledOption,10,enabledChooser,20);
		addPair(visibleOption,10,visibleChooser,20);
	}

	public boolean isTerminal()
	{
		return true;
	}

	public void applyTo(SqlStatement dest)
	{
		String type,constant;
		// Options are compared by identity with the checked field. The branches test distinct
		// fields, so at most one runs, and it sets methodName and adds exactly one argument.
		CheckBoxField source = selector.getCheckedField();

		if ( source == backgroundOption )  {
			dest.methodName = "setBackground";
			type = "";
			// entries past the first 14 are SystemColor constants
			if ( backgroundColor.getSelectionIndex() > 13 )
				type += "System";
			// For example, index 14 or above yields "SystemColor." plus the selection name, and
			// lower indexes yield "Color." plus the name.
			type += backgroundColor.isDefault() ? "null" : "Color." + backgroundColor.getSelectionText();
			dest.arguments.addElement(type);
		}
		if ( source == foregroundOption )  {
			dest.methodName = "setForeground";
			type = "";
			if ( foregroundColor.getSelectionIndex() > 13 )
				type += "System";
			type += foregroundColor.isDefault() ? "null" : "Color." + foregroundColor.getSelectionText();
			dest.arguments.addElement(type);
		}
		if ( source == cursorOption )  {
			dest.methodName = "setCursor";
			// If getCursorConstant returns WAIT_CURSOR, the argument becomes new
			// Cursor(Cursor.WAIT_CURSOR).
			type = "new Cursor";
			constant = cursorChooser.getCursorConstant();
			type += "(Cursor." + constant + ")";
			dest.arguments.addElement(type);
		}
		if ( source == fontOption )  {
			dest.methodName = "setFont";
			String fontName = fontChooser.nameChoice.getSelectionText();
			// The size comes from getIntValue and is turned back into text, rather than being
			// copied from the raw field text.
			String fontSize = Integer.toString(fontChooser.sizeField.getIntValue());
			String fontStyle;
			// The style index maps to Font constants, and any unknown index falls through default
			// into the PLAIN case.
			switch ( fontChooser.styleChoice.getSelectionIndex() )
			{
				default:
				case	0:
					fontStyle = "Font.PLAIN";
					break;
				case	1:
					fontStyle = "Font.BOLD";
					break;
				case	2:
					fontStyle = "Font.ITALIC";
					break;
				case	3:
					fontStyle = "Font.BOLD|Font.ITALIC";
					break;
			}
			// For example, name Serif, style index 3 and size 12 give new
			// Font("Serif",Font.BOLD|Font.ITALIC,12).
			type = "new Font(\"" + fontName + "\"," + fontStyle + "," + fontSize + ")";
			dest.arguments.addElement(type);
		}
		if ( source == sizeOption ) {
			dest.methodName = "setSize";
			// Size, bounds and location each hand the whole argument expression to their editor.
			// RectangleEditor, for instance, yields new Rectangle(x,y,width,height).
			dest.arguments.addElement(sizeEditor.getDimensionCode());
		}
		if ( source == boundsOption ) {
			dest.methodName = "setBounds";
			dest.arguments.addElement(boundsEditor.toCodeString());
		}
		if ( source == locationOption ) {
			dest.methodName = "setLocation";
			dest.arguments.addElement(locationEditor.toConstructorString());
		}
		if ( source == enabledOption )  {
			dest.methodName = "setEnabled";
			// Enabled and visible pass their CheckedChoice's value code as the setter's only
			// argument.
			dest.arguments.addElement(enabledChooser.getValueCode());
		}
		if ( source == visibleOption )  {
			dest.methodName = "setVisible";
			dest.arguments.addElement(visibleChooser.getValueCode());
		}
	}
}
