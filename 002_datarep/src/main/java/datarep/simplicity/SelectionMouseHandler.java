/*
 * Lets the user move and resize the rectangles of an AbsoluteLayoutEditor with the mouse, and
 * draws the frames and handles that presses are tested against. mousePressed finds the first
 * rectangle whose frame contains the point, picks a drag mode from the handle under it, records
 * the pointer offset and selects the matching table row. mouseDragged then edits that same
 * Rectangle in owner.bounds and refreshes the component, table row and view, until mouseReleased
 * ends the drag. The drag mode doubles as an AWT predefined cursor type, so one number both sets
 * the cursor and selects the edit. When usePreferredSizeBox is checked, only moving is offered and
 * no handles are drawn.
 */
package datarep.simplicity;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

class SelectionMouseHandler implements MouseListener, MouseMotionListener
{
	AbsoluteLayoutEditor owner;
	/**
	 * 0 means no drag; other values are the AWT cursor types used below, 13 for move and 4 to 11
	 * for the resize directions named in mouseDragged.
	 */
	int dragMode = 0;
	/**
	 * Pointer position minus the grabbed edge or corner, so the grabbed point stays under the
	 * mouse while dragging.
	 */
	Point dragOffset = new Point(0,0);
	/**
	 * Press-time geometry; left and top drags derive width and height from it so the opposite edge
	 * stays fixed.
	 */
	Rectangle originalBounds;
	/**
	 * Same object as the entry in owner.bounds, so writing its fields changes the layout directly.
	 */
	Rectangle activeBounds;
	/**
	 * Also the loop counter in mousePressed; after a hit it holds the row of the rectangle being
	 * dragged.
	 */
	int activeIndex;

