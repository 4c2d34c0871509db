package vellenix.repository.image;

import vellenix.model.image.CubeFile;
import vellenix.model.image.Image;
import vellenix.model.image.ImageType;
import vellenix.model.image.Thumbnail;
import vellenix.repository.util.MediaTypes;
import vellenix.utils.StreamHelper;
import vellenix.utils.images.ImageCropping;
import vellenix.utils.images.ImageScaling;
import vellenix.utils.images.ImageTypes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.rest.webmvc.RepositoryRestController;
import org.springframework.hateoas.ExposesResourceFor;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Controller used for creating images from cube files and augment them with useful functionality (thumbnails).
 * <br><br>
 * It provides several {@link RequestMapping} for downloading single full image files as well as thumbnails.
 */
@RepositoryRestController
@RequestMapping(value = "/images", produces=MediaTypes.APPLICATION_HAL_JSON)
@ExposesResourceFor(Image.class)
public class ImageController {
	
  /**
   * Local logger
   */
  Logger log = LoggerFactory.getLogger(ImageController.class.getName());
	
  /**
   * {@link ImageRepository} used to persist all changes done to {@link Image} instances
   */
  @Autowired
  private ImageRepository imageRepository;
  
  /**
   * {@link ThumbnailsController} used to create thumbnail images
   */
  @Autowired
  private ThumbnailsController thumbnailsController;
  
  /**
   * Instance of {@link ImageScaling} used for scaling image instances down / up.
   */
  @Autowired
  private ImageScaling imageScaling;
  
  /**
   * Instance of {@link ImageCropping} used for cropping image instances.
   */
  @Autowired
  private ImageCropping imageCropping;
  
