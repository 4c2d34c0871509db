/*
 * Entity for one name and value pair, with no link to any other entity declared in it. The name
 * column may not be null but the value may be, and Jackson serializes the fields directly,
 * ignoring the getters.
 */
package vellenix.model.image;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import vellenix.model.common.BaseEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * A named value attached to a patient image.
 */
@Entity
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class PatientImageAttribute extends BaseEntity {
	/**
	 * Unlike CubeFile, the relation name and the path are the same string here.
	 */
	public static final String REST_COLLECTION_RESOURCE_REL = "patientImageAttribute";
	public static final String REST_PATH = "patientImageAttribute";

	@Column(name = "name", nullable = false)
	private String name;

	@Column(name = "value")
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
