package jp.co.pelvalix.egleg.coreutil;

/**
 * DotTiffの設定情報を取得するIntarface。<br>
 * 
 * 
 */
public interface DotTiffOutInfo extends SpmInfo {

    /** Default名 */
    public static final String DEFAULT_DOT_TIFF_OUT_NAME = "DotTiffOut";

    /** Base設定位置番号 */
    public static final int BASE_SETTING = 1;

    /**
     * 指定インデックスのDisplayTypeを返す。
     * 
     * @param index インデックス
     * @return 表示
     * @exception OptionalFileException 例外
     */
    public String getDisplayType(int index) throws OptionalFileException;

    /**
     * デバリンプロファイル
     * 
     * @return デバリンプロファイル
     * @exception OptionalFileException 例外
     */
    public ProfileList getDeviceLinkProfile() throws OptionalFileException;

    /**
     * CLzメニューを表示するかどうかを返す。
     * 
     * @return 表示する場合true
     */
    public boolean isDisplayCLzMenu();

    /**
     * レコーダー名を返す。
     * 
     * @return レコーダー名
     */
    public String getRecorderName();

    /**
     * ニックネームを返す。
     * 
     * @return ニックネーム
     */
    public String getNickName();

}
