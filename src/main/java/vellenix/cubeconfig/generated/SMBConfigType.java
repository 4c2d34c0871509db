package vellenix.cubeconfig.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java klasa for SMBConfigType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="SMBConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="GDTin" type="SMBShareType"/>
 *         &lt;element name="GDTout" type="SMBShareType"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMBConfigType", namespace = "http://www.heine.com/vellenix", propOrder = {

})
public class SMBConfigType {

    // active is a primitive boolean, so an absent element reads as false, with no null state.
    @XmlElement(namespace = "http://www.heine.com/vellenix")
    protected boolean active;
    // The capitalised XML names GDTin and GDTout are mapped onto lower-case fields; the getter and
    // setter names follow the XML names.
    @XmlElement(name = "GDTin", namespace = "http://www.heine.com/vellenix", required = true)
    protected SMBShareType gdTin;
    @XmlElement(name = "GDTout", namespace = "http://www.heine.com/vellenix", required = true)
    protected SMBShareType gdTout;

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
     * Pobiera wartość właściwości gdTin.
     * 
     * @return
     *     possible object is
     *     {@link SMBShareType }
     *     
     */
    public SMBShareType getGDTin() {
        return gdTin;
    }

    /**
     * Ustawia wartość właściwości gdTin.
     * 
     * @param value
     *     allowed object is
     *     {@link SMBShareType }
     *     
     */
    public void setGDTin(SMBShareType value) {
        this.gdTin = value;
    }

    /**
     * Pobiera wartość właściwości gdTout.
     * 
     * @return
     *     possible object is
     *     {@link SMBShareType }
     *     
     */
    public SMBShareType getGDTout() {
        return gdTout;
    }

    /**
     * Ustawia wartość właściwości gdTout.
     * 
     * @param value
     *     allowed object is
     *     {@link SMBShareType }
     *     
     */
    public void setGDTout(SMBShareType value) {
        this.gdTout = value;
    }

}
