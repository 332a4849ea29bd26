/*
 * Draws an empty slot inside a panel-container part as a sunken box with a centred label. A press
 * hands the slot to the host's clickedEmptyPanel. While the palette has a selection, hovering
 * shows a hand cursor and draws the selected tile's image centred on the mouse. The tooltip
 * describes what would be placed, based on the palette's selectedType. The preferred and minimum
 * size follow the wide and small flags.
 */
package datarep.simplicity;

import datarep.lawt.CustomCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class PlacementSlot extends CustomCanvas
  implements MouseListener, MouseMotionListener {
 String          label;
 int             index;
 PanelContainerPart host;
 ComposerFrame     mainFrame;
 Image           hoverImage;
 int             mouseX;
 int 			 mouseY;


 /** If small is true, display in a flat panel.
  */
 boolean small = false;
 public static final Dimension DEFAULT_SIZE = new Dimension(80, 60);
 public static final Dimension WIDE_SIZE = new Dimension(220, 60);
 public static final Dimension SMALL_SIZE = new Dimension(80, 25);
public PlacementSlot(PanelContainerPart theHost) {
  this("Empty", 0, theHost);
}
/**
 Supports flat, labeled slot use.
  */
public PlacementSlot(String theLabel, PanelContainerPart theHost, boolean thisSmall) {
  this(theLabel, 0, theHost);
  small = thisSmall;
}

public PlacementSlot(String theLabel, PanelContainerPart theHost) {
  this(theLabel, 0, theHost);
}

public PlacementSlot(int theIndex, PanelContainerPart theHost) {
  this("Empty", theIndex, theHost);
}

public PlacementSlot(String theLabel, int theIndex, PanelContainerPart theHost) {
  label = theLabel;
  index = theIndex;
  host  = theHost;
  addMouseListener(this);
  addMouseMotionListener(this);
  setTooltipText(null);
}

/** Cache the mainFrame reference.
  */
private ComposerFrame findMainFrame() {
  if (mainFrame != null) {
    return mainFrame;
  }
  else {
    Component current = (Component) host;
    while  (!(current instanceof NameFieldPart)) {
      current = current.getParent();
    }
    mainFrame = (((NameFieldPart) current).getMain());
    return mainFrame;
  }
}


/**
 * With nothing selected, this shows the default cursor and no hover image. Otherwise it takes the
 * selected tile's image for painting. Any failure, such as no frame being found, is swallowed and
 * leaves the slot unchanged.
 */
public void mouseEntered(MouseEvent e) {
  try {
    if(findMainFrame().palette.selectedType.equals("none"))
    {    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    hoverImage = null;}
    else {
      setCursor(new Cursor(Cursor.HAND_CURSOR));
    hoverImage = findMainFrame().palette.selectedPart.getDisplayImage();
      repaint();
    }
  }
  catch (Exception ex) {
  }
}

public synchronized void mouseExited(MouseEvent e) {
  hoverImage = null;
    repaint();
}

public void mouseClicked(MouseEvent e){}
public void mouseReleased(MouseEvent e){}

public void mousePressed(MouseEvent e) {
// The listener is registered only on this slot, so the source is always the slot itself.
host.clickedEmptyPanel((PlacementSlot) e.getSource());
}

/**
 * The position is tracked only while a hover image is shown. The lock pairs with the block in
 * paint that reads mouseX and mouseY.
 */
public synchronized void mouseMoved(MouseEvent e) {
  if(hoverImage != null){
    mouseX = e.getX();
    mouseY = e.getY();
    repaint();
  }
}

public void mouseDragged(MouseEvent e) {
}


/**
 * @return  String
 */
public String getTooltipText() {
  try {
    String  selected = findMainFrame().palette.getSelectedType();
    String  name;
    if(selected.equals("none"))
      return null;
    else if(selected.startsWith("recycled")) {
      int number = Integer.parseInt(selected.substring(8));
      SimplicityPart thisPart =
      (SimplicityPart) findMainFrame().parts.elementAt(number);
      name = thisPart.getName();
      return new StringBuffer("Click to place ").append(name).append(" here.").toString();
    }
    else if(selected.startsWith("bean")) {
      return new StringBuffer("Click to place a new ").append(selected.substring(4)).append(" here.").toString();
    }
    else
      return new StringBuffer("Click to place a new ").append(selected).append(" here.").toString();
    }
    catch(Exception e2) {}
    return "Click to place a new part.";
}


/**
  * Returns the index.
  * @return int
  */
public int getIndex() {
  return index;
}

/**
  * Sets the index.
  * @param index The index to set
  */
public void setIndex(int index) {
  this.index = index;
}

/**
 * Paints the background, then the hover image, then the border and label, so the border and text
 * are drawn over the image. For width 80, the image is drawn only while mouseX is between 2 and
 * 78.
 */
public void paint(Graphics g) {
  int width = getSize().width;
  int height = getSize().height;
  g.setColor(getBackground());
  g.fillRect(0, 0, width, height);
  synchronized (this) {
    if(hoverImage !=  null &&
    mouseX > 1 && mouseY > 1 &&
    mouseX < width - 1 && mouseY < height - 1) {
      g.drawImage(hoverImage,
                  mouseX - hoverImage.getWidth(this)/2,
        mouseY - hoverImage.getHeight(this)/2,
        this);
    }
  }
  // Black and darker lines on the top and left, with white and brighter lines on the bottom and
  // right, give the slot a sunken look.
  g.setColor(Color.black);
  g.drawLine(0, 0, width, 0);
  g.drawLine(0, 0, 0, height);
  g.setColor(getBackground().darker());
  g.drawLine(1, 1, width, 1);
  g.drawLine(1, 1, 1, height);
  g.setColor(Color.white);
  g.drawLine(width-1, 0, width - 1, height-1);
  g.drawLine(0, height-1, width-1, height-1);
  g.setColor(getBackground().brighter());
  g.drawLine(width - 2, 1, width - 2, height - 2);
  g.drawLine(1, height - 2, width - 2, height - 2);
  g.setColor(getForeground());
  drawCenteredLabel(label, width, height, g);
}

/**
 * Centres the text horizontally and its ascent-plus-descent box vertically. With height 60, ascent
 * 12 and descent 3, the baseline is at 12 + (60-15)/2 = 34.
 */
public void drawCenteredLabel(String theLabel, int width, int height, Graphics g) {
  FontMetrics fm = g.getFontMetrics();
  g.drawString(theLabel, (width - fm.stringWidth(theLabel))/2,
    fm.getAscent() + (height-(fm.getAscent()+fm.getDescent()))/2);
}

public Dimension getPreferredSize() {
  // wide is checked before small, so a slot with both set uses WIDE_SIZE. The shared static
  // Dimension objects are returned as they are.
  if(wide)
    return WIDE_SIZE;
  if(small)
    return SMALL_SIZE;
  else
    return DEFAULT_SIZE;
}

public Dimension getMinimumSize() {
  if(wide)
    return WIDE_SIZE;
  if(small)
    return SMALL_SIZE;
  else
    return DEFAULT_SIZE;
}
/**
 * When true, takes precedence over small in both size methods.
 */
boolean wide = false;
/**
 * paint draws with the background and foreground colours, so a repaint is needed for a change to
 * show.
 */
public void setBackground(Color c) {
  super.setBackground(c);
  repaint();
}

public void setForeground(Color c) {
  super.setForeground(c);
  repaint();
}

}
