/*
 * Extends Surface with four margins, given in the order top, bottom, left, right, which the
 * protected accessors return.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

public class SeparatedSurface extends Surface {

	private double mClmMargin_Top    = 0;
	private double mClmMargin_Bottom = 0;
	private double mClmMargin_Left   = 0;
	private double mClmMargin_Right  = 0;

	/**
	 * marginList needs at least four entries; entries after the fourth are ignored.
	 */
	public SeparatedSurface(int        pageCountX,
                            int        pageCountY,
                            double[]   pageSizeList,
                            double[]   plateBasePoint,
                            boolean    isFront,
                            double[]   marginList) {
		super (pageCountX, pageCountY, pageSizeList, plateBasePoint, isFront);
		mClmMargin_Top    = marginList[0];
		mClmMargin_Bottom = marginList[1];
		mClmMargin_Left   = marginList[2];
		mClmMargin_Right  = marginList[3];
	}

	/**
	 * Copies through Surface.clone only; no margin field is handled here.
	 */
	public Object clone() {
		Object ret = null;
		ret = super.clone();
		return ret;
	}

	protected double clmMarginBottom() {
		return mClmMargin_Bottom;
	}

	protected double clmMarginLeft() {
		return mClmMargin_Left;
	}

	protected double clmMarginRight() {
		return mClmMargin_Right;
	}

	protected double clmMarginTop() {
		return mClmMargin_Top;
	}

}
