package jp.co.pelvalix.egleg.imposition.common;

/**
 * Shared constants.
 * 
 */
public class UtilConst {
	/** Tolerance for floating-point comparisons. */
	public static final double DBL_EPSILON = 1.0e-6;
}
