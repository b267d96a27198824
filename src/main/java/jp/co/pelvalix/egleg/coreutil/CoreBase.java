package jp.co.pelvalix.egleg.coreutil;

import java.util.List;

/**
 * Coreが保持する情報を取得するためのinterfaceクラス。<br>
 *
 */
public interface CoreBase {

    /**
     * サーバ名を取得する。
     *
     * @return サーバ名
     */
    public String getServerName();

    /**
     * 指定されたパスに存在するファイルを取得する。
     *
     * @param key RACからWorkエリアに取得するファイルのURL
     * @return 取得完了時はtrueを返す
     */
    public boolean isExsist(String key);

    /**
     * アクティブのOPIROOTのディレクトリ一覧を取得する。
     *
     * @return OPIROOTのフォルダPATH一覧
     */
    public String[] getOPIRoots();

    /**
     * 引数でのデータをテーブルファイルに追加する。
     *
     * @param colorStr 保持データ
     *
     * @return true:成功、false:失敗
     */
    public boolean setColorTable(String[] colorStr);

    /**
     * 定義色が変更(増やされたり減らされたり)されたら表示も更新されるように、
     * Listを返す.
     *
     * @param refresh 今の定義色一覧を取得するかどうか
     * @return 色リスト
     */
    public List getColorTable(boolean refresh);

    /**
     * ColorTable内容表示するList。
     * Nameタグと値が入っているList。
     *
     * @return 色リスト
     */
    public List getColorTable();

    /**
     * 指定したSetuplist名にある設定を取得する。
     *
     * @param setupList Setuplist名
     * @return SetupInfo
     */
    public AbSetupInfo getSetupInfo(String setupList);

    /**
     * アプリ別Info.ファイル情報を取得する。
     *
     * @return 設定情報
     */
    public IRecorderSPMInfo getRecorderSPMInfo();

    /**
     * 登録してある定義色を削除する。
     *
     * @param colId 定義色
     * @param colName 色名
     * @return true:成功、false:失敗
     */
    public boolean deleteColorOnColorTable(String colId, String colName);

    /**
     * サーバの標準RubberEnableリスト情報をリターンする。
     *
     * @return List
     */
    public String[] getRubberRoots();

    /**
     * 用紙自動登録するテンプレート情報を返す。
     *
     * @param rubberTemplate テンプレート名
     * @return 用紙登録情報
     */
    public String getRubberTemplate(String rubberTemplate);

    /**
     * デバイスリンクカラー一覧を取得する。
     *
     * @return true false
     */
    public boolean getDlcolorList();

    /**
     * プレートエンジンを管理するクラスをオブジェクトを取得する。
     *
     * @return プレートエンジン管理クラス
     */
    public PlateUtil getPlateUtil();
}
