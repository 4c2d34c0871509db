package vellenix.cubeconfig.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the vellenix.cubeconfig.generated package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These names must match the root element declarations below; marshalling a root uses these
     * QNames.
     */
    private final static QName _CubeConfig_QNAME = new QName("http://www.heine.com/vellenix", "CubeConfig");
    private final static QName _CubeAction_QNAME = new QName("http://www.heine.com/vellenix", "CubeAction");
    private final static QName _CubeConfigStatus_QNAME = new QName("http://www.heine.com/vellenix", "CubeConfigStatus");
    private final static QName _CubeActionStatus_QNAME = new QName("http://www.heine.com/vellenix", "CubeActionStatus");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: vellenix.cubeconfig.generated
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CubeActionStatusType }
     * 
     */
    public CubeActionStatusType createCubeActionStatusType() {
        // The factory methods only call the constructors and add nothing; lists and fields start
        // empty or null.
        return new CubeActionStatusType();
    }

    /**
     * Create an instance of {@link CubeConfigStatusType }
     * 
     */
    public CubeConfigStatusType createCubeConfigStatusType() {
        return new CubeConfigStatusType();
    }

    /**
     * Create an instance of {@link CubeConfigType }
     * 
     */
    public CubeConfigType createCubeConfigType() {
        return new CubeConfigType();
    }

    /**
     * Create an instance of {@link CubeActionType }
     * 
     */
    public CubeActionType createCubeActionType() {
        return new CubeActionType();
    }

    /**
     * Create an instance of {@link LANConfigType }
     * 
     */
    public LANConfigType createLANConfigType() {
        return new LANConfigType();
    }

    /**
     * Create an instance of {@link WirelessLANConfigType }
     * 
     */
    public WirelessLANConfigType createWirelessLANConfigType() {
        return new WirelessLANConfigType();
    }

    /**
     * Create an instance of {@link SSHConfigType }
     * 
     */
    public SSHConfigType createSSHConfigType() {
        return new SSHConfigType();
    }

    /**
     * Create an instance of {@link SMBConfigType }
     * 
     */
    public SMBConfigType createSMBConfigType() {
        return new SMBConfigType();
    }

    /**
     * Create an instance of {@link SMBShareType }
     * 
     */
    public SMBShareType createSMBShareType() {
        return new SMBShareType();
    }

    /**
     * Create an instance of {@link IPv4ConfigType }
     * 
     */
    public IPv4ConfigType createIPv4ConfigType() {
        return new IPv4ConfigType();
    }

    /**
     * Create an instance of {@link RestoreActionType }
     * 
     */
    public RestoreActionType createRestoreActionType() {
        return new RestoreActionType();
    }

    /**
     * Create an instance of {@link BackupActionType }
     * 
     */
    public BackupActionType createBackupActionType() {
        return new BackupActionType();
    }

    /**
     * Create an instance of {@link CheckBackupActionType }
     * 
     */
    public CheckBackupActionType createCheckBackupActionType() {
        return new CheckBackupActionType();
    }

    /**
     * Create an instance of {@link CheckForUpdateActionType }
     * 
     */
    public CheckForUpdateActionType createCheckForUpdateActionType() {
        return new CheckForUpdateActionType();
    }

    /**
     * Create an instance of {@link UpdateActionType }
     * 
     */
    public UpdateActionType createUpdateActionType() {
        return new UpdateActionType();
    }

    /**
     * Create an instance of {@link BackupConfigType }
     * 
     */
    public BackupConfigType createBackupConfigType() {
        return new BackupConfigType();
    }

    /**
     * Create an instance of {@link CubeActionStatusType.StatusAction }
     * 
     */
    public CubeActionStatusType.StatusAction createCubeActionStatusTypeStatusAction() {
        return new CubeActionStatusType.StatusAction();
    }

    /**
     * Create an instance of {@link CubeConfigStatusType.StatusLAN }
     * 
     */
    public CubeConfigStatusType.StatusLAN createCubeConfigStatusTypeStatusLAN() {
        return new CubeConfigStatusType.StatusLAN();
    }

    /**
     * Create an instance of {@link CubeConfigStatusType.StatusWirelessLAN }
     * 
     */
    public CubeConfigStatusType.StatusWirelessLAN createCubeConfigStatusTypeStatusWirelessLAN() {
        return new CubeConfigStatusType.StatusWirelessLAN();
    }

    /**
     * Create an instance of {@link CubeConfigStatusType.StatusSSH }
     * 
     */
    public CubeConfigStatusType.StatusSSH createCubeConfigStatusTypeStatusSSH() {
        return new CubeConfigStatusType.StatusSSH();
    }

    /**
     * Create an instance of {@link CubeConfigStatusType.StatusSMB }
     * 
     */
    public CubeConfigStatusType.StatusSMB createCubeConfigStatusTypeStatusSMB() {
        return new CubeConfigStatusType.StatusSMB();
    }

    /**
     * Create an instance of {@link CubeConfigStatusType.StatusBackup }
     * 
     */
    public CubeConfigStatusType.StatusBackup createCubeConfigStatusTypeStatusBackup() {
        return new CubeConfigStatusType.StatusBackup();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CubeConfigType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.heine.com/vellenix", name = "CubeConfig")
    public JAXBElement<CubeConfigType> createCubeConfig(CubeConfigType value) {
        // The null scope marks these as global root elements. Wrapping is needed because the Type
        // classes carry no XmlRootElement, so they cannot be marshalled bare.
        return new JAXBElement<CubeConfigType>(_CubeConfig_QNAME, CubeConfigType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CubeActionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.heine.com/vellenix", name = "CubeAction")
    public JAXBElement<CubeActionType> createCubeAction(CubeActionType value) {
        return new JAXBElement<CubeActionType>(_CubeAction_QNAME, CubeActionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CubeConfigStatusType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.heine.com/vellenix", name = "CubeConfigStatus")
    public JAXBElement<CubeConfigStatusType> createCubeConfigStatus(CubeConfigStatusType value) {
        return new JAXBElement<CubeConfigStatusType>(_CubeConfigStatus_QNAME, CubeConfigStatusType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CubeActionStatusType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.heine.com/vellenix", name = "CubeActionStatus")
    public JAXBElement<CubeActionStatusType> createCubeActionStatus(CubeActionStatusType value) {
        return new JAXBElement<CubeActionStatusType>(_CubeActionStatus_QNAME, CubeActionStatusType.class, null, value);
    }

}
