/*
 * Entity for one worklist entry: a calendar day, a position, a required patient and an optional
 * employee. The day is stored as a date only, so any time of day set on it is lost. After each
 * load, the position read from the database is copied into a transient field, so later code can
 * compare the position being saved with the one that was loaded.
 */
package vellenix.model.worklist;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;

import vellenix.model.common.BaseEntity;
import vellenix.model.employee.Employee;
import vellenix.model.patient.Patient;

import java.util.Date;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PostLoad;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * One patient on the worklist of a day, at position pos (per employee when one is set).
 */
@Entity
@Access(AccessType.FIELD)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class Worklist extends BaseEntity {
	public static final String REST_COLLECTION_RESOURCE_REL = "worklists";
	public static final String REST_PATH = "worklists";

	@Column(nullable = false)
	@Temporal(TemporalType.DATE)
	private Date day;

	@Column(nullable = false)
	private Integer pos;

	@ManyToOne
	private Employee employee;

	@ManyToOne
	@JoinColumn(nullable = false)
	private Patient patient;

	/**
	 * The position the entry had when it was loaded, so that a save can tell a move.
	 */
	@Transient
	@JsonIgnore
	private Integer oldPos;

	/**
	 * Runs after the entity is loaded from the database; for an entry that was created in memory
	 * and never loaded, oldPos stays null.
	 */
	@PostLoad
	private void rememberPos() {
		oldPos = pos;
	}

	public Date getDay() {
		return day;
	}

	public void setDay(Date day) {
		this.day = day;
	}

	public Integer getPos() {
		return pos;
	}

	public void setPos(Integer pos) {
		this.pos = pos;
	}

	/**
	 * Returns null for a new entry, and equals pos after a load until setPos changes it.
	 */
	public Integer getOldPos() {
		return oldPos;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}
}
