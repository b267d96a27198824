/*
 * Keeps ExecuteServerList.xml in the system folder's sys-info path up to date. The file records,
 * for each host from the load-balance data plus localhost, whether it is alive and connected, its
 * server type, a last-update time in epoch milliseconds, and its disk capacities. executeUpdate is
 * the main entry point: it builds the host list, puts localhost first, and then either creates the
 * file (initialise, then probe) or reconciles it and probes again when
 * checkforUpdateExecuteServerListFile allows. updateExecuteServer refreshes a single host. Both
 * lock the same object and change one lazily loaded, static RlxExecuteServerList in place. The
 * whole document is rewritten after nearly every change, so readers of the file can follow
 * progress through its Busy and Fixed statuses.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.lb.LicenseVolumeManager;
import jp.co.pelvalix.egleg.flc.lb.LoadBalanceParser;
import jp.co.pelvalix.egleg.flc.lb.SpareServerEntry;
import jp.co.pelvalix.egleg.flc.service.AllDiskInformation;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResource;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResourceFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskResource;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrDeviceResourceStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDeviceResourceStatus;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxDiskInfo;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxDiskInfoList;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxExecuteServerList;
import jp.co.pelvalix.egleg.rlx.executeserverlist.RlxServer;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ExecuteServerList.xmlを更新するクラスです.<br>
 *
 */
public class ExecuteServerListUpdateManager
{
    /**
     * 実行可能サーバーか否かの判定に使用する値です.<br>
     */
    private static final String EXECUTION_SERVER = "ExecutionServer";

    /**
     * バックアップ用サーバーか否かの判定に使用する値です.<br>
     */
    private static final String BACKUP_SERVER = "BackupServer";

    /**
     * コントロールサーバーか否かの判定に使用する値です.<br>
     */
    private static final String CONTROL_SERVER = "ControlServer";

    /** デフォルトのXMLのエンコーディング. */
    private static final String DEFAULT_XML_ENCODING = "UTF-8";

    /** デフォルトのヘッダー文字列. */
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\""
            + DEFAULT_XML_ENCODING + "\"?>";

    /** 対称ファイル名. */
    private static final String FILENAME_EXECUTE_SERVER_LIST =
            "ExecuteServerList.xml";

    /**
     * ExecuteServerList_Statusの「Fixed」を表す定数です.
     */
    private static final String STATUS_FIXED = "Fixed";

    /**
     * ExecuteServerList_Statusの「Busy」を表す定数です.
     */
    private static final String STATUS_BUSY = "Busy";

    /**
     * ホスト名「localhost」の文字列です.
     */
    private static final String LOCALHOST = "localhost";

    /**
     * {@link ExecuteServerListUpdateManager}の単一インスタンスです.<br>
     */
    private static ExecuteServerListUpdateManager
        mExecutionServerListUpdateManager = null;

    /**
     * 更新処理の排他制御に使用する同期用オブジェクトです.<br>
     */
    private Object mSyschonizedObject = null;

    /**
     * {@link RlxExecuteServerList}オブジェクトを保持する変数です.<br>
     */
    private static RlxExecuteServerList mExecuteServerList;

    /**
     * {@link ExecuteServerListUpdateManager}のコンストラクタです.<br>
     *
     *
     */
    private ExecuteServerListUpdateManager() {

        // This lock object belongs to the single instance handed out by getInstance, so
        // executeUpdate and updateExecuteServer never run at the same time.
        // writeExecuteServerListFile is synchronized on the instance itself, which is a separate
        // monitor.
        mSyschonizedObject = new Object();

    }

    /**
     * {@link ExecuteServerListUpdateManager}のインスタンスを
     * 返すメソッドです.<br>
     *
     * @return {@link ExecuteServerListUpdateManager}クラスのインスタンス
     */
    public static ExecuteServerListUpdateManager getInstance() {

        // The instance is built on the first call and kept in the static field; later calls return
        // that same object.
        if (mExecutionServerListUpdateManager == null) {
            mExecutionServerListUpdateManager = new
            ExecuteServerListUpdateManager();
        }
        return mExecutionServerListUpdateManager;
    }

    /**
     * {@link RlxExecuteServerList}のインスタンスを
     * 返すメソッドです.<br>
     *
     * @return {@link RlxExecuteServerList}のインスタンス
     */
    public RlxExecuteServerList getExecuteServerList() {

        // ExecuteServerListオブジェクトがnullな場合
        if (mExecuteServerList == null) {
            // This is the same directory that writeExecuteServerListFile writes to, so the file
            // loaded here is the one every later write replaces.
            String logPath = FlcConfigMap.getSystemDir() + File.separator +
                    SystemFolderStructure.getSysInfoPath();

            // If no file exists yet, an empty list is used; it is written out the first time any
            // update method saves it.
            File orgXML = new File(logPath, FILENAME_EXECUTE_SERVER_LIST);
            if (!orgXML.exists()) {
                mExecuteServerList = new RlxExecuteServerList();
            } else {
                // 読み込みに失敗した場合は新規に作成する
                try {
                    mExecuteServerList = new RlxExecuteServerList(orgXML);
                }
                catch (Exception e) {
                    // When parsing fails, the error is logged and an empty list takes its place.
                    // The unreadable file is then overwritten by the next write, because
                    // FileOutputStream truncates it.
                    LoggerHolder.getLogger().error(new LogMessage(
                            "read ExecuteServerList.xml file fail, " +
                            "new ExecuteServerList.xml file will " +
                            "be created for replacing",
                        "getExecuteServerList", "ExecuteServerListUpdateManager"));
                    e.printStackTrace();
                    mExecuteServerList = new RlxExecuteServerList();
                }
            }
        }
        // Nothing resets the static field once it is set, so the file is read at most once. Every
        // caller changes this shared object directly, and those changes are seen by all later
        // calls without rereading the disk.
        return mExecuteServerList;
    }

