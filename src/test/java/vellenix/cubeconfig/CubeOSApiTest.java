/*
 * Tests the /cubeos endpoints of the running application: the config, action, action status and
 * health resources. The server exchanges data through XML files in the folders under CUBEOS, so
 * the tests write and read those files directly to play the other side. Each test deletes the
 * files it stored, so the next test sees the built-in config again.
 */
package vellenix.cubeconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import vellenix.ApiTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.xml.bind.MarshalException;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.util.NestedServletException;

public class CubeOSApiTest extends ApiTest {

	/**
	 * Default XML namespace that is set on the status answer written in the action test.
	 */
	private static final String NS = "xmlns=\"http://www.heine.com/vellenix\"";

	private JsonNode postJson(MockHttpSession session, String path, String content) throws Exception {
		String answer = mvc.perform(post(path).session(session).contentType(MediaType.APPLICATION_JSON).content(content))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		// Jackson cannot parse an empty body, so an empty 200 answer returns null; the action
		// posts below ignore the result.
		return answer.isEmpty() ? null : json.readTree(answer);
	}

	@Test
	public void currentConfigIsTheBuiltInOneUntilCubeOSStoresOne() throws Exception {
		MockHttpSession admin = login(ADMIN);
		JsonNode demo = getJson(admin, "/cubeos/currentconfig");
		// With no config.xml stored yet, the endpoint answers with the built-in demo config.
		assertEquals("00000000-0000-0000-0000-000000000000", demo.get("id").asText());
		assertEquals("STATIC", demo.at("/lanconfig/mode").asText());

		File stored = new File(CUBEOS, "config/config.xml");
		String id = UUID.randomUUID().toString();
		// Copies the demo config with a fresh id and sets to true the active flag that comes just
		// before GDTin, which the assertion below reads as smbconfig.active; the replace only
		// matches if the demo file keeps its exact newline and indentation.
		FileUtils.writeStringToFile(stored, FileUtils.readFileToString(new File("src/main/resources/vellenix/cubeconfig/democonfig.xml"),
				StandardCharsets.UTF_8).replace("00000000-0000-0000-0000-000000000000", id).replace("<active>false</active>\n        <GDTin>",
				"<active>true</active>\n        <GDTin>"), StandardCharsets.UTF_8);
		try {
			JsonNode config = getJson(admin, "/cubeos/currentconfig");
			assertEquals(id, config.get("id").asText());
			assertEquals(true, config.at("/smbconfig/active").asBoolean());
		} finally {
			// Removing the file brings back the built-in config for the other tests that share
			// this folder.
			stored.delete();
		}
	}

	@Test
	public void newConfigIsWrittenForCubeOSAndAnsweredWithItsStatus() throws Exception {
		MockHttpSession admin = login(ADMIN);
		ObjectNode config = (ObjectNode) getJson(admin, "/cubeos/currentconfig");
		((ObjectNode) config.get("sshconfig")).put("active", true);

		// the test profile answers in place of CubeOS, through the outgoing folder
		JsonNode status = postJson(admin, "/cubeos/currentconfig", config.toString());
		String id = status.get("id").asText();
		// Each of the five status parts must report OK, and the part's name serves as the
		// assertion message.
		for (String part : new String[] { "statusLAN", "statusWirelessLAN", "statusSSH", "statusSMB", "statusBackup" }) {
			assertEquals(part, "OK", status.at("/" + part + "/status").asText());
		}
		// The request lands in config/incoming, named after the id that the returned status
		// carries.
		String request = FileUtils.readFileToString(new File(CUBEOS, "config/incoming/" + id + ".xml"), StandardCharsets.UTF_8);
		assertTrue(request, request.contains("<SSHConfig>\n        <active>true</active>"));

		// the schema refuses a config without its LAN part
		config.remove("lanconfig");
		try {
			// Marshalling to XML fails inside the servlet, so MockMvc rethrows the error wrapped
			// instead of answering with an error status.
			mvc.perform(post("/cubeos/currentconfig").session(admin).contentType(MediaType.APPLICATION_JSON).content(config.toString()));
			fail();
		} catch (NestedServletException e) {
			assertTrue(e.getCause() instanceof MarshalException);
		}
	}

	@Test
	public void actionsAreQueuedForCubeOSAndTheirStatusRead() throws Exception {
		MockHttpSession admin = login(ADMIN);
		String backup = UUID.randomUUID().toString();
		String[] actions = { "{\"backup\":{}}", "{\"checkBackup\":{}}", "{\"restore\":{\"backup\":\"" + backup + "\"}}",
				"{\"checkForUpdate\":{}}", "{\"update\":{}}" };
		// Each action is posted as its own JSON object with a single key that names its kind.
		for (String action : actions) {
			postJson(admin, "/cubeos/action", action);
		}
		JsonNode queued = getJson(admin, "/cubeos/action");
		assertEquals(5, queued.size());
		String restoreId = null;
		for (JsonNode action : queued) {
			// The action kinds that are not set come back as JSON null, so only the restore entry
			// passes this check and supplies restoreId.
			if (!action.get("restore").isNull()) {
				assertEquals(backup, action.at("/restore/backup").asText());
				restoreId = action.get("id").asText();
			}
		}

		// CubeOS answers under the action's id; a file of another name is found by its content
		FileUtils.writeStringToFile(new File(CUBEOS, "action/outgoing/answer.xml"), "<CubeActionStatus " + NS + " id=\"" + restoreId
				+ "\" generated=\"2016-06-01T10:00:00Z\"><StatusAction><message>fertig</message><status>OK</status></StatusAction>"
				+ "</CubeActionStatus>", StandardCharsets.UTF_8);
		File broken = new File(CUBEOS, "action/outgoing/broken.xml");
		// A status file with no id and no namespace sits beside the valid one; the listing must
		// skip it and still return exactly one entry.
		FileUtils.writeStringToFile(broken, "<CubeActionStatus/>", StandardCharsets.UTF_8);
		JsonNode all = getJson(admin, "/cubeos/actionstatus");
		assertEquals(1, all.size());
		assertEquals(restoreId, all.at("/0/id").asText());
		// Removed so that later reads of the folder see only valid files.
		broken.delete();
		// The single status is looked up by the action id, not by the file name answer.xml.
		JsonNode one = getJson(admin, "/cubeos/actionstatus/" + restoreId);
		assertEquals("OK", one.at("/statusAction/status").asText());
		assertEquals("fertig", one.at("/statusAction/message").asText());
	}

	@Test
	public void healthIsReadFromTheMachineAndOnlyAdminsMayAsk() throws Exception {
		JsonNode health = getJson(login(ADMIN), "/cubeos/health");
		assertTrue(health.get("totalMemory").asLong() > 0);
		assertTrue(health.get("totalSpace").asLong() >= health.get("freeSpace").asLong());
		assertTrue(health.get("freeSpace").asLong() > 0);
		assertTrue(getJson(login(ADMIN), "/cubeos/health/load").asDouble() <= 1.0);

		// A doctor may not read the health resource and a plain user may not read the config; both
		// get 403.
		mvc.perform(get("/cubeos/health").session(login(DOCTOR))).andExpect(status().isForbidden());
		mvc.perform(get("/cubeos/currentconfig").session(login(USER))).andExpect(status().isForbidden());
	}
}
