/*
 * Keeps the device proxies in a table keyed by device ID and picks the proxy that receives the
 * next task. The constructor loads output drive names and printer names from the system folder.
 * getDeviceProxy takes license allocations from LicenseVolumeManager and, for some task types,
 * narrows them to the hosts tied to the output device. It then orders them using the per-host
 * running-task counts in mExecutingServerMap, skips remote hosts without usable Work disk space in
 * the execute server list, and returns the first proxy that reports ready. Callers keep those
 * counts current through addExecutingTask and removeExecutingTask, and supply the per-host control
 * lists through setTotalDeviceControlMap.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.lb.DeviceLicenseAllocation;
import jp.co.pelvalix.egleg.flc.lb.DeviceLicenseAllocationList;
import jp.co.pelvalix.egleg.flc.lb.IJRipServerMap;
import jp.co.pelvalix.egleg.flc.lb.LicenseVolumeManager;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResource;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskResource;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDeviceResourceStatus;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.printer.PrinterListParser;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDrive;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDriveListParser;
import jp.co.pelvalix.egleg.ofa.reclist.RecListParser;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxDiskInfo;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxServer;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Deviceを管理するためのテーブルクラスです。
 * DeviceProxyはConcurrentHashMapで保持します。
 *
 */
public class DeviceTable {

    /**
     * Passed as the source class name to the log messages written by this class.
     */
    private static final String CNAME = "DeviceTable";
    /**
     * Fallback key in mTotalDeviceControlMap for hosts that have no entry of their own, so the map
     * is expected to hold it whenever an unlisted host is sorted or counted.
     */
    private static final String UNKNOWN_HOST_NAME = " UnknownHostName ";
    /**
     * Compared with taskType in getDeviceProxy and adjustDeviceListForSpecialTask; DotTiff
     * recording, like PDF screening, is narrowed by output device only for reserved requests.
     */
    private static final String TYPE_SCR_DOTTIFF_RECORDING = "scr:DotTiffRecording";
    public static final String TYPE_SCR_PDF_SCREENING = "scr:PdfScreening";
    public static final String TYPE_SCR_RIPFORREC = "scr:RipForRec";

    /**
     * Maps device ID to DeviceProxy; getDeviceProxy looks proxies up here by each allocation's
     * device ID.
     */
    private ConcurrentHashMap mTable;
    /**
     * Holds proxies set aside through putRemovedDeviceProxy, keyed by device ID, until
     * getRemovedDeviceProxy(String) takes them out again.
     */
    private HashMap mRemovedTable;

    /**
     * Orders allocations in sortDeviceLicenseAllocationList after each allocation's executing-task
     * count has been filled in.
     */
    private DeviceLicenseAllocationComparator comparator;

    /**
     * Host IPs seen with too little Work disk space in getDeviceProxy; created lazily by
     * addLackingResourceServers, so it stays null until the first host is added, and it never
     * holds a host twice.
     */
    private List<String> mLackingResourceServer;

    /**
     * Drive nickname to PtrDrive; holds the drive list entries plus recorder and DotTiff names
     * that were filled in with LOCALHOST as both RIP and RJS host.
     */
    private Map<String,PtrDrive> mPtrDriveMap;

    /**
     * Printer names without duplicates; an inkjet rendering task is refused unless its output
     * device is listed here.
     */
    private List<String> mPrinterList;

    /**
     * Unlike the other two special types, inkjet rendering is narrowed by output device whether or
     * not the request is reserved.
     */
    private static final String TYPE_SCR_INKJET_RENDERING =
            "scr:InkjetRendering";

    /**
     * Host name given to drives known only from the recorder list; isLocalHost also treats it as
     * the local server, and local RIP hosts are rewritten to it before they are matched against
     * allocation hosts.
     */
    private static String LOCALHOST = "localhost";

    /*
     * ホスト名ごとに、実行タスク数を制御する対象のプラグイン名一覧を保持します。
     * 該当ホストが無い場合は UNKNOWN_HOST_NAME のエントリを使用します。
     */
    private HashMap<String, List<String>> mTotalDeviceControlMap = new HashMap<String, List<String>>();

    /*
     * ホスト名ごとの実行中タスク数を保持します。
     * sortDeviceLicenseAllocationListでのソートに使用します。
     */
    private Map<String,Integer> mExecutingServerMap = new HashMap<String,Integer>();

