package jp.co.pelvalix.egleg.coreutil;

/**
 * CLzファイル一覧の提供を行うIntarface。<br>
 */
public interface ClzList {

    /**
     * 標準CLz一覧をリストで取得する。
     *
     * @return 標準CLz
     */
    public String[] getStdClzList();

    /**
     * マルチCLz一覧をリストで取得する。
     *
     * @return マルチCLz
     */
    public String[] getMultiClzList();
}
