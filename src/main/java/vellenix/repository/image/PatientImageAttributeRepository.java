package vellenix.repository.image;

import vellenix.model.image.PatientImageAttribute;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "patientImageAttribute", path = "patientImageAttribute")
public interface PatientImageAttributeRepository extends JpaRepository<PatientImageAttribute, UUID> {

}
