/*
 * Exposes OperatingSite entities keyed by UUID as a Spring Data REST resource, using
 * JpaRepository's CRUD, paging and sorting with no extra queries.
 */
package vellenix.repository.operatingsite;

import vellenix.model.settings.OperatingSite;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = OperatingSite.REST_COLLECTION_RESOURCE_REL, path = OperatingSite.REST_PATH)
public interface OperatingSiteRepository extends JpaRepository<OperatingSite, UUID> {
  
	
}
