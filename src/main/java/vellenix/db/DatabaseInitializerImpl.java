/*
 * At startup, compares a dataset version from a classpath properties file with the version stored
 * in the settings table. When the stored version is older, it empties a fixed set of tables and
 * reloads them from DbUnit flat XML files. It may also load post-init and demo data, then records
 * the new version and a base-data timestamp. Settings go through the repository, while table data
 * uses JDBC and DbUnit connections from the shared data source.
 */
package vellenix.db;

import vellenix.model.settings.ServerSharedSettings;
import vellenix.model.settings.Settings;
import vellenix.repository.settings.SettingsRepository;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.PostConstruct;
import javax.sql.DataSource;

import org.dbunit.database.DatabaseConfig;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.dataset.xml.FlatXmlProducer;
import org.dbunit.operation.DatabaseOperation;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.xml.sax.InputSource;

@Service
@Transactional
public class DatabaseInitializerImpl implements DatabaseInitializer, ApplicationContextAware {

	Logger logger = LoggerFactory.getLogger(DatabaseInitializerImpl.class);

	@Nonnull
	private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(ServerSharedSettings.DATE_TIME_FORMAT);

	/**
	 * Resource location of the demo data; an empty value skips the demo import.
	 */
	@Value("${database.dbunit.demodata}")
	private String demodata;

	/**
	 * Defaults to true; when false, init only logs the two versions and changes nothing.
	 */
	@Value("${database.dbunit.enabled:true}")
	private boolean enabled;

	@Nonnull
	private SettingsRepository settingsRepository;

	@Nonnull
	private final DataSource dataSource;

	@Nonnull
	private ApplicationContext applicationContext;

	/**
	 * Set only after the update path has stored the new version; getWasRunning exposes it.
	 */
	private boolean wasRunning = false;

	@Autowired
	public DatabaseInitializerImpl(@Nonnull final SettingsRepository settingsRepository, @Nonnull final DataSource dataSource) {
		this.dataSource = dataSource;
		this.settingsRepository = settingsRepository;
	}

