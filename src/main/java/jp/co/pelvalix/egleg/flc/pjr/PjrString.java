/*
 * Wraps a mutable string together with a digest that only this package or subclasses can read or
 * set. toString returns the wrapped string.
 */
package jp.co.pelvalix.egleg.flc.pjr;

public class PjrString {
	private String mString;
	private String mDigest;

	protected PjrString(String inString) {
		setString(inString);
	}

	@Override
	public String toString() {
		return mString;
	}
	public String getString() {
		return mString;
	}
	public void setString(String inString) {
		mString = inString;
	}
	protected String getDigest() {
		return mDigest;
	}
	protected void setDigest(String inDigest) {
		mDigest = inDigest;
	}
}
