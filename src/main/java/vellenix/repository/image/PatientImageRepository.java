/*
 * Spring Data JPA repository for PatientImage keyed by UUID. The controllers save images through
 * it with saveAndFlush, and it is also exposed over REST.
 */
package vellenix.repository.image;

import vellenix.model.image.PatientImage;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = PatientImage.REST_COLLECTION_RESOURCE_REL, path = PatientImage.REST_PATH)
public interface PatientImageRepository extends JpaRepository<PatientImage, UUID> {

}
