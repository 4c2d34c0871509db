/*
 * Exposes Country entities, keyed by UUID, as a Spring Data REST resource whose path and relation
 * name come from constants on Country.
 */
package vellenix.repository.country;

import vellenix.model.common.Country;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = Country.REST_COLLECTION_RESOURCE_REL, path = Country.REST_PATH)
public interface CountryRepository extends JpaRepository<Country, UUID> {
}
