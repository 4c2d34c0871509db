package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for LANConfigType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="LANConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="mode" type="LANMode"/>
 *         &lt;element name="address" type="IPv4ConfigType" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LANConfigType", namespace = "http://www.heine.com/vellenix", propOrder = {

})
public class LANConfigType {

    // The schema's all group lets mode and address come in either order; mode is stored by its
    // enum name as a string.
    @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
    @XmlSchemaType(name = "string")
    protected LANMode mode;
    // address is optional in the schema, so OFF or STATIC can arrive with or without it; this
    // class does not tie the two together.
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected IPv4ConfigType address;

    /**
     * Pobiera wartość właściwości mode.
     * 
     * @return
     *     possible object is
     *     {@link LANMode }
     *     
     */
    public LANMode getMode() {
        return mode;
    }

    /**
     * Ustawia wartość właściwości mode.
     * 
     * @param value
     *     allowed object is
     *     {@link LANMode }
     *     
     */
    public void setMode(LANMode value) {
        this.mode = value;
    }

    /**
     * Pobiera wartość właściwości address.
     * 
     * @return
     *     possible object is
     *     {@link IPv4ConfigType }
     *     
     */
    public IPv4ConfigType getAddress() {
        return address;
    }

    /**
     * Ustawia wartość właściwości address.
     * 
     * @param value
     *     allowed object is
     *     {@link IPv4ConfigType }
     *     
     */
    public void setAddress(IPv4ConfigType value) {
        this.address = value;
    }

}
