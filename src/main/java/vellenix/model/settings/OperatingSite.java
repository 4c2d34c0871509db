/*
 * Stores an operating site as a JPA entity. Hibernate's second-level cache holds it with
 * read-write concurrency, and Jackson serializes it from its fields. Fax and phone numbers are
 * optional and come back wrapped in Guava Optional. The nested Property enum maps fixed property
 * names to constants and back.
 */
package vellenix.model.settings;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

import vellenix.model.common.Address;
import vellenix.model.common.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.validation.Valid;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Access(AccessType.FIELD)
@JsonAutoDetect(
		fieldVisibility = Visibility.ANY,
		isGetterVisibility = Visibility.NONE,
		getterVisibility = Visibility.NONE
)
public class OperatingSite extends BaseEntity {

	public static final String REST_COLLECTION_RESOURCE_REL = "operatingSites";

	public static final String REST_PATH = "operatingSites";

	/**
	 * Each constant carries the name that toString returns; for example, FAX_NUMBER gives
	 * faxNumber, the same as the JSON key of the fax field.
	 */
	public enum Property {
		IDENTIFIER("identifier"),
		BSNR("bsnr"),
		NAME("name"),
		ADDRESS("address"),
		FAX_NUMBER("faxNumber");

		@Nonnull
		private final String property;

		Property(@Nonnull String value) {
			this.property = value;
		}

		@Override
		@Nonnull
		public String toString() {
			return this.property;
		}

		/**
		 * Exact, case-sensitive lookup, so "name" gives NAME, while "Name" or an unknown string
		 * gives null.
		 */
		public static Property fromString(@Nonnull String value) {
			return LOOKUP.get(value);
		}

		/**
		 * Filled by the static block below, which runs after this initializer because it follows
		 * it in the source. Both run after the constants exist, so values() is already complete.
		 */
		@Nonnull
		private static final Map<String, Property> LOOKUP = new HashMap<>();

		static {
			for (Property property : values()) {
				LOOKUP.put(property.toString(), property);
			}
		}
	}

	@Valid
	private String bsnr;

	@Valid
	private String name;

	@Valid
	@Embedded
	private Address address;

	/**
	 * Renamed so the JSON key is faxNumber, while phone_number keeps its field name as key.
	 */
	@Valid
	@JsonProperty("faxNumber")
	private String fax_number;

	@Valid
	private String phone_number;

	@Nonnull
	public String getBsnr() {
		return this.bsnr;
	}

	public void setBsnr(@Nonnull String bsnr) {
		this.bsnr = bsnr;
	}

	@Nonnull
	public String getName() {
		return this.name;
	}

	public void setName(@Nonnull String name) {
		this.name = name;
	}

	@Nonnull
	public Address getAddress() {
		return this.address;
	}

	public void setAddress(@Nonnull Address address) {
		this.address = address;
	}

	@Nonnull
	public Optional<String> getFaxNumber() {
		return Optional.fromNullable(this.fax_number);
	}

	public void setFaxNumber(@Nullable String faxNumber) {
		this.fax_number = faxNumber;
	}

	@Nonnull
	public Optional<String> getPhoneNumber() {
		return Optional.fromNullable(this.phone_number);
	}

	public void setPhoneNumber(@Nullable String phone_number) {
		this.phone_number = phone_number;
	}

}
