/*
 * Parses a ticket Media into a media type, a size, gripper settings and, for plates, a centre
 * offset, with lengths converted by UnitConverter.ptToMm. The constructor works in a fixed order:
 * type, then size, then gripper direction and width, then the original gripper values, which fall
 * back to the current ones, and finally the centre offset. A missing or malformed dimension ends
 * parsing early and leaves every later field at its default. copy goes through the copy
 * constructor, which shares the DoubleXyPair objects.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * メディア情報
 * 
 */
class DmnMedia {

	/**
	 * 0 for Plate and 1 for Paper. The constructor either sets one of these or throws.
	 */
	private int mMediaType = -1;

	private DoubleXyPair mMediaSize = null;

	private int mGripperDirection = -1;

	private double mGripperWidth = 0;

	private int mOriginalGripperDirection = -1;

	private double mOriginalGripperWidth = 0;

	private DoubleXyPair mCenterOffset = null;

	// コンストラクタ

	/**
	 * メディアコンストラクタ
	 * 
	 * @param inMedia
	 *            メディア情報
	 * @throws LcpParseException
	 *             例外
	 */
	public DmnMedia(Media inMedia) throws LcpParseException {
		double inMediaSizeX, inMediaSizeY;

		if (inMedia == null)
			throw new LcpParseException("inMedia is null.");

		// MediaType
		String mediaType = inMedia.getMediaType();
		if (mediaType == null)
			throw new LcpParseException("NotFound MediaType.");

		if (mediaType.equalsIgnoreCase("Plate"))
			mMediaType = 0;
		else if (mediaType.equalsIgnoreCase("Paper"))
			mMediaType = 1;
		else
			throw new LcpParseException("Unknown MediaType. MediaType="
					+ mediaType);

		// MediaSize
		double[] dimension = inMedia.getDimension();
		// This is an early return, not an error. mMediaSize and mCenterOffset stay null, both
		// gripper directions stay -1 and both widths stay 0. This holds even for a plate, which
		// would otherwise require a centre offset.
		if (dimension == null || dimension.length != 2)
			return;

		inMediaSizeX = dimension[0];
		inMediaSizeY = dimension[1];
		inMediaSizeX = UnitConverter.ptToMm(inMediaSizeX);
		inMediaSizeY = UnitConverter.ptToMm(inMediaSizeY);
		mMediaSize = new DoubleXyPair(inMediaSizeX, inMediaSizeY);

		// GripperDirection
		String gripperDirection = inMedia.getGripperDirection();
		if (gripperDirection == null)
			throw new LcpParseException("NotFound scr:GripperDirection.");

		// Uses the same numbering as the sides in DmnCollationLocation (Top 0, Bottom 1, Left 2,
		// Right 3), matched case-insensitively.
		if (gripperDirection.equalsIgnoreCase("Top"))
			mGripperDirection = 0;
		else if (gripperDirection.equalsIgnoreCase("Bottom"))
			mGripperDirection = 1;
		else if (gripperDirection.equalsIgnoreCase("Left"))
			mGripperDirection = 2;
		else if (gripperDirection.equalsIgnoreCase("Right"))
			mGripperDirection = 3;
		else
			throw new LcpParseException("Unknown GripperDirection. "
					+ "scr:GripperDirection=" + gripperDirection);

		// GripperWidth
		Double gripperWidth = inMedia.getGripperWidth();
		if (gripperWidth == null) {
			throw new LcpParseException("NotFound GripperWidth.");
		}
		mGripperWidth = UnitConverter.ptToMm(gripperWidth);

		// OriginalGripperDirection
		String originalGripDir = inMedia.getOriginalGripperDirection();
		// With no original direction given, the current one is reused, which is why the gripper
		// direction must be parsed before this step. Otherwise the name is converted by
		// LcpConvertUtil.convertGripperDir.
		if (originalGripDir == null) {
			mOriginalGripperDirection = getGripperDirection();
		} else {
			mOriginalGripperDirection = LcpConvertUtil
					.convertGripperDir(originalGripDir);
		}

		// OriginalGripperWidth
		Double originalGripWidth = inMedia.getOriginalGripperWidth();
		// Likewise falls back to the gripper width already stored, which is already converted, so
		// both widths are in the same unit.
		if (originalGripWidth == null) {
			mOriginalGripperWidth = getGripperWidth();
		} else {
			mOriginalGripperWidth = UnitConverter.ptToMm(originalGripWidth);
		}

		// Only plates (type 0) require a centre offset, and for paper mCenterOffset stays null.
		// The first two entries are read as x and y.
		if (mMediaType == 0) {
			double[] centerOffset = inMedia.getCenterOffset();
			// CenterOffset
			if (centerOffset == null) {
				throw new LcpParseException("NotFound scr:CenterOffset.");
			}
			double x, y;
			x = centerOffset[0];
			y = centerOffset[1];
			x = UnitConverter.ptToMm(x);
			y = UnitConverter.ptToMm(y);
			mCenterOffset = new DoubleXyPair(x, y);
		}
	}

	// アクセス関数

	/**
	 * メディアサイズ取得
	 * 
	 * @return メディアサイズ
	 */
	public DoubleXyPair getMediaSize() {
		return mMediaSize;
	}

	/**
	 * グリッパー方向取得
	 * 
	 * @return グリッパー方向
	 */
	public int getGripperDirection() {
		return mGripperDirection;
	}

	/**
	 * グリッパー幅取得
	 * 
	 * @return グリッパー幅(mm)
	 */
	public double getGripperWidth() {
		return mGripperWidth;
	}

	/**
	 * 基準のグリッパー方向を取得
	 * 
	 * @return 基準のグリッパー方向
	 */
	public int getOriginalGripperDirection() {
		return mOriginalGripperDirection;
	}

	/**
	 * Originalグリッパー幅
	 * 
	 * @return Originalグリッパー幅(mm)
	 */
	public double getOriginalGripperWidth() {
		return mOriginalGripperWidth;
	}

	/**
	 * センターオフセット
	 * 
	 * @return センターオフセット(mm)
	 */
	public DoubleXyPair getCenterOffset() {
		return mCenterOffset;
	}

	/**
	 * メディアタイプ
	 * 
	 * @return メディアタイプ
	 */
	public int getMediaType() {
		return mMediaType;
	}

	/**
	 * オブジェクトコピー
	 * 
	 * @return コピーされたオブジェクト
	 */
	public DmnMedia copy() {
		return new DmnMedia(this);
	}

	/**
	 * コピーコンストラクタ
	 * 
	 * @param inSrc
	 *            コピー元のメディア情報
	 */
	public DmnMedia(DmnMedia inSrc) {
		// The reference fields mMediaSize and mCenterOffset are shared with the source, not
		// duplicated.
		mMediaType = inSrc.mMediaType;
		mMediaSize = inSrc.mMediaSize;
		mGripperDirection = inSrc.mGripperDirection;
		mGripperWidth = inSrc.mGripperWidth;
		mOriginalGripperDirection = inSrc.mOriginalGripperDirection;
		mOriginalGripperWidth = inSrc.mOriginalGripperWidth;
		mCenterOffset = inSrc.mCenterOffset;
	}
}
