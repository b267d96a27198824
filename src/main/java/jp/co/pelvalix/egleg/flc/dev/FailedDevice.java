package jp.co.pelvalix.egleg.flc.dev;

/**
 * このクラスは、処理に失敗したデバイスの情報を扱います。
 */
public class FailedDevice {

    //ホスト指定なし
    private static final String LOCAL_HOST = "localhost";

    //■エラー情報
    /** 処理に失敗した原因の定数値：Deviceのコネクション情報のURLが不正 */
    public static final int ERROR_URL = 1;
    /** 処理に失敗した原因の定数値：Deviceが見つからない */
    public static final int ERROR_NOT_FOUND_DEVICE = 2;
    /** 処理に失敗した原因の定数値：同一Device */
    public static final int ERROR_SAME_DEVICE = 3;
    /** 処理に失敗した原因の定数値：Deviceの構築に失敗 */
    public static final int ERROR_BUILD_DEVICE = 4;

    //■Deviceの情報
    /** Deviceの名称 */
    private String mDeviceName = null;
    /** DeviceのURL */
    private String mURL = null;
    /** ホストの情報 */
    private String mHostName = null;

    /** 処理に失敗した原因のエラーコード */
    private int mErrorStatus = 0;


    /**
     * コンストラクタ<br>
     * @param deviceName 問題のあったDeviceとして一覧化されるDeviceの名称
     * @param host DeviceのURLのHost情報簡便化した情報（nullの場合はlocalhost）
     * @param url DeviceのURL（null可）
     * @param errorCode Deviceが一覧化された際の原因の定数値
     * @throws IllegalArgumentException DeviceNameが指定されていない場合
     */
    public FailedDevice(String deviceName, String host, String url, int errorCode)
        	throws IllegalArgumentException {

        // The name is required; host and URL may be null.
        if (deviceName == null) {
            throw new IllegalArgumentException("DeviceName is Null.");
        } else {
            this.mDeviceName = deviceName;
        }

        if (host == null) {
            // A null host counts as local; isRemote relies on this value.
            this.mHostName = LOCAL_HOST;
        } else {
            this.mHostName = host;
        }

        this.mURL = url;
        this.mErrorStatus = errorCode;
    }

    /**
     * ローカルのコンストラクタ<br>
     * @param deviceName 問題のあったDeviceとして一覧化されるDeviceの名称
     * @param errorCode Deviceが一覧化された際の原因の定数値
     * @throws IllegalArgumentException DeviceNameが指定されていない場合
     */
    public FailedDevice(String deviceName, int errorCode) 
    		throws IllegalArgumentException {
        // Local devices always get host "localhost" and a null URL.
        this(deviceName, null, null, errorCode);
    }


    /**
     * Deviceがリモートのものかローカルのものかをホスト名より判断する
     * @return boolean リモートPDTなら<code>true</code>、ローカルPDTなら<code>false</code>
     */
    public boolean isRemote(){

    	return (!this.mHostName.equals(FailedDevice.LOCAL_HOST));

    }

    /**
     * Deviceの名称を提供する
     * @return String Deviceの名称
     */
    public String getDeviceName() {
        return this.mDeviceName;
    }

    /**
     * DeviceのURLを提供する
     * @return String DeviceのURL。設定されていない場合はnull
     */
    public String getURL() {
        return this.mURL;
    }

    /** DeviceのURLを簡便化した、ホストの情報を提供する
     * @return String DeviceのURLを簡便化した、ホストの情報
     */
    public String getHost() {
        return mHostName;
    }

    /**
     * 処理に失敗した原因のエラーコードを提供する
     * @return int 処理に失敗した原因の定数値
     */
    public int getErrorStatus(){
        // One of the ERROR_* constants, but any int passed to the constructor is returned
        // unchanged.
        return this.mErrorStatus;
    }

}
