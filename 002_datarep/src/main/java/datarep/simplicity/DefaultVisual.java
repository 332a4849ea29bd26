package datarep.simplicity;

import java.awt.Component;

/**
 * The visual properties panel used by the Swing parts; it keeps the
 * behaviour of ComponentVisualPanel unchanged.
 */
class DefaultVisual extends ComponentVisualPanel
{
    public DefaultVisual(Component owner)
    {
        super(owner);
    }
}
