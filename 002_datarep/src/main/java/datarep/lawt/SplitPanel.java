package datarep.lawt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.MouseEvent;

/**
 * Holds any number of children side by side (or stacked) with a divider between each pair that
 * can be dragged. Each child gets a share of the space in proportion to its weight; the weights
 * are equal until setWeights is called, and dragging a divider moves weight between its two
 * neighbours.
 */
public class SplitPanel extends Panel {
	static final int DIVIDER = 4;
	boolean horizontal;
	float[] weights = new float[0];
	int dragged = -1;

	/** Children side by side. */
	public SplitPanel() {
		this(true);
	}

	/**
	 * @param horizontal true for children side by side, false for children stacked top to bottom
	 */
	public SplitPanel(boolean horizontal) {
		super(null);
		this.horizontal = horizontal;
		enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK | java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	/** The relative share of the space of each child, in the order they were added. */
	public void setWeights(float[] newWeights) {
		weights = (float[])newWeights.clone();
		invalidate();
	}

	/** The weight of child i; a child without one weighs 1. */
	float weight(int i) {
		return i < weights.length ? weights[i] : 1f;
	}

	public void doLayout() {
		int count = getComponentCount();
		Dimension size = getSize();
		int length = (horizontal ? size.width : size.height) - DIVIDER * (count - 1);
		float total = 0;
		for (int i = 0; i < count; i++)
			total += weight(i);
		int position = 0;
		float sum = 0;
		for (int i = 0; i < count; i++) {
			sum += weight(i);
			int end = i == count - 1 ? length + DIVIDER * i : Math.round(length * sum / total) + DIVIDER * i;
			if (horizontal)
				getComponent(i).setBounds(position, 0, end - position, size.height);
			else
				getComponent(i).setBounds(0, position, size.width, end - position);
			position = end + DIVIDER;
		}
	}

	public Dimension getPreferredSize() {
		Dimension result = new Dimension(0, 0);
		int count = getComponentCount();
		for (int i = 0; i < count; i++) {
			Dimension d = getComponent(i).getPreferredSize();
			if (horizontal) {
				result.width += d.width;
				result.height = Math.max(result.height, d.height);
			} else {
				result.height += d.height;
				result.width = Math.max(result.width, d.width);
			}
		}
		if (count > 1) {
			if (horizontal)
				result.width += DIVIDER * (count - 1);
			else
				result.height += DIVIDER * (count - 1);
		}
		return result;
	}

	/**
	 * Presses land on the panel only in the gaps between children, so a press starts dragging the
	 * divider just before the next child.
	 */
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			dragged = -1;
			for (int i = 1; i < getComponentCount(); i++) {
				Component c = getComponent(i);
				if ((horizontal ? e.getX() < c.getX() : e.getY() < c.getY())) {
					dragged = i - 1;
					break;
				}
			}
		} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			dragged = -1;
		}
		super.processMouseEvent(e);
	}

	/**
	 * Moves the dragged divider to the pointer, sharing the two neighbours' weight in proportion
	 * to their new lengths.
	 */
	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_DRAGGED && dragged >= 0) {
			Component first = getComponent(dragged);
			Component second = getComponent(dragged + 1);
			int start = horizontal ? first.getX() : first.getY();
			int end = horizontal ? second.getX() + second.getWidth() : second.getY() + second.getHeight();
			int at = Math.max(start, Math.min(end - DIVIDER, horizontal ? e.getX() : e.getY()));
			float[] newWeights = new float[getComponentCount()];
			for (int i = 0; i < newWeights.length; i++)
				newWeights[i] = weight(i);
			float pair = newWeights[dragged] + newWeights[dragged + 1];
			newWeights[dragged] = pair * (at - start) / Math.max(1, end - start - DIVIDER);
			newWeights[dragged + 1] = pair - newWeights[dragged];
			weights = newWeights;
			doLayout();
		}
		super.processMouseMotionEvent(e);
	}
}
