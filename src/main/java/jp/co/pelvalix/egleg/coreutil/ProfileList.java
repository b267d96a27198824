package jp.co.pelvalix.egleg.coreutil;

/**
 * プロファイルファイル情報の一覧を保持するラッパの共通I/F
 * 
 *
 */
public interface ProfileList {

    /** カラースペースがCMYKタイプであることを示す定数　*/
	public static final int COLOR_SPACE_CMYK = 1;
    /** カラースペースがRGBタイプであることを示す定数　*/
	public static final int COLOR_SPACE_RGB = 2;
    /** カラースペースがグレイタイプであることを示す定数　*/
	public static final int COLOR_SPACE_GRAY = 4;

    /**
     * CMYKプロファイル名一覧を取得
     * @return CMYKプロファイル名一覧
     */
    public String[] getCMYKList();

    /**
     * グレイプロファイル名一覧を取得
     * @return グレイプロファイル名一覧
     */
    public String[] getGrayList();

    /**
     * RGBプロファイル名一覧を取得
     * @return RGBプロファイル名一覧
     */
    public String[] getRGBList();

    /**
     * アノテーションのデフォルトICCプロファイルを取得
     * @return デフォルトアノテーションICCプロファイル文字列
     */
    public String getTargetICC();

    /**
     * アノテーションのデフォルトICCプロファイルのパスを取得
     * @return デフォルトアノテーションICCプロファイル文字列パス
     */
    public String getTargetICCPath();

    /**
     * 色空間タイプ、プロファイル名からファイル名を取得
     * @param type 色空間タイプ(COLOR_SPACE_CMYK、COLOR_SPACE_RGB、COLOR_SPACE_GRAY)を指定
     * @param profName プロファイル名
     * @return ファイル名
     */
    public String getFileName( int type, String profName ) throws OptionalFileException ;

    /**
     * 色空間タイプ、ファイル名からプロファイル名を取得
     * @param type 色空間タイプ(COLOR_SPACE_CMYK、COLOR_SPACE_RGB、COLOR_SPACE_GRAY)を指定
     * @param fileName ファイル名
     * @return プロファイル名
     */
    public String getProfileName( int type, String fileName ) throws OptionalFileException;

    /**
     * グレイプロファイルかどうかを判定
     * @param profName プロファイル名
     * @return グレイプロファイルの場合true
     */
    public boolean isGrayProfile( String profName );
    
}
