/*
 * Exchanges schema-validated XML files with a CubeOS system through the action directory.
 * startAction writes an action into the incoming folder and getAllActions reads back every file
 * there, while the two status methods read action status files from the outgoing folder. The JAXB
 * context, schema and object factory come from CubeOSBase, and its afterPropertiesSet must have
 * run before any method is called.
 */
package vellenix.cubeconfig;

import vellenix.cubeconfig.generated.CubeActionStatusType;
import vellenix.cubeconfig.generated.CubeActionType;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.springframework.stereotype.Component;

@Component
public class CubeOSActions extends CubeOSBase {

	
	public void startAction(CubeActionType action) throws Exception {
		// A missing id and timestamp are filled in, so a caller may post an action without them; a
		// caller-given id is kept as it is.
		if(action.getId()==null)
			action.setId(UUID.randomUUID());
		
		if(action.getGenerated()==null)
			action.setGenerated(Calendar.getInstance());
		
		Marshaller m = jaxbContext.createMarshaller();
		// With a schema set, marshalling validates the action against cubeconfig.xsd and throws if
		// it does not conform.
		m.setSchema(schema);
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		// The file name is the action id, so posting an existing id overwrites that action's file.
		try (FileOutputStream out = new FileOutputStream(
				new File(getActionPath().getFile(),getIncoming() + File.separator + action.getId().toString() + ".xml"))) {
			m.marshal(xmlFactory.createCubeAction(action), out);
		}
		 
	}
	
	public List<CubeActionStatusType> getAllActionStatus() throws Exception{
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		unmarshaller.setSchema(schema);
		List<CubeActionStatusType> result = new ArrayList<>();
		
		// Only .xml files are read; a file that fails to parse or validate is skipped, so the list
		// holds just the readable statuses.
		for(File f : new File(getActionPath().getFile(),getOutgoing()).listFiles((dir, name) -> name.endsWith(".xml"))){
			try {
				JAXBElement<CubeActionStatusType> actionElement = unmarshaller
				        .unmarshal(new StreamSource(f), CubeActionStatusType.class);
				result.add(actionElement.getValue());
			}
			catch (Exception e) {
				continue;
			}
		}
		return result;
	}
	
	public CubeActionStatusType getActionStatus(UUID id) throws Exception{
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		unmarshaller.setSchema(schema);
		CubeActionStatusType result = null;
		
		// The direct lookup expects the status file to be named after the action id, as
		// startAction names its files; if no such file exists, every outgoing file is scanned for
		// a matching id instead.
		File file = new File(getActionPath().getFile(), getOutgoing() + File.separator + id.toString() + ".xml" );
		
		if(!Files.exists(file.toPath())){
			for(File f : new File(getActionPath().getFile(),getOutgoing()).listFiles((dir, name) -> name.endsWith(".xml"))){
				// Unlike getAllActionStatus, a single unreadable file here aborts the whole lookup
				// with an exception.
				JAXBElement<CubeActionStatusType> actionElement = unmarshaller.unmarshal(new StreamSource(f), CubeActionStatusType.class);
				CubeActionStatusType ctype = actionElement.getValue();
				if(ctype.getId().equals(id))
				{
					result = ctype;
					break;
				}
				
			}
		}
		else
		{
			JAXBElement<CubeActionStatusType> actionElement = unmarshaller.unmarshal(new StreamSource(file), CubeActionStatusType.class);
			result = actionElement.getValue();
		}
		// Null when no status with this id is found.
		return result;
	}
	
	public List<CubeActionType> getAllActions() throws Exception{
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		unmarshaller.setSchema(schema);
		List<CubeActionType> result = new ArrayList<>();
		
		for(File f : new File(getActionPath().getFile(),getIncoming()).listFiles((dir, name) -> name.endsWith(".xml"))){
			// Any unreadable or invalid file makes the whole call throw.
			JAXBElement<CubeActionType> actionElement = unmarshaller.unmarshal(new StreamSource(f), CubeActionType.class);
			result.add(actionElement.getValue());
		}
		return result;
	}
}
