/*
 * Scales images to fit a target box while keeping their aspect ratio. The public overloads only
 * fill in defaults (quality 95, with upscaling only in the Upscaled ones) and forward to three
 * private scaleToFit methods. File variants decode the source through ImageHelper just to measure
 * it, then hand the file itself to ImageEncoder. Stream variants need the caller to supply the
 * source size, and the stream goes straight to ImageEncoder. calculateScaleDimensions picks the
 * output size, and ImageEncoder does the resampling and encoding.
 */
package vellenix.utils.images;

import java.awt.Dimension;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ImageScaling {

    @Autowired
	private ImageEncoder imageEncoder;
    @Autowired
	private ImageHelper imageHelper;

    /**
     * Passing true lets calculateScaleDimensions enlarge an image that is smaller than the box;
     * the plain scaleToFit overloads keep such images at their own size.
     */
    public void scaleToFitUpscaled(File fileSource, File fileDest, int nWidthTarget, int nHeightTarget) throws Exception {
    	this.scaleToFit(fileSource, fileDest, new Dimension(nWidthTarget, nHeightTarget), true, 95);
    }

    public void scaleToFitUpscaled(File fileSource, File fileDest, int nWidthTarget, int nHeightTarget, int nQuality) throws Exception {
    	this.scaleToFit(fileSource, fileDest, new Dimension(nWidthTarget, nHeightTarget), true, nQuality);
    }

	public void scaleToFitUpscaled(InputStream fileSource, OutputStream fileDest, int nWidthSource, int nHeightSource,  int nWidthTarget, int nHeightTarget, ImageTypes eType) throws Exception {
		this.scaleToFit(fileSource, fileDest, new Dimension(nWidthSource, nHeightSource), new Dimension(nWidthTarget, nHeightTarget), true, eType, 95);
	}

    public void scaleToFit(File fileSource, File fileDest, int nWidthTarget, int nHeightTarget) throws Exception {
    	this.scaleToFit(fileSource, fileDest, new Dimension(nWidthTarget, nHeightTarget), false, 95);
    }

    public void scaleToFit(File fileSource, File fileDest, int nWidthTarget, int nHeightTarget, int nQuality) throws Exception {
    	this.scaleToFit(fileSource, fileDest, new Dimension(nWidthTarget, nHeightTarget), false, nQuality);
    }
    
    public void scaleToFit(File fileSource, File fileDestination, int nWidthTarget, int nHeightTarget, ImageTypes eType) throws Exception {
    	this.scaleToFit(fileSource, fileDestination, new Dimension(nWidthTarget, nHeightTarget), false, eType, 95);
    }

    public void scaleToFit(File fileSource, File fileDestination, int nWidthTarget, int nHeightTarget, ImageTypes eType, int nQuality) throws Exception {
    	this.scaleToFit(fileSource, fileDestination, new Dimension(nWidthTarget, nHeightTarget), false, eType, nQuality);
    }

	public void scaleToFit(InputStream fileSource, OutputStream fileDest, int nWidthSource, int nHeightSource, int nWidthTarget, int nHeightTarget, ImageTypes eType) throws Exception {
		this.scaleToFit(fileSource, fileDest, new Dimension(nWidthSource, nHeightSource), new Dimension(nWidthTarget, nHeightTarget), false, eType, 95);
	}

	public void scaleToFit(InputStream fileSource, OutputStream fileDest, int nWidthSource, int nHeightSource, int nWidthTarget, int nHeightTarget, ImageTypes eType, int nQuality) throws Exception {
		this.scaleToFit(fileSource, fileDest, new Dimension(nWidthSource, nHeightSource), new Dimension(nWidthTarget, nHeightTarget), false, eType, nQuality);
	}

	/**
	 * Returns the largest size that keeps the aspect ratio and fits inside dimTarget. Results are
	 * rounded to the nearest pixel, and a zero source height or width makes a ratio divide by zero.
	 */
	private Dimension calculateScaleDimensions(Dimension dimImage, Dimension dimTarget, boolean isScale) {
		int nW = dimTarget.width;
		int nH = dimTarget.height;
		// The four branches cover every case, and their order decides ties: a side equal to the
		// target counts as fitting here first. With isScale set, an image that fits is enlarged
		// until one side touches the box. Example: 200x100 into 400x400 has ratio 2 > 1, so the
		// width becomes 400 and the height round(400/200*100)=200.
		if(dimImage.width <= dimTarget.width && dimImage.height <= dimTarget.height) {
			if (isScale) {
				if (((double) dimImage.width / (double) dimImage.height) > ((double) dimTarget.width / (double) dimTarget.height)) {
					nW = dimTarget.width;
					nH = (int) Math.round(((double) dimTarget.width / (double) dimImage.width) * dimImage.height);
				} else {
					nH = dimTarget.height;
					nW = (int) Math.round(((double) dimTarget.height / (double) dimImage.height) * dimImage.width);
				}
			} else {
				nW = dimImage.width;
				nH = dimImage.height;
			}
		} else if(dimImage.width >= dimTarget.width && dimImage.height >= dimTarget.height) {
			double dFactorWidth = (double) dimTarget.width / dimImage.width;
			double dFactorHeight = (double) dimTarget.height / dimImage.height;
			double dFactor = dFactorWidth < dFactorHeight ? dFactorWidth : dFactorHeight;
			nH = (int) Math.round(dimImage.height * dFactor);
			nW = (int) Math.round(dimImage.width * dFactor);
			
		} else if(dimImage.width <= dimTarget.width && dimImage.height >= dimTarget.height) {
			nH = dimTarget.height;
			double dScaleFactorWidth = (double) dimImage.width / (double) dimImage.height;
			
	    	nW = (int) Math.round(nH * dScaleFactorWidth);
	    	
		} else if(dimImage.width >= dimTarget.width && dimImage.height <= dimTarget.height) {
			nW = dimTarget.width;

	    	double dScaleFactorHeight = (double) dimImage.height / (double) dimImage.width;
	    	nH = (int) Math.round(nW * dScaleFactorHeight);
	    	
		}
		return new Dimension(nW, nH);
	}

	/**
	 * The whole file is decoded only to read its size; ImageEncoder later reads the file again
	 * from the path.
	 */
	private void scaleToFit(File fileSource, File fileDestination, Dimension dimTarget, boolean isScale, int nQuality) throws Exception {

		this.imageEncoder.scaleImage(fileSource, fileDestination, this.calculateScaleDimensions(this.imageHelper.getImageDimension(this.imageHelper
				.createImage(fileSource)), dimTarget, isScale), nQuality);

	}

	private void scaleToFit(File fileSource, File fileDestination, Dimension dimTarget, boolean isScale, ImageTypes eType, int nQuality) throws Exception {

		this.imageEncoder.scaleImage(fileSource, fileDestination, this.calculateScaleDimensions(this.imageHelper.getImageDimension(this.imageHelper
				.createImage(fileSource)), dimTarget, isScale), nQuality, eType);

	}

	/**
	 * dimSource is taken as given and is not compared with the actual stream content, so a wrong
	 * size gives a wrongly proportioned target.
	 */
	private void scaleToFit(InputStream fileSource, OutputStream fileDestination, Dimension dimSource, Dimension dimTarget, boolean isScale, ImageTypes eType, int nQuality) throws Exception {

		this.imageEncoder.scaleImage(fileSource, fileDestination, this.calculateScaleDimensions(dimSource, dimTarget, isScale), nQuality, eType);

	}
}
