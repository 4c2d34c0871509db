package vellenix.repository.image;

import vellenix.model.image.Thumbnail;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "thumbnails", path = "thumbnails")
public interface ThumbnailRepository extends JpaRepository<Thumbnail, UUID> {

}
