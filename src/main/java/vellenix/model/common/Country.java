/*
 * JPA entity for a country, holding a display name of up to 80 characters and a code of up to 5
 * characters. Spring Data REST exposes it as a resource. Jackson reads and writes its fields
 * directly rather than going through its getters.
 */
package vellenix.model.common;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import javax.annotation.Nonnull;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Size;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;

/**
 * Jackson uses field visibility ANY and hides getters, so the JSON holds exactly the persisted
 * fields, whatever accessors are added later.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
@RepositoryRestResource
@Entity
public final class Country extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "country";
	public static final String REST_PATH = "countries";


	public static final int SIZE_MIN = 0;
	public static final int SIZE_MAX = 80;
	public static final int CODE_SIZE_MIN = 0;
	public static final int CODE_SIZE_MAX = 5;


	/**
	 * Not null at database level, so a country must have a name before it is flushed.
	 */
	@Column(name = "name", nullable = false, length=SIZE_MAX)
	private String name;

	@Column(name = "code", nullable = false, length=CODE_SIZE_MAX)
	private String code;

	@Nonnull
	public String getName() {
		return name;
	}

	public void setName(@Nonnull @Size(min = SIZE_MIN, max = SIZE_MAX) final String name) {
		this.name = name;
	}

	@Nonnull
	public String getCode() {
		return code;
	}

	public void setCode(@Nonnull @Size(min = CODE_SIZE_MIN, max = CODE_SIZE_MAX) final String code) {
		this.code = code;
	}
}
