/*
 * Spring Data REST projection named "full" for ImageGroup. Requesting it returns the group's
 * scalar fields, the parent group and the derived severity and image dates.
 */
package vellenix.model.image;

import java.util.Date;

import org.springframework.data.rest.core.config.Projection;

@Projection(name = "full", types = { ImageGroup.class })
public interface ImageGroupProjectionFull {
	Double getX();

	Double getY();

	String getDescription();

	Date getLastImageModification();

	ImageGroup getParentImageGroup();

	// These three are the computed ImageGroup getters, so each value is worked out when the
	// projection is rendered.
	PatientImageSeverity getSeverity();

	Date getFirstImageDate();

	Date getLastImageDate();
}
