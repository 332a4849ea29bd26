package datarep.responders;

/**
* The javax_swing_event_TreeWillExpandListener class is designed 
* to allow the developer to react to events of type 
* <code>javax.swing.event.TreeExpansionEvent</code>.
*/
public class javax_swing_event_TreeWillExpandListener extends EventResponder
	implements javax.swing.event.TreeWillExpandListener
{

	/**
	 * Will-collapse passes 0 and will-expand passes 1, the same order as the expansion listener.
	 */
	public void treeWillCollapse(javax.swing.event.TreeExpansionEvent e)
	{
		this.execute(e,0);
	}
	
	public void treeWillExpand(javax.swing.event.TreeExpansionEvent e)
	{
		this.execute(e,1);
	}
	
}