    /**
     * 設定値のXMLファイルを出力します.
     *
     * @param executeServerList 出力するリソース管理情報
     * @throws Exception 各種Exception
     */
    public synchronized void writeExecuteServerListFile(
            RlxExecuteServerList executeServerList) throws Exception {
        // Errors while opening or writing are logged here and not rethrown. Only an IOException
        // from close in the finally block reaches the caller's catch.
        BufferedWriter out = null;
        String fileData = null;
        String logPath = FlcConfigMap.getSystemDir() + File.separator +
                SystemFolderStructure.getSysInfoPath();

        try {
            // 出力ファイル準備
            File orgXML = new File(logPath, FILENAME_EXECUTE_SERVER_LIST);

            String fileName = orgXML.getAbsolutePath();

            // FileOutputStream creates the file or truncates it. The writer's UTF-8 encoding
            // matches the encoding declared in XML_HEADER.
            out = new BufferedWriter(new OutputStreamWriter(new
                FileOutputStream(fileName), DEFAULT_XML_ENCODING));

            // 設定値をXMLファイルに出力
            out.write(XML_HEADER);
            out.newLine();
            // makeTextDocument provides the document body, which goes after the header line. Each
            // call writes the full list, not a change set.
            fileData = executeServerList.makeTextDocument();
            out.write(fileData);
            out.flush();

        } catch (Exception e) {
            LoggerHolder.getLogger().error(new LogMessage(
                    e.getMessage(),
                    "writeExecuteServerListFile(RlxExecuteServerList)",
                    this.getClass().getName()));
        } finally {
            if (out != null) {
                // Closing in finally releases the stream even after a failed write; an exception
                // thrown by close propagates to the caller.
                out.close();
            }
            fileData = null;
        }
    }

    /**
     * ExecuteServerList.xmlを更新します.
     *
     * @param forcUpdate trueの場合、更新します.
     * @param timeOut trueの場合、Timer経由です.
     *
     */
    public void executeUpdate(boolean forcUpdate, boolean timeOut) {

        // The whole check-and-update run holds the lock, so an updateExecuteServer call that
        // arrives meanwhile waits until every host has been probed and written.
        synchronized (mSyschonizedObject) {
            //loadBalance.txtのパスを取得
            String keepComputerFile =
                    FlcConfigMap.getSystemDir() + File.separatorChar +
                    SystemFolderStructure.getLoadBalancePath();

            // With no load-balance file, an empty list goes to create. initFileExecuteServerList
            // then stores only a localhost control-server entry, and checkForLoadBalanceFileUpdate
            // keeps only localhost entries.
            if (!new File(keepComputerFile).exists()) {
                List<SpareServerEntry> serverList =
                                        new ArrayList<SpareServerEntry>();
                // ExecuteServerList.xmlファイル作成
                createExecuteServerListFile(serverList, timeOut);
                // Returning here skips the update check, so while the load-balance file is
                // missing, each call re-creates the XML whatever forcUpdate and timeOut say.
                return;
            }

            // 更新用サーバーリスト作成
            List<SpareServerEntry> serverList =
                                    new ArrayList<SpareServerEntry>();

            // Execution servers come first, then backup servers. Duplicate hosts are kept, and the
            // same entry may later be added to the XML list more than once.
            serverList.addAll(LoadBalanceParser.getInstance().getServerList());
            serverList.addAll(
                    LoadBalanceParser.getInstance().getBackupServerList());
            // 配列を再構築する。⇒localhostを先に持ってくる
            reArrangeServerEntryArray(serverList);

            //ExecuteServerList.xmlの格納先パスを取得
            String xmlFile = FlcConfigMap.getSystemDir() + File.separator +
                    SystemFolderStructure.getSysInfoPath();
            // The XML file's existence decides the path. A missing file is always rebuilt; an
            // existing one is updated only when checkforUpdateExecuteServerListFile returns true.
            if (!new File(xmlFile, FILENAME_EXECUTE_SERVER_LIST).exists()) {
                // 新規ファイル作成
                createExecuteServerListFile(serverList, timeOut);
            } else {
                // 更新チェック処理
                if (checkforUpdateExecuteServerListFile(forcUpdate, timeOut)) {
                    // ファイル更新
                    updateExecuteServerListFile(serverList, timeOut);
                }
            }
        }
    }

    /**
     * localhostの先頭配置と、純粋な負荷分散対象サーバーリスト作成します.
     *
     * @param serverList ホスト一覧情報(ロードバランス対象/バックアップ対象含む)
     */
    private void reArrangeServerEntryArray(List<SpareServerEntry> serverList) {

        // 先頭データの取得
        String ip = null;
        // Scanning starts at index 1 because localhost at index 0 is already first. Lists with
        // zero or one entry are left unchanged, and only the first localhost found is moved.
        // Example: [a, localhost, b] becomes [localhost, a, b].
        int listSize = serverList.size();
        for (int i = 1; i < listSize; i++) {
            // 一致確認
            ip = serverList.get(i).getHost();
            if (ip.equals(LOCALHOST)) {
                SpareServerEntry entry = serverList.get(i);
                // 条件一致の場合、配列の先頭に配置
                serverList.remove(i);
                serverList.add(0, entry);

                break;
            }
        }
    }

