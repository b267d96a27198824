package jp.co.pelvalix.egleg.flc.dev;

/**
 * TaskEntryのPK項目(DeviceName,DeviceID,Type,SubType,Host)<br>
 * のGetter/Setterを保持するクラスです．
 * 
 * <p>
 * デバイスの種類名、デバイスの個体名、ホスト、タイプ(binary,script,global,script_global)、サブタイプを保持します。
 */
public class TaskEntryPK {

    /**
     * mLicKeyName is deliberately left out of toString, equals and hashCode, so two keys differing
     * only in licence name compare equal.
     */
    private String mHost;
    private String mDeviceName;
    private String mDeviceID;
    private String mType; // binary,script,global,script_global
    private String mSubType; // スクリプトの時はエンジン名、バイナリの時は拡張子
    private String mLicKeyName;

    /**
     * デバイスタイプ名(DeviceName)を設定する。
     * 
     * @param deviceName
     *            デバイスタイプ名
     */
    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    /**
     * デバイスタイプ名(DeviceName)を取得する。
     * 
     * @return デバイスタイプ名
     */
    public String getDeviceName() {
        return this.mDeviceName;
    }

    /**
     * デバイス個体名(DeviceID)を設定する。
     * 
     * @param deviceID
     *            デバイス個体名
     */
    public void setDeviceID(String deviceID) {
        mDeviceID = deviceID;
    }

    /**
     * デバイス個体名(DeviceID)を取得する。
     * 
     * @return デバイス個体名
     */
    public String getDeviceID() {
        return this.mDeviceID;
    }

    /**
     * タイプを設定する。
     * 
     * @param type
     *            タイプ
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * タイプを取得する。
     * 
     * @return タイプ
     */
    public String getType() {
        return this.mType;
    }

    /**
     * サブタイプを設定する。
     * 
     * @param subType
     *            サブタイプ
     */
    public void setSubType(String subType) {
        mSubType = subType;
    }

    /**
     * サブタイプを取得する。
     * 
     * @return サブタイプ
     */
    public String getSubType() {
        return this.mSubType;
    }

    /**
     * ホストを設定する。
     * 
     * @param host
     *            ホスト
     */
    public void setHost(String host) {
        mHost = host;
    }

    /**
     * ホストを取得する。
     * 
     * @return ホスト
     */
    public String getHost() {
        return this.mHost;
    }

    /**
     * TaskのPK情報を取得する.<br>
     * 
     * <pre>
     * TaskのPK情報を{mType};{mSubType};{mHost};{mDeviceName};{mDeviceID}形式で取得する。
     * </pre>
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Null fields print as "null", so a null field and the literal text "null" give the same
        // key.
        result.append(mType).append(";").append(mSubType).append(";")
                .append(mHost).append(";").append(mDeviceName).append(";")
                .append(mDeviceID);

        return result.toString();
    }

    /**
     * ライセンスキー名を取得する。<br>
     * 
     * @return String
     */
    public String getLicKeyName() {
        return this.mLicKeyName;
    }

    /**
     * ライセンスキー名を設定する。<br>
     * 
     * @param aLicKeyName
     *            ライセンスキー名
     */
    public void setLicKeyName(String aLicKeyName) {
        this.mLicKeyName = aLicKeyName;
    }

    /****
     * hashCodeメソッドをオーバーライドします. 戻り値はtoStringメソッドの文字列のハッシュ値です.<br>
     * 
     * @return type;subtype;host;devicename;deviceid のハッシュ値
     */
    public int hashCode() {
        // Kept consistent with equals by hashing the same string.
        return toString().hashCode();
    }

    /***
     * equalsメソッドをオーバーライドします. 戻り値はtoStringの値による一致判定を行います<br>
     * 
     * @param obj
     *            比較対象
     * @return 一致：true　不一致: false
     */
    public boolean equals(Object obj) {
        // 異なるクラスの場合は、false;
        if (obj == null) {
            return false;
        }
        // The exact class is compared, so a subclass instance never equals a TaskEntryPK.
        if (this.getClass() != obj.getClass()) {
            return false;
        }

        // プロパティの一致を見る
        String objStr = ((TaskEntryPK) obj).toString();
        String thisStr = this.toString();
        return thisStr.equals(objStr);
    }

}
