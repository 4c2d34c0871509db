/*
 * Tests the file and image endpoints. Raw bytes are uploaded to /cubefiles, and an image or
 * patient image is made from the returned file id. The images are then downloaded as stored,
 * converted, scaled, cropped or as a thumbnail. The tests also cover deleting images, patient
 * image attributes and rebuilding every thumbnail. The repository is read directly to check
 * thumbnails that the JSON does not show.
 */
package vellenix.repository.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import vellenix.ApiTest;
import vellenix.model.image.Image;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.web.util.NestedServletException;

public class ImageApiTest extends ApiTest {

	@Autowired
	private ImageRepository imageRepository;

	/**
	 * Sends the bytes as the multipart part "file" and returns the response body, which callers
	 * pass on as fileId.
	 */
	private String upload(MockHttpSession session, byte[] bytes, String contentType) throws Exception {
		return mvc.perform(fileUpload("/cubefiles/upload").file(new MockMultipartFile("file", "upload", contentType, bytes)).session(session))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
	}

	/**
	 * Asserts status 200 and the exact content type before returning the result for decoding or
	 * byte comparison.
	 */
	private MvcResult download(MockHttpSession session, String path, String contentType) throws Exception {
		return mvc.perform(get(path).session(session)).andExpect(status().isOk()).andExpect(content().contentType(contentType)).andReturn();
	}

	/**
	 * Compares "WxH" strings, so one failure message shows both dimensions at once.
	 */
	private static void assertSize(int width, int height, BufferedImage image) {
		assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
	}

	/**
	 * The unwrapped thumbnail repeats "id" in a created image: the image's own comes first.
	 */
	private static String imageId(MvcResult created) throws Exception {
		// The pattern needs the spaced "id" : "…" form of the response. The first find() takes the
		// image's own id, as the Javadoc says; if nothing matches, group(1) throws
		// IllegalStateException.
		Matcher id = Pattern.compile("\"id\" : \"([-0-9a-f]+)\"").matcher(created.getResponse().getContentAsString());
		id.find();
		return id.group(1);
	}

	@Test
	public void deletingAnImageDropsTheAvatarShowingIt() throws Exception {
		MockHttpSession user = login(USER);
		// Uploads a 9×9 PNG, turns that file into an image and keeps the image's id.
		String id = imageId(mvc.perform(post("/images/createFromCubeFile").param("fileId", upload(user, picture("png", 9, 9, false),
				"image/png")).session(user)).andExpect(status().isOk()).andReturn());
		mvc.perform(post("/patients/" + SCHMIDT + "/setAvatar").param("imageId", id).session(user)).andExpect(status().isOk());
		mvc.perform(get("/patients/" + SCHMIDT + "/downloadAvatar").session(user)).andExpect(status().isOk());

		// Deleting the image answers 204. The patient stays readable, but its avatar is gone and
		// now gives 404.
		mvc.perform(delete("/images/" + id).session(user)).andExpect(status().isNoContent());
		mvc.perform(get("/patients/" + SCHMIDT).session(user)).andExpect(status().isOk());
		mvc.perform(get("/patients/" + SCHMIDT + "/downloadAvatar").session(user)).andExpect(status().isNotFound());
	}

	@Test
	public void uploadedFilesDownloadWithTheirType() throws Exception {
		MockHttpSession user = login(USER);
		byte[] png = picture("png", 20, 10, true);
		String id = upload(user, png, "image/png");
		// Without conversion parameters the download is byte-for-byte the uploaded file.
		assertArrayEquals(png, download(user, "/cubefiles/" + id + "/download", "image/png").getResponse().getContentAsByteArray());

		// a file the database cannot store (its type is longer than the column) is an error, not an empty answer
		try {
			// The content type is 250 "x" plus the prefix, longer than the column. MockMvc
			// rethrows the unhandled exception wrapped in NestedServletException, and fail() runs
			// if the upload returns normally.
			upload(user, png, "image/png; name=" + StringUtils.repeat("x", 250));
			fail();
		} catch (NestedServletException e) {
			assertTrue(e.getCause() instanceof DataIntegrityViolationException);
		}
	}

