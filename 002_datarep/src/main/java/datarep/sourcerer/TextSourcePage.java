/*
 * Produces one String-valued argument for a statement from one of three sources: literal text, the
 * text shown by another part in the host, or a variable expression. The constructor fills a choice
 * box with the names of host parts whose objects carry readable text. applyTo then looks the
 * chosen name up in the host's symbol table and picks the accessor that reads text from that
 * object's type.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.common.ImageButton;
import datarep.common.Util;
import datarep.common.WrapLabel;
import datarep.intelligence.TypedValue;
import datarep.lawt.ChoiceBox;
import datarep.lawt.CheckBoxField;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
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

public class TextSourcePage extends WizardPage {

   CheckBoxField textOption = new CheckBoxField("The following text",
							super.selector,
							true);
   CheckBoxField otherOption = new CheckBoxField("Another part",
							super.selector,
							false);
   CheckBoxField expressionOption = new CheckBoxField("The following variable expression",
							super.selector,
							false);
   TextField2 literalField = new TextField2(20);
   ChoiceBox componentChoice = new ChoiceBox();
   TextField2 expressionField = new TextField2("string",20);

   public TextSourcePage(ComposerFrame aHost) {
	super(aHost);

	// Initialize the components available for further selection
	Enumeration e = aHost.parts.elements();
	while(e.hasMoreElements()) {
	   SimplicityPart spart = (SimplicityPart)e.nextElement();
	   Object part = spart.getPart();
	   // Only parts whose object is one of these types are offered, and each of these types has a
	   // matching accessor in applyTo.
	   if(part instanceof Button
	      || part instanceof Checkbox
	      || part instanceof Choice
	      || part instanceof List
	      || part instanceof TextComponent
	      || part instanceof ImageButton
	      || part instanceof Frame
	      || part instanceof Dialog
	      || part instanceof GroupBoxPanel
	      || part instanceof WrapLabel
	      || part instanceof Label
	      || part instanceof AbstractButton
	      || part instanceof JLabel
	      || part instanceof JComboBox
	      || part instanceof JList
	      || part instanceof JTextComponent
	      || part instanceof JProgressBar
	      || part instanceof JTabbedPane
	      ) {
		componentChoice.addEntry(spart.getName());
	   }
	}

	addFull(new TitleLabel("Where should the text come from?"));
	addSpacer();
	addSpacer();
	addLabeled(textOption,literalField);
	addSpacer();
	addLabeled(otherOption,componentChoice);
	addSpacer();
	addLabeled(expressionOption,expressionField);
   }

   public void applyTo(SqlStatement aStatement) {

	CheckBoxField selected = super.selector.getSelected();

	if(selected == textOption) {
	   // The literal is passed through Util.escapeJava before quoting, so it is placed inside a
	   // Java string literal.
	   aStatement.arguments.addElement("\""+Util.escapeJava(literalField.getFieldText())+"\"");
	}

	if(selected == otherOption) {
	   String selectedString = componentChoice.getSelectedEntry();
	   // The entry at position 0 is referred to as this, both in the symbol lookup and in the
	   // generated code.
	   if(componentChoice.getSelectedPosition()==0) selectedString="this";
	   TypedValue v=(TypedValue) super.host.symbolTable
				.lookup(selectedString)
				.getValue();
	   // An ImageButton, Button or Checkbox is read with getLabel()
	   Object labeledObject = v.getObject();
	   // The order of these tests matters: JPasswordField is a JTextComponent, so it must be
	   // matched before the getText branch in order to be read through getPassword.
	   if(labeledObject instanceof ImageButton
	      || labeledObject instanceof Button
	      || labeledObject instanceof Checkbox ) {
		selectedString += ".getLabel()";
	   }
	   else if(labeledObject instanceof JPasswordField) {
		// getPassword returns a char array, so it is wrapped in new String(...); a part named pwd
		// gives new String(pwd.getPassword()).
		selectedString = "new String("+selectedString + ".getPassword())";
	   }
	   // Text components, labels, abstract buttons and group boxes
	   // are read with getText()
	   else if(labeledObject instanceof TextComponent
	      || labeledObject instanceof JTextComponent
	      || labeledObject instanceof AbstractButton
	      || labeledObject instanceof JLabel
	      || labeledObject instanceof Label
	      || labeledObject instanceof WrapLabel
	      || labeledObject instanceof GroupBoxPanel) {
		selectedString += ".getText()";
	   }
	   else if(labeledObject instanceof Choice
	      || labeledObject instanceof List) {
		selectedString += ".getSelectedItem()";
	   }
	   else if(labeledObject instanceof Frame || labeledObject instanceof Dialog) {
		selectedString += ".getTitle()";
	   }
	   else if(labeledObject instanceof JComboBox) {
		// getSelectedItem and getSelectedValue return an Object here, so toString is added to
		// produce a String.
		selectedString += ".getSelectedItem().toString()";
	   }
	   else if(labeledObject instanceof JList) {
		selectedString += ".getSelectedValue().toString()";
	   }
	   else if(labeledObject instanceof JProgressBar) {
		selectedString += ".getString()";
	   }
	   else if(labeledObject instanceof JTabbedPane) {
		// The name is used twice; a part named tabs gives
		// tabs.getTitleAt(tabs.getSelectedIndex()).
		selectedString += ".getTitleAt("+selectedString+".getSelectedIndex())";
	   }
	   // When no type matches, the bare name is passed as the argument.
	   aStatement.arguments.addElement(selectedString);
	}

	if(selected == expressionOption) {
	   // String.valueOf turns any expression into a String; count+1 becomes
	   // String.valueOf(count+1).
	   aStatement.arguments.addElement("String.valueOf("+expressionField.getFieldText()+")");
	}
   }

   public boolean isTerminal() {
	return true;
   }

}
