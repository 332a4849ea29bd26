/*
 * Wraps an AWT image with the component that observes it, loads it from a path by trying several
 * sources in turn, and derives new handlers by scaling, cropping or graying. Each derived handler
 * is a new object that shares the same component. The component is the observer for size queries,
 * the source of offscreen images, and the starting point for finding an enclosing applet.
 */
package datarep.common;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

/**
 * Manipulates images for usage on the user interface.<p>
 */
public class ImageHandler {

	Image original;
	Component comp;
	/**
	 * Hint that scale passes to getScaledInstance; it changes only through setScalingType.
	 */
	int scalingType = Image.SCALE_SMOOTH;

	/*******************/
	/* INIT            */
	/*******************/
	public ImageHandler(Image image, Component component) {
		this.original = image;
		this.comp = component;
	}

	public ImageHandler(String directory, String file, Component component) {
		// Joins directory and file with the platform separator, then hands the result to the
		// path-based search.
		this(directory + File.separator + file, component);
	}

	/**
	 * Tries these sources in order: a URL, a class resource URL, a class resource stream, the
	 * applet document base, the applet code base, an absolute file and a file under the user.dir
	 * directory. It returns at the first step that yields a non-null image, and an exception in
	 * any step moves on to the next.
	 */
	public ImageHandler(String file, java.awt.Component component) {
		comp = component;

		// Try by protocol...
		try {
			// Backslashes become slashes so a Windows-style path also works as a URL or resource
			// name; a string without a protocol makes the URL constructor throw, and the search
			// falls through.
			java.net.URL url = new java.net.URL(file.replace('\\','/'));
			original = Toolkit.getDefaultToolkit().getImage(url);
			if (original != null) return; // Found it!
		} catch (Exception e) {
		}

		// Try by class, combining file with the class' path...
		try {
			java.net.URL url = component.getClass().getResource(file.replace('\\','/'));
			original = Toolkit.getDefaultToolkit().getImage(url);
			if (original != null) return; // Found it!
		} catch (Exception e) {
		}

		// Try by input stream, combining file with the class' path...
		try {
			// Copies the resource byte by byte into memory; a missing resource gives a null
			// stream, whose read throws.
			java.io.InputStream in = component.getClass().getResourceAsStream(file.replace('\\','/'));
			java.io.ByteArrayOutputStream byteout = new java.io.ByteArrayOutputStream();
			int c;
			while ((c = in.read())>=0)
				byteout.write(c);
			original = Toolkit.getDefaultToolkit().createImage(byteout.toByteArray());
			if (original != null) return; // Found it!
		} catch (Exception e) {
		}

		// Try by applet.getImage(URL,String) relative to the document base
		Applet applet = getApplet(component);
		// getApplet searches from the component, so these two steps run only when an applet is
		// found.
		if (applet != null) {
			try {
				original = applet.getImage(applet.getDocumentBase(),file.replace('\\','/'));
				if (original != null) return; // Found it!
			} catch (Exception e) {
			}
		}

		// Try by applet.getImage(URL,String) relative to the code base
		if (applet != null) {
			try {
				original = applet.getImage(applet.getCodeBase(),file.replace('\\','/'));
				if (original != null) return; // Found it!
			} catch (Exception e) {
			}
		}

		// Try by absolute file...
		try {
			File absoluteFile = new File(file);
			if (absoluteFile.exists()) {
				original = Toolkit.getDefaultToolkit().getImage(absoluteFile.getAbsolutePath());
				if (original != null) return; // Found it!
			}

			// Try by relative file...
			File relativeFile = new File(System.getProperty("user.dir") + File.separator + file);
			if (relativeFile.exists()) {
				original = Toolkit.getDefaultToolkit().getImage(relativeFile.getAbsolutePath());
				if (original != null) return; // Found it!
			}
		} catch (Exception e) {
		}

		// The last resort is a blank 40 by 40 offscreen image from the component, which is null if
		// the component is not displayable.
		if (original == null) {
			original = component.createImage(40,40);
		}
	}

