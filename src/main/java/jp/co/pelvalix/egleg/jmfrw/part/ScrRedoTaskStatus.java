package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Reads and writes one RedoTaskStatus element. All five attributes are required, and there are no
 * children.
 */
public class ScrRedoTaskStatus extends PartElement {
    private static final String ELEMENT_NAME = "RedoTaskStatus";
    private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
    private static final String ATTRIBUTE_ORIGINALTASKID = "OriginalTaskID";
    private static final String ATTRIBUTE_TASKID = "TaskID";
    private static final String ATTRIBUTE_PROCESSTYPE = "ProcessType";
    private static final String ATTRIBUTE_STATUS = "Status";

    private String mQueueEntryID;
    private String mOriginalTaskID;
    private String mTaskID;
    private String mProcessType;
    private String mStatus;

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
     * @return originalTaskID
     */
    public String getOriginalTaskID() {
        return mOriginalTaskID;
    }

    /**
     * @param originalTaskID Set the originalTaskID.
     */
    public void setOriginalTaskID(String originalTaskID) {
        mOriginalTaskID = originalTaskID;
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
     * @return processType
     */
    public String getProcessType() {
        return mProcessType;
    }

    /**
     * @param processType Set the processType.
     */
    public void setProcessType(String processType) {
        mProcessType = processType;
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
     * {@inheritDoc}
     */
    @Override
    public boolean parse(KElement element) {
        // The attributes are read without presence checks; isValid decides whether the result is
        // usable.
        mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
        mOriginalTaskID = element.GetAttribute(ATTRIBUTE_ORIGINALTASKID);
        mTaskID = element.GetAttribute(ATTRIBUTE_TASKID);
        mProcessType = element.GetAttribute(ATTRIBUTE_PROCESSTYPE);
        mStatus = element.GetAttribute(ATTRIBUTE_STATUS);

        return isValid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean build(KElement parentElement) {
        // Nothing is appended to the parent unless all five values are non-null.
        if (!isValid()) {
            return false;
        }
        // Element
        StringBuilder sb = new StringBuilder();
        sb.append(JMFUtility.getScrNamespacePrefix());
        sb.append(":");
        sb.append(ELEMENT_NAME);
        KElement element = parentElement.AppendElement(
                sb.toString(), JMFUtility.getScrNamespaceURI());

        // Attribute
        element.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
        element.AppendAttribute(ATTRIBUTE_ORIGINALTASKID, mOriginalTaskID);
        element.AppendAttribute(ATTRIBUTE_TASKID, mTaskID);
        element.AppendAttribute(ATTRIBUTE_PROCESSTYPE, mProcessType);
        element.AppendAttribute(ATTRIBUTE_STATUS, mStatus);

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid() {
        // Only null is rejected; empty strings pass.
        return (null != mQueueEntryID) &&
                (null != mOriginalTaskID) &&
                (null != mTaskID) &&
                (null != mProcessType) &&
                (null != mStatus);
    }
}
