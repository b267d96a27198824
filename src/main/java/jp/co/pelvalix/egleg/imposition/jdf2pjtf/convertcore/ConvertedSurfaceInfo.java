/*
 * Value object identifying one converted sheet side by sheet name, front/back flag, offset-window
 * flag and sheet index, with equals and hashCode built over all four so equal sides can be found
 * in hashed collections. valueOf(Surface, String) reads these from the surface's parent sheet and
 * scans its placed objects for any offset that is not nearly (0,0). valueOf(int, String) builds
 * one for a sheet that was not expanded, numbered from 1. The name may carry a suffix, so one
 * sheet can yield several distinct keys.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.util.Arrays;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

/** <PRE>
 * 複数のSurfaceInfoから展開済みシートを特定するためのクラス。
 * </PRE>
 */
public class ConvertedSurfaceInfo {
	
	/** ハッシュの計算用の定数・初期値*/
	private static final int HASH_INIT = 17;
	
	/** ハッシュの計算用の定数・乗算用*/
	private static final int HASH_MULTIPLIER = 37;
	
	
	
	/** シート名 */
	private final String mSheetName;
	
	/** フラグ：表か裏か、Front=true/Back=false */
	private final boolean mIsFront;

	/** フラグ：オフセットウィンドウ有効フラグ */
	private final boolean mHasOffsetCtrl;
	
	/**
	 * Not final because only the four-argument constructor sets it; the three-argument constructor
	 * leaves it at 0, so such an instance equals one built with index 0 when the other fields
	 * match.
	 */
	private int mSheetIndex;

	
	
	/**
	 * 引数を指定して生成する。
	 * @param sheetName Sheetの名前
	 * @param isFront   表か裏かのフラグ
	 * @param hasOffsetCtrl  OffsetCtrlが含まれるかどうかのフラグ
	 */
	public ConvertedSurfaceInfo(String sheetName, boolean isFront, boolean hasOffsetCtrl) {
		this.mSheetName = sheetName;
		this.mIsFront = isFront;
		this.mHasOffsetCtrl = hasOffsetCtrl;
	}

	
	/**
	 * シート名を取得する。
	 * @return 保持している JdfSurfaceInfo のシート名を返す。
	 */
	public String getSheetName() {
		return this.mSheetName;
	}
	
	
	/**
	 * 表か裏かのフラグを取得する。
	 * @return 表の場合はtrue、裏の場合はfalseを返す。
	 */
	public boolean getIsFront() {
		return this.mIsFront;
	}

	
	/**
	 * オフセットウィンドウの有無
	 * @return 1つでもオフセット指定があったらtrue
	 */
	public boolean hasOffsetCtrl() {
		return this.mHasOffsetCtrl;
	}


	/**
	 * 同値性を比較する。
	 * @param o 比較するインスタンス
	 * @return オブジェクトが同じ識別情報を有する場合に等しいと評価してtrueを返す。
	 */
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		
		if (!(o instanceof ConvertedSurfaceInfo)) {
			return false;
		}

