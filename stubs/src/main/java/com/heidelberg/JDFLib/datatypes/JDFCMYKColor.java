/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.datatypes;

import java.util.zip.DataFormatException;

/**
 * A CMYK color in its JDF form "c m y k" (each 0 to 1).
 */
public class JDFCMYKColor {

	private final double[] mValues;

	/** Reads the JDF form; anything else is refused with a DataFormatException. */
	public JDFCMYKColor(String value) throws DataFormatException {
		mValues = JDFXYPair.parse(value, 4);
	}

	public JDFCMYKColor(double c, double m, double y, double k) {
		mValues = new double[] { c, m, y, k };
	}

	public String toString() {
		return JDFXYPair.format(mValues);
	}
}
