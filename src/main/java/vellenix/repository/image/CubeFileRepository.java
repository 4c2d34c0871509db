/*
 * Exposes CubeFile entities, keyed by UUID, as a Spring Data REST resource whose path and relation
 * name come from constants on CubeFile.
 */
package vellenix.repository.image;

import vellenix.model.image.CubeFile;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = CubeFile.REST_COLLECTION_RESOURCE_REL, path = CubeFile.REST_PATH)
public interface CubeFileRepository extends JpaRepository<CubeFile, UUID> {
}