  /**
   * Creates an new {@link Image} instance (class must be a subclass of {@link Image}) and parses the
   * bytes of the given {@link CubeFile}. Additionally, the {@link Image}-returnValue
   * will be updated with a valid thumbnail. 
   * 
   * @param cubeFile CubeFile which should be used for creating a new {@link Image} instance
   * @param clazz Subclass of {@link Image} which should be instantiated
   * @return Last state of new created {@link Image}
   * @throws Exception if either the instantiation of the given class or the parsing of the CubeFile fails. Additionally, if the creation 
   * of the {@link Thumbnail} fails.
   */
public <I extends Image> I createImageFromCubeFile(CubeFile cubeFile, Class<I> clazz) throws Exception{
	// Needs an accessible no-argument constructor; createImage passes Image.class itself, so Image
	// must be instantiable. Reflection failures surface as the declared Exception.
	I image = clazz.newInstance();
	
	updateImageFromCubeFile(cubeFile, image);
	
	return image;
}
/**
 * Uses a given {@link CubeFile} instance to update all fields on an given {@link Image} instance. Additionally, will be a thumbnail for the
 * {@link Image} instance created.
 * @param cubeFile CubeFile which should be used for creating a new {@link Image} instance
 * @param image Image-Instance which should be updated (all other fields of this Image that must not be changed should be set manually)
 * @throws Exception if the parsing of the CubeFile fails. Additionally, if the creation 
 * of the {@link Thumbnail} fails.
 */
public <I extends Image> void updateImageFromCubeFile(CubeFile cubeFile, I image) throws Exception{
	//get the raw bytes in a variable
	byte[] rawBytes = cubeFile.getContent();
	
	//create stream to parse metadata of image
	ImageInputStream inputStream = ImageIO.createImageInputStream(new ByteArrayInputStream(rawBytes));
	// ImageIO.read returns null when no installed reader accepts the bytes, so the getHeight call
	// below then throws and the whole update fails before the file or thumbnail is set.
	BufferedImage bufferedImage = ImageIO.read(inputStream);
			
	//decide image type
	if(cubeFile.getContentType().contains("jpg") || cubeFile.getContentType().contains("jpeg"))
		image.setImageType(ImageType.JPEG);
	else if(cubeFile.getContentType().contains("png"))
		image.setImageType(ImageType.PNG);
	else if(cubeFile.getContentType().contains("gif"))
		image.setImageType(ImageType.GIF);
	else 
		image.setImageType(ImageType.BINARY);
	
	//set image meta data
	image.setHeight(bufferedImage.getHeight());
	image.setWidth(bufferedImage.getWidth());
	image.setFile(cubeFile);
	// Runs last so the image handed over already carries its file, type, width and height.
	image.setThumbnail(this.thumbnailsController.createAndSaveThumbnailForImage(image));
}

/**
 * Forwards requests to the {@link ImageController#createImageFromCubeFile(CubeFile, Class)}
 * method and persists the result.
 * 
 * @param cubeFile The {@link CubeFile} instance which should be referenced
 * @return Either the newly created {@link Image} instance or a {@link HttpStatus#BAD_REQUEST} HTTP-Code
 */
@RequestMapping(value = "/createFromCubeFile",
		method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
@ResponseBody
public ResponseEntity<Image> createImage(@RequestParam("fileId") CubeFile cubeFile){
	try{
		// Any failure here, including thumbnail creation or an unreadable file, ends in the 400
		// below; nothing is saved in that case.
		Image image = this.createImageFromCubeFile(cubeFile, Image.class);
		
		//persist image
		image = this.imageRepository.saveAndFlush(image);
		
		return new ResponseEntity<Image>(image, HttpStatus.OK);
	}
	catch(Exception e){
		// Only the log keeps the cause; the client sees a bare 400 for both bad input and
		// server-side errors.
		log.error(e.toString(), e);
	}
	
	return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
}

/**
 * Downloads an entire {@link Image} file directly but also scales it if the height or width does not match. Additionally, allows to convert
 * the image between PNG and JPEG.
 * 
 * @param fileIdentifier The identification of the File the user is looking for
 * @param type Target format ("jpg" or "png"), any other value keeps the stored format
 * @param strWidth Requested width, -1 keeps the original width
 * @param strHeight Requested height, -1 keeps the original height
 * @param response 
 *            The respond for the client where the file will be injected
 */
@RequestMapping(value = "{imageIdentifier}/download", method = RequestMethod.GET)
public void downloadFile(
    @PathVariable("imageIdentifier") String fileIdentifier,
    @RequestParam(value="type", defaultValue="raw") String type,
    @RequestParam(value="width", defaultValue="-1") String strWidth,
    @RequestParam(value="height", defaultValue="-1") String strHeight,
    HttpServletResponse response) {

	//get image for identifier
	Image image = this.imageRepository.findOne(UUID.fromString(fileIdentifier));
	
	//check if not already NULL
	if(image == null){
		// A malformed identifier makes UUID.fromString above throw IllegalArgumentException, which
		// this method does not catch.
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		return;
	}
	
	//get height and width of output
	int width = 0;
	int height = 0;
	try{
		// Only -1 means keep the stored size; getScaledImage treats any other value that differs
		// from the stored size as a resize request.
		width = Integer.parseInt(strWidth);
		height = Integer.parseInt(strHeight);
	}
	catch(NumberFormatException nfe){
		log.error(nfe.toString());
		response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		return;
	}
	
	//get file
	CubeFile file = image.getFile();
	if (file == null) {
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		return;
	}
	
	ImageType imageType = image.getImageType();
	
	ImageTypes it;
	// Every stored type other than PNG (JPEG, GIF, BINARY) is re-encoded as JPEG if re-encoding is
	// needed.
	if(imageType == ImageType.PNG)
		it = ImageTypes.IMAGE_MIME_PNG;
	else
		it = ImageTypes.IMAGE_MIME_JPEG;
	
	// Only "jpg" and "png" (any case) switch format; "jpeg" or the default "raw" keep the stored
	// one.
	if(type.equalsIgnoreCase("jpg")){
		imageType = ImageType.JPEG;
		it = ImageTypes.IMAGE_MIME_JPEG;
	}
	else if(type.equalsIgnoreCase("png")){
		imageType = ImageType.PNG;
		it = ImageTypes.IMAGE_MIME_PNG;
	}
	
	//download
	byte[] outBytes = null;
	try{
		// With the defaults -1/-1 and an unchanged format, the stored bytes are returned as they
		// are.
		outBytes = getScaledImage(image, width, height, it);
	}
	catch(Exception e){
		log.error(e.toString());
		response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		return;
	}
	
	//set the correct transfer headers
	this.configHeaderForImage(response, imageType, file, outBytes.length);
	
	//write bytes
	try {
		StreamHelper.transfer(new ByteArrayInputStream(outBytes), response.getOutputStream());
		// Headers, including Content-Length, must be set before this point; once the body is
		// streamed the response is committed.
		response.flushBuffer();
	} catch (IOException ioe) {
		// If part of the body was already sent, this status can no longer reach the client.
		response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	}
}

/**
 * Downloads an image file which is first scaled to either fit a given width or height and then cropped into the width and height.
 * @param fileIdentifier The essential identification of the file
 * @param type Target format ("jpg" or "png"), any other value keeps the stored format
 * @param strTargetWidth Target width, values &lt;= 0 use the original width
 * @param strTargetHeight Target height, values &lt;= 0 use the original height
 * @param response The respond for the client where the file will be injected
 */
@RequestMapping(value = "{imageIdentifier}/downloadCropped", method = RequestMethod.GET)
public void downloadFileCropped(
    @PathVariable("imageIdentifier") String fileIdentifier,
    @RequestParam(value="type", defaultValue="raw") String type,
    @RequestParam(value="width", defaultValue="-1") String strTargetWidth,
    @RequestParam(value="height", defaultValue="-1") String strTargetHeight,
    HttpServletResponse response) {

	//get image for identifier
	Image image = this.imageRepository.findOne(UUID.fromString(fileIdentifier));
	
	//check if not already NULL
	if(image == null){
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		return;
	}
	
	//get height and width of output
	int width = 0;
	int height = 0;
	try{
		width = Integer.parseInt(strTargetWidth);
		height = Integer.parseInt(strTargetHeight);
	}
	catch(NumberFormatException nfe){
		log.error(nfe.toString());
		response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		return;
	}
	
	//get file
	CubeFile file = image.getFile();
	if (file == null) {
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		return;
	}
	
	//scale the image first
	/*
	 * The image is scaled (keeping its aspect ratio) so that one edge matches the target size and the other
	 * edge is of the same or a bigger size than its target. The overflowing parts can then be cropped away.
	 */
	if(width <= 0)
		width = image.getWidth();
	// From here on width and height are always positive target sizes, so the -1 default never
	// reaches the scaling below.
	if(height <= 0)
		height = image.getHeight();
	int scaleWidth = width;
	int scaleHeight = height;
	// Both edges fit inside the target: enlarge until both edges cover it, matching the edge whose
	// ratio is the tighter fit.
	if(image.getWidth() <= width && image.getHeight() <= height){
		// Image wider than the target ratio, so matching the height leaves the width overflowing.
		// Example: 100x50 into 200x200 gives 400x200, cropped to 200x200.
		if((double)image.getWidth() / (double)image.getHeight() > (double)width/(double)height){
			//first scale directly up the height, then the width (see comment above)
			scaleHeight = height;
			// Math.ceil keeps the overflowing edge from rounding below the target, which would
			// leave the crop short by a pixel.
			scaleWidth = (int) Math.ceil(((double)height / image.getHeight()) * image.getWidth());
		}
		else{
			//first scale directly up the width, then the height
			scaleWidth = width;
			scaleHeight = (int) Math.ceil(((double)width / image.getWidth()) * image.getHeight());
		}
	}
	else if(image.getWidth() >= width && image.getHeight() >= height){
		double dFactorWidth = (double)width / image.getWidth();
		double dFactorHeight = (double)height / image.getHeight();
		// The larger factor makes both edges cover the target. Example: 400x200 into 100x100 gives
		// factors 0.25 and 0.5, so it scales to 200x100 and is cropped to 100x100.
		double dFactor = (dFactorWidth > dFactorHeight) ? dFactorWidth : dFactorHeight;
		scaleHeight = (int) Math.ceil(image.getHeight()*dFactor);
		scaleWidth = (int) Math.ceil(image.getWidth()*dFactor);
	}
	else if(image.getWidth() <= width && image.getHeight() >= height){
		//match the target width, height follows the aspect ratio
		scaleWidth = width;
		// Example: 50x400 into 100x100 scales to 100x800 before cropping.
		scaleHeight = (int) Math.ceil(scaleWidth * ((double)image.getHeight() / (double)image.getWidth()));
	}
	else if(image.getWidth() >= width && image.getHeight() <= height){
		//match the target height, width follows the aspect ratio
		scaleHeight = height;
		// Example: 400x50 into 100x100 scales to 800x100 before cropping.
		scaleWidth = (int) Math.ceil(scaleHeight * ((double)image.getWidth() / (double)image.getHeight()));
	}
	
	ImageType imageType = image.getImageType();
	
	ImageTypes it;
	if(imageType == ImageType.PNG)
		it = ImageTypes.IMAGE_MIME_PNG;
	else
		it = ImageTypes.IMAGE_MIME_JPEG;
	
	if(type.equalsIgnoreCase("jpg")){
		imageType = ImageType.JPEG;
		it = ImageTypes.IMAGE_MIME_JPEG;
	}
	else if(type.equalsIgnoreCase("png")){
		imageType = ImageType.PNG;
		it = ImageTypes.IMAGE_MIME_PNG;
	}
	
	//download
	byte[] outBytes = null;
	// Scaling uses the upscaling variant because the crop below expects both edges to be at least
	// the target size.
	try{
		//scale image
		byte[] scaledImage = getScaledImage(image, scaleWidth, scaleHeight, it, true);
		
		//prepare cropping
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		if(width == -1)
			width = image.getWidth();
		if(height == -1)
			height = image.getHeight();
		
		//crop image
		imageCropping.cropImageCentered(new ByteArrayInputStream(scaledImage), outStream, width, height, it);
		//save
		outBytes = outStream.toByteArray();
	}
	catch(Exception e){
		log.error(e.toString());
		response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		return;
	}
	
	//set the correct transfer headers
	this.configHeaderForImage(response, imageType, file, outBytes.length);
	
	//write bytes
	try {
		StreamHelper.transfer(new ByteArrayInputStream(outBytes), response.getOutputStream());
		response.flushBuffer();
	} catch (IOException ioe) {
		response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	}
}

/**
 * Downloads the thumbnail of the given image.
 * 
 * @param fileIdentifier The identification of the File the user is looking for
 * @param response The respond for the client where the thumbnail will be injected
 */
@RequestMapping(value="{imageIdentifier}/downloadThumbnail", method=RequestMethod.GET)
public void downloadThumbnail(
		@PathVariable("imageIdentifier") String fileIdentifier,
		HttpServletResponse response){
	
	//get image for identifier
	Image image = this.imageRepository.findOne(UUID.fromString(fileIdentifier));
	
	//check if not already NULL
	if(image == null){
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		return;
	}
	
	//if image has no thumbnail, create one now
	if(image.getThumbnail() == null){
		// The thumbnail is created lazily, so this GET can write to the repository; a failure here
		// returns 500 without sending anything.
		try {
			//create thumbnail and save it
			Thumbnail thumbnail = this.thumbnailsController.createAndSaveThumbnailForImage(image);
			image.setThumbnail(thumbnail);
			image = this.imageRepository.saveAndFlush(image);
		} catch (Exception e) {
			log.error(e.toString(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
	}
	
	//get file
	CubeFile file = image.getThumbnail().getFile();
	if (file == null) {
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		return;
	}
	
	//download
	byte[] outBytes = file.getContent();
	
	//set headers
	this.configHeaderForImage(response, Thumbnail.IMAGE_TYPE, file, outBytes.length);
	
	//write bytes
	try {
		StreamHelper.transfer(new ByteArrayInputStream(outBytes), response.getOutputStream());
		response.flushBuffer();
	} catch (IOException ioe) {
		response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	}
}

/**
 * Sets the appropriate transfer and content type headers for the respond
 * @param response Response whose headers are set
 * @param imageType Type of the image that will be sent
 * @param file File whose id is used as file name
 * @param length Content length in bytes
 */
private void configHeaderForImage(HttpServletResponse response, ImageType imageType, CubeFile file, int length){
	// The length must be the byte count actually streamed afterwards, so callers pass the final
	// encoded array's length.
	response.setContentLength(length);
	//set headers according to file type
	switch (imageType) {
      case PNG:
		response.setHeader("Content-Type", MediaType.IMAGE_PNG.toString());
        // The file name comes from the CubeFile id, not the image id, and the extension follows
        // the output type.
        response.setHeader("Content-Disposition", "attachment; filename=" + file.getId() + ".png");
        break;
      case JPEG:
		response.setHeader("Content-Type", MediaType.IMAGE_JPEG.toString());
		response.setHeader("Content-Disposition", "attachment; filename=" + file.getId() + ".jpg");
        break;
      default:
		response.setHeader("Content-Type", MediaType.ALL.toString());
		response.setHeader("Content-Disposition", "attachment; filename=" + file.getId() + ".raw");
        break;
	}
}

/**
 * Returns the bytes of the image, scaled down if necessary.
 * @param image {@link Image} for which an output in the respective formats is requested
 * @param width Width of the scaled image
 * @param height Height of the scaled image
 * @param it Target format in which the image will be written
 */
private byte[] getScaledImage(Image image, int width, int height, ImageTypes it) throws Exception{
	// Passes false, so plain downloads use scaleToFit rather than scaleToFitUpscaled.
	return this.getScaledImage(image, width, height, it, false);
}

/**
 * Returns the bytes of the image, scaled if the given width or height differs from the image's size.
 * @param image {@link Image} for which an output in the respective formats is requested
 * @param width Width of the scaled image
 * @param height Height of the scaled image
 * @param it Target format in which the image will be written
 * @param bUpscale Indicates whether the scaling method should scale up images to match the given width and height
 */
private byte[] getScaledImage(Image image, int width, int height, ImageTypes it, boolean bUpscale) throws Exception{
	// Scaling is needed when a dimension other than -1 differs from the stored size, or when the
	// PNG-ness of the stored and target formats differs; a same-size format change is re-encoded
	// too.
	byte[] outBytes = null;
	
	//some validation; a PNG asked from a JPEG (or the other way round) is re-encoded too
	boolean bNeedToScale = (image.getHeight() != height && height != -1) || (image.getWidth() != width && width != -1)
			|| (image.getImageType() == ImageType.PNG) != (it == ImageTypes.IMAGE_MIME_PNG);
	
	//download image
	if(bNeedToScale){
		/*
		 * Scale image according to correct type and given height and width
		 */
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// -1 keeps that edge at the stored size while the other edge is resized.
		if(width == -1)
			width = image.getWidth();
		if(height == -1)
			height = image.getHeight();
		if(bUpscale)
			this.imageScaling.scaleToFitUpscaled(new ByteArrayInputStream(image.getFile().getContent()), outStream, image.getWidth(), 
				image.getHeight(), width, height, it);
		else
			this.imageScaling.scaleToFit(new ByteArrayInputStream(image.getFile().getContent()), outStream, image.getWidth(), 
					image.getHeight(), width, height, it);
		//save
		outBytes = outStream.toByteArray();
	}
	else
		//no scaling necessary, just download the file
		outBytes = image.getFile().getContent();
	
	return outBytes;
}
}