	SelectionMouseHandler( AbsoluteLayoutEditor parent )
	{
		owner = parent;
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();
		Rectangle bounds;

		// Scanning in index order means the lowest-index rectangle wins where frames overlap.
		for ( activeIndex = 0; activeIndex < owner.bounds.size(); ++activeIndex )
		{
			if ( owner.layout.usePreferredSizeBox.isChecked() )
				bounds = owner.getComponent(activeIndex).getBounds();
			else
				bounds = (Rectangle)owner.bounds.elementAt( activeIndex );
			// The frame reaches 5 px beyond each side: for bounds (100,50,40,30) it covers x 95 to
			// 144 and y 45 to 84, the area of the outline and handles drawn by drawHandles.
			if (
				x >= bounds.x - 5 && x <= bounds.x - 5 + bounds.width + 9 &&
				y >= bounds.y - 5 && y <= bounds.y - 5 + bounds.height + 9
			)
			{
				// With preferred size on, the hit test uses the component's real bounds, but the
				// drag still moves the stored rectangle.
				if ( owner.layout.usePreferredSizeBox.isChecked() )
				{
					dragMode = 13;
					owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					dragOffset.x = x - bounds.x;
					dragOffset.y = y - bounds.y;
				}
				else
				{
					// The chain stops at the first handle hit, so dragOffset holds that handle's
					// offset; isInHandle also overwrites it on misses, which is why the move case
					// sets it again.
					if ( isInHandle( x, y, bounds.x - 3, bounds.y - 3, 2, dragOffset ) )
					{
						dragMode = 6;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else if ( isInHandle( x, y, bounds.x - 3 + bounds.width + 5, bounds.y - 3, 2, dragOffset ) )
					{
						dragMode = 7;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else if ( isInHandle( x, y, bounds.x - 3, bounds.y - 3 + bounds.height + 5, 2, dragOffset ) )
					{
						dragMode = 4;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else if ( isInHandle( x, y, bounds.x - 3 + bounds.width + 5, bounds.y - 3 + bounds.height + 5, 2, dragOffset ) )
					{
						dragMode = 5;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else if ( isInHandle( x, y, bounds.x - 3, bounds.y - 3 + (bounds.height + 5) / 2, 2, dragOffset ) )
					{
						dragMode = 10;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else if ( isInHandle( x, y, bounds.x - 3 + (bounds.width + 5) / 2, bounds.y - 3, 2, dragOffset ) )
					{
						dragMode = 8;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else if ( isInHandle( x, y, bounds.x - 3 + (bounds.width + 5) / 2, bounds.y - 3 + (bounds.height + 5), 2, dragOffset ) )
					{
						dragMode = 9;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else if ( isInHandle( x, y, bounds.x - 3 + (bounds.width + 5), bounds.y - 3 + (bounds.height + 5) / 2, 2, dragOffset ) )
					{
						dragMode = 11;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
					}
					else
					{
						dragMode = 13;
						owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
						dragOffset.x = x - bounds.x;
						dragOffset.y = y - bounds.y;
					}
					// Make a resize offset relative to the rectangle's edge rather than the handle
					// centre, which sits 3 px outside a left or top edge and 2 px outside a right
					// or bottom edge.
					if ( dragMode != 13 )
					{
						dragOffset.x += ( dragMode == 6 || dragMode == 4 || dragMode == 10 ) ? -3 : 2;
						dragOffset.y += ( dragMode == 6 || dragMode == 7 || dragMode == 8 ) ? -3 : 2;
					}
				}
				// Selecting the row lets the table buttons act on the rectangle just clicked.
				owner.layout.table.setRowSelectionInterval( activeIndex, activeIndex ); 

				activeBounds = (Rectangle)owner.bounds.elementAt( activeIndex );
				// Unlike activeBounds this is a copy, so it keeps the press-time geometry while
				// the live rectangle changes.
				originalBounds = new Rectangle(activeBounds);
				owner.repaint();
				return;
			}
		}
		// A press outside every frame clears the drag mode, so following drag events are ignored.
		dragMode = 0;
		owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
		owner.repaint();
	}

	public void mouseReleased(MouseEvent e)
	{
		dragMode = 0;
		owner.setCursor( Cursor.getPredefinedCursor( dragMode ) );
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseMoved(MouseEvent e)
	{
		// No handles are drawn in preferred-size mode, so no resize cursor is offered there.
		if ( owner.layout.usePreferredSizeBox.isChecked() == true ) return;
		int x = e.getX();
		int y = e.getY();
		Rectangle bounds;
		// Repeats mousePressed's hit tests only to preview the cursor; its writes to dragOffset do
		// no harm because a press sets a fresh offset before any drag.
		Enumeration en = owner.bounds.elements();
		while ( en.hasMoreElements() )
		{
			bounds = (Rectangle)en.nextElement();
			if (
				x >= bounds.x - 5 && x <= bounds.x - 5 + bounds.width + 9 &&
				y >= bounds.y - 5 && y <= bounds.y - 5 + bounds.height + 9
			)
			{
				if ( isInHandle( x, y, bounds.x - 3, bounds.y - 3, 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 6 ) );
				else if ( isInHandle( x, y, bounds.x - 3 + bounds.width + 5, bounds.y - 3, 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 7 ) );
				else if ( isInHandle( x, y, bounds.x - 3, bounds.y - 3 + bounds.height + 5, 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 4 ) );
				else if ( isInHandle( x, y, bounds.x - 3 + bounds.width + 5, bounds.y - 3 + bounds.height + 5, 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 5 ) );
				else if ( isInHandle( x, y, bounds.x - 3, bounds.y - 3 + (bounds.height + 5) / 2, 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 10 ) );
				else if ( isInHandle( x, y, bounds.x - 3 + (bounds.width + 5) / 2, bounds.y - 3, 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 8 ) );
				else if ( isInHandle( x, y, bounds.x - 3 + (bounds.width + 5) / 2, bounds.y - 3 + (bounds.height + 5), 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 9 ) );
				else if ( isInHandle( x, y, bounds.x - 3 + (bounds.width + 5), bounds.y - 3 + (bounds.height + 5) / 2, 2, dragOffset ) )
					owner.setCursor( Cursor.getPredefinedCursor( 11 ) );
				else
					owner.setCursor( Cursor.getPredefinedCursor( 0 ) );
				return;
			}
		}
		owner.setCursor( Cursor.getPredefinedCursor( 0 ) );
	}

    public void mouseDragged(MouseEvent e)
	{
		// Edits go into activeBounds in place; for left and top drags the opposite edge is held by
		// deriving width or height from originalBounds.
		switch ( dragMode )
		{
			case 0: // do nothing
				return;
			case 13: // move
				activeBounds.x = e.getX() - dragOffset.x;
				activeBounds.y = e.getY() - dragOffset.y;
				break;
			case 4: // bottom left
				// Falls through into the left case, so a bottom-left drag sets the height and then
				// moves the left edge.
				activeBounds.height = (e.getY() - dragOffset.y) - activeBounds.y;
			case 10: // left
				// Moving the left edge of (100,50,40,30) to 90 gives width 40 + 100 - 90 = 50, so
				// the right edge stays at 140.
				activeBounds.x = e.getX() - dragOffset.x;
				activeBounds.width = originalBounds.width + originalBounds.x - activeBounds.x;
				break;
			case 5: // bottom right
				activeBounds.height = (e.getY() - dragOffset.y) - activeBounds.y;
			case 11: // right
				// Mouse minus offset is the new right edge; dragging it to 160 with x at 100 gives
				// width 60.
				activeBounds.width = (e.getX() - dragOffset.x) - activeBounds.x;
				break;
			case 6: // top left
				activeBounds.y = e.getY() - dragOffset.y;
				activeBounds.height = originalBounds.height + originalBounds.y - activeBounds.y;
				activeBounds.x = e.getX() - dragOffset.x;
				activeBounds.width = originalBounds.width + originalBounds.x - activeBounds.x;
				break;
			case 7: // top right
				activeBounds.y = e.getY() - dragOffset.y;
				activeBounds.height = originalBounds.height + originalBounds.y - activeBounds.y;
				activeBounds.width = (e.getX() - dragOffset.x) - activeBounds.x;
				break;
			case 8:	// top
				activeBounds.y = e.getY() - dragOffset.y;
				activeBounds.height = originalBounds.height + originalBounds.y - activeBounds.y;
				break;
			case 9: // bottom
				activeBounds.height = (e.getY() - dragOffset.y) - activeBounds.y;
				break;
		}
		// Crossing the opposite edge clamps the size at 0 rather than leaving it negative.
		if ( activeBounds.width < 0 )
			activeBounds.width = 0;
		if ( activeBounds.height < 0 )
			activeBounds.height = 0;
		// The dragged component is laid out again, its table row redrawn and the editor repainted
		// so the handles follow.
		owner.getComponent( activeIndex ).invalidate();
		owner.validate();
		owner.layout.tableModel.fireTableRowsUpdated( activeIndex, activeIndex );
		owner.repaint();
	}

	/**
	 * Outlines sit 3 px outside each rectangle; in preferred-size mode they follow the component's
	 * actual bounds and no handles are drawn.
	 */
	public void drawHandles( Graphics g )
	{
		Rectangle bounds;
		for ( int i = 0; i < owner.bounds.size(); ++i )
		{
			if ( owner.layout.usePreferredSizeBox.isChecked() )
			{
				bounds = owner.getComponent( i ).getBounds();
				g.drawRect( bounds.x - 3, bounds.y - 3, bounds.width + 5, bounds.height + 5 );
			}
			else
			{
				bounds = (Rectangle)owner.bounds.elementAt( i );
				g.drawRect( bounds.x - 3, bounds.y - 3, bounds.width + 5, bounds.height + 5 );
				// Handle centres are the outline's corners and edge midpoints, the same points
				// mousePressed and mouseMoved test.
				drawHandle( g, bounds.x - 3, bounds.y - 3, 2 );
				drawHandle( g, bounds.x - 3 + bounds.width + 5, bounds.y - 3, 2 );
				drawHandle( g, bounds.x - 3, bounds.y - 3 + bounds.height + 5, 2 );
				drawHandle( g, bounds.x - 3 + bounds.width + 5, bounds.y - 3 + bounds.height + 5, 2 );
				drawHandle( g, bounds.x - 3, bounds.y - 3 + (bounds.height + 5) / 2, 2 );
				drawHandle( g, bounds.x - 3 + (bounds.width + 5) / 2, bounds.y - 3, 2 );
				drawHandle( g, bounds.x - 3 + (bounds.width + 5) / 2, bounds.y - 3 + (bounds.height + 5), 2 );
				drawHandle( g, bounds.x - 3 + (bounds.width + 5), bounds.y - 3 + (bounds.height + 5) / 2, 2 );
			}
		}
	}

	public final static void drawHandle( Graphics g, int x, int y, int d )
	{
		// A filled square of side 2d + 1 centred on (x,y); with d of 2 it is 5 px wide.
		g.fillRect( x - d, y - d, 2 * d + 1, 2 * d + 1 );
	}

	public final static boolean isInHandle( int mx, int my, int x, int y, int d, Point offset )
	{
		// The offset is written before the test, so callers get mouse minus centre even when the
		// point misses.
		offset.x = mx - x;
		offset.y = my - y;
		if ( mx >= x - d && mx <= x + d && my >= y - d && my <= y + d ) return true;
		return false;
	}
}
