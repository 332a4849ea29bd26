package datarep.simplicity;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The context menu of a placed part. It selects the part it was shown for
 * and acts on it through the composer frame.
 */
class PopupMenuHolder extends PopupMenu implements ActionListener
{
  ComposerFrame frame;
  SimplicityPart part;
  MenuItem editItem = new MenuItem("Edit Properties");
  MenuItem unplaceItem = new MenuItem("Unplace Part");
  MenuItem previewItem = new MenuItem("Preview Code");

  public PopupMenuHolder(ComposerFrame f)
  {
    super("Part");
    frame = f;
    add(editItem);
    add(unplaceItem);
    addSeparator();
    add(previewItem);
    editItem.addActionListener(this);
    unplaceItem.addActionListener(this);
    previewItem.addActionListener(this);
  }

  // show the menu over the clicked component, for the part that holds it
  public void showFor(Component c, int x, int y)
  {
    Component p = c;
    while (p != null && !(p instanceof SimplicityPart)){
      p = p.getParent();
    }
    if (p == null){
      return;
    }
    part = (SimplicityPart)p;
    frame.showPart(part);
    if (getParent() != c){
      if (getParent() != null){
        ((Component)getParent()).remove(this);
      }
      c.add(this);
    }
    show(c,x,y);
  }

  public void actionPerformed(ActionEvent e)
  {
    if (part == null){
      return;
    }
    frame.showPart(part);
    if (e.getSource() == unplaceItem){
      frame.unplacePart();
    } else if (e.getSource() == previewItem){
      frame.previewCode();
    }
  }
}