    /**
     * コンストラクタ
     */
    public DeviceTable() {
        // ConcurrentHashMap lets size, get, put, remove and values run without taking this
        // object's lock, which getDeviceProxy holds for its whole run.
        mTable = new ConcurrentHashMap();
        mRemovedTable = new HashMap();

        // 初期化
        comparator = new DeviceLicenseAllocationComparator();

        // Filled from the drive list first, so an entry from the drive list wins over the
        // LOCALHOST defaults added below for the same name.
        mPtrDriveMap = new HashMap<String,PtrDrive>();
        // Recorderのデバイス一覧を取得する。
        String strRecPath = FlcConfigMap.getSystemDir() + "/"
                        + SystemFolderStructure.getRecorderPath();
        // The recorder path built above serves both the drive list parser and the RecListParser.
        PtrDriveListParser driveListParser = PtrDriveListParser.
                                             getInstance(strRecPath);
        // The raw double cast only changes the static type of the parser's list so it can be
        // iterated as PtrDrive.
        List<PtrDrive> ptrDriveList =
            (List<PtrDrive>) (List) driveListParser.getPtrDriveList();

        // If two drives share a nickname, the later one replaces the earlier one in the map.
        for (PtrDrive ptrDrive : ptrDriveList) {
            this.mPtrDriveMap.put(ptrDrive.getNickName(), ptrDrive);
        }

        // Recorder、DotTiffのデバイス名一覧を取得し、未登録のものをローカルホストとして追加する。
        try {
            // Reads the recorder and DotTiff device names from the same recorder path.
            RecListParser parser = new RecListParser(new File(strRecPath));
            parser.load();
            String[] recorderList = parser.getRecorderList();
            String[] dotTiffList = parser.getDotTiffList();

            // A recorder name missing from the drive list gets a PtrDrive whose RIP and RJS hosts
            // are LOCALHOST; for example, an unlisted recorder "R1" later yields the RIP list
            // ["localhost"] from getLstRipIP.
            for(String recorderName : recorderList){
                if(!mPtrDriveMap.containsKey(recorderName)){
                    PtrDrive ptrDrive = new PtrDrive();
                    ptrDrive.setNickName(recorderName);
                    ptrDrive.setRipIP(LOCALHOST);
                    ptrDrive.setRjsIP(LOCALHOST);
                    this.mPtrDriveMap.put(recorderName, ptrDrive);
                }
            }

            // Same defaulting for DotTiff names; a name already added from the recorder list is
            // not added a second time.
            for(String dotTiffName : dotTiffList){
                if(!mPtrDriveMap.containsKey(dotTiffName)){
                    PtrDrive ptrDrive = new PtrDrive();
                    ptrDrive.setNickName(dotTiffName);
                    ptrDrive.setRipIP(LOCALHOST);
                    ptrDrive.setRjsIP(LOCALHOST);
                    this.mPtrDriveMap.put(dotTiffName, ptrDrive);
                }
            }
            
        } catch (Exception e) {
            // Any failure leaves the map with whatever was added before it; the error is logged
            // and construction goes on to the printer list.
            LoggerHolder.getLogger().error(
                new LogMessage("Failed create mPtrDriveMap.",
                               "DeviceTable()", CNAME));
        }

        // プリンタ名一覧を取得する。
        try {
            // Created before anything in the try block can throw, so mPrinterList is non-null even
            // when loading the printer list fails.
            this.mPrinterList = new ArrayList<String>();
            String strPrinterPath = FlcConfigMap.getSystemDir()
                                  + File.separator
                                  + SystemFolderStructure.getPrinterPath();
            PrinterListParser printerlistParser =
                new PrinterListParser(strPrinterPath);
            printerlistParser.load();

            // PrinterListを作成
            for (String printerName : printerlistParser.getPrinterNameList()) {
                // Keeps the first occurrence of each printer name and drops repeats, so the list
                // works as an ordered set.
                if (!mPrinterList.contains(printerName)) {
                    mPrinterList.add(printerName);
                }
            }
        } catch (OfaException e) {
            // Only OfaException is caught here; the list keeps the names added before the failure.
            LoggerHolder.getLogger().error(
                new LogMessage("Failed create mPrinterList.",
                               "DeviceTable()", CNAME));
        }
    }

    /**
     * テーブルのサイズを返します。
     *
     * @return テーブルのサイズ
     */
    public int size() {
        return mTable.size();
    }

