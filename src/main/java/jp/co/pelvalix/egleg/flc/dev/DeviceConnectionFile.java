/*
 * Loads a device connection XML document and turns it into several results: a map of static device
 * records keyed by device ID, device groups built from its task upper limits and exclusive device
 * pairs, a list of groups that name unknown IDs, and a per-host list of device names. It can also
 * write such documents back out. readDeviceConnectionFile must run first, because it fills the
 * shared state, including the parsed DeviceConnection and the file path that
 * updateDeviceConnectionFile and standardizeDeviceConnection rely on later. Updates change the
 * parsed tree in memory, write it to a sibling ".work" file and swap that file in; a later read
 * renames a leftover ".work" file into place when the main file is missing. The read and update
 * methods are synchronized on the instance, while writeDeviceConnectionFile builds a separate tree
 * and leaves the shared state alone.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.rlx.dev.DeviceConnection;
import jp.co.pelvalix.egleg.flc.rlx.dev.DeviceConstraints;
import jp.co.pelvalix.egleg.flc.rlx.dev.DeviceList;
import jp.co.pelvalix.egleg.flc.rlx.dev.ExclusiveDevices;
import jp.co.pelvalix.egleg.flc.rlx.dev.LinkedDevice;
import jp.co.pelvalix.egleg.flc.rlx.dev.Performance;
import jp.co.pelvalix.egleg.flc.rlx.dev.ProcessRecord;
import jp.co.pelvalix.egleg.flc.rlx.dev.TaskUpperLimit;
import jp.co.pelvalix.egleg.rapi.RapiUtil;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * デバイスコネクションファイル読み込みクラスです。
 *
 */
public class DeviceConnectionFile {

    /** クラス名 */
    private static final String CNAME = "DeviceConnectionFile";

    /** 全デバイス情報 */
    private Map mDeviceInfoMap = new HashMap();
    /** デバイスグループ */
    private List mDeviceGroupList = new Vector();
    /** 構成不備のデバイスグループ(存在しないデバイスID) */
    private List mNotFoundDeviceInGroupList = new Vector();

    /** デバイスコネクションファイルパス */
    private String mDeviceInfoFilePath = null;

    /** デバイスコネクション情報 */
    private DeviceConnection mDeviceConnection = null;

    /** リンクドデバイスフォーマット不備情報 */
    private FormatErrorDevice mFormatErrorDevice = null;

    /** 全デバイスコントロール情報(ホスト:デバイス名リスト)*/
    private HashMap<String, List<String>> mTotalDeviceControlMap = null;

    /**
     * Key of the placeholder entry put into the per-host device name map when that map is first
     * created; the leading and trailing spaces are part of the key, so lookups must use this
     * constant as is.
     */
    private static final String DEF_UNKNOWN_HOST = " UnknownHostName ";  // 【注意】スペースを入れる事
    /**
     * Device names listed under the placeholder host; Arrays.asList wraps this array in a
     * fixed-size list, so that entry cannot be appended to.
     */
    private static final String[] DEF_DEVICE_TYPES = {"PwInput", "PdfTrap", "PwPDFOutput", "PdfRip", "PdfRip_IJ"};

    /**
     * 全デバイスコントロール情報(ホスト:デバイス名リスト)を返します。
     * @return 全デバイスコントロール情報(ホスト:デバイス名リスト)
     */
    public HashMap<String, List<String>> getTotalDeviceControlMap() {
        // Returns the live map, which is null until a read first reaches
        // createTotalDeviceControlMap. Later reads do not recreate the map, so host entries and
        // device names collected from earlier files remain alongside those of the latest one.
        return mTotalDeviceControlMap;
    }

    /**
     * 全デバイス情報リストを返します。
     * @return 全デバイス情報リスト
     */
    public List<StaticDeviceInfo> getDeviceInfoList() {
        // Copies the values into a new Vector on each call, so callers may change the returned
        // list without touching the map; the order follows HashMap iteration, not the file.
        return new Vector(mDeviceInfoMap.values());
    }

    /**
     * デバイスグループリストを返します。
     * @return デバイスグループリスト
     */
    public List getDeviceGroupList() {
        // Returns the live list that each read replaces: task upper limit groups come first in
        // file order, then one exclusive device group per exclusive entry.
        return mDeviceGroupList;
    }

    /**
     * 構成不備を含むデバイスグループリストを返します。
     * <p>存在しないデバイスIDを含むグループリストを返します。
     * @return 構成不備を含むデバイスグループリスト
     */
    public List getNotFoundDeviceInGroupList() {
        // Holds one NotFoundDeviceInGroup per group that names at least one ID absent from the
        // device map; groups whose IDs all resolve add nothing.
        return mNotFoundDeviceInGroupList;
    }

    /**
     * リンクドデバイスフォーマット不備情報を返します。
     *
     * @return リンクドデバイスフォーマット不備情報
     */
    public FormatErrorDevice getFormatErrorDevice() {
        // Null until the first read; each read replaces it with a fresh collector that
        // createDeviceInfoMap and createDeviceGroupList fill with 1-based entry numbers.
        return mFormatErrorDevice;
    }

