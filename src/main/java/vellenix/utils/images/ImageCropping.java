/*
 * Decodes an image from a stream through ImageHelper, cuts out a rectangle and re-encodes it
 * through ImageEncoder at quality 100, in the format named by the ImageTypes value. The centered
 * variant derives the rectangle from the requested size, while the other takes it as given.
 */
package vellenix.utils.images;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ImageCropping {
    
    @Autowired
    private ImageHelper imageHelper;
	@Autowired
	private ImageEncoder imageEncoder;

	public void cropImageCentered(InputStream fileSource, OutputStream fileDestination, int nWidth, int nHeight, ImageTypes eType) throws Exception {

		BufferedImage bufferedImageInput = this.imageHelper.createImage(fileSource);

		// Each axis is handled separately: if the image is larger, the offset is half the excess,
		// otherwise the whole axis is kept from 0. Example: a 1000x500 image with a request of
		// 800x800 gives x=100 and width 800, then y=0 and height 500, so the output is 800x500.
		int x = 0, y = 0, nCropWidth = 0, nCropHeight = 0;
		if (bufferedImageInput.getWidth() > nWidth) {
			x = (bufferedImageInput.getWidth() - nWidth) / 2;
			nCropWidth = nWidth;
		} else {
			x = 0;
			nCropWidth = bufferedImageInput.getWidth();
		}
		if (bufferedImageInput.getHeight() > nHeight) {
			y = (bufferedImageInput.getHeight() - nHeight) / 2;
			nCropHeight = nHeight;
		} else {
			y = 0;
			nCropHeight = bufferedImageInput.getHeight();
		}

		this.imageEncoder.streamImage(doCropImage(bufferedImageInput, x, y,
				nCropWidth, nCropHeight), fileDestination, eType.getMime(), 100);
	}
	
	
	/**
	 * Coordinates are not checked here; getSubimage throws a RasterFormatException when the
	 * rectangle falls outside the image.
	 */
	public void cropImage(InputStream fileSource, OutputStream fileDestination, int x, int y, int nWidth, int nHeight,
			ImageTypes eType) throws Exception {
		BufferedImage bufferedImageInput = this.imageHelper.createImage(fileSource);
		this.imageEncoder.streamImage(doCropImage(bufferedImageInput, x, y, nWidth, nHeight), fileDestination,
				eType.getMime(), 100);
	}
	
	private BufferedImage doCropImage(BufferedImage bufferedImageInput, int x, int y, int nWidth, int nHeight) throws Exception {
		// The subimage shares its pixel data with the input image rather than copying it.
		return bufferedImageInput.getSubimage(x, y, nWidth, nHeight);
	}
}
