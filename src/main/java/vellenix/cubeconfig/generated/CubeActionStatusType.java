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
 * <p>Java klasa for CubeActionStatusType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="CubeActionStatusType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="StatusAction" type="CubeStatusType"/>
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
@XmlType(name = "CubeActionStatusType", namespace = "http://www.heine.com/vellenix", propOrder = {

})
public class CubeActionStatusType {

    // The schema uses xsd:all, so propOrder is empty and element order in the input is free.
    // required only marks the element mandatory in the schema; a null field is left out when
    // marshalling.
    @XmlElement(name = "StatusAction", namespace = "http://www.heine.com/vellenix", required = true)
    protected CubeActionStatusType.StatusAction statusAction;
    // Goes through Adapter1, so the attribute is UUID text, trimmed on read, and malformed text
    // fails unmarshalling.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID id;
    // Goes through Adapter2, which keeps the zone offset written in the text.
    @XmlAttribute(name = "generated", required = true)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected Calendar generated;

    /**
     * Pobiera wartość właściwości statusAction.
     * 
     * @return
     *     possible object is
     *     {@link CubeActionStatusType.StatusAction }
     *     
     */
    public CubeActionStatusType.StatusAction getStatusAction() {
        // Null when the element was missing from unmarshalled input.
        return statusAction;
    }

    /**
     * Ustawia wartość właściwości statusAction.
     * 
     * @param value
     *     allowed object is
     *     {@link CubeActionStatusType.StatusAction }
     *     
     */
    public void setStatusAction(CubeActionStatusType.StatusAction value) {
        this.statusAction = value;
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
    public static class StatusAction
        extends CubeStatusType
    {

        // Written after whatever content is inherited from CubeStatusType, as the extension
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

}
