/*
 * Exports Settings entities keyed by UUID through Spring Data REST, at the path Settings defines,
 * and adds a lookup by name.
 */
package vellenix.repository.settings;

import vellenix.model.settings.Settings;

import java.util.UUID;

import javax.annotation.Nonnull;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = Settings.REST_COLLECTION_RESOURCE_REL, path = Settings.REST_PATH)
public interface SettingsRepository extends JpaRepository<Settings, UUID>
{
    /**
     * Derived query with an exact name match; it returns null when no row has that name.
     */
    Settings findByName(@Param("name") @Nonnull String name);
}