    /**
     * DeviceProxyを取得します。
     *
     * @param taskType
     * @param processType
     * @param outputDevice
     * @param reserved
     * @return DeviceProxy(null=error)
     * @throws RipIPEmptyException
     */
    public synchronized DeviceProxy getDeviceProxy (
        String taskType, String processType, String outputDevice,
        boolean reserved)
    throws RipIPEmptyException {
        // The method is synchronized on this table, so concurrent calls run one at a time through
        // the choose-and-mark sequence below.
        LicenseVolumeManager manager =
            LicenseVolumeManager.getInstance();

        // Each failure path returns null, the same value as "no device ready", so callers cannot
        // tell the causes apart from the result; only the log can.
        if (manager == null) {
            LoggerHolder.getLogger().error(
                new LogMessage("Failed create LicenseVolumeManager instance.",
                               "getDeviceProxy(String)", CNAME));

            return null;
        }

        // ライセンス容量情報リストを取得します。
        DeviceLicenseAllocationList deviceLicenseAllocationList =
            manager.getDeviceLicenseAllocationListByProcessType(
                                taskType, processType, reserved);
        // A null list from the manager is logged and treated as having no candidates.
        if (deviceLicenseAllocationList == null) {
            LoggerHolder.getLogger().error(
                new LogMessage("Failed get DeviceLicenseAllocationList. ("
                               + taskType + ")",
                               "getDeviceProxy(String)", CNAME));

            return null;
        }

        DeviceLicenseAllocation[] allocationList =
            deviceLicenseAllocationList.getDeviceLicenseAllocationArray();

        // An empty allocation array also means no candidates, so the special-task filter and the
        // sort are never reached with nothing to work on.
        if (allocationList == null || allocationList.length == 0) {
            LoggerHolder.getLogger().error(
                new LogMessage("Don't have any DeviceLicenseAllocation. ("
                               + taskType + ") which can be used to assign",
                               "getDeviceProxy(String)", CNAME));

            return null;
        }

        // 予約時のPDFスクリーニング、DotTiff印刷、およびインクジェット印刷では
        // 出力デバイスに応じて割り当て候補を絞り込む
        if ((reserved && TYPE_SCR_PDF_SCREENING.equals(taskType)
          || (reserved && TYPE_SCR_DOTTIFF_RECORDING.equals(taskType))
          || TYPE_SCR_INKJET_RENDERING.equals(taskType)))
        {
            allocationList = adjustDeviceListForSpecialTask(outputDevice,
                    taskType, processType, allocationList);

            // Null means an unknown device or printer, no mapped hosts, or no reachable RIP host
            // for DotTiff; an empty array can also come back and simply ends in a null result
            // after the loop.
            if (allocationList == null) {
                LoggerHolder.getLogger().error(
                    new LogMessage(
                         "Failed get DeviceLicenseAllocation[].",
                         "getDeviceProxy(String)", CNAME));

                return null;
            }

        }

        // タスクのサーバへのソート
        allocationList = sortDeviceLicenseAllocationList(allocationList,
                manager.getPluginName(taskType));

        // ExecuteServerListのサーバ情報を取得する
        RlxServer[] servers = ExecuteServerListUpdateManager.getInstance()
                .getExecuteServerList().getServer();
        // ホストごとのWorkディスク容量の判定結果 (true=容量不足)
        Map<String, Boolean> mapHostCompareResult =
            new HashMap<String, Boolean>();
        // Walks the sorted allocations in order, so the first allocation whose proxy passes every
        // check is assigned and the rest are left untouched.
        for (int i = 0; i < allocationList.length; i++) {
            DeviceLicenseAllocation allocation = allocationList[i];

            // 割り当て済みのものは対象外
            if (allocation.isAllocated()) {
                // Allocations already handed out are skipped so the same license slot is not given
                // twice.
                continue;
            }

            // allocation->deviceProxyIDに対応するProxyは、現在割り当て中のジョブ数が上限よりも少なく、かつ使用可能状態ならば使用します。
            String targetHost = allocation.getHost();
            // An allocation whose device ID has no proxy in mTable is skipped without any log.
            String targetDeviceID = allocation.getDeviceID();
            DeviceProxy deviceProxy =
                (DeviceProxy) mTable.get(targetDeviceID);

            if (deviceProxy != null) {
                // The per-call cache keeps one disk verdict per host, so a host with several
                // allocations is looked up in the server list only once when a verdict was stored;
                // null means no verdict yet.
                Boolean isExchanged = mapHostCompareResult.get(targetHost);
                // Only remote proxies need the execute server list check; proxies on the main
                // server take the else branch and count as usable.
                if (deviceProxy.getStaticDeviceInfo().isRemote()) {
                    boolean isExists = false;
                    if(isExchanged == null){
                        // Matches the allocation host against each server's IP exactly, so a host
                        // name will not match an IP entry.
                        for (RlxServer server : servers) {
                            if (server.getIP().equals(targetHost)) {
                                isExists = true;
                                // The connect flag is compared with "true" ignoring case; any
                                // other value only logs a warning and stores no verdict.
                                if (server.getConnect()
                                    .equalsIgnoreCase("true")) {
                                    if (server.getDiskInfoList() != null) {
                                        RlxDiskInfo[] diskinfoList =
                                            server.getDiskInfoList()
                                                .getDiskInfo();
                                        // Stays 0 when the server lists no Work disk, so with a
                                        // positive error limit such a server counts as short of
                                        // space.
                                        long workDiskFreeSize = 0;
                                        for (int j = 0;
                                             j < diskinfoList.length; j++) {
                                            RlxDiskInfo diskInfo = diskinfoList[j];
                                            if (diskInfo.getType().
                                                equals("Work")) {
                                                // Text that is not a valid long makes parseLong
                                                // throw NumberFormatException, which is not caught
                                                // here and leaves getDeviceProxy.
                                                workDiskFreeSize =
                                                    Long.parseLong(diskInfo.getFree());
                                                // Only the first Work entry counts; later Work
                                                // entries are ignored.
                                                break;
                                            }
                                        }
                                        //エラー状態になるサイズ以上ならば使用します。
                                        if (workDiskFreeSize
                                                < FlcConfigMap.
                                                getDeviceErrorDiskSpace())
                                        {
                                            LoggerHolder.getLogger().warning(
                                                new LogMessage(
                                            targetHost
                                            + ": Work disk Space = "
                                            + workDiskFreeSize,
                                            "getDeviceProxy()", CNAME));
                                            addLackingResourceServers(targetHost);
                                            isExchanged = new Boolean(true);
                                        } else {
                                            LoggerHolder.getLogger().verbose(
                                                new LogMessage(
                                            "Assign DeviceID = "
                                            + targetDeviceID, "getDeviceProxy(String)", CNAME));
                                            isExchanged = new Boolean(false);
                                        }

                                        //評価結果の記録
                                        mapHostCompareResult.put(targetHost, isExchanged);
                                        // Stops at the first matching server that had disk info; a
                                        // matching server without disk info lets the loop keep
                                        // looking at later entries with the same IP.
                                        break;
                                    }
                                    LoggerHolder.getLogger().warning(
                                        new LogMessage(
                                    "DiskInfo resource in the ExecuteServerList.xml does not exist of "
                                    + targetHost + " server", "getDeviceProxy()", CNAME));
                                } else {
                                    LoggerHolder.getLogger().warning(
                                        new LogMessage(
                                            "Server Connection Stats in the ExecuteServerList.xml is false : "
                                            + targetHost, "getDeviceProxy()",
                                            CNAME));
                                }
                            }
                        }
                    } else {
                        // A cached verdict means the host was found earlier in this call, so the
                        // missing-server warning below is not repeated.
                        isExists = true;
                    }

                    // Only logs; the verdict is still null, and the null check below skips the
                    // allocation.
                    if (!isExists) {
                        //サーバIP未記録
                        LoggerHolder.getLogger().warning(
                            new LogMessage(
                                "Server information does not exist in the ExecuteServerList.xml : "
                                + targetHost, "getDeviceProxy()",
                                CNAME));
                    }
                } else {
                    //主サーバの場合
                    LoggerHolder.getLogger().verbose(
                            new LogMessage(
                                "Assign DeviceID = "
                                + targetDeviceID, "getDeviceProxy(String)", CNAME));
                    // Proxies on the main server bypass the execute server list and the Work disk
                    // check entirely.
                    isExchanged = new Boolean(false);
                }

                //サーバの評価が正常でなかった場合
                if (isExchanged == null || isExchanged) {
                    continue;
                }

                // Readiness is decided by the proxy itself for this task type, process type and
                // reserved flag; a proxy that is not ready is only logged in debug mode and the
                // loop moves to the next allocation.
                if (deviceProxy.isReady(taskType, processType, reserved)) {

                    // The allocation is marked before the proxy takes the task, so later calls
                    // skip it through the isAllocated check at the top of the loop.
                    allocation.setIsAllocated(true);
                    // The proxy's processing count is raised before the task request, so both
                    // happen before the proxy is returned.
                    deviceProxy.increaseDeviceLicesenProcessingMap(
                        taskType, processType);
                    deviceProxy.requestExecuteTask(allocation);
                    LoggerHolder.getLogger().verbose(
                        new LogMessage("DeviceID = " + allocation.getDeviceID()
                                       + " is ready, get device successfully", "getDeviceProxy(String)", CNAME));

                    // In debug mode the assignment is also written to the task assignment logger,
                    // at warning level.
                    if (DfwConfig.isDebugMode()) {
                        TaskAssignmentLoggerHolder.getLogger().warning(
                            new LogMessage("DeviceID = "
                                           + allocation.getDeviceID()
                                           + " is ready, get device successfully", "getDeviceProxy(String)", CNAME));
                    }

                    return deviceProxy;
                } else {
                    if (DfwConfig.isDebugMode()) {
                        TaskAssignmentLoggerHolder.getLogger().warning(
                            new LogMessage("DeviceID = "
                                           + allocation.getDeviceID()
                                           + " is not ready due to server is disconnected or "
                                           + "executing task count is over task upper limit or "
                                           + "device constrains is violated", "getDeviceProxy(String)", CNAME));
               }
            }
          }
        }

        // Reached when every candidate was allocated, had no proxy, failed the server check or was
        // not ready.
        return null;
    }

