package vellenix.cubeconfig.generated;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java klasa for RestoreActionType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="RestoreActionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="backup" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestoreActionType", namespace = "http://www.heine.com/vellenix", propOrder = {
    "backup"
})
public class RestoreActionType {

    // In the schema backup is a string, so type=String.class together with Adapter1 carries the
    // UUID as text in XML and as a UUID in Java.
    @XmlElement(namespace = "http://www.heine.com/vellenix", required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID backup;

    /**
     * Pobiera wartość właściwości backup.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getBackup() {
        return backup;
    }

    /**
     * Ustawia wartość właściwości backup.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setBackup(UUID value) {
        this.backup = value;
    }

}
