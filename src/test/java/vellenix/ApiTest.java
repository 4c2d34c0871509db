/*
 * Shared base for tests that drive the whole application through MockMvc with Spring Security
 * applied. The static block runs once, when the class loads: it registers the dummydata URL
 * handler and recreates empty exchange folders under CUBEOS. The EmptyDatabase configuration
 * replaces the Flyway strategy, so the schema is cleaned and then migrated when the context
 * starts. Subclasses log in to get a session and pass it to create, getJson and the other request
 * helpers.
 */
package vellenix;

import static org.springframework.security.test.web.servlet.setup.SecurityMockMvcConfigurers.springSecurity;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import vellenix.db.URLDummyDataHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.catalina.webresources.TomcatURLStreamHandlerFactory;
import org.apache.commons.io.FileUtils;
import org.flywaydb.core.Flyway;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.flyway.FlywayMigrationStrategy;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Base of the tests that go through the HTTP API of the whole application (profile "test"), on a
 * database emptied and migrated once per test run, with the demo data imported on top.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = { Application.class, ApiTest.EmptyDatabase.class })
@ActiveProfiles("test")
public abstract class ApiTest {

	// The path is relative to the working directory, so tests must run from the project root, as
	// the src/main/resources paths in the subclasses also require.
	protected static final String CUBEOS = "target/test-cubeos";

	static {
		// as Application.main does before the dataset import opens dummydata: URLs
		TomcatURLStreamHandlerFactory.getInstance().addUserFactory(protocol -> protocol.equals("dummydata") ? new URLDummyDataHandler() : null);
		// the folders of the file exchange with CubeOS, empty
		FileUtils.deleteQuietly(new File(CUBEOS));
		// mkdirs also creates CUBEOS and every parent folder, after the delete above has removed
		// anything left from an earlier run.
		for (String dir : new String[] { "action/incoming", "action/outgoing", "config/incoming", "config/outgoing", "status" }) {
			new File(CUBEOS, dir).mkdirs();
		}
	}

	// The demo accounts; login(String) uses each name as its own password.
	protected static final String ADMIN = "admin", DOCTOR = "doctor", USER = "user";
	protected static final String MUELLER = "00000000-0000-0000-0008-000000000001";
	protected static final String SCHMIDT = "00000000-0000-0000-0008-000000000002";
	protected static final String WEBER = "00000000-0000-0000-0008-000000000003";
	protected static final String DOCTOR_ID = "00000000-0000-0000-0004-000000000002";
	protected static final String GROUP = "00000000-0000-0000-0010-000000000001";

	protected final ObjectMapper json = new ObjectMapper();

	@Autowired
	private WebApplicationContext context;

	protected MockMvc mvc;

	@TestConfiguration
	static class EmptyDatabase {
		@Bean
		FlywayMigrationStrategy cleanThenMigrate() {
			// clean drops every object in the configured schemas, so the test profile must point
			// at a database that may be wiped.
			return (Flyway flyway) -> {
				flyway.clean();
				flyway.migrate();
			};
		}
	}

	@Before
	public void setUpMvc() {
		// Built before each test from the shared context; springSecurity() adds the filter chain,
		// so sessions and role checks apply to requests.
		mvc = MockMvcBuilders.webAppContextSetup(context).apply(springSecurity()).build();
	}

	/**
	 * Logs in as the demo user of that name (its password is the login) and returns the session.
	 */
	protected MockHttpSession login(String user) throws Exception {
		return login(user, user);
	}

	protected MockHttpSession login(String user, String password) throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The caller's session is passed in, so the security context from the login stays in it
		// for later requests; any status other than 200 fails the test.
		mvc.perform(post("/security/login").param("user", user).param("password", password).session(session))
				.andExpect(status().isOk());
		return session;
	}

	/**
	 * Creates a resource from JSON and returns its location.
	 */
	protected String create(MockHttpSession session, String path, String content) throws Exception {
		// Expects 201 Created and returns the Location header, which is null if the response sets
		// none.
		return mvc.perform(post(path).session(session).contentType(MediaType.APPLICATION_JSON).content(content))
				.andExpect(status().isCreated()).andReturn().getResponse().getHeader("Location");
	}

	/**
	 * A picture of that size in that format; with alpha, its corners are transparent.
	 */
	protected static byte[] picture(String format, int width, int height, boolean alpha) throws Exception {
		// Without alpha, the corners outside the oval stay black, because a new RGB image starts
		// with all pixels zero.
		BufferedImage image = new BufferedImage(width, height, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillOval(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// ImageIO.write returns false and writes nothing when no writer handles the format, which
		// leaves the returned array empty.
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}

	protected static BufferedImage picture(MvcResult result) throws Exception {
		// Returns null when the body is not in an image format that ImageIO can read.
		return ImageIO.read(new ByteArrayInputStream(result.getResponse().getContentAsByteArray()));
	}

	protected JsonNode getJson(MockHttpSession session, String path) throws Exception {
		// Fails unless the answer is 200, then parses the body as JSON.
		return body(mvc.perform(get(path).session(session)).andExpect(status().isOk()).andReturn());
	}

	protected JsonNode body(MvcResult result) throws Exception {
		return json.readTree(result.getResponse().getContentAsByteArray());
	}
}
