/*
 * Opens a frame that shows one image file in a scrolling canvas, with a View menu for zoom ratios
 * and window resizing and a Background menu for colours. The constructor loads the image and
 * buildLayout wires every menu item to actionPerformed, then packs, sizes to the image and shows
 * the frame. The unscaled image stays in the image field, so each zoom is computed from the
 * original rather than from the previous zoom.
 */
package datarep.ide;

import datarep.common.ImageCanvas;
import datarep.lawt.BaseFrame;
import datarep.lawt.ScrollingPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

class ImageViewer
	extends BaseFrame
	implements ActionListener, WindowListener
{
	transient		ImageCanvas		canvas;
	/**
	 * Keeps the original image; zoomed copies go only to the canvas.
	 */
	transient		Image			image;
	ScrollingPanel		scrollPane	= new ScrollingPanel(0);
	
	public ImageViewer(File file)
	{
		setTitle("Simplicity Image Viewer - "+file);
		canvas = new ImageCanvas(image = getToolkit().getImage(file.getPath()));
		buildLayout();
	}
	private void buildLayout()
	{
		MenuBar		menubar;
		Menu		view;
		Menu		color;
		
		menubar = new MenuBar();
		view = new Menu("View");
		color = new Menu("Background");
		menubar.add(view);
		view.add(new MenuItem("Resize Window")).addActionListener(this);
		view.addSeparator();
		view.add(new MenuItem("1:5")).addActionListener(this);
		view.add(new MenuItem("1:4")).addActionListener(this);
		view.add(new MenuItem("1:3")).addActionListener(this);
		view.add(new MenuItem("1:2")).addActionListener(this);
		view.add(new MenuItem("1:1")).addActionListener(this);
		view.add(new MenuItem("2:1")).addActionListener(this);
		view.add(new MenuItem("3:1")).addActionListener(this);
		view.add(new MenuItem("4:1")).addActionListener(this);
		view.add(new MenuItem("5:1")).addActionListener(this);
		menubar.add(color);
		color.add(new MenuItem("Black")).addActionListener(this);
		color.add(new MenuItem("Blue")).addActionListener(this);
		color.add(new MenuItem("Cyan")).addActionListener(this);
		color.add(new MenuItem("Dark Gray")).addActionListener(this);
		color.add(new MenuItem("Gray")).addActionListener(this);
		color.add(new MenuItem("Green")).addActionListener(this);
		color.add(new MenuItem("Light Gray")).addActionListener(this);
		color.add(new MenuItem("Magenta")).addActionListener(this);
		color.add(new MenuItem("Orange")).addActionListener(this);
		color.add(new MenuItem("Pink")).addActionListener(this);
		color.add(new MenuItem("Red")).addActionListener(this);
		color.add(new MenuItem("White")).addActionListener(this);
		color.add(new MenuItem("Yellow")).addActionListener(this);
		setBackground(Color.lightGray);
		setMenuBar(menubar);
		scrollPane.add(canvas);
		add("Center", scrollPane);
		addWindowListener(this);
		pack();
		resizeToImage();
		show();
	}
	public void actionPerformed(ActionEvent evt)
	{
		String	text;
	
		text = evt.getActionCommand();
		// Menu labels double as action commands, so these strings must match the labels added in
		// buildLayout.
		if (text.equals("Black"))
			setBackground(Color.black);
		else if (text.equals("Blue"))
			setBackground(Color.blue);
		else if (text.equals("Cyan"))
			setBackground(Color.cyan);
		else if (text.equals("Dark Gray"))
			setBackground(Color.darkGray);
		else if (text.equals("Gray"))
			setBackground(Color.gray);
		else if (text.equals("Green"))
			setBackground(Color.green);
		else if (text.equals("Light Gray"))
			setBackground(Color.lightGray);
		else if (text.equals("Magenta"))
			setBackground(Color.magenta);
		else if (text.equals("Orange"))
			setBackground(Color.orange);
		else if (text.equals("Pink"))
			setBackground(Color.pink);
		else if (text.equals("Red"))
			setBackground(Color.red);
		else if (text.equals("White"))
			setBackground(Color.white);
		else if (text.equals("Yellow"))
			setBackground(Color.yellow);
		else if (text.equals("Resize Window"))
			resizeToImage();
		else if (text.indexOf(':') > 0)
		{
			// "n:d" shows the image at n/d of its size, e.g. 4:1 makes 16x16 into 64x64
			int n = text.charAt(0)-'0', d = text.charAt(2)-'0';
			// Only the first and third characters are read, so the ratios work for single-digit
			// labels such as "3:1" or "1:5".
			canvas.setImage(image.getScaledInstance(image.getWidth(this)*n/d, image.getHeight(this)*n/d, Image.SCALE_FAST));
			resizeToImage();
		}
		// Validation and repaint follow every command, including background colour changes.
		validate();
		canvas.repaint();
	}
	public void resizeToImage()
	{
		Dimension	size;
		
		// The canvas's preferred size plus the scrollbar thickness makes the whole image fit, e.g.
		// a 64x64 image with 16-pixel bars sizes the pane to 80x80.
		size = canvas.getPreferredSize();
		size.height += scrollPane.getHScrollbarHeight();
		size.width += scrollPane.getVScrollbarWidth();
		scrollPane.setSize(size);
		pack();
	}
	public void pack()
	{
		Insets		insets;
		Dimension	size;
	
		super.pack();
		insets = getInsets();
		// When the frame reports a negative bottom inset, the height grows by left minus bottom,
		// e.g. left 4 and bottom -4 add 8 pixels.
		if (insets.bottom < 0)
		{
			size = getSize();
			size.height += (insets.left-insets.bottom);
			setSize(size);
		}
	}
	public void windowActivated(WindowEvent event)
	{
	}
	public void windowClosed(WindowEvent event)
	{
	}
	public void windowClosing(WindowEvent event)
	{
		// Closing the window disposes the frame; no other window events are handled.
		dispose();
	}
	public void windowDeactivated(WindowEvent event)
	{
	}
	public void windowDeiconified(WindowEvent event)
	{
	}
	public void windowIconified(WindowEvent event)
	{
	}
	public void windowOpened(WindowEvent event)
	{
	}
}
