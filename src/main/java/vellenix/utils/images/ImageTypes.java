/*
 * Image formats, each carrying the short format name that ImageCropping passes to ImageEncoder as
 * its mime argument.
 */
package vellenix.utils.images;

public enum ImageTypes {

    IMAGE_MIME_JPEG("jpeg"),
    IMAGE_MIME_PNG("png"),
    IMAGE_MIME_GIF("gif"),
    IMAGE_MIME_BPM("bmp"),
    IMAGE_MIME_WBPM("wbmp"),
    IMAGE_MIME_TIF("tif");

	private String sMime;

	private ImageTypes(String sMimeType) {
		this.sMime = sMimeType;
	}

	public String getMime() {
		return this.sMime;
	}
}
