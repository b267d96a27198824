/*
 * Builds the parsed form of one PlateSurface: side, separation ID, finished rotation, plate and
 * paper media, finished-box reference point and offset, and an optional plate-to-paper reference.
 * It also gathers per-page offset controls and the accessories placed on the plate. Offsets are
 * converted from points to millimetres as they are read, and each accessory becomes a
 * DmnRegisterMark, DmnNombre or DmnNormalAccessory, filed into the above or below list by its
 * isUpper flag. Offset controls sit in a map keyed by page location that getOffsetCtrl searches by
 * coordinates. The copy constructor duplicates media, offset controls and accessories through
 * their own copy methods.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.FinishedBox;
import jp.co.pelvalix.egleg.ticket.impif.Nombre;
import jp.co.pelvalix.egleg.ticket.impif.NormalAccessory;
import jp.co.pelvalix.egleg.ticket.impif.PageCellAdjustment;
import jp.co.pelvalix.egleg.ticket.impif.PlateDetails;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;
import jp.co.pelvalix.egleg.ticket.impif.PlateToPaper;
import jp.co.pelvalix.egleg.ticket.impif.SCRRegisterMark;
import jp.co.pelvalix.swc.util.UnitConverter;

public class DmnPlateSurface {
	
	// 面に向かって表ならtrue.
	private boolean mIsFront = false;

	// SeparationID(FrontもしくはBackが"片方"のみ複数ある場合に指定).
	private IntXyPair mSeparationID = null;

	// 完成回転角度.
	private double mFinishedDegree = -1;

	// 版材.
	private DmnMedia mPlateMedia = null;
	// 用紙.
	private DmnMedia mPaperMedia = null;

	// 版上基準オブジェクトのベースタイプ.
	private int mFinishedObjectBaseType = -1;
	// 版上基準オブジェクトのポイント.
	private int mFinishedObjectPoint = -1;
	// 完成基準からのオフセット.
	private DoubleXyPair mFinishedOffset = null;

	// 版上基準オブジェクトのポイント.
	private int mPlatePaperObjectPoint = -1;
	// 版上基準オブジェクトのオフセット.
	private DoubleXyPair mPlatePaperOffset = null;

	// ページ位置->パラメーターMap.
	private HashMap mOffsetCtrlMap = new HashMap();

	// 版標印.
	private List mBelowAccessories = new ArrayList();
	private List mAboveAccessories = new ArrayList();
	
	public DmnPlateSurface(PlateSurface ps, String parentPath) 
		throws LcpParseException {

		// 面指定.
		String side = ps.getSide();
		if (side == null) {
			throw new LcpParseException("NotFount side of PlateSurface.");
		}
		// Trimmed before matching, and matching ignores case, so " front " counts as Front; any
		// other value throws.
		side = side.trim();
		if (side.equalsIgnoreCase("Front")) {
			mIsFront = true;
		}
		else if (side.equalsIgnoreCase("Back")) {
			mIsFront = false;
		}
		else {
			throw new LcpParseException("Unknown side of PlateSurface. "
				+ "side=" + side);
		}

		// SeparationID
		int[] sids = ps.getSeparationID();
		// とりあえずFront,Backのどちらかしかない前提.
		if (sids == null || sids.length != 2) {
			// A missing array or one not holding exactly two values falls back to (0, 0) instead
			// of failing.
			mSeparationID = new IntXyPair(0, 0);
		}
		else {
			mSeparationID = new IntXyPair(sids[0], sids[1]);
		}

		// 完成回転角度.
		mFinishedDegree = parseRotate(ps.getRotate());

		// 版.
		PlateDetails pd = ps.getPlateDetails();
		if (pd == null) {
			throw new LcpParseException("NotFound PlateDetails.");
		}
		// Plate media is required through PlateDetails, while paper media stays null when absent.
		mPlateMedia = new DmnMedia(pd.getPlateMedia());
		// 用紙.
		if (pd.getPaperMedia() != null) {
			mPaperMedia = new DmnMedia(pd.getPaperMedia());
		}

		// 完成基準.
		FinishedBox fb = ps.getFinishedBox();
		if (fb == null) {
			throw new LcpParseException("NotFound FinishedBox.");
		}
		mFinishedObjectBaseType = LcpConvertUtil.convertLocationgTarget(
			fb.getLocatingTarget());
		mFinishedObjectPoint = LcpConvertUtil.convertPositionXYToPoint(
			fb.getPositionX(), fb.getPositionY());
		// -1 from the converter marks a position pair it could not map to a point, which is fatal
		// for the finished box.
		if (mFinishedObjectPoint == -1) {
			throw new LcpParseException("Can't read FinishedObjectPoint. "
				+ "X=" + fb.getPositionX()
				+ " Y=" + fb.getPositionY());
		}
		// Offset.
		double[] offsets = fb.getOffset();
		// The finished offset must have exactly two values; it is converted to millimetres as a
		// pair.
		if (offsets == null || offsets.length != 2) {
			throw new LcpParseException("Can't read FinishedOffset.");
		}
		mFinishedOffset = UnitChangeUtil.ptToMm(
			DoubleXyPair.valueOf(offsets));

		// 版上基準オブジェクトのポイント.
		PlateToPaper plateToPaper = pd.getPlateToPaper();
		// Without PlateToPaper the point stays -1 and the offset null, which is how getters signal
		// that no plate-to-paper reference exists.
		if (plateToPaper == null) {
			mPlatePaperObjectPoint = -1;
			mPlatePaperOffset = null;
		}
		else {
			mPlatePaperObjectPoint = LcpConvertUtil.convertPositionXYToPoint(
				plateToPaper.getPositionX(),
				plateToPaper.getPositionY());
			if (mPlatePaperObjectPoint == -1) {
				throw new LcpParseException("Can't read PlatePaperObjectPoint. "
					+ "X=" + plateToPaper.getPositionX()
					+ " Y=" + plateToPaper.getPositionY());
			}
			double[] offPP = plateToPaper.getOffset();
			if (offPP == null || offPP.length != 2) {
				throw new LcpParseException("Can't read PlateToPaperOffset.");
			}
			// 単位変換(pt->mm).
			mPlatePaperOffset = new DoubleXyPair(
				UnitConverter.ptToMm(offPP[0]),
				UnitConverter.ptToMm(offPP[1]));
		}

		// ページ毎の必須パラメーター群.
		PageCellAdjustment[] pcas = ps.getPageCellAdjustment();
		for (int i = 0; i < pcas.length; i++) {
			DmnOffsetControl doc = new DmnOffsetControl(pcas[i]);
			// Keyed by the control's page location; two adjustments with equal locations leave
			// only the later one, as judged by IntXyPair's equals and hashCode.
			mOffsetCtrlMap.put(doc.getPageLocation(), doc);
		}

		// 標印.
		Accessory[] as = pd.getAccessory();
		for (int i = 0; i < as.length; i++) {
			// Accessoryタイプに対応するDmnAccessoryサブクラスの
			// インスタンスを生成する.
			DmnAccessory dmnAccessory = null;
			// Checks run in this order and the first matching type wins; anything else aborts the
			// whole surface.
			if (as[i] instanceof SCRRegisterMark) {
				dmnAccessory = new DmnRegisterMark(as[i], parentPath);
			}
			else if (as[i] instanceof Nombre) {
				dmnAccessory = new DmnNombre(as[i], parentPath);
			}
			else if (as[i] instanceof NormalAccessory) {
				dmnAccessory = new DmnNormalAccessory(as[i], parentPath);
			}
			else {
				throw new LcpParseException("Unknown Accessory. "
					+ as[i]);
			}

			// アクセサリーを版面に追加.
			if (dmnAccessory.isUpper()) {
				mAboveAccessories.add(dmnAccessory);
			}
			else {
				mBelowAccessories.add(dmnAccessory);
			}
		}
	}

	// Rotate指定を角度に変換する. 不明な値は-1.
	private double parseRotate(String rotate)
		throws LcpParseException {

		if (rotate == null) {
			throw new LcpParseException("Rotate of PlateSurface is null.");
		}
		rotate = rotate.trim();

		double ret = -1;
		// Example: " rotate90 " is trimmed and matched case-insensitively, giving 90.
		if (rotate.equalsIgnoreCase("Rotate0")) {
			ret = 0;
		}
		else if (rotate.equalsIgnoreCase("Rotate90")) {
			ret = 90;
		}
		else if (rotate.equalsIgnoreCase("Rotate180")) {
			ret = 180;
		}
		else if (rotate.equalsIgnoreCase("Rotate270")) {
			ret = 270;
		}

		return ret;
	}

	/*** GetterSetter ***/

	public IntXyPair getSeparationID() {
		return mSeparationID;
	}

	public boolean isFront() {
		return mIsFront;
	}

	public double getFinishedDegree() {
		return mFinishedDegree;
	}

	public DmnMedia getPlateMedia() {
		return mPlateMedia;
	}

	public DmnMedia getPaperMedia() {
		return mPaperMedia;
	}

	public int getFinishedObjectBaseType() {
		return mFinishedObjectBaseType;
	}

	public int getFinishedObjectPoint() {
		return mFinishedObjectPoint;
	}

	public DoubleXyPair getFinishedOffset() {
		return mFinishedOffset;
	}

	public int getPlatePaperObjectPoint() {
		return mPlatePaperObjectPoint;
	}

	public DoubleXyPair getPlatePaperOffset() {
		return mPlatePaperOffset;
	}

	public DmnOffsetControl getOffsetCtrl(int locX, int locY) {

		IntXyPair key = new IntXyPair(locX, locY);
		// A fresh key is built from the coordinates, so a match depends on IntXyPair equality;
		// null means no adjustment for that page.
		return (DmnOffsetControl)mOffsetCtrlMap.get(key);
	}

	public Iterator getAccessoryIter(boolean isUpper) {

		// Returns an iterator over the internal list itself, so the caller walks the live
		// accessories in parse order.
		if (isUpper) {
			return mAboveAccessories.iterator();
		}
		else {
			return mBelowAccessories.iterator();
		}
	}

	public DmnPlateSurface copy() {
		return new DmnPlateSurface(this);
	}

	public DmnPlateSurface(DmnPlateSurface src) {

		mIsFront = src.mIsFront;
		// Separation ID and the reference offsets are shared with src by reference, while media,
		// offset controls and accessories are copied.
		mSeparationID = src.mSeparationID;
		mFinishedDegree = src.mFinishedDegree;

		// 版材.
		mPlateMedia = src.mPlateMedia.copy();
		if (src.mPaperMedia != null) {
			mPaperMedia = src.mPaperMedia.copy();
		}

		// 版上基準.
		mFinishedObjectBaseType = src.mFinishedObjectBaseType;
		mFinishedObjectPoint = src.mFinishedObjectPoint;
		mFinishedOffset = src.mFinishedOffset;
		mPlatePaperObjectPoint = src.mPlatePaperObjectPoint;
		mPlatePaperOffset = src.mPlatePaperOffset;

		// オフセットマップ.
		{
			Iterator iter = src.mOffsetCtrlMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry ent = (Map.Entry)iter.next();
				DmnOffsetControl target
					= ((DmnOffsetControl)ent.getValue()).copy();
				// Re-keyed by the copied control's page location, which equals the source key.
				mOffsetCtrlMap.put(target.getPageLocation(), target);
			}
		}

		// 下標印.
		{
			Iterator iter = src.mBelowAccessories.iterator();
			while (iter.hasNext()) {
				try {					
					DmnAccessory target = ((DmnAccessory)iter.next()).copy();
					mBelowAccessories.add(target);
				}
				catch (Exception e) {
					// An accessory whose copy throws is printed and left out, so the copied list
					// can be shorter than the source's.
					e.printStackTrace();
				}
			}
		}

		// 上標印.
		{
			Iterator iter = src.mAboveAccessories.iterator();
			while (iter.hasNext()) {
				try {					
					DmnAccessory target = ((DmnAccessory)iter.next()).copy();
					mAboveAccessories.add(target);
				}
				catch (Exception e) {
					// Same handling as the below list: failed copies are printed and skipped, not
					// rethrown.
					e.printStackTrace();
				}
			}
		}
	}
}