	@Test
	public void imagesFromCubeFilesConvertScaleAndCrop() throws Exception {
		MockHttpSession user = login(USER);
		// A 160×120 JPEG. The sizes below are derived from its 4:3 ratio.
		byte[] jpeg = picture("jpg", 160, 120, false);
		MvcResult created = mvc.perform(post("/images/createFromCubeFile").param("fileId", upload(user, jpeg, "image/jpeg")).session(user))
				.andExpect(status().isOk()).andReturn();
		JsonNode image = body(created);
		assertEquals("JPEG", image.get("imageType").asText());
		assertEquals(160, image.get("width").asInt());
		assertEquals(120, image.get("height").asInt());
		String path = "/images/" + imageId(created);
		// The thumbnail already exists once the image is created, before any thumbnail download.
		assertNotNull(imageRepository.findOne(UUID.fromString(imageId(created))).getThumbnail());

		assertArrayEquals(jpeg, download(user, path + "/download", "image/jpeg").getResponse().getContentAsByteArray());
		assertSize(160, 120, picture(download(user, path + "/download?type=png", "image/png")));
		// Width alone keeps the ratio: 80/160 = 0.5, so the height is 120 × 0.5 = 60.
		assertSize(80, 60, picture(download(user, path + "/download?type=png&width=80", "image/png")));
		// Both bounds fit the image inside the box: min(40/160, 40/120) = 0.25 gives 40×30, and
		// the type stays JPEG.
		assertSize(40, 30, picture(download(user, path + "/download?width=40&height=40", "image/jpeg")));
		// downloadCropped returns exactly the requested size, even 200×50, which is wider than the
		// original.
		assertSize(50, 50, picture(download(user, path + "/downloadCropped?width=50&height=50", "image/jpeg")));
		assertSize(200, 50, picture(download(user, path + "/downloadCropped?type=png&width=200&height=50", "image/png")));
		// The thumbnail comes out at 100×75 (160 × 0.625 = 100, 120 × 0.625 = 75), keeping 4:3.
		assertSize(100, 75, picture(download(user, path + "/downloadThumbnail", "image/jpeg")));

		// A non-numeric width is a bad request, not a server error; an unknown image id is 404.
		mvc.perform(get(path + "/download?width=abc").session(user)).andExpect(status().isBadRequest());
		mvc.perform(get("/images/" + UUID.randomUUID() + "/download").session(user)).andExpect(status().isNotFound());
	}

	@Test
	public void patientImagesKeepTheirDoctorAndAttributes() throws Exception {
		MockHttpSession user = login(USER);
		// A 30×60 PNG stored as a patient image, together with a doctor and a description given as
		// request parameters.
		JsonNode image = body(mvc.perform(post("/patientImages/createFromCubeFile").session(user)
				.param("fileId", upload(user, picture("png", 30, 60, false), "image/png")).param("doctorId", DOCTOR_ID)
				.param("description", "Vorderabschnitt")).andExpect(status().isOk()).andReturn());
		String path = "/patientImages/" + image.get("id").asText();
		assertEquals("Vorderabschnitt", image.get("description").asText());

		mvc.perform(post(path + "/addAttribute").param("attribute", "Auge").param("value", "links").session(user)).andExpect(status().isOk());
		JsonNode attributes = getJson(user, path + "/imageAttributes").at("/_embedded/patientImageAttribute");
		assertEquals(1, attributes.size());
		assertEquals("Auge", attributes.at("/0/name").asText());
		assertEquals("links", attributes.at("/0/value").asText());
		assertEquals("doctor", getJson(user, path + "/doctor").get("login").asText());

		// width=15 halves the image, so the height becomes 60 / 2 = 30.
		assertSize(15, 30, picture(download(user, path + "/download?width=15", "image/png")));
		// The 30×60 image stays 30×60 as a thumbnail, unlike the 160×120 one above. The thumbnail
		// is served as JPEG even for a PNG source.
		assertSize(30, 60, picture(download(user, path + "/downloadThumbnail", "image/jpeg")));
	}

	@Test
	public void rebuildGivesEveryImageAFreshThumbnail() throws Exception {
		MockHttpSession user = login(USER);
		mvc.perform(post("/images/createFromCubeFile").param("fileId", upload(user, picture("jpg", 10, 10, false), "image/jpeg"))
				.session(user)).andExpect(status().isOk());
		// Records each image's thumbnail id, or null when it has none, so the rebuild can be
		// compared image by image.
		Map<UUID, UUID> before = new HashMap<>();
		for (Image image : imageRepository.findAll()) {
			before.put(image.getId(), image.getThumbnail() == null ? null : image.getThumbnail().getId());
		}

		mvc.perform(get("/thumbnails/rebuild").session(user)).andExpect(status().isOk());

		for (Image image : imageRepository.findAll()) {
			assertNotNull(image.getThumbnail());
			// Every image must now have a thumbnail whose id differs from its old one, so an image
			// that had none also passes.
			assertNotEquals(before.get(image.getId()), image.getThumbnail().getId());
		}
		// At least four images were compared, not only the one uploaded here.
		assertTrue(before.size() >= 4);
	}
}
