package vellenix.repository.image;

import vellenix.model.image.CubeFile;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "cubefile", path = "cubefiles")
public interface CubeFileRepository extends JpaRepository<CubeFile, UUID> {
}
