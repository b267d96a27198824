package jp.co.pelvalix.egleg.coreutil;

/**
 * DotGainファイル一覧を提供するIntarface。<br>
 * 
 */
public interface DotGainList {

    /**
     * 標準DotGain一覧をリストで取得する。
     * 
     * @return 標準DotGain
     */
    public String[] getStdDotGainList();

    /**
     * マルチDotGain一覧をリストで取得する。
     * 
     * @return マルチDotGain
     */
    public String[] getMultiDotGainList();

    /**
     * カテゴリー一覧を取得する。
     * 
     * @return DotGainカテゴリ
     */
    public String[] getCategories();

    /**
     * 指定したカテゴリーの DotGain加工セットをリストで取得する
     * 
     * @param category DotGainカテゴリ
     * @return DotGain加工セット
     */
    public String[] getDotGains(String category);

    /**
     * 指定したDotGain加工セットが属するカテゴリーを取得する。
     * 
     * @param name DotGain加工セット名
     * @return DotGainカテゴリ(フォルダ名)
     */
    public String getCategory(String name);
}
