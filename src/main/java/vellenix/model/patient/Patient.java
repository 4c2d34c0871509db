/*
 * Maps a patient to a JPA entity field by field, and Jackson reads and writes the fields directly
 * rather than going through the getters. Names, gender and birthday are required columns. Contact
 * data, note, address, country and avatar are optional, and country and avatar are loaded eagerly
 * with the patient. The update and last-viewed timestamps are handed out as Guava Optional, and a
 * plain counter is raised only through incrementVersion.
 */
package vellenix.model.patient;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.Optional;

import vellenix.model.common.Address;
import vellenix.model.common.BaseEntity;
import vellenix.model.common.Country;
import vellenix.model.common.Gender;
import vellenix.model.image.Avatar;

import java.util.Date;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.validation.Valid;

import org.hibernate.annotations.Type;

/**
 * Getter detection is switched off, so JSON keys follow the field names: the phone fields appear
 * as phone_number and cell_phone_number, not in camel case.
 */
@Entity
@Access(AccessType.FIELD)
@JsonAutoDetect(
		fieldVisibility = Visibility.ANY,
		isGetterVisibility = Visibility.NONE,
		getterVisibility = Visibility.NONE
)
public class Patient extends BaseEntity {

	public static final String REST_COLLECTION_RESOURCE_REL = "patients";

	public static final String REST_PATH = "patients";

	@Column(name = "external_patient_number")
	private String externalPatientNumber;

	@Column(name = "givenname", nullable = false)
	private String givenname;

	@Column(name = "surname", nullable = false)
	private String surname;

	@Column(nullable = true)
	private String title;

	@Column(nullable = false)
	private Gender gender;

	/**
	 * Hibernate's date type maps to an SQL DATE, so any time of day set on the Date is not kept.
	 */
	@Column(nullable = false)
	@Type(type = "date")
	private Date birthday;

	@Valid
	@Embedded
	private Address address;

	@Valid
	@ManyToOne(fetch = FetchType.EAGER)
	private Country country;

	@Valid
	private String phone_number;

	@Valid
	private String cell_phone_number;

	@Valid
	private String email;

	@Valid
	private String note;

	@Valid
	@ManyToOne(fetch = FetchType.EAGER)
	private Avatar avatar;

	/**
	 * Hibernate never inserts or updates this column, so its value is whatever the database holds
	 * when the row is loaded. On a new object that has not been reloaded it stays null.
	 */
	@Column(name = "created_at", nullable = false, insertable = false, updatable = false)
	private Date createdAt;

	@Column(name = "updated_at")
	private Date updatedAt;

	@Column(name = "last_viewed")
	private Date lastViewed;

	/**
	 * Excluded from JSON and changed only by incrementVersion, so clients can neither read nor set
	 * it.
	 */
	@JsonIgnore
	private int version;

	public String getExternalPatientNumber() {
		return externalPatientNumber;
	}

	public void setExternalPatientNumber(String externalPatientNumber) {
		this.externalPatientNumber = externalPatientNumber;
	}

	@Nonnull
	public String getGivenname() {
		return givenname;
	}

	public void setGivenname(@Nonnull String givenname) {
		this.givenname = givenname;
	}

	@Nonnull
	public String getSurname() {
		return surname;
	}

	public void setSurname(@Nonnull String surname) {
		this.surname = surname;
	}

	@Nonnull
	public String getTitle() {
		return title;
	}

	public void setTitle(@Nonnull String title) {
		this.title = title;
	}

	@Nonnull
	public Gender getGender() {
		return gender;
	}

	/**
	 * Returns a German label for the gender, so FEMALE becomes weiblich, and any other Gender
	 * constant yields an empty string.
	 */
	@JsonIgnore
	public String getGenderTranslated() {
		switch (getGender()) {
		case MALE: return "männlich";
		case FEMALE: return "weiblich";
		case UNKNOWN: return "unbekannt";
		default:
			return "";
		}
	}

	public void setGender(@Nonnull Gender gender) {
		this.gender = gender;
	}

	@Nonnull
	public Country getCountry() {
		return country;
	}

	public void setCountry(@Nonnull Country country) {
		this.country = country;
	}

	@Nonnull
	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(@Nonnull Date birthday) {
		this.birthday = birthday;
	}

	@Nonnull
	public Address getAddress() {
		return address;
	}

	@Nonnull
	public void setAddress(Address address) {
		this.address = address;
	}

	public String getCellPhoneNumber() {
		return cell_phone_number;
	}

	public void setCellPhoneNumber(@Nullable String cellPhoneNumber) {
		this.cell_phone_number = cellPhoneNumber;
	}

	public String getPhoneNumber() {
		return phone_number;
	}

	public void setPhoneNumber(@Nullable String phoneNumber) {
		this.phone_number = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(@Nullable String email) {
		this.email = email;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Avatar getAvatar() {
		return avatar;
	}

	public void setAvatar(@Nonnull Avatar avatar) {
		this.avatar = avatar;
	}

	@Nonnull
	public Date getCreatedAt() {
		return createdAt;
	}

	/**
	 * Wraps the nullable column so callers must handle a patient that was never updated; JSON
	 * still carries the raw field, which may be null.
	 */
	public Optional<Date> getUpdatedAt() {
		return Optional.fromNullable(updatedAt);
	}

	public void setUpdatedAt(@Nullable Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Optional<Date> getLastViewed() {
		return Optional.fromNullable(lastViewed);
	}

	public void setLastViewed(@Nullable Date lastViewed) {
		this.lastViewed = lastViewed;
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Raises the counter by one for each call; nothing here links it to JPA locking.
	 */
	public void incrementVersion() {
		version++;
	}

}
