/*
 * Keeps the second field that StringDivider.divideString returns for a %%Rotate line and writes it
 * back as the key, a space and that value, or an empty string when there is none.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

public class Rotate {
	private static final String KEY = "%%Rotate";
	private String mRotate;
	
	public static boolean isRotate(String inLine) {
		boolean ret = false;
		if(inLine != null) {
			ret = inLine.startsWith(KEY);
		}
		return ret;
	}
	
	public Rotate(String inLine) {
		if(inLine != null) {
			String[] value = StringDivider.divideString(inLine);
			if(value != null && value.length > 1) {
				mRotate = value[1];
			}
		}
	}
	
	public String getRotate() {
		return mRotate;
	}
	
	public String toString() {
		String ret = "";
		if(mRotate != null && mRotate.length() > 0) {
			ret = KEY + " " + mRotate;
		}

		return ret;
	}

}
