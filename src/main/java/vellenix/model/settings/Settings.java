/*
 * Entity storing one named string value per row; the name column is unique and non-null, so each
 * setting exists at most once. Its fields are mapped and serialized directly, and the constants
 * give its REST relation name and path.
 */
package vellenix.model.settings;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import vellenix.model.common.BaseEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * A named server setting, for example the database version (see ServerSharedSettings).
 */
@Entity
@Access(AccessType.FIELD)
@JsonAutoDetect(
		fieldVisibility = Visibility.ANY,
		isGetterVisibility = Visibility.NONE,
		getterVisibility = Visibility.NONE
)
public class Settings extends BaseEntity {

	public static final String REST_COLLECTION_RESOURCE_REL = "settings";

	public static final String REST_PATH = "settings";

	/**
	 * A second row with an existing name is refused by the database when it is written, not by
	 * this class.
	 */
	@Column(name = "name", nullable = false, unique = true)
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
