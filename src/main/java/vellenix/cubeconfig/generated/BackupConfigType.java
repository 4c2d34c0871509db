package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for BackupConfigType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="BackupConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BackupConfigType", namespace = "http://www.heine.com/vellenix", propOrder = {
    "active"
})
public class BackupConfigType {

    // A primitive, so an absent element reads as false and the element is always written when
    // marshalling, never left out. A missing value and an explicit false cannot be told apart.
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected boolean active;

    /**
     * Pobiera wartość właściwości active.
     * 
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Ustawia wartość właściwości active.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }

}
