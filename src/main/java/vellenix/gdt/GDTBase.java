package vellenix.gdt;

import vellenix.cubeconfig.CubeOSConfigFiles;
import vellenix.cubeconfig.generated.SMBConfigType;
import vellenix.cubeconfig.generated.SMBShareType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public abstract class GDTBase {

	@Autowired
	private CubeOSConfigFiles cubeOSConfigFiles;

	/**
	 * Max. GDT line length (3 byte length field + field id + content + CRLF)
	 */
	protected final int MAX_DATASETLENGTH_LENGTH = 999;

	/**
	 * GDT Field "Dataset length" length in byte
	 */
	protected final int FIELD_DATASETLENGTH_LENGTH = 3;

	protected String getOutputPath() {
		return getSharePath(false);
	}

	protected String getInputPath() {
		return getSharePath(true);
	}

	/**
	 * Returns the GDTin or GDTout share path, or null when SMB or the share is inactive or
	 * missing, or when reading the config throws; exceptions are swallowed.
	 */
	private String getSharePath(boolean bInput) {
		String sPath = null;
		try {
			SMBConfigType smb = cubeOSConfigFiles.getCurrentConfig().getSMBConfig();
			if (smb != null && smb.isActive()) {
				SMBShareType share = bInput ? smb.getGDTin() : smb.getGDTout();
				if (share != null && share.isActive()) {
					sPath = share.getPath();
				}
			}
		} catch (Exception e) {
			// Do nothing
		}
		return sPath;
	}

}
