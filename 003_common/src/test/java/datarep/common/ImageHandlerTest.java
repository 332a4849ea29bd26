/*
 * Checks that ImageHandler loads a PNG from a directory and a file name, scales it and turns it
 * grey, by writing a solid red 64x48 image to a temporary directory and inspecting the result.
 */
package datarep.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageHandlerTest {

	/** An image loaded from dir + file, scaled to 32x32 and greyed, is a grey 32x32 image. */
	@Test
	void scaleAndGray(@TempDir File dir) throws Exception {
		BufferedImage red = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x=0;x<64;x++) for (int y=0;y<48;y++) red.setRGB(x, y, 0xff0000);
		ImageIO.write(red, "png", new File(dir, "a.png"));

		Canvas c = new Canvas();
		Image image = new ImageHandler(dir.getPath(), "a.png", c).scale(32, 32).gray().getImage();
		// The scaled image may still be loading, so the tracker waits up to five seconds before
		// the width, height and pixel are read below.
		MediaTracker tracker = new MediaTracker(c);
		tracker.addImage(image, 0);
		tracker.waitForAll(5000);
		assertEquals(32, image.getWidth(c));
		assertEquals(32, image.getHeight(c));
		int[] pixel = new int[1];
		new PixelGrabber(image, 5, 5, 1, 1, pixel, 0, 1).grabPixels(5000);
		int r = (pixel[0] >> 16) & 0xff, g = (pixel[0] >> 8) & 0xff, b = pixel[0] & 0xff;
		assertTrue(r == g && g == b, "grey, not red: " + Integer.toHexString(pixel[0]));
	}
}
