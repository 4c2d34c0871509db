/*
 * Two null-tolerant string checks: one maps null to an empty string, and the other is true only
 * for non-null, non-empty text.
 */
package vellenix.utils;

public class TextHelper {

    public static String checkNullEmptyString(String str) {
        return str != null ? str : "";
    }

    public static boolean isNotNullOrEmpty(String str) {
    	if(str == null || str.isEmpty()) {
    		return false;
    	} else {
    		return true;
    	}
    }
 
}
