/*
 * Nodes linked through next form a chain that ends at null. clone builds a parallel chain by
 * calling wrap on each node in turn and linking the results, so by default the copy holds
 * NodeWrapper objects pointing back at the original nodes. toString joins the describe output of
 * this node and every node after it.
 */
package datarep.regex;

import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////
//
// ChainedNode
//
///////////////////////////////////////////////////////////////////////////////
// this is a variant of an intrusive linked list.
//
// the "next" pointer is null on the last node of the chain.
public abstract class ChainedNode {

  protected ChainedNode next;
  static Environment sharedContext = null;
  static Hashtable registry = new Hashtable();
  String className = this.getClass().getName();

  public Object wrap() {
    return new NodeWrapper(this);
  }

  public final Object clone() {
    final ChainedNode head = (ChainedNode) wrap();
    ChainedNode current = head;
    for (ChainedNode node = this; node.next != null; node = node.next) {
      current.next = (ChainedNode) node.next.wrap();
      // Each wrapper except the last takes the className of the node it wraps.
      current.className = node.className;
      current = current.next;
    }
    return head;
  }

  public String describe() {
    return new StringBuffer("${").append(className).append("}").toString();
  }

  public final String toString() {
    final StringBuffer sb = new StringBuffer();
    sb.append(describe());
    for (ChainedNode node = next; node != null; node = node.next)
      sb.append(node.describe());
    return sb.toString();
  }
}