    /**
     * ExecuteServerList.xmlファイルを作成します.
     *
     * @param serverList ホスト一覧情報(ロードバランス対象/バックアップ対象含む)
     * @param timeOut trueの場合、Timer経由です.
     */
    private void createExecuteServerListFile(List<SpareServerEntry> serverList,
                                                boolean timeOut) {

        //ファイルの新規作成
        initFileExecuteServerList(serverList);
        // Initialisation first writes every host as Busy, not alive and not connected. The update
        // pass then probes each host and replaces those placeholders with real state.
        updateExecuteServerListFile(serverList, timeOut);
    }

    /**
     * ExecuteServerList.xmlファイルを初期化します.
     *
     * @param serverList ホスト一覧情報(ロードバランス対象/バックアップ対象含む)
     */
    private void initFileExecuteServerList(List<SpareServerEntry> serverList) {

        // 現在日時取得
        String lastUpdate = null;
        Date date = null;
        // The timestamp is the current epoch milliseconds as a decimal string. Both update checks
        // read it back with Long.parseLong, so it must stay numeric.
        long milli = new Date().getTime();
        date = new Date(milli);
        lastUpdate = String.valueOf(date.getTime());

        // 出力データ準備
        RlxExecuteServerList executeServerList = null;
        // This is the shared cached list, so clearing it in the next step empties the object that
        // every other method reads, not a copy.
        executeServerList = getInstance().getExecuteServerList();

        // データクリア、状態初期化（処理中に）
        executeServerList.clearServer();

        try {
            // The overall status stays Busy until the update pass reaches the last entry and sets
            // it to Fixed.
            executeServerList.setStatus(STATUS_BUSY);
            // loadBalance.txtファイルが空の場合、LOCAL登録
            if (serverList.size() == 0) {
                RlxServer sever = new RlxServer();
                sever.setAlive("false");
                sever.setLastUpdate(lastUpdate);
                sever.setStatus(STATUS_BUSY);
                sever.setIP(LOCALHOST);
                sever.setConnect("false");
                sever.setType(CONTROL_SERVER);
                executeServerList.addServer(sever);
                getInstance().writeExecuteServerListFile(executeServerList);
                return;
            }
            // The type rule is: localhost is a ControlServer, a host that LoadBalanceParser
            // reports as an execution server is an ExecutionServer, and anything else is a
            // BackupServer. The same rule is repeated in the probing methods.
            for (SpareServerEntry entryInfo : serverList) {
                RlxServer sever = new RlxServer();
                String ip = entryInfo.getHost();

                // コントロールサーバーの場合
                if (LOCALHOST.equals(ip)) {
                    sever.setType(CONTROL_SERVER);
                } else {
                    // ExecutionServerの場合
                    if ((LoadBalanceParser.getInstance()
                            .isExecutionServer(ip))) {
                        sever.setType(EXECUTION_SERVER);
                    } else {
                        // BackupServerの場合
                        sever.setType(BACKUP_SERVER);
                    }
                }
                sever.setAlive("false");
                sever.setLastUpdate(lastUpdate);
                sever.setStatus(STATUS_BUSY);
                sever.setIP(ip);
                sever.setConnect("false");
                executeServerList.addServer(sever);
                // The file is rewritten after each host is added, so with n hosts it is written n
                // times, each time with one more entry.
                getInstance().writeExecuteServerListFile(executeServerList);
            }

        } catch (Exception e) {
            // Any failure is logged under the name createExecuteServerListFile. Entries added
            // before the failure stay in the in-memory list that the following update pass works
            // on.
            LoggerHolder.getLogger().error(new LogMessage(
                    e.getMessage(),
                    "createExecuteServerListFile",
                    this.getClass().getName()));
        }

    }

