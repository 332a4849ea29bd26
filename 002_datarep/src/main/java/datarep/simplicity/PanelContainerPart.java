package datarep.simplicity;

import java.awt.Component;

public interface PanelContainerPart extends SimplicityPart {
  // click on a design-time empty panel - set it ups its
  // attributes in the pallete and define it for a card panel etc
  public void clickedEmptyPanel(PlacementSlot ps);
  // is this component the child of the given part
  public boolean isChild(int pos);
  // called when a given part is removed from the design time collection
  public void removePart(java.awt.Component c);
  // hide all empty panels
  public void hideEmptyPanels();
}
