/*
 * Declares one no-argument refresh() method for implementers to provide.
 */
package datarep.simplicity;

interface Refreshable {

  void refresh();
}
