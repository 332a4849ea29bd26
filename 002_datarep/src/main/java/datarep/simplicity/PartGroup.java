package datarep.simplicity;

import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * One tab of the object palette: the tiles in insertion order, spaced by
 * the grid step of the designer settings.
 */
class PartGroup extends Panel
{
  public PartGroup()
  {
    setLayout(new FlowLayout(FlowLayout.LEFT));
  }

  public void setGridStep(int step)
  {
    setLayout(new FlowLayout(FlowLayout.LEFT,step,step));
    validate();
  }
}
