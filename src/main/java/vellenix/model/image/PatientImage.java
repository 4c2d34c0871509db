/*
 * JPA entity for a patient's picture, extending Image with a creation date, the employee who is
 * the doctor, a description, attributes and an optional severity. ImageGroup reads createdAt and
 * severity from the first and last images in its list. Under Image's table-per-class mapping, this
 * class has its own table that includes the inherited columns.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import vellenix.model.employee.Employee;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.validation.Valid;

import org.hibernate.annotations.Type;

@Entity()
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class PatientImage extends Image {
	
	public static final String REST_COLLECTION_RESOURCE_REL = "patientImages";
	public static final String REST_PATH = "patientImages";

	/**
	 * Hibernate's "date" type keeps only the calendar day. Two images taken at 09:00 and 17:00 on
	 * the same day store equal createdAt values.
	 */
	@Column(nullable = false)
	@Type(type="date")
	private Date createdAt;
	
	/**
	 * Not null, so every image must name an Employee before it is saved.
	 */
	@ManyToOne
	@JoinColumn(nullable = false)
	@Valid
	private Employee doctor;

	@Column(name = "description")
	@Valid
	private String description;

	/**
	 * Links to attributes go through the listed join table rather than a column on either entity.
	 * The set starts empty, not null.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinTable(name="patient_image_attribute_to_patient_image",
			joinColumns={ @JoinColumn(name="patient_image_identifier") },
			inverseJoinColumns={ @JoinColumn(name="patient_image_attribute_identifier") })
	@Valid
	private Set<PatientImageAttribute> imageAttributes = new HashSet<PatientImageAttribute>();

	/**
	 * Nullable, so an image may have no severity. The same severity_identifier column is also
	 * mapped by PatientImageSeverity's image set, so both ends describe one link.
	 */
	@Embedded
	@ManyToOne
	@JoinColumn(name = "severity_identifier", nullable = true)
	@Valid
	private PatientImageSeverity severity;

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Employee getDoctor() {
		return doctor;
	}

	public void setDoctor(Employee doctor) {
		this.doctor = doctor;
	}

	public String getDescription() { return description; }

	public void setDescription(String description) { this.description = description; }

	public Set<PatientImageAttribute> getImageAttributes() { return imageAttributes; }

	public PatientImageSeverity getSeverity() { return severity; }

	public void setSeverity(PatientImageSeverity severity) { this.severity = severity; }
}
