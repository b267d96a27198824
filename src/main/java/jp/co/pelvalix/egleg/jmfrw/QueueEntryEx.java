/*
 * Generalises QueueEntry to a child element whose name is given at construction. It adds process
 * ID, type, subtype, task ID, forward task ID and a task count. setToJDFSignal writes all of these
 * as attributes of that element, skipping the task IDs when null and the count when it equals
 * INVALID_TASK_AMOUNT. setByJDFSignal reads them back through the setters, so the ProcessJobID
 * mirroring and the string-to-int parsing of the count both apply.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFSignal;

public class QueueEntryEx extends QueueEntry {

    /**
     * The sentinel that keeps TaskAmount out of the written element.
     */
    static public final int INVALID_TASK_AMOUNT = -1;

    private String mElementName;

    private String mProcessID;

    private String mType;

    private String mSubType;

    private String mTaskID;

    private String mForwardTaskID;

    /**
     * Starts at 0, the int default, not at INVALID_TASK_AMOUNT. So TaskAmount="0" is written
     * unless the count is set to -1.
     */
    private int mTaskAmount;

    public QueueEntryEx(String elementName) {
        super();
        mElementName = elementName;
    }

    public String getProcessID() {
        return mProcessID;
    }

    public String getType() {
        return mType;
    }

    public String getSubType() {
        return mSubType;
    }

    public String getTaskID() {
        return mTaskID;
    }

    public String getForwardTaskID() {
        return mForwardTaskID;
    }

    public int getTaskAmount() {
        return mTaskAmount;
    }

    @Override
    public boolean isSetRequiredProperties() {
        // Adds the element name, type and process ID to the base rule of entry ID plus status. The
        // non-short-circuit & evaluates every operand, with the same result as &&.
        return (super.isSetRequiredProperties() & mElementName != null & mType != null & mProcessID != null);
    }

    public void setProcessID(String ProcessID) {
        mProcessID = ProcessID;
    }

    public void setType(String Type) {
        mType = Type;
    }

    public void setSubType(String SubType) {
        mSubType = SubType;
    }

    public void setTaskID(String TaskID) {
        mTaskID = TaskID;
    }

    public void setForwardTaskID(String ForwardTaskID) {
        mForwardTaskID = ForwardTaskID;
    }

    /**
     * Null or empty text is ignored, and a parse failure is swallowed. For example, "12" sets 12,
     * while "abc" or "" leaves the previous count.
     */
    public void setTaskAmount(String TaskAmount) {
        if (TaskAmount != null && !TaskAmount.equals("")) {
            try {
                setTaskAmount(Integer.parseInt(TaskAmount));
            } catch (Exception e) {
            }
        }
    }

    public void setTaskAmount(int TaskAmount) {
        mTaskAmount = TaskAmount;
    }

    /**
     * JDFSignalにElementを追加し、データをセット
     */
    @Override
    public boolean setToJDFSignal(JDFSignal inSignal) {
        if (!isSetRequiredProperties()) {
            return false;
        }
        // Wraps the newly appended child, named by the constructor argument, so its attributes can
        // be set.
        KElement tElement = new KElement(inSignal.AppendElement(mElementName));
        tElement.SetAttribute("QueueEntryID", getQueueEntryID());
        tElement.SetAttribute("ProcessJobID", getProcessJobID());
        tElement.SetAttribute("ProcessID", getProcessID());
        tElement.SetAttribute("Type", getType());
        tElement.SetAttribute("SubType", getSubType());
        if (mTaskID != null) {
            tElement.SetAttribute("TaskID", mTaskID);
        }
        if (mForwardTaskID != null) {
            tElement.SetAttribute("ForwardTaskID", mForwardTaskID);
        }
        tElement.SetAttribute("Status", getStatus());
        // A count of -1 omits the attribute; any other value, including the default 0, is written.
        if (mTaskAmount != INVALID_TASK_AMOUNT) {
            tElement.SetAttribute("TaskAmount", mTaskAmount);
        }
        return true;
    }

    /**
     * Elementからデータを取得
     */
    @Override
    public void setByJDFSignal(JDFSignal inSignal) {
        // Expects the signal to contain a child named mElementName. If the TaskAmount text is
        // null, empty or not an integer, mTaskAmount keeps its previous value.
        KElement tElement = inSignal.GetElement(mElementName);
        setQueueEntryID(tElement.getAttribute("QueueEntryID"));
        setProcessID(tElement.getAttribute("ProcessID"));
        setType(tElement.getAttribute("Type"));
        setSubType(tElement.getAttribute("SubType"));
        setTaskID(tElement.getAttribute("TaskID"));
        setForwardTaskID(tElement.getAttribute("ForwardTaskID"));
        setStatus(tElement.GetAttribute("Status"));
        setTaskAmount(tElement.getAttribute("TaskAmount"));
    }
}
