package jp.co.pelvalix.egleg.coreutil;

/**
 * DotDcsOutの一覧を取得するIntarface。<br>
 * 
 */
public interface DotDcsOutList {

    /**
     * DotDcsOut一覧をArrayで得る。
     * 
     * @return DotDcsOutの名前リスト
     */
    public String[] getDotDcsOutList();

    /**
     * DotDcsOutの名前に対応するInfoを取得する。
     * 
     * @param name 名前
     * @return DotDcsOutInfo
     * @exception OptionalFileException 例外
     */
    public DotDcsOutInfo getDotDcsOutInfo(String name)
            throws OptionalFileException;
}
