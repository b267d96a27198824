package jp.co.pelvalix.egleg.coreutil;

import java.util.Map;

/**
 * PitStop設定ファイル関連ファイル情報の一覧を保持するラッパの共通I/F
 * 
 *
 */
public interface PitStopFileList {
    /**
     * プリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）名一覧を取得
     * 
     * @return プリフライトプロファイル名一覧
     */
    public String[] getPitStopNameList();
    /**
     * プリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）PATH一覧を取得
     * 
     * @return プリフライトプロファイルPATH一覧
     */
    public String[] getPitStopPathList();
    /**
     * プリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）COMMENT一覧を取得
     * 
     * @return プリフライトプロファイルCOMMENT一覧
     */
    public String[] getPitStopCommentList();
    /**
     * プリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）情報の一覧を
     * マップで取得
     *　@return プリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）情報の一覧
     */
     public Map getPreflightProfileMap();
    /**
     * プリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）情報の一覧を
     * 保持したマップから指定したプリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）PATHを
     * 取得する
     * 
     * @param profile プリフライトプロファイル名
     * @return プリフライトプロファイルPATH
     */
    public String getPitStopPath(String profile);
    /**
     * プリフライトプロファイル（ver4以前もPit Stop用拡張子も含む）情報の一覧を
     * 保持したマップから指定したプリフライトプロファイルCOMMENTを取得する
     * 
     * @param profile プリフライトプロファイル名
     * @return プリフライトプロファイルCOMMENT
     */
    public String getPitStopComment(String profile);
}
