/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.datatypes;

/**
 * A range of integers in its JDF form "left ~ right" (a single number when both are equal);
 * negative values count from the end.
 */
public class JDFIntegerRange {

	private final int mLeft;
	private final int mRight;

	public JDFIntegerRange(int left, int right) {
		mLeft = left;
		mRight = right;
	}

	/** Reads "a ~ b" or "a". */
	public JDFIntegerRange(String value) {
		int i = value.indexOf('~');
		mLeft = Integer.parseInt(value.substring(0, i < 0 ? value.length() : i).trim());
		mRight = (i < 0) ? mLeft : Integer.parseInt(value.substring(i + 1).trim());
	}

	public int getLeft() {
		return mLeft;
	}

	public int getRight() {
		return mRight;
	}

	public String toString() {
		return (mLeft == mRight) ? String.valueOf(mLeft) : mLeft + " ~ " + mRight;
	}
}
