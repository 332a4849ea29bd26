/*
 * A fixed-size window showing a splash picture, IDE information text and an animation of 48 frames
 * played on its own thread. The constructor loads every image through a MediaTracker and waits for
 * them, sizes and centres the window, shows it and starts the animator, which repaints about 15
 * times a second. paint draws the picture, then the text once ideInfo is found, then the current
 * frame. Losing focus pulls the window back to the front, and dispose stops the animator before
 * closing; when built with dismissWhenClicked, a mouse press disposes it.
 */
package datarep.ide;

import datarep.lawt.BaseFrame;
import datarep.lawt.BaseWindow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.MediaTracker;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class SplashScreen extends BaseWindow
	implements Runnable,MouseListener,FocusListener {
	
	IdeInfo ideInfo;
	
	float frameRate = 15f;
	Image splashImage;
	Image[] frames = new Image[48];
	int frameIndex;
	int frameTotal = frames.length;
	Thread animator;
	
	public SplashScreen (BaseFrame ideFrame, boolean dismissWhenClicked) {
		super (ideFrame);
		
		if (dismissWhenClicked) {
			addMouseListener (this);
		}
		
		addFocusListener (this);
		
		MediaTracker tracker = new MediaTracker (this);
		
		splashImage = getToolkit ().getImage (getClass ().getResource ("Splash/SplScreen.gif"));
		
		tracker.addImage (splashImage, 0);
		
		for (int i = 0; i < frames.length; i++) {
			// Frames are Frame1.jpg to Frame48.jpg; index i holds Frame(i + 1).
			frames[i] = getToolkit ().getImage (getClass ().getResource ("Splash/Frame" + (i + 1) + ".jpg"));
			if (frames[i] != null) tracker.addImage (frames[i], 0);
		}
		
		try
		{
			// Blocks until all images are loaded, so the first paint already has them.
			tracker.waitForAll ();
		}
		catch (Exception ex)
		{
		}
		
		pack ();
		
		Dimension screenSize = getToolkit ().getScreenSize ();
		setLocation ((screenSize.width - getSize ().width) / 2, (screenSize.height - getSize ().height) / 2); 
		
		show ();
		
		try 
		{
			animator = new Thread (this, "Splash Screen Thread");
			animator.start ();
		}
		catch (Exception e)
		{
		}
	}
	
	public Dimension getPreferredSize () {
		// Preferred and minimum size are both 417 by 267, so pack gives the window this size and
		// the fixed drawing positions in paint fit it.
		return new Dimension (417,267);
	}
	
	public Dimension getMinimumSize () {
		return new Dimension (417,267);
	}
	
	public void setLayout (LayoutManager layout) {} /* Layout managers are ignored; everything is drawn at fixed positions. */
	
	public void paint (Graphics g) {
		FontMetrics fm = g.getFontMetrics ();
		int h = fm.getHeight ();
		
		g.drawImage (splashImage, 0, 0, this);
		g.setColor (Color.black);
		
		// ideInfo is looked up on the first paint, which draws no text; later repaints from the
		// animator draw it.
		if (ideInfo == null) {
			try {
				ideInfo = Workspace.settings.getIDE ().info;
			} catch (NullPointerException e) {
			}
		} else {
			g.drawString (ideInfo.productName,  183, 143);
			g.drawString (ideInfo.licenseName,  183, 143 + h);
			g.drawString (ideInfo.licenseOwner, 183, 143 + (h * 2));
			
			g.drawString (ideInfo.copyright, 183, 235);
			g.drawString (ideInfo.website,   183, 235 + h);
		}
		
		if (frames[frameIndex] != null) {
			g.drawImage (frames[frameIndex], 22, 133, this);
		}
	}
	
	public void run () {
		try
		{
			while (true) {
				// 1000 / 15 = 66.67, cast to 66 milliseconds per frame.
				Thread.sleep ((long)(1000d / (double)frameRate));
				
				// After the last frame (index 47) the index goes back to 24: frames 1 to 24 play
				// once, then frames 25 to 48 loop.
				if (frameIndex == frameTotal - 1)
					frameIndex = 24;
				else
					frameIndex++;
				
				repaint ();
			}
		}
		catch (Exception ex)
		{
		}
	}
	
	public void dispose () {
		removeFocusListener (this);
		setVisible (false);
		try {
			// Interrupting wakes the sleep in run, and the caught exception ends its loop.
			animator.interrupt ();
		} catch (Exception e) {}
		super.dispose ();
	}
	
	public void mouseEntered (MouseEvent e) {}
	public void mouseExited (MouseEvent e)  {}
	public void mousePressed (MouseEvent e) { dispose(); }
	public void mouseReleased (MouseEvent e) {}
	public void mouseClicked (MouseEvent e) {}
	public void focusGained (FocusEvent e) {}
	
	/**
	 * Taking focus back and raising the window keeps the splash in front of other windows until it
	 * is disposed.
	 */
	public void focusLost (FocusEvent e) { 
		requestFocus (); 
		toFront (); 
		repaint (); 
	}
}
