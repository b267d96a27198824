/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.RuledFilename), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A file name (without extension) that may end in a page range "[first-last]", e.g.
 * "doc[3-7]": base name "doc", pages 3 to 7.
 */
public class RuledFilename {

	private static final Pattern RANGE = Pattern.compile("^(.*)\\[(\\d+)-(\\d+)\\]$");

	private final String mBaseFilename;

	private final boolean mHasPageRange;

	private final int mFirstPage;

	private final int mLastPage;

	public RuledFilename(String filename) {
		String name = (filename == null) ? "" : filename;
		Matcher m = RANGE.matcher(name);
		boolean range = false;
		int first = 0;
		int last = 0;
		if (m.matches()) {
			try {
				first = Integer.parseInt(m.group(2));
				last = Integer.parseInt(m.group(3));
				range = true;
			} catch (NumberFormatException e) {
				// too many digits for a page number: no range
			}
		}
		mHasPageRange = range;
		mFirstPage = first;
		mLastPage = last;
		mBaseFilename = range ? m.group(1) : name;
	}

	public boolean hasPageRange() {
		return mHasPageRange;
	}

	/**
	 * Whether the range starts at page 1 or later and does not end before it starts.
	 */
	public boolean isValidPageRange() {
		return mHasPageRange && mFirstPage >= 1 && mFirstPage <= mLastPage;
	}

	public int getFirstPageAsInteger() {
		return mFirstPage;
	}

	public int getLastPageAsInteger() {
		return mLastPage;
	}

	/**
	 * The name without its page range (the whole name when it has none).
	 */
	public String getBaseFilename() {
		return mBaseFilename;
	}
}
