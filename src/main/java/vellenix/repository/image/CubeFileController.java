/*
 * Moves raw file bytes in and out of stored CubeFile entities. An upload stores the bytes and the
 * declared content type, then returns the new id as plain text. A download looks the entity up by
 * that id and returns its bytes. For JPEG and PNG content it also sets a matching media type and
 * an attachment filename built from the id.
 */
package vellenix.repository.image;

import vellenix.model.image.CubeFile;
import vellenix.repository.util.MediaTypes;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.hateoas.ExposesResourceFor;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Controller for file requests. Since there is a generic CubeFile repository, for uploading and downloading this must be done
 * via this controller.
 * <p>
 * TODO for all file handling requests: check whether user is logged in and has the right to download/upload!
 */
@Controller
@RequestMapping(value = "/cubefiles", produces = MediaTypes.APPLICATION_HAL_JSON)
@ExposesResourceFor(CubeFile.class)
public class CubeFileController {

	/**
	 * Both endpoints read and write entities only through this repository.
	 */
	@Autowired
	CubeFileRepository fileRepository;

	@RequestMapping(value = "/upload", method = RequestMethod.POST, produces = MediaType.TEXT_PLAIN_VALUE)
	@ResponseBody
	public String uploadFile(@RequestParam("file") MultipartFile file) throws IOException {
		// An empty upload is not stored and falls through to the null return.
		if (!file.isEmpty()) {
			try {
				CubeFile cubefile = new CubeFile();
				cubefile.setContent(file.getBytes());
				cubefile.setContentType(file.getContentType());
				// saveAndFlush writes at once, so the generated id can be read from the result.
				CubeFile result = fileRepository.saveAndFlush(cubefile);
				return result.getId().toString();
			} catch (Exception e) {
				// The failure is logged and then rethrown, so the caller still receives the error.
				LoggerFactory.getLogger(this.getClass().getName()).error("Uploaded file could not be stored", e);
				throw e;
			}
		}
		// With no content there is no id to return, so the response body carries no identifier.
		return null;
	}

	@RequestMapping(value = "{fileIdentifier}/download", method = RequestMethod.GET)
	public ResponseEntity<byte[]> downloadFile(@PathVariable("fileIdentifier") UUID fileIdentifier,
											   HttpServletResponse resp) {
		// The id in the path is bound directly to a UUID, so an identifier that does not parse
		// never reaches this lookup.
		CubeFile file = this.fileRepository.findOne(fileIdentifier);
		if (file == null)
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		else {
			byte[] bytes = file.getContent();
			HttpHeaders headers = new HttpHeaders();
			// A null content type becomes "", so the substring checks below run without a null
			// test.
			String contentType = StringUtils.defaultString(file.getContentType());
			// Matching is by substring, so "image/jpeg" selects JPEG and the filename "<id>.jpg",
			// while a type such as "image/gif" gets neither a content type nor a disposition
			// header.
			if (contentType.contains("jpg") || contentType.contains("jpeg")) {
				headers.setContentType(MediaType.IMAGE_JPEG);
				headers.set("Content-Disposition", "attachment; filename=" + file.getId() + ".jpg");
			} else if (contentType.contains("png")) {
				headers.setContentType(MediaType.IMAGE_PNG);
				headers.set("Content-Disposition", "attachment; filename=" + file.getId() + ".png");
			}
			// The length comes from the stored byte array, so the header equals the exact size of
			// the body.
			headers.setContentLength(bytes.length);
			return new ResponseEntity<>(bytes, headers, HttpStatus.OK);
		}
	}
}