    /**
     * PDFスクリーニング、DotTiff印刷、インクジェット印刷の割り当て候補を
     * 出力デバイスに応じたホストのものに絞り込みます。
     *
     * @param outputDevice
     * @param taskType
     * @param processType
     * @param allocationList
     * @return allocationList
     * @throws RipIPEmptyException
     */
    private DeviceLicenseAllocation[] adjustDeviceListForSpecialTask(
            String outputDevice, String taskType,
            String processType, DeviceLicenseAllocation[] allocationList)
            throws RipIPEmptyException {

        // Collects the allocations whose host matches one of the target hosts found below.
        List<DeviceLicenseAllocation> tempList =
            new ArrayList<DeviceLicenseAllocation>();

        // Stays empty for DotTiff recording when the drive has no RJS IP, in which case the
        // original allocation array is returned unchanged at the end.
        List<String> lstRipIP = new ArrayList<String>();

        // インクジェット印刷の場合
        if (taskType.equals(TYPE_SCR_INKJET_RENDERING)){
            // The printer must have been loaded from the printer list in the constructor,
            // otherwise the task is refused.
            if (!mPrinterList.contains(outputDevice)) {
                LoggerHolder.getLogger().warning(
                        new LogMessage("can not found output device "
                        + outputDevice + " in printerlist.xml",
                        "adjustDeviceListForSpecialTask(String, String, String, DeviceLicenseAllocation[])",
                        CNAME));
                return null;
            }

            IJRipServerMap ijRipServerMap = IJRipServerMap.getInstance();
            // Uses the hosts mapped to this printer if it has an entry; otherwise the hosts listed
            // under a fixed fallback key are used.
            if (ijRipServerMap.isPrinterExistInMap(outputDevice)) {
                lstRipIP = ijRipServerMap.getListHostOfPrinter(outputDevice);
            } else {
                lstRipIP =
                    ijRipServerMap.getListHostOfPrinter(" UnMatchedPrinter ");
            }
            // lstRipIPリストは、nullと空の場合は、処理を行わない。
            if (lstRipIP == null || lstRipIP.isEmpty()) {
                return null;
            }
        }
        else {
            // PDF screening and DotTiff recording look up the output device by nickname among the
            // drives loaded in the constructor.
            PtrDrive ptrDrive = mPtrDriveMap.get(outputDevice);
            if (ptrDrive == null) {
                LoggerHolder.getLogger().warning(
                    new LogMessage(
                        "can not found output device.",
                        "adjustDeviceListForSpecialTask(String, String, "
                        + "String, DeviceLicenseAllocation[])", CNAME));

                return null;
            }

            if (taskType.equals(TYPE_SCR_PDF_SCREENING)) {
                // PDF screening targets every RIP host of the drive; an empty RIP IP throws
                // RipIPEmptyException from getLstRipIP.
                lstRipIP = this.getLstRipIP(ptrDrive);
            } else if (taskType.equals(TYPE_SCR_DOTTIFF_RECORDING)) {
                // RIPサーバのいずれかが使用可能な場合のみRJSサーバを対象とする
                String sRjsIP = ptrDrive.getRjsIP();
                if (sRjsIP != null && !sRjsIP.equals("") ) {
                    boolean bRIP = false;
                    List<String> lstRIP = this.getLstRipIP(ptrDrive);
                    if (lstRIP != null && lstRIP.size() > 0) {
                        for (String sRIP :lstRIP) {
                             if (sRIP != null && !sRIP.equals("")) {
                                 if (isLocalHost(sRIP)) {
                                     bRIP = true;
                                     break;
                                 } else if (LicenseVolumeManager.getInstance()
                                    .checkConnected(sRIP)) {
                                     bRIP = true;
                                     break;
                                 }
                             }
                        }

                    }

                    // With no usable RIP host the whole request is refused rather than left
                    // unfiltered.
                    if (!bRIP) {
                        return null;
                    }

                    lstRipIP.add(sRjsIP);
                }
            }
        }

         // Filters only when there are target hosts; an empty target list leaves the candidates as
         // they were.
         if (lstRipIP.size() > 0) {
            for (String rip : lstRipIP) {
                // A local target, whether "localhost" or this server's private IP, is rewritten to
                // LOCALHOST so it matches allocations whose host is LOCALHOST.
                if (isLocalHost(rip)){
                    rip = LOCALHOST;
                }

                // The result follows the target list order and then the allocation order; a host
                // that appears twice in the target list, as in "a,a", puts its allocations in the
                // result twice.
                for (DeviceLicenseAllocation ripDeviceLicenseAllocation :
                                             allocationList) {
                    if (ripDeviceLicenseAllocation.getHost().equals(rip)) {
                        tempList.add(ripDeviceLicenseAllocation);
                    }
                }
            }

            // 対象ホストに絞り込んだ一覧を返す
            return tempList.toArray(
                    new DeviceLicenseAllocation[tempList.size()]);
        }

        return allocationList;
    }

