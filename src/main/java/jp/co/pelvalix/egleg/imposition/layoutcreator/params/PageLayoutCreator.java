package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 *ページの情報を取得するためのインターフェース<BR>
 *
 */
interface PageLayoutCreator extends ObjectLayoutCreator 
{
	/** PageNoをGETする */
	public int getPageNo();
	/** ページのオフセットを取得(調整前) */
	public DoubleXyPair getObjectOffset();
	/** ページのX,Y軸の大きさを取得(調整前) */
	public DoubleXyPair getObjectSize();
    /** ページのクリッピング座標を取得(Max)(調整前) */
    public DoubleXyPair getClipMax();
    /** ページのクリッピング座標を取得(Min)(調整前) */
    public DoubleXyPair getClipMin();
	/** 対象ページの角度を取得する */
	public double getObjectDegree();
    /** ページのクリープ調整最小値(Left Top)座標を取得 */
	public DoubleXyPair getCreepMin();
    /** ページのクリープ調整最大値(Right Bottom)座標を取得 */
	public DoubleXyPair getCreepMax();
}
