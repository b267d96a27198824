/*
 * Holds the six string attributes of a MISDetails element (ID, Status, CostType, WorkType,
 * WorkTypeDetails and DeviceOperationMode) and moves them between fields and a JDF KElement.
 * Values come from the full constructor, from the setters, or from parse, which copies only the
 * attributes present on the element. build appends a MISDetails child and writes only the non-null
 * fields. isValid always returns true, so the only failing case is parse given null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

/**
 * MISDetailsエレメントを表すパーツ
 *
 */
public class MisDetails extends PartElement {
	/**
	 * Package-private, unlike the attribute names, so other classes in this package can see it.
	 */
	static final String ELEMENT_MIS_DETAILS = "MISDetails";
	private static final String ATTR_DEVICE_OPERATION_MODE = "DeviceOperationMode";
    private static final String ATTR_WORK_TYPE_DETAILS = "WorkTypeDetails";
    private static final String ATTR_WORK_TYPE = "WorkType";
    private static final String ATTR_COST_TYPE = "CostType";
    private static final String ATTR_STATUS = "Status";
    private static final String ATTR_ID = "ID";
	/**
	 * Every field starts null. build leaves out a null field, so a value that was never set and an
	 * attribute that was absent on parse produce the same output.
	 */
	private String mId;
	private String mDeviceOperationMode;
	private String mStatus;
	private String mCostType;
	private String mWorkType;
	private String mWorkTypeDetails;
    /**
     * ID
     * @return id ID
     */
    public String getId() {
        return mId;
    }
    /**
     * ID
     * @param id ID
     */
    public void setId(String id) {
        this.mId = id;
    }
    /**
     * DeviceOperatoinMode
     * @return deviceOperationMode DeviceOperationMode
     */
    public String getDeviceOperationMode() {
        return mDeviceOperationMode;
    }
    /**
     * DeviceOperatoinMode
     * @param deviceOperationMode DeviceOperationMode
     */
    public void setDeviceOperationMode(String deviceOperationMode) {
        this.mDeviceOperationMode = deviceOperationMode;
    }
    /**
     * Status
     * @return status Status
     */
    public String getStatus() {
        return mStatus;
    }
    /**
     * Status
     * @param status Status
     */
    public void setStatus(String status) {
        this.mStatus = status;
    }
    /**
     * CostType
     * @return costType CostType
     */
    public String getCostType() {
        return mCostType;
    }
    /**
     * CostType
     * @param costType CostType
     */
    public void setCostType(String costType) {
        this.mCostType = costType;
    }
    /**
     * WorkType
     * @return workType WorkType
     */
    public String getWorkType() {
        return mWorkType;
    }
    /**
     * WorkType
     * @param workType WorkType
     */
    public void setWorkType(String workType) {
        this.mWorkType = workType;
    }
    /**
     * WorkTypeDetails
     * @return workTypeDetails WorkTypeDetails
     */
    public String getWorkTypeDetails() {
        return mWorkTypeDetails;
    }
    /**
     * WorkTypeDetails
     * @param workTypeDetails WorkTypeDetails
     */
    public void setWorkTypeDetails(String workTypeDetails) {
        this.mWorkTypeDetails = workTypeDetails;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
     */
    public boolean parse(KElement misDetails) {
        // A null element is the only case in which parse returns false.
        if (misDetails == null) {
            return false;
        }

        // Only attributes that are present overwrite fields, so values from the constructor or
        // setters survive when the element lacks those attributes.
        if (misDetails.hasAttribute(ATTR_ID)) {
            mId = misDetails.getAttribute(ATTR_ID);
        }
        
        if (misDetails.hasAttribute(ATTR_STATUS)) {
            mStatus = misDetails.getAttribute(ATTR_STATUS);
        }
        
        if (misDetails.hasAttribute(ATTR_COST_TYPE)) {
            mCostType = misDetails.getAttribute(ATTR_COST_TYPE);
        }

        if (misDetails.hasAttribute(ATTR_WORK_TYPE)) {
            mWorkType = misDetails.getAttribute(ATTR_WORK_TYPE);
        }

        if (misDetails.hasAttribute(ATTR_WORK_TYPE_DETAILS)) {
            mWorkTypeDetails = misDetails.getAttribute(ATTR_WORK_TYPE_DETAILS);
        }

        if (misDetails.hasAttribute(ATTR_DEVICE_OPERATION_MODE)) {
            mDeviceOperationMode = misDetails.getAttribute(ATTR_DEVICE_OPERATION_MODE);
        }
        
        // Always true here, so a successful non-null parse never reports failure.
        return this.isValid();
    }

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
    public boolean build(KElement messageElement) {
        // Never stops the build, because isValid is always true in this class.
        if (!this.isValid()) {
            return false;
        }
        
        KElement misDetails = messageElement.AppendElement(ELEMENT_MIS_DETAILS);
        // Each attribute is written only if its field is non-null. They are appended in this
        // order, from ID first to DeviceOperationMode last.
        if (mId != null) {
            misDetails.AppendAttribute(ATTR_ID, mId);
        }
        if (mStatus != null) {
            misDetails.AppendAttribute(ATTR_STATUS, mStatus);
        }
        if (mCostType != null) {
            misDetails.AppendAttribute(ATTR_COST_TYPE, mCostType);
        }
        if (mWorkType != null) {
            misDetails.AppendAttribute(ATTR_WORK_TYPE, mWorkType);
        }
        if (mWorkTypeDetails != null) {
            misDetails.AppendAttribute(ATTR_WORK_TYPE_DETAILS, mWorkTypeDetails);
        }
        if (mDeviceOperationMode != null) {
            misDetails.AppendAttribute(ATTR_DEVICE_OPERATION_MODE, mDeviceOperationMode);
        }

        return true;
    }
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		// No attribute is required, so an instance with all fields null still builds an empty
		// MISDetails element.
		return true;
	}

    /**
     * MisDetailsを作成します。全属性を指定します。
     *
     * @param id ID
     * @param status MISDetails Status
     * @param costType MISDetails CostType
     * @param workType MISDetails WorkType
     * @param workTypeDetails MISDetails WorkTypeDetails
     * @param deviceOperationMode MISDetails DeviceOperationMode
     */
    public MisDetails(
            String id,
            String status,
            String costType,
            String workType,
            String workTypeDetails,
            String deviceOperationMode) {
        // Arguments are stored as given, including nulls, which build then leaves out.
        this.mId = id;
        this.mStatus = status;
        this.mCostType = costType;
        this.mWorkType = workType;
        this.mWorkTypeDetails = workTypeDetails;
        this.mDeviceOperationMode = deviceOperationMode;
    }


    /**
     * MisDetailsを作成します。
     *
     */
    public MisDetails() {
    }
}
