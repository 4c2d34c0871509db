/*
 * JPA entity for a named severity level that patient images point to. It also maps the images that
 * use it, through the shared severity_identifier column.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import vellenix.model.common.BaseEntity;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
@Access(AccessType.FIELD)
@Embeddable
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class PatientImageSeverity extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "patientImageSeverity";
	public static final String REST_PATH = "patientImageSeverity";

	/**
	 * The level's text lives in this column, which is exposed through getName and setName.
	 */
	@Column(name = "severity", nullable = false)
	private String severity;

	/**
	 * Cascade ALL means that removing a severity also removes the images linked through
	 * severity_identifier. The set has no accessor, so only the persistence provider fills it.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "severity_identifier")
	private Set<PatientImage> setPatientImages;

	public String getName() {
		return severity;
	}

	public void setName(@Nonnull final String severity) {
		this.severity = severity;
	}
}