    /**
     * True only for the exact string "localhost" or for the private IP reported by IPManager; the
     * comparison is case-sensitive.
     */
    private boolean isLocalHost(
        String checkServerIP) {
        // localhostの場合とサーバーのプライベートIPの場合
        if (LOCALHOST.equals(checkServerIP)
            || IPManager.getInstance().getPrivateIPAddress()
            .equals(checkServerIP)) {

            return true;
        }

        return false;
    }

    /**
     * DeviceLicenseAllocationソート。
     *
     * @param allocationList
     * @param pluginname
     */
    private DeviceLicenseAllocation[] sortDeviceLicenseAllocationList(
        DeviceLicenseAllocation[] allocationList, String pluginname) {


        // A null or empty array is returned as given without sorting.
        if (allocationList != null && allocationList.length > 0) {

            String hostname = "";
            // Reads the counts under the same lock that addExecutingTask, removeExecutingTask and
            // removeAllExecutingTasks take, so each count is read whole.
            synchronized (mExecutingServerMap) {
            // 各サーバ毎の現在実行タスク数を設定する
            for (DeviceLicenseAllocation deviceLicenseAllocation : allocationList) {

             hostname = deviceLicenseAllocation.getHost();
             List<String> serverControlList =
                 mTotalDeviceControlMap.get(hostname);

             // mTotalDeviceControlMapにサーバが無い場合は、デフォルトのエントリを使用する。
             if (serverControlList == null) {
                 // Hosts without their own control list use the list stored under
                 // UNKNOWN_HOST_NAME.
                 serverControlList =
                     mTotalDeviceControlMap.get(UNKNOWN_HOST_NAME);
             }
             // 制御対象のプラグインでなければ実行タスク数は0とする
             if (!serverControlList.contains(pluginname)) {
                 deviceLicenseAllocation.setExecutingTaskOfHost(0);
             } else {
                 Integer iCount = mExecutingServerMap.get(
                                 deviceLicenseAllocation.getHost());
                 // A controlled host with no recorded tasks yet also gets 0.
                 if (iCount == null) {
                     deviceLicenseAllocation.setExecutingTaskOfHost(0);
                 } else {

                     deviceLicenseAllocation.setExecutingTaskOfHost(iCount);

                 }
             }
            }
            }
            // Sorts the given array in place and returns the same array object, so the caller's
            // array is reordered as well.
            Arrays.sort(allocationList, comparator);

        }

        return allocationList;
    }

    /**
     * 指定したidに対応するProxyを返します。
     *
     * @param key
     * @return DeviceProxy
     *
     */
    public DeviceProxy get(String key) {
        // Direct lookup by the device ID key; null when nothing is stored under it.
        return (DeviceProxy) mTable.get(key);
    }

    /**
     * DeviceProxyをテーブルに追加します。
     *
     * @param deviceProxy
     * @return success false:失敗
     */
    public boolean put(DeviceProxy deviceProxy) {

        boolean success = false;

        // A proxy without static device info cannot supply a device ID key, so it is rejected and
        // only logged at debug level.
        if (deviceProxy != null
            && deviceProxy.getStaticDeviceInfo() != null) {

            // putIfAbsent keeps an existing proxy with the same device ID, yet the method still
            // reports success.
            mTable.putIfAbsent(
                deviceProxy.getStaticDeviceInfo().getDeviceID(), deviceProxy);
            success = true;

        } else {

            LoggerHolder.getLogger().debug(
                new LogMessage("Failed put DeviceProxy.", "put", CNAME));
        }

        return success;
    }

    /**
     * DeviceProxyをテーブルから削除します。
     *
     * @param key
     * @return DeviceProxy
     */
    public DeviceProxy remove(String key) {
        // Returns the removed proxy, or null if the key was not present.
        return (DeviceProxy) mTable.remove(key);
    }

    /**
     * テーブル内のエントリを全て削除します。
     */
    public void clear() {
        mTable.clear();
    }

    /**
     * テーブル内のDeviceProxyのコレクションを返します。
     *
     * @return DeviceProxyのコレクション。
     */
    public Collection values() {
        // Returns the map's live values view, so later changes to the table show through it.
        return mTable.values();
    }

    /**
     * 指定したデバイス名に対応したDeviceProxyが存在するかを調べます。<br>
     *
     * @param deviceName
     * @return true:存在する false:存在しない
     */
    public boolean containsDeviceName(String deviceName) {

        // True when at least one proxy has this device name, local or remote.
        DeviceProxy deviceProxy = getDeviceProxyByDeviceName(deviceName);
        return (deviceProxy != null);
    }