    /**
     * ExecuteServerList.xmlをロードします.
     *
     * @param serverList ホスト一覧情報(ロードバランス対象/バックアップ対象含む)
     * @param timeOut trueの場合、Timer経由です.
     */
    private void updateExecuteServerListFile(List<SpareServerEntry> serverList,
                                                boolean timeOut) {

        String lastUpdate = null;
        Date date = null;
        // ファイル読み込み
        RlxExecuteServerList executeServerList = null;
        try {
            // If loading throws, the method returns before reconciling or probing, so the file
            // keeps its previous contents.
            executeServerList = getInstance().getExecuteServerList();
        } catch (Exception e1) {
            LoggerHolder.getLogger().error(new LogMessage(
                        e1.getMessage(), "updateExecuteServerListFile()",
                        "Load ExecuteServerList.xml File Failed"));
            return;
        }

        // サーバーステータスのチェック
        checkForLoadBalanceFileUpdate(serverList,
                                executeServerList, timeOut);

        // These working variables are reused across the loop. deviceResource is set again for
        // every live host before it is read, and diskInfoList is recreated for each live host.
        ScrDiskResource deviceResource = null;
        ScrDiskResource diskResource = null;
        ScrDiskInfo[] diskList = null;
        RlxDiskInfoList diskInfoList = new RlxDiskInfoList();
        int serverIndex = 0;
        String ip = null;
        boolean alive = false;
        String status = null;

        if (executeServerList != null) {
            // 配列数を取得
            int serverCnt = executeServerList.getServer().length;
            // Reconciliation has already replaced the list's entries, so this loop probes the
            // rebuilt list in load-balance order, with localhost possibly inserted at the front.
            try {
                for (RlxServer sever : executeServerList.getServer()) {
                    // serverIndex counts from 1, so serverIndex == serverCnt identifies the last
                    // entry. When a call does not come from the timer, entries already Fixed are
                    // skipped and keep their earlier alive, connection and disk data.
                    serverIndex ++;
                    // Timer経由でなく、既にFixedの場合は更新しない。
                    if (!timeOut &&
                        sever.getStatus().equals(STATUS_FIXED)) {
                        // 最後のサーバーの場合
                        if (serverIndex == serverCnt) {
                            // サーバーステータスをFixedに変更
                            // ExecutionServerList.xmlを更新
                            executeServerList.setStatus(STATUS_FIXED);
                            // A skipped last entry must still close the run. Example with three
                            // entries on a non-timer call, where the first and third are Fixed and
                            // the second is Busy: the first is skipped, the second is probed and
                            // written with the list Busy, and the third is skipped but sets the
                            // list to Fixed and writes it.
                            getInstance().writeExecuteServerListFile
                                    (executeServerList);
                        }
                        continue;
                    }

                    ip = sever.getIP();
                    // サーバーのステータスを取得
                    alive = checkServerAlive(ip);
                    // The alive flag is stored as the text "true" or "false", and the branch below
                    // compares against that stored text.
                    sever.setAlive(String.valueOf(alive));
                    // 現在日時取得
                    date = null;
                    status = null;
                    long milli = new Date().getTime();
                    date = new Date(milli);
                    // Each probed host gets its own timestamp at probe time. This is the value
                    // checkforUpdateExecuteServerListFile later compares with the configured
                    // update period.
                    lastUpdate = String.valueOf(date.getTime());

                    sever.setLastUpdate(lastUpdate);
                    // 処理中ステータスセット
                    sever.setStatus(STATUS_BUSY);

                    // サーバー停止時の処理
                    if (!"true".equals(sever.getAlive())) {
                        // A host that is not alive is finished at once: it is marked not connected
                        // and Fixed, its disk data is removed, and its type is worked out again in
                        // case the load-balance roles changed.
                        sever.setConnect("false");
                        sever.setStatus(STATUS_FIXED);
                        sever.setDiskInfoList(null);

                        // ControlServerの場合
                        if (ip.equals(LOCALHOST)) {
                            sever.setType(CONTROL_SERVER);
                        } else {
                            // ExecutionServerの場合
                            if ((LoadBalanceParser.getInstance().
                                    isExecutionServer(ip))) {
                                sever.setType(EXECUTION_SERVER);
                            } else {
                                // BackupServerの場合
                                sever.setType(BACKUP_SERVER);
                            }
                        }
                    } else {
                        // Any exception while fetching or copying the disk resource marks this
                        // host as not connected and Fixed with no disk data, and the loop goes on
                        // to the next host.
                        try {
                            // サーバー起動時の処理
                            if (ip.equals(LOCALHOST)) {
                                sever.setType(CONTROL_SERVER);
                                // Localhost disks are read directly from AllDiskInformation, with
                                // no network request.
                                deviceResource = getControlServerDeviceResource();

                            } else {
                                // ExecutionServerの場合
                                if ((LoadBalanceParser.getInstance().
                                        isExecutionServer(ip))) {
                                    sever.setType(EXECUTION_SERVER);
                                } else {
                                    // BackupServerの場合
                                    sever.setType(BACKUP_SERVER);
                                }
                                // Remote hosts are asked over JMF. Send failures, a null response,
                                // a failed parse or an NG return code all end in an exception that
                                // the catch below handles.
                                deviceResource = getDeviceResource(ip);
                            }

                            // The host is marked connected before the disk data is copied. If
                            // copying throws, the catch sets it back to "false".
                            sever.setConnect("true");
                            diskInfoList = new RlxDiskInfoList();

                            // A resource with no disk array still gets an empty RlxDiskInfoList,
                            // not null, so a connected host is told apart from a disconnected one.
                            if (deviceResource.getScrDiskInfo() != null) {
                                // ディスク容量情報などを取得
                                diskList = null;
                                diskList = deviceResource.getScrDiskInfo();
                                RlxDiskInfo diskInfo = null;
                                // Each ScrDiskInfo is copied into an RlxDiskInfo, with the numbers
                                // and type turned into strings for the XML.
                                for (ScrDiskInfo info : diskList) {
                                    diskInfo = new RlxDiskInfo();
                                    diskInfo.setDriveName(info.getDriveName());
                                    diskInfo.setFree(String.valueOf(
                                                    info.getFree()));
                                    diskInfo.setTotal(String.valueOf(
                                                    info.getTotal()));
                                    diskInfo.setUsed(String.valueOf(
                                                    info.getUsed()));
                                    diskInfo.setType(String.valueOf(
                                                    info.getType()));
                                    info = null;
                                    diskInfoList.addDiskInfo(diskInfo);
                                }

                            }

                            // The host is Fixed only after its disk list has been fully built.
                            sever.setStatus(STATUS_FIXED);
                            sever.setDiskInfoList(diskInfoList);

                        } catch (Exception e) {
                            sever.setConnect("false");
                            sever.setStatus(STATUS_FIXED);
                            sever.setDiskInfoList(null);
                        } finally {
                            // Clearing these locals after each host ensures that no disk list from
                            // one host can be attached to another.
                            diskResource = null;
                            diskList = null;
                            diskInfoList = null;
                        }
                    }
                    // 最後の場合
                    if (serverIndex == serverCnt) {
                        // Only the last entry sets the whole list to Fixed; every earlier entry
                        // leaves it Busy. If the loop stops partway, the file therefore stays
                        // Busy, and a later timer call will retry once the update period has
                        // passed.
                        executeServerList.setStatus(STATUS_FIXED);
                    } else {
                        executeServerList.setStatus(STATUS_BUSY);
                    }
                    // ExecutionServerList.xmlを更新
                    getInstance().writeExecuteServerListFile(executeServerList);
                }
            } catch (Exception e) {
                // An exception that escapes the loop, for example from a write, stops probing.
                // Later entries keep whatever state reconciliation gave them.
                LoggerHolder.getLogger().error(new LogMessage(
                        e.getMessage(),
                        "updateExecuteServerListFile",
                        this.getClass().getName()));
            }
        }
    }

