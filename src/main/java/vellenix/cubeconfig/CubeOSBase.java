package vellenix.cubeconfig;

import vellenix.cubeconfig.generated.ObjectFactory;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;

/**
 * Shared JAXB setup for the file exchange with the CubeOS system. Subclasses must not use schema
 * or jaxbContext before afterPropertiesSet has run.
 */
public abstract class CubeOSBase implements InitializingBean {

	/**
	 * Directory in which the CubeOS System will look for incoming action and/or configuration requests
	 */
	private final static String INCOMING = "incoming";
	
	/**
	 * Directory in which the CubeOS System will write out action and or status request answers
	 */
	private final static String OUTGOING = "outgoing";
	
	/**
	 * The path where the incoming and outgoing action files will be stored
	 */
	@Value("${cubeos.config.actionpath}")
	private Resource actionPath;

	/**
	 * The path where the incoming and outgoing configuration files will be stored
	 */
	@Value("${cubeos.config.configpath}")
	private Resource configPath;

	/**
	 * The path where files containing status information will be stored
	 */
	@Value("${cubeos.config.statuspath}")
	protected Resource statusPath;
	
	public String getIncoming(){
		return INCOMING;
	}
	
	public String getOutgoing(){
		return OUTGOING;
	}
	
	protected ObjectFactory xmlFactory = new ObjectFactory();
	protected Schema schema;
	protected JAXBContext jaxbContext;
	
	@Override
	public void afterPropertiesSet() throws Exception {
		xmlFactory = new ObjectFactory();
		// Every marshaller and unmarshaller built by subclasses validates against this schema, so
		// an invalid document fails both reading and writing.
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		// The classpath lookup is absolute, and newSchema throws if cubeconfig.xsd is missing,
		// which stops bean creation.
		schema = schemaFactory.newSchema(this.getClass().getResource("/cubeconfig.xsd"));
		// The context covers every generated class in the ObjectFactory package.
		jaxbContext = JAXBContext.newInstance(xmlFactory.getClass().getPackage().getName());
	}
	
	public Resource getActionPath() {
		return actionPath;
	}

	public Resource getConfigPath() {
		return configPath;
	}

	public Resource getStatusPath() {
		return statusPath;
	}


}
