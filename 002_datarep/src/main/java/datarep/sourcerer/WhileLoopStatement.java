/*
 * Wizard page that builds a while loop from a condition and a body. The condition field decides
 * validity, and applyTo appends the loop header, the indented body or a placeholder comment, and
 * the closing brace to castType.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

public class WhileLoopStatement  extends WizardPage implements TextListener {
	WrapLabel topLabel = new WrapLabel( "In a While loop, the statements in the {}s will be run after\ntesting to see if the expression is true.  This means that\nthe loop might not run at all.");
	WrapLabel bottomLabel = new WrapLabel( "Some simple expressions could be comparing two\nvariables.  Remember to use == to compare\ninstead of =.  Also, if Strings are being\ncompared, use the .equals() method.");
	TextField2 conditionField = new TextField2( 30 );
	BlockEditor bodyArea = new BlockEditor();

	public WhileLoopStatement( ComposerFrame frame ) {
		super( frame );
		addRightAligned( topLabel );
		addLabeled( new TitleLabel("Conditional statement"),conditionField );
		addLabeled( new TitleLabel("Loop body"),bodyArea );
		addSpacer();
		addRightAligned( bottomLabel );

	conditionField.addTextListener(this);
	// An empty condition at start leaves the page invalid until the user types one; the body is
	// optional.
	valid=false;
	}

	public void textValueChanged( TextEvent ev ) {
		if( conditionField.getValue().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public void applyTo(SqlStatement stmt) {
		// castType is appended to below, so null is replaced with "" first.
		if( stmt.castType == null ) stmt.castType = "";
		// The condition is placed in the header as typed, so "n > 0" gives "while (n > 0) {".
		stmt.castType += "while (" + conditionField.getValue() + ") {\n";
		// An empty body gets a placeholder comment line instead.
		if( !bodyArea.getText().equals("") ) {
			String body = new String();
			body = bodyArea.getText();
			String out = new String().intern();
			// StringTokenizer skips blank lines, and each remaining line is written with one
			// leading tab and a newline.
			StringTokenizer tokens = new StringTokenizer( body , "\n" , false );
			while( tokens.hasMoreTokens() ) {
				out += "\t" + tokens.nextToken() + "\n";
			}
			stmt.castType += out;
		} else {
			stmt.castType += "\t// type statements here that will be happen as as long as the while statement is true.\n";
		}
		stmt.castType += "}\n";
		stmt.terminated = false;
	}
	public boolean isTerminal() { return true; }

}
