package vellenix.cubeconfig;

import vellenix.cubeconfig.generated.ConfigStatusType;
import vellenix.cubeconfig.generated.CubeConfigStatusType;
import vellenix.cubeconfig.generated.CubeConfigType;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Calendar;
import java.util.UUID;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Provide a layer of abstraction for handling the configuration postings for the XSD defined data
 *
 */
@Component
public class CubeOSConfigFiles extends CubeOSBase{

	@Autowired
	private Environment env;
	
	/**
	 * <p>
	 * Get the current configuration
	 * </p>
	 * <p>
	 * This will be taken from the configPath, name config.xml, or from the integrated democonfig.xml if that file does not exist
	 * </p>
	 * @return
	 * the returnded config type structure
	 * @throws Exception In case of an error with the underlying XML parsing of the input data
	 */
	public CubeConfigType getCurrentConfig() throws Exception {
		// If config.xml is missing, democonfig.xml is resolved relative to this class's package,
		// not the classpath root.
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		unmarshaller.setSchema(schema);

		StreamSource sourceConfig = null;

		File fCurrentConfig = new File(getConfigPath().getFile(), "config.xml");
		if (fCurrentConfig.exists())
			sourceConfig = new StreamSource(fCurrentConfig);

		// Fall back to an integrated configuration
		if (sourceConfig == null)
			sourceConfig = new StreamSource(this.getClass().getResourceAsStream("democonfig.xml"));

		JAXBElement<CubeConfigType> inElement = unmarshaller.unmarshal(sourceConfig, CubeConfigType.class);
		return inElement.getValue();
	}


