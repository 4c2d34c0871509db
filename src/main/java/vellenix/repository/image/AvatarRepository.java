/*
 * Exposes Avatar entities, keyed by UUID, as a Spring Data REST resource whose path and relation
 * name come from constants on Avatar.
 */
package vellenix.repository.image;

import vellenix.model.image.Avatar;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = Avatar.REST_COLLECTION_RESOURCE_REL, path = Avatar.REST_PATH)
public interface AvatarRepository extends JpaRepository<Avatar, UUID> {
}
