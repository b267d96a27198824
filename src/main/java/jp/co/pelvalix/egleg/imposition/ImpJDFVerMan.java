/*
 * Manages TplVersion stamps. A data-schema number is read once from a properties resource at class
 * load, and an application name is set through initialize. Each instance captures both and builds
 * or updates records through ImpJDFVerUtil, using the current time. Validation accepts a record
 * whose schema is not greater than the captured one. Call initialize before getInstance, because
 * instances copy the name when they are constructed.
 */
package jp.co.pelvalix.egleg.imposition;

import java.net.URL;
import java.util.Calendar;
import java.util.Properties;

import jp.co.pelvalix.egleg.ticket.impif.TplVersion;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class ImpJDFVerMan implements JdfVerManager {

	
	private static final String KEY_DATASCHEMA = "DataSchema";
	private static final String IMP_JDF_VER_PROP = "ImpJDFVersion.properties";

	public static final Integer DATA_SCHEMA;
	static {
		// A missing resource leaves url null, so openStream throws and the catch applies. A load
		// failure is caught the same way. Parsing happens after the try, so only lookup and load
		// failures fall back to 0.
		String v = null;
		try {
			URL url = ImpJDFVerMan.class.getResource(IMP_JDF_VER_PROP);
			Properties prop = new Properties();
			prop.load(url.openStream());

			v = prop.getProperty(KEY_DATASCHEMA);
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(
					new LogMessage("Failed to initialize JdfVerManager#DATA_SCHEMA."));
			LoggerHolder.getLogger().warning(new LogMessage("Set 0 to DATA_SCHEMA."));
			// The fallback parses to schema 0, so default instances then accept only null or
			// schemas of 0 or below.
			v = "0";
		}
		DATA_SCHEMA = Integer.valueOf(v);
	}

	private String mAplName;
	private Integer mDataSchema;
	/**
	 * Read by every instance built through the no-argument constructor, and null until initialize
	 * runs.
	 */
	private static String sApplicationName;
	
	/**
	 * Prints a freshly built version record on each pass; nothing in the loop sets quit.
	 */
	public static void main(String[] args) { 
		boolean quit = false;
		
		while(!quit) {
			JdfVerManager mgr = ImpJDFVerMan.getInstance();
			TplVersion version = mgr.createVersionInfo();
			System.out.println(version.toString());
		}
		
	}
	
	public static Integer getDataSchema() {
		return DATA_SCHEMA;
	}
	
	/**
	 * Shares the class lock with getApplicationName. Instances already constructed keep the name
	 * they copied earlier.
	 */
	public static synchronized void initialize(String appName) {
		sApplicationName = appName;
		StringBuffer log = new StringBuffer("init ImpJDFVerMan : ");
		log.append("Name=");
		log.append(appName);
		log.append(", DataSchema=");
		log.append(DATA_SCHEMA.toString());
		LoggerHolder.getLogger().notice(new LogMessage(log.toString()));
	}

	public static synchronized String getApplicationName() {
		return sApplicationName;
	}
	
	/**
	 * Returns a new instance on each call, so it takes the name and schema as they stand at that
	 * moment.
	 */
	public static JdfVerManager getInstance() {
		return new ImpJDFVerMan();
	}
	
	public ImpJDFVerMan() {
		this(sApplicationName, DATA_SCHEMA);
	}
	public ImpJDFVerMan(String aplName, Integer dataSchema) {
		mAplName = aplName;
		// A null schema becomes 0, so isValid always has a number to compare against.
		mDataSchema = (dataSchema == null) ? new Integer(0) : dataSchema;
	}

	public TplVersion createVersionInfo() {
		// Creator and modifier both become mAplName, with both timestamps set to now.
		return ImpJDFVerUtil.createVersionInfo(Calendar.getInstance().getTime(), mAplName, mDataSchema);
	}

	public TplVersion modify(TplVersion inVerInfo) {
		// Keeps the input's creator and creation date, and replaces the modifier, modification
		// time and schema. A null input starts from a blank record.
		return ImpJDFVerUtil.modify(inVerInfo, Calendar.getInstance().getTime(), mAplName, mDataSchema);
	}


	/**
	 * A null record is accepted, and so is a record without a schema. Only a schema greater than
	 * this instance's is rejected.
	 */
	public boolean isValid(TplVersion verInfo) {

		if (verInfo == null) {
			LoggerHolder.getLogger().debug(new LogMessage("inVerInfo=null"));
			return true;
		}

		return isValid(verInfo.getDataSchema());
	}

	public boolean isValid(Integer dataSchema) {
		
		if (dataSchema == null) {
			LoggerHolder.getLogger().debug(new LogMessage("inVerInfo=null"));
			return true;
		}

		// For example, with mDataSchema 3, records of 2 or 3 pass and 4 fails.
		return (dataSchema.intValue()<=mDataSchema)? true: false;
	}

}
