package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFDateTime;
import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Reads and writes one RecordingOutputLog element. From and To must parse as dates and Amount must
 * be present; the device output logs are optional children.
 */
public class ScrRecordingOutputLog extends PartElement {
    private static final String ELEMENT_NAME = "RecordingOutputLog";
    private static final String ATTRIBUTE_FROM = "From";
    private static final String ATTRIBUTE_TO = "To";
    private static final String ATTRIBUTE_AMOUNT = "Amount";
    private static final String ATTRIBUTE_ISSTOPPEDCOLLECTING = "IsStoppedCollecting";

    private String mFrom;
    private String mTo;
    /**
     * Null means the amount was never set; isValid rejects null, so build can safely call toString
     * on it.
     */
    private Integer mAmount;
    private Boolean mIsStoppedCollecting;
    private List mScrDeviceOutputLogList;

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
     * @return from
     */
    public String getFrom() {
        return mFrom;
    }

    /**
     * @param from Set the from.
     */
    public void setFrom(String from) {
        mFrom = from;
    }

    /**
     * @return from
     */
    public Date getFromByDate() {
        return JMFDateTime.stringToDate(mFrom);
    }

    /**
     * @param from Set the from.
     */
    public void setFromByDate(Date from) {
        // The Date accessors go through JMFDateTime, so isValid only accepts strings in the format
        // that JMFDateTime can parse back.
        mFrom = JMFDateTime.dateToString(from);
    }

    /**
     * @return to
     */
    public String getTo() {
        return mTo;
    }

    /**
     * @param to Set the to.
     */
    public void setTo(String to) {
        mTo = to;
    }

    /**
     * @return to
     */
    public Date getToByDate() {
        return JMFDateTime.stringToDate(mTo);
    }

    /**
     * @param to Set the to.
     */
    public void setToByDate(Date to) {
        mTo = JMFDateTime.dateToString(to);
    }

    /**
     * Acquires the amount.
     * @return Returns the amount.
     */
    public int getAmount() {
        // An unset amount reads as 0, yet the object stays invalid until setAmount has been
        // called.
        return (null == mAmount) ? 0 : mAmount.intValue();
    }

    /**
     * Set the amount.
     * @param amount The amount to set.
     */
    public void setAmount(int amount) {
        mAmount = new Integer(amount);
    }

    /**
     * Returns the value of IsStoppedCollecting.
     * If IsStoppedCollecting is not specified, returns false.
     * @return Returns the isStoppedCollecting.
     */
    public boolean isStoppedCollecting() {
        return (null == mIsStoppedCollecting) ? false : mIsStoppedCollecting.booleanValue();
    }

    /**
     * Check if the value of IsStoppedCollecting is set.
     * @return Returns true if the value is set.
     */
    public boolean isSetIsStoppedCollecting() {
        return (null == mIsStoppedCollecting) ? false : true;
    }

    /**
     * Set the value of IsStoppedCollecting.
     * @param isStoppedCollecting The value of isStoppedCollecting to set.
     */
    public void setIsStoppedCollecting(boolean isStoppedCollecting) {
        mIsStoppedCollecting = new Boolean(isStoppedCollecting);
    }

    /**
     * Returns a list of ScrDeviceOutputLog.
     * @return An array of {@link ScrDeviceOutputLog} objects.
     */
    public ScrDeviceOutputLog[] getScrDeviceOutputLog() {
        // Returns null rather than an empty array when no logs were added; the array is a fresh
        // copy of the list.
        return (null == mScrDeviceOutputLogList) ? null : (ScrDeviceOutputLog[]) mScrDeviceOutputLogList.toArray(new ScrDeviceOutputLog[0]);
    }

    /**
     * Adds the new ScrDeviceOutputLog to the end of the list.
     * @param log The {@link ScrDeviceOutputLog} to add.
     */
    public void addScrDeviceOutputLog(ScrDeviceOutputLog log) {
        if (null == mScrDeviceOutputLogList) {
            mScrDeviceOutputLogList = new ArrayList();
        }
        mScrDeviceOutputLogList.add(log);
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parse(KElement element) {
        mFrom = element.GetAttribute(ATTRIBUTE_FROM);
        mTo = element.GetAttribute(ATTRIBUTE_TO);
        if (element.HasAttribute(ATTRIBUTE_ISSTOPPEDCOLLECTING)) {
            // Boolean.parseBoolean yields false for any text other than a case-insensitive "true",
            // so a malformed value is read silently as false.
            setIsStoppedCollecting(Boolean.parseBoolean(element.GetAttribute(ATTRIBUTE_ISSTOPPEDCOLLECTING)));
        }
        if (element.HasAttribute(ATTRIBUTE_AMOUNT)) {
            // A non-numeric Amount throws NumberFormatException rather than making parse return
            // false.
            setAmount(Integer.parseInt(element.GetAttribute(ATTRIBUTE_AMOUNT)));
        }

        // Only children with the ScrDeviceOutputLog name and namespace are collected.
        vElement list = element.GetChildElementVector(ScrDeviceOutputLog.getElementName(), ScrDeviceOutputLog.getNamespaceURI());
        int limit = (null == list) ? 0 : list.size();
        for (int i = 0; i < limit; i++) {
            ScrDeviceOutputLog errResult = new ScrDeviceOutputLog();
            // A failed child stops the parse, but logs added before it remain in the list.
            if (!errResult.parse(new KElement(list.Item(i)))) {
                return false;
            }
            addScrDeviceOutputLog(errResult);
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
        element.AppendAttribute(ATTRIBUTE_FROM, mFrom);
        element.AppendAttribute(ATTRIBUTE_TO, mTo);
        // Safe only because isValid above has already rejected a null amount.
        element.AppendAttribute(ATTRIBUTE_AMOUNT, mAmount.toString());
        if (null != mIsStoppedCollecting) {
            element.AppendAttribute(ATTRIBUTE_ISSTOPPEDCOLLECTING, mIsStoppedCollecting.toString());
        }

        int limit = (null == mScrDeviceOutputLogList) ? 0 : mScrDeviceOutputLogList.size();
        for (int i = 0; i < limit; i++) {
            ScrDeviceOutputLog errResult = (ScrDeviceOutputLog) mScrDeviceOutputLogList.get(i);
            if (!errResult.build(element)) {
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
        if ((null == mFrom) ||
                (null == mTo) ||
                (null == mAmount)) {
            return false;
        }
        // Non-null is not enough: both timestamps must also convert to a Date, so an unparsable
        // string fails validation.
        if ((null == JMFDateTime.stringToDate(mFrom)) ||
                (null == JMFDateTime.stringToDate(mTo))) {
            return false;
        }
        return true;
    }

}
