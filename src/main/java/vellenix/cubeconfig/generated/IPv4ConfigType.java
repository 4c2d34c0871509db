package vellenix.cubeconfig.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for IPv4ConfigType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="IPv4ConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="address" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="netmask" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="gateway" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dns" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IPv4ConfigType", namespace = "http://www.heine.com/vellenix", propOrder = {
    "address",
    "netmask",
    "gateway",
    "dns"
})
public class IPv4ConfigType {

    // address and netmask are required by the schema, but nothing here enforces that; they are
    // plain strings that are never parsed as addresses.
    @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
    protected String address;
    @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
    protected String netmask;
    // The gateway is optional and is null when absent.
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected String gateway;
    // dns may repeat any number of times, and its order in the XML is kept in the list; null until
    // first read through getDns.
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected List<String> dns;

    /**
     * Pobiera wartość właściwości address.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Ustawia wartość właściwości address.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Pobiera wartość właściwości netmask.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNetmask() {
        return netmask;
    }

    /**
     * Ustawia wartość właściwości netmask.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNetmask(String value) {
        this.netmask = value;
    }

    /**
     * Pobiera wartość właściwości gateway.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Ustawia wartość właściwości gateway.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGateway(String value) {
        this.gateway = value;
    }

    /**
     * Gets the value of the dns property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Java Collection value
     * for this property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDns().add(newItem);
     * </pre>
     * 
     * 
     * <p>Object type zawierające for this property obiekty typu {@link String }
     * 
     * 
     */
    public List<String> getDns() {
        // Lazy creation means getDns never returns null, and there is no setter: callers fill the
        // returned list in place.
        if (dns == null) {
            dns = new ArrayList<String>();
        }
        // The live list is returned, not a copy, so an add or remove on it changes what gets
        // marshalled.
        return this.dns;
    }

}
