package datarep.simplicity;

import java.awt.Component;

/**
 * The visual properties panel of a JScrollPane part. The part forwards
 * colours to its children itself.
 */
class ScrollPaneVisualPanel extends ComponentVisualPanel
{
    public ScrollPaneVisualPanel(Component owner)
    {
        super(owner);
    }
}
