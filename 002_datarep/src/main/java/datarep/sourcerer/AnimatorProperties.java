/*
 * Offers a single choice among animator getters and writes the matching result declaration and
 * method name into a SqlStatement. The constructor stacks the title and the choices, and applyTo
 * reads whichever item the shared selector reports. Choosing Common properties writes nothing
 * here: isTerminal returns false for that item, and nextPage always builds a GetPropertyPanel on
 * the same host.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
* A wizard panel that asks for the type of animator property
* to get.
*/
public class AnimatorProperties extends WizardPage {

    TitleLabel chooseTitle = new TitleLabel("Choose a property to get");
    TitleLabel emptyLabel = new TitleLabel("");
    /**
     * This is the only choice built with true as its third argument; every other item here passes
     * false.
     */
    CheckBoxField frameRateItem = new CheckBoxField("Current frame rate", selector, true);
    CheckBoxField frameCountItem = new CheckBoxField("Number of frames", selector, false);
    CheckBoxField currentFrameItem = new CheckBoxField("Current frame number", selector, false);
    CheckBoxField runningItem = new CheckBoxField("is Animator currently running?", selector, false);
    TitleLabel emptyLabel2 = new TitleLabel("");
    CheckBoxField commonItem = new CheckBoxField("Common properties...", selector, false);

    public AnimatorProperties(ComposerFrame frame) {
        super(frame);
        addWithIndex(chooseTitle, 5);
        addWithIndex(emptyLabel, 5);
        addWithIndex(frameRateItem, 10);
        addWithIndex(frameCountItem, 10);
        addWithIndex(currentFrameItem, 10);
        addWithIndex(runningItem, 10);
        addWithIndex(emptyLabel2, 10);
        addWithIndex(commonItem, 10);
    }

    /**
     * Each test compares the selected item by identity, so at most one branch runs. When Common
     * properties is selected nothing matches, and the statement is left as it was.
     */
    public void applyTo(SqlStatement statement) {
        CheckBoxField item = selector.getSelected();
        if (item == frameRateItem) {
            statement.assignTarget = "int fps";
            statement.methodName = "getFrameRate";
        }
        if (item == frameCountItem) {
            statement.assignTarget = "int nframes";
            statement.methodName = "getNumberOfFrames";
        }
        if (item == currentFrameItem) {
            statement.assignTarget = "int current";
            statement.methodName = "getCurrentFrame";
        }
        if (item == runningItem) {
            statement.assignTarget = "boolean running";
            statement.methodName = "isRunning";
        }
   }

    /**
     * Only the Common properties item makes this page non-terminal; any getter choice ends the
     * wizard here.
     */
    public boolean isTerminal() {
        // Yield control to some other
        // component...
        if (selector.getSelected() == commonItem) { return false; }
        return true;
    }

    public WizardPage nextPage() {
        return new GetPropertyPanel(host);
    }

}
