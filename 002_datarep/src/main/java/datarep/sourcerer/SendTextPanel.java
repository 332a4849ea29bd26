/*
 * Builds a wizard page that asks where a sent text value should come from: typed literal text, the
 * current value of another part, or a variable expression. The constructor fills the part chooser
 * from the composer's parts, and applyTo later appends one generated Java line to the statement
 * prefix. That line always declares a local named _myString, whatever the chosen source.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.Util;
import datarep.common.WrapLabel;
import datarep.intelligence.TypedValue;
import datarep.lawt.TextField2;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.lawt.ChoiceBox;
import datarep.simplicity.ComposerFrame;
import datarep.simplicity.SimplicityPart;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextComponent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

public class SendTextPanel extends WizardPage
{
	/**
	 * The three options share selector, so choosing one clears the others; the literal option
	 * starts selected.
	 */
	CheckBoxField literalRadio = new CheckBoxField ("The following text", selector, true);
	CheckBoxField componentRadio = new CheckBoxField ("Another part", selector, false);
	CheckBoxField variableRadio = new CheckBoxField ("The following variable expression", selector, false);
	TextField2 literalField = new TextField2(20);
	ChoiceBox componentChooser = new ChoiceBox ();
	TextField2 variableField = new TextField2("string", 20);

	public boolean isTerminal()
	{
		return true;
	}


	public SendTextPanel(ComposerFrame composer)
	{
		super(composer);
		for (Enumeration e=composer.parts.elements(); e.hasMoreElements(); )
		{
			SimplicityPart item = (SimplicityPart)e.nextElement();
			Object part = item.getPart();
			// Only parts whose object is one of these types get listed, matching the types applyTo
			// knows how to read text from.
			if (part instanceof Button || part instanceof Checkbox || part instanceof Choice || part instanceof List || part instanceof TextComponent
			|| part instanceof ImageButton || part instanceof Frame || part instanceof Dialog || part instanceof GroupBoxPanel
			|| part instanceof WrapLabel || part instanceof Label || part instanceof AbstractButton || part instanceof JLabel || part instanceof JComboBox
			|| part instanceof JList || part instanceof JTextComponent || part instanceof JProgressBar || part instanceof JTabbedPane)
				componentChooser.add(item.getName());
		}

		addFull(new TitleLabel("Where should the sent text come from?"));
		addSpacer();
		addSpacer();
		addLabeled (literalRadio, literalField);
		addSpacer();
		addLabeled (componentRadio, componentChooser);
		addSpacer();
		addLabeled (variableRadio, variableField);
	}

	public void applyTo(SqlStatement statement)
	{
		CheckBoxField selected = selector.getSelected();

		// A null prefix is replaced with an empty string so that the appends below do not begin
		// with the text "null".
		if (statement.prefix==null)
			statement.prefix = "";

		if (selected == literalRadio)
			statement.prefix += "String _myString = new String(\""+Util.escapeJava(literalField.getText())+"\");\n";

		if (selected == componentRadio)
		{
			String expr = componentChooser.getSelectedItem();
			// The entry at index 0 is referred to as this instead of by its listed name, and that
			// name is also the key for the symbol-table lookup below.
			if (componentChooser.selectedIndex() == 0)
				expr = "this";
			Object component = ((TypedValue)host.symbolTable.lookup(expr).getValue()).getPart();
			if (component instanceof ImageButton || component instanceof Button || component instanceof Checkbox)
				expr += ".getLabel()";
			else if (component instanceof JPasswordField)
				expr = "new String("+expr+".getPassword())";
			else if (component instanceof TextComponent || component instanceof JTextComponent || component instanceof AbstractButton || component instanceof JLabel
			|| component instanceof Label || component instanceof WrapLabel || component instanceof GroupBoxPanel)
				expr += ".getText()";
			else if (component instanceof Choice || component instanceof List)
				expr += ".getSelectedItem()";
			else if (component instanceof Frame || component instanceof Dialog)
				expr += ".getTitle()";
			else if (component instanceof JComboBox)
				expr += ".getSelectedItem().toString()";
			else if (component instanceof JList)
				expr += ".getSelectedValue().toString()";
			else if (component instanceof JProgressBar)
				expr += ".getString()";
			else if (component instanceof JTabbedPane)
				expr += ".getTitleAt("+expr+".getSelectedIndex())";

			statement.prefix += "String _myString = new String(" + expr + ");\n";
		}

		if (selected == variableRadio)
			statement.prefix += "String _myString = new String(String.valueOf(" + variableField.getText() + "));\n";
	}
}
