/*
 * Holds a paper placement setting in millimetres: gripper direction, gripper width, offset from
 * centre and sheet position. It converts this to and from the JDF PaperInfo, whose lengths are in
 * points. valueOf maps the JDF gripper direction and X/Y position to integer codes and rejects an
 * unknown position. convertToJDF exports the codes and converts the lengths back to points. The
 * NULL instance stands for a missing PaperInfo and converts to null.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.LcpConvertUtil;
import jp.co.pelvalix.egleg.ticket.impif.PaperInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPaperInfo;

/**
 * Paperのドメインクラスです。JDFとの値の入出力はPt単位、保持する値はmm単位です。<br>
 */
public class DmnPjobPaperInfo {

	/**
	 * コンストラクタ<br>
	 * 
	 * @param gripperDir
	 *            グリッパ方向
	 * @param gripperWidth
	 *            グリッパ幅(mm)
	 * @param offset
	 *            中央からのオフセット(mm単位、Null指定時はゼロ)
	 * @param pos
	 *            印刷設定に使用する紙面の位置
	 */
	public DmnPjobPaperInfo(final int gripperDir, final double gripperWidth,
			DoubleXyPair offset, final int pos) {
		super();
		mGripperDir = gripperDir;
		mGripperWidth = gripperWidth;
		mPos = pos;
		if (offset != null) {
			mOffset = offset;
		}
	}

	/**
	 * JDFからDMNに変換します。<br>
	 * 
	 * @param src
	 *            JDFのPaperInfo
	 * @return　DMNのPaperInfo（PaperInfoがnullの場合nullを返します）
	 */
	public static DmnPjobPaperInfo valueOf(final PaperInfo src)
			throws LayoutParseException {
		if (src == null) {
			return null;
		}
		DmnPjobPaperInfo dst = new DmnPjobPaperInfo();
		// Unlike the position, the converted gripper direction is not checked here, so whatever
		// code convertGripperDir returns is stored as it is.
		dst.mGripperDir = LcpConvertUtil.convertGripperDir(src
				.getGripperDirection());
		// JDFはPt単位,DomainクラスはMm単位
		dst.mGripperWidth = UnitChangeUtil.ptToMm(src.getGripperWidth());
		// An absent offset leaves the zero default in place, so convertToJDF still writes an
		// offset even when the source had none.
		if (src.getOffset() != null) {
			// JDFはPt単位,DomainクラスはMm単位
			dst.mOffset = UnitChangeUtil.ptToMm(DoubleXyPair.valueOf(src.getOffset()));
		}
		dst.mPos = LcpConvertUtil.convertPositionXYToPoint(src
				.getPositionX(), src.getPositionY());
		// -1 marks X/Y strings that could not be mapped to a position. Such input fails here
		// instead of producing an object with the unset position.
		if (dst.mPos == -1) {
			throw new LayoutParseException("Unknown Position:["
					+ src.getPositionX() + "," + src.getPositionY() + "]");
		}
		return dst;
	}

	/**
	 * @return  gripperDir
	 */
	public int getGripperDir() {
		return mGripperDir;
	}

	/**
	 * @return  gripperWidth
	 */
	public double getGripperWidth() {
		return mGripperWidth;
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
	 * @return jdfのPaperInfoを返します。
	 */
	public PaperInfo convertToJDF() throws IllegalArgumentException {
		final PaperInfo paperinfo = JdfPaperInfo.create();
		
		// GripperDirection
		paperinfo.setGripperDirection(LayoutUtil.exportGripperDirection(mGripperDir));
		
		// GripperWidth(JDFはPt単位,DomainクラスはMm単位)
		paperinfo.setGripperWidth(UnitChangeUtil.mmToPt(mGripperWidth));
		
		// Offset(JDFはPt単位,DomainクラスはMm単位)
		paperinfo.setOffset(UnitChangeUtil.mmToPt(mOffset).toArray());
		
		// PositionX/Y
		String[] f = LayoutUtil.exportPosition(mPos);
		// Index 0 carries PositionX and index 1 carries PositionY, matching the order that valueOf
		// reads them in.
		paperinfo.setPositionX(f[0]);
		paperinfo.setPositionY(f[1]);
		
		return paperinfo;
	}

	/** PaperInfoのNULLです。*/
	public static final DmnPjobPaperInfo NULL = new DmnPjobPaperInfo() {
		public PaperInfo convertToJDF() {
			return null;
		}
	};

	protected DmnPjobPaperInfo() {
		super();
	}
	
	private int mGripperDir = -1;
	private double mGripperWidth = 0.0;
	private DoubleXyPair mOffset = DoubleXyPair.ZERO;
	private int mPos = -1;
}
