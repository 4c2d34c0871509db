/*
 * Scales and encodes images. Each scaleImage variant loads its source through ImageHelper, draws
 * it at the requested size into an ARGB image, and passes the result to streamImage. streamImage
 * takes the first ImageIO writer for the format and writes the image; for JPEG it first flattens
 * the image onto a white RGB image and sets an explicit compression quality. The writer is
 * disposed after writing, even when writing fails.
 */
package vellenix.utils.images;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Writes images through ImageIO in a named format; the quality (0-100) applies to JPEG.
 */
@Component
public class ImageEncoder {

	@Autowired
	private ImageHelper imageHelper;

	/**
	 * JPEG has no alpha channel, so such an image is first drawn onto a white RGB image.
	 */
	public void streamImage(BufferedImage image, OutputStream os, String format, int quality) throws IOException {
		// The check ignores case, so "JPG" and "Jpeg" also take the JPEG path.
		boolean bJpeg = "jpeg".equalsIgnoreCase(format) || "jpg".equalsIgnoreCase(format);
		if (bJpeg && image.getType() != BufferedImage.TYPE_INT_RGB) {
			image = draw(image, new Dimension(image.getWidth(), image.getHeight()), BufferedImage.TYPE_INT_RGB);
		}
		// next() throws when no writer knows the format, before any output stream is opened.
		ImageWriter writer = ImageIO.getImageWritersByFormatName(format).next();
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(os)) {
			ImageWriteParam param = writer.getDefaultWriteParam();
			if (bJpeg) {
				param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				// A quality of 75 becomes 0.75; ImageWriteParam accepts only 0 to 1, so a quality
				// outside 0 to 100 fails here.
				param.setCompressionQuality(quality / 100f);
			}
			writer.setOutput(ios);
			writer.write(null, new IIOImage(image, null, null), param);
		} finally {
			writer.dispose();
		}
	}

	/**
	 * The format is taken from the target file's extension.
	 */
	public void scaleImage(File fileSource, File fileDestination, Dimension dim, int quality) throws Exception {
		// For a destination named thumb.jpg the format is jpg, which streamImage treats as JPEG.
		writeScaled(imageHelper.createImage(fileSource), fileDestination, dim, quality, FilenameUtils.getExtension(fileDestination.getName()));
	}

	public void scaleImage(File fileSource, File fileDestination, Dimension dim, int quality, ImageTypes eType) throws Exception {
		writeScaled(imageHelper.createImage(fileSource), fileDestination, dim, quality, eType.getMime());
	}

	public void scaleImage(InputStream source, OutputStream destination, Dimension dim, int quality, ImageTypes eType) throws Exception {
		// Drawing into ARGB keeps transparency for formats that can store it; streamImage still
		// flattens the image when the format is JPEG.
		streamImage(draw(imageHelper.createImage(source), dim, BufferedImage.TYPE_INT_ARGB), destination, eType.getMime(), quality);
	}

	private void writeScaled(BufferedImage image, File fileDestination, Dimension dim, int quality, String format) throws IOException {
		try (OutputStream os = new FileOutputStream(fileDestination)) {
			streamImage(draw(image, dim, BufferedImage.TYPE_INT_ARGB), os, format, quality);
		}
	}

	private BufferedImage draw(BufferedImage image, Dimension dim, int type) {
		// The image is stretched to exactly dim, so its aspect ratio is not kept.
		BufferedImage target = new BufferedImage(dim.width, dim.height, type);
		Graphics2D g = target.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			// The white background fills transparent pixels only for RGB targets; ARGB targets
			// keep them transparent.
			g.drawImage(image, 0, 0, dim.width, dim.height, type == BufferedImage.TYPE_INT_RGB ? Color.WHITE : null, null);
		} finally {
			g.dispose();
		}
		return target;
	}
}