	/**
	 * <p>
	 * Set a new configuration
	 * </p>
	 * <p>
	 * This will accept an incoming HTTP POST request to set the current configuration. This XML and XSD will be used to validate the input format.<br>
	 * On succes, this method will place a config file in the filesystem, where this method will watch the configuration status folder for responses, until a status with the id of the new configuration arrives.
	 * </p>
	 * @param newConfig The configuration as it is being delivered by XML
	 * @return
	 * On success, a CubeConfigStatusType POJO containing the relevant return data, or an Exception (cause list see above)
	 * @throws Exception In case of an error with the underlying XML parsing of the input data, or when watching the status folder ends without an answer
	 */
	public CubeConfigStatusType setNewConfig(CubeConfigType newConfig) throws Exception {
		// Any id or timestamp from the client is overwritten, so the status can only match this
		// request.
		newConfig.setId(UUID.randomUUID());
		newConfig.setGenerated(Calendar.getInstance());
		
		Marshaller m = jaxbContext.createMarshaller();
		m.setSchema(schema);
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

		// In dev and test profiles, a background thread writes a status after 5000 ms in place of
		// CubeOS. bFakeFail switches it to produce error statuses.
		if (env.acceptsProfiles("dev", "test")) {
			final boolean bFakeFail = false;
			final long lFakeSleep = 5000L;

			Thread threadFakeStatus = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(lFakeSleep);

						CubeConfigStatusType configStatus = xmlFactory.createCubeConfigStatusType();
						configStatus.setId(newConfig.getId());
						configStatus.setGenerated(Calendar.getInstance());

						CubeConfigStatusType.StatusLAN statusLAN = xmlFactory.createCubeConfigStatusTypeStatusLAN();
						CubeConfigStatusType.StatusWirelessLAN statusWLAN = xmlFactory.createCubeConfigStatusTypeStatusWirelessLAN();
						CubeConfigStatusType.StatusSSH statusSSH = xmlFactory.createCubeConfigStatusTypeStatusSSH();
						CubeConfigStatusType.StatusSMB statusSMB = xmlFactory.createCubeConfigStatusTypeStatusSMB();
						CubeConfigStatusType.StatusBackup statusBackup = xmlFactory.createCubeConfigStatusTypeStatusBackup();

						if (bFakeFail) {
							statusLAN.setStatus(ConfigStatusType.ERROR);
							statusLAN.setMessage("Es ist ein Fehler aufgetreten...");

							statusWLAN.setStatus(ConfigStatusType.ERROR);
							statusWLAN.setMessage("Es ist ein Fehler aufgetreten...");

							statusSSH.setStatus(ConfigStatusType.ERROR);
							statusSSH.setMessage("Es ist ein Fehler aufgetreten...");

							statusSMB.setStatus(ConfigStatusType.ERROR);
							statusSMB.setMessage("Es ist ein Fehler aufgetreten...");

							statusBackup.setStatus(ConfigStatusType.ERROR);
							statusBackup.setMessage("Es ist ein Fehler aufgetreten...");
						} else {
							statusLAN.setStatus(ConfigStatusType.OK);
							statusWLAN.setStatus(ConfigStatusType.OK);
							statusSSH.setStatus(ConfigStatusType.OK);
							statusSMB.setStatus(ConfigStatusType.OK);
							statusBackup.setStatus(ConfigStatusType.OK);

						}
						configStatus.setStatusLAN(statusLAN);
						configStatus.setStatusWirelessLAN(statusWLAN);
						configStatus.setStatusSSH(statusSSH);
						configStatus.setStatusSMB(statusSMB);
						configStatus.setStatusBackup(statusBackup);

						// The outer marshaller m is reused from another thread. A failure here is
						// only printed, so the request keeps waiting.
						try (FileOutputStream out = new FileOutputStream(new File(getConfigPath().getFile(), getOutgoing() + File.separator + configStatus.getId() + ".xml"))) {
							m.marshal(xmlFactory.createCubeConfigStatus(configStatus), out);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			threadFakeStatus.start();
		}

		// The outgoing folder is watched before the request is written, so that no answer is
		// missed however quickly it comes.
		try (WatchService watcher = FileSystems.getDefault().newWatchService())
		{
			Path dir = new File(getConfigPath().getFile(),getOutgoing()).toPath();
			WatchKey watchFolder = null;
			try {
				watchFolder = dir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);

				// The file is named after the new id in the incoming directory. The loop below
				// waits for a status with that same id.
				try (FileOutputStream out = new FileOutputStream(
						new File(getConfigPath().getFile(),getIncoming() + File.separator + newConfig.getId() + ".xml"))) {
					m.marshal(xmlFactory.createCubeConfig(newConfig), out);
				}

				// There is no timeout: this blocks until a matching status arrives, the thread is
				// interrupted (which is passed on with the thread's interrupt flag set again) or the
				// directory becomes invalid.
				for (;;) {
					WatchKey key;
					try {
						key = watcher.take();
					} catch (InterruptedException ie) {
						Thread.currentThread().interrupt();
						throw ie;
					}

					for (WatchEvent<?> event : key.pollEvents()) {
						WatchEvent.Kind<?> kind = event.kind();

						// This key is registered only for ENTRY_CREATE and ENTRY_MODIFY events, but an OVERFLOW event can
						// occur regardless if events are lost or discarded.
						if (kind == StandardWatchEventKinds.OVERFLOW) {
							continue;
						}

						// The filename is the context of the event.
						@SuppressWarnings("unchecked")
						WatchEvent<Path> ev = (WatchEvent<Path>) event;
						Path filename = ev.context();

						// Only .xml files are parsed; other files in the outgoing directory are
						// ignored.
						if(!filename.toFile().getName().endsWith(".xml"))
							continue;

						Path child = dir.resolve(filename);
						Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
						unmarshaller.setSchema(schema);
						JAXBElement<CubeConfigStatusType> inElement = null;

						// A file still being written may fail to parse on ENTRY_CREATE. The
						// ENTRY_MODIFY event that follows gives it another chance.
						try {
							inElement = unmarshaller.unmarshal(new StreamSource(child.toFile()), CubeConfigStatusType.class);
							CubeConfigStatusType inConfigStatus = inElement.getValue();
							if (inConfigStatus.getId().equals(newConfig.getId()))
								return inConfigStatus;
						} catch (Exception e) {
							//Not a readable or matching config status file, continue to next file...
							continue;
						}
					}

					// IMPORTANT: The key must be reset after processed; stop watching if it is no longer valid
					if (!key.reset())
						break;
				}
			}
			finally {
				if(watchFolder!=null)
					try {
						watchFolder.cancel();
					} catch (Exception e2) { }
			}

		}
		//Watching ended without a matching status
		throw new Exception();
	}

}
