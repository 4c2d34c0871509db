/*
 * getStatus fills a new CubeOSEntity with CPU load and memory from the JVM's operating system
 * bean, and with disk figures for the volume holding the status directory.
 */
package vellenix.cubeconfig;

import java.io.File;
import java.lang.management.ManagementFactory;

import com.sun.management.OperatingSystemMXBean;

import org.springframework.stereotype.Component;

/**
 * Reads the health of the machine from the JVM's operating system bean.
 */
@Component
public class CubeOSHardware extends CubeOSBase {

	private final OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();

	public CubeOSEntity getStatus() throws Exception {
		File statusDir = getStatusPath().getFile();
		CubeOSEntity entity = new CubeOSEntity();
		entity.setCpuLoad(getCurrentCPULoad());
		entity.setTotalMemory(os.getTotalPhysicalMemorySize());
		entity.setFreeMemory(os.getFreePhysicalMemorySize());
		entity.setTotalSpace(statusDir.getTotalSpace());
		// Usable space counts only what this JVM may write, so it can be smaller than the volume's
		// raw free space.
		entity.setFreeSpace(statusDir.getUsableSpace());
		return entity;
	}

	public double getCurrentCPULoad() {
		return os.getSystemCpuLoad();
	}
}
