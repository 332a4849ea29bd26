package datarep.common.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Shows TreeNodes as an indented tree with expand/collapse boxes, and lets the user select
 * entries. A click selects (with multiple selection, toggles) an entry and tells the
 * ItemListeners; a click on the box, or a double click, expands or collapses a node.<p>
 * The top nodes hang under a hidden node named "Root", so paths read "Root.Top.Child".
 */
public class TreeView extends Panel implements ItemSelectable {

	static final int INDENT = 16;

	/** The hidden root; its name is the literal "Root", which callers compare by reference. */
	TreeNode root = new TreeNode("Root", null);
	/** The selected entries, each an Object[] {parent node, child (TreeNode or String)}. */
	Vector selection = new Vector();
	boolean multipleSelection;
	Vector itemListeners = new Vector();
	Canvas2 canvas = new Canvas2();
	ScrollPane scroller = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

	/*******************/
	/* INIT            */
	/*******************/
	public TreeView() {
		setLayout(new BorderLayout());
		scroller.add(canvas);
		add("Center", scroller);
		canvas.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				clicked(e.getX(), e.getY(), e.getClickCount());
			}
		});
	}

	/*******************/
	/* NODES           */
	/*******************/
	/**
	 * Adds a top node under the hidden root.
	 */
	public void addRoot(TreeNode node) {
		node.parent = root;
		root.addElement(node);
		changed();
	}

	/**
	 * Makes node the only top node.
	 */
	public void setRoot(TreeNode node) {
		root.removeAllElements();
		selection.removeAllElements();
		addRoot(node);
	}

	/**
	 * Shows the items as a flat list of leaves.
	 */
	public void setItems(String[] items) {
		root.removeAllElements();
		selection.removeAllElements();
		for (int i=0;i<items.length;i++) root.addElement(items[i]);
		changed();
	}

	/**
	 * Expands (or collapses) every node.
	 */
	public void setExpanded(boolean expanded) {
		expandAll(root, expanded);
		changed();
	}

	void expandAll(TreeNode node, boolean expanded) {
		for (int i=0;i<node.size();i++) {
			if (!(node.elementAt(i) instanceof TreeNode)) continue;
			TreeNode child = (TreeNode)node.elementAt(i);
			child.setExpanded(expanded);
			expandAll(child, expanded);
		}
	}

	/*******************/
	/* SELECTION       */
	/*******************/
	public void setMultipleSelection(boolean multiple) {
		multipleSelection = multiple;
	}

	/**
	 * The first selected node, or null when none is selected or the entry is a String leaf.
	 */
	public TreeNode getSelectedNode() {
		if (selection.isEmpty()) return null;
		Object item = ((Object[])selection.elementAt(0))[1];
		return item instanceof TreeNode ? (TreeNode)item : null;
	}

	public TreeNode selectedNode() {
		return getSelectedNode();
	}

	/**
	 * The dotted path of the first selected entry, from "Root", or null.
	 */
	public String getSelectedPath() {
		if (selection.isEmpty()) return null;
		Object[] entry = (Object[])selection.elementAt(0);
		return ((TreeNode)entry[0]).getFullPath() + "." + textOf(entry[1]);
	}

	/**
	 * Selects the entry with the dotted path (as getSelectedPath gives it), expanding the nodes
	 * above it. Listeners are not told.
	 */
	public void selectPath(String path) {
		Vector rows = new Vector();
		collectRows(root, 0, rows, true);
		for (int i=0;i<rows.size();i++) {
			Object[] row = (Object[])rows.elementAt(i);
			if (path.equals(((TreeNode)row[0]).getFullPath() + "." + textOf(row[1]))) {
				for (TreeNode n = (TreeNode)row[0]; n != null; n = n.parent) n.setExpanded(true);
				selection.removeAllElements();
				selection.addElement(new Object[] {row[0], row[1]});
				changed();
				return;
			}
		}
	}

	/**
	 * The texts of the selected entries in the order shown; empty when none is selected.
	 */
	public String[] getSelectedItems() {
		Vector rows = new Vector();
		collectRows(root, 0, rows, false);
		Vector texts = new Vector();
		for (int i=0;i<rows.size();i++) {
			Object[] row = (Object[])rows.elementAt(i);
			if (isSelected(row)) texts.addElement(textOf(row[1]));
		}
		String[] items = new String[texts.size()];
		texts.copyInto(items);
		return items;
	}

	public Object[] getSelectedObjects() {
		if (selection.isEmpty()) return null;
		Object[] items = new Object[selection.size()];
		for (int i=0;i<items.length;i++) items[i] = ((Object[])selection.elementAt(i))[1];
		return items;
	}

	public void addItemListener(ItemListener l) {
		itemListeners.addElement(l);
	}

	public void removeItemListener(ItemListener l) {
		itemListeners.removeElement(l);
	}

	boolean isSelected(Object[] row) {
		return indexOfSelection(row) >= 0;
	}

	int indexOfSelection(Object[] row) {
		for (int i=0;i<selection.size();i++) {
			Object[] s = (Object[])selection.elementAt(i);
			if (s[0] == row[0] && s[1] == row[1]) return i;
		}
		return -1;
	}

	/*******************/
	/* ROWS            */
	/*******************/
	static String textOf(Object item) {
		return item instanceof TreeNode ? ((TreeNode)item).getDisplayName() : String.valueOf(item);
	}

	/**
	 * Adds {parent, child, depth} for each shown entry below node; with all, for every entry
	 * already in the tree, shown or not.
	 */
	void collectRows(TreeNode node, int depth, Vector rows, boolean all) {
		for (int i=0;i<node.size();i++) {
			Object child = node.elementAt(i);
			rows.addElement(new Object[] {node, child, new Integer(depth)});
			if (child instanceof TreeNode && (all || ((TreeNode)child).expanded))
				collectRows((TreeNode)child, depth + 1, rows, all);
		}
	}

	void clicked(int x, int y, int clicks) {
		if (!isEnabled()) return;
		Vector rows = new Vector();
		collectRows(root, 0, rows, false);
		int index = y / canvas.rowHeight();
		if (index < 0 || index >= rows.size()) return;
		Object[] row = (Object[])rows.elementAt(index);
		int depth = ((Integer)row[2]).intValue();
		if (row[1] instanceof TreeNode && (clicks > 1 || x < (depth + 1) * INDENT)) {
			// the box, or a double click: expand or collapse
			TreeNode node = (TreeNode)row[1];
			if (node.mayHaveChildren()) {
				node.setExpanded(!node.expanded);
				changed();
			}
			return;
		}
		int at = indexOfSelection(row);
		if (multipleSelection && at >= 0) {
			selection.removeElementAt(at);
			canvas.repaint();
			fire(row[1], ItemEvent.DESELECTED);
			return;
		}
		if (!multipleSelection) selection.removeAllElements();
		if (at < 0 || !multipleSelection) selection.addElement(new Object[] {row[0], row[1]});
		canvas.repaint();
		fire(row[1], ItemEvent.SELECTED);
	}

	void fire(Object item, int stateChange) {
		ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, textOf(item), stateChange);
		Vector v = (Vector)itemListeners.clone();
		for (int i=0;i<v.size();i++) ((ItemListener)v.elementAt(i)).itemStateChanged(e);
	}

	/**
	 * The rows changed: resize the drawing area and repaint.
	 */
	void changed() {
		canvas.invalidate();
		scroller.validate();
		canvas.repaint();
	}

	/** Callers repaint the tree after changing its nodes: lay out and redraw the rows. */
	public void repaint() {
		changed();
	}

	public Dimension getPreferredSize() {
		return new Dimension(200, 250);
	}

	/**
	 * Draws the rows.
	 */
	class Canvas2 extends java.awt.Canvas {

		int rowHeight() {
			FontMetrics fm = getFontMetrics(TreeView.this.getFont() != null ? TreeView.this.getFont()
				: new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			return fm.getHeight() + 2;
		}

		public Dimension getPreferredSize() {
			Vector rows = new Vector();
			collectRows(root, 0, rows, false);
			FontMetrics fm = getFontMetrics(getFont() != null ? getFont()
				: new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			int width = 0;
			for (int i=0;i<rows.size();i++) {
				Object[] row = (Object[])rows.elementAt(i);
				width = Math.max(width, (((Integer)row[2]).intValue() + 1) * INDENT + 4
					+ fm.stringWidth(textOf(row[1])));
			}
			return new Dimension(width + 4, rows.size() * rowHeight());
		}

		public void paint(Graphics g) {
			Vector rows = new Vector();
			collectRows(root, 0, rows, false);
			int h = rowHeight();
			FontMetrics fm = g.getFontMetrics();
			for (int i=0;i<rows.size();i++) {
				Object[] row = (Object[])rows.elementAt(i);
				int x = ((Integer)row[2]).intValue() * INDENT;
				int y = i * h;
				if (row[1] instanceof TreeNode && ((TreeNode)row[1]).mayHaveChildren()) {
					g.setColor(Color.gray);
					g.drawRect(x + 3, y + h/2 - 4, 8, 8);
					g.drawLine(x + 5, y + h/2, x + 9, y + h/2);
					if (!((TreeNode)row[1]).expanded) g.drawLine(x + 7, y + h/2 - 2, x + 7, y + h/2 + 2);
				}
				String text = textOf(row[1]);
				x += INDENT + 2;
				if (isSelected(row)) {
					g.setColor(SystemColor.textHighlight);
					g.fillRect(x - 2, y, fm.stringWidth(text) + 4, h);
					g.setColor(SystemColor.textHighlightText);
				} else {
					g.setColor(TreeView.this.isEnabled() ? SystemColor.textText : SystemColor.textInactiveText);
				}
				g.drawString(text, x, y + fm.getAscent() + 1);
			}
		}
	}
}
