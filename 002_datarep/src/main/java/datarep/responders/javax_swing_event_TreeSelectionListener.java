package datarep.responders;

/**
* The javax_swing_event_TreeSelectionListener class is designed 
* to allow the developer to react to events of type 
* <code>javax.swing.event.TreeSelectionEvent</code>.
*/
public class javax_swing_event_TreeSelectionListener extends EventResponder
	implements javax.swing.event.TreeSelectionListener
{

	/**
	 * The single selection event always reaches execute with index 0.
	 */
	public void valueChanged(javax.swing.event.TreeSelectionEvent e)
	{
		this.execute(e,0);
	}
	
}
