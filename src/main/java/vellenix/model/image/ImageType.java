/*
 * File formats an image can be stored in; BINARY covers the rest.
 */
package vellenix.model.image;

import java.io.Serializable;

public enum ImageType implements Serializable {
	PNG,
	JPEG,
	GIF,
	BINARY
}
