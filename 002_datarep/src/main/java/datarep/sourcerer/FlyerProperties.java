/*
 * Offers one choice among the getters of a flyer part and writes the result declaration and method
 * name into a SqlStatement. The constructor stacks the title and all choices, and applyTo maps the
 * item reported by the shared selector to its getter. A Common properties selection writes nothing
 * here: isTerminal returns false for it, and nextPage hands over to a new GetPropertyPanel.
 */
package datarep.sourcerer;

import datarep.lawt.CheckBoxField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

/**
* A wizard panel that asks for the type of flyer property to get.
*/
public class FlyerProperties extends WizardPage {

    TitleLabel chooseTitle = new TitleLabel("Choose a property to get");
    TitleLabel emptyLabel = new TitleLabel("");
    /**
     * This is the only item constructed with true as its third argument; all the others pass
     * false.
     */
    CheckBoxField positionItem = new CheckBoxField("current position of part in Flyer", selector, true);
    CheckBoxField speedXItem = new CheckBoxField("current horizontal speed of part", selector, false);
    CheckBoxField speedYItem = new CheckBoxField("current vertical speed of part", selector, false);
    CheckBoxField frameRateItem = new CheckBoxField("current frame rate", selector, false);
    CheckBoxField bounceXItem = new CheckBoxField("is horizontal bounce enabled?", selector, false);
    CheckBoxField bounceYItem = new CheckBoxField("is vertical bounce enabled?", selector, false);
    CheckBoxField runoffXItem = new CheckBoxField("is horizontal runoff enabled?", selector, false);
    CheckBoxField runoffYItem = new CheckBoxField("is vertical runoff enabled?", selector, false);
    CheckBoxField runningItem = new CheckBoxField("is Flyer currently running?", selector, false);
    TitleLabel emptyLabel2 = new TitleLabel("");
    CheckBoxField commonItem = new CheckBoxField("Common properties...", selector, false);

    public FlyerProperties(ComposerFrame frame) {
        super(frame);
        addWithIndex(chooseTitle, 5);
        addWithIndex(emptyLabel, 5);
        addWithIndex(positionItem, 10);
        addWithIndex(speedXItem, 10);
        addWithIndex(speedYItem, 10);
        addWithIndex(frameRateItem, 10);
        addWithIndex(bounceXItem, 10);
        addWithIndex(bounceYItem, 10);
        addWithIndex(runoffXItem, 10);
        addWithIndex(runoffYItem, 10);
        addWithIndex(runningItem, 10);
        addWithIndex(emptyLabel2, 10);
        addWithIndex(commonItem, 10);
    }

    /**
     * Each branch tests the selected item by identity, so at most one runs, and the variable names
     * are fixed. Choosing the horizontal speed, for example, sets assignTarget to float xps and
     * methodName to getSpeedX. With Common properties selected, no branch matches and the
     * statement is unchanged.
     */
    public void applyTo(SqlStatement statement) {
        CheckBoxField item = selector.getSelected();
        if (item == positionItem) {
            statement.assignTarget = "Point position";
            statement.methodName = "getPosition";
        }
        if (item == speedXItem) {
            statement.assignTarget = "float xps";
            statement.methodName = "getSpeedX";
        }
        if (item == speedYItem) {
            statement.assignTarget = "float yps";
            statement.methodName = "getSpeedY";
        }
        // The frame rate is declared float here, unlike the int used on the animator page.
        if (item == frameRateItem) {
            statement.assignTarget = "float fps";
            statement.methodName = "getFrameRate";
        }
        if (item == bounceXItem) {
            statement.assignTarget = "boolean bounceX";
            statement.methodName = "isBouncingX";
        }
        if (item == bounceYItem) {
            statement.assignTarget = "boolean bounceY";
            statement.methodName = "isBouncingY";
        }
        // The runoff choices map to the isRunningOffScreen getters, each read into a boolean.
        if (item == runoffXItem) {
            statement.assignTarget = "boolean offX";
            statement.methodName = "isRunningOffScreenX";
        }
        if (item == runoffYItem) {
            statement.assignTarget = "boolean offY";
            statement.methodName = "isRunningOffScreenY";
        }
        if (item == runningItem) {
            statement.assignTarget = "boolean running";
            statement.methodName = "isRunning";
        }
   }

    /**
     * Only the Common properties item makes this page non-terminal.
     */
    public boolean isTerminal() {
        // Yield control to some other
        // component...
        if (selector.getSelected() == commonItem) { return false; }
        return true;
    }

    /**
     * This ignores the selection and always builds a fresh GetPropertyPanel on the same host.
     */
    public WizardPage nextPage() {
        return new GetPropertyPanel(host);
    }
}
