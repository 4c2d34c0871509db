/*
 * Spring Data JPA repository for Image keyed by UUID, exposed under the path and relation name the
 * entity defines.
 */
package vellenix.repository.image;

import vellenix.model.image.Image;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = Image.REST_COLLECTION_RESOURCE_REL, path = Image.REST_PATH)
public interface ImageRepository extends JpaRepository<Image, UUID> {
}
