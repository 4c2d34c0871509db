package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for WirelessLANMode.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * <pre>
 * &lt;simpleType name="WirelessLANMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OFF"/>
 *     &lt;enumeration value="HOST-AP"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "WirelessLANMode", namespace = "http://www.heine.com/vellenix")
@XmlEnum
public enum WirelessLANMode {

    OFF("OFF"),
    /**
     * The XML text HOST-AP is not a legal Java name, so the constant is HOST_AP and this
     * annotation maps the hyphenated text to it.
     */
    @XmlEnumValue("HOST-AP")
    HOST_AP("HOST-AP");
    private final String value;

    private WirelessLANMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This loop looks up the XML text, not the Java name, so "HOST_AP" is rejected while "HOST-AP"
     * works.
     */
    public static WirelessLANMode fromValue(String v) {
        for (WirelessLANMode c: WirelessLANMode.values()) {
            // Calling equals on the constant's value keeps a null argument from throwing
            // NullPointerException; null reaches the throw below.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // An unknown value or null ends in IllegalArgumentException carrying the rejected text.
        throw new IllegalArgumentException(v);
    }

}
