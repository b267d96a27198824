package jp.co.pelvalix.egleg.imposition.common.dcs2;

/*
 * Holds a string filled in by the native DCS2.0 functions.
 */
public class StringUtil {
	/**
	 * Starts as "" so the field is never null before the native code writes to it.
	 */
	public String a = "";

	public StringUtil() {
	}
}
