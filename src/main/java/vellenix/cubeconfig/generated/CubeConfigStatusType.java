package vellenix.cubeconfig.generated;

import java.util.Calendar;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java klasa for CubeConfigStatusType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="CubeConfigStatusType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="StatusLAN" type="CubeStatusType"/>
 *         &lt;element name="StatusWirelessLAN" type="CubeStatusType"/>
 *         &lt;element name="StatusSSH" type="CubeStatusType"/>
 *         &lt;element name="StatusSMB" type="CubeStatusType"/>
 *         &lt;element name="StatusBackup" type="CubeStatusType"/>
 *       &lt;/all>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="generated" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CubeConfigStatusType", namespace = "http://www.heine.com/vellenix", propOrder = {

})
public class CubeConfigStatusType {

    // The five status elements sit under xsd:all, so the empty propOrder lets them appear in any
    // order, each at most once. required only marks them mandatory in the schema; a null field is
    // left out when marshalling and stays null after reading input that lacks it.
    @XmlElement(name = "StatusLAN", namespace = "http://www.heine.com/vellenix", required = true)
    protected CubeConfigStatusType.StatusLAN statusLAN;
    // Each element has its own nested class even though all five share one shape, so the types are
    // not interchangeable: a StatusLAN object cannot be set here.
    @XmlElement(name = "StatusWirelessLAN", namespace = "http://www.heine.com/vellenix", required = true)
    protected CubeConfigStatusType.StatusWirelessLAN statusWirelessLAN;
    @XmlElement(name = "StatusSSH", namespace = "http://www.heine.com/vellenix", required = true)
    protected CubeConfigStatusType.StatusSSH statusSSH;
    @XmlElement(name = "StatusSMB", namespace = "http://www.heine.com/vellenix", required = true)
    protected CubeConfigStatusType.StatusSMB statusSMB;
    @XmlElement(name = "StatusBackup", namespace = "http://www.heine.com/vellenix", required = true)
    protected CubeConfigStatusType.StatusBackup statusBackup;
    // Goes through Adapter1: written as UUID text, trimmed and parsed on read, with malformed text
    // raising IllegalArgumentException.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID id;
    // Goes through Adapter2, so the Calendar keeps the zone offset given in the text.
    @XmlAttribute(name = "generated", required = true)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected Calendar generated;

    /**
     * Pobiera wartość właściwości statusLAN.
     * 
     * @return
     *     possible object is
     *     {@link CubeConfigStatusType.StatusLAN }
     *     
     */
    public CubeConfigStatusType.StatusLAN getStatusLAN() {
        // Null when the element was missing from unmarshalled input.
        return statusLAN;
    }

    /**
     * Ustawia wartość właściwości statusLAN.
     * 
     * @param value
     *     allowed object is
     *     {@link CubeConfigStatusType.StatusLAN }
     *     
     */
    public void setStatusLAN(CubeConfigStatusType.StatusLAN value) {
        // Stores the reference as given; later changes to the passed object show up in the
        // marshalled output.
        this.statusLAN = value;
    }

    /**
     * Pobiera wartość właściwości statusWirelessLAN.
     * 
     * @return
     *     possible object is
     *     {@link CubeConfigStatusType.StatusWirelessLAN }
     *     
     */
    public CubeConfigStatusType.StatusWirelessLAN getStatusWirelessLAN() {
        return statusWirelessLAN;
    }

    /**
     * Ustawia wartość właściwości statusWirelessLAN.
     * 
     * @param value
     *     allowed object is
     *     {@link CubeConfigStatusType.StatusWirelessLAN }
     *     
     */
    public void setStatusWirelessLAN(CubeConfigStatusType.StatusWirelessLAN value) {
        this.statusWirelessLAN = value;
    }

    /**
     * Pobiera wartość właściwości statusSSH.
     * 
     * @return
     *     possible object is
     *     {@link CubeConfigStatusType.StatusSSH }
     *     
     */
    public CubeConfigStatusType.StatusSSH getStatusSSH() {
        return statusSSH;
    }

    /**
     * Ustawia wartość właściwości statusSSH.
     * 
     * @param value
     *     allowed object is
     *     {@link CubeConfigStatusType.StatusSSH }
     *     
     */
    public void setStatusSSH(CubeConfigStatusType.StatusSSH value) {
        this.statusSSH = value;
    }

    /**
     * Pobiera wartość właściwości statusSMB.
     * 
     * @return
     *     possible object is
     *     {@link CubeConfigStatusType.StatusSMB }
     *     
     */
    public CubeConfigStatusType.StatusSMB getStatusSMB() {
        return statusSMB;
    }

    /**
     * Ustawia wartość właściwości statusSMB.
     * 
     * @param value
     *     allowed object is
     *     {@link CubeConfigStatusType.StatusSMB }
     *     
     */
    public void setStatusSMB(CubeConfigStatusType.StatusSMB value) {
        this.statusSMB = value;
    }

    /**
     * Pobiera wartość właściwości statusBackup.
     * 
     * @return
     *     possible object is
     *     {@link CubeConfigStatusType.StatusBackup }
     *     
     */
    public CubeConfigStatusType.StatusBackup getStatusBackup() {
        // Null when StatusBackup was absent in the input.
        return statusBackup;
    }

