package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for CubeStatusType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="CubeStatusType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CubeStatusType", namespace = "http://www.heine.com/vellenix", propOrder = {
    "message"
})
@XmlSeeAlso({
    // These status subclasses are listed here so that a JAXB context built from this base type
    // also knows every concrete subclass, which the context needs because the base is abstract.
    CubeConfigStatusType.StatusLAN.class,
    CubeConfigStatusType.StatusWirelessLAN.class,
    CubeConfigStatusType.StatusSSH.class,
    CubeConfigStatusType.StatusSMB.class,
    CubeConfigStatusType.StatusBackup.class,
    CubeActionStatusType.StatusAction.class
})
public abstract class CubeStatusType {

    // The schema marks message with minOccurs 0, so it stays null when the element is absent from
    // the XML.
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected String message;

    /**
     * Pobiera wartość właściwości message.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Ustawia wartość właściwości message.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

}
