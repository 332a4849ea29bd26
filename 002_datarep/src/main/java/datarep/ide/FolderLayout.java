package datarep.ide;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the file browser's tiles out in rows of equal cells, wrapping at the container's width.
 */
public class FolderLayout implements LayoutManager {
	int gap;	// pixels between the cells

	public FolderLayout(int gap) {
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component comp) { }

	public void removeLayoutComponent(Component comp) { }

	/**
	 * The cell is as large as the largest tile.
	 */
	Dimension cellSize(Container target) {
		Dimension cell = new Dimension(1, 1);
		for (int i = 0; i < target.getComponentCount(); i++) {
			Dimension d = target.getComponent(i).getPreferredSize();
			cell.width = Math.max(cell.width, d.width);
			cell.height = Math.max(cell.height, d.height);
		}
		return cell;
	}

	int columns(Container target, Dimension cell, int width) {
		Insets in = target.getInsets();
		return Math.max(1, (width - in.left - in.right - gap) / (cell.width + gap));
	}

	/**
	 * The size the tiles need when the container is the given width.
	 */
	public Dimension layoutSize(Container target, int width) {
		Insets in = target.getInsets();
		Dimension cell = cellSize(target);
		int count = target.getComponentCount();
		int columns = columns(target, cell, width);
		int rows = (count + columns - 1) / columns;
		return new Dimension(in.left + in.right + gap + Math.min(count, columns) * (cell.width + gap),
				in.top + in.bottom + gap + rows * (cell.height + gap));
	}

	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, target.getSize().width);
	}

	public Dimension minimumLayoutSize(Container target) {
		return preferredLayoutSize(target);
	}

	public void layoutContainer(Container target) {
		Insets in = target.getInsets();
		Dimension cell = cellSize(target);
		int columns = columns(target, cell, target.getSize().width);
		for (int i = 0; i < target.getComponentCount(); i++)
			target.getComponent(i).setBounds(in.left + gap + (i % columns) * (cell.width + gap),
					in.top + gap + (i / columns) * (cell.height + gap), cell.width, cell.height);
	}
}