    /**
     * loadBalance.txtとExecuteServerList.xml間に差異がないか確認します.
     * 差異がある場合、ExecuteServerList.xmlを更新します.
     *
     * @param serverList ホスト一覧情報(ロードバランス対象/バックアップ対象含む)
     * @param executeServerList ExecuteServerListオブジェクト
     * @param timeOut trueの場合、Timer経由です.
     */
    private void checkForLoadBalanceFileUpdate(List<SpareServerEntry> serverList,
                                               RlxExecuteServerList executeServerList, boolean timeOut) {

        // The list is marked Busy before its entries are replaced, and the write at the end makes
        // that visible.
        executeServerList.setStatus(STATUS_BUSY);

        int index = 0;
        long TimePeriod = 0;
        boolean isExist = false;
        boolean isLocalNew = false;

        // The new list is built in load-balance order. Existing hosts that are no longer in the
        // load-balance list are left out, except localhost, which is restored below.
        List<RlxServer> newServerList = new ArrayList<RlxServer>();

        // ロードバランス対象サーバーごとにループ処理
        for (SpareServerEntry entryInfo : serverList) {
            isExist = false;
            // The elapsed time is computed for every stored entry, before the host match. A
            // lastUpdate that is not a decimal number makes parseLong throw, and that is not
            // caught in this method.
            for (RlxServer server : executeServerList.getServer()) {
                // 前回更新時間の取得
                TimePeriod = Long.parseLong(server.getLastUpdate());
                // 更新間隔チェック
                boolean needsUpdate = (new Date().getTime() - TimePeriod) >
                FlcConfigMap.getExecuteServerListFileUpdatePeriod();
                // ロードバランス対象サーバーがExecuteServerList.xmlにも記述されていた場合
                if (entryInfo.getHost().equals(server.getIP())) {
                    // localhostを保持していた場合、
                    if (LOCALHOST.equals(server.getIP())) {
                        // This is set only when localhost is in the load-balance list and already
                        // in the XML. A localhost that is new to the XML is added as a new entry
                        // below, and the search for an old localhost entry then finds nothing.
                        isLocalNew = true;
                    }
                    // 更新間隔経過またはTimer経由の場合
                    if(needsUpdate || timeOut) {
                        // 状態⇒変更中
                        server.setStatus(STATUS_BUSY);
                    }
                    // 更新フラグ
                    isExist = true;
                    // リストに格納
                    newServerList.add(server);

                    // Only the first stored entry with this host is carried over. If the host
                    // appears twice in serverList, that same object is added twice.
                    break;
                }
            }
            // ExecuteServerList.xmlに存在しないサーバーを追加
            if (!isExist) {
                // A host missing from the XML gets a Busy placeholder with no type. The probing
                // loop in updateExecuteServerListFile assigns its type, because Busy entries are
                // never skipped there.
                RlxServer newServer = new RlxServer();
                // 状態⇒変更中
                newServer.setStatus(STATUS_BUSY);
                newServer.setAlive("false");
                newServer.setConnect("false");
                newServer.setIP(entryInfo.getHost());
                newServer.setLastUpdate(String.valueOf(new Date().getTime()));
                newServer.setDiskInfoList(null);

                newServerList.add(newServer);
            }
        }

        // loadBalance.txtにlocalhostの記述がなかった場合
        if (!isLocalNew) {
            // executeServerList.xmlよりLocalhostを探す
            for (RlxServer sever : executeServerList.getServer()) {
                // A localhost entry from the XML survives even when the load-balance data omits
                // it. It goes to the front and keeps its old status, so a non-timer update leaves
                // it alone if it is Fixed.
                if (LOCALHOST.equals(sever.getIP())) {
                    newServerList.add(0, sever);
                }
            }
        }
        // executeServerList.xmlの内容を一度クリアする
        executeServerList.clearServer();
        // executeServerList.xmlを更新する
        for (int i = 0; i < newServerList.size(); i++) {
            // The rebuilt entries fully replace the old ones in the shared list object.
            executeServerList.addServer(newServerList.get(i));
        }
        try {
            // ExecuteServerList.xmlファイルを更新する
            getInstance().writeExecuteServerListFile(executeServerList);
        } catch (Exception e) {
            // A failed write is only logged. The in-memory list has already been rebuilt, and the
            // next successful write saves it.
            LoggerHolder.getLogger().error(new LogMessage(
                    "Failed to write file ExecuteionServer.xml",
                    "checkForLoadBalanceFileUpdate",
                    this.getClass().getName()));
        }
    }

