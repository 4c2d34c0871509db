/*
 * Contract for reading the stored database version number and stamping the base data version.
 */
package vellenix.repository.settings;

public interface SettingsService
{
    int getDbVersion();

    void updateBaseDataVersion();
}
