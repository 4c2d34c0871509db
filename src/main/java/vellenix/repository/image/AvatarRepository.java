package vellenix.repository.image;

import vellenix.model.image.Avatar;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "avatars", path = "avatars")
public interface AvatarRepository extends JpaRepository<Avatar, UUID> {
}
