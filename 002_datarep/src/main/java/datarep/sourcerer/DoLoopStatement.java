/*
 * Wizard page that builds a do-while loop from a body and a condition. The condition field drives
 * validity, and applyTo appends the do block, the indented body or a placeholder comment, and the
 * while clause to castType.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

public class DoLoopStatement  extends WizardPage implements TextListener {
	WrapLabel topLabel = new WrapLabel( "In a Do loop, the statements in the {}s will be run before\ntesting to see if the expression is true.  This means that\nthe loop will be run at least once.");
	WrapLabel bottomLabel = new WrapLabel( "Some simple expressions could be comparing two\nvariables.  Remember to use == to compare\ninstead of =.  Also, if Strings are being\ncompared, use the .equals() method.");
	TextField2 conditionField = new TextField2( 30 );
	BlockEditor bodyArea = new BlockEditor();

	public DoLoopStatement( ComposerFrame frame ) {
		super( frame );
		addRightAligned( topLabel );
		addLabeled( new TitleLabel("Loop body"),bodyArea );
		addSpacer();
		addLabeled( new TitleLabel("Conditional statement"),conditionField );
		addRightAligned( bottomLabel );

	// The condition starts empty, so the page starts invalid and only text in the condition field
	// can make it valid; the body may stay empty.
	conditionField.addTextListener(this);
	valid=false;
	}

	public void textValueChanged( TextEvent ev ) {
		if( conditionField.getValue().equals("") ) {
			valid=false;
		} else { valid = true; }
		updateEnabled();
	}
	public void applyTo(SqlStatement stmt) {
		// castType is appended to, so a null value becomes "" first.
		if( stmt.castType == null ) stmt.castType = "";
		// With an empty body a placeholder comment is written inside the braces instead of body
		// lines.
		if( !bodyArea.getText().equals("") ) {
			stmt.castType += "do {\n";
			String body = new String();
			body = bodyArea.getText();
			String out = new String().intern();
			// Blank lines are skipped by StringTokenizer; each remaining line is tabbed once.
			StringTokenizer tokens = new StringTokenizer( body , "\n" , false );
			while( tokens.hasMoreTokens() ) {
				out += "\t" + tokens.nextToken() + "\n";
			}
			stmt.castType += out;
		} else {
			stmt.castType += "do {\n\t// type statements that will be happen at least once (and as long as the below is true)\n";
		}
		// The condition text is copied as typed, so "x < 10" becomes "} while (x < 10)".
		stmt.castType += "} while (" + conditionField.getValue() + ")";
	}
	public boolean isTerminal() { return true; }

}
