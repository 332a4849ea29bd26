package datarep.simplicity;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Scrolls a holder of pages. With auto size on, its preferred size follows
 * the current page, so packing the window fits each page; it scrolls only
 * when the window is smaller than the page.
 */
public class PageScroller extends ScrollPanel
{
  boolean autoSize;

  public PageScroller(Component content)
  {
    super(content);
  }

  public void setAutoSize(boolean b)
  {
    autoSize = b;
    invalidate();
  }

  public Dimension getPreferredSize()
  {
    if (!autoSize){
      return super.getPreferredSize();
    }
    Dimension d = view.getPreferredSize();
    Insets i = getInsets();
    return new Dimension(d.width + i.left + i.right, d.height + i.top + i.bottom);
  }
}
