/*
 * Terminal page that shows only a title; because isTerminal is true, the wizard disables Next and
 * enables Done on it.
 */
package datarep.sourcerer;

import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

public class NullPage extends WizardPage {
    TitleLabel message = new TitleLabel("Null Page");

    public NullPage(ComposerFrame composer) {
	super(composer);
	addWithIndex(message, 20);
    }

    public boolean isTerminal() {
	return true;
    }
}
