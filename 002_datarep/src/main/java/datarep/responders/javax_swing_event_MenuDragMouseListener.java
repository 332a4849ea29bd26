/*
 * Routes each MenuDragMouseListener callback to execute with its index in method name order:
 * dragged 0, entered 1, exited 2, released 3; code and icode need four slots.
 */
package datarep.responders;

import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;

public class javax_swing_event_MenuDragMouseListener extends EventResponder implements MenuDragMouseListener {
    public void menuDragMouseDragged(MenuDragMouseEvent evt) { execute(evt,0); }
    public void menuDragMouseEntered(MenuDragMouseEvent evt) { execute(evt,1); }
    public void menuDragMouseExited(MenuDragMouseEvent evt) { execute(evt,2); }
    public void menuDragMouseReleased(MenuDragMouseEvent evt) { execute(evt,3); }
}
