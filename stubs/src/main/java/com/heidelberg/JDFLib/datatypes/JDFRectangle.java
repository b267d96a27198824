/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.datatypes;

import java.util.zip.DataFormatException;

/**
 * A rectangle in its JDF form "llx lly urx ury".
 */
public class JDFRectangle {

	private final double[] mValues;

	/** Reads the JDF form; anything else is refused with a DataFormatException. */
	public JDFRectangle(String value) throws DataFormatException {
		mValues = JDFXYPair.parse(value, 4);
	}

	public double getLlx() {
		return mValues[0];
	}

	public double getLly() {
		return mValues[1];
	}

	public double getUrx() {
		return mValues[2];
	}

	public double getUry() {
		return mValues[3];
	}

	public String toString() {
		return JDFXYPair.format(mValues);
	}
}
