package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.util.StringTokenizer;

/**
 * The IfElseStep class provides a page for entering 
 * the condition and actions to perform when that condition is true
 * and when it is not. 
 *
 */
public class IfElseStep extends WizardPage
	implements java.awt.event.TextListener {

	WrapLabel descriptionLabel = new WrapLabel(
		"An If else statement is a simple conditional statement.\n" +
		"The statements inside the first set of brackets {} will\n" +
		"be run only If the expression typed below is true.  The\n" +
		"statement(s) inside the next set of brackets will be run\n" +
		"in all other cases.");
	WrapLabel hintLabel = new WrapLabel("Some simple expressions could be " +
		"comparing two\nvariables.  Remember to use == to compare\ninstead " +
		"of =.  Also, if Strings are being\ncompared, use the .equals() " +
		"method.");
	TextField2 conditionField = new TextField2(30);
	BlockEditor thenEditor = new BlockEditor();
	BlockEditor elseEditor = new BlockEditor();

	/**
	 * Construct a new IfElseStep.
	 */
	public IfElseStep(ComposerFrame composer) {
		super(composer);
		addRightAligned(descriptionLabel);
		addLabeled(new TitleLabel("Conditional statement"), conditionField);
		addLabeled(new TitleLabel("If true"), thenEditor);
		addLabeled(new TitleLabel("Else"), elseEditor);
		addSpacer();
		addRightAligned(hintLabel);

		conditionField.addTextListener(this);
		// Next stays disabled until a condition is typed.
		valid = false;
	}
	
	/**
	 * Implements the textValueChanged method in the 
	 * java.awt.event.TextListener interface which makes
	 * it possible for the next button to be properly
	 * enabled.
	 */
	public void textValueChanged(java.awt.event.TextEvent e) {
		if (conditionField.getText().equals("")) 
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
		// castType may already hold text. Null is turned into "" so that += does not produce
		// "null".
		if (statement.castType == null) statement.castType = "";
		// The then-part closes with "} " so that "else {" follows on the same line, e.g. "if (x)
		// {\n\ta();\n} else {\n".
		if (!thenEditor.getText().equals("")) {
			statement.castType += new StringBuffer("if (")
				.append(conditionField.getText())
				.append(") {\n").toString();
			String text = new String();
			text = thenEditor.getText();
			String newText = new String("");
			// Blank lines are dropped, because StringTokenizer skips empty tokens between
			// newlines.
			StringTokenizer st = 
				new StringTokenizer(text, "\n", false);
			while (st.hasMoreTokens()) {
				newText += (new StringBuffer("\t").
					append(st.nextToken()).append("\n").toString());
			}
			statement.castType += new StringBuffer(newText)
				.append("} ").toString();
		} else statement.castType += 
			new StringBuffer("if (")
				.append(conditionField.getText())
				.append(") {\n\t//")
				.append(" type statement(s) here that ")
				.append("will happen if the above is true. ")
				.append("\n} ").toString();
		statement.castType += new String("else {\n");
		// With else text, the block closes with "} " and the final newline below. An empty else
		// gives a placeholder and "}\n", so the output then ends in two newlines.
		if (!elseEditor.getText().equals("")) {
			String text = new String();
			text = elseEditor.getText();
			String newText = new String("");
			StringTokenizer st = 
				new StringTokenizer(text, "\n", false);
			while (st.hasMoreTokens()) {
				newText += (new StringBuffer("\t").
					append(st.nextToken()).append("\n").toString());
			}
			statement.castType += new StringBuffer(newText)
				.append("} ").toString();
		} else 
			statement.castType += new String("\t// type statement(s) here that " +
				"will happen in other cases.\n}\n"); 
		statement.castType += new String("\n");
		// The output is a complete if/else block, so terminated is cleared.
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
