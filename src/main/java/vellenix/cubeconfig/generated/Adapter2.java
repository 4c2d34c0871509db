/*
 * Converts between xsd:dateTime text and Calendar through DatatypeConverter; marshal maps null to
 * null, while unmarshal passes the text straight to the parser with no null check.
 */
package vellenix.cubeconfig.generated;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Converts between xsd:dateTime text and a {@link Calendar}.
 */
public class Adapter2
    extends XmlAdapter<String, Calendar>
{


    public Calendar unmarshal(String value) {
        return (DatatypeConverter.parseDateTime(value));
    }

    public String marshal(Calendar value) {
        if (value == null) {
            return null;
        }
        return (DatatypeConverter.printDateTime(value));
    }

}
