/*
 * Describes a register mark positioned in one of two modes fixed at construction. It is either
 * snapped to a point of the page at a grid position, or placed by base type and base point plus an
 * offset. The constructor stores only the chosen mode's parameters and leaves the other mode's
 * fields at -1 or 0.0. getObjectOffset branches on the mode and on whether a target surface is
 * given. The clip getters prefer MarkBase's clip over the own clip fields.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

class RegisterMark extends MarkBase {

	private double  mClipMinX;
	private double  mClipMinY;
	private double  mClipMaxX;
	private double  mClipMaxY;

	/**
	 * Chooses which set of fields getObjectOffset reads; no setter here changes it.
	 */
	private boolean mIsSnapped              = false;
	private int     mSnappedPoint           = -1;
	private int     mSnappedPagePositionX   = -1;
	private int     mSnappedPagePositionY   = -1;

	private int     mObjectBaseType         = -1;
	private int     mObjectBasePoint        = -1;
	private double  mOffsetX                = 0.0;
	private double  mOffsetY                = 0.0;

	/**
	 * The constructor takes no angle, so this stays 0.0 until setDegree is called.
	 */
	private double  mDegree                 = 0.0;


	protected RegisterMark (int     itemID,
			                String  name,
			                int     kind,
			                boolean is_front,
			                double  clip_min_x,
			                double  clip_min_y,
			                double  clip_max_x,
			                double  clip_max_y,
			                boolean is_snapped,
			                int     snapped_position_x,
			                int     snapped_position_y,
			                int     snapped_point,
			                int     objectBaseType,
			                int     objectBasePoint,
			                double  offset_x,
			                double  offset_y) {

		super(itemID, name, kind, is_front);

		mClipMinX               = clip_min_x;
		mClipMinY               = clip_min_y;
		mClipMaxX               = clip_max_x;
		mClipMaxY               = clip_max_y;

		// Parameters of the mode not chosen are dropped: a snapped mark ignores offset_x and
		// offset_y, and its getOffset returns (0.0, 0.0).
		mIsSnapped              = is_snapped;
		if (mIsSnapped) {
			mSnappedPagePositionX = snapped_position_x;
			mSnappedPagePositionY = snapped_position_y;
			mSnappedPoint         = snapped_point;
		} else {
			mObjectBaseType       = objectBaseType;
			mObjectBasePoint      = objectBasePoint;
			mOffsetX              = offset_x;
			mOffsetY              = offset_y;
		}

	}

	/**
	 * Width and height come from the own clip fields only: min (0, 0) and max (12, 8) give (12,
	 * 8). The surface argument is not used.
	 */
	public DoubleXyPair getObjectSize(Surface targetSurface) {
		return new DoubleXyPair(mClipMaxX - mClipMinX,
	                            mClipMaxY - mClipMinY);
	}

	/**
	 * A non-null MarkBase maximum takes precedence over the constructor's clip values.
	 */
	public DoubleXyPair getClipMax(Surface targetSurface) {

		DoubleXyPair clip_max = super.getClipMax();
		if (clip_max == null) {
			clip_max = new DoubleXyPair(mClipMaxX, mClipMaxY);
		}

		return clip_max;
	}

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
	 * A snapped mark takes the offset of the snapped point on the page at the stored grid
	 * position. On its own surface the finished base offset is always added; on a target surface
	 * it is not. A placed mark adds the stored offset to the base-point offset, adding the
	 * finished base offset on its own surface only for base type 2. For example, base (4, 6) with
	 * offset (1, 1) gives (5, 7) on a target surface.
	 */
	public DoubleXyPair getObjectOffset(Surface targetSurface) {
		DoubleXyPair offset = null;
		if (mIsSnapped) {
			if (targetSurface == null) {
				offset = this.getSurface().getOffsetTo(mSnappedPagePositionX,
		                                               mSnappedPagePositionY,
		                                               mSnappedPoint)
		                                   .plus(this.getSurface().getFinishedBaseOffset());
			} else {
				offset = targetSurface.getOffsetTo(mSnappedPagePositionX,
                                                   mSnappedPagePositionY,
                                                   mSnappedPoint);
			}
		} else {
			if (targetSurface == null) {
				DoubleXyPair baseOffset = this.getSurface().getOffsetTo(mObjectBaseType,
		                                                                mObjectBasePoint);
				if (mObjectBaseType == 2) {
					baseOffset = baseOffset.plus(this.getSurface().getFinishedBaseOffset());
				}
				offset = new DoubleXyPair(baseOffset.getX() + mOffsetX, baseOffset.getY() + mOffsetY);
			} else {
				DoubleXyPair baseOffset = targetSurface.getOffsetTo(mObjectBaseType,
		                                                            mObjectBasePoint);
				offset = new DoubleXyPair(baseOffset.getX() + mOffsetX, baseOffset.getY() + mOffsetY);
			}
		}

		return offset;
	}

	boolean isSnapped() {
		return mIsSnapped;
	}

	int getSnappedPoint() {
		return mSnappedPoint;
	}

	int getSnappedPagePositionX() {
		return mSnappedPagePositionX;
	}

	int getSnappedPagePositionY() {
		return mSnappedPagePositionY;
	}

	/**
	 * Only affects placed marks; on a snapped mark it changes a field getObjectOffset does not
	 * read.
	 */
	void setObjectBasePoint(int objectBasePoint) {
		mObjectBasePoint = objectBasePoint;
	}

	void setOffset(DoubleXyPair offset) {
		mOffsetX = offset.getX();
		mOffsetY = offset.getY();
	}

	/**
	 * Only read by getObjectOffset when the mark is snapped.
	 */
	void setSnappedPagePositionY(int snappedPagePositionY) {
		mSnappedPagePositionY = snappedPagePositionY;
	}

	void setSnappedPagePositionX(int snappedPagePositionX) {
		mSnappedPagePositionX = snappedPagePositionX;
	}

	void setSnappedPoint(int snappedPoint) {
		mSnappedPoint = snappedPoint;
	}

	int getObjectBasePoint() {
		return mObjectBasePoint;
	}

	DoubleXyPair getOffset() {
		return new DoubleXyPair(mOffsetX, mOffsetY);
	}

	void setDegree(double degree) {
		mDegree = degree;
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
	 * Builds a DoubleRect from the two corners and passes it to the DoubleRect overload, leaving
	 * the own clip fields untouched.
	 */
	protected void setClipMinMax(DoubleXyPair minPoint, DoubleXyPair maxPoint) {
		DoubleRect clipRect = new DoubleRect(minPoint, maxPoint);
		this.setClipMinMax(clipRect);
	}

}
