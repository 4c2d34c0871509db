package vellenix.cubeconfig.generated;

import java.util.Calendar;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java klasa for CubeConfigType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="CubeConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="LANConfig" type="LANConfigType"/>
 *         &lt;element name="WirelessLANConfig" type="WirelessLANConfigType"/>
 *         &lt;element name="SSHConfig" type="SSHConfigType"/>
 *         &lt;element name="SMBConfig" type="SMBConfigType"/>
 *         &lt;element name="BackupConfig" type="BackupConfigType"/>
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
@XmlType(name = "CubeConfigType", namespace = "http://www.heine.com/vellenix", propOrder = {

})
public class CubeConfigType {

    // The empty propOrder maps the schema's all group, so the five child elements may appear in
    // any order in XML; required=true makes each one mandatory in the schema.
    @XmlElement(name = "LANConfig", namespace = "http://www.heine.com/vellenix", required = true)
    protected LANConfigType lanConfig;
    @XmlElement(name = "WirelessLANConfig", namespace = "http://www.heine.com/vellenix", required = true)
    protected WirelessLANConfigType wirelessLANConfig;
    @XmlElement(name = "SSHConfig", namespace = "http://www.heine.com/vellenix", required = true)
    protected SSHConfigType sshConfig;
    @XmlElement(name = "SMBConfig", namespace = "http://www.heine.com/vellenix", required = true)
    protected SMBConfigType smbConfig;
    // Each of these five fields is null until set or unmarshalled; the getters return the field as
    // is and never create a default.
    @XmlElement(name = "BackupConfig", namespace = "http://www.heine.com/vellenix", required = true)
    protected BackupConfigType backupConfig;
    // Adapter1 converts between the XML string attribute and UUID, so a malformed id string fails
    // inside the adapter rather than in this class.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID id;
    // Adapter2 converts the xsd:dateTime text to and from Calendar; the Calendar object is shared
    // by reference and is not copied.
    @XmlAttribute(name = "generated", required = true)
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected Calendar generated;

    /**
     * Pobiera wartość właściwości lanConfig.
     * 
     * @return
     *     possible object is
     *     {@link LANConfigType }
     *     
     */
    public LANConfigType getLANConfig() {
        // Returns the live object, so changes made through it change this configuration directly.
        return lanConfig;
    }

    /**
     * Ustawia wartość właściwości lanConfig.
     * 
     * @param value
     *     allowed object is
     *     {@link LANConfigType }
     *     
     */
    public void setLANConfig(LANConfigType value) {
        this.lanConfig = value;
    }

    /**
     * Pobiera wartość właściwości wirelessLANConfig.
     * 
     * @return
     *     possible object is
     *     {@link WirelessLANConfigType }
     *     
     */
    public WirelessLANConfigType getWirelessLANConfig() {
        return wirelessLANConfig;
    }

    /**
     * Ustawia wartość właściwości wirelessLANConfig.
     * 
     * @param value
     *     allowed object is
     *     {@link WirelessLANConfigType }
     *     
     */
    public void setWirelessLANConfig(WirelessLANConfigType value) {
        this.wirelessLANConfig = value;
    }

    /**
     * Pobiera wartość właściwości sshConfig.
     * 
     * @return
     *     possible object is
     *     {@link SSHConfigType }
     *     
     */
    public SSHConfigType getSSHConfig() {
        return sshConfig;
    }

    /**
     * Ustawia wartość właściwości sshConfig.
     * 
     * @param value
     *     allowed object is
     *     {@link SSHConfigType }
     *     
     */
    public void setSSHConfig(SSHConfigType value) {
        this.sshConfig = value;
    }

    /**
     * Pobiera wartość właściwości smbConfig.
     * 
     * @return
     *     possible object is
     *     {@link SMBConfigType }
     *     
     */
    public SMBConfigType getSMBConfig() {
        return smbConfig;
    }

    /**
     * Ustawia wartość właściwości smbConfig.
     * 
     * @param value
     *     allowed object is
     *     {@link SMBConfigType }
     *     
     */
    public void setSMBConfig(SMBConfigType value) {
        this.smbConfig = value;
    }

    /**
     * Pobiera wartość właściwości backupConfig.
     * 
     * @return
     *     possible object is
     *     {@link BackupConfigType }
     *     
     */
    public BackupConfigType getBackupConfig() {
        return backupConfig;
    }

    /**
     * Ustawia wartość właściwości backupConfig.
     * 
     * @param value
     *     allowed object is
     *     {@link BackupConfigType }
     *     
     */
    public void setBackupConfig(BackupConfigType value) {
        this.backupConfig = value;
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
        // The required flag applies to the schema only; setting null here is accepted and leaves
        // the attribute out when marshalling.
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

}
