package jp.co.pelvalix.egleg.flc.dev;

import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.lb.TaskEntry;

/**
 * デバイスの固定値をメンバーとして保持するクラスです．<br>
 * 
 * <p>
 * 設定例 <br>
 * 例\ service.cfg
 * 
 * <pre>
 * &lt;device deviceName=<font color="red">"BinaryExe"</font> 
 *             deviceID= <font color="red">"BinaryExe_01"</font> 
 *             maxTaskCount=<font color="red">"1"</font> 
 *             hostName=<font color="red">"5000"</font> 
 *             url="203.0.113.19" 
 *             canJmfSupport="false"
 *             priority=<font color="red">"0"</font> />
 * </pre>
 * 
 *</p>
 * <p>
 * deviceName = デバイス種類名<br>
 * deviceID = デバイスの個体名<br>
 * modelName = デバイス種類名<br>
 * maxTaskCount = FlowControllerが当該デバイスへのタスク割り当て可能な同時実行最大数<br>
 * hostName =該当デバイスが存在するサーバホスト名<br>
 * url = 該当デバイスの存在サーバへのurl情報<br>
 * canJmfSupport = JMFが有効か否かを示す【true：有効 false：無効】 デフォルトはfalse <br>
 * priority = 優先度 <br>
 * 注意) 表記内の「<font color="red">0</font> 」は確認用として設定してください<br>
 * </p>
 * 
 * 
 */
public class StaticDeviceInfo {
    /** ローカルホストを示す文字列 */
    private static final String LOCAL_HOST = "localhost";

    /** 最大値設定オーバーフローを起こさないための上限値 */
    public static final int MAX_TASK_UPPER_LIMIT = FlcConfigMap
            .getMaxTaskUpperLimit();

    /**
     * デバイスの種類名
     */
    private String mDeviceName = null;

    /**
     * デバイスの個体名
     */
    private String mDeviceID = null;

    /**
     * 最大同時実行数 負の時は上限値
     */
    private int mMaxTaskCount = 0;

    /**
     * 存在ホスト
     */
    private String mHostName = null;

    /**
     * 存在ホストのURL
     */
    private String mURL = null;

    /**
     * JMFが有効か否かを示す true：有効 false：無効
     */
    private boolean mCanJmfSupport = false;

    /**
     * ホストで実行可能な処理定義List
     */
    private List<ProcessExecRecord> mProcessInfoList = null;

    /**
     * 優先度
     */
    private int mPriority = -1;

    /**
     * Not set by any constructor; it stays null until setTaskList is called.
     */
    private List<TaskEntry> mTaskList;

    /**
     * コンストラクタ
     * 
     * @param deviceName
     *            デバイスの種類名
     * @param deviceID
     *            デバイスの個体名
     * @param maxTaskCount
     *            最大同時実行数
     * @param processInfoList
     *            プロセス実行可能リスト
     * @param host
     *            ホスト
     * @param url
     *            URL
     * @param canJmfSupport
     *            当該デバイスへのjmf使用許可フラグ
     */
    public StaticDeviceInfo(String deviceName, String deviceID,
            int maxTaskCount, List processInfoList, String host, String url,
            boolean canJmfSupport) throws IllegalArgumentException {
        // host and url are passed on as given; a null host yields hostName "localhost" and a
        // null url yields a null URL.
        this(deviceName, deviceID, maxTaskCount, processInfoList, host, url,
                canJmfSupport, -1);
    }

    public StaticDeviceInfo(String deviceName, String deviceID,
            int maxTaskCount, List processInfoList, String host, String url,
            boolean canJmfSupport, int priority)
            throws IllegalArgumentException {
        if (deviceName == null) {
            throw new IllegalArgumentException("DeviceName is null.");
        }
        if (deviceID == null) {
            throw new IllegalArgumentException("DeviceID is null.");
        }
        mDeviceName = deviceName;
        mDeviceID = deviceID;
        mMaxTaskCount = maxTaskCount;
        // Any negative count means unlimited and is stored as MAX_TASK_UPPER_LIMIT; zero is kept
        // as zero.
        if (0 > mMaxTaskCount) {
            mMaxTaskCount = MAX_TASK_UPPER_LIMIT; // 無制限の場合は上限値を設定
        }
        mURL = url;
        if (processInfoList == null) {
            // A null list becomes an empty Vector, so getProcessInfoList never returns null from
            // construction.
            mProcessInfoList = new Vector<ProcessExecRecord>();
        } else {
            // The caller's list is stored as is, so later changes to it are seen here.
            mProcessInfoList = processInfoList;
        }
        if (host == null) {
            // A null host defaults to "localhost", which makes isRemote false.
            mHostName = LOCAL_HOST;
        } else {
            mHostName = host;
        }
        mCanJmfSupport = canJmfSupport;
        mPriority = priority;
    }

    /**
     * コンストラクタ
     * 
     * @param deviceName
     *            デバイスの種類名
     * @param deviceID
     *            デバイスの個体名
     * @param maxTaskCount
     *            最大同時実行数
     * @param processInfoList
     *            プロセス実行可能リスト
     * @param canJmfSupport
     *            当該デバイスへのjmf使用許可フラグ
     */
    public StaticDeviceInfo(String deviceName, String deviceID,
            int maxTaskCount, List processInfoList, boolean canJmfSupport)
            throws IllegalArgumentException {
        this(deviceName, deviceID, maxTaskCount, processInfoList, null, null,
                canJmfSupport);
    }

    // ===== publicのメソッド =====
    // ---------- getter ----------
    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public int getMaxTaskCount() {
        return mMaxTaskCount;
    }

    public String getHostName() {
        return mHostName;
    }

    public String getURL() {
        return mURL;
    }

    public boolean isRemote() {
        // Throws NullPointerException if setHostName was given null.
        return !mHostName.equals(LOCAL_HOST);
    }

    public List<ProcessExecRecord> getProcessInfoList() {
        return mProcessInfoList;
    }

    /**
     * 有効なデバイスかを示す
     * 
     * @return true：有効 false：無効
     */
    public boolean canJmfSupport() {
        return mCanJmfSupport;
    }

    public int getPriority() {
        return mPriority;
    }

    // ---------- setter ----------
    public void setHostName(String hostName) {
        mHostName = hostName;
    }

    public void setURL(String url) {
        mURL = url;
    }

    public List<TaskEntry> getTaskList() {
        return mTaskList;
    }

    public void setTaskList(List<TaskEntry> taskList) {
        mTaskList = taskList;
    }

}
