/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.DateFormatIDGenerator), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * IDs made of the current time in a format and a serial number, e.g. with the format
 * "'pj'yyMMdd'-'" and 5 digits: "pj240315-00001". The number starts again at 1 whenever the
 * formatted part changes (each day for a daily format) and is kept in the save file, so that it
 * goes on after a restart.
 */
public class DateFormatIDGenerator extends IDGenerator {

	private final SimpleDateFormat mFormat;

	/**
	 * @param key name of the save file
	 * @param digits number of digits of the serial number
	 * @param saveFolder folder of the save file
	 * @param format format of the leading part
	 */
	public DateFormatIDGenerator(String key, int digits, File saveFolder, SimpleDateFormat format) {
		super(key, digits, saveFolder);
		if (format == null) {
			throw new IllegalArgumentException("No date format.");
		}
		mFormat = format;
	}

	public synchronized String getNextID() {
		String prefix;
		// callers share their format objects, which are not thread-safe
		synchronized (mFormat) {
			prefix = mFormat.format(new Date());
		}
		return prefix + format(next(prefix));
	}
}
