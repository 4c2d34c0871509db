package vellenix.repository.schemaversion;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * Read-only view of the migrations that Flyway records in its own table.
 */
@Entity
@Immutable
@Table(name = "schema_version")
public class SchemaVersion {

	@Id
	private String version;

	private int version_rank;

	public String getVersion() {
		return version;
	}
}
