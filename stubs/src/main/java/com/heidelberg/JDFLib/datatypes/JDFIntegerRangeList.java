/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.datatypes;

import java.util.Vector;

/**
 * A list of integer ranges in its JDF form, e.g. "0 ~ 3 5 7 ~ -1".
 */
public class JDFIntegerRangeList extends Vector {

	public JDFIntegerRangeList() {
		super();
	}

	/** Reads the JDF form. */
	public JDFIntegerRangeList(String value) {
		super();
		String s = value.trim().replaceAll("\\s*~\\s*", "~");
		if (s.length() > 0) {
			String[] ranges = s.split("\\s+");
			for (int i = 0; i < ranges.length; i++) {
				add(new JDFIntegerRange(ranges[i]));
			}
		}
	}

	public void append(int left, int right) {
		add(new JDFIntegerRange(left, right));
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size(); i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(get(i));
		}
		return sb.toString();
	}
}