    /**
     * デバイスコネクションファイルを読み込みます。
     *
     * @param deviceInfoFilePath デバイスコネクションファイルパス
     * @throws FileFormatException ファイルフォーマットエラー
     * @throws IOException 読み込み失敗
     */
    public synchronized void readDeviceConnectionFile(String deviceInfoFilePath)
                    throws IOException, FileFormatException {
        LoggerHolder.getLogger().debug(new LogMessage("[FilePath = " + deviceInfoFilePath + "]",
                            "readDeviceConnectionFile", CNAME));

        // 初期化
        mDeviceInfoMap = new HashMap();
        // All result holders are replaced before the file is checked, so a failed read leaves
        // empty lists and a null path and connection rather than data from the previous file; only
        // the per-host device map survives.
        mDeviceGroupList = new Vector();
        mNotFoundDeviceInGroupList = new Vector();
        // The path is cleared here and set again only after every build step succeeds, which lets
        // updateDeviceConnectionFile refuse to write after a failed read.
        mDeviceInfoFilePath = null;
        mDeviceConnection = null;
        mFormatErrorDevice = new FormatErrorDevice();

        // ファイル存在
        if (deviceInfoFilePath == null) {
            LoggerHolder.getLogger().debug(new LogMessage("DeviceConnectionFile Not Found.", "readDeviceConnectionFile", CNAME));
            throw new FileNotFoundException("DeviceConnectionFile Not Found.");

        } else if (!new File(deviceInfoFilePath).isFile()) {
            // When the main file is missing but a ".work" file exists, as
            // updateDeviceConnectionFile leaves between deleting the old file and renaming the new
            // one, that file is renamed into place and parsing continues with the main path.
            if (new File(deviceInfoFilePath + ".work").isFile()) {
                String workFilePath = deviceInfoFilePath + ".work";
                new File(workFilePath).renameTo(new File(deviceInfoFilePath));

            } else {
                LoggerHolder.getLogger().debug(new LogMessage("DeviceConnectionFile Not Found.", "readDeviceConnectionFile", CNAME));
                throw new FileNotFoundException("DeviceConnectionFile Not Found.");

            }
        }

        // DeviceConnectionFileの読み込み
        try {
            // Parsing happens in the DeviceConnection constructor. The builders then run in a
            // fixed order, because createDeviceGroupList, checkDeviceGroup and
            // createTotalDeviceControlMap all look devices up in the map that createDeviceInfoMap
            // fills.
            mDeviceConnection = new DeviceConnection(deviceInfoFilePath);

            // デバイス情報Mapの作成
            createDeviceInfoMap();

            // デバイスグループリストの作成
            createDeviceGroupList();

            // グループ確認(存在しないID)
            checkDeviceGroup();

            // 全デバイスコントロール情報(ホスト:デバイス名リスト)作成
            createTotalDeviceControlMap();

            mDeviceInfoFilePath = deviceInfoFilePath;

        } catch (IOException ioe) {
            LoggerHolder.getLogger().debug(new LogMessage("Failed open DeviceConnectionFile.", "readDeviceConnectionFile", CNAME));
            throw ioe;

        } catch (SAXException se) {
            LoggerHolder.getLogger().debug(new LogMessage("Unknown File Format.", "readDeviceConnectionFile", CNAME));
            throw new FileFormatException("Unknown File Format.");

        } catch (ParserConfigurationException pce) {
            LoggerHolder.getLogger().debug(new LogMessage("Unknown File Format.", "readDeviceConnectionFile", CNAME));
            throw new FileFormatException("Unknown File Format.");

        } catch (NumberFormatException nfe) {
            // NumberFormatException extends IllegalArgumentException, so this clause has to come
            // before the broader one; both turn malformed values into a FileFormatException, as do
            // the two XML parser failures above.
            nfe.printStackTrace();
            throw new FileFormatException("File Format Error.");

        } catch (IllegalArgumentException ae) {
            throw new FileFormatException("File Format Error.");

        }

        // An empty device map is only logged; the read still completes and the path stays set.
        if (mDeviceInfoMap.size() == 0) {
            LoggerHolder.getLogger().debug(new LogMessage("Can't read LinkedDevice.", "readDeviceConnectionFile", CNAME));

        } else {
            LoggerHolder.getLogger().debug(new LogMessage(mDeviceInfoMap.size() + "LinkedDevices create.", "readDeviceConnectionFile", CNAME));

        }
    }

    /**
     * デバイスグループをチェックします。
     * 存在しないIDを含むグループはリストに格納します。
     */
    private void checkDeviceGroup() {
        // Nothing to check when the constraints defined no groups.
        if (mDeviceGroupList.size() == 0) {
            return;
        }

        // 1つのグループ単位でチェック
        ListIterator iterator = mDeviceGroupList.listIterator();
        while (iterator.hasNext()) {
            DeviceGroup deviceGroup = (DeviceGroup) iterator.next();

            // A fresh collector per group, kept only if at least one of the group's IDs is missing
            // from the device map. Example: a group listing A B C where only B has no LinkedDevice
            // yields one entry holding B.
            NotFoundDeviceInGroup notFoundDeviceGroup = new NotFoundDeviceInGroup();

            // 1つのグループID単位でチェック
            ListIterator iterator2 = deviceGroup.getDeviceIDList().listIterator();
            while (iterator2.hasNext()) {
                String deviceID = (String) iterator2.next();

                if (!mDeviceInfoMap.containsKey(deviceID)) {
                    LoggerHolder.getLogger().debug(new LogMessage("Not Found DeviceInfo.",
                            "checkDeviceGroup", CNAME));
                    notFoundDeviceGroup.addNotFoundDeviceID(deviceID);

                 }
            }

            if (notFoundDeviceGroup.getNotFoundDeviceIDList().size() > 0) {
                mNotFoundDeviceInGroupList.add(notFoundDeviceGroup);
            }

        }
    }

