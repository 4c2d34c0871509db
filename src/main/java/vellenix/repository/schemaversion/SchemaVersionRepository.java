/*
 * Spring Data JPA repository for SchemaVersion entities keyed by a String id, with transactional
 * method calls.
 */
package vellenix.repository.schemaversion;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository
public interface SchemaVersionRepository extends JpaRepository<SchemaVersion, String>
{
}