    /**
     * Ustawia wartość właściwości statusBackup.
     * 
     * @param value
     *     allowed object is
     *     {@link CubeConfigStatusType.StatusBackup }
     *     
     */
    public void setStatusBackup(CubeConfigStatusType.StatusBackup value) {
        this.statusBackup = value;
    }

    /**
     * Pobiera wartość właściwości id.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getId() {
        return id;
    }

    /**
     * Ustawia wartość właściwości id.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setId(UUID value) {
        // Passing null drops the required attribute from the output.
        this.id = value;
    }

    /**
     * Pobiera wartość właściwości generated.
     * 
     * @return
     *     possible object is
     *     {@link Calendar }
     *     
     */
    public Calendar getGenerated() {
        return generated;
    }

    /**
     * Ustawia wartość właściwości generated.
     * 
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *     
     */
    public void setGenerated(Calendar value) {
        this.generated = value;
    }

    /**
     * <p>Java klasa for anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="CubeStatusType">
     *       &lt;sequence>
     *         &lt;element name="status" type="ConfigStatusType"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "status"
    })
    public static class StatusLAN
        extends CubeStatusType
    {

        // Written after whatever content StatusLAN inherits from CubeStatusType, as the extension
        // requires, and by enum constant name, OK or ERROR.
        @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
        @XmlSchemaType(name = "string")
        protected ConfigStatusType status;

        /**
         * Pobiera wartość właściwości status.
         * 
         * @return
         *     possible object is
         *     {@link ConfigStatusType }
         *     
         */
        public ConfigStatusType getStatus() {
            // Null when unset or absent in the input, not a default value.
            return status;
        }

        /**
         * Ustawia wartość właściwości status.
         * 
         * @param value
         *     allowed object is
         *     {@link ConfigStatusType }
         *     
         */
        public void setStatus(ConfigStatusType value) {
            this.status = value;
        }

    }

    /**
     * <p>Java klasa for anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="CubeStatusType">
     *       &lt;sequence>
     *         &lt;element name="status" type="ConfigStatusType"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "status"
    })
    public static class StatusWirelessLAN
        extends CubeStatusType
    {

        // Same layout as StatusLAN: the inherited content first, then this status by constant
        // name.
        @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
        @XmlSchemaType(name = "string")
        protected ConfigStatusType status;

        /**
         * Pobiera wartość właściwości status.
         * 
         * @return
         *     possible object is
         *     {@link ConfigStatusType }
         *     
         */
        public ConfigStatusType getStatus() {
            return status;
        }

        /**
         * Ustawia wartość właściwości status.
         * 
         * @param value
         *     allowed object is
         *     {@link ConfigStatusType }
         *     
         */
        public void setStatus(ConfigStatusType value) {
            this.status = value;
        }

    }

    /**
     * <p>Java klasa for anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="CubeStatusType">
     *       &lt;sequence>
     *         &lt;element name="status" type="ConfigStatusType"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "status"
    })
    public static class StatusSSH
        extends CubeStatusType
    {

        // Same layout as StatusLAN: the inherited content first, then this status by constant
        // name.
        @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
        @XmlSchemaType(name = "string")
        protected ConfigStatusType status;

        /**
         * Pobiera wartość właściwości status.
         * 
         * @return
         *     possible object is
         *     {@link ConfigStatusType }
         *     
         */
        public ConfigStatusType getStatus() {
            return status;
        }

        /**
         * Ustawia wartość właściwości status.
         * 
         * @param value
         *     allowed object is
         *     {@link ConfigStatusType }
         *     
         */
        public void setStatus(ConfigStatusType value) {
            this.status = value;
        }

    }

    /**
     * <p>Java klasa for anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="CubeStatusType">
     *       &lt;sequence>
     *         &lt;element name="status" type="ConfigStatusType"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "status"
    })
    public static class StatusSMB
        extends CubeStatusType
    {

        // Same layout as StatusLAN: the inherited content first, then this status by constant
        // name.
        @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
        @XmlSchemaType(name = "string")
        protected ConfigStatusType status;

        /**
         * Pobiera wartość właściwości status.
         * 
         * @return
         *     possible object is
         *     {@link ConfigStatusType }
         *     
         */
        public ConfigStatusType getStatus() {
            return status;
        }

        /**
         * Ustawia wartość właściwości status.
         * 
         * @param value
         *     allowed object is
         *     {@link ConfigStatusType }
         *     
         */
        public void setStatus(ConfigStatusType value) {
            this.status = value;
        }

    }

    /**
     * <p>Java klasa for anonymous complex type.
     * 
     * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="CubeStatusType">
     *       &lt;sequence>
     *         &lt;element name="status" type="ConfigStatusType"/>
     *       &lt;/sequence>
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "status"
    })
    public static class StatusBackup
        extends CubeStatusType
    {

        // Same layout as StatusLAN: the inherited content first, then this status by constant
        // name.
        @XmlElement(namespace = "http://www.heine.com/vellenix", required = true)
        @XmlSchemaType(name = "string")
        protected ConfigStatusType status;

        /**
         * Pobiera wartość właściwości status.
         * 
         * @return
         *     possible object is
         *     {@link ConfigStatusType }
         *     
         */
        public ConfigStatusType getStatus() {
            return status;
        }

        /**
         * Ustawia wartość właściwości status.
         * 
         * @param value
         *     allowed object is
         *     {@link ConfigStatusType }
         *     
         */
        public void setStatus(ConfigStatusType value) {
            // Setting null drops the status element when marshalling.
            this.status = value;
        }

    }

}
