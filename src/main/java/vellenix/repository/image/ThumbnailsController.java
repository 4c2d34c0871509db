/*
 * Builds scaled thumbnails for stored images and rebuilds them all on request.
 * createAndSaveThumbnailForImage scales an image's file bytes into the configured box, then saves
 * the result as a new file and a thumbnail pointing at it. The rebuild endpoint clears every
 * image's thumbnail reference, deletes all thumbnails, then calls that method once per image and
 * saves the new link.
 */
package vellenix.repository.image;

import vellenix.model.image.CubeFile;
import vellenix.model.image.Image;
import vellenix.model.image.Thumbnail;
import vellenix.utils.images.ImageScaling;
import vellenix.utils.images.ImageTypes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.hateoas.MediaTypes;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/thumbnails", produces = MediaTypes.HAL_JSON_VALUE)
public class ThumbnailsController {
	
	/**
	 * The initializer of 50 is replaced by the injected property value when Spring builds the
	 * controller, and the height field below works the same way.
	 */
	@Value("${heine.server.thumbnail.width}")
	int THUMBNAIL_WIDTH = 50;
	
	@Value("${heine.server.thumbnail.height}")
	int THUMBNAIL_HEIGHT = 50;
	
	Logger log = LoggerFactory.getLogger(ThumbnailsController.class.getName());
	
	@Autowired
	private CubeFileRepository cubeFileRepository;
	
	@Autowired
	private ImageRepository imageRepository;
	
	@Autowired
	private ThumbnailRepository thumbnailRepository;
		
	@Autowired
	private ImageScaling imageScaling;
	
		
	/**
	 * Create a new thumbnail from the given image; returns null for unsupported image types
	 */
	public Thumbnail createAndSaveThumbnailForImage(Image image) throws Exception {
		byte[] rawBytes = image.getFile().getContent();
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		String sContentType;
		ImageTypes imageType;

		// Only these three types get a thumbnail: the media type string is stored with the file,
		// and the ImageTypes value tells the scaler which format to write.
		switch (image.getImageType()) {
		case PNG:
			sContentType = MediaType.IMAGE_PNG_VALUE;
			imageType = ImageTypes.IMAGE_MIME_PNG;
			break;
		case JPEG:
			sContentType = MediaType.IMAGE_JPEG_VALUE;
			imageType = ImageTypes.IMAGE_MIME_JPEG;
			break;
		case GIF:
			sContentType = MediaType.IMAGE_GIF_VALUE;
			imageType = ImageTypes.IMAGE_MIME_GIF;
			break;
		// Any other type returns null and saves nothing, so rebuild leaves such an image without a
		// thumbnail.
		default:
			return null;
		}
		// Scales from the image's recorded width and height into a THUMBNAIL_WIDTH by
		// THUMBNAIL_HEIGHT box, writing the encoded bytes into outStream.
		imageScaling.scaleToFit(new ByteArrayInputStream(rawBytes), outStream, image.getWidth(), image.getHeight(), THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, imageType);
		
		CubeFile thumbnailFile = new CubeFile();
		thumbnailFile.setContent(outStream.toByteArray());
		thumbnailFile.setContentType(sContentType);
		// The file is saved and flushed first, so the thumbnail refers to the persisted file
		// returned by the repository.
		thumbnailFile = cubeFileRepository.saveAndFlush(thumbnailFile);
		
		Thumbnail thumbnail = new Thumbnail();
		thumbnail.setFile(thumbnailFile);
		thumbnail = thumbnailRepository.saveAndFlush(thumbnail);
		
		return thumbnail;		
	}	

	/**
	 * Remove all existing Thumnails and rebuild all the thumbnails for all the images 
	 */
	@RequestMapping(value = "/rebuild", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public @ResponseBody ResponseEntity<Image> rebuild() {
		// unlink all thumbnails fom images
		List<Image> images = imageRepository.findAll();
		Thumbnail thumbnail;
		
		// Each reference is cleared and flushed first, so when deleteAll runs, no saved image
		// still points at a thumbnail.
		for (Image image : images) {
			// set null reference to delete these thumbnails
			image.setThumbnail(null);
			image = imageRepository.saveAndFlush(image);				
		}
		
		// delete all thumbnails
		thumbnailRepository.deleteAll();	
		
		// creata thumbnail again
		for (Image image : images) {
			// A failure for one image is logged and the loop goes on, leaving that image with the
			// null reference set above.
			try {
				thumbnail = createAndSaveThumbnailForImage(image);
				image.setThumbnail(thumbnail);
				image = imageRepository.saveAndFlush(image);					
			} catch(Exception e) {
				log.error(e.toString(), e);
			}
			
		}
		
		// Status 200 with no body, whatever the per-image outcomes were.
		return new ResponseEntity<Image>(HttpStatus.OK);
	}

}
