/*
 * JPA entity that groups one patient's images, with optional x/y coordinates, a description and an
 * optional parent group. Child groups are found through the parent link. Severity and the first
 * and last image dates are worked out from the image list by position. Saving or deleting a group
 * cascades every operation to its images.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import vellenix.model.common.BaseEntity;
import vellenix.model.patient.Patient;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.validation.Valid;

@Entity
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public final class ImageGroup extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "imagegroups";
	public static final String REST_PATH = "imagegroups";

	/**
	 * Boxed Doubles, so a group with no coordinates keeps null instead of 0.0.
	 */
	@Column(name = "x")
	private Double x;

	@Column(name = "y")
	private Double y;

	@Column(name = "description")
	private String description;

	@Valid
	@ManyToOne
	@JoinColumn(nullable = false)
	private Patient patient;

	/**
	 * Cascade ALL with eager fetch: persisting, merging or removing the group does the same to
	 * every image in the list. Loading a group also loads all of its images.
	 */
	@Valid
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	List<PatientImage> patientImage;

	@Column(name = "last_image_modification")
	private Date lastImageModification;

	/**
	 * Everything but removal cascades to the parent, so deleting a child group leaves its parent.
	 */
	@ManyToOne(fetch = FetchType.EAGER, cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
	@JoinColumn(name = "parent_group")
	private ImageGroup parentImageGroup;

	/**
	 * Inverse side of parentImageGroup; the parent_group column on each child fills this set.
	 * setParentImageGroup does not add this group to the new parent's in-memory set.
	 */
	@OneToMany(mappedBy = "parentImageGroup")
	private Set<ImageGroup> childImageGroups = new HashSet<>();

	public void setX(Double x) { this.x = x; }

	public Double getX() { return x; }

	public void setY(Double y) { this.y = y; }

	public Double getY() { return y; }

	public void setDescription(String description) { this.description = description; }

	public String getDescription() { return description; }

	public void setPatient(Patient patient) { this.patient = patient; }

	public Patient getPatient() { return patient; }

	/**
	 * Returns the live list, so changes to it reach the cascaded images on the next flush.
	 */
	public List<PatientImage> getImages() { return patientImage; }

	public void setImages(List<PatientImage> groupImages) { this.patientImage = groupImages; }

	public void setLastImageModification(Date lastImageModification) {
		this.lastImageModification = lastImageModification;
	}

	public Date getLastImageModification() { return lastImageModification; }

	public void setParentImageGroup(ImageGroup parentImageGroup) {
		this.parentImageGroup = parentImageGroup;
	}

	public ImageGroup getParentImageGroup() { return parentImageGroup; }

	public Set<ImageGroup> getChildImageGroups() { return childImageGroups; }

	/**
	 * Takes the severity of the last image in list order, or null when there are no images or the
	 * last image has none.
	 */
	@JsonIgnore
	@JsonGetter("severity")
	public PatientImageSeverity getSeverity() {
		PatientImage patientImage = getLastImage();
		return patientImage != null ? patientImage.getSeverity() : null;
	}

	@JsonIgnore
	@JsonGetter("firstImageDate")
	public Date getFirstImageDate() {
		PatientImage patientImage = getFirstImage();
		return patientImage != null ? patientImage.getCreatedAt() : null;
	}

	@JsonIgnore
	@JsonGetter("lastImageDate")
	public Date getLastImageDate() {
		PatientImage patientImage = getLastImage();
		return patientImage != null ? patientImage.getCreatedAt() : null;
	}

	/**
	 * Null-safe for both a null list and an empty one. For a list of three images it returns index
	 * 2.
	 */
	private PatientImage getLastImage() {
		return getImages() != null && !getImages().isEmpty() ?
				getImages().get(getImages().size() - 1) : null;
	}

	private PatientImage getFirstImage() {
		return getImages() != null && !getImages().isEmpty() ?
				getImages().get(0) : null;
	}
}
