/*
 * Adds two endpoints for image groups beside the generated repository REST resource. The download
 * endpoint writes the image bytes of a group and of its direct child groups into one temporary
 * folder per group. It adds a metadata text file with patient and per-image data, zips the
 * top-level entries and returns the archive bytes, then deletes the temporary files. The upload
 * endpoint stores an uploaded file as a CubeFile and wraps it in a PatientImage credited to the
 * logged-in employee. It then appends the image to the group and recomputes the group's latest
 * image date.
 */
package vellenix.repository.image;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import vellenix.model.employee.Employee;
import vellenix.model.image.CubeFile;
import vellenix.model.image.ImageGroup;
import vellenix.model.image.PatientImage;
import vellenix.model.image.PatientImageSeverity;
import vellenix.model.patient.Patient;
import vellenix.repository.employee.EmployeeRepository;
import vellenix.repository.util.MediaTypes;
import vellenix.utils.StreamHelper;
import vellenix.utils.TextHelper;
import vellenix.utils.zip.ZIPHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.hateoas.ExposesResourceFor;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(value = "/imagegroups", produces = MediaTypes.APPLICATION_HAL_JSON)
@ExposesResourceFor(ImageGroup.class)
public class ImageGroupController {
	/**
	 * Builds the archive from the temporary folder's entries in download.
	 */
	@Autowired
	private ZIPHelper zipHelper;

	@Autowired
	private CubeFileRepository cubeFileRepository;

	@Autowired
	private PatientImageRepository patientImageRepository;
	/**
	 * Turns a saved CubeFile into a PatientImage in addPatientImage.
	 */
	@Autowired
	private ImageController imageController;

	@Autowired
	private ImageGroupRepository imageGroupRepository;

	/**
	 * Maps the authenticated login name to the Employee stored as the image's doctor.
	 */
	@Autowired
	private EmployeeRepository employeeRepository;

	// thread-safe, as the controller serves concurrent requests
	private FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd");
	/**
	 * Used only for the zip file name, so two downloads of one group within the same second get
	 * the same name.
	 */
	private FastDateFormat dateTimeFormat = FastDateFormat.getInstance("yyyyMMddHHmmss");

	/**
	 * Writes each image's raw bytes into tmpDir and records, under subFolder plus file name, which
	 * PatientImage each file came from, so the metadata file can list them. Names are the creation
	 * day plus a per-day counter that starts again at 1 on every call, so numbering restarts in
	 * each group folder. Every image needs a file and a creation date.
	 */
	private void writePatientImagesToTemp(List<PatientImage> images, Map<String, PatientImage> mapExportedImages,
	                                      Path tmpDir, String subFolder) throws Exception {
		Map<String, Integer> mapCounter = new HashMap<String, Integer>();
		for (PatientImage patientImage : images) {
			CubeFile cubeFile = patientImage.getFile();
			String contentType = StringUtils.defaultString(cubeFile.getContentType());
			String date = dateFormat.format(patientImage.getCreatedAt());
			// Numbering follows list order: three images created on one day get suffixes _1, _2
			// and _3, and a fourth from another day starts at _1.
			Integer count = mapCounter.get(date);
			if (count == null) {
				count = 1;
			} else {
				count++;
			}
			mapCounter.put(date, count);
			String fileName = date + "_" + count;
			// The extension is picked by substring of the MIME type. image/jpeg or image/jpg give
			// .jpg, image/png gives .png and image/gif gives .gif. Anything else gives .bin,
			// including a null type that defaultString turned into an empty string.
			if (contentType.contains("jpg") || contentType.contains("jpeg")) {
				fileName += ".jpg";
			} else if (contentType.contains("png")) {
				fileName += ".png";
			} else if (contentType.contains("gif")) {
				fileName += ".gif";
			} else {
				fileName += ".bin";
			}

			// Day plus counter cannot repeat within one call, so no file in a folder overwrites
			// another.
			try (FileOutputStream fileOutputStream = new FileOutputStream(new File(tmpDir.toFile(), fileName))) {
				fileOutputStream.write(cubeFile.getContent());
			}

			// The key is the path inside the archive, e.g. groupId/yyyy-MM-dd_1.jpg, and it is
			// also the section header in metadata.txt.
			mapExportedImages.put(subFolder + fileName, patientImage);
		}
	}

