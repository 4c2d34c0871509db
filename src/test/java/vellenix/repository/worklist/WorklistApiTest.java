/*
 * Tests worklist entries. Each entry gets the next position among the entries of the same day and
 * employee, and the positions stay a gapless 1..n after moving or deleting an entry. entry creates
 * an entry, pos reads its position and move patches it. assertPositions checks a set of entries at
 * once and skips any that were deleted.
 */
package vellenix.repository.worklist;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import vellenix.ApiTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

public class WorklistApiTest extends ApiTest {

	/**
	 * The employee link is left out of the JSON when employee is null, so the entry belongs to no
	 * employee.
	 */
	private String entry(MockHttpSession session, String day, String patient, String employee) throws Exception {
		return create(session, "/worklists", "{\"day\":\"" + day + "\",\"patient\":\"/patients/" + patient + "\""
				+ (employee == null ? "" : ",\"employee\":\"/employees/" + employee + "\"") + "}");
	}

	private int pos(MockHttpSession session, String location) throws Exception {
		return getJson(session, location).get("pos").asInt();
	}

	private void move(MockHttpSession session, String location, int pos) throws Exception {
		mvc.perform(patch(location).session(session).contentType(MediaType.APPLICATION_JSON).content("{\"pos\":" + pos + "}"))
				.andExpect(status().is2xxSuccessful());
	}

	@Test
	public void newEntriesGoLastOnTheirDayPerEmployee() throws Exception {
		MockHttpSession user = login(USER);
		// Entries without an employee count 1, 2 on 2030-01-01. The doctor's entries on the same
		// day start again at 1, and a new day also starts at 1.
		assertEquals(1, pos(user, entry(user, "2030-01-01", MUELLER, null)));
		assertEquals(2, pos(user, entry(user, "2030-01-01", SCHMIDT, null)));
		assertEquals(1, pos(user, entry(user, "2030-01-01", SCHMIDT, DOCTOR_ID)));
		assertEquals(2, pos(user, entry(user, "2030-01-01", MUELLER, DOCTOR_ID)));
		assertEquals(1, pos(user, entry(user, "2030-01-02", MUELLER, null)));

		// findByDay counts all four entries of the day, whether or not they have an employee; the
		// day is written with slashes here.
		assertEquals(4, getJson(user, "/worklists/search/findByDay?day=2030/01/01").at("/page/totalElements").asInt());
		assertEquals(2, getJson(user, "/worklists/search/findByDayAndEmployee?day=2030/01/01&employee=/employees/" + DOCTOR_ID)
				.at("/page/totalElements").asInt());
		// the two above and the demo entry
		assertEquals(3, getJson(user, "/worklists/search/find?name=schmi").at("/page/totalElements").asInt());
	}

	@Test
	public void movingAndDeletingKeepThePositionsDense() throws Exception {
		MockHttpSession user = login(USER);
		// Four entries on one day, with positions 1 to 4 in the order they were created.
		List<String> e = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			e.add(entry(user, "2030-02-01", MUELLER, null));
		}

		// Moving the entry at 1 to 3 shifts the two entries at 2 and 3 down by one, giving 3, 1,
		// 2, 4.
		move(user, e.get(0), 3);
		assertPositions(user, e, 3, 1, 2, 4);
		// Moving the entry at 4 to 1 shifts the entries at 1 to 3 up by one, giving 4, 2, 3, 1.
		move(user, e.get(3), 1);
		assertPositions(user, e, 4, 2, 3, 1);

		// Deleting the entry at 2 shifts the entries above it down: 4→3 and 3→2, while 1 stays,
		// giving 3, -, 2, 1.
		mvc.perform(delete(e.get(1)).session(user)).andExpect(status().isNoContent());
		// A null entry is skipped by assertPositions, so its expected 0 is never compared.
		e.set(1, null);
		assertPositions(user, e, 3, 0, 2, 1);
	}

	/**
	 * Compares each non-null entry with its expected position; the message names the entry's
	 * index.
	 */
	private void assertPositions(MockHttpSession session, List<String> entries, int... expected) throws Exception {
		for (int i = 0; i < expected.length; i++) {
			if (entries.get(i) != null) {
				assertEquals("entry " + i, expected[i], pos(session, entries.get(i)));
			}
		}
	}
}
