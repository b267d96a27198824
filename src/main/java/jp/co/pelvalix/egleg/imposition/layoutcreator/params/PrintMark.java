/*
 * Describes a mark placed by a base type and base point plus an offset, with its own clip box and
 * rotation angle. Size is taken from the four clip fields. getClipMin and getClipMax instead
 * prefer the clip values MarkBase returns, when it returns any. getObjectOffset finds the base
 * position on either the mark's own surface or a given target surface and adds the stored offset.
 * The setters let callers move, rotate or reclip the mark after construction.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

class PrintMark extends MarkBase {

	private double mClipMinX;
	private double mClipMinY;
	private double mClipMaxX;
	private double mClipMaxY;

	private int    mObjectBaseType;
	private int    mObjectBasePoint;

	private double mOffsetX;
	private double mOffsetY;

	private double mDegree;


	protected PrintMark (int     imID,
	                     String name,
	                     int     kind,
	                     boolean is_front,
	                     double  clip_min_x,
	                     double  clip_min_y,
	                     double  clip_max_x,
	                     double  clip_max_y,
	                     int     objectBaseType,
	                     int     objectBasePoint,
	                     double  offset_x,
	                     double  offset_y,
	                     double  degree) {
		super(imID, name, kind, is_front);

		mClipMinX       = clip_min_x;
		mClipMinY       = clip_min_y;
		mClipMaxX       = clip_max_x;
		mClipMaxY       = clip_max_y;

		mObjectBaseType  = objectBaseType;
		mObjectBasePoint = objectBasePoint;

		mOffsetX        = offset_x;
		mOffsetY        = offset_y;

		mDegree         = degree;
	}


	/**
	 * Size is max minus min of the own clip fields, ignoring any MarkBase clip: min (10, 20) and
	 * max (40, 50) give (30, 30). The surface argument is not used.
	 */
	public DoubleXyPair getObjectSize(Surface targetSurface) {
		return new DoubleXyPair(mClipMaxX - mClipMinX,
	                            mClipMaxY - mClipMinY);
	}

	/**
	 * The MarkBase clip wins when non-null; only otherwise is the constructor's maximum returned,
	 * as a new pair.
	 */
	public DoubleXyPair getClipMax(Surface targetSurface) {

		DoubleXyPair clip_max = super.getClipMax();
		if (clip_max == null) {
			clip_max = new DoubleXyPair(mClipMaxX, mClipMaxY);
		}

		return clip_max;
	}

	/**
	 * A non-null MarkBase minimum takes precedence over the stored clip fields.
	 */
	public DoubleXyPair getClipMin(Surface targetSurface) {

		DoubleXyPair clip_min = super.getClipMin();
		if (clip_min == null) {
			clip_min = new DoubleXyPair(mClipMinX, mClipMinY);
		}

		return clip_min;
	}

	public double getObjectDegree(Surface targetSurface) {
		return mDegree;
	}

	/**
	 * Without a target surface, the mark's own surface is used, and the base point is located
	 * within the largest finished size when one is known. Base type 2 then also adds the surface's
	 * finished base offset. With a target surface, neither step applies. Either way the stored
	 * offset is added, so a base offset of (5, 5) and offset (2, 3) give (7, 8).
	 */
	public DoubleXyPair getObjectOffset(Surface targetSurface) {
		if (targetSurface == null) {
			DoubleXyPair maxFinishedSize = this.getMaxFinishedSize();
			DoubleXyPair baseOffset = null;
			if (maxFinishedSize != null) {
				baseOffset = this.getSurface().getOffsetTo(mObjectBaseType,
		                                                   mObjectBasePoint,
		                                                   maxFinishedSize.getX(),
		                                                   maxFinishedSize.getY());
			} else {
				baseOffset = this.getSurface().getOffsetTo(mObjectBaseType,
		                                                   mObjectBasePoint);
			}
			if (mObjectBaseType == 2) {
				baseOffset = baseOffset.plus(this.getSurface().getFinishedBaseOffset());
			}
			return new DoubleXyPair(baseOffset.getX() + mOffsetX, baseOffset.getY() + mOffsetY);
		} else {
			DoubleXyPair baseOffset = targetSurface.getOffsetTo(mObjectBaseType,
		                                                        mObjectBasePoint);
			return new DoubleXyPair(baseOffset.getX() + mOffsetX, baseOffset.getY() + mOffsetY);
		}
	}

	protected int getObjectBaseType() {
		return mObjectBaseType;
	}

	void setObjectBasePoint(int objectBasePoint) {
		mObjectBasePoint = objectBasePoint;
	}

	void setOffset(DoubleXyPair offset) {
		mOffsetX = offset.getX();
		mOffsetY = offset.getY();
	}

	DoubleXyPair getOffset() {
		return new DoubleXyPair(mOffsetX, mOffsetY);
	}

	int getObjectBasePoint() {
		return mObjectBasePoint;
	}

	void setDegree(double degree) {
		mDegree = degree;
	}

	double getDegree() {
		return mDegree;
	}

	protected void setClipMin(DoubleXyPair minPoint) {
		mClipMinX = minPoint.getX();
		mClipMinY = minPoint.getY();
	}

	protected void setClipMax(DoubleXyPair maxPoint) {
		mClipMaxX = maxPoint.getX();
		mClipMaxY = maxPoint.getY();
	}

	/**
	 * Builds a DoubleRect from the two corners and passes it to the DoubleRect overload.
	 * setClipMin and setClipMax, by contrast, change this class's own clip fields.
	 */
	protected void setClipMinMax(DoubleXyPair minPoint, DoubleXyPair maxPoint) {
		DoubleRect clipRect = new DoubleRect(minPoint, maxPoint);
		this.setClipMinMax(clipRect);
	}

}
