/*
 * Converts an UpdateMergePart JMF signal between a JDFLib signal element and this object's fields.
 * parse reads the ID, the refID, StatusExtention, UpdateType and EntryID attributes, a required
 * Device child and an optional MPPOPart child; build writes the same values into a JDFJMF. isValid
 * is the shared gate: parse calls it last and build calls it first, so only objects with refID,
 * device, entry ID, extension and update type all set are accepted or written.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Device;
import jp.co.pelvalix.egleg.jmfrw.part.MPPOPart;

/**
 * UpdateMergePart シグナル。
 */
public class SignalUpdateMergePart extends Signal {

    /** typeにセットされる値。 */
    private static final String TYPE_STATUS = "UpdateMergePart";

    /** 属性情報：外部ID */
    private static final String ATTRIBUTE_REF_ID = "refID";
    /** 属性情報：追加情報 */
    private static final String ATTRIBUTE_STATUS_EXTENTION = "StatusExtention";
    /** 属性情報：エントリID */
    private static final String ATTRIBUTE_ENTRY_ID="EntryID";
    /** 属性情報：更新種別 */
    private static final String ATTRIBUTE_UPDATE_TYPE="UpdateType";
    
    /** デバイス */
    private Device mDevice;
    
    /** 追加情報 */
    private String mStatusExtention;
    
    /** エントリID */
    private String mEntryId;
    
    /** 更新種別 */
    private String mUpdateType;
    
	/** MPPOPart */
	private MPPOPart mPPOPart;

    /**
     * StatusExtentionを取得する。
     * @return
     */
    public String getStatusExtention() {
        return mStatusExtention;
    }

    /**
     * StatusExtentionをセットする。
     */
    public void setStatusExtention(String statusExtention) {
        mStatusExtention = statusExtention;
    }

    /**
     * MPPOPartを取得する。
     * @return
     */
    public MPPOPart getPPOPart() {
        return mPPOPart;
    }

    /**
     * MPPOPartをセットする。
     */
    public void setPPOPart(MPPOPart part) {
        this.mPPOPart = part;
    }

    /**
     * Deviceを取得する。
     * @return
     */
    public Device getDevice() {
        return mDevice;
    }

    /**
     * Deviceをセットする。
     */
    public void setDevice(Device device) {
        this.mDevice = device;
    }
    
    /**
     * EntryIdを取得する。
     * @return
     */
    public String getEntryId() {
        return mEntryId;
    }

    /**
     * EntryIdをセットする。
     */
    public void setEntryId(String entryId) {
        mEntryId = entryId;
    }

    /**
     * 更新種別をセットする。
     */
    public void setUpdateType( String updType ) {
        mUpdateType = updType;
    }

    /**
     * 更新種別を取得する。
     * @return
     */
    public String getUpdateType() {
        return mUpdateType;
    }
    
    @Override
    public boolean parse(JDFMessage msg) {
        // Starts false, but the Device parse always overwrites it before the MPPOPart check reads
        // it.
        boolean result = false;
		JDFSignal signal = new JDFSignal(msg);

        setFamily(JMFUtility.getFamilySignal()); 

		setID(signal.GetID());
        // The type is always the fixed constant and is never copied from the incoming message.
        setType(TYPE_STATUS);

        // 外部ID
        if (signal.HasAttribute(ATTRIBUTE_REF_ID)) {
            setRefID(signal.GetAttribute(ATTRIBUTE_REF_ID));
        }
        // 追加情報
        if (signal.HasAttribute(ATTRIBUTE_STATUS_EXTENTION)) {
            setStatusExtention(signal.GetAttribute(ATTRIBUTE_STATUS_EXTENTION));
        }
        // 更新種別
        if( signal.HasAttribute(ATTRIBUTE_UPDATE_TYPE)) {
            setUpdateType(signal.GetAttribute(ATTRIBUTE_UPDATE_TYPE));
        }

        // Deviceの読込み
        mDevice = new Device();
        KElement e = signal.GetElement(Device.getElementName());
        // A signal without a Device child is rejected outright, before EntryID or MPPOPart are
        // read.
        if (e == null) {
            return false;
        }
        result = mDevice.parse(e);
        if (!result) {
            return false;
        }
        // EntryID
        if( signal.HasAttribute(ATTRIBUTE_ENTRY_ID)) {
            setEntryId(signal.GetAttribute(ATTRIBUTE_ENTRY_ID));
        }
        // MPPOPartの読込み
        KElement part = signal.GetElement("MPPOPart");
        if (part != null) {
            mPPOPart = new MPPOPart();
            result = mPPOPart.parse(part);
        }
        // With no MPPOPart child, result still holds the successful Device result, so only a
        // failed part parse stops here.
        if (!result) {
            return false;
        }
        // For example, a signal with refID, Device, EntryID and StatusExtention but no UpdateType
        // parses its children yet returns false.
        return isValid();
    }

    @Override
    public boolean build(JDFJMF jmf) {
        // Validating first guarantees that every attribute value written below is non-null.
        if (!isValid()) {
            return false;
        }
        // The signal is added to the JMF before its children are built, so a later false return
        // follows this append.
        JDFSignal signal = jmf.AppendSignal();
        signal.init();

        String id = getID();
        // The ID is optional because isValid does not check it.
        if (id != null) {
            signal.SetID(id);
        }
        signal.SetType(TYPE_STATUS);
        signal.SetAttribute( ATTRIBUTE_REF_ID, getRefID() );
        signal.SetAttribute( ATTRIBUTE_ENTRY_ID, getEntryId() );
        signal.SetAttribute( ATTRIBUTE_STATUS_EXTENTION, getStatusExtention() );
        signal.setAttribute( ATTRIBUTE_UPDATE_TYPE, getUpdateType() );

        // Deviceの書込み
        if (!mDevice.build(signal)) {
            return false;
        }
        // MPPOPartの書込み
        if ((mPPOPart != null) && !mPPOPart.build(signal)) {
            return false;
        }

        return true;
    }
    
    @Override
    public boolean isValid() {
        // Neither the ID nor MPPOPart is required for validity.
        if (getRefID() == null) {
            return false;
        }
        if (mDevice == null) {
            return false;
        }
        if( mEntryId == null ) {
            return false;
        }
        if( mStatusExtention == null ) {
            return false;
        }
        if( mUpdateType == null ) {
            return false;
        }
        return true;
    }
}
