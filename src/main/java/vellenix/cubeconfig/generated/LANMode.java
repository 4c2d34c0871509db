package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for LANMode.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * <pre>
 * &lt;simpleType name="LANMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OFF"/>
 *     &lt;enumeration value="STATIC"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "LANMode", namespace = "http://www.heine.com/vellenix")
@XmlEnum
public enum LANMode {

    /**
     * Each constant's XML text is its Java name, so renaming a constant changes the wire format.
     */
    OFF,
    STATIC;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null;
     * the match is case-sensitive, so "static" is rejected.
     */
    public static LANMode fromValue(String v) {
        return valueOf(v);
    }

}
