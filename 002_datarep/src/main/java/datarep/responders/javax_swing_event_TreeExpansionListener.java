package datarep.responders;

/**
* The javax_swing_event_TreeExpansionListener class is designed 
* to allow the developer to react to events of type 
* <code>javax.swing.event.TreeExpansionEvent</code>.
*/
public class javax_swing_event_TreeExpansionListener extends EventResponder
	implements javax.swing.event.TreeExpansionListener
{

	/**
	 * Collapse passes index 0 and expand passes 1; renumbering changes which response fires.
	 */
	public void treeCollapsed(javax.swing.event.TreeExpansionEvent e)
	{
		this.execute(e,0);
	}
	
	public void treeExpanded(javax.swing.event.TreeExpansionEvent e)
	{
		this.execute(e,1);
	}
	
}
