/*
 * Spring Data JPA repository for PatientImageSeverity keyed by UUID and exposed over REST; it
 * holds the optional severity given to uploaded patient images.
 */
package vellenix.repository.image;

import vellenix.model.image.PatientImageSeverity;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = PatientImageSeverity.REST_COLLECTION_RESOURCE_REL, path = PatientImageSeverity.REST_PATH)
public interface PatientImageSeverityRepository extends JpaRepository<PatientImageSeverity, UUID> {
}
