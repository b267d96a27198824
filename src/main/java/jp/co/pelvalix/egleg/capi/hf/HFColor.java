/*
 * Holds the color label strings, from None through Pink, as public constants; the public
 * no-argument constructor does nothing, so instances carry no state.
 */
package jp.co.pelvalix.egleg.capi.hf;

public class HFColor {
	// Color Values
	public static final String CLR_LBL_NONE = "None";
	public static final String CLR_LBL_RED = "Red";
	public static final String CLR_LBL_ORANGE = "Orange";
	public static final String CLR_LBL_YELLOW = "Yellow";
	public static final String CLR_LBL_GREEN = "Green";
	public static final String CLR_LBL_BLUE = "Blue";
	public static final String CLR_LBL_PURPLE = "Purple";
	public static final String CLR_LBL_PINK = "Pink";

	public HFColor() {
	}

}
