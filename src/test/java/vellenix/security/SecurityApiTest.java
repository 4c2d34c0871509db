/*
 * Drives the login and logout endpoints through MockMvc with one mock session per test, so every
 * request after a login carries whatever that login stored in the session. The first test logs in,
 * checks the returned authorities, reads imported data, then logs out and expects refusal. The
 * second test checks that bad credentials leave the session unauthenticated.
 */
package vellenix.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import vellenix.ApiTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SecurityApiTest extends ApiTest {

	@Test
	public void startImportsTheDatasetsAndLoginCarriesTheUserUntilLogout() throws Exception {
		// The same session object is passed to every request, because the logout and the later
		// forbidden check only mean something if they act on the session that login filled.
		MockHttpSession session = new MockHttpSession();
		JsonNode login = body(mvc.perform(post("/security/login").param("user", ADMIN).param("password", "admin").session(session))
				.andExpect(status().isOk()).andReturn());
		assertEquals("admin", login.get("login").asText());
		// Matching on the JSON text of the authorities node keeps the check independent of how
		// each authority is shaped inside it.
		assertTrue(login.get("authorities").toString().contains("ROLE_ADMIN"));
		assertTrue(login.get("authorities").toString().contains("ROLE_AUTHORIZED_USER"));

		// base data (update.xml), the new installation's admin (postinit.xml) and the demo data
		assertEquals(3, body(mvc.perform(get("/patientImageSeverity").session(session)).andReturn()).at("/page/totalElements").asInt());
		JsonNode employees = body(mvc.perform(get("/employees/search/findByLogin").param("login", "admin").session(session))
				.andExpect(status().isOk()).andReturn());
		assertEquals("Administrator", employees.get("surname").asText());
		mvc.perform(get("/patients/" + MUELLER).session(session)).andExpect(status().isOk());

		mvc.perform(get("/security/logout").session(session)).andExpect(status().isOk());
		// The session is refused even for countries after logout, which shows that logout cleared
		// the login held in the session.
		mvc.perform(get("/countries").session(session)).andExpect(status().isForbidden());
	}

	@Test
	public void wrongPasswordAndMissingLoginAreRefused() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(post("/security/login").param("user", ADMIN).param("password", "wrong").session(session))
				.andExpect(status().isForbidden());
		mvc.perform(post("/security/login").param("user", "nobody").param("password", "admin").session(session))
				.andExpect(status().isForbidden());
		// Both failed attempts share this session, and this request confirms that neither of them
		// left an authenticated session behind.
		mvc.perform(get("/patients/").session(session)).andExpect(status().isForbidden());
	}
}
