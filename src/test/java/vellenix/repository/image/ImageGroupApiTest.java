/*
 * Tests image groups of a patient. Images are added through the patient and grouped by their x/y
 * position, with first and last dates and severity kept on the group. A group and its child groups
 * are downloaded as a zip that carries a metadata file, and deleting a child group is checked.
 * addImage builds the multipart request that each test then fills with its own parameters.
 */
package vellenix.repository.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import vellenix.ApiTest;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

public class ImageGroupApiTest extends ApiTest {

	/**
	 * Id of a severity whose label the first test expects to be "schwer".
	 */
	private static final String SEVERE = "00000000-0000-0000-0002-000000000003";

	/**
	 * Attaches an 8×8 PNG as part "file" and the session, and returns the builder so callers can
	 * add their parameters.
	 */
	private MockMultipartHttpServletRequestBuilder addImage(String path, MockHttpSession session) throws Exception {
		MockMultipartHttpServletRequestBuilder request = fileUpload(path);
		request.file(new MockMultipartFile("file", "i.png", "image/png", picture("png", 8, 8, false))).session(session);
		return request;
	}

	@Test
	public void addingThroughThePatientReusesItsGroupAtXAndY() throws Exception {
		MockHttpSession doctor = login(DOCTOR);
		// The first two images share x=0.1, y=0.2 and land in one group. The third image's
		// different x makes a second group, so the count below is "2".
		mvc.perform(addImage("/patients/" + WEBER + "/addPatientImage", doctor).param("x", "0.1").param("y", "0.2")
				.param("groupDescription", "Links").param("createdDate", "2016-01-05")).andExpect(status().isOk());
		mvc.perform(addImage("/patients/" + WEBER + "/addPatientImage", doctor).param("x", "0.1").param("y", "0.2")
				.param("severity", SEVERE).param("createdDate", "2016-03-07")).andExpect(status().isOk());
		mvc.perform(addImage("/patients/" + WEBER + "/addPatientImage", doctor).param("x", "0.9").param("y", "0.2"))
				.andExpect(status().isOk());

		String patient = "patient=/patients/" + WEBER;
		// countByPatient returns the bare number as the response body, so it is compared as a
		// string.
		assertEquals("2", mvc.perform(get("/imagegroups/search/countByPatient?" + patient).session(doctor)).andReturn().getResponse()
				.getContentAsString());
		JsonNode group = getJson(doctor, "/imagegroups/search/findByPatientAndXAndY?x=0.1&y=0.2&projection=full&" + patient)
				.at("/_embedded/imagegroups/0");
		// The description comes from the first request and the severity from the second, so the
		// second request adds to the same group. The first and last image dates are the earliest
		// and latest createdDate.
		assertEquals("Links", group.get("description").asText());
		assertEquals("2016-01-05", group.get("firstImageDate").asText());
		assertEquals("2016-03-07", group.get("lastImageDate").asText());
		assertEquals("schwer", group.at("/severity/severity").asText());
		assertEquals(2, getJson(doctor, group.at("/_links/patientImage/href").asText()).at("/_embedded/patientImages").size());
	}

	@Test
	public void downloadZipsTheGroupAndItsChildGroupsWithMetadata() throws Exception {
		MockHttpSession doctor = login(DOCTOR);
		// A child group of GROUP for the same patient, with one image dated 2016-07-01.
		String child = create(doctor, "/imagegroups", "{\"x\":0.3,\"y\":0.4,\"description\":\"Detail\",\"patient\":\"/patients/" + MUELLER
				+ "\",\"parentImageGroup\":\"/imagegroups/" + GROUP + "\"}");
		mvc.perform(addImage(child + "/addPatientImage", doctor).param("imageDescription", "Ausschnitt").param("createdDate", "2016-07-01"))
				.andExpect(status().isOk());
		// The child's id is the last path segment of its location.
		String childId = child.substring(child.lastIndexOf('/') + 1);

		JsonNode group = getJson(doctor, "/imagegroups/" + GROUP);
		assertTrue(group.at("/_links/download/href").asText().endsWith("/imagegroups/" + GROUP + "/download"));
		// Only one top-level group is found, so the new child, which has a parent, is not counted.
		assertEquals(1, getJson(doctor, "/imagegroups/search/findByPatientAndParentImageGroupIsNull?patient=/patients/" + MUELLER)
				.at("/page/totalElements").asInt());

		byte[] zip = mvc.perform(get("/imagegroups/" + GROUP + "/download").session(doctor)).andExpect(status().isOk())
				.andExpect(content().contentType("application/zip")).andReturn().getResponse().getContentAsByteArray();
		Map<String, byte[]> entries = new HashMap<>();
		List<String> names = new ArrayList<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			// Reading the stream to -1 stops at the end of the current entry, so each entry's
			// bytes are collected separately.
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				names.add(e.getName());
				entries.put(e.getName(), IOUtils.toByteArray(in));
			}
		}
		// Entries are named <groupId>/<date>_<n>.<ext>. The child's image sits under the child's
		// own id, not inside the parent's folder, and metadata.txt is at the root.
		assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList(GROUP + "/2016-05-02_1.jpg", GROUP + "/2016-06-01_1.jpg",
				childId + "/2016-07-01_1.png", "metadata.txt")));
		String metadata = new String(entries.get("metadata.txt"), "UTF-8");
		assertTrue(metadata, metadata.contains("Surname: Müller"));
		// Each image has a section headed by its entry name in brackets, followed by Created and
		// Description lines separated by \n.
		assertTrue(metadata, metadata.contains("[" + childId + "/2016-07-01_1.png]\nCreated: 2016-07-01\nDescription: Ausschnitt"));
		assertTrue(metadata, metadata.contains("Severity: mittel"));

		// deleting a child group leaves its parent
		mvc.perform(delete(child).session(doctor)).andExpect(status().isNoContent());
		mvc.perform(get(child).session(doctor)).andExpect(status().isNotFound());
		mvc.perform(get("/imagegroups/" + GROUP).session(doctor)).andExpect(status().isOk());
	}
}
