/*
 * Persists the name/value attributes that PatientImageController attaches to patient images, keyed
 * by UUID and exposed as a REST collection.
 */
package vellenix.repository.image;

import vellenix.model.image.PatientImageAttribute;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = PatientImageAttribute.REST_COLLECTION_RESOURCE_REL, path = PatientImageAttribute.REST_PATH)
public interface PatientImageAttributeRepository extends JpaRepository<PatientImageAttribute, UUID> {

}
