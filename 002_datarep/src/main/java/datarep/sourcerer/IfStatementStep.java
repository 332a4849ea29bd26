package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.util.StringTokenizer;

/**
 * The IfStatementStep class provides a page for entering 
 * the condition and action to perform when that condition is true.
 *
 */
public class IfStatementStep extends WizardPage
	implements java.awt.event.TextListener {

	WrapLabel descriptionLabel = new WrapLabel(
		"An If statement is a simple conditional statement.\n" +
		"The statements inside the brackets {} will be run\n" +
		"only If the expression typed below is true.");
	WrapLabel hintLabel = new WrapLabel("Some simple expressions could be " +
		"comparing two\nvariables.  Remember to use == to compare\ninstead " +
		"of =.  Also, if Strings are being\ncompared, use the .equals() " +
		"method.");
	TextField2 expressionField = new TextField2(30);
	BlockEditor bodyEditor = new BlockEditor();

	/**
	 * Construct a new IfStatementStep.
	 */
	public IfStatementStep(ComposerFrame composer) {
		super(composer);
		addRightAligned(descriptionLabel);
		addLabeled(new TitleLabel("Conditional statement"), expressionField);
		addLabeled(new TitleLabel("Body"), bodyEditor);
		addSpacer();
		addRightAligned(hintLabel);
		expressionField.addTextListener(this);
		// Next stays disabled until a condition is typed.
		valid = false;
	}
	
	/**
	 * Implement the java.awt.event.textListener interface
	 * by disabling the Next button if the important fields
	 * are empty.
	 */
	public void textValueChanged(java.awt.event.TextEvent e) {
		if (expressionField.getText().equals("")) 
			valid = false;
		else 
			valid = true;
		updateEnabled();
	}

	/**
	 * Transfers field values to the
	 * Sql Statement.
	 */
	public void applyTo(SqlStatement statement) {
		// castType may already hold text. Null is turned into "" so that += does not produce the
		// text "null".
		if (statement.castType == null) statement.castType = "";
		// An empty body yields a placeholder comment inside the braces instead of user code.
		if (!bodyEditor.getText().equals("")) {
			statement.castType += new StringBuffer("if (")
				.append(expressionField.getText())
				.append(") {\n").toString();
			String text = new String();
			text = bodyEditor.getText();
			String newText = new String("");
			// Each body line is re-emitted with a leading tab. StringTokenizer skips empty tokens,
			// so blank lines vanish: "a();\n\nb();" becomes "\ta();\n\tb();\n".
			StringTokenizer st = 
				new StringTokenizer(text, "\n", false);
			while (st.hasMoreTokens()) {
				newText += (new StringBuffer("\t").
					append(st.nextToken()).append("\n").toString());
			}
			statement.castType += 
				new StringBuffer(newText).append("}\n").toString();
		}	else statement.castType += new StringBuffer("if (")
				.append(expressionField.getText())
				.append(") {\n\t//")
				.append(" type statements that will ")
				.append("happen if the above is true. ")
				.append("\n}\n").toString();
			// The output is a block ending in "}", so terminated is cleared.
			statement.terminated = false;
	}
		/**
		 * Must return {@code true} 
		 * if this is terminal
		 * @return {@code true} if terminal
		 */	
	public boolean isTerminal() {
		return true;
	}

}
