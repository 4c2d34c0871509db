package vellenix.model.common;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

import org.hibernate.annotations.Type;
import org.springframework.hateoas.Identifiable;

/**
 * Common base of all entities: a UUID primary key in the column "identifier". An entity saved
 * without an id gets a random one.
 */
@MappedSuperclass
public abstract class BaseEntity implements Identifiable<UUID> {

	/**
	 * Not updatable, so a changed id on a saved entity is never written to the database.
	 */
	@Id
	@Type(type = "org.hibernate.type.PostgresUUIDType")
	@Column(name = "identifier", nullable = false, updatable = false)
	private UUID id;

	@PrePersist
	private void assignId() {
		// An id set before saving is kept, so callers and fixtures can choose it.
		if (id == null) {
			id = UUID.randomUUID();
		}
	}

	@Override
	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}
}
