package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for ConfigStatusType.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * <p>
 * <pre>
 * &lt;simpleType name="ConfigStatusType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OK"/>
 *     &lt;enumeration value="ERROR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ConfigStatusType", namespace = "http://www.heine.com/vellenix")
@XmlEnum
public enum ConfigStatusType {

    /**
     * Constant names are the XML values, so renaming a constant changes what is written and read.
     */
    OK,
    ERROR;

    public String value() {
        return name();
    }

    /**
     * Matching is exact and case-sensitive: "ok" throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static ConfigStatusType fromValue(String v) {
        return valueOf(v);
    }

}
