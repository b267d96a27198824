/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.ColorConverter), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Conversion of colorant values between the JDF form (0.0 to 1.0) and the PJTF / TFA form
 * (0 to 255).
 */
public class ColorConverter {

	private static final int PJTF_MAX = 255;

	/** Precision of normalized values: four decimals. */
	private static final double PRECISION = 10000.0;

	private ColorConverter() {
	}

	/**
	 * A JDF value (0.0 to 1.0) as a PJTF value (0 to 255), rounded and kept within the range.
	 */
	public static short convertPJTFFormat(double value) {
		long scaled = Math.round(value * PJTF_MAX);
		if (scaled < 0) {
			scaled = 0;
		} else if (scaled > PJTF_MAX) {
			scaled = PJTF_MAX;
		}
		return (short) scaled;
	}

	/**
	 * A PJTF value (0 to 255, as text) as a value from 0 to 1 with four decimals, e.g. "128"
	 * gives "0.502".
	 *
	 * @throws NumberFormatException if the text is not a number
	 */
	public static String normalize(String value) {
		double pjtf = Double.parseDouble(value.trim());
		return String.valueOf(Math.round(pjtf * PRECISION / PJTF_MAX) / PRECISION);
	}
}
