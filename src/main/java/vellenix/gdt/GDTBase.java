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

	protected String getOutputPath() throws Exception {
		return getSharePath(false);
	}

	protected String getInputPath() throws Exception {
		return getSharePath(true);
	}

	/**
	 * Returns the GDTin or GDTout share path, or null when SMB or the share is inactive or
	 * missing; an error reading the config reaches the caller.
	 */
	private String getSharePath(boolean bInput) throws Exception {
		String sPath = null;
		SMBConfigType smb = cubeOSConfigFiles.getCurrentConfig().getSMBConfig();
		if (smb != null && smb.isActive()) {
			SMBShareType share = bInput ? smb.getGDTin() : smb.getGDTout();
			if (share != null && share.isActive()) {
				sPath = share.getPath();
			}
		}
		return sPath;
	}

}
