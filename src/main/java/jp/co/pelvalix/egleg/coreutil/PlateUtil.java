package jp.co.pelvalix.egleg.coreutil;

/**
 * 色変換リソースから取得した情報を元に、
 * Coreで管理する独自離散ファイルの文字列情報の解析機能を提供するインタフェース。
 * 
 *
 */
public interface PlateUtil {

    /**
     * ColorResourceUtilインスタンスを参照し初期化する
     * @param colorResourceUtil ColorResourceUtilのインスタンス
     */
    public void initialize( ColorResourceUtil colorResourceUtil );

    /**
     * 更新後のプロセスカラープレート名に変換する。
     * @param before お好み設定ファイル上記載の旧プロセスカラー名
     * @return 更新後のプロセスカラー名
     */
    public String convertPlateName( String before );

    /**
     * 更新前のプロセスカラープレート名に戻す。
     * @param after 更新後のプロセスカラー名
     * @return お好み設定ファイル上記載の旧プロセスカラー名
     */
    public String reversePlateName( String after );

    /**
     * 更新後のスクリーン角度表記に変換する。
     * @param before お好み設定ファイル上記載の旧スクリーン角度表記
     * @return 更新後のスクリーン角度表記 
     */
    public String convertScreenAngle( String before );

    /**
     * 更新前のスクリーン角度表記に戻す。
     * @param after 更新後のスクリーン角度表記 
     * @return お好み設定ファイル上に記載の旧スクリーン角度表記
     */
    public String reverseScreenAngle( String after );

    /**
     *  更新後のプロセスカラーかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return プレート名がCyan,Magenta,Yellow,Blackの時はtrue
     */
    public boolean isProcessColor( String plate );

    /**
     * プレート名がCyanかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return プレート名がCyanの時はtrue
     */
    public boolean isCyan( String plate );

    /**
     * プレート名がMagentaかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return プレート名がMagentaの時はtrue
     */
    public boolean isMagenta( String plate );

    /**
     * プレート名がYellowかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return プレート名がYellowの時はtrue
     */
    public boolean isYellow( String plate );

    /**
     * プレート名がBlackかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return プレート名がBlackの時はtrue
     */
    public boolean isBlack( String plate );

    /**
     * プレート名が更新後のCMYKかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return プレート名がCMYKの時はtrue
     */
    public boolean isCMYK( String plate );

    /**
     * スポットカラーかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return スポットカラーの時はtrue
     */
    public boolean isSpotColor( String plate );

    /**
     * 更新後のプロセスカラー名に対してのみ実施可能
     * 対象のCMYK定義値を返す
     * @param plate 更新後のプロセスカラー名
     * @return CMYK定義値。変換不能の場合はnull
     */
    public String getConvertCMYK( String plate );

    /**
     * All Plates（統合カラー）かどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return プレート名がAllPlatesの時はtrue
     */
    public boolean isAllPlates( String plate );

    /**
     * 任意プレートかどうかを判定する
     * @param plate 更新後のプロセスカラー名
     * @return 任意プレートの時はtrue
     */
    public boolean isArbitrary( String plate );

    /**
     * すべてのプレート名に対して使用可能。
     * 引数のプレート名において、スクリーン角度の記載がある場合には、
     * プレート名と角度に分割する。壁紙分解などの時に使用される。
     * @param plate  更新後のプロセスカラー名
     * @return String[0]:プレート名(更新後の)、[1]:スクリーン角度(更新前のまま)
     */
    public String[] splitName( String plate );

    /**
     * 更新前のスクリーン角度表記を返却する。
     * すべてのプレート名に対して使用可能
     * @param plate  更新後のプロセスカラー名
     * @return スクリーン角度表記。プレート名が不正な場合はnull
     */
    public String getAngle( String plate );

    /**
     * 更新後のプロセスカラー名に対してのみ使用可能
     * プレート名がマルチプロセスカラーかどうかを判定。
     * @param plate  更新後のプロセスカラー名
     * @return プレート名がマルチプロセスカラーの時はtrue
     */
    public boolean isMultiProcessColor( String plate );

    /**
     * プレート名がマルチCyanかどうかを判定し、
     * マルチCyanの場合のみtrue
     * @param plate  更新後のプロセスカラー名
     * @return boolean プレート名がマルチCyanの場合にtrue
     */
    public boolean isMultiCyan( String plate );

    /**
     * プレート名がマルチMagentaかどうかを判定し、
     * マルチMagentaの場合のみtrue
     * @param plate 更新後のプロセスカラー名
     * @return boolean プレート名がマルチMagentaの場合にtrue
     */
    public boolean isMultiMagenta( String plate );

    /**
     * プレート名がマルチYellowかどうかを判定し、
     * マルチYellowの場合のみtrue
     * @param plate 更新後のプロセスカラー名
     * @return boolean プレート名がマルチYellowの場合にtrue
     */
    public boolean isMultiYellow( String plate );
    
    /**
     * プレート名がマルチBlackかどうかを判定し、
     * マルチBlackの場合のみtrue
     * @param plate 更新後のプロセスカラー名
     * @return boolean プレート名がマルチBlackの場合にtrue
     */
    public boolean isMultiBlack( String plate );

    /**
     * プレート名をすべてのプレートに更新後の名前に変換
     * いずれも合わない場合はそのまま返す。
     * All Plates, 任意色、任意取り分けに対して実行できる
     * ただし、任意色の場合には、変換前後で色が異なるため、
     * Viewer以外では使用注意
     * @param pName プレート名
     * @return プレート名
     */
    public String convertAllArbitraryPlateName( String pName );
    
    /**
     * プレート名をすべてのプレートに更新前の名前に変換
     * いずれも合わない場合はそのまま返す。
     * All Plates, 任意色、任意取り分けに対して実行できる
     * @param pName プレート名
     * @return プレート名
     */
    public String reverseAllArbitraryPlateName( String pName );

    /**
     * プレートがプロセスカラーかどうかを判定する。
     * 更新後プロセスカラーと更新前の両方に対して判定できる。
     * @param plateName プレート名
     * @return プレートがK,C,M,Yのときtrue,それ以外はfalse
     */
    public boolean isAppeProcessColor(String plateName);

    /**
     * プレートがシアン版かどうかを判定する。
     * 更新後プロセスカラーと更新前の両方に対して判定できる。
     * @param plateName プレート名
     * @return シアン版ならtrue
     */
    public boolean isAppeCyan(String plateName);

    /**
     * プレートがマゼンタ版かどうかを判定する。
     * 更新後プロセスカラーと更新前の両方に対して判定できる。
     * @param plateName プレート名
     * @return マゼンタ版時true
     */
    public boolean isAppeMagenta(String plateName);

    /**
     * プレートがイエロー版かどうかを判定する。
     * 更新後プロセスカラーと更新前の両方に対して判定できる。
     * @param plateName プレート名
     * @return イエロー版ならtrue
     */
    public boolean isAppeYellow(String plateName);

    /**
     * プレートがブラック版かどうかを判定する。
     * 更新後プロセスカラーと更新前の両方に対して判定できる。
     * @param plateName プレート名
     * @return ブラック版ならtrue
     */
    public boolean isAppeBlack(String plateName);
}
