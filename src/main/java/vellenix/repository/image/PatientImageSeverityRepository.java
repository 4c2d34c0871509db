package vellenix.repository.image;

import vellenix.model.image.PatientImageSeverity;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "patientImageSeverity", path = "patientImageSeverity")
public interface PatientImageSeverityRepository extends JpaRepository<PatientImageSeverity, UUID> {
}
