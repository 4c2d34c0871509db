package vellenix.repository.country;

import vellenix.model.common.Country;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "country", path = "countries")
public interface CountryRepository extends JpaRepository<Country, UUID> {
}
