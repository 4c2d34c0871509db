/*
 * Checks that a logged-in user gets each patient's PDF. The test downloads the PDF over the API
 * and parses it with PDFBox. It checks the text and the avatar images on page one, and checks that
 * PDFMergerUtil puts two downloaded PDFs together in the order they are passed. The downloads need
 * a session from login, so each test logs in first.
 */
package vellenix.model.patient.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import vellenix.ApiTest;
import vellenix.utils.pdf.PDFMergerUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class PatientPdfApiTest extends ApiTest {

	/**
	 * Fetches the patient PDF and fails unless the status is 200 and the content type is
	 * application/pdf, then returns the raw bytes for PDDocument.load.
	 */
	private byte[] download(MockHttpSession session, String patient) throws Exception {
		return mvc.perform(get("/patients/" + patient + "/download").session(session)).andExpect(status().isOk())
				.andExpect(content().contentType("application/pdf")).andReturn().getResponse().getContentAsByteArray();
	}

	private static String text(PDDocument pdf) throws Exception {
		return new PDFTextStripper().getText(pdf);
	}

	/**
	 * Counts only the image resources of the first page, so an avatar placed on a later page would
	 * not be counted; getAllPages returns an untyped list, hence the cast.
	 */
	private static int images(PDDocument pdf) throws Exception {
		return ((PDPage) pdf.getDocumentCatalog().getAllPages().get(0)).getResources().getImages().size();
	}

	@Test
	public void patientPdfShowsThePatientsDataAndTheAvatarWhenThereIsOne() throws Exception {
		MockHttpSession user = login(USER);
		// try-with-resources closes each loaded document even when an assertion fails inside the
		// block.
		try (PDDocument pdf = PDDocument.load(new ByteArrayInputStream(download(user, MUELLER)))) {
			String text = text(pdf);
			for (String expected : new String[] { "Jürgen", "Müller", "14.03.1956", "männlich", "Seestraße 12", "82211 Herrsching",
					"Deutschland", "mueller@example.org" }) {
				// The message holds the whole extracted text, so a failure shows what the PDF
				// actually contains.
				assertTrue(expected + " in " + text, text.contains(expected));
			}
			// Müller has an avatar, so exactly one image is expected; Schmidt below has none and
			// expects zero.
			assertEquals(1, images(pdf));
		}
		try (PDDocument pdf = PDDocument.load(new ByteArrayInputStream(download(user, SCHMIDT)))) {
			assertTrue(text(pdf).contains("Prof."));
			assertTrue(text(pdf).contains("weiblich"));
			assertEquals(0, images(pdf));
		}
	}

	@Test
	public void mergeJoinsThePagesInOrder() throws Exception {
		MockHttpSession user = login(USER);
		ByteArrayOutputStream merged = new ByteArrayOutputStream();
		// Schmidt is passed before Müller, so the merged file should list Schmidt's page first.
		new PDFMergerUtil().mergePDF(merged, new ByteArrayInputStream(download(user, SCHMIDT)),
				new ByteArrayInputStream(download(user, MUELLER)));
		try (PDDocument pdf = PDDocument.load(new ByteArrayInputStream(merged.toByteArray()))) {
			// Two pages in total means the two single-patient PDFs add up to one page each.
			assertEquals(2, pdf.getNumberOfPages());
			String text = text(pdf);
			// The text order stands for the page order: Schmidt's name must be extracted before
			// Müller's.
			assertTrue(text.indexOf("Schmidt") < text.indexOf("Müller"));
		}
	}
}
