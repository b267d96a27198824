/* Small replacement for the old JDF library (com.GJP.util.Enum, the base of its enum types), written from this project's calls. */
package com.GJP.util;

/**
 * Base of the library's named enumeration values: a value is known by its name, and two values of
 * the same enumeration are equal when their names are.
 */
public class Enum {

	private final String mName;

	protected Enum(String name) {
		mName = (name == null) ? "" : name;
	}

	public String getName() {
		return mName;
	}

	public String toString() {
		return mName;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return other != null && other.getClass() == getClass() && mName.equals(((Enum) other).mName);
	}

	public int hashCode() {
		return mName.hashCode();
	}
}
