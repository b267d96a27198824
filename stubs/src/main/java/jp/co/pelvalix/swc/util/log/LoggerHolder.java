/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.LoggerHolder), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

/**
 * Holds the process-wide logger. Until the start-up sets one, {@link #getLogger()} hands out a
 * logger to System.out at the warning level, so it never returns null.
 */
public class LoggerHolder {

	/** The level of the stand-in logger: warning, FlcConfigMap's level for an unknown letter. */
	private static final int DEFAULT_LEVEL = 30;

	private static Logger sLogger = null;

	private static final Logger sDefaultLogger = new SystemOutLogger(DEFAULT_LEVEL);

	private LoggerHolder() {
	}

	/**
	 * Sets the process-wide logger; it can be set once only.
	 *
	 * @throws LoggerAlreadyExistException if a logger has already been set
	 */
	public static synchronized void setLogger(Logger logger) throws LoggerAlreadyExistException {
		if (sLogger != null) {
			throw new LoggerAlreadyExistException("Logger Already set.");
		}
		sLogger = logger;
	}

	public static synchronized Logger getLogger() {
		return (sLogger == null) ? sDefaultLogger : sLogger;
	}
}
