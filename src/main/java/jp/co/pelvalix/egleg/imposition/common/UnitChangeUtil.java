package jp.co.pelvalix.egleg.imposition.common;

import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * Unit conversion.
 *
 */
public class UnitChangeUtil {
	/** 1pt -> mm */
	public static final double POINT_TO_MM = 25.4 / 72;

	/**
	 * point -> mm
	 * 
	 * @param point
	 *            point
	 * @return mm
	 */
	public static double ptToMm(double point) {
		// Delegates to UnitConverter; for example 72 pt gives 25.4 mm, matching POINT_TO_MM.
		return UnitConverter.ptToMm(point);
	}

	/**
	 * mm -> point
	 * 
	 * @param mm
	 *            mm
	 * @return point
	 */
	public static double mmToPt(double mm) {
		return UnitConverter.mmToPt(mm);
	}

	/**
	 * point -> mm
	 * 
	 * @param point
	 *            point
	 * @return mm
	 */
	public static DoubleXyPair ptToMm(DoubleXyPair point) {
		// Each axis is converted separately and a new pair is returned; the argument is left
		// unchanged.
		return new DoubleXyPair(UnitConverter.ptToMm(point.getX()), UnitConverter.ptToMm(point.getY()));
	}

	/**
	 * mm -> point
	 * 
	 * @param mm
	 *            mm
	 * @return point
	 */
	public static DoubleXyPair mmToPt(DoubleXyPair mm) {
		return new DoubleXyPair(UnitConverter.mmToPt(mm.getX()), UnitConverter.mmToPt(mm.getY()));
	}

	/**
	 * point -> mm
	 * 
	 * @param point
	 *            point
	 * @return mm
	 */
	public static DoubleRect ptToMm(DoubleRect point) {
		// Only the min and max corners are converted, so the rectangle keeps its orientation.
		return new DoubleRect(ptToMm(point.getMin()), ptToMm(point.getMax()));
	}

	/**
	 * mm -> point
	 * 
	 * @param mm
	 *            mm
	 * @return point
	 */
	public static DoubleRect mmToPt(DoubleRect mm) {
		return new DoubleRect(mmToPt(mm.getMin()), mmToPt(mm.getMax()));
	}
}