    /**
     * コントロールサーバーの場合、ディスク情報取得します.
     *
     * @return ScrDiskResource
     */
    private ScrDiskResource getControlServerDeviceResource() {
        // 保持ディスクリスト
        List<ScrDiskInfo> diskList = new ArrayList<ScrDiskInfo>();
        // 全てのディスク情報を設定
        AllDiskInformation allDiskInfo = AllDiskInformation.getInstance();
        // The resource is filled with every local disk, then the system disk, then the work disk,
        // in that order.
        ScrDiskInfo[] scrDiskInfos = allDiskInfo.getAllLocalDiskInfo();
        for (int i = 0; i < scrDiskInfos.length; i++) {
            diskList.add(scrDiskInfos[i]);
        }
        // SYSTEM,WORKディスクを設定
        diskList.add(allDiskInfo.getSystemDiskInfo());
        diskList.add(allDiskInfo.getWorkDiskInfo());
        // ディスクリソースを設定する。
        ScrDiskResource diskResource = new ScrDiskResource();
        // diskリソースを設定
        for (int i = 0; i < diskList.size(); i++) {
            diskResource.addScrDiskInfo(diskList.get(i));
        }

        // This always returns a new resource, so the localhost path never hands a null to the
        // disk-copy code.
        return diskResource;
    }

    /**
     * サーバーステータスを確認します.
     *
     * @param ip ホスト名
     * @return true:正常、false:異常
     */
    private boolean checkServerAlive(String ip) {
        // 自身有効チェック
        if (ip.equals(LOCALHOST)) {
            // Localhost is taken to be alive without any check.
            return true;
        }
        //対象サーバー上のlogファイルを存在確認
        String logFilePath = "\\\\" + ip + "\\systemlog\\_flc.txt";

        // A remote host counts as alive when the _flc.txt file on its systemlog share can be seen.
        // File.exists returns false when the share cannot be reached or read, so such hosts count
        // as not alive.
        return new File(logFilePath).exists();
    }

    /**
     * WebDAV経由にてメッセージの送信を行います.
     *
     * @param message 送信するメッセージ
     * @param ip ホスト名
     * @return 送信とレスポンス受信に成功した場合
     * @throws Exception メッセージの送信に失敗
     */
    private String sendJMF(Message message, String ip) throws
        Exception {
        // メッセージ作成
        JMFRoot eqlJMF = new JMFRoot();
        // The single query message is wrapped in a fresh JMF root before it is exported to text.
        eqlJMF.addMessageList(message);

        // メッセージセット
        eqlJMF.setSenderID("EQUIOS");

        // メッセージデータを取得する。
        String eqJmf = eqlJMF.exportJMFString();
        // Export failure stops the call before anything is sent over the network.
        if (eqJmf == null) {
            throw new Exception("JMFString is null");
        }

        String eqJmfResponse = null;

        // Only ProtocolException and ConnectException are turned into the generic "connect error."
        // here. Other exceptions from send propagate unchanged.
        try {
            // EQLCONへ送信
            eqJmfResponse = PlayClient.send(eqJmf, ip, true);

        } catch (ProtocolException e) {
            // エラーとする。
            LicenseVolumeManager manager =
                                LicenseVolumeManager.getInstance();
            // Before rethrowing, both handlers log a warning and tell LicenseVolumeManager that
            // the host, with its suffix removed, has disconnected.
            LoggerHolder.getLogger().warning(new LogMessage(
                        e.getMessage() +
                        ". sendJMF is failed. execute reallocate. (" +
                        RacUtil.getHostNameWithoutSuffix(ip) + ")",
                        "sendJMF(Message, String)", "DeviceTable"));
            manager.serverDisconnected(
                    RacUtil.getHostNameWithoutSuffix(ip), false, false);
            throw new Exception("connect error.");
        } catch (ConnectException e) {
            // エラーとする。
            LicenseVolumeManager manager =
                                LicenseVolumeManager.getInstance();
            LoggerHolder.getLogger().warning(new LogMessage(
                    e.getMessage() +
                    ". sendJMF is failed. execute reallocate. (" +
                    RacUtil.getHostNameWithoutSuffix(ip) + ")",
                    "sendJMF(Message, String)", "DeviceTable"));
            manager.serverDisconnected(
                    RacUtil.getHostNameWithoutSuffix(ip), false, false);
            throw new Exception("connect error.");
        }
        // This is the raw JMF response text; the caller parses it.
        return eqJmfResponse;
    }

