package jp.co.pelvalix.egleg.tfa.exec;

/**
 * Tf内の共通ﾏｯﾌﾟファイル（OfaFileParser）の解析インタフェース定義クラス。
 * 
 */
public interface TfaOfaFile
{
    /**
     * OFA内部のDefaultTargetICCPathを返す。
     * @return ICCﾌﾟﾛﾌｧｲﾙのPath
     */
    String getDefaultTargetIccPath();
}