    /**
     * デバイスグループリストを作成します。
     */
    private void createDeviceGroupList() {
        // Builds groups in two passes over the constraints: each task upper limit becomes a
        // DeviceGroup, then each exclusive devices entry becomes an ExclusiveDeviceGroup, and all
        // are appended to the same list.
        DeviceConstraints deviceConstraints = mDeviceConnection.getDeviceConstraints();

        // デバイスグループ作成(1)
        TaskUpperLimit[] taskUpperLimit = deviceConstraints.getTaskUpperLimit();
        for (int i = 0; i < taskUpperLimit.length; i++) {
            try {
                // If getDevices or getLimitCount throws IllegalStateException, this entry is
                // skipped and recorded as a constraints format error with its 1-based position, so
                // a failing third entry is reported as number 3.
                String deviceIDs = taskUpperLimit[i].getDevices();
                int limitCount = taskUpperLimit[i].getLimitCount();

                List deviceIDList = new Vector();
                // Splits the device attribute on StringTokenizer's default whitespace delimiters,
                // so "d1  d2" gives [d1, d2] and an empty string gives an empty ID list.
                StringTokenizer st = new StringTokenizer(deviceIDs);
                // デバイスIDリストの作成
                while (st.hasMoreTokens()) {
                    deviceIDList.add(st.nextToken());
                }

                DeviceGroup deviceGroup = new DeviceGroup(deviceIDList, limitCount);
                mDeviceGroupList.add(deviceGroup);

            } catch (IllegalStateException ise) {
                // 書式エラー
                mFormatErrorDevice.addDeviceConstraintsError(i + 1, "DeviceConstraints Format Error. number=" + (i + 1));

            }
        }

        // デバイスグループ作成(2)
        int exclusiveCount = deviceConstraints.sizeExclusiveDevices();
        for (int i = 0; i < exclusiveCount; i++) {
            ExclusiveDevices exclusiveDevice = deviceConstraints.getExclusiveDevices(i);
            String keyDeviceID = exclusiveDevice.getKeyDevice();
            String targetDeviceID = exclusiveDevice.getTargetDevice();
            String mode = exclusiveDevice.getMode();

            // DeviceInfoから最大同時実行タスク数取得
            StaticDeviceInfo keyDeviceInfo = (StaticDeviceInfo) mDeviceInfoMap.get(keyDeviceID);
            // An ID absent from the device map, including one dropped by createDeviceInfoMap for
            // bad format, contributes a maximum task count of 0 to the exclusive group instead of
            // failing.
            StaticDeviceInfo targetDeviceInfo = (StaticDeviceInfo) mDeviceInfoMap.get(targetDeviceID);

            // 排他デバイスグループ作成
            ExclusiveDeviceGroup exclusiveDeviceGroup =
                ExclusiveDeviceGroup.newInstance(
                        keyDeviceID,
                        targetDeviceID,
                        mode,
                        (null==keyDeviceInfo)? 0:keyDeviceInfo.getMaxTaskCount(),
                        (null==targetDeviceInfo)? 0:targetDeviceInfo.getMaxTaskCount());
            mDeviceGroupList.add(exclusiveDeviceGroup);
        }
    }

    /**
     * 全デバイスコントロール情報(ホスト:デバイス名リスト)を作成します。
     * 作成するマップは以下を参照してください。
     * @see getTotalDeviceControlMap
     */
    private void createTotalDeviceControlMap() {
        // デバイス情報の取得
        TaskUpperLimit[] taskUpperLimit = mDeviceConnection.getDeviceConstraints().getTaskUpperLimit();
        // Mapの作成（存在しない場合）
        if (mTotalDeviceControlMap == null) {
            // Created only once per instance; the placeholder entry is added at that time and
            // never again.
            mTotalDeviceControlMap = new HashMap<String, List<String>>();
            // ホスト不明の場合用にダミー登録
            mTotalDeviceControlMap.put(DEF_UNKNOWN_HOST, Arrays.asList(DEF_DEVICE_TYPES));
        }
        // 各タスク情報を走査
        for (int i = 0; i < taskUpperLimit.length; i++) {
            try {
                // Walks the same task upper limit entries as createDeviceGroupList, so only
                // devices that appear in some group are listed per host.
                String deviceIDs = taskUpperLimit[i].getDevices();
                // セットされたデバイスIDを走査
                StringTokenizer st = new StringTokenizer(deviceIDs);
                while (st.hasMoreTokens()) {
                    // デバイスID
                    String id = st.nextToken();
                    // デバイス個別情報の取得
                    StaticDeviceInfo deviceInfo = (StaticDeviceInfo) mDeviceInfoMap.get(id);
                    // IDs without a static device record are skipped here; checkDeviceGroup has
                    // already recorded them.
                    if (deviceInfo == null) {
                        continue;
                    }
                    // 各情報取得
                    String  hostName = deviceInfo.getHostName();
                    // The stored value is the device name, not its ID. Example: IDs r1 and r2 both
                    // named PdfRip on host h1, and i1 named PwInput on host h2, give h1 ->
                    // [PdfRip] and h2 -> [PwInput].
                    String deviceType = deviceInfo.getDeviceName();

                    // 存在しないホストの場合
                    if (!mTotalDeviceControlMap.containsKey(hostName)) {
                        // 新規リスト作成、デバイス名登録
                        List<String> deviceNameList = new ArrayList<String>();
                        deviceNameList.add(deviceType);
                        // 登録
                        mTotalDeviceControlMap.put(hostName, deviceNameList);
                        continue;
                    }
                    // 該当ホストにデバイス名が無い場合追加
                    List<String> deviceNameList = mTotalDeviceControlMap.get(hostName);
                    // Keeps each host's list free of duplicate names across entries and across
                    // repeated reads.
                    if (!deviceNameList.contains(deviceType)) {
                        deviceNameList.add(deviceType);
                    }
                }
            } catch (IllegalStateException ise) {
                // 無視
                // createDeviceGroupListメソッド内でフォーマットエラーが見つかっているので何もしない
            }
        }
    }

