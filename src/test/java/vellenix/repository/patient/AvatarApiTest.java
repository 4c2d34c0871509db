/*
 * Tests a patient's avatar through the patient endpoints: upload, replace, set from an existing
 * image, remove, and download scaled, cropped or as a thumbnail. hasAvatarLinks checks that the
 * avatar links in the patient JSON appear only while an avatar exists. Each step depends on the
 * avatar left by the one before, so the order of the calls matters.
 */
package vellenix.repository.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import vellenix.ApiTest;

import java.awt.image.BufferedImage;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class AvatarApiTest extends ApiTest {

	/**
	 * Id of an existing image that is 160 pixels wide, used as the avatar later.
	 */
	private static final String EYE1 = "00000000-0000-0000-0009-000000000001";

	/**
	 * Asserts that the avatar comes as image/png, so a JPEG upload is also served as PNG, and
	 * decodes it.
	 */
	private BufferedImage avatar(MockHttpSession session, String query) throws Exception {
		return picture(mvc.perform(get("/patients/" + WEBER + "/downloadAvatar" + query).session(session)).andExpect(status().isOk())
				.andExpect(content().contentType("image/png")).andReturn());
	}

	private boolean hasAvatarLinks(MockHttpSession session) throws Exception {
		String links = getJson(session, "/patients/" + WEBER).get("_links").toString();
		// The closing quote keeps "/downloadAvatar" from matching inside
		// "/downloadAvatarThumbnail", so both links must be present on their own.
		return links.contains("/downloadAvatar\"") && links.contains("/downloadAvatarThumbnail\"");
	}

	@Test
	public void avatarIsUploadedSetRemovedAndDownloadedCropped() throws Exception {
		MockHttpSession user = login(USER);
		mvc.perform(get("/patients/" + WEBER + "/downloadAvatar").session(user)).andExpect(status().isNotFound());
		assertEquals(false, hasAvatarLinks(user));

		// a PNG with transparency, also as the JPEG that the patient PDF embeds
		mvc.perform(fileUpload("/patients/" + WEBER + "/updateAvatar").file(new MockMultipartFile("file", "a.png", "image/png",
				picture("png", 60, 40, true))).session(user)).andExpect(status().isOk());
		assertTrue(hasAvatarLinks(user));
		// The 60×40 avatar is cropped to exactly 30×30.
		BufferedImage cropped = avatar(user, "?width=30&height=30");
		assertEquals(30, cropped.getWidth());
		assertEquals(30, cropped.getHeight());
		assertEquals(60, avatar(user, "").getWidth());
		// The thumbnail also keeps the 60-pixel width.
		assertEquals(60, picture(mvc.perform(get("/patients/" + WEBER + "/downloadAvatarThumbnail").session(user))
				.andExpect(status().isOk()).andReturn()).getWidth());
		// Generating the patient PDF must succeed while the avatar is a transparent PNG.
		mvc.perform(get("/patients/" + WEBER + "/download").session(user)).andExpect(status().isOk());

		// a second upload replaces the avatar's picture
		mvc.perform(fileUpload("/patients/" + WEBER + "/updateAvatar").file(new MockMultipartFile("file", "b.jpg", "image/jpeg",
				picture("jpg", 20, 20, false))).session(user)).andExpect(status().isOk());
		assertEquals(20, avatar(user, "").getWidth());

		// Setting an existing image as avatar switches the download to that image's 160-pixel
		// width.
		mvc.perform(post("/patients/" + WEBER + "/setAvatar").param("imageId", EYE1).session(user)).andExpect(status().isOk());
		assertEquals(160, avatar(user, "").getWidth());

		mvc.perform(post("/patients/" + WEBER + "/removeAvatar").session(user)).andExpect(status().isOk());
		// After removal the thumbnail gives 404 and the links are gone again.
		mvc.perform(get("/patients/" + WEBER + "/downloadAvatarThumbnail").session(user)).andExpect(status().isNotFound());
		assertEquals(false, hasAvatarLinks(user));
	}
}
