package datarep.responders;

/**
* The javax_swing_event_MenuKeyListener class is designed
* to allow the developer to react to events of type
* <code>javax.swing.event.MenuKeyEvent</code>: a key being pressed,
* released or typed while a menu element is "armed".
*/
public class javax_swing_event_MenuKeyListener extends EventResponder
	implements javax.swing.event.MenuKeyListener
{

	/**
	 * Each handler passes execute a fixed index: 0 pressed, 1 released, 2 typed; renumbering
	 * changes which response runs.
	 */
	public void menuKeyPressed(javax.swing.event.MenuKeyEvent e)
	{
		this.execute(e,0);
	}
	
	public void menuKeyReleased(javax.swing.event.MenuKeyEvent e)
	{
		this.execute(e,1);
	}
	
	public void menuKeyTyped(javax.swing.event.MenuKeyEvent e)
	{
		this.execute(e,2);
	}
	
}
