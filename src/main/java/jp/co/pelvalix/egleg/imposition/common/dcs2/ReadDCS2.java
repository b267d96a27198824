/*
 * Native entry points that DCS2Util wraps; the static block loads the library once, when the class
 * first initializes, before any native call runs.
 */
package jp.co.pelvalix.egleg.imposition.common.dcs2;

/*
 * JNI DCS2.0 Function Blocks.
 */
public class ReadDCS2 {
	static {
		System.loadLibrary("DCS2ReadUtil");
	}

	public static native long DCS2_FileCheck(java.lang.String str);
	public static native long DCS2_GetPlateNum(java.lang.String str);
	/**
	 * Writes the plate's file name into str2.a; DCS2Util treats a return of -1 as failure.
	 */
	public static native long DCS2_GetPlateName(java.lang.String str1, long number, StringUtil str2);
}