    /**
     * 該当サーバーのリソース情報を取得します.
     *
     * @param ip ホスト
     * @return ScrDiskResource
     * @throws Exception メッセージの送信に失敗
     */
    private ScrDiskResource getDeviceResource(String ip) throws
        Exception {

        // The filter limits the status query to disk resources, which is all that
        // ExecuteServerList records.
        QueryScrDeviceResourceStatus queryMessage =
                new QueryScrDeviceResourceStatus();
        // リソース情報のフィルタ
        ScrDeviceResourceFilter filter = new ScrDeviceResourceFilter();
        //ScrDeviceResourceFilterのQueryResources属性をセット
        filter.setQueryResources("scr:DiskResource");
        queryMessage.setScrDeviceResourceFilter(filter);

        String resultParameter = null;
        // JMF送信
        try {
            // The full URL, built from the host, the configured port and the WebDAV path, is
            // passed as sendJMF's ip argument. That URL is therefore what the disconnect handling
            // there receives.
            resultParameter =
            sendJMF(queryMessage, "http://" + ip + ":" +  FlcConfigMap.getEQPortNo() +
                    "/" + WebDAVFolderStructure.getLcPath());
        } catch (Exception e) {
            // A failed send is logged and swallowed here. resultParameter stays null and is turned
            // into the QueueCommandException with code 2 just below.
            LoggerHolder.getLogger().error(new LogMessage(
                    e.getMessage(),
                    "getDeviceResource()",
                    "ExecuteServerListUpdater"));
        }
        if (resultParameter == null) {
            LoggerHolder.getLogger().warning(new LogMessage("ResultParmaeter is null",
                    "checkResultJMF()",
                    "ExecuteServerListUpdater"));
            throw new QueueCommandException(
                    "Error:ResultParmaeter is null",
                    2);
        }

        JMFRoot queryJMF = new JMFRoot();
        // A response that cannot be imported is treated as a failure, not as an empty result.
        if (!queryJMF.importJMFString(resultParameter)) {
            LoggerHolder.getLogger().warning(new LogMessage(
                "importJMFString failed", "checkResultJMF()", "ExecuteServerListUpdater"));
            throw new Exception("Error:importJMFString failed");
        }

        List<Message> list = queryJMF.getMessageList();

        // Only the first message matters, because the loop returns or throws on it. An empty
        // message list falls through to return null.
        for (int i = 0; i < list.size(); i++) {
            // Every response message is assumed to be a ResponseScrDeviceResourceStatus. Any other
            // message type causes a ClassCastException, which the callers' catch blocks handle as
            // a connection failure.
            ResponseScrDeviceResourceStatus response =
                (ResponseScrDeviceResourceStatus)
                list.get(i);

            // An NG return code is logged with its code and ends the lookup with an exception.
            if (!response.isSuccess()) {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "responseReturnCode is NG：ResponseCode = " + 
                        response.getReturnCode(),
                        "checkResultJMF()",
                        "ExecuteServerListUpdater"));
                throw new Exception("Error:responseReturnCode is NG");
            }

            //DeviceResourceの取得
            ScrDeviceResource scrDeviceResource =
                    response.getScrDeviceResource();

            // A successful response with no device resource is still treated as malformed.
            if (scrDeviceResource == null) {
                LoggerHolder.getLogger().warning(new LogMessage(
                        "Not found ScrDeviceResource.",
                        "checkResultJMF()", "ExecuteServerListUpdater"));
                throw new Exception("Error:Response JMF is wrong.");
            }

