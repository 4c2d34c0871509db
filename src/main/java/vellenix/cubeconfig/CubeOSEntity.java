package vellenix.cubeconfig;

/**
 * Health of the machine the server runs on: CPU load, memory and the disk space where the status
 * files are kept.
 */
public class CubeOSEntity {

	/**
	 * System CPU load between 0.0 and 1.0, negative when the JVM cannot tell
	 */
	private double cpuLoad;

	/**
	 * Physical memory of the whole machine in bytes, not the JVM heap.
	 */
	private long totalMemory;

	private long freeMemory;

	/**
	 * Bytes on the partition holding the status files; 0 when the path names no partition.
	 */
	private long totalSpace;

	/**
	 * Filled from usable space, which can be less than the raw free space.
	 */
	private long freeSpace;

	public double getCpuLoad() {
		return cpuLoad;
	}

	public void setCpuLoad(double cpuLoad) {
		this.cpuLoad = cpuLoad;
	}

	public long getTotalMemory() {
		return totalMemory;
	}

	public void setTotalMemory(long totalMemory) {
		this.totalMemory = totalMemory;
	}

	public long getFreeMemory() {
		return freeMemory;
	}

	public void setFreeMemory(long freeMemory) {
		this.freeMemory = freeMemory;
	}

	public long getTotalSpace() {
		return totalSpace;
	}

	public void setTotalSpace(long totalSpace) {
		this.totalSpace = totalSpace;
	}

	public long getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(long freeSpace) {
		this.freeSpace = freeSpace;
	}
}
