package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;

/**
 * This class wraps an LCPSheet element and adds per-sheet state that lives only in memory, such as
 * URLs, the folder number and flags; these fields are not written into the element.
 */
class SheetInfo extends JdfLCPSheet {

    private String mURL;
    private String mDeepSignatureName;
    /**
     * cloneSheetInfo sets this flag to true on every copy.
     */
    private boolean mIsChange; //刷版リソースの構成が変更されているか
    private String mPlateUrl;
    private String mPlateFolder;
    /**
     * setPlateUrl stores the inverse of whether the plate JDF has accessories, so true here means
     * none were found.
     */
    private boolean mAccessory;

    /**
     * @param ele
     */
    SheetInfo(KElement ele) {
        super(ele);
    }

    String getURL() {
        return mURL;
    }

    void setURL(String url) {
        mURL = url;
    }

    /**
     * @return mDeepSignatureName　を戻します。
     */
    String getDeepSignatureName() {
        return mDeepSignatureName;
    }

    /**
     * @param deepSignatureName
     *            mDeepSignatureName　を設定します。
     */
    void setDeepSignatureName(String deepSignatureName) {
        mDeepSignatureName = deepSignatureName;
    }

    /**
     * @return mIsChange　を戻します。
     */
    boolean isChange() {
        return mIsChange;
    }

    /**
     * @param isChange
     *            mIsChange　を設定します。
     */
    void setChangeFg(boolean isChange) {
        mIsChange = isChange;
    }

    /**
     * @return mPlateUrl　を戻します。
     */
    String getPlateUrl() {
        return mPlateUrl;
    }

    /**
     * @param plateUrl
     *            mPlateUrl　を設定します。
     */
    void setPlateUrl(String plateUrl) {
        mPlateUrl = plateUrl;
    }

    /**
     * @return mPlateFolder　を戻します。
     */
    String getPlateFolder() {
        return mPlateFolder;
    }

    /**
     * @param plateFolder
     *            mPlateFolder　を設定します。
     */
    void setPlateFolder(String plateFolder) {
        mPlateFolder = plateFolder;
    }

    /**
     * @return mAccessory　を戻します。
     */
    boolean hasAccessory() {
        // Returns the stored flag as it is; see mAccessory for how it relates to the JDF.
        return mAccessory;
    }

    /**
     * @param accessory
     *            mAccessory　を設定します。
     */
    void setAccessory(boolean accessory) {
        mAccessory = accessory;
    }
}
