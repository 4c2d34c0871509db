/*
 * Spring Data JPA repository for ImageGroup keyed by UUID and exported over REST. Query methods
 * are derived from their names, and their @Param names become search parameters.
 */
package vellenix.repository.image;

import vellenix.model.image.ImageGroup;
import vellenix.model.patient.Patient;

import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = ImageGroup.REST_COLLECTION_RESOURCE_REL, path = ImageGroup.REST_PATH, exported = true)
public interface ImageGroupRepository extends JpaRepository<ImageGroup, UUID> {

	Page<ImageGroup> findByPatient(@Param("patient") Patient patient, Pageable pageable);

	/**
	 * Returns only top-level groups, those with no parent group.
	 */
	Page<ImageGroup> findByPatientAndParentImageGroupIsNull(@Param("patient") Patient patient, Pageable pageable);

	/**
	 * Matches x and y by exact equality, so callers must pass the stored Double values.
	 */
	Page<ImageGroup> findByPatientAndXAndY(@Param("patient") Patient patient, @Param("x") Double x, @Param("y") Double y, Pageable pageable);

	Long countByPatient(@Param("patient") Patient patient);
}
