/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A list of strings, such as the tokens of a blank-separated attribute value.
 */
public class vString extends Vector {

	public vString() {
		super();
	}

	/** The tokens of a value separated by any of the given characters. */
	public vString(String value, String separators) {
		super();
		StringTokenizer st = new StringTokenizer(value == null ? "" : value, separators);
		while (st.hasMoreTokens()) {
			add(st.nextToken());
		}
	}

	public String stringAt(int i) {
		return (String) get(i);
	}
}
