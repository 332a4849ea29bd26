/*
 * A concrete EventResponder that overrides nothing and is built through the inherited
 * constructors.
 */
package datarep.responders;

public class DefaultResponder extends EventResponder {
}