		ConvertedSurfaceInfo info = (ConvertedSurfaceInfo)o;
		// All four fields must match; the sheet name is compared null-safely.
		return info.mIsFront == this.mIsFront
				&& (info.mSheetName == null ? this.mSheetName == null : info.mSheetName.equals(this.mSheetName))
				&& info.mHasOffsetCtrl == this.mHasOffsetCtrl
				&& info.mSheetIndex == this.mSheetIndex;
	}


	/**
     * インスタンスからハッシュ値を生成します。
	 * equals()で等しい評価されるのなら、同じハッシュ値を持つように定義しています。
     * @return ハッシュ値
	 */
	public int hashCode() {
		// Each flag is folded in as 0 or 1 together with the name hash and index using the 17/37
		// scheme; the sheet name must be non-null here since its hashCode is called.
		int result = HASH_INIT;
        result = HASH_MULTIPLIER * result + (mIsFront ? 0 : 1);
        result = HASH_MULTIPLIER * result + (mHasOffsetCtrl ? 0 : 1);
        result = HASH_MULTIPLIER * result + mSheetName.hashCode();
        result = HASH_MULTIPLIER * result + (mSheetIndex);

        return result;
	}
	

	/**
	 * Surfaceのインスタンスからフラグを保持したインスタンスを生成する。
	 * @param surface Surfaceインスタンス
	 * @param outchange 編集番号繰り上げ文字列、nullもありえる。
	 * @return 引数から生成したインスタンス
	 * @exception NullPointerException インスタンスが参照できない場合
	 */
	public static ConvertedSurfaceInfo valueOf(Surface surface, String outchange) throws NullPointerException {
		
		if (surface == null) {
			throw new NullPointerException();
		}

		if (outchange == null) {
			outchange = "";
		}
		
		// The suffix is appended to the sheet name, so the same sheet with different suffixes
		// gives different keys; a null suffix was turned into "" above.
		String sheetName = surface.getParentSheet().getName() + outchange;
		Integer idx = surface.getParentSheet().getSheetIndex();
		// Any side string other than exactly "Front" is treated as the back.
		boolean isFront = surface.getSide().equals("Front");
		boolean hasOffsetCtrl = hasOffsetCtrl(surface);

        // Without a sheet index the three-argument constructor is used and the index stays 0.
        if (idx != null) {
            return new ConvertedSurfaceInfo(sheetName, idx.intValue(), isFront, hasOffsetCtrl);
        } else {
            return new ConvertedSurfaceInfo(sheetName, isFront, hasOffsetCtrl);
        }
	}


	/**
	 * Surfaceが展開されていない場合のシート番号から生成するファクトリメソッド。
	 * @param num JDFのシート番号
	 * @param id 編集番号の繰り上げのid
	 * @return 生成したインスタンス
	 */
	public static ConvertedSurfaceInfo valueOf(int num, String id) {
		// num is one-based: num 3 with id "a" gives name "3a" and index 2, always as a front side
		// without offset control.
		int surfaceIndex = num - 1;
		String sheetName = Integer.toString(num) + id;
		
		return new ConvertedSurfaceInfo(sheetName, surfaceIndex, true, false);
	}
	
	
	/**
	 * オフセットウィンドウの有無をチェックする。
	 * @param surface Surfaceインスタンス
	 * @return オフセットウィンドウがあったらtrue
	 */
	private static boolean hasOffsetCtrl(Surface surface) {
		// Returns true at the first offset control whose offset is not nearly (0,0); placed
		// objects without a pool and controls without an offset are skipped.
		for (PlacedObject pObj : Arrays.asList(surface.getPlacedObject())) {
			if (pObj.getOffsetControlPool() == null) {
				continue;
			}
			for (OffsetControl oCtl : Arrays.asList(pObj.getOffsetControlPool().getOffsetControl())) {
				if (oCtl.getOffset() == null) {
					continue;
				}
				if (isValidValue(oCtl.getOffset())) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * 値が正当かどうかをチェックする。
	 * @param v 変換する値
	 * @return オフセットウインドウ有りの場合trueを返す。
	 */
	private static boolean isValidValue(double[] v) {
		// Uses the nearlyEquals tolerance of DoubleXyPair, so {0,0} gives false and {5,0} gives
		// true.
		return !DoubleXyPair.valueOf(v).nearlyEquals(DoubleXyPair.ZERO);
	}


	/**
	 * Delegates to the three-argument constructor and then stores the index, which takes part in
	 * equals and hashCode.
	 */
	public ConvertedSurfaceInfo(String sheetName, int index, boolean isFront, boolean hasOffsetCtrl) {
		this(sheetName, isFront, hasOffsetCtrl);
		mSheetIndex = index;
	}


	public int getSheetIndex() {
		return mSheetIndex;
	}
}
