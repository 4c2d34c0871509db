package vellenix.repository.schemaversion;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * Read-only view of the migrations that Flyway records in its own table.
 */
@Entity
@Immutable
@Table(name = "schema_version")
public class SchemaVersion {

	/**
	 * The version with its rank: Spring Data reads the sort property "version_rank" as the path
	 * version.rank.
	 */
	@EmbeddedId
	private RankedVersion version;

	/**
	 * The rank is not exposed; it only orders and identifies the rows.
	 */
	public String getVersion() {
		return version.version;
	}

	@Embeddable
	static class RankedVersion implements Serializable {

		private String version;

		@Column(name = "version_rank")
		private int rank;

		/**
		 * Value equality over both parts, as an embedded id needs, because the persistence context
		 * finds entities by their id.
		 */
		@Override
		public boolean equals(Object obj) {
			return obj instanceof RankedVersion && Objects.equals(version, ((RankedVersion) obj).version)
					&& rank == ((RankedVersion) obj).rank;
		}

		@Override
		public int hashCode() {
			return Objects.hash(version, rank);
		}
	}
}
