/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.UnitConverter), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Conversion between points (1/72 inch) and millimetres.
 */
public class UnitConverter {

	private static final double MM_PER_INCH = 25.4;

	private static final double PT_PER_INCH = 72.0;

	/** Tolerance for comparing converted lengths. */
	private static final double TOLERANCE = 0.005;

	private UnitConverter() {
	}

	public static double ptToMm(double pt) {
		return pt * MM_PER_INCH / PT_PER_INCH;
	}

	/**
	 * @throws NumberFormatException if the text is not a number
	 */
	public static String ptToMm(String pt) {
		return String.valueOf(ptToMm(Double.parseDouble(pt.trim())));
	}

	public static double mmToPt(double mm) {
		return mm * PT_PER_INCH / MM_PER_INCH;
	}

	/**
	 * @throws NumberFormatException if the text is not a number
	 */
	public static String mmToPt(String mm) {
		return String.valueOf(mmToPt(Double.parseDouble(mm.trim())));
	}

	/**
	 * The difference below which two lengths count as equal.
	 */
	public static double getTolerance() {
		return TOLERANCE;
	}
}
