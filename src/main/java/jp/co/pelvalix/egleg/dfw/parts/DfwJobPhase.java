/*
 * Holds the state of one job phase handed to a processor. The QueueEntryID, JobID and JobPartID
 * are fixed at construction, and a status object is created there too. Counts, progress, the
 * recipe ticket, rest time, the task-launch flag and the task ticket path are filled in later
 * through setters. Several interface getters return fixed null or 0 values. getStatus and
 * getDfwJobPhaseStatus return the same status object, so a change made through either is seen
 * through both.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;
import java.util.Iterator;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.Activation;
import jp.co.pelvalix.egleg.dfw.dif.CostCenter;
import jp.co.pelvalix.egleg.dfw.dif.DeadLine;
import jp.co.pelvalix.egleg.dfw.dif.JobPhaseStatus;
import jp.co.pelvalix.egleg.dfw.dif.RestTime;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**<p>
 *  JobPhaseインターフェースの実装。<br>
 *  Processorに渡されるJobPhase。
 * 
 */
public class DfwJobPhase implements jp.co.pelvalix.egleg.dfw.dif.JobPhase {

    //クラス名
    private static final String CLASS = "DfwJobPhase";

    /**
     * Starts at 0 and changes only through setAmount; nothing ties it to mTotalAmount, so an
     * amount larger than the total is kept as given.
     */
    private int mAmount = 0;        // 実出力数
    private int mTotalAmount = 0;           //出力数
    private String mQueueEntryID = null;
    //JobID
    private String mJobID = null;           
    //JobPartID
    private String mJobPartID = null;
    /**
     * Stored exactly as passed to setPercentCompleted, with no range check, so values below 0 or
     * above 100 are kept.
     */
    private int mPercentCompleted = 0;      //進捗率
    private DfwJobPhaseStatus mJobPhaseStatus = null;   //JobPhaseのステータス
    /**
     * Stays null until setJDF is called; getJDF dereferences it directly.
     */
    private RecipeTikcet mJDF = null;             //チケット
    private RestTime mRestTime = null;
    
    //タスクを起動するかどうかのフラグ
    private boolean mDoTaskLaunch = true;
    
    /** TaskProcessor用TaskTicketのパス*/
    private String mTaskTicketPath = null;
    
    /**
     * コンストラクタ
     * @param inQueueEntryID	QueueEntryID
     * @param inJobID			JobID
     * @param inJobPartID		JobPartID
     * @throws IllegalArgumentException QueueEntryIDがnullの場合
     */
    public DfwJobPhase(String inQueueEntryID, String inJobID, String inJobPartID)throws IllegalArgumentException {
        // The arguments are logged before the null check, so a null QueueEntryID still shows up in
        // the debug log as "null" before the exception is thrown.
        LoggerHolder.getLogger().debug(new LogMessage("inQueueEntryID = " + inQueueEntryID + "," + "inJobID = " + inJobID + "," + "inJobPartID = " + inJobPartID,
                                                       "DfwJobPhase(String inQueueEntryID, String inJobID, String inJobPartID)", CLASS));
        // Only the QueueEntryID is required; a null JobID or JobPartID is accepted and returned as
        // null by the getters.
        if (inQueueEntryID ==  null) {
            throw new IllegalArgumentException("QueueEntryID is Null.(JobPhase)");
        }
        mQueueEntryID    = inQueueEntryID;
        mJobID = inJobID;
        mJobPartID = inJobPartID;
        // The status object is created once per phase and is never replaced. It starts as waiting
        // with sub-status 0.
        mJobPhaseStatus = new DfwJobPhaseStatus();
    }

    public Activation getActivation() {
        return null;
    }

    public int getAmount() {
        return mAmount;
    }

    public DeadLine getDeadLine() {
        return null;
    }

    public String getJobID() {
        return mJobID;
    }

    public String getJobPartID() {
        return mJobPartID;
    }

    public int getPercentCompleted() {
        return mPercentCompleted;
    }

    public String getQueueEntryID() {
        return mQueueEntryID;
    }

    public RestTime getRestTime() {
        return mRestTime;
    }

    public int getSpeed() {
        return 0; 
    }

    // TODO 未実装
    public void getStartTime() {
    }

    /**
     * Returns the same instance as getDfwJobPhaseStatus, typed as the interface.
     */
    public JobPhaseStatus getStatus() { 
      return mJobPhaseStatus;
    }

    public String getStatusDetails() {
        return null;
    }

    public int getTotalAmount() { return mTotalAmount; }

    public int getWaste() { return 0; }

    public CostCenter getCostCenter() {
        return null;
    }    

    /**
     * Requires an earlier setJDF call with a non-null ticket; otherwise mJDF is null and this call
     * throws NullPointerException.
     */
    public File getJDF() { 
        return mJDF.getTicketFile();
    }
    public RecipeTikcet getDfwTicketFile() { 
        return mJDF;
    }

    public Iterator getPartList() {
        return null;
    }

    /**
     * The flag is true unless setDoTaskLaunch(false) has been called.
     */
    public boolean isDoTaskLaunch() { return mDoTaskLaunch; }

    public void setAmount(int inAmount) {
        LoggerHolder.getLogger().debug(new LogMessage("inAmount = " + inAmount,
                "setAmount(int inAmount)", CLASS));
        mAmount = inAmount;
    }

    public void setTotalAmount(int inTotalAmount) {
        LoggerHolder.getLogger().debug(new LogMessage("inTotalAmount = " + inTotalAmount,
                "setTotalAmount(int inTotalAmount)", CLASS));
        mTotalAmount = inTotalAmount;
    }
    
    public void setPercentCompleted(int inPercent) {
        LoggerHolder.getLogger().debug(new LogMessage("inPercent = " + inPercent,
                "setPercentCompleted(int inPercent)", CLASS));
        mPercentCompleted = inPercent;
    }
    // TODO 未実装    
    public void setStartTime() {
    }
    
    public void setJDF(RecipeTikcet inJDF) {
        LoggerHolder.getLogger().debug(new LogMessage("",
                "setJDF(File inJDF)", CLASS));
        mJDF = inJDF;
    }

    public DfwJobPhaseStatus getDfwJobPhaseStatus() {
        return mJobPhaseStatus;
    }

    public void setRestTime(RestTime inRestTime ) {
        mRestTime = inRestTime;
    }

    
    /**
     * フラグのsetter
     * @param inDoTaskLaunch
     */
    public void setDoTaskLaunch( boolean inDoTaskLaunch ) 
    {
        mDoTaskLaunch = inDoTaskLaunch;
    }
    
    public String getTaskTicketPath() {
		return mTaskTicketPath;
	}
	public void setTaskTicketPath(String inTaskTicketPath) {
		this.mTaskTicketPath = inTaskTicketPath;
	}
}