    /**
     * 静的デバイス情報が保持された、DeviceInfo一覧をMap型に変換します。
     *
     */
    private void createDeviceInfoMap() {
        // Each LinkedDevice becomes one StaticDeviceInfo keyed by device ID; with duplicate IDs,
        // the later entry replaces the earlier one in the map.
        LinkedDevice[] linkedDevice = mDeviceConnection.getDeviceList().getLinkedDevice();

        for (int i = 0; i < linkedDevice.length; i++) {
            // The JMF flag defaults to false and stays false when its getter throws
            // IllegalStateException.
            boolean canJmf = false;
            try {
                canJmf = linkedDevice[i].getCanJmfSupport();
            } catch (IllegalStateException ise) {
                // 無視 false固定のまま
            }

            ProcessRecord[] processRecord = linkedDevice[i].getProcessRecord();
            List processInfoList = new Vector();

            for (int j = 0; j < processRecord.length; j++) {
                String processType = processRecord[j].getType();

                // ExecutionTime作成
                Performance performance = processRecord[j].getPerformance();
                // Left null when the record has no Performance element; a Performance whose
                // getters throw IllegalStateException gets a default ExecutionTime instead.
                ExecutionTime executionTime = null;
                try {
                    if (null != performance) {
                        executionTime = new ExecutionTime(
                                performance.getMax(),
                                performance.getMin(),
                                performance.getAverage(),
                                performance.getAmount());
                    }
                } catch (IllegalStateException ise) {
                    executionTime = new ExecutionTime();
                }

                try {
                    // If the ProcessExecRecord constructor rejects a record, only that record is
                    // dropped and the device's and record's 1-based positions are logged, so the
                    // device keeps its other records.
                    processInfoList.add(new ProcessExecRecord(processType, executionTime));
                } catch (IllegalArgumentException ae) {
                    mFormatErrorDevice.addLinkedDeviceError(i + 1, "NotFound ProcessRecordType." + "number=" + (j + 1));
                }
            }

            try {
                StaticDeviceInfo staticDeviceInfo = null;
                // When the constructor or a getter throws IllegalArgumentException, the whole
                // device is left out of the map and reported by position; other exceptions from
                // this block propagate to readDeviceConnectionFile.
                staticDeviceInfo = new StaticDeviceInfo(
                                linkedDevice[i].getName(),
                                linkedDevice[i].getID(),
                                linkedDevice[i].getTaskUpperLimit(),
                                processInfoList,
                                linkedDevice[i].getHost(),
                                linkedDevice[i].getURL(),
                                canJmf,
                                linkedDevice[i].getPriority());

                mDeviceInfoMap.put(staticDeviceInfo.getDeviceID(), staticDeviceInfo);

            } catch (IllegalArgumentException ae) {
                mFormatErrorDevice.addLinkedDeviceError(i + 1, "Format error DeviceName or DeviceID.");
            }

        }
    }

    /**
     * デバイスコネクションファイルを書き出します。<br>
     *
     * @param deviceConnectionFilePath 書き込み対象デバイスコネクションファイルパス
     * @param deviceInfoList 書き込みデバイスデータリスト
     * @param deviceGroup デバイスグループ
     */
    public void writeDeviceConnectionFile(String deviceConnectionFilePath,
                           List deviceInfoList,
                           DeviceGroup deviceGroup) {

        // Never throws: both a failed file creation and any failure while building or writing end
        // in a log entry only.
        FileWriter fw = null;

        // 対象ファイル作成
        boolean createSuccess = FileUtil.createFile(deviceConnectionFilePath);
        // FileUtil.createFile must succeed before anything is built; otherwise the method returns
        // without writing.
        if (!createSuccess) {
            LoggerHolder.getLogger().debug(new LogMessage("Not Found DeviceConnectionFile[FilePath:" + deviceConnectionFilePath + "]",
                    "writeDeviceConnectionFile", CNAME));
            return;
        }

        try {
            // The document is built from the arguments alone in a new DeviceConnection, so the
            // instance's parsed tree and path are unchanged.
            DeviceConnection deviceConnection = new DeviceConnection();
            DeviceList deviceList = new DeviceList();
            deviceList.setLinkedDevice(createLinkedDeviceTag(deviceInfoList));
            deviceConnection.setDeviceList(deviceList);
            deviceConnection.setDeviceConstraints(createDeviceConstraintsTag(deviceGroup));
            fw = new FileWriter(deviceConnectionFilePath);
            fw.write(deviceConnection.makeTextDocument());
            fw.close();

            LoggerHolder.getLogger().debug(new LogMessage("Success write DeviceConnectionFile[FilePath:" + deviceConnectionFilePath + "]",
                "writeDeviceConnectionFile", CNAME));

        } catch (Exception e) {
            // Any failure closes the writer if it was opened and then deletes the target file
            // created above before logging the error.
            try {
                if (fw != null) fw.close();
            } catch (IOException e3) {
                fw = null;
                System.gc();
            }

            FileUtil.deleteFile(deviceConnectionFilePath);
            LoggerHolder.getLogger().error(new LogMessage("Failed write DeviceConnectionFile.",
                "writeDeviceConnectionFile", CNAME));

        }
    }

