package jp.co.pelvalix.egleg.cfw.chef;

/**
 * TaskからコントローラＩＦへ動作を行うインタフェース<br>
 */
public interface DeviceMgrController{
    
    /**
     *　優先順位を変更します。<br>
     * @param inProcJobID ProcJobID
     * @param inPriority 優先順位
     */
    void changePriority(String inProcJobID, int inPriority);
    
}