	public ImageHandler(File file, java.awt.Component component) {
		if (!file.exists()) {
			original = component.createImage(40,40);
		} else {
			original = Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
		}
		comp = component;
	}

	public ImageHandler(URL url, java.awt.Component component) {
		original = Toolkit.getDefaultToolkit().getImage(url);
		comp = component;
	}

	/**
	 * Climbs parents until it finds an Applet. Reaching the top makes the loop call getParent on
	 * null, and the resulting NullPointerException switches to scanning the component's direct
	 * children, printing each one to standard output.
	 */
	private static java.applet.Applet getApplet(Component component) {
		java.awt.Component applet = component;
		try {
			while (!(applet instanceof java.applet.Applet)) {
				applet = applet.getParent();
			}
			return (java.applet.Applet)applet;
		} catch (NullPointerException e) {
			if (component instanceof Container) {
				Component components[] = ((Container)component).getComponents();
				for (int i=0;i<components.length;i++) {
					System.out.println(components[i]);
					if (components[i] instanceof java.applet.Applet) return (java.applet.Applet)components[i];
				}
			}
		}
		return null;
	}

	/*******************/
	/* RENDER          */
	/*******************/
	public ImageHandler setScalingType(int scalingType) {
		// Only the five Image.SCALE_ hints are accepted; any other value keeps the current hint,
		// and this is still returned for chaining.
		switch (scalingType) {
			case Image.SCALE_DEFAULT:
			case Image.SCALE_FAST:
			case Image.SCALE_SMOOTH:
			case Image.SCALE_REPLICATE:
			case Image.SCALE_AREA_AVERAGING: this.scalingType = scalingType;break;
		}
		return this;
	}

	public int getScalingType() {
		return scalingType;
	}
	/*******************/
	/* METHODS         */
	/*******************/
	public Image getImage() {
		return original;
	}

	public int getWidth() {
		return original.getWidth(comp);
	}

	public int getHeight() {
		return original.getHeight(comp);
	}

	public java.awt.Dimension getSize() {
		return new java.awt.Dimension(original.getWidth(comp),original.getHeight(comp));
	}

	public ImageHandler scale(java.awt.Dimension size) {
		return scale(size.width,size.height);
	}

	public ImageHandler scale(int width, int height) {
		// A negative width or height keeps the aspect ratio, so scale(100,-1) on a 200 by 50 image
		// yields 100 by 25.
		return new ImageHandler(original.getScaledInstance(width,height,scalingType),comp);
	}

	public ImageHandler crop(java.awt.Rectangle rect) {
		return crop(rect.x,rect.y,rect.width,rect.height);
	}

	public ImageHandler crop(int x, int y, int width, int height) {
		try {
			// Draws the original shifted by minus x and minus y onto a canvas of the target size
			// filled with the background colour. For example, crop(10,20,30,40) keeps the source
			// area from x 10 to 39 and y 20 to 59. A null canvas or any exception returns this
			// unchanged.
			Image image = comp.createImage(width,height);
			if (image == null) return this;
			Graphics imageG = image.getGraphics();
			imageG.setColor(comp.getBackground());
			imageG.fillRect(0,0,width,height);
			imageG.drawImage(original,-x,-y,comp);
			imageG.dispose();
			return new ImageHandler(image,comp);
		} catch (Exception e) {
			return this;
		}
	}

	public ImageHandler gray() {
		return gray(true,50);
	}

	public ImageHandler gray(boolean b, int num) {
		try {
			// GrayFilter is loaded by reflection: b brightens the result and num is the gray
			// percentage, so gray() asks for a brightened 50 percent gray. Any failure returns
			// this unchanged.
			java.awt.image.ImageFilter filter = (java.awt.image.ImageFilter)Class.forName("javax.swing.GrayFilter").getConstructor(new Class[] {boolean.class,int.class}).newInstance(new Object[] {new Boolean(b),new Integer(num)});
			java.awt.image.ImageProducer image = new java.awt.image.FilteredImageSource(original.getSource(),filter);
			return new ImageHandler(Toolkit.getDefaultToolkit().createImage(image),comp);
		} catch (Exception e){
			return this;
		}
	}
}
