/*
 * Decodes images with ImageIO and measures AWT images after waiting for them to load. ImageIO.read
 * returns null when no registered reader recognizes the data, and both decoders turn that into an
 * exception.
 */
package vellenix.utils.images;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.springframework.stereotype.Component;

@Component
public class ImageHelper {

	private static final Dimension DIM_DUMMY = new Dimension(0, 0);
	/**
	 * One MediaTracker is shared by every instance, and every image is registered under id 0.
	 */
	private static final MediaTracker tracker = new MediaTracker(new Container());

	public BufferedImage createImage(File file) throws Exception {
		BufferedImage image = ImageIO.read(file);
		if (image == null) {
			throw new Exception("can't read inputfile " + file.getName());
		}
		return image;
	}

	public BufferedImage createImage(InputStream is) throws Exception {
		BufferedImage image = ImageIO.read(is);
		if (image == null) {
			throw new Exception("can't read inputstream " + is);
		}
		return image;
	}


	public Dimension getImageDimension(Image image) {
		waitForImage(image);
		int imageWidth = image.getWidth(null);
		int imageHeight = image.getHeight(null);
		// Image.getWidth and getHeight return -1 while the size is unknown, so any side below 1
		// yields the shared 0x0 dimension.
		return imageWidth < 1 || imageHeight < 1 ? ImageHelper.DIM_DUMMY : new Dimension(imageWidth, imageHeight);
	}

	private void waitForImage(Image image) {
		try {
			tracker.addImage(image, 0);
			tracker.waitForID(0);
			tracker.removeImage(image, 0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
