/*
 * Reports whether the startup database refresh took its update path.
 */
package vellenix.db;

public interface DatabaseInitializer {

	boolean getWasRunning();
}
