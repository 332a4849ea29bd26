/*
 * Delegates describe to its target; wrap rewraps that same target, so cloning a clone never nests
 * wrappers.
 */
package datarep.regex;

class NodeWrapper extends ChainedNode {

  ChainedNode target;

  NodeWrapper() {
  }

  NodeWrapper(ChainedNode target) {
    this.target = target;
  }

  public Object wrap() {
    return new NodeWrapper(this.target);
  }

  public String describe() {
    return target.describe();
  }
}
