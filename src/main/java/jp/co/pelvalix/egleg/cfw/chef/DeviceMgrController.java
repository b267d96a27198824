package jp.co.pelvalix.egleg.cfw.chef;

/**
 * TaskからコントローラＩＦへ動作を行うインタフェース<br>
 */
public interface DeviceMgrController{
    
    /**
     *　優先順位を変更します。<br>
     * @param inTaskID TaskID
     * @param inPriority 優先順位
     */
    void changePriority(String inTaskID, int inPriority);
    
}
