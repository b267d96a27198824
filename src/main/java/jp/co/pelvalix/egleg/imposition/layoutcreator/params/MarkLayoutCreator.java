package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

/**
 *マークの情報を取得するためのインターフェース<BR>
 *
 */
interface MarkLayoutCreator extends ObjectLayoutCreator 
{
	/** マークID取得 */
	public int getMarkID();
	/** マーク名称取得 */
	public String getMarkName();
    /** マークタイプ取得 */
    public int getMarkType();
    /** マークの生データを取得 */
    public SigMarkInfoReader getMarkOrgInfo();
    /** マークのオフセットを取得 */
    public DoubleXyPair getObjectOffset(Surface surface);
    /** マークの大きさを取得 */
    public DoubleXyPair getObjectSize(Surface surface);
    /** マークのクリッピング座標(Max)を取得 */
    public DoubleXyPair getClipMax(Surface surface);
    /** マークのクリッピング座標(Min)を取得 */
    public DoubleXyPair getClipMin(Surface surface);
    /** マークの回転角度を取得 */
    public double getObjectDegree(Surface surface);
}
