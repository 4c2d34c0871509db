package vellenix.cubeconfig.generated;

import java.util.UUID;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Converts between the xsd:string of an id and a {@link UUID}.
 */
public class Adapter1
    extends XmlAdapter<String, UUID>
{


    /**
     * Surrounding whitespace is trimmed first; malformed text throws IllegalArgumentException.
     */
    public UUID unmarshal(String value) {
        return (value == null ? null : UUID.fromString(value.trim()));
    }

    public String marshal(UUID value) {
        if (value == null) {
            return null;
        }
        return value.toString();
    }

}
