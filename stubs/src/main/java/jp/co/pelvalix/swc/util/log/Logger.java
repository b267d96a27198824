/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.Logger), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Leveled logger. The levels are the numbers FlcConfigMap.getLogLevel gives for the letters of
 * EGL_LOG_LEVEL: debug 0 (d), verbose 10 (v), notice 20 (n), warning 30 (w), error 40 (e) and
 * fatal 50 (f). A message is handed to {@link #log(int, LogMessage)} only when its level is at
 * or above the level the logger was made with.
 */
public abstract class Logger {

	private static final int DEBUG = 0;

	private static final int VERBOSE = 10;

	private static final int NOTICE = 20;

	private static final int WARNING = 30;

	private static final int ERROR = 40;

	private static final int FATAL = 50;

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private static final SimpleDateFormat LINE_TIME_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss.SSS");

	private final int mLevel;

	public Logger(int level) {
		mLevel = level;
	}

	/**
	 * Writes one message that has passed the level check.
	 */
	protected abstract void log(int level, LogMessage message);

	public void debug(LogMessage message) {
		logAt(DEBUG, message);
	}

	public void verbose(LogMessage message) {
		logAt(VERBOSE, message);
	}

	public void notice(LogMessage message) {
		logAt(NOTICE, message);
	}

	public void warning(LogMessage message) {
		logAt(WARNING, message);
	}

	public void error(LogMessage message) {
		logAt(ERROR, message);
	}

	public void fatal(LogMessage message) {
		logAt(FATAL, message);
	}

	private void logAt(int level, LogMessage message) {
		if (level >= mLevel) {
			log(level, message);
		}
	}

	/**
	 * One line for the loggers that write text: time, level, thread and the message, ended by
	 * the line separator.
	 */
	static String formatLine(int level, LogMessage message) {
		StringBuffer buf = new StringBuffer();
		synchronized (LINE_TIME_FORMAT) {
			buf.append('[').append(LINE_TIME_FORMAT.format(new Date())).append("] ");
		}
		buf.append('[').append(levelName(level)).append("] ");
		buf.append('[').append(Thread.currentThread().getName()).append("] ");
		buf.append(message == null ? null : message.formatMessage());
		buf.append(LINE_SEPARATOR);
		return buf.toString();
	}

	private static String levelName(int level) {
		if (level >= FATAL) {
			return "FATAL";
		} else if (level >= ERROR) {
			return "ERROR";
		} else if (level >= WARNING) {
			return "WARNING";
		} else if (level >= NOTICE) {
			return "NOTICE";
		} else if (level >= VERBOSE) {
			return "VERBOSE";
		}
		return "DEBUG";
	}
}
