/*
 * Spring Data JPA repository for Thumbnail keyed by UUID, exposed as a REST collection under the
 * entity's own path and relation name.
 */
package vellenix.repository.image;

import vellenix.model.image.Thumbnail;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = Thumbnail.REST_COLLECTION_RESOURCE_REL, path = Thumbnail.REST_PATH)
public interface ThumbnailRepository extends JpaRepository<Thumbnail, UUID> {

}