	/**
	 * A group id that resolves to no entity arrives as null and yields 404.
	 */
	@RequestMapping(value = "/{imageGroup}/download", method = RequestMethod.GET)
	public ResponseEntity<byte[]> download(@PathVariable("imageGroup") ImageGroup imageGroup) {
		if (imageGroup == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}

		// Declared outside the try so the finally block can delete whatever was created before a
		// failure.
		Path zip = null;
		Path tmpDir = null;


		try {
			// The group id only prefixes the directory name; Files adds a unique suffix.
			tmpDir = Files.createTempDirectory(imageGroup.getId().toString() + "_");

			// ImagesMap
			Map<String, PatientImage> mapExportedImages = new HashMap<>();


			String subFolder = imageGroup.getId().toString();
			Path subDir = Files.createDirectory(tmpDir.resolve(subFolder));
			// The top-level group's images go into a folder named after its own id.
			writePatientImagesToTemp(imageGroup.getImages(), mapExportedImages, subDir, subFolder + "/");

			// Only direct children are visited, so images of deeper descendants are not exported.
			for (ImageGroup childGroup : imageGroup.getChildImageGroups()) {
				subFolder = childGroup.getId().toString();
				subDir = Files.createDirectory(tmpDir.resolve(subFolder));
				writePatientImagesToTemp(childGroup.getImages(), mapExportedImages, subDir, subFolder + "/");
			}

			// write medata file
			try (FileWriter writer = new FileWriter(new File(tmpDir.toFile(), "metadata.txt"))) {
				// write patient data
				Patient patient = imageGroup.getPatient();
				writer.write("[Patient Data]\n");
				writer.write("Surname: " + patient.getSurname() + "\n");
				writer.write("Givenname: " + patient.getGivenname() + "\n");
				writer.write("Birthday: " + dateFormat.format(patient.getBirthday()) + "\n");

				writer.write("\n[Pictures Metadata]\n");
				writer.write("Description: " + TextHelper.checkNullEmptyString(imageGroup.getDescription()) + "\n");
				writer.write("x: " + imageGroup.getX() + "\n");
				writer.write("y: " + imageGroup.getY() + "\n");

				// write images data
				for (String filename : mapExportedImages.keySet()) {
					// Sections follow HashMap iteration order, not the order the files were
					// written, so entries from different folders can interleave.
					PatientImage patientImage = mapExportedImages.get(filename);
					writer.write("\n[" + filename + "]\n");
					writer.write("Created: " + dateFormat.format(patientImage.getCreatedAt()) + "\n");
					writer.write("Description: " + TextHelper.checkNullEmptyString(patientImage.getDescription()) + "\n");
					// A missing severity is written as an empty value instead of failing.
					String severityName = patientImage.getSeverity() == null ? "" : patientImage.getSeverity().getName();
					writer.write("Severity: " + severityName + "\n");
				}
			}

			// zip files into on file
			zip = Files.createTempFile(null, null);
			// The entries passed here are the group folders plus metadata.txt.
			zipHelper.createZip(zip.toFile(), tmpDir.toFile().listFiles());
			String zipFileName = imageGroup.getId().toString() + "_" + dateTimeFormat.format(new Date()) + ".zip";

			// read file to byte array
			byte[] bytes = StreamHelper.transferToByteArray(new FileInputStream(zip.toFile()));

			// set http headers
			HttpHeaders headers = new HttpHeaders();
			// Sent as an attachment so clients save the archive under the generated name.
			headers.setContentType(MediaType.parseMediaType("application/zip"));
			headers.set("Content-Disposition", "attachment; filename=" + zipFileName);
			headers.setContentLength(bytes.length);

			return new ResponseEntity<byte[]>(bytes, headers, HttpStatus.OK);
		} catch (Exception ex) {
			// Any failure in creating, writing or zipping gives 500 with no body; the cause is
			// only printed.
			ex.printStackTrace();
			return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
		} finally {
			// cleanup
			try {
				// Cleanup runs on success and on failure alike. The response bytes are already in
				// memory, so deleting the zip does not affect them.
				if (zip != null) {
					zip.toFile().delete();
				}
				if (tmpDir != null) {
					FileUtils.deleteDirectory(tmpDir.toFile());
				}
			} catch (Exception cleanEx) {
				// Cleanup errors are printed and never replace the response already chosen.
				cleanEx.printStackTrace();
			}
		}
	}