    /**
     * ユーザーのデバイス設定情報からXML要素作成<br>
     * （デバイスコントラスト部<DeviceConstraints>）を作成します。<br>
     *
     * @param deviceGroup デバイスグループ
     * @return デバイスコントラスト部<DeviceConstraints>
     */
    private DeviceConstraints createDeviceConstraintsTag(DeviceGroup deviceGroup) {

        LoggerHolder.getLogger().debug(new LogMessage("Create DeviceConstraints",
            "createDeviceConstraints", CNAME));

        DeviceConstraints deviceConstraints = new DeviceConstraints();

        // TaskUpperLimit作成
        TaskUpperLimit taskUpperLimit = new TaskUpperLimit();

        // Joins the group's IDs with single spaces and trim drops the trailing one, so [A, B]
        // becomes "A B" and an empty list becomes an empty string.
        StringBuffer sb = new StringBuffer();

        ListIterator iterator = deviceGroup.getDeviceIDList().listIterator();
        while (iterator.hasNext()) {
            sb.append((String) iterator.next());
            sb.append(" ");
        }
        taskUpperLimit.setDevices(sb.toString().trim());
        taskUpperLimit.setLimitCount(deviceGroup.getMaxTaskCount());

        // The result holds exactly this one task upper limit carrying the group's maximum task
        // count; no name and no exclusive devices are set here.
        deviceConstraints.setTaskUpperLimit(taskUpperLimit);


        return deviceConstraints;
    }

    /**
     * ユーザーのデバイス設定情報からXML要素作成 <br>
     * （ デバイス接続部<LinkedDevice>）を作成します。 <br>
     *
     * @param deviceInfoList 静的デバイス情報リスト
     * @return デバイス接続部<LinkedDevice>の配列
     */
    private LinkedDevice[] createLinkedDeviceTag(List deviceInfoList) {

        LoggerHolder.getLogger().debug(new LogMessage("Create LinkedDevice",
            "createLinkedDeviceTag", CNAME));

        Vector v = new Vector();

        ListIterator iterator = deviceInfoList.listIterator();
        while (iterator.hasNext()) {
            StaticDeviceInfo staticDeviceInfo = (StaticDeviceInfo) iterator.next();

            // Copies name, ID, task limit, optional host and URL, and the process records of each
            // StaticDeviceInfo into a LinkedDevice, keeping list order.
            LinkedDevice linkedDevice = new LinkedDevice();
            linkedDevice.setName(staticDeviceInfo.getDeviceName());
            linkedDevice.setID(staticDeviceInfo.getDeviceID());
            linkedDevice.setTaskUpperLimit(staticDeviceInfo.getMaxTaskCount());

            // Host and URL are set only when present, so null values produce no setter call.
            if (staticDeviceInfo.getHostName() != null) {
                linkedDevice.setHost(staticDeviceInfo.getHostName());
            }

            if (staticDeviceInfo.getURL() != null) {
                linkedDevice.setURL(staticDeviceInfo.getURL());
            }

            ProcessRecord[] processRecord = createProcessRecordTag(staticDeviceInfo.getProcessInfoList());

            linkedDevice.setProcessRecord(processRecord);

            v.add(linkedDevice);
        }

        LinkedDevice[] linkedDevice = new LinkedDevice[v.size()];
        v.copyInto(linkedDevice);

        return linkedDevice;
    }

    /**
     * ユーザーのデバイス設定情報からXML要素作成 <br>
     * （プロセスレコード部<ProcessRecord>）を作成します。 <br>
     *
     * @param processInfoList プロセスごとの実行間隔リスト
     * @return プロセスレコード部<ProcessRecord>の配列
     */
    private ProcessRecord[] createProcessRecordTag(List processInfoList) {

        LoggerHolder.getLogger().debug(new LogMessage("Create ProcessRecord",
            "createProcessRecordTag", CNAME));

        Vector v = new Vector();

        ListIterator iterator = processInfoList.listIterator();
        while (iterator.hasNext()) {
            ProcessExecRecord processExecRecord = (ProcessExecRecord) iterator.next();

            ExecutionTime executionTime = processExecRecord.getExecutionTime();
            // Each ProcessExecRecord's ExecutionTime is copied field by field into a new
            // Performance, which is attached to a ProcessRecord of the same type.
            Performance performance = new Performance();
            performance.setMin(executionTime.getMinExecutionTime());
            performance.setMax(executionTime.getMaxExecutionTime());
            performance.setAverage(executionTime.getAverageExecutionTime());
            performance.setAmount(executionTime.getAmount());

            ProcessRecord processRecord = new ProcessRecord();
            processRecord.setType(processExecRecord.getProcessType());
            processRecord.setPerformance(performance);

            v.add(processRecord);
        }

        ProcessRecord[] processRecord = new ProcessRecord[v.size()];
        v.copyInto(processRecord);

        return processRecord;
    }


    /**
     * デバイスコネクションファイルの更新をします。<br>
     * 当ファイルの更新前に必ず読み込んでいる事。<p>
     *
     * 処理実行履歴を追加します。<br>
     * 既に同処理タイプの実行履歴がデバイス単位で存在する場合は、上書きします。<br>
     *
     * @param deviceInfoList デバイス情報リスト
     */
    protected synchronized void updateDeviceConnectionFile(List deviceInfoList) {

        LoggerHolder.getLogger().debug(new LogMessage("", "updateDeviceConnectionFile", CNAME));

        // Runs only after a successful read, since the path is set only then, and only while that
        // file still exists; otherwise it logs a warning and writes nothing.
        if (deviceInfoList != null
            && mDeviceInfoFilePath != null
            && new File(mDeviceInfoFilePath).isFile()) {

            // Changes are made to the LinkedDevice objects of the parsed tree, so the later
            // makeTextDocument call writes them; devices in the argument with no matching ID are
            // ignored.
            LinkedDevice[] linkedDevices = mDeviceConnection.getDeviceList().getLinkedDevice();

            ListIterator iterator = deviceInfoList.listIterator();
            while (iterator.hasNext()) {
                StaticDeviceInfo deviceInfo = (StaticDeviceInfo) iterator.next();
                String deviceID = deviceInfo.getDeviceID();

                for (int j = 0; j < linkedDevices.length; j++) {
                    // Only the first LinkedDevice with the same ID is updated.
                    if (linkedDevices[j].getID().equals(deviceID)) {
                        // 処理実行記録の更新
                        ProcessRecord[] processRecords = updateProcessRecord(linkedDevices[j].getProcessRecord(), deviceInfo.getProcessInfoList());
                        // updateProcessRecord returns null only when the device had no record
                        // array, in which case the existing value is kept.
                        if (processRecords != null) {
                            linkedDevices[j].setProcessRecord(processRecords);
                        }
                        break;
                    }
                }
            }

            // デバイスコネクションファイルをファイルに出力
            try {
                // Writes the whole tree to a ".work" sibling first and then replaces the original,
                // so a stop between delete and rename leaves the ".work" file that
                // readDeviceConnectionFile renames into place.
                File working = new File(mDeviceInfoFilePath + ".work");
                FileWriter fw = new FileWriter(working);
                fw.write(mDeviceConnection.makeTextDocument());
                fw.close();

                // 元ファイルを作業ファイルで置き換える
                File curFile = new File(mDeviceInfoFilePath);
                FileUtil.delete(curFile);
                working.renameTo(curFile);

                LoggerHolder.getLogger().debug(new LogMessage("DeviceConnectionFile update done.", "updateDeviceConnectionFile", CNAME));

            } catch (IOException ioe) {
                // Write failures are logged as warnings and not rethrown; the in-memory tree keeps
                // the changes either way.
                LoggerHolder.getLogger().warning(new LogMessage("Failed DeviceConnectionFile update.", "updateDeviceConnectionFile", CNAME));
            }
        } else {
            LoggerHolder.getLogger().warning(new LogMessage("Can't update.", "updateDeviceConnectionFile", CNAME));
        }
    }

