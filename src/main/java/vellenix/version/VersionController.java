/*
 * Serves GET /version and /version/ with the same name-and-version response. The name comes from a
 * "cubename" setting if one exists, and otherwise from a fixed default. The version comes from a
 * configured property, or from the highest-ranked schema version row when that property is absent.
 */
package vellenix.version;

import vellenix.model.settings.Settings;
import vellenix.repository.schemaversion.SchemaVersion;
import vellenix.repository.schemaversion.SchemaVersionRepository;
import vellenix.repository.settings.SettingsRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Sort;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/version")
public class VersionController
{
    /**
     * The SpEL default makes this null when the property is missing, which turns on the database
     * fallback below.
     */
    @Value("${heine.server.version:#{null}}")
    private String VERSION;

    @Autowired
    private SettingsRepository settingsRepository;
    @Autowired
    private SchemaVersionRepository schemaVersionRepository;

    @RequestMapping(value="", method=RequestMethod.GET)
    public VersionEntity getVersion() throws Exception
    {
        // Delegates so that requests with and without a trailing slash give identical results.
        return getVersionSlash();
    }

    @RequestMapping(value="/", method=RequestMethod.GET)
    public VersionEntity getVersionSlash() throws Exception
    {
        String sCubeName = "VelleNix";
        // A "cubename" setting overrides the default name "VelleNix".
        Settings cubeName = settingsRepository.findByName("cubename");
        if (cubeName != null)
        {
            sCubeName = cubeName.getValue();
        }
        String sVersion = VERSION;
        if(sVersion == null)
        {
            // Sorting by version_rank in descending order puts the newest schema version first. If
            // the table is empty, sVersion stays null.
            List<SchemaVersion> versions = schemaVersionRepository.findAll(new Sort(Sort.Direction.DESC, "version_rank"));
            if (versions.size() > 0)
            {
                sVersion = versions.get(0).getVersion();
            }
        }
        VersionEntity version = new VersionEntity();
        version.setName(sCubeName);
        version.setVersion(sVersion);
        return version;
    }
}
