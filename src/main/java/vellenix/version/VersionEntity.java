package vellenix.version;

/**
 * Name and version of the server, as /version answers them.
 */
public class VersionEntity
{
    /**
     * Plain bean for the /version answer; both fields stay null until set.
     */
    private String name;
    private String version;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