	@Override
	public void setApplicationContext(@Nonnull ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	/**
	 * Uses the application context, which Spring sets on ApplicationContextAware beans before
	 * PostConstruct methods run.
	 */
	@PostConstruct
	private void init() {

		activateForeignKeysForSQlite();

		Resource dataSetProps = applicationContext.getResource("classpath:/dataset/dataset.properties");

		Properties prop = new Properties();
		try (InputStream is = dataSetProps.getInputStream()) {
			prop.load(is);
		} catch (IOException ex) {
			// A missing or unreadable properties file stops startup with an Error.
			throw new Error(ex);
		}
		// Integer.valueOf throws if the version key is absent or not numeric. Both versions are
		// read before the enabled check, so they are logged even when refresh is disabled.
		int currentDbVersion = Integer.valueOf(prop.getProperty("version"));
		int installedDbVersion = getDbVersion();
		logger.info("Dataset version={} found. Current db version={}.", currentDbVersion, installedDbVersion);

		if (!enabled) {
			logger.warn("dbunit database refresh is disabled");
			return;
		}

		// Example: stored 3 and dataset 3 only updates the base-data timestamp; stored 2 and
		// dataset 3 runs the full reload below.
		if (installedDbVersion >= currentDbVersion) {
			// don't re-evaluate the update if db version is up to date
			setBaseDataVersion(new DateTime());
		} else {
			// checked before any table is emptied, so an invalid version leaves the data as it is
			if (installedDbVersion != -1 && installedDbVersion <= 0) {
				throw new Error("db version number must be >0, not " + installedDbVersion);
			}
			Resource dataSetResource = applicationContext.getResource("classpath:/dataset/update.xml");
			updateDataSet(dataSetResource);

			// -1 means no version setting existed, so the post-init data is loaded only into a
			// database that had no stored version.
			if (installedDbVersion == -1) {
				dataSetResource = applicationContext.getResource("classpath:/dataset/postinit.xml");
				insertDataSet(dataSetResource);
			}
			// The version is saved only after the loads succeed, so a failed load leaves the old
			// version in place and the reload runs again on the next start.
			setDbVersion(currentDbVersion);
			setBaseDataVersion(new DateTime());
			wasRunning = true;

			if (!"".equals(demodata)) {
				dataSetResource = applicationContext.getResource(demodata);
				insertDataSet(dataSetResource);
			}
		}
		logger.info("DatabaseInitializer finished init.");
	}

	private void activateForeignKeysForSQlite() {
		try (Connection con = dataSource.getConnection()) {
			try (Statement statement = con.createStatement()) {
				if (con.getMetaData().getDatabaseProductName().toLowerCase().contains("sqlite")) {
					statement.execute("pragma foreign_keys=ON;");
				}
			}
		} catch (SQLException ex) {
			logger.error("error executing pragma foreign_keys=ON", ex);
		}
	}

	private void updateDataSet(@Nonnull Resource dataSetResource) {
		try {
			try (Connection con = dataSource.getConnection()) {
				try (Statement statement = con.createStatement()) {
					// Tables are emptied in the order of getTablesToDelete; with foreign keys
					// enforced, that order decides whether a delete is rejected.
					for (String table : getTablesToDelete()) {
						statement.execute("delete from " + table + ";");
					}
				}
			}
			insertDataSet(dataSetResource);
		} catch (Exception ex) {
			throw new Error(ex);
		}
	}

	private void insertDataSet(@Nonnull Resource dataSetResource) {
		try {
			FlatXmlProducer producer = new FlatXmlProducer(new InputSource(dataSetResource.getInputStream()));
			// Column sensing lets later rows of a table add columns that its first row lacks,
			// instead of dropping them.
			producer.setColumnSensing(true);
			IDataSet dataSet = new FlatXmlDataSet(producer);

			IDatabaseConnection dbConnection = null;
			try {
				dbConnection = new DatabaseConnection(dataSource.getConnection());
				DatabaseConfig config = dbConnection.getConfig();
				String dbmsName = dbConnection.getConnection().getMetaData().getDatabaseProductName().toLowerCase();
				if (dbmsName.contains("postgresql")) {
					// PostgreSQL gets the custom type factory so date and timestamp columns use
					// the custom converters; SQLite keeps DbUnit's default factory.
					config.setProperty(DatabaseConfig.PROPERTY_DATATYPE_FACTORY, new CustomDataTypeFactory());
				} else if (!dbmsName.contains("sqlite")) {
					assert (false) : "unknown database connection";
				}
				// REFRESH updates rows whose primary key already exists and inserts the rest; rows
				// absent from the dataset are left untouched.
				DatabaseOperation.REFRESH.execute(dbConnection, dataSet);
			} finally {
				if (dbConnection != null) {
					dbConnection.close();
				}
			}

		} catch (Exception ex) {
			throw new Error(ex);
		}
	}

	@Nonnull
	private List<String> getTablesToDelete() {
		final List<String> tables = new ArrayList<>();
		tables.add("country");
		tables.add("operating_site");
		tables.add("employee");
		tables.add("cube_file");
		tables.add("thumbnail");
		tables.add("image");
		tables.add("patient_image_attribute");
		tables.add("patient_image_attribute_to_patient_image");
		tables.add("patient_image");
		tables.add("avatar");
		tables.add("patient");
		tables.add("settings");
		return tables;
	}

	private int getDbVersion() {
		Settings s = settingsRepository.findByName(ServerSharedSettings.DB_VERSION.toString());
		if (s == null) {
			return -1;
		} else {
			return Integer.valueOf(s.getValue());
		}
	}

	/**
	 * Stores the time of the current base data version.
	 * 
	 * @param time
	 *            the time of the update
	 */
	private void setBaseDataVersion(@Nonnull DateTime time) {
		Settings s = settingsRepository.findByName(ServerSharedSettings.BASE_DATA_VERSION.toString());
		// The setting is created with a random id on first use; later calls overwrite its value
		// with the formatted time.
		if (s == null) {
			s = new Settings();
			s.setId(UUID.randomUUID());
			s.setName(ServerSharedSettings.BASE_DATA_VERSION.toString());
			s.setValue(time.toString(dateTimeFormatter));
		} else {
			s.setValue(time.toString(dateTimeFormatter));
		}
		settingsRepository.save(s);
	}

	private void setDbVersion(final int version) {
		Settings s = settingsRepository.findByName(ServerSharedSettings.DB_VERSION.toString());
		if (s == null) {
			s = new Settings();
			s.setId(UUID.randomUUID());
			s.setName(ServerSharedSettings.DB_VERSION.toString());
			s.setValue(Integer.toString(version));
		} else {
			// The value is compared numerically before it is overwritten, so a lower version is
			// logged.
			if (version < Integer.valueOf(s.getValue())) {
				logger.info("Database version downgraded from {} to {}.", s.getValue(), version);
			}
			s.setValue(Integer.toString(version));
		}
		settingsRepository.save(s);
	}

	@Override
	public boolean getWasRunning() {
		return wasRunning;
	}
}
