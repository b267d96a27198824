package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;

/**
 * タスク結果から切り出す情報 <br/>
 */
public interface TaskResultInfo extends TaskSubStatus {
    /** ProcessID */
    public String getProcessID();

    /** TaskID */
    public String getTaskID();

    /** 切り出し後チケット */
    public RecipeTikcet getResultTicketFile();

    /** Result情報内DocumentRelationInfo */
    public List getDocumentRelationalResourceList();

    /**
     * フィルタ後の分割後ドキュメントの順番を取得する。<br>
     *
     * @return フィルタ後の分割後ドキュメントの順番
     */
    public int[] getFilteredCoveredOrders();

    /** サブステータス */
    public String getTaskSubStatus();

    /** リソース抽出対象PAGE群 */
    public int[] getCoveredOrderFilter();

    /** ステータス拡張情報 */
    public String getStatusExtension();

}//end of TaskResultInfo
