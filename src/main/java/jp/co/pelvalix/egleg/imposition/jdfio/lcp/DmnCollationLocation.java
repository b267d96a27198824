/*
 * Turns a ticket CollationLocation into a page cell, a snap point and an offset. The constructor
 * reads the page location, then parseSide and parseEdge turn the side and edge names into codes 0
 * to 3, and the two codes are combined into one of eight snap points. Any missing or unknown value
 * raises LcpParseException. The offset is converted with UnitConverter.ptToMm. Nothing changes an
 * instance after construction, and copy builds a new one through the private empty constructor.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.CollationLocation;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * 照合オブジェクト
 * 
 */
public class DmnCollationLocation {
	private IntXyPair mPageLocation = null;

	private int mSide = -1;

	private int mEdge = -1;

	private int mSnappedPoint = -1;

	private DoubleXyPair mSnappedOffset = null;

	/**
	 * コンストラクタ
	 * 
	 * @param inCollationLocation
	 *            CollationLocation
	 * @throws LcpParseException
	 */
	public DmnCollationLocation(CollationLocation inCollationLocation)
			throws LcpParseException {
		int[] location = inCollationLocation.getPageLocation();
		if (location == null)
			throw new LcpParseException("Unknown LocatingTarget. scr:PageLocation");

		// Only the first two entries are read, as the x and y of the page cell.
		mPageLocation = new IntXyPair(location[0], location[1]);

		// Side
		mSide = parseSide(inCollationLocation.getSide());

		// Edge
		mEdge = parseEdge(inCollationLocation.getEdge());

		// SnappedPoint
		if (mSide == 2) { // Left
			// Each side accepts only two edge codes, and together they give eight points: Left
			// gives 0 or 1, Bottom 2 or 3, Right 4 or 5, and Top 6 or 7. For example, Side Right
			// (3) with Edge Bottom (1) gives point 4. parseSide returns only 0 to 3 or throws, so
			// one branch always runs and mSnappedPoint always ends in 0..7.
			if (mEdge == 0)
				mSnappedPoint = 0;
			else if (mEdge == 1)
				mSnappedPoint = 1;
			else
				throw new LcpParseException("Unknown SnappedPoint");
		} else if (mSide == 1) { // Bottom
			if (mEdge == 2)
				mSnappedPoint = 2;
			else if (mEdge == 3)
				mSnappedPoint = 3;
			else
				throw new LcpParseException("Unknown SnappedPoint");
		} else if (mSide == 3) { // Right
			// The order flips on this side: Bottom (1) gives 4 and Top (0) gives 5, whereas on the
			// Left side Top gives 0 and Bottom gives 1.
			if (mEdge == 1)
				mSnappedPoint = 4;
			else if (mEdge == 0)
				mSnappedPoint = 5;
			else
				throw new LcpParseException("Unknown SnappedPoint");
		} else if (mSide == 0) { // Top
			if (mEdge == 3)
				mSnappedPoint = 6;
			else if (mEdge == 2)
				mSnappedPoint = 7;
			else
				throw new LcpParseException("Unknown SnappedPoint");
		}

		// SnappedOffset
		double[] offset = inCollationLocation.getOffset();
		// A missing offset becomes (0, 0) rather than null, so getSnappedOffset does not return
		// null on an instance built from a CollationLocation or copied from one.
		if (offset != null) {
			mSnappedOffset = new DoubleXyPair(
					UnitConverter.ptToMm(offset[0]), UnitConverter
							.ptToMm(offset[1]));
		} else {
			mSnappedOffset = new DoubleXyPair(0, 0);
		}
	}

	/**
	 * Side取得
	 * 
	 * @param inSide
	 *            side
	 * @return Side値 (0:Top, 1:Bottom, 2:Left, 3:Right)
	 * @throws LcpParseException
	 *             例外
	 */
	private int parseSide(String inSide) throws LcpParseException {
		int result = -1;

		if (inSide == null)
			throw new LcpParseException("NotFound LocatingTarget.");

		// Names match case-insensitively, so "top" and "TOP" both give 0. A null or any other name
		// throws, so the initial -1 is never returned.
		if (inSide.equalsIgnoreCase("Top")) {
			result = 0;
		} else if (inSide.equalsIgnoreCase("Bottom")) {
			result = 1;
		} else if (inSide.equalsIgnoreCase("Left")) {
			result = 2;
		} else if (inSide.equalsIgnoreCase("Right")) {
			result = 3;
		} else {
			throw new LcpParseException("Unknown Side. scr:Side=" + inSide);
		}

		return result;
	}

	/**
	 * Edge取得
	 * 
	 * @param inEdge
	 *            Edge
	 * @return Edge値 (0:Top, 1:Bottom, 2:Left, 3:Right)
	 * @throws LcpParseException
	 *             例外
	 */
	private int parseEdge(String inEdge) throws LcpParseException {
		int result = -1;

		if (inEdge == null)
			throw new LcpParseException("NotFound LocatingTarget.");

		// Uses the same 0 to 3 numbering as parseSide, and the snap-point branches in the
		// constructor pair the two codes on that basis.
		if (inEdge.equalsIgnoreCase("Top")) {
			result = 0;
		} else if (inEdge.equalsIgnoreCase("Bottom")) {
			result = 1;
		} else if (inEdge.equalsIgnoreCase("Left")) {
			result = 2;
		} else if (inEdge.equalsIgnoreCase("Right")) {
			result = 3;
		} else {
			throw new LcpParseException("Unknown Edge. scr:Edge=" + inEdge);
		}

		return result;
	}

	/**
	 * ページ上の位置を取得
	 * 
	 * @return ページ上の位置
	 */
	public IntXyPair getPageLocation() {
		return mPageLocation;
	}

	/**
	 * 取り付け点を取得
	 * 
	 * @return 取り付け点
	 */
	public int getSnappedPoint() {
		return mSnappedPoint;
	}

	/**
	 * 取り付け点からのオフセット取得
	 * 
	 * @return 取り付け点からのオフセット
	 */
	public DoubleXyPair getSnappedOffset() {
		return mSnappedOffset;
	}

	/**
	 * インスタンスのコピー
	 * 
	 * @return コピーされたインスタンス
	 * @throws Exception
	 *             コピー失敗
	 */
	public DmnCollationLocation copy() throws Exception {
		// Fields are assigned by reference, so the copy shares the same IntXyPair and DoubleXyPair
		// objects with this instance.
		DmnCollationLocation pl = new DmnCollationLocation();
		pl.mPageLocation = this.mPageLocation;
		pl.mSide = this.mSide;
		pl.mEdge = this.mEdge;
		pl.mSnappedPoint = this.mSnappedPoint;
		pl.mSnappedOffset = this.mSnappedOffset;
		return pl;
	}

	/**
	 * Used only by copy, which sets every field itself.
	 */
	private DmnCollationLocation() {

	}
}
