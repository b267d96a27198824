package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Reads and writes one RedoTaskCmdParams element. It carries three required IDs, a priority that
 * defaults to 50, an optional MISDetails child and every child element kept as an UnparsedElement.
 */
public class ScrRedoTaskCmdParams extends PartElement {
    private static final String ELEMENT_NAME = "RedoTaskCmdParams";
    private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
    private static final String ATTRIBUTE_TASKID = "TaskID";
    private static final String ATTRIBUTE_PROCESSTYPE = "ProcessType";
    private static final String ATTRIBUTE_PRIORITY = "Priority";

    private String mQueueEntryID;
    private String mTaskID;
    private String mProcessType;
    /**
     * Used whenever the Priority attribute is absent; build always writes it, so the output has a
     * Priority even if the input had none.
     */
    private int mPriority = 50;
    private List mResourceList;
    private MisDetails mMisDetails = null;
    /**
     * The resource that parse made from the MISDetails child; build leaves it out while mMisDetails
     * is set, so the element is written once.
     */
    private UnparsedElement mMisDetailsResource = null;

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
     * @return priority
     */
    public int getPriority() {
        return mPriority;
    }

    /**
     * @param priority Set the priority.
     */
    public void setPriority(int priority) {
        mPriority = priority;
    }

    /**
     * Set the MisDetails.
     * @param misDetails The misDetails to set.
     */
    public void setMisDetails(MisDetails misDetails) {
        mMisDetails = misDetails;
    }

    /**
     * Get the MisDetails.
     * @return The misDetails.
     */
    public MisDetails getMisDetails() {
        return mMisDetails;
    }

    /**
     * Returns a list of UnparsedElements.
     * @return An array of {@link UnparsedElement} objects.
     */
    public UnparsedElement[] getResources() {
        // Returns null when no resources were added; otherwise the array is a copy of the list.
        return (null == mResourceList) ? null : (UnparsedElement[]) mResourceList.toArray(new UnparsedElement[0]);
    }

    /**
     * Adds the new UnparsedElement to the end of the list.
     * @param resource The {@link UnparsedElement} to add.
     */
    public void addResource(UnparsedElement resource) {
        if (null == mResourceList) {
            mResourceList = new ArrayList();
        }
        mResourceList.add(resource);
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parse(KElement element) {
        mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
        mTaskID = element.GetAttribute(ATTRIBUTE_TASKID);
        mProcessType = element.GetAttribute(ATTRIBUTE_PROCESSTYPE);
        if (element.HasAttribute(ATTRIBUTE_PRIORITY)) {
            // A non-integer Priority throws NumberFormatException instead of failing the parse.
            mPriority = Integer.parseInt(element.GetAttribute(ATTRIBUTE_PRIORITY));
        }

        // The tag is matched by its plain name "MISDetails"; the result of its parse is not
        // checked.
        KElement elemMISDetails = element.GetChildByTagName("MISDetails");
        if(elemMISDetails != null){
            mMisDetails = new MisDetails();
            mMisDetails.parse(elemMISDetails);
        }

        // Every child is collected, including MISDetails, so that element is also stored as an
        // UnparsedElement resource.
        vElement list = element.GetChildElementVector();
        int limit = (null == list) ? 0 : list.size();
        for (int i = 0; i < limit; i++) {
            UnparsedElement resource = new UnparsedElement();
            // The first child that cannot be parsed aborts the whole parse.
            if (!resource.parse(new KElement(list.Item(i)))) {
                return false;
            }
            if (elemMISDetails != null && elemMISDetails.isSameNode(list.Item(i))) {
                mMisDetailsResource = resource;
            }
            addResource(resource);
        }

        return isValid();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean build(KElement parentElement) {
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
        element.AppendAttribute(ATTRIBUTE_TASKID, mTaskID);
        element.AppendAttribute(ATTRIBUTE_PROCESSTYPE, mProcessType);
        // Priority is written unconditionally, since an int cannot be null.
        element.AppendAttribute(ATTRIBUTE_PRIORITY, String.valueOf(mPriority));


        if(mMisDetails != null){
            // The result of building MisDetails is ignored, so its failure does not stop this
            // build.
            mMisDetails.build(element);
        }


        int limit = (null == mResourceList) ? 0 : mResourceList.size();
        for (int i = 0; i < limit; i++) {
            UnparsedElement resource = (UnparsedElement) mResourceList.get(i);
            if (mMisDetails != null && resource == mMisDetailsResource) {
                continue;
            }
            if (!resource.build(element)) {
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
        // Priority and the optional parts take no part in validity.
        return (null != mQueueEntryID) &&
                (null != mTaskID) &&
                (null != mProcessType);
    }
}
