package datarep.responders;

/**
* The javax_swing_event_MenuListener class is designed
* to allow the developer to react to events of type
* <code>javax.swing.event.MenuEvent</code>.
*/
public class javax_swing_event_MenuListener extends EventResponder
	implements javax.swing.event.MenuListener
{

	/**
	 * Indices follow method order: 0 canceled, 1 deselected, 2 selected; keep them stable when
	 * editing.
	 */
	public void menuCanceled(javax.swing.event.MenuEvent e)
	{
		this.execute(e,0);
	}
	
	public void menuDeselected(javax.swing.event.MenuEvent e)
	{
		this.execute(e,1);
	}
	
	public void menuSelected(javax.swing.event.MenuEvent e)
	{
		this.execute(e,2);
	}
	
}