            // The disk resource from the first successful response is the result.
            return scrDeviceResource.getScrDiskResource();
        }

        return null;
    }

    /**
     * .更新要求を受けた際、該当するレコードを更新し、再度サーバーの状態を確認します.
     *
     * @param ip ホスト
     *
     */
    public void updateExecuteServer(String ip) {

        // This uses the same lock as executeUpdate, so a single-host refresh never interleaves
        // with a full update run.
        synchronized (mSyschonizedObject) {
            RlxExecuteServerList executeServerList = null;
            try {
                executeServerList = getInstance().getExecuteServerList();
            } catch (Exception e1) {
                LoggerHolder.getLogger().error(new LogMessage(
                        "Load ExecuteServerList.xml File Failed" + e1.getMessage(),
                        "updateExecuteServer()", this.getClass().getName()));
            }

            // executeServerList.xmlのエントリを探す
            RlxServer executeServer = new RlxServer();
            // The first entry whose IP matches is used. If none matches, the fresh RlxServer above
            // is updated instead; it is not in the list, so its results are never written,
            // although the list status still is.
            for (RlxServer server : executeServerList.getServer()) {
                // 該当データの場合
                if (server.getIP().equals(ip)) {
                    executeServer = server;
                    break;
                }
            }

            // 更新中ステータスに変更(※画面で参照できるように)
            executeServerList.setStatus(STATUS_BUSY);

            //サーバーステータスの取得
            boolean isAlive = checkServerAlive(ip);

            // As in the full update, the alive flag is stored as text and read back just below to
            // choose the branch.
            executeServer.setAlive(String.valueOf(isAlive));

            // 現在日時取得
            String lastUpdate = String.valueOf(new Date().getTime());
            executeServer.setLastUpdate(lastUpdate);
            // 処理中ステータス設定
            executeServer.setStatus(STATUS_BUSY);

            // The first write makes the host and the list appear Busy before the probe, so a
            // screen reading the file can show that an update is running.
            writeExecuteServerList(executeServerList);
            // サーバーステータス異常の場合
            if (!"true".equals(executeServer.getAlive())) {
                // A dead host is finished with its connection and disk data cleared and its type
                // worked out again, then the list is set Fixed and written a second time.
                executeServer.setConnect("false");
                executeServer.setStatus(STATUS_FIXED);
                executeServer.setDiskInfoList(null);

                // ControlServerの場合
                if (ip.equals(LOCALHOST)) {
                    executeServer.setType(CONTROL_SERVER);
                } else {
                    // ExecutionServerの場合
                    if ((LoadBalanceParser.getInstance()
                            .isExecutionServer(ip))) {
                        executeServer.setType(EXECUTION_SERVER);
                    } else {
                        // BackupServerの場合
                        executeServer.setType(BACKUP_SERVER);
                    }
                }
                // 更新状態設定
                executeServerList.setStatus(STATUS_FIXED);
                writeExecuteServerList(executeServerList);

            } else { // サーバーステータス正常の場合

                // For a live host, any failure while fetching or copying disk data marks it not
                // connected and Fixed with no disk data, the same as in the full update loop.
                try {
                    ScrDiskResource deviceResource = null;
                    // サーバー起動時の処理
                    if (ip.equals(LOCALHOST)) {
                        executeServer.setType(CONTROL_SERVER);
                        // Localhost disks come from AllDiskInformation directly; other hosts are
                        // queried over JMF.
                        deviceResource = getControlServerDeviceResource();

                    } else {
                        // ExecutionServerの場合
                        if ((LoadBalanceParser.getInstance()
                            .isExecutionServer(ip))) {
                            executeServer.setType(EXECUTION_SERVER);
                        } else {
                            // BackupServerの場合
                            executeServer.setType(BACKUP_SERVER);
                        }

                        deviceResource = getDeviceResource(ip);
                    }
                    // Connected is set before the disk data is copied, so a copy failure is
                    // recorded as "false" by the catch.
                    executeServer.setConnect("true");

                    RlxDiskInfoList diskInfoList = new RlxDiskInfoList();
                    ScrDiskInfo[] diskList = null;
                    // A resource without a disk array leaves an empty list attached, which marks
                    // the host as reachable but with no disks reported.
                    if (deviceResource.getScrDiskInfo() != null) {
                        // ディスク容量情報などを取得
                        diskList = null;
                        diskList = deviceResource.getScrDiskInfo();
                        RlxDiskInfo diskInfo = null;
                        for (ScrDiskInfo info : diskList) {
                            diskInfo = new RlxDiskInfo();
                            diskInfo.setDriveName(info.getDriveName());
                            diskInfo.setFree(String.valueOf(info.getFree()));
                            diskInfo.setTotal(String.valueOf(info.getTotal()));
                            diskInfo.setUsed(String.valueOf(info.getUsed()));
                            diskInfo.setType(String.valueOf(info.getType()));
                            info = null;
                            diskInfoList.addDiskInfo(diskInfo);
                        }
                    }

                    executeServer.setStatus(STATUS_FIXED);
                    executeServer.setDiskInfoList(diskInfoList);

                } catch (Exception e) {
                    executeServer.setConnect("false");
                    executeServer.setStatus(STATUS_FIXED);
                    executeServer.setDiskInfoList(null);
                } finally {
                    // 更新状態設定
                   executeServerList.setStatus(STATUS_FIXED);
                   // Finally, whether the fetch worked or not, the list is set Fixed and written.
                   // This is done even if other hosts are still Busy from an earlier run.
                   writeExecuteServerList(executeServerList);
                }

            }
        }
    }

    /**
     * Writes the list during updateExecuteServer; a failed write is only logged.
     */
    private void writeExecuteServerList(RlxExecuteServerList executeServerList) {
        try {
            // writeExecuteServerListFile already logs its own write errors, so only a failure
            // while closing the file reaches this catch.
            getInstance().writeExecuteServerListFile(executeServerList);
        } catch (Exception e) {
            LoggerHolder.getLogger().error(new LogMessage(
                    "Failed to write file ExecuteServerList",
                    "updateExecuteServer()",
                    "ExecuteServerListUpdater"));
        }
    }

    /**
     * ExecuteServerList.xmlのファイル更新チェックを行います.
     *
     * @param forcUpdate trueの場合、更新します.
     * @param timeOut trueの場合、Timer経由です.
     *
     * @return trueの場合、更新します。
     */
    private boolean checkforUpdateExecuteServerListFile(boolean forcUpdate,
                                                            boolean timeOut) {

        // The default is true, so a list whose status is Fixed, or a forced update, always leads
        // to an update.
        boolean updateFlag = true;
        RlxExecuteServerList executeServerList = null;
        try {
            executeServerList = getInstance().getExecuteServerList();
        } catch (Exception e) {
            // If loading throws, the check says no update.
            return false;
        }

        // ステータスがFixed、または強制更新の場合は更新する
        if (executeServerList.getStatus().equals(STATUS_FIXED) || forcUpdate) {
        } else if (timeOut) {
            // 最新の更新情報を取得
            RlxServer[] server = executeServerList.getServer();
            // 前回更新時間の取得
            Long TimePeriod = Long.parseLong(server[0].getLastUpdate());
            // On a timer call the newest lastUpdate among all entries is found. This needs at
            // least one entry, because server[0] is read without a length check.
            Long newUpdate;
            for (int i = 1; i < server.length; i++) {
                newUpdate = Long.parseLong(server[i].getLastUpdate());
                if (newUpdate > TimePeriod) {
                    TimePeriod = newUpdate;
                }
            }
            // 更新間隔チェック
            boolean needsUpdate = (new Date().getTime() - TimePeriod) >
                FlcConfigMap.getExecuteServerListFileUpdatePeriod();

            // ステータスをチェック
            if (executeServerList.getStatus().equals(STATUS_BUSY) && needsUpdate) {
                // 処理中のまま更新間隔を超過した場合は更新する
            } else {
                // A timer call updates only when the list is still Busy and even its newest entry
                // is older than the update period. Example: with a period of 60000 ms, a Busy list
                // last touched 30000 ms ago is left alone, and one last touched 70000 ms ago is
                // updated. Any status other than Busy or Fixed also gives false.
                updateFlag = false; // 更新するファイルがない
            }
        }
        // ファイル更新をskip
        else {
            // A call that is not forced and not from the timer, made while the list is not Fixed,
            // leaves an ongoing update alone.
            updateFlag = false; // 更新するファイルがない
        }

        // executeUpdate calls updateExecuteServerListFile only when this is true.
        return updateFlag;
    }

}
