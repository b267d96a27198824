package jp.co.pelvalix.egleg.coreutil;

/**
 * DotTiffOut一覧取得Intarface。<br>
 * 
 * 
 */
public interface DotTiffOutList {

    /**
     * DotTiffOutリストを取得する。
     * 
     * @return DotTiffOut一覧
     */
    public String[] getDotTiffOutList();

    /**
     * 指定したDotiffOut名のInfoを取得する。
     * 
     * @param tiffOutName DotTiffOut名
     * @return DotTiffOutInfo
     */
    public DotTiffOutInfo getDotTiffOutInfo(String tiffOutName)
            throws OptionalFileException;
}
