/*
 * Holds plate settings in millimetres, namely the original gripper direction and width and the
 * plate centre offset. It converts them to and from the JDF PlateInfo, whose lengths are in
 * points. Unlike the paper and finished-info classes it has no position, so valueOf has no failure
 * case and declares no checked exception. The NULL instance stands for an absent PlateInfo and
 * converts to null.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.LcpConvertUtil;
import jp.co.pelvalix.egleg.ticket.impif.PlateInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPlateInfo;

/**
 * PlateInfoのドメインクラスです。
 * JDFとの値の入出力はPt単位、保持する値はmm単位です。
 */
public class DmnPjobPlateInfo {

	/**
	 * コンストラクタです。<br>
	 * @param gripperDir グリッパ方向
	 * @param gripperWidth グリッパ幅(mm)
	 * @param centerOffset 中央からの刷版オフセット(mm単位)
	 */
	public DmnPjobPlateInfo(final int gripperDir, final double gripperWidth,
			final DoubleXyPair centerOffset) {
		super();
		mGripperDir = gripperDir;
		mGripperWidth = gripperWidth;
		// A null centre offset keeps DoubleXyPair.ZERO, so getCenterOffset never returns null for
		// objects built by this constructor.
		if (centerOffset != null) {
			mCenterOffset = centerOffset;
		}
	}

	/**
	 * JDFからDMNに変換します。<br>
	 * @param src JDFのPlateInfo
	 * @return　DMNのPlateInfo
	 */
	public static DmnPjobPlateInfo valueOf(final PlateInfo src) {
		if (src == null) {
			return null;
		}
		DmnPjobPlateInfo dst = new DmnPjobPlateInfo();
		dst.mGripperDir = LcpConvertUtil.convertGripperDir(src
				.getOriginalGripperDirection());
		// JDFはPt単位,DomainクラスはMm単位
		dst.mGripperWidth = UnitChangeUtil.ptToMm(src.getOriginalGripperWidth());
		// If the source has no CenterOffset, the default is kept. convertToJDF then writes an
		// offset converted from that default rather than leaving it out.
		if (src.getCenterOffset() != null) {
			// JDFはPt単位,DomainクラスはMm単位
			dst.mCenterOffset = UnitChangeUtil.ptToMm(DoubleXyPair
					.valueOf(src.getCenterOffset()));
		}
		return dst;
	}
	
	/**
	 * グリッパーの方向を取得します。<br/>
	 *
	 * @return グリッパ方向
	 */
	public int getGripperDir(){
		return mGripperDir;
	}
	
	/**
	 * グリッパーの幅を取得します。<br/>
	 *
	 * @return Plate原紙に対するグリッパの占有幅。"mm"単位。
	 */
	public double getGripperWidth(){
		return mGripperWidth;
	}
	
	/**
	 * Plateの中心点の位置オフセットを取得します。<br/>
	 *<br/>
	 * 
	 * @return Plateの中心点のオフセット。"mm"単位。
	 */
	public DoubleXyPair getCenterOffset(){
		return mCenterOffset;
	}

	/**
	 * 機械依存のドメインクラスへ変換します。<br>
	 * @return jdfのPlateInfoを返します。
	 */
	public PlateInfo convertToJDF() {
		final PlateInfo plateinfo = JdfPlateInfo.create();
		
		// OriginalGripperDirection
		plateinfo.setOriginalGripperDirection(LayoutUtil.exportGripperDirection(mGripperDir));
		
		// OriginalGripperWidth(JDFはPt単位,DomainクラスはMm単位)
		plateinfo.setOriginalGripperWidth(UnitChangeUtil.mmToPt(mGripperWidth));
		
		// CenterOffset(JDFはPt単位,DomainクラスはMm単位)
		plateinfo.setCenterOffset(UnitChangeUtil.mmToPt(mCenterOffset).toArray());
		
		return plateinfo;
	}

	/** PlateInfoのNULLです。*/
	public static final DmnPjobPlateInfo NULL = new DmnPjobPlateInfo() {
		// Only convertToJDF is overridden, so the getters of NULL still report the defaults: -1
		// direction, 0.0 width and ZERO offset.
		public PlateInfo convertToJDF() {
			return null;
		}
	};

	protected DmnPjobPlateInfo() {
		super();
	}
	
	private int mGripperDir = -1;
	private double mGripperWidth = 0.0;
	private DoubleXyPair mCenterOffset = DoubleXyPair.ZERO;
}
