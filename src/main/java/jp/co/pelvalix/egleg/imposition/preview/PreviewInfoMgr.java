package jp.co.pelvalix.egleg.imposition.preview;

import java.util.Iterator;

/**
 * 
 * 各表面の情報を保持するインターフェイスです。<br/>
 * 
 *
 */
public interface PreviewInfoMgr {

	/**
	 * 指定した面名のサーフェス情報を取得します。
	 * @param surfaceName 面名
	 * @return 面名に対応するページ設定クラス。面名が存在しない場合はnull
	 */
	public abstract SurfaceInfo getSurfaceInfo(String surfaceName);
	
	/**
	 * 種指定でサーフェスラッパーのイテレータを取得します。
	 *
	 *
	 * イテレータから取り出されるクラスの型は<br/>
	 * SurfaceInfoに放り込まれるオブジェクトのクラスと同じです<br/>
	 * @param signatureNo [0 - getSignatureCount)の範囲で指定します。
	 * @return 面情報のイテレータ 指定した位置に面情報が無い場合は空のイテレータを返します。
	 */
	public abstract Iterator getSurfaceInfoIterator(int signatureNo);
	
}
