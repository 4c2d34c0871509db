/*
 * Tests the employee REST resource as the admin. It covers listing, searching, creating and
 * patching employees, and checks that the stored row has an encoded password and a raised version.
 * It also checks who may change a password through the changePassword endpoint. newEmployee and
 * changePassword wrap the repeated requests. The repository is read directly to look at fields the
 * JSON does not show.
 */
package vellenix.repository.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import vellenix.ApiTest;
import vellenix.model.employee.Employee;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultMatcher;

public class EmployeeApiTest extends ApiTest {

	@Autowired
	private EmployeeRepository employeeRepository;

	/**
	 * Builds the JSON by string concatenation, so login and password must not contain quotes or
	 * backslashes. Returns the location from create, which the test below compares with the new
	 * employee's self link.
	 */
	private String newEmployee(MockHttpSession admin, String login, String password) throws Exception {
		return create(admin, "/employees", "{\"givenname\":\"Eva\",\"surname\":\"Neumann\",\"gender\":\"FEMALE\",\"login\":\"" + login
				+ "\",\"password\":\"" + password + "\",\"isDoctor\":false,\"isAdmin\":false}");
	}

	@Test
	public void listsSearchesCreatesAndUpdatesEmployees() throws Exception {
		MockHttpSession admin = login(ADMIN);
		// The collection must answer the same with and without a trailing slash.
		for (String path : new String[] { "/employees", "/employees/" }) {
			JsonNode page = getJson(admin, path);
			// Passes with any count of three or more, so employees added by other tests do not
			// break it.
			assertTrue(page.at("/page/totalElements").asInt() >= 3);
			assertTrue(page.at("/_links/search/href").asText().endsWith("/employees/search"));
		}
		// The upper-case fragment still finds exactly one employee, whose login is "doctor".
		JsonNode found = getJson(admin, "/employees/search/find?name=AUGEN");
		assertEquals(1, found.at("/_embedded/employee").size());
		assertEquals("doctor", found.at("/_embedded/employee/0/login").asText());

		String location = newEmployee(admin, "eva", "secret");
		JsonNode eva = getJson(admin, "/employees/search/findByLogin?login=eva");
		assertEquals(location, eva.at("/_links/self/href").asText());
		// the first operating site is taken, and the password is stored BCrypt-encoded
		assertEquals("Praxis", getJson(admin, eva.at("/_links/operatingSite/href").asText()).get("name").asText());
		Employee stored = employeeRepository.findByLogin("eva");
		assertTrue(stored.getPassword().startsWith("$2a$"));
		// Logs in with the plain password, which must match the encoded value just read from the
		// repository.
		login("eva", "secret");

		mvc.perform(patch(location).session(admin).contentType(MediaType.APPLICATION_JSON).content("{\"email\":\"eva@example.org\"}"))
				.andExpect(status().is2xxSuccessful());
		Employee updated = employeeRepository.findByLogin("eva");
		assertEquals("eva@example.org", updated.getEmail().get());
		// One PATCH raises the version by exactly one, and also sets the update timestamp checked
		// next.
		assertEquals(stored.getVersion() + 1, updated.getVersion());
		assertTrue(updated.getUpdatedAt() != null);
	}

	/**
	 * Posts the three form fields password, password2 and oldPassword, and asserts whatever status
	 * the caller expects.
	 */
	private void changePassword(MockHttpSession session, String location, String oldPassword, String password, String password2,
			ResultMatcher expected) throws Exception {
		mvc.perform(post(location + "/changePassword").session(session).param("password", password).param("password2", password2)
				.param("oldPassword", oldPassword)).andExpect(expected);
	}

	@Test
	public void changePasswordAsksAPlainUserForTheOldOne() throws Exception {
		MockHttpSession admin = login(ADMIN);
		String location = newEmployee(admin, "pwuser", "old");
		MockHttpSession self = login("pwuser", "old");

		// As the employee themself, an empty or wrong old password gives 403 and differing new
		// passwords give 400. Only the fourth call changes the password, so these steps must stay
		// in this order.
		changePassword(self, location, "", "new", "new", status().isForbidden());
		changePassword(self, location, "wrong", "new", "new", status().isForbidden());
		changePassword(self, location, "old", "new", "other", status().isBadRequest());
		changePassword(self, location, "old", "new", "new", status().isOk());
		// Proves the password is now "new". The doctor's change below then replaces it again
		// without knowing it.
		login("pwuser", "new");

		// a doctor needs no old password; an unknown employee is not found
		changePassword(login(DOCTOR), location, "", "byDoctor", "byDoctor", status().isOk());
		login("pwuser", "byDoctor");
		// A random UUID names no employee, so even the admin gets 404.
		changePassword(admin, "/employees/" + UUID.randomUUID(), "", "x", "x", status().isNotFound());
		// A fresh session that never logged in is refused with 403.
		changePassword(new MockHttpSession(), location, "", "x", "x", status().isForbidden());
	}
}
