/*
 * Stacks a title label on top of a given component, which fills the rest of the container.
 */
package datarep.ide;

import datarep.lawt.TitleLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

class LabeledPanel extends Container {
    LabeledPanel(String label, Component component) {
        setLayout(new BorderLayout(0, 0));
        add("North", new TitleLabel(label, 1));
        add("Center", component);
    }
}
