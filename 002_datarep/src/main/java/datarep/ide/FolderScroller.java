package datarep.ide;

import datarep.lawt.LayoutPanel;

import java.awt.Dimension;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * The view of the file browser: the browser, as wide as the view and as tall as its tiles
 * need, scrolled by a vertical scroll bar.
 */
public class FolderScroller extends LayoutPanel implements AdjustmentListener {
	FileBrowser browser;
	Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);

	public FolderScroller(FileBrowser browser) {
		this.browser = browser;
		setLayout(null);
		add(browser);
		add(scrollbar);
		scrollbar.setUnitIncrement(20);
		scrollbar.addAdjustmentListener(this);
	}

	public void doLayout() {
		updateLayout();
	}

	/**
	 * Fits the browser to the view after its tiles or the view's size have changed.
	 */
	public void updateLayout() {
		Dimension size = getSize();
		int barWidth = scrollbar.getPreferredSize().width;
		int width = Math.max(0, size.width - barWidth);
		int height = Math.max(size.height, browser.layout.layoutSize(browser, width).height);
		int value = Math.max(0, Math.min(scrollbar.getValue(), height - size.height));
		scrollbar.setValues(value, size.height, 0, height);
		scrollbar.setBlockIncrement(Math.max(1, size.height - 20));
		scrollbar.setBounds(width, 0, barWidth, size.height);
		browser.setBounds(0, -value, width, height);
		browser.validate();
		browser.repaint();
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		browser.setLocation(0, -e.getValue());
	}

	public Dimension getPreferredSize() {
		return new Dimension(450, 300);
	}

	public Dimension getMinimumSize() {
		return new Dimension(100, 100);
	}
}
