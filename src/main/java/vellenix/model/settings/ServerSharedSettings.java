/*
 * Keys for settings shared by the server, each with a string name, plus a date-time pattern.
 * fromString maps a name back to its constant: dbVersion gives DB_VERSION, and an unknown or
 * differently cased name gives null.
 */
package vellenix.model.settings;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public enum ServerSharedSettings {
	LAST_DATASET_UPDATE("lastDataSetUpdate"),
	DB_VERSION("dbVersion"),
	BASE_DATA_VERSION("baseDataVersion");

	@Nonnull
	public static final String DATE_TIME_FORMAT = "yyyyMMdd.HHmm";

	@Nonnull
	private final String property;

	ServerSharedSettings(@Nonnull String value) {
		this.property = value;
	}

	@Override
	@Nonnull
	public String toString() {
		return this.property;
	}

	public static ServerSharedSettings fromString(@Nonnull String value) {
		return LOOKUP.get(value);
	}

	@Nonnull
	private static final Map<String, ServerSharedSettings> LOOKUP = new HashMap<>();

	static {
		for (ServerSharedSettings setting : values()) {
			LOOKUP.put(setting.toString(), setting);
		}
	}
}
