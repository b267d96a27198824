/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.datatypes;

import java.util.StringTokenizer;
import java.util.zip.DataFormatException;

/**
 * An x y pair in its JDF form "x y".
 */
public class JDFXYPair {

	private double mX;
	private double mY;

	public JDFXYPair() {
	}

	/** Reads "x y"; anything else is refused with a DataFormatException. */
	public JDFXYPair(String value) throws DataFormatException {
		double[] v = parse(value, 2);
		mX = v[0];
		mY = v[1];
	}

	public double getX() {
		return mX;
	}

	public double getY() {
		return mY;
	}

	public void setX(double x) {
		mX = x;
	}

	public void setY(double y) {
		mY = y;
	}

	public String toString() {
		return format(new double[] { mX, mY });
	}

	/** The n numbers of a blank-separated JDF number list; anything else is refused. */
	static double[] parse(String value, int n) throws DataFormatException {
		StringTokenizer st = new StringTokenizer(value == null ? "" : value);
		if (st.countTokens() != n) {
			throw new DataFormatException("expected " + n + " numbers: " + value);
		}
		double[] v = new double[n];
		try {
			for (int i = 0; i < n; i++) {
				v[i] = Double.parseDouble(st.nextToken());
			}
		} catch (NumberFormatException e) {
			throw new DataFormatException("expected " + n + " numbers: " + value);
		}
		return v;
	}

	/** A JDF number list: blank-separated, whole numbers without a fraction. */
	static String format(double[] v) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			if (v[i] == Math.rint(v[i]) && !Double.isInfinite(v[i])) {
				sb.append((long) v[i]);
			} else {
				sb.append(v[i]);
			}
		}
		return sb.toString();
	}
}
