/*
 * Resolves a URL by looking up its path as a classpath resource relative to this class and opening
 * that resource's connection; an unknown path prints the path and throws MalformedURLException.
 */
package vellenix.db;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class URLDummyDataHandler extends URLStreamHandler {
    protected URLConnection openConnection(URL u) throws IOException {
		URL resource = getClass().getResource(u.getPath());
		if(resource==null){
			System.out.println(u.getPath());
			throw new MalformedURLException();
		}
        return resource.openConnection();
    }

}