    /**
    * 処理実行履歴を更新します。<br>
    * 既に同処理タイプの実行履歴がデバイス単位で存在する場合は、上書きします。<br>
    *
    * @param curRecords 元の処理実行履歴
    * @param newRecords 新しい処理実行履歴
    * @return 追加された処理実行履歴
    */
    private ProcessRecord[] updateProcessRecord(ProcessRecord[] curRecords, List newRecords) {

        // With either argument null, the current array comes back unchanged.
        if (curRecords == null || newRecords == null) {
            return curRecords;
        }

        // The array may be replaced below, but matched records are changed in place, so callers
        // holding curRecords also see the updated performances.
        ProcessRecord[] records = curRecords;

        ListIterator iterator = newRecords.listIterator();
        while (iterator.hasNext()) {
            ProcessExecRecord curRecord = (ProcessExecRecord) iterator.next();

            boolean exist = false;

            for (int i = 0; i < records.length; i++) {
                // Types are matched with equals, so matching is case-sensitive; the first record
                // with the type gets the new minimum, maximum, average and amount.
                if (records[i].getType().equals(curRecord.getProcessType())) {
                    // curRecordに登録されている、Max,Min,Average,Amountを
                    // PERFORMANCEに入れる。
                    ExecutionTime execution = curRecord.getExecutionTime();

                    Performance per = records[i].getPerformance();

                    // A record without a Performance gets a new one attached before the values are
                    // copied.
                    if (null == per) {
                        per = new Performance();
                        records[i].setPerformance(per);
                    }

                    per.setMin(execution.getMinExecutionTime());
                    per.setMax(execution.getMaxExecutionTime());
                    per.setAverage(execution.getAverageExecutionTime());
                    per.setAmount(execution.getAmount());

                    exist = true;
                    break;
                }
            }

            if (exist) {
                continue;
            }

            ExecutionTime execution = curRecord.getExecutionTime();

            Performance per = new Performance();
            per.setMin(execution.getMinExecutionTime());
            per.setMax(execution.getMaxExecutionTime());
            per.setAverage(execution.getAverageExecutionTime());
            per.setAmount(execution.getAmount());

            ProcessRecord processRecord = new ProcessRecord();
            processRecord.setType(curRecord.getProcessType());
            processRecord.setPerformance(per);

            // An unmatched type is appended by copying into a list and back to a new array one
            // element longer. Example: current [Rip] and new [Rip, Trap] update Rip in place and
            // return [Rip, Trap].
            ArrayList temp = new ArrayList();
            for (int i = 0; i < records.length; i++) {
                temp.add(records[i]);
            }

            temp.add(processRecord);

            records = (ProcessRecord[]) temp.toArray(new ProcessRecord[0]);
        }

        return records;
    }