	/**
	 * The steps run in order: resolve the uploader, persist the file, persist the image built from
	 * it, then attach the image to the group. Each step needs the saved entity of the one before.
	 * createdDate defaults to now and may be backdated, and severity is optional.
	 */
	@RequestMapping(value = "/{imageGroup}/addPatientImage", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<JsonNode> addPatientImage(
			@PathVariable("imageGroup") ImageGroup imageGroup,
			@RequestParam(value = "file", required = true) MultipartFile file,
			@RequestParam(value = "imageDescription", defaultValue = "") String imageDescription,
			@RequestParam(value = "severity", required = false) PatientImageSeverity severity,
			@RequestParam(value = "createdDate", required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date createdDate) throws Exception {
		if (imageGroup == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}

		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		Object principal = auth.getPrincipal();

		Employee employee = null;
		// Only a Spring Security User principal is looked up by login. Any other principal type,
		// or a login with no Employee, gives 400 before anything is stored.
		if (principal instanceof User) {
			employee = employeeRepository.findByLogin(((User) principal).getUsername());
		}

		if (employee == null) {
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}

		CubeFile cubeFile = null;
		try {
			cubeFile = new CubeFile();
			cubeFile.setContent(file.getBytes());
			cubeFile.setContentType(file.getContentType());
			// The image must reference the managed CubeFile that saveAndFlush returns.
			cubeFile = cubeFileRepository.saveAndFlush(cubeFile);
		} catch (Exception ex) {
			LoggerFactory.getLogger(getClass().getName()).error(ex.toString(), ex);
			return new ResponseEntity<JsonNode>(HttpStatus.BAD_REQUEST);
		}

		PatientImage patientImage = null;
		try {
			if (createdDate == null) {
				createdDate = new Date();
			}

			patientImage = imageController.createImageFromCubeFile(cubeFile, PatientImage.class);
			patientImage.setDescription(imageDescription);
			patientImage.setCreatedAt(createdDate);
			patientImage.setDoctor(employee);
			patientImage.setSeverity(severity);
			patientImage = patientImageRepository.saveAndFlush(patientImage);
		} catch (Exception ex) {
			LoggerFactory.getLogger(getClass().getName()).error(ex.toString(), ex);
			return new ResponseEntity<JsonNode>(HttpStatus.BAD_REQUEST);
		}

		// A group loaded without an images list gets a new one so the add below works.
		List<PatientImage> images = imageGroup.getImages();
		if (images == null) {
			images = new ArrayList<PatientImage>();
			imageGroup.setImages(images);
		}

		images.add(patientImage);

		// lastImageModification becomes the latest createdAt among all images, not the upload
		// time. Existing images from day 3 and day 5 plus a new one backdated to day 1 leave it at
		// day 5, while a new one dated day 7 moves it to day 7.
		Date lastDate = null;
		for (PatientImage image : images) {
			if (lastDate == null || lastDate.before(image.getCreatedAt())) {
				lastDate = image.getCreatedAt();
			}
		}

		imageGroup.setLastImageModification(lastDate);

		// Saving the group stores both the new membership and the recomputed date.
		imageGroupRepository.saveAndFlush(imageGroup);

		// The body is the fixed JSON object {"STATUS":"OK"}.
		return new ResponseEntity<>(new ObjectMapper().readTree("{\"STATUS\":\"OK\"}"), HttpStatus.OK);
	}
}