    /**
     * 指定したデバイス名に対応したDeviceProxyを取得します。<br>
     *
     * @param deviceName
     * @return DeviceProxy null:存在しない
     */
    public DeviceProxy getDeviceProxyByDeviceName(String deviceName) {

        // A null name returns null at once, without scanning.
        if (deviceName == null) {
            return null;
        }

        DeviceProxy retProxy = null;
        // Linear scan over the values, returning the first proxy whose name matches; several
        // proxies can share a name, and ConcurrentHashMap does not fix the iteration order, so the
        // one returned is not fixed.
        for (DeviceProxy deviceProxy : (Collection<DeviceProxy>) mTable.values()) {

            String name = deviceProxy.getStaticDeviceInfo().
                          getDeviceName();

            if (name.equals(deviceName)) {
                retProxy = deviceProxy;
                break;
            }
        }
        return retProxy;
    }

    /**
     * 指定したデバイス名に対応したDeviceProxyを取得します。<br>
     * リモートとローカル両方を取得する
     *
     * @param deviceName
     * @return DeviceProxy配列 (存在しない場合は空)
     */
    public DeviceProxy[] getAllDeviceProxyByDeviceName(String deviceName) {

        // A null name yields an empty array, never null.
        if (deviceName == null) {
            return new DeviceProxy[0];
        }

        // Collects every proxy with a matching name, both local and remote.
        List retProxyList = new ArrayList();
        for (DeviceProxy deviceProxy : (Collection<DeviceProxy>) mTable.values()) {

            String name = deviceProxy.getStaticDeviceInfo().
                          getDeviceName();

            if (name.equals(deviceName)) {
                retProxyList.add(deviceProxy);
            }
        }

        return (DeviceProxy[]) retProxyList.toArray(
                new DeviceProxy[0]);
    }

    /**
     * DeviceProxy配列を返します。
     *
     * @return DeviceProxy配列
     */
    public DeviceProxy[] getDeviceProxies() {
        // Copies the current values into a new array, so later changes to the table do not affect
        // it.
        return (DeviceProxy[]) mTable.values().toArray(new DeviceProxy[0]);
    }


    /**
     * 指定したデバイスIDに対応したDeviceProxyが存在するかを調べます。
     *
     * @param deviceID
     * @return true:存在する false:存在しない
     */
    public boolean containsDeviceID(String deviceID) {

        // Checks presence by scanning proxy IDs, through getDeviceProxyByDeviceID.
        DeviceProxy deviceProxy = getDeviceProxyByDeviceID(deviceID);
        return (deviceProxy != null);
    }


    /**
     * 指定したデバイスIDに対応したDeviceProxyを取得します。
     *
     * @param deviceID
     * @return DeviceProxy null:存在しない
     */
    public DeviceProxy getDeviceProxyByDeviceID(String deviceID) {

        if (deviceID == null) {
            return null;
        }

        DeviceProxy retProxy = null;
        // Compares each proxy's own device ID instead of looking up the key; for entries added
        // through put the key and the ID are the same.
        for (DeviceProxy deviceProxy : (Collection<DeviceProxy>) mTable.values()) {

            String name = deviceProxy.getStaticDeviceInfo().getDeviceID();

            if (name.equals(deviceID)) {
                retProxy = deviceProxy;
                break;
            }
        }

        return retProxy;
    }

