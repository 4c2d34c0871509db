/*
 * Tests generic repository resources, using countries, settings and operating sites for create,
 * read, paging, update and delete. It also checks SettingsService: reading the database version,
 * refreshing the base data version and the case where the version row is missing. The second test
 * deletes and then restores the dbVersion row, because the first test expects its value to be "1".
 */
package vellenix.repository.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import vellenix.ApiTest;
import vellenix.model.settings.OperatingSite;
import vellenix.model.settings.ServerSharedSettings;
import vellenix.model.settings.Settings;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

public class DataResourcesApiTest extends ApiTest {

	@Autowired
	private SettingsService settingsService;

	@Autowired
	private SettingsRepository settingsRepository;

	@Test
	public void repositoryResourcesCreateReadPageUpdateAndDeleteWithTheirIds() throws Exception {
		MockHttpSession user = login(USER);
		String location = create(user, "/countries", "{\"code\":\"FR\",\"name\":\"Frankreich\"}");
		JsonNode country = getJson(user, location);
		assertEquals("FR", country.get("code").asText());
		// The location ends with the id the JSON reports.
		assertTrue(location.endsWith(country.get("id").asText()));

		// Pages are counted from zero, so page=1 is the second page. With size 3, two pages and
		// one element on the second page mean exactly four countries, the new one included.
		JsonNode page = getJson(user, "/countries?page=1&size=3");
		assertEquals(2, page.at("/page/totalPages").asInt());
		assertEquals(1, page.at("/_embedded/country").size());

		// PUT replaces the whole record, so code and name are both sent.
		mvc.perform(put(location).session(user).contentType(MediaType.APPLICATION_JSON).content("{\"code\":\"FR\",\"name\":\"France\"}"))
				.andExpect(status().is2xxSuccessful());
		assertEquals("France", getJson(user, location).get("name").asText());
		mvc.perform(delete(location).session(user)).andExpect(status().isNoContent());
		mvc.perform(get(location).session(user)).andExpect(status().isNotFound());

		assertEquals("1", getJson(user, "/settings/search/findByName?name=dbVersion").get("value").asText());

		// the fax number is in JSON under the name its property constant gives
		String site = create(user, "/operatingSites", "{\"name\":\"Filiale\",\"faxNumber\":\"089 12\"}");
		// The JSON field name comes from the property constant, not from a literal.
		assertEquals("089 12", getJson(user, site).get(OperatingSite.Property.FAX_NUMBER.toString()).asText());
		mvc.perform(delete(site).session(user)).andExpect(status().isNoContent());
	}

	@Test
	public void settingsServiceReportsTheDbVersionAndRefreshesTheBaseDataVersion() throws Exception {
		// The service reads the value "1" stored in the dbVersion setting.
		assertEquals(1, settingsService.getDbVersion());

		Settings baseDataVersion = settingsRepository.findByName(ServerSharedSettings.BASE_DATA_VERSION.toString());
		baseDataVersion.setValue("old");
		settingsRepository.save(baseDataVersion);
		// After the refresh, "old" must be replaced by eight digits, a dot and four digits.
		settingsService.updateBaseDataVersion();
		assertTrue(settingsRepository.findByName(ServerSharedSettings.BASE_DATA_VERSION.toString()).getValue()
				.matches("\\d{8}\\.\\d{4}"));

		// without the setting, as on a new database, the version is 0, stored once for every service
		settingsRepository.delete(settingsRepository.findByName(ServerSharedSettings.DB_VERSION.toString()));
		// A newly built service and the Spring one both give 0 with the row deleted.
		assertEquals(0, new SettingsServiceImpl(settingsRepository).getDbVersion());
		assertEquals(0, settingsService.getDbVersion());
		// The row can be read again, so getDbVersion stored it when it was missing. It is set back
		// to "1" so later tests still find that value.
		Settings dbVersion = settingsRepository.findByName(ServerSharedSettings.DB_VERSION.toString());
		dbVersion.setValue("1");
		settingsRepository.save(dbVersion);
	}
}
