package jp.co.pelvalix.egleg.imposition.jdfinterface;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * 面単位のマーク詳細情報
 *
 */
public interface SigMarkInfoReader {
	
	/**
	 * マーク名を取得する
	 * @return マーク名
	 */
    public String getMarkName();
    
    /**
     * マーク種別を取得する
     * LayoutIndex.MARK_TYPE_XXX
     * @return マーク種別
     */
    public int getMarkType();
    
    /**
     * マークのオフセットを取得する
     * @return マークのオフセット
     */
    public DoubleXyPair getMarkOffset();
    
    /**
     * マーククリッピング領域の座標（下、左）を取得する
     * @return マーククリッピング領域の座標（下、左）
     */
    public DoubleXyPair getMarkClipMin();
    
    /**
     * マーククリッピング領域の座標（上、右）を取得する
     * @return マーククリッピング領域の座標（上、右）
     */
    public DoubleXyPair getMarkClipMax();
    
    /**
     * マークの角度を取得する
     * 0≦角度<360
     * @return マークの角度
     */
    public double getMarkDegree();
    
    /**
     * マークのサイズを取得する
     * @return マークのサイズ
     */
    public DoubleXyPair getMarkSize();
    
    /**
     * マークのスナップ有無を取得する
     * @return マークのスナップ有無
     */
    public boolean isMarkSnapped();
    
    /**
     * マークグループ枠の基準点を取得する
     * @return マークグループ枠の基準点
     */
    public int getMarkBaseType();
    
    /**
     * マークグループ枠の基準位置を取得する
     * @return マークグループ枠の基準位置
     */
    public int getMarkBasePoint();
    
    /**
     * マークのページ位置を取得する
     * @return マークのページ位置
     */
    public IntXyPair getMarkPagePosition();
    
    /**
     * マークスナップがする場合の基準点を取得する
     * @return マークスナップがする場合の基準点
     */
    public int getMarkSnappedPoint();
    
    /**
     * マークスナップがする場合のオフセットを取得する
     * @return マークスナップがする場合のオフセット
     */
    public DoubleXyPair getMarkSnappedOffset();
    
    /**
     * マークのdotゲイン有無を取得する
     * @return マークのdotゲイン有無
     */
    public boolean isUseDotGain();
    
    /**
     * マークIDを取得する
     * @return マークID
     */
    public int getMarkID();
}
