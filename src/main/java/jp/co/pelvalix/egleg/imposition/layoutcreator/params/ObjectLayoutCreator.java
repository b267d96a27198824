package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;

/**
 *オブジェクトの情報を取得するためのインターフェース<BR>
 *
 */
interface ObjectLayoutCreator 
{
    /** ObjectTypeを取得する */
    public int getObjectType();
    /** UseDotGainを取得する */
    public boolean isUseDotGain();
    /** Offsetコントロール情報を取得する */
    public HashMap getOffsetControl();
    /** 製本情報を取得する */
    public HashMap getBottlingInfo();
}
