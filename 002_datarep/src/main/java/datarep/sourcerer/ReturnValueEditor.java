/*
 * Wizard step with one text field naming the variable that a generated call's result is stored in.
 * The field starts from the statement's assignTarget, and every edit is written straight back, so
 * toJavaCode puts "target = " before the call.
 */
package datarep.sourcerer;

import datarep.lawt.TextField2;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextListener;

public class ReturnValueEditor extends WizardPage implements TextListener {
		
	public TextField2 valueField = new TextField2(30);
	SqlStatement statement;

	public ReturnValueEditor(ComposerFrame host, SqlStatement desc) {
		super(host);

		this.statement = desc;
		valueField.setValue(statement.assignTarget);
		valueField.addValueListener(this);
		
		addFull(new TitleLabel("Store the return value in"));
		addSpacer();
		addFull(valueField);
	}
	public void textValueChanged(java.awt.event.TextEvent te) {
		statement.assignTarget = valueField.getValue();		
	}
}
