/*
 * Maps a queue-entry task status element in the Scr namespace to and from Java fields. parse reads
 * the attributes and file-path children of a KElement and then calls isValid; build calls isValid
 * first and then appends the same data as a new child of a given parent. isValid requires seven
 * string attributes to be non-null, while ForwardTaskID, Order and PercentCompleted are optional
 * and are written only when set. File paths are ScrFilePath objects kept in a lazily created list,
 * and both parse and addFilePath append to it, so parsing twice into one instance gathers entries
 * from both passes.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrQueueEntryTask extends PartElement {
    private static final String ELEMENT_NAME = "QueueEntryTaskStatus";
    private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
    private static final String ATTRIBUTE_PROCESSJOBID = "ProcessJobID";
    private static final String ATTRIBUTE_PROCESSID = "ProcessID";
    private static final String ATTRIBUTE_TYPE = "Type";
    private static final String ATTRIBUTE_SUBTYPE = "SubType";
    private static final String ATTRIBUTE_TASKID = "TaskID";
    private static final String ATTRIBUTE_FORWARDTASKID = "ForwardTaskID";
    private static final String ATTRIBUTE_STATUS = "Status";
    private static final String ATTRIBUTE_ORDER = "Order";
    private static final String ATTRIBUTE_PERCENT_COMPLETED = "PercentCompleted";

    private String mQueueEntryID;
    private String mProcessJobID;
    private String mProcessID;
    private String mType;
    private String mSubType;
    private String mTaskID;
    private String mForwardTaskID;
    private String mStatus;
    private String mOrder;
    /**
     * Raw list of ScrFilePath objects that stays null until the first addFilePath call, so any
     * reader must handle null for a task that has no file paths.
     */
    private List mScrFilePath;
    /**
     * Boxed so that an unset value (null) differs from 0; build writes PercentCompleted only when
     * this is non-null, but getPercentCompleted reports both cases as 0.
     */
    private Integer mPercentCompleted;


    /**
     * Returns a constant value to get the name of an element.
     * @return Constant value of the element name.
     */
    public static String getElementName() {
        return ELEMENT_NAME;
    }

    /**
     * Returns a constant value to get the namespace of an element.
     * @return Constant value of the namespace URI.
     */
    public static String getNamespaceURI() {
        return JMFUtility.getScrNamespaceURI();
    }

    /**
     * @return queueEntryID
     */
    public String getQueueEntryID() {
        return mQueueEntryID;
    }

    /**
     * @param queueEntryID Set the queueEntryID.
     */
    public void setQueueEntryID(String queueEntryID) {
        mQueueEntryID = queueEntryID;
    }

    /**
     * @return processJobID
     */
    public String getProcessJobID() {
        return mProcessJobID;
    }

    /**
     * @param processJobID Set the processJobID.
     */
    public void setProcessJobID(String processJobID) {
        mProcessJobID = processJobID;
    }

    /**
     * @return processID
     */
    public String getProcessID() {
        return mProcessID;
    }

    /**
     * @param processID Set the processID.
     */
    public void setProcessID(String processID) {
        mProcessID = processID;
    }

    /**
     * @return type
     */
    public String getType() {
        return mType;
    }

    /**
     * @param type Set the type.
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * @return subType
     */
    public String getSubType() {
        return mSubType;
    }

    /**
     * @param subType Set the subType.
     */
    public void setSubType(String subType) {
        mSubType = subType;
    }

    /**
     * @return taskID
     */
    public String getTaskID() {
        return mTaskID;
    }

    /**
     * @param taskID Set the taskID.
     */
    public void setTaskID(String taskID) {
        mTaskID = taskID;
    }

    /**
     * @return forwardTaskID
     */
    public String getForwardTaskID() {
        return mForwardTaskID;
    }

    /**
     * @param forwardTaskID Set the forwardTaskID.
     */
    public void setForwardTaskID(String forwardTaskID) {
        mForwardTaskID = forwardTaskID;
    }

    /**
     * @return status
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * @param status Set the status.
     */
    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * @return order
     */
    public String getOrder() {
        return mOrder;
    }

    /**
     * @param order Set the order.
     */
    public void setOrder(String order) {
        mOrder = order;
    }

    /**
     * Returns a list of ScrFilePath.
     * @return An {@link java.util.List} wrapping the ScrFilePath.
     */
    public List getScrFilePathList() {
        // Returns the live list rather than a copy, or null when no path was ever added; changes
        // made through it show up in the next build.
        return mScrFilePath;
    }

    /**
     * Adds the new ScrFilePath to the end of the list.
     * @param filePath The {@link ScrFilePath} to add.
     */
    public void addFilePath(ScrFilePath filePath) {
        // The list is created on first use, so each instance allocates it at most once.
        if (null == mScrFilePath) {
            mScrFilePath = new ArrayList();
        }
        mScrFilePath.add(filePath);
        return;
    }

    /**
     * @return percentCompleted
     */
    public int getPercentCompleted() {
        // An unset value and a parsed "0" both give 0 here; a parsed "75" gives 75.
        return mPercentCompleted == null ? 0 : mPercentCompleted.intValue();
    }

    /**
     * @param percentCompleted Set the percentCompleted.
     */
    public void setPercentCompleted(int percentCompleted) {
        mPercentCompleted = new Integer(percentCompleted);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parse(KElement element) {
        mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
        mProcessJobID = element.GetAttribute(ATTRIBUTE_PROCESSJOBID);
        mProcessID = element.GetAttribute(ATTRIBUTE_PROCESSID);
        mType = element.GetAttribute(ATTRIBUTE_TYPE);
        mSubType = element.GetAttribute(ATTRIBUTE_SUBTYPE);
        mTaskID = element.GetAttribute(ATTRIBUTE_TASKID);
        // These seven are read without a presence check; the isValid call at the end decides
        // whether the result counts, and it judges only that each value is non-null.
        mStatus = element.GetAttribute(ATTRIBUTE_STATUS);

        // Optional attributes are read only when present, so on a reused instance a value from an
        // earlier parse or setter survives when the attribute is absent.
        if (element.HasAttribute(ATTRIBUTE_FORWARDTASKID)) {
            mForwardTaskID = element.GetAttribute(ATTRIBUTE_FORWARDTASKID);
        }
        if (element.HasAttribute(ATTRIBUTE_ORDER)) {
            mOrder = element.GetAttribute(ATTRIBUTE_ORDER);
        }
        if (element.HasAttribute(ATTRIBUTE_PERCENT_COMPLETED)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric value such as "50%",
            // so that case leaves parse as an exception rather than as a false return.
            mPercentCompleted =
                    Integer.valueOf(element.GetAttribute(ATTRIBUTE_PERCENT_COMPLETED));
        }

        // Only children selected by ScrFilePath's element name and output-file key are read; any
        // other children are ignored.
        vElement list = element.GetChildrenWithAttribute(
                ScrFilePath.getElementName(), ScrFilePath.getOutputFileKey());
        // A null result from the library is treated as no children.
        int limit = (null == list) ? 0 : list.size();
        for (int i = 0; i < limit; i++) {
            ScrFilePath filePath = new ScrFilePath();
            // The first child that ScrFilePath rejects ends parse with false, and paths parsed
            // before it stay in the list.
            if (!filePath.parse(new KElement(list.Item(i)))) {
                return false;
            }
            addFilePath(filePath);
        }
        // Validity is checked last, so children are parsed and stored even when a required
        // attribute is missing.
        return isValid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean build(KElement parentElement) {
        // Checking first means an invalid object adds nothing to parentElement.
        if (!isValid()) {
            return false;
        }
        // Element
        StringBuilder sb = new StringBuilder();
        // The qualified name is prefix, colon and local name; with a prefix of "p" the element
        // becomes "p:QueueEntryTaskStatus", bound to the Scr namespace URI.
        sb.append(JMFUtility.getScrNamespacePrefix());
        sb.append(":");
        sb.append(ELEMENT_NAME);
        KElement element = parentElement.AppendElement(
                sb.toString(), JMFUtility.getScrNamespaceURI());

        // Attribute
        element.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
        element.AppendAttribute(ATTRIBUTE_PROCESSJOBID, mProcessJobID);
        element.AppendAttribute(ATTRIBUTE_PROCESSID, mProcessID);
        element.AppendAttribute(ATTRIBUTE_TYPE, mType);
        element.AppendAttribute(ATTRIBUTE_SUBTYPE, mSubType);
        element.AppendAttribute(ATTRIBUTE_TASKID, mTaskID);
        element.AppendAttribute(ATTRIBUTE_STATUS, mStatus);
        // Each optional attribute is written only when non-null; PercentCompleted goes out as a
        // decimal string, so 75 becomes "75".
        if (null != mForwardTaskID) {
            element.AppendAttribute(ATTRIBUTE_FORWARDTASKID, mForwardTaskID);
        }
        if (null != mOrder) {
            element.AppendAttribute(ATTRIBUTE_ORDER, mOrder);
        }
        if (null != mPercentCompleted) {
            element.AppendAttribute(ATTRIBUTE_PERCENT_COMPLETED,
                    mPercentCompleted.toString());
        }

        // Children are built in list order, which is the order in which they were parsed or added.
        int limit = (null == mScrFilePath) ? 0 : mScrFilePath.size();
        for (int i = 0; i < limit; i++) {
            ScrFilePath filePath = (ScrFilePath) mScrFilePath.get(i);
            // A failing child ends build with false, but the element and any children already
            // built remain attached to parentElement.
            if (!filePath.build(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid() {
        // Only null is rejected, so an empty string passes; file paths, ForwardTaskID, Order and
        // PercentCompleted are not required.
        return (null != mQueueEntryID) &&
                (null != mProcessJobID) &&
                (null != mProcessID) &&
                (null != mType) &&
                (null != mSubType) &&
                (null != mTaskID) &&
                (null != mStatus);
    }
}
