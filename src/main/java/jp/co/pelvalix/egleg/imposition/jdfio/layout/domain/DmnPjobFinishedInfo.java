/*
 * Holds a finished-info alignment setting in millimetres and converts it to and from the JDF
 * FinishedInfo, whose offset is in points. valueOf reads a JDF element, maps its locating target
 * and X/Y position to integer codes, and rejects a position it cannot map. convertToJDF reverses
 * this: it turns the target code into "Plate" or "Paper" and the position code back into an X/Y
 * string pair. The NULL instance stands for an absent element and converts to null.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.LcpConvertUtil;
import jp.co.pelvalix.egleg.ticket.impif.FinishedInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfFinishedInfo;

/**
 * FinishedInfoのドメインクラスです。<br>
 * JDFとの値の入出力はPt単位のDoubleXyPair（ドメインクラスの表現単位はmm）<br>
 * finishedInfoが存在しない場合にはNULLを使用して下さい。(@link #NULL})<br>
 */
public class DmnPjobFinishedInfo {

	/**
	 * コンストラクタです。<br>
	 * @param targetType 使用目的(0:Plate, 1:Paper)
	 * @param offset 中央からのオフセット(mm単位、XYPairのNull指定時はゼロ) 
	 * @param pos 位置合わせに使用する紙面の位置
	 */
	public DmnPjobFinishedInfo(final int targetType, DoubleXyPair offset,
			final int pos) {
		super();
		mTargetType = targetType;
		mPos = pos;
		// A null offset keeps the field initializer's DoubleXyPair.ZERO, because field
		// initializers run before this constructor body even though they are declared at the end
		// of the class.
		if (offset != null) {
			mOffset = offset;
		}
	}

	/**
	 * JDFからDMNに変換します。<br>
	 * @param src JDFのFinishedInfo
	 * @return　DMNのFinishedInfo（FinishedInfoがnullの場合nullを返します）
	 * @throws LayoutParseException パース関連の失敗
	 */
	public static DmnPjobFinishedInfo valueOf(final FinishedInfo src)
			throws LayoutParseException {
		if (src == null) {
			return null;
		}
		DmnPjobFinishedInfo dst = new DmnPjobFinishedInfo();
		if (src.getOffset() != null) {
			// JDFはPt単位,DomainクラスはMm単位
			dst.mOffset = UnitChangeUtil.ptToMm(DoubleXyPair.valueOf(src.getOffset()));
		}
		try {
			// The LcpParseException is rewrapped so callers of valueOf only have to handle
			// LayoutParseException; only its message is passed on.
			dst.mTargetType = LcpConvertUtil.convertLocationgTarget(src
					.getLocationgTarget());
		} catch (LcpParseException e) {
			throw new LayoutParseException(e.getMessage());
		}
		dst.mPos = LcpConvertUtil.convertPositionXYToPoint(src
				.getPositionX(), src.getPositionY());
		// convertPositionXYToPoint returns -1 for an X/Y pair it cannot map, and -1 is also the
		// field's unset value. The element is therefore rejected rather than returned without a
		// position.
		if (dst.mPos == -1) {
			throw new LayoutParseException("Unknown Position:["
					+ src.getPositionX() + "," + src.getPositionY() + "]");
		}
		return dst;
	}

	/**
	 * @return targetType
	 */
	public int getTargetType() {
		return mTargetType;
	}

	/**
	 * @return  offset
	 */
	public DoubleXyPair getOffset() {
		return mOffset;
	}

	/**
	 * @return  pos
	 */
	public int getPos() {
		return mPos;
	}

	/**
	 * 機械依存のドメインクラスへ変換します。<br>
	 * 
	 * @return jdfのFinishedInfoを返します。
	 */
	public FinishedInfo convertToJDF() throws IllegalArgumentException {
		final FinishedInfo finishedinfo = JdfFinishedInfo.create();
		// LocatingTarget
		finishedinfo.setLocatingTarget(locTarget());
		// Offset(JDFはPt単位,DomainクラスはMm単位)
		finishedinfo.setOffset(UnitChangeUtil.mmToPt(mOffset).toArray());
		// PositionX/Y
		final String[] f = LayoutUtil.exportPosition(mPos);
		// exportPosition gives the X value at index 0 and the Y value at index 1.
		finishedinfo.setPositionX(f[0]);
		finishedinfo.setPositionY(f[1]);
		return finishedinfo;
	}

	/**
	 * Targetタイプtoストリング
	 * @return LocatingTargetの文字列
	 * @throws IllegalArgumentException 使用目的が不正な場合
	 */
	private String locTarget() throws IllegalArgumentException {
		// LocatingTarget
		switch (mTargetType) {
		// The codes follow the constructor's contract, 0 for Plate and 1 for Paper. The unset
		// value -1 left by the protected constructor falls to the default branch and throws.
		case 0:
			return "Plate";
		case 1:
			return "Paper";
		default:
			throw new IllegalArgumentException("Invalid targetType:"+mTargetType);
		}
	}

	/** FinishedInfoのNULLです。*/
	public static final DmnPjobFinishedInfo NULL = new DmnPjobFinishedInfo() {
		public FinishedInfo convertToJDF() {
			return null;
		}
	};

	protected DmnPjobFinishedInfo() {
		super();
	}
	
	private int mTargetType = -1;
	private DoubleXyPair mOffset = DoubleXyPair.ZERO;
	private int mPos = -1;
}
