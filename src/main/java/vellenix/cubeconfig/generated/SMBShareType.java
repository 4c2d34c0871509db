package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for SMBShareType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="SMBShareType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="path" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMBShareType", namespace = "http://www.heine.com/vellenix", propOrder = {
    "active",
    "path"
})
public class SMBShareType {

    // A primitive, so an absent element reads as false and the element is always written; an
    // inactive share and a missing flag look the same.
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected boolean active;
    // required only marks the element mandatory in the schema; a null path is left out when
    // marshalling. The text is kept as read, without trimming or checks.
    @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
    protected String path;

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

    /**
     * Pobiera wartość właściwości path.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPath() {
        return path;
    }

    /**
     * Ustawia wartość właściwości path.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPath(String value) {
        // Stored exactly as given, including null or empty text.
        this.path = value;
    }

}
