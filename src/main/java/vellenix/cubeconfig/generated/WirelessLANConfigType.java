package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for WirelessLANConfigType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="WirelessLANConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="mode" type="WirelessLANMode"/>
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
@XmlType(name = "WirelessLANConfigType", namespace = "http://www.heine.com/vellenix", propOrder = {

})
public class WirelessLANConfigType {

    // mode is required but address is optional, so code reading address must expect null whatever
    // the mode is.
    @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
    @XmlSchemaType(name = "string")
    protected WirelessLANMode mode;
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected IPv4ConfigType address;

    /**
     * Pobiera wartość właściwości mode.
     * 
     * @return
     *     possible object is
     *     {@link WirelessLANMode }
     *     
     */
    public WirelessLANMode getMode() {
        return mode;
    }

    /**
     * Ustawia wartość właściwości mode.
     * 
     * @param value
     *     allowed object is
     *     {@link WirelessLANMode }
     *     
     */
    public void setMode(WirelessLANMode value) {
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
