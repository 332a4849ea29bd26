package datarep.simplicity;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;

/**
 * A scrolling container for one view. Scrolling can be switched on or off
 * for each axis; on an axis that does not scroll, the view is stretched to
 * the visible width or height.
 */
public class ScrollPanel extends ScrollPane
{
  protected Component view;
  boolean scrollVertical = true;
  boolean scrollHorizontal = true;

  public ScrollPanel(Component view)
  {
    super(ScrollPane.SCROLLBARS_AS_NEEDED);
    this.view = view;
    add(new ViewHolder());
  }

  public void setScrollVertical(boolean b)
  {
    scrollVertical = b;
    invalidate();
  }

  public void setScrollHorizontal(boolean b)
  {
    scrollHorizontal = b;
    invalidate();
  }

  // room for the whole view (a ScrollPane alone asks for its current size)
  public Dimension getPreferredSize()
  {
    Dimension d = view.getPreferredSize();
    Insets i = getInsets();
    return new Dimension(d.width + i.left + i.right, d.height + i.top + i.bottom);
  }

  // holds the view; on an axis that does not scroll it asks for the viewport size
  class ViewHolder extends Panel
  {
    ViewHolder()
    {
      super(new BorderLayout());
      add("Center",view);
    }

    public Dimension getPreferredSize()
    {
      Dimension d = view.getPreferredSize();
      Dimension v = getViewportSize();
      return new Dimension(scrollHorizontal ? d.width : v.width,
        scrollVertical ? d.height : v.height);
    }
  }
}
