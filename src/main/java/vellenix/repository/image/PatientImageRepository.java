package vellenix.repository.image;

import vellenix.model.image.PatientImage;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "patientImages", path = "patientImages")
public interface PatientImageRepository extends JpaRepository<PatientImage, UUID> {

}
