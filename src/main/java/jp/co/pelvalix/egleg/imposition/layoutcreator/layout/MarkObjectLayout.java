package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

/**
 * マークオブジェクトレイアウトクラス<br>
 * マークオブジェクトのレイアウト情報をもち、リスト要素とする
 *<br>
 */
public class MarkObjectLayout extends ObjectLayout {
	/**
	 * Marks are overprint by default; use the overload that takes a flag to create a non-overprint
	 * mark.
	 */
	static final boolean IS_OVERPRINT_MARK = true;
	
	/**
	 * Null until setMarkOrgInfo is called; no constructor sets it.
	 */
	protected SigMarkInfoReader mMarkOrgInfo;
	/**
	 * インスタンス生成
	 * @param iSizeX マークオブジェクトのサイズ（X軸）
	 * @param iSizeY マークオブジェクトのサイズ（Y軸）
	 * @param iOffsetX マークオブジェクトのオフセット（X軸）
	 * @param iOffsetY マークオブジェクトのオフセット（Y軸）
	 * @param iClipMinX マークオブジェクトの所属クリップ（左下座標（X軸））
	 * @param iClipMinY マークオブジェクトの所属クリップ（左下座標（Y軸））
	 * @param iClipMaxX マークオブジェクトの所属クリップ（右上座標（X軸））
	 * @param iClipMaxY マークオブジェクトの所属クリップ（右上座標（Y軸））
	 * @param iDegree マークオブジェクトの回転角度
	 * @param iOffsetControl オフセット制御用HashMap
	 * @param iBottlingInfo 綴じ線情報用HashMap
	 * @param iPageNo ページ番号（オーダーの場合はファイル内のページ番号(1～)）
	 * @param iContentsOffsetX コンテンツオフセット（X軸）
	 * @param iContentsOffsetY コンテンツオフセット（Y軸）
	 * @return なし
	 */
	protected MarkObjectLayout(
			int iContentsID,
			double iSizeX,
			double iSizeY,
			double iOffsetX,
			double iOffsetY,
			double iClipMinX,
			double iClipMinY,
			double iClipMaxX,
			double iClipMaxY,
			double iDegree,
			boolean iIsUseDotGain,
			HashMap iOffsetControl,
			HashMap iBottlingInfo,
			int iPageNo,
			double iContentsOffsetX,
			double iContentsOffsetY) {
		// Same as the full constructor with iIsOverPrintMark fixed to IS_OVERPRINT_MARK (true).
		this(iContentsID, iSizeX, iSizeY, iOffsetX, iOffsetY, iClipMinX, iClipMinY, iClipMaxX, iClipMaxY, iDegree, 
		iIsUseDotGain, iOffsetControl, iBottlingInfo, iPageNo, iContentsOffsetX, iContentsOffsetY, IS_OVERPRINT_MARK);
	}

	/**
	 * インスタンス生成
	 * @param iSizeX マークオブジェクトのサイズ（X軸）
	 * @param iSizeY マークオブジェクトのサイズ（Y軸）
	 * @param iOffsetX マークオブジェクトのオフセット（X軸）
	 * @param iOffsetY マークオブジェクトのオフセット（Y軸）
	 * @param iClipMinX マークオブジェクトの所属クリップ（左下座標（X軸））
	 * @param iClipMinY マークオブジェクトの所属クリップ（左下座標（Y軸））
	 * @param iClipMaxX マークオブジェクトの所属クリップ（右上座標（X軸））
	 * @param iClipMaxY マークオブジェクトの所属クリップ（右上座標（Y軸））
	 * @param iDegree マークオブジェクトの回転角度
	 * @param iOffsetControl オフセット制御用HashMap
	 * @param iBottlingInfo 綴じ線情報用HashMap
	 * @param iPageNo ページ番号（オーダーの場合はファイル内のページ番号(1～)）
	 * @param iContentsOffsetX コンテンツオフセット（X軸）
	 * @param iContentsOffsetY コンテンツオフセット（Y軸）
	 * @param iIsOverPrintMark OverPrintMark判定用Boolean
	 * @return なし
	 */
	protected MarkObjectLayout(
			int iContentsID,
			double iSizeX,
			double iSizeY,
			double iOffsetX,
			double iOffsetY,
			double iClipMinX,
			double iClipMinY,
			double iClipMaxX,
			double iClipMaxY,
			double iDegree,
			boolean iIsUseDotGain,
			HashMap iOffsetControl,
			HashMap iBottlingInfo,
			int iPageNo,
			double iContentsOffsetX,
			double iContentsOffsetY,
			boolean iIsOverPrintMark) {
		// Uses the ObjectLayout overload that also stores the contents ID and contents offset; the
		// parameter order must match it exactly.
		super(
			iContentsID,
			iSizeX,
			iSizeY,
			iOffsetX,
			iOffsetY,
			iClipMinX,
			iClipMinY,
			iClipMaxX,
			iClipMaxY,
			iDegree,
			iIsUseDotGain,
			iOffsetControl,
			iBottlingInfo,
			iPageNo,
			iContentsOffsetX,
			iContentsOffsetY,
			iIsOverPrintMark);
	}
	
	public void setMarkOrgInfo(SigMarkInfoReader markOrgInfo){
		mMarkOrgInfo = markOrgInfo;
	}
	
	public SigMarkInfoReader getMarkOrgInfo(){
		return mMarkOrgInfo;
	}

}
