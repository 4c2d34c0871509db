/*
 * Reads and writes two named rows of the Settings table through SettingsRepository. One is the
 * database version, kept as an integer string. The other is the base data version, kept as a
 * timestamp formatted with the shared pattern. Spring creates this service after the bean named
 * databaseInitializerImpl. Its only mutable state is the cached id of the database version row.
 */
package vellenix.repository.settings;

import vellenix.model.settings.ServerSharedSettings;
import vellenix.model.settings.Settings;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Service;

@Service
@DependsOn(value = "databaseInitializerImpl")
public final class SettingsServiceImpl implements SettingsService
{
    /**
     * Joda formatters are immutable and thread-safe, so one static instance serves every call.
     */
    @Nonnull
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(ServerSharedSettings.DATE_TIME_FORMAT);
    @Nonnull
    private final SettingsRepository settingsRepository;
    /**
     * Null until the first getDbVersion call finds or creates the row.
     */
    @Nullable
    private UUID dbVersionId;

    @Autowired
    public SettingsServiceImpl(@Nonnull SettingsRepository settingsRepository)
    {
        this.settingsRepository = settingsRepository;
    }

    @Override
    public int getDbVersion()
    {
        // the id of the db version setting is looked up once and cached, and by name again when
        // that setting is gone
        Settings setting = dbVersionId == null ? null : settingsRepository.findOne(dbVersionId);
        if (setting == null)
            setting = settingsRepository.findByName(ServerSharedSettings.DB_VERSION.toString());
        // With no row under that name, a row with value 0 is saved, so a fresh database reports
        // version 0 and later calls find it.
        if (setting == null)
        {
            setting = new Settings();
            setting.setId(UUID.randomUUID());
            setting.setName(ServerSharedSettings.DB_VERSION.toString());
            setting.setValue("0");
            settingsRepository.save(setting);
        }
        dbVersionId = setting.getId();
        // For a stored "3" this returns 3; a non-integer value makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf(setting.getValue());
    }

    @Override
    public void updateBaseDataVersion()
    {
        Settings setting = settingsRepository.findByName(ServerSharedSettings.BASE_DATA_VERSION.toString());
        DateTime now = new DateTime();
        // The first call creates the row, and later calls only replace its value; save writes
        // either case.
        if (setting == null)
        {
            setting = new Settings();
            setting.setId(UUID.randomUUID());
            setting.setName(ServerSharedSettings.BASE_DATA_VERSION.toString());
            setting.setValue(now.toString(dateTimeFormatter));
        }
        else
        {
            setting.setValue(now.toString(dateTimeFormatter));
        }
        settingsRepository.save(setting);
    }
}
