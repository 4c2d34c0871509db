/*
 * Checks that the version endpoint answers without login, and how it picks its name and version. A
 * cubename setting is added as admin and deleted in a finally block, so later tests see the
 * default name. The controller's VERSION field is then cleared by reflection to reach the
 * fallback, and restored the same way.
 */
package vellenix.version;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import vellenix.ApiTest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.util.ReflectionTestUtils;

public class VersionApiTest extends ApiTest {

	/**
	 * The controller bean is injected so that its VERSION field can be changed in place on the
	 * same instance that serves the MockMvc requests.
	 */
	@Autowired
	private VersionController versionController;

	@Test
	public void versionNeedsNoLoginAndTakesTheNameFromTheCubenameSetting() throws Exception {
		// No session is passed, so the endpoint has to answer an anonymous request.
		JsonNode version = body(mvc.perform(get("/version")).andExpect(status().isOk()).andReturn());
		assertEquals("VelleNix", version.get("name").asText());
		assertEquals("1.0.0", version.get("version").asText());

		MockHttpSession admin = login(ADMIN);
		// The Location header of the created setting is kept so that the cleanup can delete
		// exactly this entry.
		String location = mvc.perform(post("/settings").session(admin).contentType(MediaType.APPLICATION_JSON)
				.content("{\"name\":\"cubename\",\"value\":\"Cube 7\"}")).andExpect(status().isCreated())
				.andReturn().getResponse().getHeader("Location");
		try {
			assertEquals("Cube 7", body(mvc.perform(get("/version/")).andReturn()).get("name").asText());
		} finally {
			mvc.perform(delete(location).session(admin)).andExpect(status().isNoContent());
		}

		// without a configured version, the highest ranked schema version stands in
		ReflectionTestUtils.setField(versionController, "VERSION", null);
		try {
			assertEquals("1", body(mvc.perform(get("/version")).andExpect(status().isOk()).andReturn()).get("version").asText());
		} finally {
			// Restores the value checked at the start, so tests that run later in the same context
			// still see it.
			ReflectionTestUtils.setField(versionController, "VERSION", "1.0.0");
		}
	}
}
