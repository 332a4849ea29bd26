package datarep.simplicity;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * ButtonGroup with a caption; clearButtons removes every button and leaves the group empty.
 */
public class NamedButtonGroup extends ButtonGroup {

  public String caption = "";

  public void clearButtons() {
    // iterate over a copy, since remove() shrinks the buttons vector
    Enumeration enumeration = new Vector(buttons).elements();
    while (enumeration.hasMoreElements()) {
      remove( (AbstractButton)enumeration.nextElement());
    }
  }
}
