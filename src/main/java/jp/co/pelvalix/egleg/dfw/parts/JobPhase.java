/*
 * Holds the attributes of a JobPhase progress element and converts between them and a JDF element.
 * parse copies whatever attributes are present into the fields, and build appends a new child
 * element from them. Both go through isValid, which requires QueueEntryID and Status and a
 * percentage from 0 to 100. Amount and TotalAmount are optional: they stay null when unset, read
 * back as -1 and are written only when set.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.part.PartElement;

/**
 * 実行経過を通知するXMLのJobPhase部です。
 */
public class JobPhase extends PartElement {
    
    /** エレメント名 */
    private static final String ELEMENT_NAME = "JobPhase";
    
    /** QueueEntryID */
    private static final String ATTRIBUTE_QUEUE_ENTRY_ID = "QueueEntryID";
    /** PercentCompleted */
    private static final String ATTRIBUTE_PERCENT_COMPLETED = "PercentCompleted";
    /** Status */
    private static final String ATTRIBUTE_STATUS = "Status";
    /** Amount */
    private static final String ATTRIBUTE_AMOUNT = "Amount";
    /** TotalAmount */
    private static final String ATTRIBUTE_TOTAL_AMOUNT = "TotalAmount";
    
    /** QueueEntryID[必須属性] */
    private String mQueueEntryID;
    /** PercentCompleted[必須属性] */
    private int mPercentCompleted = 0;
    /** Status[必須属性] */
    private String mStatus;
    /** Amount[オプション属性] */
    private Integer mAmount;
    /** TotalAmount[オプション属性] */
    private Integer mTotalAmount;
    
    /**
    * JobPhaseエレメント名を取得する。
    * 
    * @return JobPhaseエレメント名
    */
    public static String getElementName() {
        return ELEMENT_NAME;
    }
    
    /**
     * QueueEntryIDを取得します。
     * @return QueueEntryID
     */
    public String getQueueEntryID() {
        return mQueueEntryID;
    }

    /**
     * QueueEntryIDをセットします。
     * @param QueueEntryID QueueEntryID
     */
    public void setQueueEntryID(String QueueEntryID) {
        mQueueEntryID = QueueEntryID;
    }

    /**
     * PercentCompletedを取得します。
     * @return PercentCompleted
     */
    public int getPercentCompleted() {
        return mPercentCompleted;
    }

    /**
     * PercentCompletedをセットします。
     * @param PercentCompleted PercentCompleted
     */
    public void setPercentCompleted(int PercentCompleted) {
        mPercentCompleted = PercentCompleted;
    }

    /**
     * Statusを取得します。
     * @return Status
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * Statusをセットします。
     * @param Status Status
     */
    public void setStatus(String Status) {
        mStatus = Status;
    }

    /**
     * Amountを取得します。
     * @return Amount。未設定の場合は-1
     */
    public int getAmount() {
        // -1 also comes back after setAmount(-1), yet build would still write that -1.
        if(mAmount == null) {
            return -1;
        }
        return mAmount.intValue();
    }

    /**
     * Amountをセットします。
     * @param amount Amount
     */
    public void setAmount(int amount) {
        mAmount = new Integer(amount);
    }

    /**
     * TotalAmountを取得します。
     * @return TotalAmount。未設定の場合は-1
     */
    public int getTotalAmount() {
        if(mTotalAmount == null) {
            return -1;
        }
        return mTotalAmount.intValue();
    }

    /**
     * TotalAmountをセットします。
     * @param totalAmount TotalAmount
     */
    public void setTotalAmount(int totalAmount) {
        mTotalAmount = new Integer(totalAmount);
    }

    /**
     * Elementから自分のPropertyに値をセットする。
     * 必須項目がnullの場合、invalidとして falseを返却する。
     * @param inElement JobPhaseElement ( &lt;JobPhase/&gt;)とする。
     * @return parse結果がcorrectならtrue
     */
    public boolean parse(KElement inElement) {

        // An absent attribute leaves its field as it was, so parsing into a used object keeps
        // older values; an absent PercentCompleted keeps 0, which passes validation.
        if (inElement.HasAttribute(ATTRIBUTE_QUEUE_ENTRY_ID)) {
            mQueueEntryID = inElement.GetAttribute(ATTRIBUTE_QUEUE_ENTRY_ID);
        }

        if (inElement.HasAttribute(ATTRIBUTE_PERCENT_COMPLETED)) {
            try {
                // A non-numeric value such as "50%" returns false at once; fields parsed before it
                // stay set, and later ones are not read.
                mPercentCompleted = Integer.parseInt((inElement
                        .GetAttribute(ATTRIBUTE_PERCENT_COMPLETED)));
            } catch (NumberFormatException e) {
                return false;
            }
        }

        if (inElement.HasAttribute(ATTRIBUTE_STATUS)) {
            mStatus = inElement.GetAttribute(ATTRIBUTE_STATUS);
        }

        if (inElement.hasAttribute(ATTRIBUTE_AMOUNT)) {
            try {
                // new Integer(String) throws NumberFormatException for non-numeric text, which is
                // handled like the percentage.
                mAmount = new Integer(
                        inElement.GetAttribute(ATTRIBUTE_AMOUNT));
            } catch (NumberFormatException e) {
                return false;
            }
        }

        if (inElement.hasAttribute(ATTRIBUTE_TOTAL_AMOUNT)) {
            try {
                mTotalAmount = new Integer(inElement
                        .GetAttribute(ATTRIBUTE_TOTAL_AMOUNT));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // 解析結果の検証
        return isValid();
    }
    
    /**
     * 自分Propertyの値を格納したエレメントを生成し、引数のinElementに追加する。
     * 自分自身がInvalidな場合、falseを返却する。
     * @param inElement 子ノードとして追加先のElementとする
     * @return build結果（自分PropertyのエレメントをinElementに追加できたかどうか）
     */
    public boolean build(KElement inElement) {
        // An invalid object returns false before anything is appended, so the parent element is
        // left unchanged.
        if (!isValid()) {
            return false;
        }

        KElement jobPhase = inElement.AppendElement(ELEMENT_NAME);
        jobPhase.AppendAttribute(ATTRIBUTE_QUEUE_ENTRY_ID, mQueueEntryID);
        jobPhase.AppendAttribute(ATTRIBUTE_PERCENT_COMPLETED, Integer
                .toString(mPercentCompleted));
        jobPhase.AppendAttribute(ATTRIBUTE_STATUS, mStatus);
        if (mAmount != null) {
            jobPhase.AppendAttribute(ATTRIBUTE_AMOUNT, mAmount.toString());
        }
        if (mTotalAmount != null) {
            jobPhase.AppendAttribute(ATTRIBUTE_TOTAL_AMOUNT, mTotalAmount
                    .toString());
        }
        return true;
    }

    /**
     * 必須項目のチェックを行う。
     * ex) 必須項目がnullかどうか
     * @return 必須項目がすべて埋まっていたらtrue
     */
    public boolean isValid() {
        // For example, QueueEntryID "3" with Status "Running" and 100 is valid, while 101 or -1 is
        // not; the optional amounts are not checked.
        if (mQueueEntryID == null || mStatus == null) {
            return false;
        }
        if (mPercentCompleted < 0 || mPercentCompleted > 100) {
            return false;
        }
        return true;
    }
}
