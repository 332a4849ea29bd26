/*
 * Generates a getParameter call for an applet parameter named by the user, with a PARAM tag drawn
 * around the field as a visual hint.
 */
package datarep.sourcerer;

import datarep.common.GroupBoxPanel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.Container;
import java.awt.FlowLayout;

public class GetParameterPage extends WizardPage {

   TextField2 paramNameField = new TextField2("",25);

   public GetParameterPage(ComposerFrame aHost) {
	super(aHost);

	addFull(new TitleLabel("Enter the name of the parameter you wish to get"));
	Container aPanel = new GroupBoxPanel("<HTML>",new FlowLayout());
	aPanel.add(new TitleLabel(" < PARAM NAME="));
	aPanel.add(paramNameField);
	aPanel.add(new TitleLabel("  VALUE=\"Some input text\" > "));
	addFull(aPanel);
   }

   public void applyTo(SqlStatement aStatement) {
	// The variable name is the parameter name in lower case, while the argument keeps the original
	// case; "Speed" gives target String speed and argument "Speed".
	aStatement.assignTarget = "String "+paramNameField.getFieldText().toLowerCase();
	aStatement.methodName = "getParameter";
	aStatement.arguments.addElement("\""+paramNameField.getFieldText()+"\"");
   }

   public boolean isTerminal() {
	return true;
   }

}
