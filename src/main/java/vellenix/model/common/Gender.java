/*
 * Gender values for employees; the declaration order is what gets stored.
 */
package vellenix.model.common;

import java.io.Serializable;

public enum Gender implements Serializable {
	MALE,
	FEMALE,
	UNKNOWN
}
