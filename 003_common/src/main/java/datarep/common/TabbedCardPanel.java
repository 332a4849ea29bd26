package datarep.common;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

/**
 * A stack of cards with a row of tabs above them, one tab per card, titled by the name the
 * card was added with. Clicking a tab shows its card; the first card added is shown.<p>
 *
 * The cards are the panel's components, in tab order, laid out by a CardLayout(hgap,vgap);
 * the tabs are painted in the top inset. The shown card is the one visible component.
 */
public class TabbedCardPanel extends Panel {

	Hashtable titles = new Hashtable();

	/*******************/
	/* INIT            */
	/*******************/
	public TabbedCardPanel() {
		this(0, 0);
	}

	public TabbedCardPanel(int hgap, int vgap) {
		super(new CardLayout(hgap, vgap));
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int index = tabAt(e.getX(), e.getY());
				if (index >= 0) show(index);
			}
		});
	}

	/*******************/
	/* GAPS            */
	/*******************/
	public void setHgap(int hgap) {
		((CardLayout)getLayout()).setHgap(hgap);
		invalidate();
	}

	public void setVgap(int vgap) {
		((CardLayout)getLayout()).setVgap(vgap);
		invalidate();
	}

	/*******************/
	/* CARDS           */
	/*******************/
	/**
	 * Both add(String title, Component) and add(Component, String title) come here. A card
	 * added without a title takes its component name.
	 */
	protected void addImpl(Component card, Object constraints, int index) {
		String title = constraints instanceof String ? (String)constraints : card.getName();
		if (title == null) title = "";
		titles.put(card, title);
		boolean first = getSelectedCard() == null;
		super.addImpl(card, title, index);
		card.setVisible(first);
		repaint();
	}

	/**
	 * Removes the first card with this title.
	 */
	public void remove(String title) {
		Component card = cardNamed(title);
		if (card != null) remove(card);
	}

	public void removeAll() {
		super.removeAll();
		titles.clear();
		repaint();
	}

	/*******************/
	/* SELECTION       */
	/*******************/
	public void show(int index) {
		if (index < 0 || index >= getComponentCount()) return;
		show(getComponent(index));
	}

	/**
	 * Shows the first card with this title.
	 */
	public void show(String title) {
		Component card = cardNamed(title);
		if (card != null) show(card);
	}

	public void show(Component card) {
		if (card.getParent() != this) return;
		Component[] cards = getComponents();
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] != card) cards[i].setVisible(false);
		}
		card.setVisible(true);
		validate();
		repaint();
	}

	public int getSelectedIndex() {
		Component[] cards = getComponents();
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].isVisible()) return i;
		}
		return -1;
	}

	public Component getSelectedCard() {
		int index = getSelectedIndex();
		return index < 0 ? null : getComponent(index);
	}

	Component cardNamed(String title) {
		Component[] cards = getComponents();
		for (int i = 0; i < cards.length; i++) {
			if (title.equals(titles.get(cards[i]))) return cards[i];
		}
		return null;
	}

	/*******************/
	/* TABS            */
	/*******************/
	public Insets getInsets() {
		return new Insets(tabHeight() + 3, 3, 3, 3);
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		Rectangle[] tabs = tabBounds();
		if (tabs.length > 0) d.width = Math.max(d.width, tabs[tabs.length - 1].x + tabs[tabs.length - 1].width + 4);
		return d;
	}

	int tabHeight() {
		return getFontMetrics(tabFont()).getHeight() + 6;
	}

	Font tabFont() {
		Font font = getFont();
		return font != null ? font : new Font("Dialog", Font.PLAIN, 12);
	}

	/**
	 * The tabs sit in one row from the left, each as wide as its title plus a margin.
	 */
	Rectangle[] tabBounds() {
		Component[] cards = getComponents();
		FontMetrics fm = getFontMetrics(tabFont());
		Rectangle[] tabs = new Rectangle[cards.length];
		int x = 2;
		for (int i = 0; i < cards.length; i++) {
			String title = (String)titles.get(cards[i]);
			int w = fm.stringWidth(title == null ? "" : title) + 16;
			tabs[i] = new Rectangle(x, 2, w, tabHeight());
			x += w;
		}
		return tabs;
	}

	int tabAt(int x, int y) {
		Rectangle[] tabs = tabBounds();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i].contains(x, y)) return i;
		}
		return -1;
	}

	/*******************/
	/* PAINT           */
	/*******************/
	public void paint(Graphics g) {
		Component[] cards = getComponents();
		Rectangle[] tabs = tabBounds();
		int selected = getSelectedIndex();
		Dimension size = getSize();
		Color back = getBackground() == null ? Color.lightGray : getBackground();
		Color light = back.brighter();
		Color dark = back.darker();
		Font font = tabFont();
		FontMetrics fm = g.getFontMetrics(font);
		g.setFont(font);
		int bodyTop = tabHeight() + 2;

		// The body frame, raised.
		g.setColor(light);
		g.drawLine(0, bodyTop, 0, size.height - 1);
		g.drawLine(0, bodyTop, size.width - 1, bodyTop);
		g.setColor(dark);
		g.drawLine(size.width - 1, bodyTop, size.width - 1, size.height - 1);
		g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);

		for (int i = 0; i < tabs.length; i++) {
			Rectangle r = tabs[i];
			// The shown tab stands 2 pixels higher and opens into the body.
			int top = i == selected ? r.y - 2 : r.y;
			g.setColor(back);
			g.fillRect(r.x, top, r.width, bodyTop - top + (i == selected ? 1 : 0));
			g.setColor(light);
			g.drawLine(r.x, top, r.x, bodyTop);
			g.drawLine(r.x, top, r.x + r.width - 1, top);
			g.setColor(dark);
			g.drawLine(r.x + r.width - 1, top, r.x + r.width - 1, bodyTop - 1);
			g.setColor(getForeground() == null ? Color.black : getForeground());
			String title = (String)titles.get(cards[i]);
			if (title != null) g.drawString(title, r.x + 8, top + 3 + fm.getAscent());
		}
		super.paint(g);
	}
}