    /**
     * デバイスコネクションを標準に修正します。
     */
    public void standardizeDeviceConnection() {
        try {
            // Rereads the configured file, replacing all shared state; any failure, including a
            // missing file, ends the method silently.
            String deviceConnectionFilePath = FlcConfigMap.getDeviceConnectionPath();
            readDeviceConnectionFile(deviceConnectionFilePath);
        } catch (Exception e) {
            // 読み込みに失敗した場合は何もしない
            return;
        }
        // Environment kind 1 keeps only localhost devices and also builds input and trap groups;
        // any other value builds only total and rip groups per host.
        int env = RapiUtil.getEnvironmentKind();
        DeviceConstraints dc = mDeviceConnection.getDeviceConstraints();
        // Existing task upper limits stop the method before anything is changed or written; it
        // goes on only when the constraints element is absent or has no limits.
        if (dc != null && dc.getTaskUpperLimit().length > 0) {
            // 既にグループが定義されている場合は何もしない
            return;
        }

        if (dc == null) {
            dc = new DeviceConstraints();
            mDeviceConnection.setDeviceConstraints(dc);
        }

        // 各グループの最小同時実行数
        int total = 10;
        int rip   = 3;
        int input = 3;
        int trap  = 3;

        // デバイス固定
        List totalDevices = new ArrayList();
        totalDevices.add("PwInput");
        totalDevices.add("PdfTrap");
        totalDevices.add("PdfRip_IJ");
        totalDevices.add("PdfRip");
        totalDevices.add("PwPDFOutput");
        totalDevices.add("PdfRip_TP");
        List ripDevices = new ArrayList();
        ripDevices.add("PdfRip_IJ");
        ripDevices.add("PdfRip");
        ripDevices.add("PwPDFOutput");
        ripDevices.add("PdfRip_TP");
        List inputDevices = new ArrayList();
        inputDevices.add("PwInput");
        List trapDevices = new ArrayList();
        trapDevices.add("PdfTrap");

        LinkedDevice[] lds = mDeviceConnection.getDeviceList().getLinkedDevice();
        TaskUpperLimit[] tuls = mDeviceConnection.getDeviceConstraints().getTaskUpperLimit();
        // Per-host maps of space-joined device IDs and of the highest device limit for each kind
        // of group.
        Map totalMap = new HashMap();
        Map ripMap   = new HashMap();
        Map inputMap = new HashMap();
        Map trapMap  = new HashMap();
        Map totalMax = new HashMap();
        Map ripMax   = new HashMap();
        Map inputMax = new HashMap();
        Map trapMax  = new HashMap();
        List hosts = new ArrayList();
        // Walks backwards so that removing index i from the device list shifts only entries
        // already visited, keeping the remaining indexes aligned with lds. As a result, the ID
        // strings list devices in reverse file order.
        for (int i = lds.length - 1; i >= 0; i--) {
            LinkedDevice ld = lds[i];
            String host = ld.getHost();
            String name = ld.getName();
            int count = ld.getTaskUpperLimit();
            String deviceID = ld.getID();

            // 環境種別が1の場合、localhost以外のホストは削除する
            if (env == 1 && !"localhost".equalsIgnoreCase(host)) {
                mDeviceConnection.getDeviceList().removeLinkedDevice(i);
                continue;
            }

            // ホストを記憶
            if (!hosts.contains(host)) {
                hosts.add(host);
            }

            // 対象ホストからのデバイスを更新
            // デバイスリストを作成
            if (totalDevices.contains(name)) {
                // Example: on host h, with i1 (PwInput, limit 5) before r1 (PdfRip, limit 2) in
                // the file, the backward walk gives total IDs "r1 i1" with maximum 5, and rip IDs
                // "r1" with maximum 2.
                String value = ((String)totalMap.get(host) == null) ? ( deviceID) :
                                                                      ((String)totalMap.get(host)) + " " + ( deviceID);
                totalMap.put(host, value);
                if (((Integer)totalMax.get(host) == null) || count > ((Integer)totalMax.get(host)).intValue()) {
                    totalMax.put(host, new Integer(count));
                }
            }
            if (ripDevices.contains(name)) {
                String value = ((String)ripMap.get(host) == null) ? ( deviceID) :
                                                                    ((String)ripMap.get(host)) + " " + ( deviceID);
                ripMap.put(host, value);
                if (((Integer)ripMax.get(host) == null) || count > ((Integer)ripMax.get(host)).intValue()) {
                    ripMax.put(host, new Integer(count));
                }
            }
            // 環境種別が1の場合
            if (env == 1) {
                if (inputDevices.contains(name)) {
                    String value = ((String)inputMap.get(host) == null) ? ( deviceID) :
                                                                          ((String)inputMap.get(host)) + " " + ( deviceID);
                    inputMap.put(host, value);
                    if (((Integer)inputMax.get(host) == null) || count > ((Integer)inputMax.get(host)).intValue()) {
                        inputMax.put(host, new Integer(count));
                    }
                }
                if (trapDevices.contains(name)) {
                    String value = ((String)trapMap.get(host) == null) ? ( deviceID) :
                                                                         ((String)trapMap.get(host)) + " " + ( deviceID);
                    trapMap.put(host, value);
                    if (((Integer)trapMax.get(host) == null) || count > ((Integer)trapMax.get(host)).intValue()) {
                        trapMax.put(host, new Integer(count));
                    }
                }
            }
        }

        List targetTuls = new ArrayList();
        // For each host seen, existing limits whose names refer to that host are first renamed to
        // the canonical form; then new total and rip elements are generated, plus input and trap
        // for kind 1.
        for (Iterator it = hosts.iterator(); it.hasNext();) {
            String hostName = (String)it.next();
            for (int i = 0; i < tuls.length; i++) {
                TaskUpperLimit tul = tuls[i];
                String group = tul.getName();
                // For localhost, groups named localhost, total or total_localhost become total,
                // rip or rip_localhost become rip, and others keep their names.
                if ("localhost".equalsIgnoreCase(hostName)) {
                    if (!"localhost".equalsIgnoreCase(group) &&
                        !"total".equalsIgnoreCase(group) &&
                        !"total_localhost".equalsIgnoreCase(group)) {
                        if ("rip".equalsIgnoreCase(group) || "rip_localhost".equalsIgnoreCase(group)) {
                            tul.setName("rip");
                        }
                        continue;
                    }
                    tul.setName("total");
                    continue;
                }
                // For other hosts, total_<host> or <host> becomes total_<host>, and rip_<host> is
                // rewritten in that same spelling; every comparison ignores case.
                if (!("total_" + hostName).equalsIgnoreCase(group) && !( hostName).equalsIgnoreCase(group)) {
                    if (("rip_" + hostName).equalsIgnoreCase(group)) {
                        tul.setName("rip_" + hostName);
                    }
                    continue;
                }
                tul.setName("total_" + hostName);
            }
            TaskUpperLimit tul;

            // A group is generated only when at least one device with a matching name was found on
            // the host.
            if (totalMax.get(hostName) != null) {
                // Continuing the example, total gets max(5, 10) = 10 and rip gets max(2, 3) = 3.
                tul = buildTotalElement(env, (((Integer)totalMax.get(hostName)).intValue() > total) ? ((Integer)totalMax.get(hostName)).intValue() : total, (String)totalMap.get(hostName), hostName);
                if (tul != null) {
                    targetTuls.add(tul);
                }
            }
            if (ripMax.get(hostName) != null) {
                tul = buildRipElement(env, (((Integer)ripMax.get(hostName)).intValue() > rip) ? ((Integer)ripMax.get(hostName)).intValue() : rip, (String)ripMap.get(hostName), hostName);
                if (tul != null) {
                    targetTuls.add(tul);
                }
            }

            // 環境種別が1の場合
            if (env == 1) {
                // Input and trap groups are built only for kind 1, where every remaining host is
                // localhost, so they carry the plain names input and trap.
                if (inputMax.get(hostName) != null) {
                    tul = buildInputElement(env, (((Integer)inputMax.get(hostName)).intValue() > input) ? ((Integer)inputMax.get(hostName)).intValue() : input, (String)inputMap.get(hostName), hostName);
                    if (tul != null) {
                        targetTuls.add(tul);
                    }
                }
                if (trapMax.get(hostName) != null) {
                    tul = buildTrapElement(env, (((Integer)trapMax.get(hostName)).intValue() > trap) ? ((Integer)trapMax.get(hostName)).intValue() : trap, (String)trapMap.get(hostName), hostName);
                    if (tul != null) {
                        targetTuls.add(tul);
                    }
                }
            }
        }

        // 既に定義されているグループを優先とする
        for (int i = 0; i < tuls.length; i++) {
            // An existing limit whose name equals a generated one, ignoring case, takes the
            // generated device list but keeps its own limit count, and it replaces the generated
            // element at the end of the list.
            TaskUpperLimit tul = tuls[i];     // 現状のdeviceConstraints
            for (Iterator it = targetTuls.iterator(); it.hasNext();) {
                TaskUpperLimit targetTul  = (TaskUpperLimit)it.next();  // 本メソッドで作成したtargetTuls
                if (targetTul.getName().equalsIgnoreCase(tul.getName())) {
                    tul.setDevices(targetTul.getDevices());
                    // The inner loop breaks right after changing targetTuls, since continuing with
                    // that iterator would throw ConcurrentModificationException.
                    targetTuls.remove(targetTul);
                    targetTuls.add(tul);
                    break;
                }
            }
        }
        // Only the entries in targetTuls are added back after clearTaskUpperLimit, so an existing
        // limit that matched no generated name is not re-added. updateDeviceConnectionFile then
        // writes the whole changed tree, including any device removals, back to disk.
        dc.clearTaskUpperLimit();
        for (Iterator it = targetTuls.iterator(); it.hasNext();) {
            dc.addTaskUpperLimit((TaskUpperLimit)it.next());
        }

        // 処理実行履歴
        updateDeviceConnectionFile(getDeviceInfoList());
    }