    /**
     * 指定したデバイス名に対応したDeviceProxyが存在するかを調べます。<br>
     * ※メインサーバに存在するかを調べる。<br>
     *
     * @param deviceName
     * @return true:存在する false:存在しない
     */
    public boolean containsLocalHost(String deviceName) {
        // True as soon as any proxy with this name is not remote; false for a null name, because
        // the array is then empty.
        DeviceProxy[] deviceProxies = getAllDeviceProxyByDeviceName(deviceName);
        for (int i = 0; i < deviceProxies.length; i++) {
            if (!deviceProxies[i].getStaticDeviceInfo().isRemote()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps one message in a JMF root, posts it to url, and hands the reply to checkResultJMF;
     * every failure surfaces as an exception.
     */
    private void sendJMF(Message message, String url) throws Exception {
        JMFRoot root = new JMFRoot();

        root.addMessageList(message);
        root.setSenderID("EQUIOS");

        String jmfStr = root.exportJMFString();
        // A JMF string that cannot be exported stops the send before any network call is made.
        if (jmfStr == null) {
            throw new Exception("JMFString is null");
        }

        String resultJmf = null;
        try {
            resultJmf = PlayClient.send(jmfStr, url, true);
        } catch (ProtocolException e) {
            // On a protocol error the host part of url is reported to LicenseVolumeManager as
            // disconnected before a generic exception is thrown.
            LicenseVolumeManager manager =
                LicenseVolumeManager.getInstance();
            LoggerHolder.getLogger().warning(
                new LogMessage(e.getMessage() + ". sendJMF is failed."
                               + " execute reallocate. "
                               + "(" + RacUtil.getHostNameWithoutSuffix(url) + ")",
                               "sendJMF(Message, String)", CNAME));
            manager.serverDisconnected(
                RacUtil.getHostNameWithoutSuffix(url));
            throw new Exception("connect error.");
        } catch (ConnectException e) {
            // A connection failure is handled the same way: the host is reported disconnected and
            // a generic exception is thrown.
            LicenseVolumeManager manager = LicenseVolumeManager.getInstance();
            LoggerHolder.getLogger().warning(
                new LogMessage(e.getMessage() + ". sendJMF is failed."
                               + " execute reallocate. "
                               + "(" + RacUtil.getHostNameWithoutSuffix(url) + ")",
                               "sendJMF(Message, String)", CNAME));
            manager.serverDisconnected(
                RacUtil.getHostNameWithoutSuffix(url));
            throw new Exception("connect error.");
        }
        // The send counts as successful only if the reply passes every check in checkResultJMF.
        checkResultJMF(url, resultJmf);
    }

    private void checkResultJMF(String url,
                                String resultJmf) throws Exception {
        // A null reply is raised as QueueCommandException with code 2, unlike the plain Exceptions
        // thrown by the other checks.
        if (resultJmf == null) {
            LoggerHolder.getLogger().warning(
                new LogMessage("ResultParmaeter is null",
                               "checkResultJMF()", CNAME));
            throw new QueueCommandException("Error:ResultParmaeter is null",
                    2);
        }

        // 返りJMFを解析
        JMFRoot recvJMF = new JMFRoot();
        // A reply that cannot be parsed as JMF is an error.
        boolean result = recvJMF.importJMFString(resultJmf);
        if (!result) {
            LoggerHolder.getLogger().warning(
                new LogMessage("importJMFString failed",
                               "checkResultJMF()", CNAME));
            throw new Exception("Error:importJMFString failed");
        }

        List msgList = recvJMF.getMessageList();
        // Every message in the reply is cast to ResponseScrDeviceResourceStatus, so a message of
        // any other type throws ClassCastException.
        for (int i = 0; i < msgList.size(); i++) {
            ResponseScrDeviceResourceStatus status =
                (ResponseScrDeviceResourceStatus) msgList.get(i);

            // Each message must report success and carry device resource, disk resource and disk
            // info, otherwise an exception is thrown.
            if (!status.isSuccess()) {
                LoggerHolder.getLogger().warning(
                    new LogMessage("responseReturnCode is NG：ResponseCode = "
                                   + status.getReturnCode(),
                                   "checkResultJMF()", CNAME));

                throw new Exception("Error:responseReturnCode is NG");
            }

            ScrDeviceResource devResource = status.getScrDeviceResource();
            if (devResource == null) {
                LoggerHolder.getLogger().warning(
                    new LogMessage("Not found ScrDeviceResource.",
                                   "checkResultJMF()", CNAME));

                throw new Exception("Error:Response JMF is wrong.");
            }

            ScrDiskResource diskResource = devResource.getScrDiskResource();
            if (diskResource == null) {
                LoggerHolder.getLogger().warning(
                    new LogMessage("Not found ScrDiskResource.",
                                   "checkResultJMF()", CNAME));

                throw new Exception("Error:Response JMF is wrong.");
            }

            ScrDiskInfo[] diskInfo = diskResource.getScrDiskInfo();
            if (diskInfo == null) {
                LoggerHolder.getLogger().warning(
                    new LogMessage("Not found ScrDiskInfo.",
                                   "checkResultJMF()", CNAME));

                throw new Exception("Error:Response JMF is wrong.");
            }

            for (int j = 0; j < diskInfo.length; j++) {
                ScrDiskInfo info = diskInfo[j];
                // Every Work entry is checked; unlike getDeviceProxy, a reply without a Work entry
                // passes this check.
                if (info.getType().equals("Work")) {
                    long workDiskFreeSpace = info.getFree();

                    // Workディスクの空き容量がエラー判定サイズ未満ならエラーとする
                    if (workDiskFreeSpace
                        < FlcConfigMap.getDeviceErrorDiskSpace()) {
                        // url is parsed only to put its host in the log; a malformed url throws
                        // MalformedURLException.
                        URL realUrl = new URL(url);
                        LoggerHolder.getLogger().warning(
                                new LogMessage(realUrl.getHost()
                                + ": Work disk Space = " + workDiskFreeSpace, "checkResultJMF()",
                                CNAME));
                        throw new Exception("Error:Work disk Space is over.");
                    }
                }
            }
        }
    }

    /**
     * 指定したidに対応するProxyを返します。
     * ※テーブルから削除されます。
     *
     * @param key
     * @return DeviceProxy
     *
     */
    public DeviceProxy getRemovedDeviceProxy(String key) {
        // Removes the entry as it returns it, so a second call with the same key returns null.
        return (DeviceProxy) mRemovedTable.remove(key);
    }

    /**
     * DeviceProxyをテーブルに追加します。
     *
     * @param deviceProxy
     * @return success false:失敗
     */
    public boolean putRemovedDeviceProxy(DeviceProxy deviceProxy) {

        boolean success = false;

        if (deviceProxy != null
            && deviceProxy.getStaticDeviceInfo() != null) {

            // Uses plain put, so a proxy with the same device ID replaces the earlier one, unlike
            // put, which keeps the first.
            mRemovedTable.put(
                deviceProxy.getStaticDeviceInfo().getDeviceID(),
                deviceProxy);
            success = true;

        } else {

            LoggerHolder.getLogger().debug(
                new LogMessage("Failed put Remove DeviceProxy.",
                               "putRemovedDeviceProxy", CNAME));
        }

        return success;
    }

    /**
     * PtrDriveのRIP IP(カンマ区切り)を一覧にして取得<br>
     *
     * @param ptrDrive デバイスの対象
     * @return ラスターIP一覧
     * @throws RipIPEmptyException
     */
    private List<String> getLstRipIP(PtrDrive ptrDrive)
    throws RipIPEmptyException {

        // Returned empty when ptrDrive is null.
        List<String> lstRipIP = new ArrayList<String>();

        if (ptrDrive != null) {
            // RIP IP
            String strRipIP = ptrDrive.getRipIP();
            // A null or empty RIP IP throws instead of returning an empty list.
            if (strRipIP == null || strRipIP.equals("")) {
                throw new RipIPEmptyException();
            }

            String[] ripIp = null;

            // Splits only when a comma appears after the first character; for example "a,b" gives
            // [a, b], "a,b," gives [a, b] because split drops trailing empty strings, and ",a" is
            // kept whole as one entry. Spaces are not trimmed, so "a, b" gives "a" and " b".
            if (strRipIP.indexOf(",") > 0) {
                ripIp = strRipIP.split(",");
                if (ripIp.length > 0) {
                    for (String ip : ripIp) {
                        lstRipIP.add(ip);
                    }
                }
            } else {
                lstRipIP.add(strRipIP);
            }
        }

        return lstRipIP;
    }

    /**
     * 指定したデバイスのRIP IP一覧を取得
     *
     * @param nickNm デバイスの対象
     * @return ラスターIP一覧 (デバイスが無い場合はnull)
     * @throws RipIPEmptyException
     */
    public List<String> getLstRipIp(String nickNm) throws RipIPEmptyException {
        // Returns null for an unknown nickname; a known drive with an empty RIP IP throws
        // RipIPEmptyException.
        PtrDrive ptrDrive = mPtrDriveMap.get(nickNm);
        List<String> list = null;

        if (ptrDrive != null) {
            list = getLstRipIP(ptrDrive);
        }

        return list;
    }

    /**
     * Workディスク容量が不足しているサーバの一覧を取得する。<br>
     *
     */
    public List<String> getLackingResourceServers() {
        // Returns the live list, which is null until addLackingResourceServers has been called
        // once.
        return mLackingResourceServer;
    }

    /**
     * Creates the list on first use, then adds the host only if it is not already present.
     */
    public void addLackingResourceServers(String hostIP) {
        if (mLackingResourceServer == null) {
            mLackingResourceServer = new ArrayList<String>();
        }

        if (!isLackingResourceServerExist(hostIP)) {
            mLackingResourceServer.add(hostIP);
        }
    }

    /**
     * False while the list has not been created yet.
     */
    private boolean isLackingResourceServerExist(String hostIP) {
        boolean check = false;

        if (mLackingResourceServer != null) {
            check = mLackingResourceServer.contains(hostIP);
        }

        return check;
    }

    /**
     * Empties the list but keeps the object, so later additions reuse it.
     */
    public void clearListLackingResourceServer() {
        if (mLackingResourceServer != null) {
            mLackingResourceServer.clear();
        }
    }

    /**
     * Returns the live removed-proxy map itself, not a copy.
     */
    public HashMap getRemovedDeviceProxy() {
        return mRemovedTable;
    }

    /**
     * 指定したデバイスがmPtrDriveMapに存在するかをチェックする。
     *
     * @param surfaceName
     * @return true:存在する false:存在しない
     */
    public boolean isExistInPtrDriveMap(String surfaceName) {
        boolean blIsExist = false;
        // Membership is by nickname, covering both drive list entries and LOCALHOST defaults.
        if (this.mPtrDriveMap.containsKey(surfaceName)) {
            blIsExist = true;
        }

        return blIsExist;
    }

    /**
     * 指定したプリンタがmPrinterListに存在するかをチェックする。
     *
     * @param printerName
     * @return true:存在する false:存在しない
     */
    public boolean isExistInPrinterList(String printerName) {
        // Exact, case-sensitive match against the loaded printer names.
        return this.mPrinterList.contains(printerName);
    }

    /**
     * サーバ制御のmapを設定
     * (サーバ, サーバの制御対象プラグイン一覧)
     *
     * @param deviceControlMap
     */
    public void setTotalDeviceControlMap(HashMap<String, List<String>> deviceControlMap) {
        // A null map is ignored and the current map is kept; otherwise the given map is stored by
        // reference, so the caller's later changes are visible here.
        if(deviceControlMap != null){
            mTotalDeviceControlMap = deviceControlMap;
        }
    }

    /**
     * 該当するサーバからtaskType種類のタスクを追加
     *
     * @param hostName
     * @param taskType
     *
     */
    public void addExecutingTask(String hostName,
            String taskType) {
        // Shares the lock with the sort and the other count methods, so the read-increment-write
        // happens as one step.
        synchronized(mExecutingServerMap){
            List<String> serverControlList =
                mTotalDeviceControlMap.get(hostName);
            // Unlisted hosts fall back to the UNKNOWN_HOST_NAME control list.
            if (serverControlList == null) {
                serverControlList =
                    mTotalDeviceControlMap.get(UNKNOWN_HOST_NAME);
            }

            // Counts only task types found in the host's control list; others leave the counts
            // unchanged.
            if (serverControlList.contains(taskType)) {
                Integer executingCount = mExecutingServerMap.get(hostName);
                // The first counted task on a host starts from 0, so the stored count becomes 1.
                if(executingCount == null){
                    executingCount = 0;
                }
                executingCount++;
                mExecutingServerMap.put(hostName, executingCount);

            }
        }
    }



    /**
     * 該当するサーバからtaskType種類のタスクを減らす
     *
     * @param hostName <String> サーバ名
     * @param taskType <String> タスク種類
     */
    public void removeExecutingTask(String hostName, String taskType) {
        synchronized(mExecutingServerMap){
            List<String> serverControlList =
                mTotalDeviceControlMap.get(hostName);

            if (serverControlList == null) {
                serverControlList =
                    mTotalDeviceControlMap.get(UNKNOWN_HOST_NAME);
            }

            if (serverControlList.contains(taskType)){
                // A host with no count is left alone; otherwise the count drops by one and is
                // floored at 0, so 1 becomes 0 and 0 stays 0.
                Integer executingCount = mExecutingServerMap.get(hostName);
                if(executingCount != null){
                    executingCount--;
                    if(executingCount < 0){
                        executingCount = 0;
                    }
                    mExecutingServerMap.put(hostName, executingCount);
                }

            }
        }
    }

    /**
     * 該当するサーバからすべてタスクをリセット
     *
     * @param hostName <String> サーバ名
     */
    public void removeAllExecutingTasks(String hostName) {
        synchronized(mExecutingServerMap){
            // Sets the host's count to 0 regardless of its control list, creating the entry if it
            // was absent.
            mExecutingServerMap.put(hostName, 0);
        }
    }

}
