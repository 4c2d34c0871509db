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
 * <p>Java klasa for CubeActionType complex type.
 * 
 * <p>Poniższy fragment schematu określa, jaka zawartość oczekiwana jest w tej klasie.
 * 
 * <pre>
 * &lt;complexType name="CubeActionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="Backup" type="BackupActionType"/>
 *         &lt;element name="CheckBackup" type="CheckBackupActionType"/>
 *         &lt;element name="Restore" type="RestoreActionType"/>
 *         &lt;element name="CheckForUpdate" type="CheckForUpdateActionType"/>
 *         &lt;element name="Update" type="UpdateActionType"/>
 *       &lt;/choice>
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
@XmlType(name = "CubeActionType", namespace = "http://www.heine.com/vellenix", propOrder = {
    "backup",
    "checkBackup",
    "restore",
    "checkForUpdate",
    "update"
})
public class CubeActionType {

    // Exactly one of these elements is set, as the schema's choice requires.
    @XmlElement(name = "Backup", namespace = "http://www.heine.com/vellenix")
    protected BackupActionType backup;
    // The action types carry no data; only which field is non-null says what to do.
    @XmlElement(name = "CheckBackup", namespace = "http://www.heine.com/vellenix")
    protected CheckBackupActionType checkBackup;
    @XmlElement(name = "Restore", namespace = "http://www.heine.com/vellenix")
    protected RestoreActionType restore;
    @XmlElement(name = "CheckForUpdate", namespace = "http://www.heine.com/vellenix")
    protected CheckForUpdateActionType checkForUpdate;
    @XmlElement(name = "Update", namespace = "http://www.heine.com/vellenix")
    protected UpdateActionType update;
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
     * Pobiera wartość właściwości backup.
     * 
     * @return
     *     possible object is
     *     {@link BackupActionType }
     *     
     */
    public BackupActionType getBackup() {
        // Null unless Backup was the chosen action.
        return backup;
    }

    /**
     * Ustawia wartość właściwości backup.
     * 
     * @param value
     *     allowed object is
     *     {@link BackupActionType }
     *     
     */
    public void setBackup(BackupActionType value) {
        // Setters leave the other four action fields as they are, so switching the action means
        // nulling the previous one first, or the output holds two choices.
        this.backup = value;
    }

    /**
     * Pobiera wartość właściwości checkBackup.
     * 
     * @return
     *     possible object is
     *     {@link CheckBackupActionType }
     *     
     */
    public CheckBackupActionType getCheckBackup() {
        // Null unless CheckBackup was the chosen action.
        return checkBackup;
    }

    /**
     * Ustawia wartość właściwości checkBackup.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckBackupActionType }
     *     
     */
    public void setCheckBackup(CheckBackupActionType value) {
        this.checkBackup = value;
    }

    /**
     * Pobiera wartość właściwości restore.
     * 
     * @return
     *     possible object is
     *     {@link RestoreActionType }
     *     
     */
    public RestoreActionType getRestore() {
        // Null unless Restore was the chosen action.
        return restore;
    }

    /**
     * Ustawia wartość właściwości restore.
     * 
     * @param value
     *     allowed object is
     *     {@link RestoreActionType }
     *     
     */
    public void setRestore(RestoreActionType value) {
        this.restore = value;
    }

    /**
     * Pobiera wartość właściwości checkForUpdate.
     * 
     * @return
     *     possible object is
     *     {@link CheckForUpdateActionType }
     *     
     */
    public CheckForUpdateActionType getCheckForUpdate() {
        // Null unless CheckForUpdate was the chosen action.
        return checkForUpdate;
    }

    /**
     * Ustawia wartość właściwości checkForUpdate.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckForUpdateActionType }
     *     
     */
    public void setCheckForUpdate(CheckForUpdateActionType value) {
        this.checkForUpdate = value;
    }

    /**
     * Pobiera wartość właściwości update.
     * 
     * @return
     *     possible object is
     *     {@link UpdateActionType }
     *     
     */
    public UpdateActionType getUpdate() {
        // Null unless Update was the chosen action.
        return update;
    }

    /**
     * Ustawia wartość właściwości update.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateActionType }
     *     
     */
    public void setUpdate(UpdateActionType value) {
        this.update = value;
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
        // Null when the object was built in code and no id was set.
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

}
