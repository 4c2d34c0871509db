/*
 * Tests the patient resource. It covers sorting with missing titles last, name searches, creation,
 * recording the last view when one patient is read, and version increase on PATCH. It also checks
 * that a patient cannot be deleted. The repository is read directly to see fields before and after
 * the requests.
 */
package vellenix.repository.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import vellenix.ApiTest;
import vellenix.model.patient.Patient;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

public class PatientApiTest extends ApiTest {

	@Autowired
	private PatientRepository patientRepository;

	@Test
	public void listsWithNullsLastAndSearches() throws Exception {
		MockHttpSession user = login(USER);
		// descending, PostgreSQL would put the patients without a title first
		JsonNode page = getJson(user, "/patients/?sort=title,desc&size=50");
		// The first entry sorted descending has a title, so patients without one are sorted last;
		// size=50 loads them all in one page.
		assertEquals("Prof.", page.at("/_embedded/patients/0/title").asText());
		assertTrue(page.at("/_links/search/href").asText().endsWith("/patients/search"));

		assertEquals("Schmidt", getJson(user, "/patients/search/findBySurname?name=Schmidt").at("/_embedded/patients/0/surname").asText());
		// find matches an upper-case part of the name, umlaut included, while findBySurname is
		// given the full name.
		assertEquals("Müller", getJson(user, "/patients/search/find?name=MÜLL").at("/_embedded/patients/0/surname").asText());
	}

	@Test
	public void readingOneRecordsLastViewedAndUpdatesRaiseTheVersion() throws Exception {
		MockHttpSession user = login(USER);
		String location = create(user, "/patients", "{\"givenname\":\"Otto\",\"surname\":\"Neumann\",\"gender\":\"MALE\","
				+ "\"birthday\":\"1980-01-02\",\"country\":\"/countries/00000000-0000-0000-0001-000000000001\"}");
		// The id is the last path segment of the returned location.
		UUID id = UUID.fromString(location.substring(location.lastIndexOf('/') + 1));
		Patient created = patientRepository.findOne(id);
		// lastViewed is empty until someone reads the single record.
		assertFalse(created.getLastViewed().isPresent());
		assertTrue(created.getCreatedAt() != null);

		// The JSON returned by this very read already has lastViewed set, so it is recorded before
		// the response is written.
		assertFalse(getJson(user, "/patients/" + id + "/").get("lastViewed").isNull());

		mvc.perform(patch(location).session(user).contentType(MediaType.APPLICATION_JSON).content("{\"note\":\"Kontrolle\"}"))
				.andExpect(status().is2xxSuccessful());
		Patient updated = patientRepository.findOne(id);
		assertEquals("Kontrolle", updated.getNote());
		// The PATCH raises the version by exactly one.
		assertEquals(created.getVersion() + 1, updated.getVersion());

		mvc.perform(get("/patients/" + UUID.randomUUID() + "/").session(user)).andExpect(status().isNotFound());
		// DELETE is refused with 405, so patients cannot be deleted through the API.
		mvc.perform(delete(location).session(user)).andExpect(status().isMethodNotAllowed());
	}
}
