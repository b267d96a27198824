package jp.co.pelvalix.egleg.coreutil;

/**
 * ディバイスリンクプロファイルの一覧を取得する。<br>
 * 
 * 
 */
public interface DeviceLinkColorProFileList {

    /**
     * 第一引数のカレントパスにある第二引数のカラースペースの
     * ディバイスリンクプロファイルをリスト形式で取得する。
     * 
     * @param curserPath カレントパス
     * @param clzSpace カラースペース名
     * @return ディバイスリンクプロファイルリスト
     */
    public String[] getDlColorNameList(String curserPath, String clzSpace);

    /**
     * 第一引数のカレントパスにある第二引数のカラースペースの
     * ディバイスリンクプロファイルのフルパスを取得する。
     * 
     * @param curserPath カレントパス
     * @param clzSpace カラースペース名
     * @return ディバイスリンクプロファイルpathリスト
     */
    public String[] getDlColorPathList(String curserPath, String clzSpace);
}
