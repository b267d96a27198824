/*
 * Holds the connection settings for a remote processor as strings and converts them to and from an
 * element in the Scr namespace. parse copies six attributes through the setters and returns
 * isValid, which requires SetupUNC, CenterIP, YourIP and Passwd to be non-null. build checks the
 * same condition before it appends anything, then writes those four, LicenseUNC when set, and
 * PtrDriveListUNC. The element has no child content, so the object is a flat record of attributes.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrRemoteProcessorConnectionParams extends PartElement {
    private static final String ELEMENT_NAME = "RemoteProcessorConnectionParams";
    private static final String ATTRIBUTE_SETUP_UNC = "SetupUNC";
    private static final String ATTRIBUTE_CENTER_IP = "CenterIP";
    private static final String ATTRIBUTE_YOUR_IP = "YourIP";
    private static final String ATTRIBUTE_PASSWD = "Passwd";
    private String mSetupUNC = null;
    private String mCenterIP = null;
    private String mYourIP = null;
    private String mPasswd = null;
    /**
     * LicenseUNC and PtrDriveListUNC take no part in isValid, so either may be null on a valid
     * object.
     */
    private static final String ATTRIBUTE_LICENSE_UNC = "LicenseUNC";
    private String mLicenseUNC = null;
    private static final String ATTRIBUTE_PTR_DRIVE_LIST_UNC = "PtrDriveListUNC";
    private String mPtrDriveListUNC;

    /**
     * @return element name
     */
    public static String getElementName() {
        return ELEMENT_NAME;
    }

    /**
     * @return setupUnc
     */
    public String getSetupUNC() {
        return mSetupUNC;
    }

    /**
     * @param setupUNC The setupUnc to set.
     */
    public void setSetupUNC(String setupUNC) {
        mSetupUNC = setupUNC;
    }

    /**
     * @return centerIP
     */
    public String getCenterIP() {
        return mCenterIP;
    }

    /**
     * @param centerIP The centerIP to set.
     */
    public void setCenterIP(String centerIP) {
        mCenterIP = centerIP;
    }

    /**
     * @return yourIP
     */
    public String getYourIP() {
        return mYourIP;
    }

    /**
     * @param yourIP The yourIP to set.
     */
    public void setYourIP(String yourIP) {
        mYourIP = yourIP;
    }

    /**
     * @return passwd
     */
    public String getPasswd() {
        return mPasswd;
    }

    /**
     * @param passwd The passwd to set.
     */
    public void setPasswd(String passwd) {
        mPasswd = passwd;
    }

    /** @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement) */
    @Override
    public boolean parse(KElement elementRemoteProcessorConnectionParams) {
        // Every attribute is copied through its setter without a HasAttribute check, so on a
        // reused instance whatever GetAttribute yields for an absent attribute replaces the
        // earlier value.
        setSetupUNC(elementRemoteProcessorConnectionParams.GetAttribute(
                ATTRIBUTE_SETUP_UNC));
        setCenterIP(elementRemoteProcessorConnectionParams.GetAttribute(
                ATTRIBUTE_CENTER_IP));
        setYourIP(elementRemoteProcessorConnectionParams.GetAttribute(
                ATTRIBUTE_YOUR_IP));
        setPasswd(elementRemoteProcessorConnectionParams.GetAttribute(
                ATTRIBUTE_PASSWD));
        setLicenseUNC(elementRemoteProcessorConnectionParams.GetAttribute(
                ATTRIBUTE_LICENSE_UNC));
        setPtrDriveListUNC(elementRemoteProcessorConnectionParams.GetAttribute(
                ATTRIBUTE_PTR_DRIVE_LIST_UNC));

        // The fields are filled even when this returns false because a required value came back
        // null.
        return isValid();
    }

    /** @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement) */
    @Override
    public boolean build(KElement elementMessage) {
        // Validation comes before AppendElement, so an invalid object leaves elementMessage
        // unchanged.
        if (!isValid()) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(JMFUtility.getScrNamespacePrefix());
        // The prefix and the local name are joined by a colon; a prefix of "p" gives
        // "p:RemoteProcessorConnectionParams" in the Scr namespace URI.
        sb.append(':');
        sb.append(ELEMENT_NAME);
        KElement elementPartRemoteProcessorConnectionParams =
                elementMessage.AppendElement(sb.toString(),
                        JMFUtility.getScrNamespaceURI());
        // The four required values are known to be non-null here because isValid has just passed.
        elementPartRemoteProcessorConnectionParams.AppendAttribute(
                ATTRIBUTE_SETUP_UNC, getSetupUNC());
        elementPartRemoteProcessorConnectionParams.AppendAttribute(
                ATTRIBUTE_CENTER_IP, getCenterIP());
        elementPartRemoteProcessorConnectionParams.AppendAttribute(
                ATTRIBUTE_YOUR_IP, getYourIP());
        elementPartRemoteProcessorConnectionParams.AppendAttribute(
                ATTRIBUTE_PASSWD, getPasswd());

        // LicenseUNC is written only when set; PtrDriveListUNC below is appended with no such
        // check.
        if (getLicenseUNC() != null) {
            elementPartRemoteProcessorConnectionParams.AppendAttribute(
                    ATTRIBUTE_LICENSE_UNC, getLicenseUNC());
        }
        elementPartRemoteProcessorConnectionParams
            .AppendAttribute(ATTRIBUTE_PTR_DRIVE_LIST_UNC,getPtrDriveListUNC());
        return true;
    }

    /** @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid() */
    @Override
    public boolean isValid() {
        // Reads through the getters, and only null fails, so empty strings count as present.
        return (null != getSetupUNC()) &&
                (null != getCenterIP()) &&
                (null != getYourIP()) &&
                (null != getPasswd());
    }

    /**
     * @return the licenseUNC
     */
    public String getLicenseUNC() {
        return mLicenseUNC;
    }

    /**
     * @param licenseUNC the licenseUNC to set
     */
    public void setLicenseUNC(String licenseUNC) {
        mLicenseUNC = licenseUNC;
    }

    /**
     * @return the ptrDriveListUNC
     */
    public String getPtrDriveListUNC() {
        return mPtrDriveListUNC;
    }

    /**
     * @param ptrDriveListUNC the ptrDriveListUNC to set
     */
    public void setPtrDriveListUNC(String ptrDriveListUNC) {
        mPtrDriveListUNC = ptrDriveListUNC;
    }

}
