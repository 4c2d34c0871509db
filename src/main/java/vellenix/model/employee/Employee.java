/*
 * JPA entity for a staff member who belongs to one operating site and logs in with a unique login.
 * Personal fields hold names, title, phone and email, plus doctor and admin flags, a deleted flag
 * and a change counter. The optional fields come back as Guava Optionals. The password can be sent
 * in JSON but is never written out. Once the row is inserted, JPA never updates the password
 * column.
 */
package vellenix.model.employee;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

import vellenix.model.common.BaseEntity;
import vellenix.model.common.Gender;
import vellenix.model.settings.OperatingSite;

import java.util.Date;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.Valid;

/**
 * The unique constraint and the index both cover the login column, so two employees can never
 * share a login.
 */
@Entity()
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
@Table(
        uniqueConstraints = {
                @UniqueConstraint(name = "login", columnNames = { "LOGIN" })
        },
        indexes = {
                @Index(columnList = "login")
        }
)
public final class Employee extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "employee";
	public static final String REST_PATH = "employees";

	// Each employee must reference an operating site, because the join column is not null.
	@ManyToOne
	@JoinColumn(nullable = false)
	@Valid
	private OperatingSite operatingSite;

	@Valid
	private String title;

	@Valid
	private String givenname;

	@Valid
	private String surname;

	// There is no @Enumerated, so JPA stores the ordinal of Gender. Inserting a constant before
	// UNKNOWN would silently change the meaning of existing rows.
	@Column(nullable = false)
	private Gender gender;

	@Valid
	private String phone_number;

	@Valid
	private String email;

	@Valid
	private String login;

	// With updatable set to false, only the first insert writes the password. Later calls to
	// setPassword change the object but not the column.
	@Column(updatable = false, insertable = true)
	@JsonIgnore
	private String password;

	@Column(nullable = false)
	private boolean isDoctor;

	@Column(nullable = false)
	private boolean isAdmin;

	// Starts as false for new employees. Setting it only flips the flag, and the row stays in the
	// table.
	@Column(nullable = false)
	private boolean deleted = false;

	@Column(name = "updated_at")
	@JsonIgnore
	private Date updatedAt;

	// Plain counter starting at 0 that changes only through incrementVersion. It is hidden from
	// JSON output.
	@JsonIgnore
	private int version;

	@Nonnull
	public OperatingSite getOperatingSite() {
		return operatingSite;
	}

	public void setOperatingSite(@Nonnull final OperatingSite operatingSite) {
		this.operatingSite = operatingSite;
	}

	// A null title is returned as an absent Optional, so callers never get null here.
	@Nonnull
	public Optional<String> getTitle() {
		return Optional.fromNullable(title);
	}

	public void setTitle(@Nullable final String title) {
		this.title = title;
	}

	@Nonnull
	public String getGivenname() {
		return givenname;
	}

	public void setGivenname(@Nonnull final String givenname) {
		this.givenname = givenname;
	}

	@Nonnull
	public String getSurname() {
		return surname;
	}

	public void setSurname(@Nonnull final String surname) {
		this.surname = surname;
	}

	@Nonnull
	public Gender getGender() {
		return gender;
	}

	public void setGender(@Nonnull final Gender gender) {
		this.gender = gender;
	}

	@Nonnull
	public Optional<String> getPhoneNumber() {
		return Optional.fromNullable(phone_number);
	}

	public void setPhoneNumber(@Nullable final String phone_number) {
		this.phone_number = phone_number;
	}

	@Nonnull
	public Optional<String> getEmail() {
		return Optional.fromNullable(email);
	}

	public void setEmail(@Nullable final String email) {
		this.email = email;
	}

	@Nonnull
	public String getLogin() {
		return login;
	}

	public void setLogin(@Nonnull final String login) {
		this.login = login;
	}

	public String getPassword() { return password; }

	// The field is @JsonIgnore'd, but this setter's @JsonProperty lets Jackson accept "password"
	// on input while still leaving it out of output.
	@JsonProperty("password")
	public void setPassword(final String password) { this.password = password; }

	public boolean isDoctor() { return isDoctor; }

	public void setDoctor(final boolean isDoctor) { this.isDoctor = isDoctor; }

	public boolean isAdmin() { return isAdmin; }

	public void setAdmin(final boolean isAdmin) { this.isAdmin = isAdmin; }

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(final boolean deleted) {
		this.deleted = deleted;
	}

	public Date getUpdatedAt() { return updatedAt; }

	public void setUpdatedAt(final Date updatedAt) { this.updatedAt = updatedAt; }

	public int getVersion() { return version; }

	// Adds one per call; for example, two calls on a fresh employee give version 2.
	public void incrementVersion() { version++; }
}
