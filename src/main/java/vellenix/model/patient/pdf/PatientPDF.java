/*
 * Renders a one-page PDF for a patient. It fills a content page with fixed XSL-FO header and
 * footer blocks from the patient.ftl template. The template receives a map with the patient, the
 * avatar as a Base64 JPEG and table styling values. The finished file is then written to the
 * caller's stream, and any exception from scaling or rendering passes to the caller.
 */
package vellenix.model.patient.pdf;

import vellenix.model.image.Avatar;
import vellenix.model.image.Image;
import vellenix.model.patient.Patient;
import vellenix.utils.images.ImageScaling;
import vellenix.utils.images.ImageTypes;
import vellenix.utils.pdf.PDFCreationHelper;
import vellenix.utils.pdf.interfaces.PDFContentPage;
import vellenix.utils.pdf.interfaces.PDFFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PatientPDF {

	@Autowired
	private PDFCreationHelper pdfCreationHelper;

	@Autowired
	private ImageScaling imageScaling;

	public void renderPatientPDF(Patient patient, OutputStream os) throws Exception {
		PDFFile pdfFile = pdfCreationHelper.createNewPDFFile();

		PDFContentPage pagePatientData = pdfCreationHelper.createNewPDFContentPage(pdfFile);
		pagePatientData.setHeaderFirst("<fo:block>Header First</fo:block>");
		pagePatientData.setHeaderFollow("<fo:block>Header Follow</fo:block>");
		pagePatientData.setFooterFirst("<fo:block>Footer First</fo:block>");
		pagePatientData.setFooterFollow("<fo:block>Footer Follow</fo:block>");

		Map<String, Object> mapData = new HashMap<>();
		mapData.put("patient", patient);

		// Stays empty when the patient has no avatar or the avatar has no image, so the template
		// always receives a string, never null.
		String sAvatar = "";
		Avatar avatar = patient.getAvatar();
		if (avatar != null) {
			Image image = avatar.getImage();

			if (image != null) {
				try (ByteArrayInputStream bais = new ByteArrayInputStream(image.getFile().getContent())) {
					try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
						// The stored bytes are scaled to fit bounds of 100 and 200 and re-encoded
						// as JPEG, then Base64 encoded so the template can embed them inline.
						imageScaling.scaleToFit(bais, baos, image.getWidth(), image.getHeight(), 100, 200, ImageTypes.IMAGE_MIME_JPEG);
						sAvatar = Base64.encodeBase64String(baos.toByteArray());
					}
				}
			}
		}
		mapData.put("patientAvatar", sAvatar);

		// Styling values the template reads for the table cells: padding, the left and right
		// backgrounds, and the borders.
		mapData.put("cellpadding", "2mm");
		mapData.put("cellbackgroundleft", "#aeaeae");
		mapData.put("cellbackgroundright", "#fff");
		mapData.put("cellborderleft", "1mm solid #aeaeae");
		mapData.put("cellborderright", "1mm solid #aeaeae");

		pagePatientData.setContentPage(mapData, this.getClass(), "patient.ftl", "");
		pdfFile.addContentPage(pagePatientData);

		pdfCreationHelper.renderPDF(pdfFile, os);
	}

}