    /**
     * Total要素を作成します。
     *
     * @param environment 環境
     * @param count 並列実行可能最大ジョブ数
     * @param deviceIds デバイスID群
     * @param host ホスト
     * @return Total要素
     */
    private TaskUpperLimit buildTotalElement(int environment, int count, String deviceIds, String host) {
        // A limit on localhost, or on any host under kind 1, is named total; other hosts get
        // total_<host>, matching the renaming done in standardizeDeviceConnection.
        String name = "";
        if (environment != 1 &&
            !"localhost".equalsIgnoreCase(host)) {
            name = "total_" + host;
        } else {
            name = "total";
        }
        TaskUpperLimit tul = new TaskUpperLimit();
        tul.setName(name);
        tul.setLimitCount(count);
        tul.setDevices(deviceIds);
        return tul;
    }

    /**
     * Rip要素を作成します。
     *
     * @param environment 環境
     * @param count 並列実行可能最大ジョブ数
     * @param deviceIds デバイスID群
     * @param host ホスト
     * @return Rip要素
     */
    private TaskUpperLimit buildRipElement(int environment, int count, String deviceIds, String host) {
        // Named like the total element: rip for localhost or kind 1, rip_<host> otherwise.
        String name = "";
        if (environment != 1 &&
            !"localhost".equalsIgnoreCase(host)) {
            name = "rip_" + host;
        } else {
            name = "rip";
        }
        TaskUpperLimit tul = new TaskUpperLimit();
        tul.setName(name);
        tul.setLimitCount(count);
        tul.setDevices(deviceIds);
        return tul;
    }

    /**
     * Input要素を作成します。
     *
     * @param environment 環境
     * @param count 並列実行可能最大ジョブ数
     * @param deviceIds デバイスID群
     * @param host ホスト
     * @return Input要素
     */
    private TaskUpperLimit buildInputElement(int environment, int count, String deviceIds, String host) {
        // Returns null for any kind other than 1, and the caller skips null results.
        if (environment != 1) {
            return null;
        }
        TaskUpperLimit tul = new TaskUpperLimit();
        tul.setName("input");
        tul.setLimitCount(count);
        tul.setDevices(deviceIds);
        return tul;
    }

    /**
     * Trap要素を作成します。
     *
     * @param environment 環境
     * @param count 並列実行可能最大ジョブ数
     * @param deviceIds デバイスID群
     * @param host ホスト
     * @return Trap要素
     */
    private TaskUpperLimit buildTrapElement(int environment, int count, String deviceIds, String host) {
        // Same rule as buildInputElement: null unless the kind is 1, otherwise a limit named trap.
        if (environment != 1) {
            return null;
        }
        TaskUpperLimit tul = new TaskUpperLimit();
        tul.setName("trap");
        tul.setLimitCount(count);
        tul.setDevices(deviceIds);
        return tul;
    }

}
