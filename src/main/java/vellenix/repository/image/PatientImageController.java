/*
 * Adds endpoints for patient images beside the generated repository resource. They create an image
 * from an already stored CubeFile, attach a name/value attribute to an image, and download an
 * image or its thumbnail. Creation and downloads delegate the shared image handling to
 * ImageController. This class fills in patient-specific fields and persists the results.
 */
package vellenix.repository.image;

import vellenix.model.employee.Employee;
import vellenix.model.image.CubeFile;
import vellenix.model.image.PatientImage;
import vellenix.model.image.PatientImageAttribute;
import vellenix.repository.employee.EmployeeRepository;
import vellenix.repository.util.MediaTypes;

import java.util.Date;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.hateoas.ExposesResourceFor;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/patientImages", produces = MediaTypes.APPLICATION_HAL_JSON)
@ExposesResourceFor(PatientImage.class)
public class PatientImageController {
	Logger log = LoggerFactory.getLogger(PatientImageController.class.getName());

	@Autowired
	private ImageController imageController;

	@Autowired
	private EmployeeRepository employeeRepository;

	@Autowired
	private PatientImageRepository patientImageRepository;

	@Autowired
	private PatientImageAttributeRepository patientImageAttributeRepository;


	/**
	 * Spring's conversion resolves fileId to a CubeFile. doctorId is parsed with UUID.fromString
	 * before the try, so a malformed id throws out of this method instead of returning 400. An id
	 * with no Employee makes findOne return null, and that null is stored as the doctor.
	 */
	@RequestMapping(value = "/createFromCubeFile", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	public ResponseEntity<PatientImage> createImage(
			@RequestParam("fileId") CubeFile cubeFile,
			@RequestParam(value = "description", defaultValue = "") String description,
			@RequestParam("doctorId") String doctorIdentifier) {
		Employee employee = employeeRepository.findOne(UUID.fromString(doctorIdentifier));

		try {
			PatientImage patientImage = imageController.createImageFromCubeFile(cubeFile, PatientImage.class);
			patientImage.setDescription(description);
			// The creation time is always the request time here, unlike the group upload, which
			// accepts a date.
			patientImage.setCreatedAt(new Date());
			patientImage.setDoctor(employee);

			patientImage = patientImageRepository.saveAndFlush(patientImage);

			return new ResponseEntity<>(patientImage, HttpStatus.OK);
		} catch (Exception ex) {
			// Any failure while building or saving the image is logged and answered with 400.
			log.error(ex.toString(), ex);
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * Saves the attribute first so the image's collection refers to a persisted row, then saves
	 * the image so the new link is stored. An empty value is allowed, and a malformed image id
	 * throws from UUID.fromString.
	 */
	@RequestMapping(value = "{imageIdentifier}/addAttribute", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<PatientImage> addAttribute(
			@PathVariable("imageIdentifier") String imageIdentifier,
			@RequestParam("attribute") String attribute,
			@RequestParam(value = "value", defaultValue = "") String value) {
		PatientImage image = patientImageRepository.findOne(UUID.fromString(imageIdentifier));
		if (image == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}

		PatientImageAttribute imageAttribute = new PatientImageAttribute();
		imageAttribute.setName(attribute);
		imageAttribute.setValue(value);
		image.getImageAttributes().add(patientImageAttributeRepository.saveAndFlush(imageAttribute));
		image = patientImageRepository.saveAndFlush(image);

		return new ResponseEntity<>(image, HttpStatus.OK);
	}

	/**
	 * type defaults to raw. width and height are passed on as unparsed strings, with -1 when
	 * absent, and ImageController is left to write the file to the response.
	 */
	@RequestMapping(value = "{imageIdentifier}/download", method = RequestMethod.GET)
	public void downloadFile(@PathVariable("imageIdentifier") String fileIdentifier,
	                         @RequestParam(value = "type", defaultValue = "raw") String type,
	                         @RequestParam(value = "width", defaultValue = "-1") String width,
	                         @RequestParam(value = "height", defaultValue = "-1") String height,
	                         HttpServletResponse response) {
		imageController.downloadFile(fileIdentifier, type, width, height, response);
	}

	@RequestMapping(value = "{imageIdentifier}/downloadThumbnail", method = RequestMethod.GET)
	public void downloadThumbnail(@PathVariable("imageIdentifier") String fileIdentifier, HttpServletResponse response) {
		// The thumbnail lookup and response writing are likewise left to ImageController.
		imageController.downloadThumbnail(fileIdentifier, response);
	}
}
