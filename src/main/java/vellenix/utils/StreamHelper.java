/*
 * Copies bytes from an input stream to an output stream in 4096-byte chunks, and builds byte-array
 * and string helpers on that copy. Every byte-array and string method funnels through the
 * three-argument transfer, which always tries to close the input and closes the output only when
 * asked. Resource lookups resolve relative to a class through Class.getResource.
 */
package vellenix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class StreamHelper {

	protected static final int BUFFER_SIZE = 4096;

	public static long transfer(InputStream inSource, OutputStream outDestination) throws IOException {
		return StreamHelper.transfer(inSource, outDestination, false);
	}

	/**
	 * Returns the total number of bytes copied. The input is closed in the finally block even when
	 * a read or write throws, and a failing close is swallowed so the first exception still
	 * propagates. The output is flushed and closed only on success with the flag set. Example: a
	 * 10000-byte input read as 4096, 4096 and 1808 returns 10000.
	 */
	public static long transfer(InputStream inSource, OutputStream outDestination, boolean bCloseOutputStream) throws IOException {
		long counter = 0;
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int nBytes = 0;
			while ((nBytes = inSource.read(buffer)) != -1) {
				outDestination.write(buffer, 0, nBytes);
				counter += nBytes;
			}
			if (bCloseOutputStream) {
				outDestination.flush();
				outDestination.close();
			}
		} finally {
			try {
				if (inSource != null) {
					inSource.close();
				}
			} catch (Exception e) {
			}
		}
		return counter;
	}

	public static byte[] transferToByteArray(InputStream inSource) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream(BUFFER_SIZE);
		StreamHelper.transfer(inSource, bos);
		bos.flush();
		return bos.toByteArray();
	}

	public static String transferResourceToString(Object objAnchor, String sResource) throws IOException {
		return StreamHelper.transferResourceToString(objAnchor.getClass(), sResource);
	}

	public static String transferResourceToString(Class<?> clsResource, String sResource) throws IOException {
		URL res = clsResource.getResource(sResource);
		if (res == null) {
			throw new IOException("resource '" + sResource + "' not found in '" + clsResource.getName() + "'");
		}
		// The bytes are decoded with the platform default charset, so non-ASCII resources can
		// differ between machines.
		return new String(StreamHelper.transferToByteArray(res.openStream()));
	}

	public static String transferStreamToString(InputStream inSource) throws IOException {
		return new String(StreamHelper.transferToByteArray(inSource));
	}
}
