/*
 * Builds a showDocument call on the applet context from a URL and an optional target frame name.
 * The page also shows help text and a table of the special target names.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.LayoutPanel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.GridLayout;

public class ShowDocumentPage extends WizardPage {

   TextField2 urlField = new TextField2("http://www.mysite.com/mydir/mypage.html");
   TextField2 targetField = new TextField2("",20);

   public ShowDocumentPage(ComposerFrame aHost) {
	super(aHost);

	addFull(new TitleLabel("Enter the complete URL to load into the browser"));
	addFull(urlField);
	addSpacer();
	addFull(new TitleLabel("Enter the target frame (optional)"));
	addFull(targetField);

	addSpacer();
	addFull(new WrapLabel("If no target is specified, then the new page will replace\n"+
			   "the current page in the current web browser. You may specify\n"+
			   "a frame in which the new page should be loaded by entering\n"+
			   "the name of the frame in the target field.\n"+
			   "If no frame exists with the specified name, a new top-level\n"+
			   "window will be created with that name\n\n"+
			   "You may also use the following special names"));
	// A grid of four rows and two columns with 2-pixel gaps, holding one special name and its
	// meaning per row.
	LayoutPanel panel = new LayoutPanel(new GridLayout(4,2,2,2));
	panel.add(new TitleLabel("_self"));
	panel.add(new TitleLabel("show in the current frame"));
	panel.add(new TitleLabel("_parent"));
	panel.add(new TitleLabel("show in the parent frame"));
	panel.add(new TitleLabel("_top"));
	panel.add(new TitleLabel("show in the topmost frame"));
	panel.add(new TitleLabel("_blank"));
	panel.add(new TitleLabel("show in a new unnamed top-level window"));
	addFull(panel);
   }

   public void applyTo(SqlStatement aStatement) {
	// No receiver is set; the method name itself carries getAppletContext(), so the call is made
	// from the applet.
	aStatement.methodName = "getAppletContext().showDocument";
	// The URL text becomes a string literal inside new java.net.URL, whose constructor can throw
	// MalformedURLException, hence the catch type.
	aStatement.arguments.addElement("new java.net.URL(\""+urlField.getFieldText()+"\")");
	aStatement.catchTypes.addElement("java.net.MalformedURLException");
	// The target is passed as a second argument only when one is given, which selects between
	// showDocument(URL) and showDocument(URL,String); target _blank adds the argument "_blank".
	if(!targetField.getFieldText().equals("")) {
	   aStatement.arguments.addElement("\""+targetField.getFieldText()+"\"");
	}
   }

   public boolean isTerminal() {
	return true;
   }
}
