/*
 * Keeps the load-balancing license state for a control server and its execution servers, and
 * grants or withdraws each server's device allocations as servers connect, disconnect or lose
 * licenses. The singleton reads configuration, the device connection file and license data once.
 * It prunes unlicensed hosts, builds per-host allocations and publishes localhost's own. It then
 * starts connection retries and a daily license timer. Connecting hosts consume server and
 * PdfRip_IJ quantity licenses and add their allocations to per-device lists that callers query.
 * Reserved servers can stand in for unreachable execution servers. DeviceManager,
 * ExecuteServerListUpdateManager and a start handler hear of every change.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.dev.DeviceConnectionFile;
import jp.co.pelvalix.egleg.flc.dev.DeviceManager;
import jp.co.pelvalix.egleg.flc.dev.ExecuteServerListUpdateManager;
import jp.co.pelvalix.egleg.flc.dev.FileFormatException;
import jp.co.pelvalix.egleg.flc.dev.LBUtil;
import jp.co.pelvalix.egleg.flc.dev.ProcessExecRecord;
import jp.co.pelvalix.egleg.flc.dev.StaticDeviceInfo;
import jp.co.pelvalix.egleg.flc.dev.TaskEntryPK;
import jp.co.pelvalix.egleg.flc.event.FileEventRecorder;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.lb.lblog.ConnectionLoggerHolder;
import jp.co.pelvalix.egleg.flc.lb.lbservice.RemoteDeviceServlet;
import jp.co.pelvalix.egleg.flc.lb.lic.DeviceLicenseInfo;
import jp.co.pelvalix.egleg.flc.lb.lic.DeviceLicenseQuantityInfo;
import jp.co.pelvalix.egleg.flc.lb.lic.HostLicenseInfo;
import jp.co.pelvalix.egleg.flc.lb.lic.LoadBalanceLicenseAccessor;
import jp.co.pelvalix.egleg.flc.lb.lic.LoadBalanceLicenseAccessorInterface;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDrive;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDriveListParser;
import jp.co.pelvalix.egleg.rapi.RapiFileAccessor;
import jp.co.pelvalix.egleg.rapi.RapiUtil;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.net.rac.dav.HttpProtocolService;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class LicenseVolumeManager implements EventOptionReciver, ServerStartNotifier {

    private static final String LOCALHOST = "localhost";
    public static final String CLASS_NAME = "LicenseVolumeManager";

    /**
     * Key of the overall server-count entry in mLicenseQuantityInfoMap; every other key in that
     * map is a device name.
     */
    public static final String SERVER_LICENSE_NUMBER = "ServerLicenseNumber";
    private static final String PLUGIN_PDFRIP = "PdfRip";
    private static final String PLUGIN_PW_PDF_OUTPUT = "PwPDFOutput";
    /**
     * Lazily created singleton. It is assigned in getInstance before initialize runs, so nested
     * getInstance calls made during initialization return this same object.
     */
    private static LicenseVolumeManager mLicenseVolumeManager = null;
    /**
     * Holds only published allocations: filled for localhost at startup and for other hosts as
     * they connect. Readers, removers and the daily check all lock on this map itself.
     */
    private Map<String, DeviceLicenseAllocationList> mLicensedDeviceLicenseAllocationListMap = new HashMap<String, DeviceLicenseAllocationList>(); //キーはデバイス名
    /**
     * Maps a process type to the device name that handles it, filled by setProcessPluginMap.
     */
    private Map<String, String> mProcessPluginMap = new HashMap<String, String>();
    /**
     * Distinct device names in the order first met in the device connection file; every per-device
     * loop follows this order.
     */
    private List<String> mDeviceNameList = new ArrayList<String>();
    /**
     * Configured task entries per host; removeExpiredServer cuts them down to the licensed ones
     * per device.
     */
    private Map<String, List<TaskEntry>> mTaskEntryMap = new HashMap<String, List<TaskEntry>>();
    /**
     * Host to license ID, passed to the license accessor and used by getRapiFileForHost to locate
     * each host's license file.
     */
    private Map<String, String> mLicenseIDMap = new HashMap<String, String>();
    /**
     * Reserved server name to the execution server it currently replaces, or an empty string while
     * it is free. findBackupServerForReplace fills a value and serverDisconnected clears it.
     */
    private Map<String, String> mReservedServerMap = new HashMap<String, String>();
    /**
     * Hosts that verifyConnection does not replace with a reserved server when they cannot be
     * reached.
     */
    private List<String> mNotReplacedServerList = new ArrayList<String>();
    /**
     * License quantity per device name, plus the SERVER_LICENSE_NUMBER entry counting connected
     * execution servers.
     */
    private Map<String, DeviceLicenseQuantityInfo> mLicenseQuantityInfoMap = new HashMap<String, DeviceLicenseQuantityInfo> ();
    private Map<String, HostLicenseInfo> mHostLicenseInfoMap = new HashMap<String, HostLicenseInfo>();
    /**
     * Non-local hosts still waiting to connect; authenticateConnection and AuthenticationThread
     * retry exactly these, and registerDisconnectedEvent reports them.
     */
    private List<String> mUnconnectedServerList = new ArrayList<String>();
    /**
     * Hosts holding a server license. When a reserved server stands in, the replaced execution
     * server's name is the one listed here.
     */
    private List<String> mConnectedServerList = new ArrayList<String>();
    /**
     * Per-host license detail and allocations built by createServerInfoMap, including hosts whose
     * license had already expired.
     */
    private Map<String, ServerLicenseDetail> mServerLicenseDetailMap = new HashMap<String, ServerLicenseDetail>();
    /**
     * Host name to the devices it runs, read from the device connection file and pruned in place
     * by removeExpiredServer.
     */
    private Map<String, List<StaticDeviceInfo>> mLinkedDeviceInfoMap = new HashMap<String, List<StaticDeviceInfo>>();
    /**
     * Keys of the currently raised unconnected-server events; null until the first one is
     * recorded.
     */
    private List<String> mUnconectedEventMap = null;
    private List<ServerStartEventHandler> mLstServerStartEventHandler = null;
    /**
     * Non-local hosts whose PdfRip_IJ device can run tasks; these may connect on the PdfRip_IJ
     * license even when their host license is expired.
     */
    private List<String> mIJRipServerList = new ArrayList<String>();
    /**
     * IJ servers that currently hold a PdfRip_IJ quantity license, which disconnectingServer
     * releases.
     */
    private List<String> mConnectedIJRipServerList = new ArrayList<String>();
    /**
     * Validity reported by the license accessor; false raises system event 35 at the end of
     * initialize.
     */
    private boolean mLicenseValid = true;
    /**
     * Lock that makes checker threads register servers and claim reserved servers one at a time in
     * verifyConnection.
     */
    private Object SYN_OBJ = new Object();


    /**
     * Registers the HTTP protocol service, then reads configuration before licenses, because
     * readLoadBalanceLicense needs mLicenseIDMap and mDeviceNameList already filled. Any failure
     * is logged and leaves the maps as far as they were filled; initialize still runs afterwards.
     */
    private LicenseVolumeManager() {
        String methodName = "LicenseVolumeManager()";
        try {
            //PlayClient設定
            PlayClient.addProtocolService(new HttpProtocolService());

            //load balance設定の読み込み
            readLoadBalanceConfiguration();

            //load balance設定のライセンスの読み込み
            readLoadBalanceLicense();
        }
        catch (Exception e) {
            e.printStackTrace();
            LoggerHolder.getLogger().error(new LogMessage("Initialization failed", methodName, CLASS_NAME));
        }
    }

    /**
     * Loads per-host tasks and license IDs, then groups the device connection file's entries by
     * host and records each device name once. For example entries (h1,DevA), (h2,DevA), (h1,DevB)
     * give h1 with two infos, h2 with one, and mDeviceNameList [DevA, DevB]. The not-replaced list
     * is built last because it looks hosts up in mLinkedDeviceInfoMap. IO and format errors are
     * logged and swallowed.
     */
    private void readLoadBalanceConfiguration() {
        String methodName = "LoadBalanceConfiguration()";
        try {
            LoggerHolder.getLogger().verbose(new LogMessage("LoadBalanceConfiguration start", methodName, CLASS_NAME));

            mTaskEntryMap = LoadBalanceParser.getInstance().getTaskListByHost();
            mLicenseIDMap = LoadBalanceParser.getInstance().getLicenseIDMap();
            //load balanceごとにdeviceを集める
            DeviceConnectionFile deviceConnecFile = new DeviceConnectionFile();
            deviceConnecFile.readDeviceConnectionFile(FlcConfigMap.getDeviceConnectionPath());
            StaticDeviceInfo[] deviceInfoList = new StaticDeviceInfo[] {};
            // Passing an empty array lets toArray allocate a correctly sized StaticDeviceInfo
            // array.
            deviceInfoList = deviceConnecFile.getDeviceInfoList().toArray(deviceInfoList);

            for (int i = 0; i < deviceInfoList.length; i++) {
                StaticDeviceInfo each = deviceInfoList[i];
                String hostName = each.getHostName();
                String deviceName = each.getDeviceName();

                List<StaticDeviceInfo> deviceInfoListByHost = mLinkedDeviceInfoMap.get(hostName);

                if (deviceInfoListByHost == null) {
                    deviceInfoListByHost = new ArrayList<StaticDeviceInfo>();
                    mLinkedDeviceInfoMap.put(hostName, deviceInfoListByHost);
                }
                deviceInfoListByHost.add(each);

                if (!mDeviceNameList.contains(deviceName)) {
                    mDeviceNameList.add(deviceName);
                }
            }
            mReservedServerMap = LoadBalanceParser.getInstance().getReveredServerMap();
            mNotReplacedServerList = createNotReplacedServerList(mLinkedDeviceInfoMap);

            LoggerHolder.getLogger().verbose(new LogMessage("LoadBalanceConfiguration end", methodName, CLASS_NAME));
        }
        catch (IOException e) {
            LoggerHolder.getLogger().error(new LogMessage("read load balance configuration error.", methodName, CLASS_NAME));
            e.printStackTrace();
        }
        catch (FileFormatException e) {
            LoggerHolder.getLogger().error(new LogMessage("read load balance configuration error.", methodName, CLASS_NAME));
            e.printStackTrace();
        }
    }

    /**
     * Builds the quantity table: one SERVER_LICENSE_NUMBER entry with the licensed server count,
     * then one entry per device name. A device count of -1 from the accessor means its quantity is
     * not checked, so that entry uses the name-only constructor. Host license information comes
     * from the same accessor.
     */
    private void readLoadBalanceLicense() {
        String methodName = "LoadBalanceLicense()";
        try {
            LoggerHolder.getLogger().verbose(new LogMessage("LoadBalanceLicense start", methodName, CLASS_NAME));

            LoadBalanceLicenseAccessorInterface lblai = new LoadBalanceLicenseAccessor(mLicenseIDMap);
            mLicenseValid = lblai.isLicenseValid();

            DeviceLicenseQuantityInfo serverLicenseNumberInfo = new DeviceLicenseQuantityInfo(SERVER_LICENSE_NUMBER, DeviceLicenseQuantityInfo.LicenseTypeEnum.CHECK, lblai.getNumberOfServerLicense());
            mLicenseQuantityInfoMap.put(SERVER_LICENSE_NUMBER, serverLicenseNumberInfo);

            for (int i = 0; i < mDeviceNameList.size(); i++) {
                DeviceLicenseQuantityInfo deviceLicenseNumberInfo = null;
                int numberOfDeviceLicense = lblai.getNumberOfDeviceLicense(mDeviceNameList.get(i));
                String currentDeviceName = mDeviceNameList.get(i);

                if (numberOfDeviceLicense != -1) {
                    deviceLicenseNumberInfo = new DeviceLicenseQuantityInfo(currentDeviceName, DeviceLicenseQuantityInfo.LicenseTypeEnum.CHECK, numberOfDeviceLicense);
                }
                else {
                	LoggerHolder.getLogger().notice(new LogMessage(
							"Needn't check license quantity/ DeviceName:"
									+ currentDeviceName, methodName,
							"LoadBalanceLicenseReader"));
                    deviceLicenseNumberInfo = new DeviceLicenseQuantityInfo(currentDeviceName);
                }
                mLicenseQuantityInfoMap.put(currentDeviceName, deviceLicenseNumberInfo);
            }

            mHostLicenseInfoMap = lblai.getHostLicenseInfoMap();

            LoggerHolder.getLogger().verbose(new LogMessage("LoadBalanceLicense end", methodName,
                    CLASS_NAME));
        }
        catch (Exception e) {
            LoggerHolder.getLogger().error(new LogMessage("read license information error.", methodName, CLASS_NAME));
        	e.printStackTrace();
        }
    }

    /**
     * Prunes linkedDeviceInfoMap in place. A host is dropped when it has no license info, or when
     * its license is expired unless it is non-local and its PdfRip_IJ device has a max task count
     * above zero or of -1. Kept hosts lose devices without a device license, and each remaining
     * device's tasks are cut to the licensed ones. Expired non-local hosts are reported together
     * in system event 80; hosts h1 and h2 give the argument 'h1,h2'.
     */
    private void removeExpiredServer(Map<String, List<StaticDeviceInfo>> linkedDeviceInfoMap) {
        String methodName = "removeExpiredServer(Map<String, List<StaticDeviceInfo>>)";
        LoggerHolder.getLogger().verbose(new LogMessage("removeExpiredServer start", methodName,
                CLASS_NAME));

        List<String> lstInvalidHosts = new ArrayList<String>();
        Iterator<Entry<String, List<StaticDeviceInfo>>> itList = linkedDeviceInfoMap.entrySet().iterator();

        while (itList.hasNext()) {
            boolean serverIsInvalid = true;
            Entry<String, List<StaticDeviceInfo>> eachEntry = itList.next();
            String serverName = eachEntry.getKey();

            // Hosts without license info are not added to lstInvalidHosts, so they are dropped
            // without appearing in the event.
            if (!mHostLicenseInfoMap.containsKey(serverName)) {
                serverIsInvalid = true;

                LoggerHolder.getLogger().notice(new LogMessage("server " + serverName+ " is invalid", methodName,
                        CLASS_NAME));
            }
            else if (mHostLicenseInfoMap.get(serverName).isExpire()) {
                serverIsInvalid = true;
                if (!LOCALHOST.equals(serverName)) {
                    lstInvalidHosts.add(serverName);
                }
                LoggerHolder.getLogger().notice(new LogMessage("license of server " + serverName+ " is expired", methodName,
                        CLASS_NAME));
            }
            else {
                serverIsInvalid = false;
            }

            List<StaticDeviceInfo> eachDeviceInfoList = eachEntry.getValue();
            HostLicenseInfo hostLicenseInfo = mHostLicenseInfoMap.get(serverName);
            Iterator<StaticDeviceInfo> eachDeviceInfoIt = eachDeviceInfoList.iterator();
            while (eachDeviceInfoIt.hasNext()) {
                StaticDeviceInfo currentDeviceInfo = eachDeviceInfoIt.next();
                String deviceName = currentDeviceInfo.getDeviceName();
                // Without license info every device of the host is removed; the host itself is
                // removed below because serverIsInvalid stays true.
                if (hostLicenseInfo == null) {
                	eachDeviceInfoIt.remove();
                	continue;
                }

                // Checked before the device-license test, so an IJ-capable host is kept even when
                // its host license is expired.
                if (!LOCALHOST.equals(serverName) && deviceName.equals("PdfRip_IJ")
                		&& ((currentDeviceInfo.getMaxTaskCount() > 0) || currentDeviceInfo.getMaxTaskCount() == -1)) {
	                 mIJRipServerList.add(serverName);
	                 serverIsInvalid = false;
                }

                if (!hostLicenseInfo.hasDeviceLicense(deviceName)) {
                	eachDeviceInfoIt.remove();
                	continue;
	            }
                // ajustTaskLicenseList returns null when the host has no configured tasks or none
                // is licensed, which leaves the device with a null task list.
                List<TaskEntry> taskEntryList = ajustTaskLicenseList(mTaskEntryMap.get(serverName), hostLicenseInfo.getDeviceLicenseInfo(deviceName).getTaskEntryPKList());

                currentDeviceInfo.setTaskList(taskEntryList);
            }

            if (serverIsInvalid) {
                // Removing through the entry iterator is what allows dropping the host while
                // looping over the map.
                itList.remove();
            }
        }
        if (!lstInvalidHosts.isEmpty()) {
            StringBuilder argStr = new StringBuilder();
            for (int i = 0; i < lstInvalidHosts.size(); i++) {
                argStr.append(lstInvalidHosts.get(i));
                if (i != lstInvalidHosts.size() - 1) {
                    argStr.append(',');
                }
            }

            registerSystemEvent(new String[] { argStr.toString()}, "80",
                    "EG_FlowCenterEvent.txt");
        }
        LoggerHolder.getLogger().verbose(new LogMessage("removeExpiredServer end", methodName,
                CLASS_NAME));
    }

    /**
     * Collects hosts that are not to be replaced by a reserved server. These are each dot-TIFF
     * output host with a device whose ID equals the mapped value and whose max task count is
     * positive, plus each non-null RJS address from the printer drive list. A host already listed
     * is skipped before its devices are checked.
     */
    private List<String> createNotReplacedServerList(Map<String, List<StaticDeviceInfo>> linkedDeviceInfoMap){
    	String methodName = "createNotReplacedServerList(LoadBalanceParser, Map<String, List<StaticDeviceInfo>>)";
    	LoggerHolder.getLogger().verbose(new LogMessage("createNotReplacedServerList start", methodName,
                CLASS_NAME));
    	List<String> notReplacedServerList = new ArrayList<String>();
    	Map<String, String> dotTiffOutputServerMap = LoadBalanceParser.getInstance().getDotTiffOutputServerList();
    	if(dotTiffOutputServerMap != null){
	    		Set<Map.Entry<String, String>> entrySet = dotTiffOutputServerMap.entrySet();
	    		Iterator<Entry<String, String>> it = entrySet.iterator();
	    		while(it.hasNext()){
	    			Map.Entry<String, String> eachMap = it.next();
	    			String currentServer = eachMap.getKey();
	    			if(notReplacedServerList.contains(currentServer)){
	    				continue;
	    			}
	    			List<StaticDeviceInfo> deviceInfoList = linkedDeviceInfoMap.get(currentServer);
	    			if(deviceInfoList != null){
		    			Iterator<StaticDeviceInfo> itDeviceInfo = deviceInfoList.iterator();
		    			while(itDeviceInfo.hasNext()){
		    				StaticDeviceInfo currentDevice = itDeviceInfo.next();
		    				if(currentDevice.getDeviceID().equals(eachMap.getValue())
		    						&& currentDevice.getMaxTaskCount() > 0){
		    					notReplacedServerList.add(currentServer);
		    				}
		    			}
	    			}
	    		}
    	}
    	// The printer drive list is read from the recorder path under the system directory.
    	PtrDriveListParser parser = PtrDriveListParser.getInstance(FlcConfigMap.getSystemDir()+"/"+SystemFolderStructure.getRecorderPath());
    	List<PtrDrive> ptrDriveList =parser.getPtrDriveList();
    	for(PtrDrive p : ptrDriveList){
    		String hostName = p.getRjsIP();
    		if(hostName!=null && !notReplacedServerList.contains(hostName)){
    			notReplacedServerList.add(hostName);
    		}
    	}
    	LoggerHolder.getLogger().verbose(new LogMessage("createNotReplacedServerList end", methodName,
                CLASS_NAME));
    	return notReplacedServerList;
    }

	/**
	 * Creates and initializes the singleton on first call. Assigning the field before initialize
	 * matters because registerSystemEvent calls getInstance during initialization; with the field
	 * set it returns this instance instead of constructing another.
	 */
	public static LicenseVolumeManager getInstance() {
        if (mLicenseVolumeManager == null) {
            mLicenseVolumeManager = new LicenseVolumeManager();
            mLicenseVolumeManager.initialize();
        }
        return mLicenseVolumeManager;
    }

    /**
     * Runs startup in dependency order: prune unlicensed hosts, queue the non-local ones as
     * unconnected, build per-host details, publish localhost's allocations from those details,
     * then map process types to devices. authenticateConnection blocks until each host has been
     * tried once. After that, AuthenticationThread keeps retrying, the daily license check is
     * scheduled and the remote device servlet is built.
     */
    private void initialize() {
        //サーバーの有効期限チェック
        removeExpiredServer(mLinkedDeviceInfoMap);
        // localhost is never queued, so it is never authenticated or reported as unconnected.
        for (String hostName : mLinkedDeviceInfoMap.keySet()) {
			if (!LOCALHOST.equals(hostName)) {
                mUnconnectedServerList.add(hostName);
            }
        }

        //各サーバーのライセンス情報,接続情報を格納するdatabase作成
        createServerInfoMap(mLinkedDeviceInfoMap);

        //サーバーに対して割り当てられたデバイスライセンスを格納するdatabase作成
        HashMap<String, List<StaticDeviceInfo>> mergedDeviceMap = groupDeviceInfoByDeviceName(mLinkedDeviceInfoMap);
        // Each device name has an entry in the grouped map, possibly empty, so the sort can fetch
        // every list without a null check.
        HashMap<String, List<StaticDeviceInfo>> sortedDeviceMap = sortDeviceInfoListMap(mergedDeviceMap);
        createLicenseDeviceAllocationMap(sortedDeviceMap);

        //処理タイプとプラグイン名の対応を作成
        setProcessPluginMap(sortedDeviceMap);

        //サーバ接続のhttp通信チェック
        authenticateConnection();
        new AuthenticationThread().start();

        //ライセンスを定期的にチェック
    	Timer checkPeriodicallyTimer = new Timer();
    	// First run at the time from getStartDate, then every INTERVAL (24 hours) on the Timer's
    	// own thread.
    	checkPeriodicallyTimer.scheduleAtFixedRate(new CheckLicenseThread(), getStartDate(), CheckLicenseThread.INTERVAL);

        //サーバー情報共有する
        RemoteDeviceServlet.buildRemoteDeviceServlet("loadbalancing");

        //check license information for load balancing  mode
        if(!mLicenseValid){
        	// Raised only after the timer and servlet are set up; the event carries no arguments.
        	registerSystemEvent(new String[0], "35", "EG_FlowCenterEvent.txt");
        }
    }

    /**
     * Returns the shared allocation list for a device name, or null when none has been published.
     */
    public DeviceLicenseAllocationList getDeviceLicenseAllocationList(String name) {
        synchronized (mLicensedDeviceLicenseAllocationListMap) {
            return mLicensedDeviceLicenseAllocationListMap.get(name);
        }
    }

    /**
     * Resolves the process type to its device and returns that device's shared allocation list.
     * For PDF full-driver requests on PwPDFOutput or PdfRip it builds a new list instead. That
     * list holds only allocations with a task whose type equals processType, whose sub type passes
     * LBUtil.isMatchSubType and whose value is non-zero, each added once. The filtered list may be
     * empty; an unknown process type gives null.
     */
    public DeviceLicenseAllocationList getDeviceLicenseAllocationListByProcessType(String processType, String subType, boolean isPdfFullDriver) {
        DeviceLicenseAllocationList deviceLicenseAllocationList = null;
        String pluginName = getPluginName(processType);
        if (pluginName != null) {
            deviceLicenseAllocationList = getDeviceLicenseAllocationList(pluginName);
            if (isPdfFullDriver && deviceLicenseAllocationList != null
                    && (pluginName.equals(PLUGIN_PW_PDF_OUTPUT)
                    || pluginName.equals(PLUGIN_PDFRIP))) {
                DeviceLicenseAllocation[] deviceLicenseAllocationArray = deviceLicenseAllocationList.getDeviceLicenseAllocationArray();
                DeviceLicenseAllocationList newDeviceLicenseAllocationList = new DeviceLicenseAllocationList();
                for (DeviceLicenseAllocation deviceLicenseAllocation : deviceLicenseAllocationArray) {
                    List<TaskEntry> taskList = deviceLicenseAllocation.getTaskList();
                    if (taskList != null) {
                        for (TaskEntry taskEntry : taskList) {
                            if (taskEntry.getType().equals(processType) &&
                                    LBUtil.isMatchSubType(taskEntry.getSubType(), subType) &&
                                    taskEntry.getValue() != 0) {
                                if (deviceLicenseAllocationList == null) {
                                    deviceLicenseAllocationList = new DeviceLicenseAllocationList();
                                }
                                newDeviceLicenseAllocationList.addDeviceLicenseAllocation(deviceLicenseAllocation);
                                break;
                            }
                        }
                    }
                }

                deviceLicenseAllocationList = newDeviceLicenseAllocationList;
            }
        }
        return deviceLicenseAllocationList;
    }

    /**
     * @param processType
     * @return jobTypeに対応するplugin名
     */
    public String getPluginName(String processType) {
        return mProcessPluginMap.get(processType);
    }

    /**
     * Builds device name to every StaticDeviceInfo of that name across all hosts, comparing names
     * without case. Each name in mDeviceNameList gets an entry, empty when no host runs it.
     */
    private HashMap<String, List<StaticDeviceInfo>> groupDeviceInfoByDeviceName(Map<String, List<StaticDeviceInfo>> linkedDeviceInfoMap) {
        String methodName = "groupDeviceInfoByDeviceName (Map<String, List<StaticDeviceInfo>>)";
        LoggerHolder.getLogger().verbose(new LogMessage("groupDeviceInfoByDeviceName start", methodName,
                CLASS_NAME));
        HashMap<String, List<StaticDeviceInfo>> mergedDeviceInfoListMap = new HashMap<String, List<StaticDeviceInfo>>();

        for (int i = 0; i < mDeviceNameList.size(); i++) {
            String deviceName = mDeviceNameList.get(i);
            List<StaticDeviceInfo> mergedDeviceInfoList = new ArrayList<StaticDeviceInfo>();
            Iterator<Entry<String, List<StaticDeviceInfo>>> entryIt = linkedDeviceInfoMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Entry<String, List<StaticDeviceInfo>> linkedDeviceEntry = entryIt.next();
                List<StaticDeviceInfo> unmergedDeviceInfoList = linkedDeviceEntry.getValue();
                Iterator<StaticDeviceInfo> unmergedDeviceInfoIt = unmergedDeviceInfoList.iterator();
                while (unmergedDeviceInfoIt.hasNext()) {
                    StaticDeviceInfo unmergedDeviceInfo = unmergedDeviceInfoIt.next();
                    String currentDeviceName = unmergedDeviceInfo.getDeviceName();
                    if (deviceName.equalsIgnoreCase(currentDeviceName)) {
                        mergedDeviceInfoList.add(unmergedDeviceInfo);
                    }
                }
            }

            mergedDeviceInfoListMap.put(deviceName, mergedDeviceInfoList);
        }
        LoggerHolder.getLogger().verbose(new LogMessage("groupDeviceInfoByDeviceName end", methodName,
                CLASS_NAME));
        return mergedDeviceInfoListMap;
    }

    /**
     * Replaces each device's list with one sorted by ascending priority, then moves priority -1
     * entries to the end, keeping their relative order. The passed map is modified and returned.
     * Equal neighbouring priorities are only logged.
     */
    private HashMap<String, List<StaticDeviceInfo>> sortDeviceInfoListMap(HashMap<String, List<StaticDeviceInfo>> deviceInfoListMap) {
        String methodName = "sortDeviceInfoListMap(HashMap)";
        for (int i = 0; i < mDeviceNameList.size(); i++) {
            StaticDeviceInfo[] deviceInfoArray = new StaticDeviceInfo[] {};
            deviceInfoArray = ((List<StaticDeviceInfo>) deviceInfoListMap.get(mDeviceNameList.get(i))).toArray(deviceInfoArray);

            List<StaticDeviceInfo> eachegDeviceInfoList = new ArrayList<StaticDeviceInfo>();

			LoggerHolder.getLogger().notice(
					new LogMessage("DeviceInfo sorting start / DeviceName:"
							+ mDeviceNameList.get(i), methodName,
							CLASS_NAME));

            // Bubble pass: after pass j the smallest remaining priority has moved down to index j
            // and is appended. The last element is appended after the loop, and an empty array
            // skips both steps.
            for (int j = 0; j < deviceInfoArray.length - 1; j++) {
                for (int k = deviceInfoArray.length - 1; k > j; k--) {
                    if (deviceInfoArray[k].getPriority() < deviceInfoArray[k - 1].getPriority()) {
                        StaticDeviceInfo tmp = deviceInfoArray[k - 1];
                        deviceInfoArray[k - 1] = deviceInfoArray[k];
                        deviceInfoArray[k] = tmp;
                    }
                }
                eachegDeviceInfoList.add(deviceInfoArray[j]);
            }
            if (deviceInfoArray.length > 0) {
                eachegDeviceInfoList.add(deviceInfoArray[deviceInfoArray.length - 1]);
            }
            List<Integer> adjustList = new ArrayList<Integer>(); 
            for (int index = 0; index < eachegDeviceInfoList.size(); index++) {  
                int currentPriority = eachegDeviceInfoList.get(index).getPriority();
                if(currentPriority == -1){
                	LoggerHolder.getLogger().warning(new LogMessage(
							"Priority is \"-1\" / DeviceID:" + eachegDeviceInfoList.get(index).getDeviceID(), methodName,
							CLASS_NAME));
                	adjustList.add(index);
                }
                if (index + 1 < eachegDeviceInfoList.size() && currentPriority == eachegDeviceInfoList.get(index + 1).getPriority()) {
                	
                	LoggerHolder.getLogger().warning(
							new LogMessage("Priority is the same / Priority:\""
									+ currentPriority + "\" / DeviceID: "
									+ eachegDeviceInfoList.get(index)
											.getDeviceID() + " & "
									+ eachegDeviceInfoList
											.get(index + 1).getDeviceID(),
									methodName, CLASS_NAME));
                }
            }  
            // priority -1 entries are moved to the end of the list
            for(int index = 0; index < adjustList.size(); index++){
        	   	// Each earlier move shifts later items left by one, hence subtracting the move
        	   	// count. Priorities [-1a,-1b,1,2] give adjustList [0,1]. Moving index 0 yields
        	   	// [-1b,1,2,-1a], then index 1-1=0 yields [1,2,-1a,-1b].
        	   	eachegDeviceInfoList.add(eachegDeviceInfoList.remove(adjustList.get(index) - index));
            }

            deviceInfoListMap.put(mDeviceNameList.get(i), eachegDeviceInfoList);
			LoggerHolder.getLogger().notice(
					new LogMessage("DeviceInfo sorting end / DeviceName:",
							methodName, CLASS_NAME));
        }

        return deviceInfoListMap;
    }

    /**
     * Publishes only localhost's allocations, marking each one licensed; other hosts are published
     * by addConnectedServerIntoLicenseDeviceMap when they connect. Without a localhost detail,
     * because the control server was pruned as unlicensed, nothing is published. The first
     * allocation's device ID stands for the device in appendDeviceProxy, once per device name.
     */
    private void createLicenseDeviceAllocationMap(Map<String, List<StaticDeviceInfo>> deviceInfoListMap) {
        String methodName = "createLicenseDeviceAllocationMap (Map<String, List<StaticDeviceInfo>>)";
        LoggerHolder.getLogger().verbose(new LogMessage("createLicenseDeviceAllocationMap start", methodName,
                CLASS_NAME));
        ServerLicenseDetail serverLicenseDetail = mServerLicenseDetailMap.get(LOCALHOST);
        if(serverLicenseDetail==null){
        	LoggerHolder.getLogger().verbose(new LogMessage("License of control server is invalid", methodName,
                    CLASS_NAME));
        	return;
        }
        for (int i = 0; i < mDeviceNameList.size(); i++) {
            String deviceName = mDeviceNameList.get(i);
            List<DeviceLicenseAllocation> deviceAllocations = serverLicenseDetail.getListDeviceLicenseByDeviceName(deviceName);
            if (deviceAllocations != null) {
                DeviceLicenseAllocationList allocationList = mLicensedDeviceLicenseAllocationListMap.get(deviceName);
                if (allocationList == null) {
                    allocationList = new DeviceLicenseAllocationList();
                    mLicensedDeviceLicenseAllocationListMap.put(deviceName, allocationList);
                }
                String deviceId = "";
                for (DeviceLicenseAllocation allocation : deviceAllocations) {
                    if ("".equals(deviceId)) {
                        deviceId = allocation.getDeviceID();
                    }
                    allocation.setIsLicensed(true);
                    allocationList.addDeviceLicenseAllocation(allocation);
                }
                appendDeviceProxy(deviceId);
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("createLicenseDeviceAllocationMap end", methodName,
                CLASS_NAME));
    }

    /**
     * Keeps the local tasks that match a licensed task key. A match needs plugin name equal to the
     * key's device name, equal type, and equal sub types, two nulls counting as equal. Returns
     * null rather than an empty list when either input is null or nothing matches.
     */
    private List<TaskEntry> ajustTaskLicenseList(List<TaskEntry> taskListOfLocal, List<TaskEntryPK> taskEntryPKList) {
        String methodName = "ajustTaskLicenseList (List<TaskEntry>, List<TaskEntryPK>)";
        LoggerHolder.getLogger().verbose(new LogMessage("ajustTaskLicenseList start", methodName,
                CLASS_NAME));
        List<TaskEntry> adjustedTaskTypeList = new ArrayList<TaskEntry>();
        if (taskListOfLocal != null && taskEntryPKList != null) {
            for (TaskEntry task : taskListOfLocal) {
                boolean bIsInTypeList = false;
                Iterator<TaskEntryPK> itTaskEntryPKList = taskEntryPKList.iterator();
                while (itTaskEntryPKList.hasNext()) {
                    TaskEntryPK taskEntryPK = itTaskEntryPKList.next();
                    if (task.getPluginName().equals(taskEntryPK.getDeviceName())
                            && task.getType().equals(taskEntryPK.getType())
                            && ((task.getSubType() == null && taskEntryPK.getSubType() == null)
                            || (task.getSubType() != null && task.getSubType().equals(taskEntryPK.getSubType())))) {
                        bIsInTypeList = true;
                        break;
                    }
                }
                if (bIsInTypeList) {
                    adjustedTaskTypeList.add(task);
                }
            }
        }

        if (adjustedTaskTypeList.size() == 0) {
            adjustedTaskTypeList = null;
        }
        LoggerHolder.getLogger().verbose(new LogMessage("ajustTaskLicenseList end", methodName,
                CLASS_NAME));
        return adjustedTaskTypeList;
    }

    /**
     * Creates a ServerLicenseDetail for each host with license info, flagged licensed unless
     * expired, holding one DeviceLicenseAllocation per task slot of each device. A device with max
     * task count 3 yields three allocations sharing its ID, tasks and priority; a count of 0 or -1
     * yields none. Hosts without license info get no detail.
     */
    private void createServerInfoMap(Map<String, List<StaticDeviceInfo>> linkedDeviceInfoMap) {
        String methodName = "createServerInfoMap (Map<String, List<StaticDeviceInfo>>)";
        LoggerHolder.getLogger().verbose(new LogMessage("createServerInfoMap start", methodName,
                CLASS_NAME));
        Iterator<Entry<String, List<StaticDeviceInfo>>> entryIt = linkedDeviceInfoMap.entrySet().iterator();
        while (entryIt.hasNext()) {
            Entry<String, List<StaticDeviceInfo>> current = entryIt.next();

            String tempServerName = current.getKey();
            if (!mHostLicenseInfoMap.containsKey(tempServerName)) {
                continue;
            }
            ServerLicenseDetail serverLicenseDetail = null;
            if (mHostLicenseInfoMap.get(tempServerName).isExpire()) {
                serverLicenseDetail = new ServerLicenseDetail(tempServerName, false);
            }
            else {
                serverLicenseDetail = new ServerLicenseDetail(tempServerName, true);
            }
            List<StaticDeviceInfo> listDevice = current.getValue();
            Iterator<StaticDeviceInfo> itListDevice = listDevice.iterator();

            while (itListDevice.hasNext()) {
                StaticDeviceInfo staticDeviceInfo = itListDevice.next();

                int maxTaskCount = staticDeviceInfo.getMaxTaskCount();
                String deviceName = staticDeviceInfo.getDeviceName();
                String deviceID = staticDeviceInfo.getDeviceID();
                for (int i = 0; i < maxTaskCount; i++) {
                    // Each allocation gets its own filtered task list from getTaskList.
                    DeviceLicenseAllocation deviceLicenseAllocation = new DeviceLicenseAllocation(tempServerName, deviceID, getTaskList(deviceName, staticDeviceInfo.getTaskList()));
                    deviceLicenseAllocation.setServerPriority(staticDeviceInfo.getPriority());

                    serverLicenseDetail.addDeviceLicenseAllocation(deviceName, deviceLicenseAllocation);
                }
            }

            mServerLicenseDetailMap.put(tempServerName, serverLicenseDetail);
        }
        LoggerHolder.getLogger().verbose(new LogMessage("createServerInfoMap end", methodName,
                CLASS_NAME));
    }

    /**
     * Picks the tasks whose plugin name equals deviceName, skipping null entries, and returns null
     * instead of an empty list.
     */
    private List<TaskEntry> getTaskList(String deviceName, List<TaskEntry> taskListOflocal) {
        List<TaskEntry> taskList = new ArrayList<TaskEntry>();

        if (taskListOflocal != null && taskListOflocal.size() > 0) {
            Iterator<TaskEntry> itTaskList = taskListOflocal.iterator();
            while (itTaskList.hasNext()) {
                TaskEntry currentTask = itTaskList.next();
                if (currentTask != null && deviceName.equals(currentTask.getPluginName())) {
                    taskList.add(currentTask);
                }
            }
        }

        if (taskList.size() == 0) {
            taskList = null;
        }

        return taskList;
    }

    /**
     * Records, for each process type offered by any device, the name of the device that handles
     * it. Devices are visited in mDeviceNameList order and the first mapping is kept, so a type
     * offered by two devices maps to the earlier name. Needs an entry for each device name, which
     * groupDeviceInfoByDeviceName supplies.
     */
    private void setProcessPluginMap(Map<String, List<StaticDeviceInfo>> deviceInfoListMap) {
        String methodName = "setProcessPluginMap(Map,Map)";
        LoggerHolder.getLogger().verbose(new LogMessage("setProcessPluginMap start", methodName,
                CLASS_NAME));
        for (int i = 0; i < mDeviceNameList.size(); i++) {
            String deviceName = mDeviceNameList.get(i);
            List<StaticDeviceInfo> deviceInfoList = deviceInfoListMap.get(deviceName);

            for (int j = 0; j < deviceInfoList.size(); j++) {
                List<ProcessExecRecord> processInfoList = deviceInfoList.get(j).getProcessInfoList();
                for (int k = 0; k < processInfoList.size(); k++) {
                    String jobType = processInfoList.get(k).getProcessType();

                    if (!mProcessPluginMap.containsKey(jobType)) {
                        mProcessPluginMap.put(jobType, deviceName);
                    }
                }
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("setProcessPluginMap end", methodName,
                CLASS_NAME));
    }

    /**
     * @param host
     * @return 接続済みならtrue。予約サーバーの場合は、割り当てられた実行サーバーで判定します。
     */
    public boolean checkConnected(String host) {
        String methodName = "checkConnected(String)";
        String checkServer = host;
        // For a reserved server the value is the execution server it stands in for, which is the
        // name kept in mConnectedServerList. A free reserved server maps to an empty string, so it
        // reports not connected.
        if (mReservedServerMap.containsKey(host)) {
            Iterator<Entry<String, String>> itReservedServer = mReservedServerMap.entrySet().iterator();
            while (itReservedServer.hasNext()) {
                Entry<String, String> eachReservedServer = itReservedServer.next();
                if (eachReservedServer.getKey().equals(host)) {
                    checkServer = eachReservedServer.getValue();
                    break;
                }
            }
        }
        boolean checkResult = mConnectedServerList.contains(checkServer);

        if (!checkResult) {
			LoggerHolder.getLogger().notice(
					new LogMessage("Host is not found / Host:" + host,
							methodName, CLASS_NAME));
        }

        return checkResult;
    }

    /**
     * Disconnects with the default options: raises the unconnected event, updates the execute
     * server list, and queues the host for reconnection.
     */
    public void serverDisconnected(String serverName) {
        serverDisconnected(serverName, false, true, false);
    }

    /**
     * Asks DeviceManager to add a proxy for the device ID; without a DeviceManager only a warning
     * is logged.
     */
    private void appendDeviceProxy(String deviceID) {
        String methodName = "appendDeviceProxy(String)";
        LoggerHolder.getLogger().verbose(new LogMessage("start appendDeviceProxy / DeviceID:"
                + deviceID, methodName, CLASS_NAME));

        DeviceManager deviceManager = DeviceManager.getInstance();
        if (deviceManager == null) {
            LoggerHolder.getLogger().warning(new LogMessage("DeviceManager is Null",
                    methodName, CLASS_NAME));
        }
        else {
            deviceManager.appendDeviceProxy(deviceID);
        }
        LoggerHolder.getLogger().verbose(new LogMessage("end appendDeviceProxy / DeviceID:"
                + deviceID, methodName, CLASS_NAME));
    }

    /**
     * ServerAuthenticationCheckerにより、使用ています。
     * <br><br>
     * @param deviceID  LicenseVolumeManagerに割り当てるデバイスID
     */
    private void notifyDeviceManager(String deviceID) {
        String methodName = "notifyDeviceManager(List)";
        DeviceManager deviceManager = DeviceManager.getInstance();
        if (deviceManager == null) {
            LoggerHolder.getLogger().warning(new LogMessage("DeviceManager is Null",
                    methodName, CLASS_NAME));
        }
        else {
            LoggerHolder.getLogger().verbose(new LogMessage(deviceID + " allocate", methodName,
                    CLASS_NAME));
            // Tells DeviceManager that the device can run work now that its allocations are
            // published.
            deviceManager.notifyExecutableDeviceProxy(deviceID);

        }
    }

    /**
     * ServerAuthenticationCheckerにより、使用ています。
     * <br><br>
     * @param deviceID  LicenseVolumeManagerに割り当てるデバイスID
     */
    private void updateDeviceManager(String deviceID, String hostName) {
        String methodName = "updateDeviceManager(List)";
        DeviceManager deviceManager = DeviceManager.getInstance();
        if (deviceManager == null) {
            LoggerHolder.getLogger().warning(new LogMessage("DeviceManager is Null",
                    methodName, CLASS_NAME));
        }
        else {
            LoggerHolder.getLogger().verbose(new LogMessage(deviceID + " allocate", methodName,
                    CLASS_NAME));
            // Drops this device's proxies under the given host. It runs before re-adding
            // allocations that now carry the reserved server's name.
            deviceManager.removeAllDeviceProxy(Arrays.asList(deviceID), hostName);
        }
    }

    /**
     * True when the name has a ServerLicenseDetail, that is, for each host that had license info
     * at startup, expired or not.
     */
    public boolean isExistedInLstOfExecutionServer(String serverName) {
        synchronized (mServerLicenseDetailMap) {
            Set<String> keySet = mServerLicenseDetailMap.keySet();
            Iterator<String> i = keySet.iterator();
            while (i.hasNext()) {
                String executionServer = i.next();
                if (executionServer.equals(serverName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts one ServerAuthenticationChecker per unconnected host and waits on a latch sized to
     * that list, so it returns only after every checker counted down. With an empty list the latch
     * starts at zero and await returns at once. The unconnected event is refreshed afterwards, but
     * not when the wait is interrupted.
     */
    public void authenticateConnection() {
        String methodName = "authenticateConnection ()";
        LoggerHolder.getLogger().verbose(new LogMessage("authenticateConnection start", methodName,
                CLASS_NAME));
        CountDownLatch latch = new CountDownLatch(mUnconnectedServerList.size());
        for (String serverName : mUnconnectedServerList) {
            new ServerAuthenticationChecker(serverName, latch).start();
        }
        try {
            latch.await();
            registerDisconnectedEvent();
            LoggerHolder.getLogger().verbose(new LogMessage("authenticateConnection end", methodName,
                    CLASS_NAME));
        }
        catch (InterruptedException e) {
            LoggerHolder.getLogger().warning(new LogMessage("authenticate fail", methodName,
                    CLASS_NAME));
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a host that is already connected. A reachable host is registered directly.
     * An unreachable host not on the not-replaced list is registered through the first free
     * reserved server that can reach it, after normal event 79 names both hosts. Both
     * registrations hold SYN_OBJ.
     */
    private void verifyConnection(String serverName) {
        String methodName = "verifyConnection (String)";
        LoggerHolder.getLogger().verbose(new LogMessage("verifyConnection start: host: " + serverName,
                methodName, CLASS_NAME));
        if(mConnectedServerList.contains(serverName)){
        	return;
        }
        if (ConnectionChecker.getInstance().checkConnect(serverName)) {
            LoggerHolder.getLogger().verbose(new LogMessage("host: " + serverName + " is connected!",
                    methodName, CLASS_NAME));
        	synchronized (SYN_OBJ) {
                registerServer(serverName, null,false);
			}
        }
        else {
            synchronized (SYN_OBJ) {
                if(!mNotReplacedServerList.contains(serverName)){
                    ConnectionLoggerHolder.getLogger()
                            .verbose(new LogMessage("Disconnected ExecutionServer ("
                                    + serverName + ")"));
                	// An empty result means no reserved server was free and reachable, so the host
                	// stays unconnected.
                	String backupServerName = findBackupServerForReplace(serverName);
                	if(!"".equals(backupServerName)){
	            		LoggerHolder.getLogger().notice(new LogMessage("using backup server: " + backupServerName + " for replacing execution server: " + serverName
	            				,methodName, CLASS_NAME));
	            		registerNormalEvent(new String[] { serverName, backupServerName}, "79", "EG_FlowCenterEvent.txt");
	            		registerServer(serverName, backupServerName,true);
                	}
            	}else{
                    if (mReservedServerMap.containsKey(serverName)) {
                        ConnectionLoggerHolder.getLogger()
                                .verbose(new LogMessage("Disconnected ReservedServer ("
                                        + serverName + ")"));
                    } else {
                        ConnectionLoggerHolder.getLogger()
                                .verbose(new LogMessage("Disconnected ExecutionServer ("
                                        + serverName + ")"));
                    }
	            	LoggerHolder.getLogger().notice(new LogMessage("host: " + serverName + " cannot replaced"
		    				,methodName, CLASS_NAME));
            	}
			}
        }
        LoggerHolder.getLogger().verbose(new LogMessage("verifyConnection end: host: " + serverName,
                methodName, CLASS_NAME));
    }

	/**
	 * Proceeds only while the server quantity license has room. An expired or UN_DEFINED host is
	 * still refused unless it is an IJ server with a PdfRip_IJ license left. A refused host, and
	 * any host once the server licenses run out, gets a disconnection JMF and stays unconnected.
	 * On success it takes a server license, joins the connected list, and takes a PdfRip_IJ
	 * license if it is an IJ server, or else leaves that device out. Its allocations are then
	 * published.
	 */
	private void registerServer(String serverName, String backupServerName,
			boolean isBackUpServer) {
		String methodName = "registerServer (String, String)";
		LoggerHolder.getLogger().verbose(new LogMessage("registerServer start: host: " + serverName,
                methodName, CLASS_NAME));
		if (mLicenseQuantityInfoMap.get(SERVER_LICENSE_NUMBER).hasLicense()) {
			// mHostLicenseInfoMap has an entry for every name reaching here: queued hosts survived
			// removeExpiredServer, and serverStart checks for the entry.
			if ((mHostLicenseInfoMap.get(serverName).isExpire() || "UN_DEFINED"
					.equals(mHostLicenseInfoMap.get(serverName).getExpiredDate()))
					&& !(mIJRipServerList.contains(serverName) && mLicenseQuantityInfoMap
							.get("PdfRip_IJ").hasLicense())) {
				LoggerHolder.getLogger().warning(new LogMessage("Execution server cannot execute any task, disconnect host: "
                        + serverName, methodName, CLASS_NAME));
				ConnectionChecker.getInstance().sendDisconnectionJMF(
						serverName);
				return;
			} else {
				mLicenseQuantityInfoMap.get(SERVER_LICENSE_NUMBER)
						.grantLicense();
				connectingServer(serverName);
                String serverForNotify = serverName;
				if (!isBackUpServer) {
                    ConnectionLoggerHolder.getLogger()
                            .verbose(new LogMessage("Connected ExecutionServer ("
                                    + serverName + ")"));
				}else{
                    serverForNotify = backupServerName;
                    ConnectionLoggerHolder.getLogger()
                            .verbose(new LogMessage("Connected ReservedServer ("
                                    + backupServerName + ") for ExecutionServer ("
                                    + serverName + ")"));
                }
				// null publishes every device; a list names devices to leave out.
				List<String> excludeDevices = null;

				if (mIJRipServerList.contains(serverName)) {
					if (mLicenseQuantityInfoMap.get("PdfRip_IJ").hasLicense()) {
						mLicenseQuantityInfoMap.get("PdfRip_IJ").grantLicense();
						mConnectedIJRipServerList.add(serverName);
					} else {
						excludeDevices = new ArrayList<String>();
						excludeDevices.add("PdfRip_IJ");
					}
				}
				addConnectedServerIntoLicenseDeviceMap(serverName,
						backupServerName, isBackUpServer, excludeDevices);

                ExecuteServerListUpdateManager.getInstance().updateExecuteServer(serverForNotify);
				notifyProcessingEvent();
			}
		} else {
			ConnectionChecker.getInstance().sendDisconnectionJMF(
					serverName);
		}
		LoggerHolder.getLogger().verbose(new LogMessage("registerServer end: host: "
                + serverName, methodName, CLASS_NAME));
	}

    /**
     * Registers an event without an option receiver and returns its key, or null when the recorder
     * rejects the event.
     */
    private String registerNormalEvent(String[] args, String eventID, String eventFileName) {
        FlcEventMessage eventMessage = null;
        String eventKey = null;
        eventMessage = FlcEventMessage.createEventMessage(null, null, eventFileName, eventID, "Control", args);

        EventOriginInfo eventOriginInfo = new EventOriginInfo();
        eventOriginInfo.setErrorType("Control");
        EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();
        try {
            eventKey = eventRecoder.registerEvent(eventMessage, null, eventOriginInfo);
        } catch (WrongNotifyEventException e) {
            e.printStackTrace();
        }
        return eventKey;
    }

    /**
     * Like registerNormalEvent but passes this manager as the option receiver, whose callbacks
     * accept every message and report manual mode. The returned key is what clearUnconnectedEvent
     * later uses to close the event.
     */
    private String registerSystemEvent(String[] args, String eventID, String eventFileName) {
        FlcEventMessage eventMessage = null;
        String eventKey = null;
        eventMessage = FlcEventMessage.createEventMessage(null, null, eventFileName, eventID, "Control", args);

        EventOriginInfo eventOriginInfo = new EventOriginInfo();
        eventOriginInfo.setErrorType("Control");
        EventRecorder eventRecoder = EventRecorderHolder.getEventRecoder();
        try {
            eventKey = eventRecoder.registerEvent(eventMessage, LicenseVolumeManager.getInstance(), eventOriginInfo);
        } catch (WrongNotifyEventException e) {
            e.printStackTrace();
        }
        return eventKey;
    }

	/**
	 * Synchronized on the instance like disconnectingServer, so the two list moves do not
	 * interleave. Refreshes the unconnected event so the newly connected host drops out of it.
	 */
	private synchronized void connectingServer(String serverName) {
		String methodName = "connectingServer (String)";
		if (mUnconnectedServerList.contains(serverName)) {
			mUnconnectedServerList.remove(serverName);
		}

		if (!mConnectedServerList.contains(serverName)) {
			mConnectedServerList.add(serverName);
		}

		LoggerHolder.getLogger().verbose(new LogMessage("connected server: "
                + serverName, methodName, CLASS_NAME));
		registerDisconnectedEvent();
	}

	/**
	 * Releases the server license, and the PdfRip_IJ license for IJ servers, only if the host was
	 * connected, so a repeated call releases nothing. An expired host is sent a disconnection JMF
	 * and kept off the unconnected list so it is not retried. Any other host is queued for
	 * reconnection.
	 */
	private synchronized void disconnectingServer(String serverName,
			boolean isLicenseExpired) {
		String methodName = "disconnectingServer (String, boolean)";
		if (mConnectedServerList.contains(serverName)) {
			mConnectedServerList.remove(serverName);
			mLicenseQuantityInfoMap.get("ServerLicenseNumber")
					.releaseLicense();
			if (mConnectedIJRipServerList.contains(serverName)) {
				mConnectedIJRipServerList.remove(serverName);
				mLicenseQuantityInfoMap.get("PdfRip_IJ").releaseLicense();
			}
			LoggerHolder.getLogger().verbose(new LogMessage("disconnected server: "
                    + serverName, methodName, CLASS_NAME));
		}

		if (isLicenseExpired) {
			LoggerHolder.getLogger().verbose(new LogMessage("remove expired server: "
                    + serverName, methodName, CLASS_NAME));
			ConnectionChecker.getInstance().sendDisconnectionJMF(
					serverName);
		} else {
			if (!mUnconnectedServerList.contains(serverName)) {
				mUnconnectedServerList.add(serverName);
			}
		}
	}

    /**
     * Public form that never treats the host's license as expired.
     */
    public void serverDisconnected(String serverName,
   							boolean isEventSkipped, boolean isUpdateExecuteServer) {
        serverDisconnected(serverName, isEventSkipped, isUpdateExecuteServer, false);
   	}

   	private void serverDisconnected(String serverName,
   			boolean isEventSkipped, boolean isUpdateExecuteServer, boolean isLicenseExpired) {
		String methodName = "serverDisconnected(String, boolean)";
		LoggerHolder.getLogger().verbose(new LogMessage("serverDisconnected start/ Host:"
                + serverName, methodName, CLASS_NAME));
		if (!mReservedServerMap.keySet().contains(serverName)) {
			if (mUnconnectedServerList.contains(serverName)) {
				return;
			}

			// check if backup server is available then don't remove from list.
			synchronized (mReservedServerMap) {
				Iterator<Entry<String, String>> it = mReservedServerMap
						.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> eachEntry = it.next();
					String backupServerName = eachEntry.getValue();
					// Values name the execution server a reserved server replaces, so this finds
					// the reserved server covering serverName.
					if (backupServerName.equals(serverName)) {
						if (ConnectionChecker.getInstance()
								.checkConnect(serverName, eachEntry.getKey())) {
							return;
						} else {
							removeBackupServerFromLicenseDeviceLicenseMap(
									serverName, eachEntry.getKey());
							break;
						}
					}

				}
			}

			disconnectingServer(serverName, isLicenseExpired);
            removeExecutionServerFromLicenseDeviceLicenseMap(serverName);
                ConnectionLoggerHolder.getLogger().verbose(new LogMessage("Disconnected ExecutionServer"
						+ " ("  + serverName + ")"));
		} else {
			String backupServerName = "";
			String executionServerName = "";
			synchronized (mReservedServerMap) {
				Iterator<Entry<String, String>> it = mReservedServerMap
						.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> eachEntry = it.next();
					if (eachEntry.getKey().equals(serverName)) {
						backupServerName = eachEntry.getValue();
						executionServerName = eachEntry.getKey();
						// Clearing the value frees the reserved server for
						// findBackupServerForReplace.
						eachEntry.setValue("");
						break;
					}
				}
			}
			if (!"".equals(backupServerName)) {
				disconnectingServer(backupServerName, isLicenseExpired);
                removeBackupServerFromLicenseDeviceLicenseMap(backupServerName, executionServerName);
                ConnectionLoggerHolder.getLogger().verbose(new LogMessage("Disconnected ReservedServer"
						+ " ("  + executionServerName + ")"));

			}
		}
        notifyProcessingEvent();
		if (!isEventSkipped) {
			registerDisconnectedEvent();
		}

		// Callers of the three-argument form can skip this update when they report the change
		// themselves.
		if (isUpdateExecuteServer) {
            ExecuteServerListUpdateManager.getInstance().updateExecuteServer(serverName);
		}

		LoggerHolder.getLogger().verbose(new LogMessage("serverDisconnected end/ Host:"
                + serverName, methodName, CLASS_NAME));
	}

	/**
	 * Closes all previously raised unconnected events, then raises one system event 81 listing
	 * every unconnected host. Hosts h1 and h2 give the argument 'h1, h2'. The new key is stored so
	 * the next call can close it.
	 */
	private void registerDisconnectedEvent() {
		int unconnectedNumber = mUnconnectedServerList.size();
		clearUnconnectedEvent();
		if (unconnectedNumber > 0) {
			StringBuilder tempStr = new StringBuilder();
			for (int i = 0; i < unconnectedNumber; i++) {
				tempStr.append(mUnconnectedServerList.get(i));

				if (i < unconnectedNumber - 1) {
					tempStr.append(", ");
				}
			}
			if (!"".equals(tempStr.toString())) {
				addUnconnectedEvent(registerSystemEvent(
						new String[] { tempStr.toString() }, "81",
						"EG_FlowCenterEvent.txt"));
			}
		}
	}

	/**
	 * Called when a server reports that it started. Hosts without license info are told to
	 * disconnect. So are expired or UN_DEFINED hosts that neither hold nor can obtain a PdfRip_IJ
	 * license. Others are first reset through serverDisconnected, releasing stale licenses and
	 * allocations. A checker without latch then reconnects non-reserved hosts.
	 */
	public void serverStart(String serverName) {
		String methodName = "serverStart(String)";
		HostLicenseInfo hostInfo = mHostLicenseInfoMap.get(serverName);
		if (hostInfo == null
				|| ((hostInfo.isExpire() || "UN_DEFINED"
						.equals(hostInfo.getExpiredDate())) 
						&& !mConnectedIJRipServerList.contains(serverName) 
						&&(!mIJRipServerList.contains(serverName)
								|| !mLicenseQuantityInfoMap.get("PdfRip_IJ").hasLicense()))) {
			ConnectionChecker.getInstance().sendDisconnectionJMF(
					serverName);
			return;
		}
		serverDisconnected(serverName);
		LoggerHolder.getLogger().verbose(new LogMessage("serverStart: Host:"
                + serverName, methodName, CLASS_NAME));
		if (!mReservedServerMap.containsKey(serverName)) {
			new ServerAuthenticationChecker(serverName, null).start();
		}
	}

	/**
     * 実行サーバーを全部の仕事タイプに対応するライセンス割り当てから削除します。そして各デバイスライセンス情報を更新します。
     * <br><br>
     * @param removedServer  削除する実行サーバー
     */
    private void removeExecutionServerFromLicenseDeviceLicenseMap(String removedServer) {
        String methodName = "removeExecutionServerFromLicenseDeviceLicenseMap(List<String>)";
        LoggerHolder.getLogger()
                .verbose(new LogMessage("removeExecutionServerFromLicenseDeviceLicenseMap start",
                        methodName, CLASS_NAME));

        // Collects removed device IDs from every device list and removes their proxies in one
        // call, holding the same lock getDeviceLicenseAllocationList takes.
        synchronized (mLicensedDeviceLicenseAllocationListMap) {
            DeviceManager deviceManager = DeviceManager.getInstance();
            List<String> removedDeviceIDList = new ArrayList<String>();
            Iterator<Entry<String, DeviceLicenseAllocationList>> entryIt = mLicensedDeviceLicenseAllocationListMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Entry<String, DeviceLicenseAllocationList> eachEntry = entryIt.next();
                DeviceLicenseAllocationList deviceLicenseAllocationList = eachEntry.getValue();
                List<String> removedDeviceIDListForCurren = deviceLicenseAllocationList.removeExpiredDeviceLicenseAllocation(removedServer);
                removedDeviceIDList.addAll(removedDeviceIDListForCurren);
            }
            if (deviceManager != null) {
                deviceManager.removeAllDeviceProxy(removedDeviceIDList);
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("removeExecutionServerFromLicenseDeviceLicenseMap end",
                methodName, CLASS_NAME));
    }

    /**
     * Removes the execution server from all device allocations except PdfRip_IJ.
     * @param serverName
     */
    private void removeAllTasksExecutionServerFromLicenseDeviceLicenseMapExcludePdfRipIJ(String serverName) {
        String methodName = "removeAllTasksExecutionServerFromLicenseDeviceLicenseMapExcludePdfRipIJ(String)";
        LoggerHolder.getLogger().verbose(new LogMessage("removeAllTasksExecutionServerFromLicenseDeviceLicenseMapExcludePdfRipIJ start",
                methodName, CLASS_NAME));

        synchronized (mLicensedDeviceLicenseAllocationListMap) {
            DeviceManager deviceManager = DeviceManager.getInstance();
            List<String> removedDeviceIDList = new ArrayList<String>();
            Iterator<Entry<String, DeviceLicenseAllocationList>> entryIt = mLicensedDeviceLicenseAllocationListMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Entry<String, DeviceLicenseAllocationList> eachEntry = entryIt.next();
                // PdfRip_IJ allocations stay, so an IJ server whose host license expired keeps its
                // IJ work.
                if (eachEntry.getKey().equals("PdfRip_IJ")) {
                    continue;
                }
                DeviceLicenseAllocationList deviceLicenseAllocationList = eachEntry.getValue();
                List<String> removedDeviceIDListForCurren = deviceLicenseAllocationList.removeExpiredDeviceLicenseAllocation(serverName);
                removedDeviceIDList.addAll(removedDeviceIDListForCurren);
            }
            if (deviceManager != null) {
                deviceManager.removeAllDeviceProxy(removedDeviceIDList);
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("removeAllTasksExecutionServerFromLicenseDeviceLicenseMapExcludePdfRipIJ end",
                methodName, CLASS_NAME));
    }

    /**
     * 支援サーバーを全部の仕事タイプに対応するライセンス割り当てから削除します。そして各デバイスライセンス情報を更新します。
     * <br><br>
     * @param backupServer  支援サーバー
     * @param executionServer  割り当てのホスト名
     */
    private void removeBackupServerFromLicenseDeviceLicenseMap(String backupServer, String executionServer) {
        String methodName = "removeBackupServerFromLicenseDeviceLicenseMap(List<String>)";
        LoggerHolder.getLogger()
                .verbose(new LogMessage("removeBackupServerFromLicenseDeviceLicenseMap start",
                        methodName, CLASS_NAME));

        // Allocations are removed by the executionServer argument and proxies by the backupServer
        // argument. Callers pass the reserved server's name as executionServer, because
        // allocations taken over by a reserved server carry its name as host.
        synchronized (mLicensedDeviceLicenseAllocationListMap) {
            DeviceManager deviceManager = DeviceManager.getInstance();
            List<String> removedDeviceIDList = new ArrayList<String>();
            Iterator<Entry<String, DeviceLicenseAllocationList>> entryIt = mLicensedDeviceLicenseAllocationListMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Entry<String, DeviceLicenseAllocationList> eachEntry = entryIt.next();
                DeviceLicenseAllocationList deviceLicenseAllocationList = eachEntry.getValue();
                List<String> removedDeviceIDListForCurren = deviceLicenseAllocationList.removeExpiredDeviceLicenseAllocation(executionServer);
                removedDeviceIDList.addAll(removedDeviceIDListForCurren);
            }
            if (deviceManager != null) {
                deviceManager.removeAllDeviceProxy(removedDeviceIDList, backupServer);
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("removeBackupServerFromLicenseDeviceLicenseMap end",
                methodName, CLASS_NAME));
    }

    /**
     * Removes the backup server from all device allocations except PdfRip_IJ.
     * @param backupServer
     * @param executionServer
     */
    private void removeAllTaskBackupServerFromLicenseDeviceLicenseMapExcludePdfRipIJ(String backupServer, String executionServer) {
        String methodName = "removeAllTaskBackupServerFromLicenseDeviceLicenseMapExcludePdfRipIJ(String, String)";
        LoggerHolder.getLogger().verbose(new LogMessage("removeAllTaskBackupServerFromLicenseDeviceLicenseMapExcludePdfRipIJ start",
                methodName, CLASS_NAME));

        synchronized (mLicensedDeviceLicenseAllocationListMap) {
            DeviceManager deviceManager = DeviceManager.getInstance();
            List<String> removedDeviceIDList = new ArrayList<String>();
            Iterator<Entry<String, DeviceLicenseAllocationList>> entryIt = mLicensedDeviceLicenseAllocationListMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Entry<String, DeviceLicenseAllocationList> eachEntry = entryIt.next();
                if (eachEntry.getKey().equals("PdfRip_IJ")) {
                    continue;
                }
                DeviceLicenseAllocationList deviceLicenseAllocationList = eachEntry.getValue();
                List<String> removedDeviceIDListForCurren = deviceLicenseAllocationList.removeExpiredDeviceLicenseAllocation(executionServer);
                removedDeviceIDList.addAll(removedDeviceIDListForCurren);
            }
            if (deviceManager != null) {
                deviceManager.removeAllDeviceProxy(removedDeviceIDList, backupServer);
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("removeAllTaskBackupServerFromLicenseDeviceLicenseMapExcludePdfRipIJ end",
                methodName, CLASS_NAME));
    }

    /**
     * Removes the execution server from the allocations of the given device.
     * @param serverName
     * @param deviceName
     */
    private void removeExecutionServerFromLicenseDeviceLicenseMapByDeviceName(String serverName, String deviceName) {
        String methodName = "removeExecutionServerFromLicenseDeviceLicenseMapByDeviceName(String, String)";
        LoggerHolder.getLogger()
                .verbose(new LogMessage("removeExecutionServerFromLicenseDeviceLicenseMapByDeviceName start",
                        methodName, CLASS_NAME));

        synchronized (mLicensedDeviceLicenseAllocationListMap) {
            DeviceManager deviceManager = DeviceManager.getInstance();
            List<String> removedDeviceIDList = new ArrayList<String>();
            Iterator<Entry<String, DeviceLicenseAllocationList>> entryIt = mLicensedDeviceLicenseAllocationListMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Entry<String, DeviceLicenseAllocationList> eachEntry = entryIt.next();
                // Only the named device's list is touched; the loop stops at the first matching
                // key.
                if (eachEntry.getKey().equals(deviceName)) {
                    DeviceLicenseAllocationList deviceLicenseAllocationList = eachEntry.getValue();
                    List<String> removedDeviceIDListForCurren = deviceLicenseAllocationList.removeExpiredDeviceLicenseAllocation(serverName);
                    removedDeviceIDList.addAll(removedDeviceIDListForCurren);
                    break;
                }
            }
            if (deviceManager != null) {
                deviceManager.removeAllDeviceProxy(removedDeviceIDList);
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("removeExecutionServerFromLicenseDeviceLicenseMapByDeviceName end",
                methodName, CLASS_NAME));
    }

    /**
     * Removes the backup server from the allocations of the given device.
     * @param backupServer
     * @param executionServer
     * @param deviceName
     */
    private void removeBackupServerFromLicenseDeviceLicenseMapByDeviceName(String backupServer, String executionServer, String deviceName) {
        String methodName = "removeBackupServerFromLicenseDeviceLicenseMapByDeviceName(String, String, String)";
        LoggerHolder.getLogger()
                .verbose(new LogMessage("removeBackupServerFromLicenseDeviceLicenseMapByDeviceName start",
                        methodName, CLASS_NAME));

        synchronized (mLicensedDeviceLicenseAllocationListMap) {
            DeviceManager deviceManager = DeviceManager.getInstance();
            List<String> removedDeviceIDList = new ArrayList<String>();
            Iterator<Entry<String, DeviceLicenseAllocationList>> entryIt = mLicensedDeviceLicenseAllocationListMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Entry<String, DeviceLicenseAllocationList> eachEntry = entryIt.next();
                // Only the named device's list is searched, using the reserved server's name
                // passed as executionServer.
                if (eachEntry.getKey().equals(deviceName)) {
                    DeviceLicenseAllocationList deviceLicenseAllocationList = eachEntry.getValue();
                    List<String> removedDeviceIDListForCurren = deviceLicenseAllocationList.removeExpiredDeviceLicenseAllocation(executionServer);
                    removedDeviceIDList.addAll(removedDeviceIDListForCurren);
                    break;
                }
            }
            if (deviceManager != null) {
                deviceManager.removeAllDeviceProxy(removedDeviceIDList, backupServer);
            }
        }
        LoggerHolder.getLogger().verbose(new LogMessage("removeBackupServerFromLicenseDeviceLicenseMapByDeviceName end",
                methodName, CLASS_NAME));
    }

    /**
     * Backup server as a alternative to a execution server.
     */
    private String findBackupServerForReplace(String executionServer) {
        // Claims the first free reserved server, in map iteration order, for which
        // ConnectionChecker.checkConnect(executionServer, reserved) succeeds. It records the
        // execution server as that entry's value and returns the reserved name, or an empty string
        // when none qualifies.
        String backupServerName = "";
        synchronized (mReservedServerMap) {
            Iterator<Entry<String, String>> it = mReservedServerMap
                    .entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, String> eachEntry = it.next();
                backupServerName = eachEntry.getKey();
                // backup is not assigned yet
                if ("".equals(eachEntry.getValue())
                        && ConnectionChecker.getInstance().checkConnect(executionServer,
                        backupServerName)) {
                    eachEntry.setValue(executionServer);
                    break;
                }
                // Reset after each rejected entry so that a search that finds nothing returns an
                // empty string.
                backupServerName = "";
            }
        }
        return backupServerName;
    }

    /**
     * Backup server as a alternative to a execution server.
     */
    private String findBackupServer(String executionServer) {
        // Reverse lookup: the reserved server whose value is executionServer, or an empty string
        // when none stands in for it.
        String backupServerName = "";
        synchronized (mReservedServerMap) {
            Iterator<Entry<String, String>> it = mReservedServerMap
                    .entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, String> eachEntry = it.next();
                String temp = eachEntry.getValue();
                if (temp.equals(executionServer)) {
                    backupServerName = eachEntry.getKey();
                    break;
                }
            }
        }
        return backupServerName;
    }


    /**
     * 接続したサーバーのデバイスライセンスを各デバイスに対応するライセンス割り当てに追加します。そして各デバイスライセンス情報を更新します。
     * <br><br>
     *  @param executionServer 実行サーバー
     *  @param backupServer 代わりに接続した支援サーバー
     *  @param isReplaced 支援サーバーで代替したかどうか
     *  @param excludedDeviceList 追加しないデバイス名のリスト
     */
    private void addConnectedServerIntoLicenseDeviceMap(String executionServer, String backupServer, boolean isReplaced, List<String> excludedDeviceList) {
                String methodName = "addConnectedServerIntoLicenseDeviceMap (String, String, boolean)";
                LoggerHolder
                        .getLogger().verbose(
                                new LogMessage("addConnectedServerIntoLicenseDeviceMap start", methodName,
                                        CLASS_NAME));
                // Each connecting host has a detail, since createServerInfoMap built one for each
                // host with license info.
                ServerLicenseDetail serverLicenseDetail = mServerLicenseDetailMap
                        .get(executionServer);

                for (int i = 0; i < mDeviceNameList.size(); i++) {
                    String deviceName = mDeviceNameList.get(i);

                    if(excludedDeviceList != null && excludedDeviceList.contains(deviceName)){
                        continue;
                    }
                    List<DeviceLicenseAllocation> deviceLicenseAllocations = serverLicenseDetail
                            .getListDeviceLicenseByDeviceName(deviceName);
                    if (deviceLicenseAllocations == null) {
                        continue;
                    }
                    // An unlicensed (expired) host contributes only its PdfRip_IJ allocations.
                    if (!serverLicenseDetail.isLicense()
                            && !"PdfRip_IJ".equals(deviceName)) {
                        continue;
                    }
                    DeviceLicenseAllocationList allocationList = mLicensedDeviceLicenseAllocationListMap
                            .get(deviceName);
                    if (allocationList == null) {
                        allocationList = new DeviceLicenseAllocationList();
                        mLicensedDeviceLicenseAllocationListMap.put(deviceName, allocationList);
                    }
                    String deviceId = "";
                    for (DeviceLicenseAllocation allocation : deviceLicenseAllocations) {
                        if("".equals(deviceId)){
                            deviceId = allocation.getDeviceID();
                        }
                        if (isReplaced) {
                            // Re-hosting the allocations on the reserved server lets later
                            // removals find them by its name.
                            allocation.setHost(backupServer);
                        }

                        allocationList.addDeviceLicenseAllocation(allocation);
                        allocation.setIsLicensed(true);
                    }
                    // Proxies under the reserved server are dropped first, then the proxy is
                    // appended and DeviceManager told the device can run. The first allocation's
                    // ID stands for the device.
                    if (isReplaced) {
                        updateDeviceManager(deviceId, backupServer);
                    }
                    appendDeviceProxy(deviceId);
                    notifyDeviceManager(deviceId);
                }
                LoggerHolder
                        .getLogger().verbose(
                                new LogMessage("addConnectedServerIntoLicenseDeviceMap end", methodName,
                                        CLASS_NAME));
	}
    	
	/**
	 * Daily license check, run under the allocation-map lock with a per-run cache of host license
	 * files shared by the steps. If the control server's license expired, system event 36 is
	 * raised and all published allocations are dropped. Otherwise execution servers are checked
	 * first, so those found expired are marked unlicensed and skipped by the device and task
	 * check. License quantities are recalculated last.
	 */
	public void checkLicenseForSystem() {
		String methodName = "checkLicenseForSystem ()";
		LoggerHolder.getLogger().verbose(new LogMessage("checkLicenseForSystem start", methodName, CLASS_NAME));
		synchronized (mLicensedDeviceLicenseAllocationListMap) {
			HashMap<String, RapiFileAccessor> rapiFileForEachHost = new HashMap<String, RapiFileAccessor>();

			RapiFileAccessor rapiFileAccessor = getRapiFileForHost(LOCALHOST,
					rapiFileForEachHost);

			if (rapiFileAccessor != null) {
				if (rapiFileAccessor.isServerExpired()) {
					registerSystemEvent(new String[] { "" }, "36",
							"EG_FlowCenterEvent.txt");
					mLicensedDeviceLicenseAllocationListMap.clear();
					LoggerHolder.getLogger().warning(
							new LogMessage(
									"license of control server is expired",
									methodName, CLASS_NAME));
				} else {
					checkLicenseForOtherExecutionServer(rapiFileForEachHost);
					checkLicenseForEachDeviceAndTask(rapiFileForEachHost);

					// reduce ij rip server because license number update
					RapiFileAccessor systemRapiFileAccessor = rapiFileForEachHost
							.get(LOCALHOST);
					// Uses localhost's accessor from the cache, filled when the control server was
					// checked above.
					checkLicenseNumberForPdfRipIJ(systemRapiFileAccessor);
				}
			}
		}
		LoggerHolder.getLogger().verbose(new LogMessage("checkLicenseForSystem end", methodName, CLASS_NAME));
	}
	
	private void checkLicenseForEachDeviceAndTask(HashMap<String, RapiFileAccessor> rapiFileForEachHost){
		String methodName = "checkLicenseForEachDeviceAndTask (HashMap<String, RapiFileAccessor>)";
		LoggerHolder.getLogger().verbose(new LogMessage("checkLicenseForEachDeviceAndTask start", methodName, CLASS_NAME));
		Iterator<Entry<String, ServerLicenseDetail>> entryIt = mServerLicenseDetailMap.entrySet().iterator();
		while(entryIt.hasNext()){
			Entry<String, ServerLicenseDetail> eachServerLicenseDetailEntry = entryIt.next();
			ServerLicenseDetail eachServerLicenseDetail = eachServerLicenseDetailEntry.getValue();
			if(!eachServerLicenseDetail.isLicense()){
				continue;
			}
			String currentServerName = eachServerLicenseDetail.getHost();
			List<String> deviceNameList = eachServerLicenseDetail.getDeviceNameList();
			HostLicenseInfo hostLicenseInfo = mHostLicenseInfoMap.get(currentServerName);
			RapiFileAccessor rapiFileAccessor = rapiFileForEachHost.get(currentServerName);
			
			Iterator<String> deviceIt = deviceNameList.iterator();
			while(deviceIt.hasNext()){
				String eachDeviceName = deviceIt.next();
				DeviceLicenseInfo eachDeviceLicenseInfo = hostLicenseInfo.getDeviceLicenseInfo(eachDeviceName);
                if ("Do_Not_Check_License".equals(eachDeviceLicenseInfo.getLicKeyName())
                		|| rapiFileAccessor.hasLicense(eachDeviceLicenseInfo.getLicKeyName())) {
                	// check task license
                	Map<String, TaskEntryPK> map = eachDeviceLicenseInfo.getTaskLicenseMap();
                	if(!map.isEmpty()){
                		Iterator<Entry<String, TaskEntryPK>> taskIt = map.entrySet().iterator();
                		List<TaskEntryPK> expiredTaskList = new ArrayList<TaskEntryPK>();
	                	while(taskIt.hasNext()){
	                		Entry<String, TaskEntryPK> currentPK = taskIt.next();
	                		if(!"".equals(currentPK.getValue().getLicKeyName())){
	                			if(!rapiFileAccessor.hasLicense(currentPK.getValue().getLicKeyName())){
	                				LoggerHolder.getLogger()
			                        .notice(new LogMessage(
			                        		"license of task type: "+currentPK.getValue().getType() + " subtype: " + currentPK.getValue().getSubType() + " is expired",
			                                methodName, CLASS_NAME));
	                        		expiredTaskList.add(currentPK.getValue());
	                        		eachServerLicenseDetail.removeTask(eachDeviceName, currentPK.getValue().getType(),
	                        				currentPK.getValue().getSubType());
	                        		// Removing through the entry iterator keeps the task map
	                        		// usable while it is being looped over.
	                        		taskIt.remove();
	                			}
	                		}
	                	}
	                    // Expired tasks are collected first and then removed from the device's
	                    // allocations in one call.
	                    String backupServerName = findBackupServer(currentServerName);
	                    if ("".equals(backupServerName)) {
	                        backupServerName = currentServerName;
	                    }
	                	mLicensedDeviceLicenseAllocationListMap.get(eachDeviceName)
	    						.removeExpiredTaskLicenseAllocationOfDevice(backupServerName, expiredTaskList);
                	}
                    continue;
                }

    			hostLicenseInfo.removeExpiredDevice(eachDeviceName);
    			eachServerLicenseDetail.removeExpiredDevice(eachDeviceName);
                String backupServerName = findBackupServer(currentServerName);
                if ("".equals(backupServerName)) {
                    backupServerName = currentServerName;
                }
				mLicensedDeviceLicenseAllocationListMap.get(eachDeviceName)
						.removeExpiredDeviceLicenseAllocation(backupServerName);
				LoggerHolder.getLogger().notice(
						new LogMessage("license of device: " + eachDeviceName+ " is expired",
								methodName, CLASS_NAME));
			}
		}
		LoggerHolder.getLogger().verbose(new LogMessage("checkLicenseForEachDeviceAndTask end", methodName, CLASS_NAME));
	}

	/**
	 * Orders mIJRipServerList with compareExpiredDate, swapping whenever the earlier entry
	 * compares greater. UN_DEFINED hosts come first, then dated hosts by earliest expiry, then
	 * "OFFICIAL" hosts; ties put the larger priority value first. reducePdfRipIJServer walks this
	 * order to shed the soonest-expiring servers first.
	 */
	private void sortIJRipServerByExpiredDate(){
		int size = mIJRipServerList.size();
		for(int i  = 0; i < size - 1; i++){
			for(int j = i + 1; j < size; j++){
				String server1 = mIJRipServerList.get(i);
				String server2 = mIJRipServerList.get(j);
				int blnBigger = compareExpiredDate(server1, server2);
				if(blnBigger == 1){
					mIJRipServerList.set(i, server2);
					mIJRipServerList.set(j, server1);
				}
			}
		}
	}
	/**
	 * Orders mIJRipServerList by descending priority value, so a host with priority 5 precedes one
	 * with priority 2. Every listed host needs license info.
	 */
	private void sortIJRipServerByPriority(){
		int size = mIJRipServerList.size();
		for(int i  = 0; i < size - 1; i++){
			for(int j = i + 1; j < size; j++){
				String server1 = mIJRipServerList.get(i);
				HostLicenseInfo hostLicenseInfo1 = mHostLicenseInfoMap.get(server1);
				String server2 = mIJRipServerList.get(j);
				HostLicenseInfo hostLicenseInfo2 = mHostLicenseInfoMap.get(server2);

				if(hostLicenseInfo1.getPriority() < hostLicenseInfo2.getPriority()){
					mIJRipServerList.set(i, server2);
					mIJRipServerList.set(j, server1);
				}
			}
		}
	}

	/**
	 * Returns 1 when server1 should sort after server2, -1 when before, 0 when equal. Dated hosts
	 * compare by expiry in milliseconds, so expiries 2000 and 1000 give 1. Within the same
	 * category, or on equal expiry, the lower priority value compares greater.
	 */
	private int compareExpiredDate(String server1, String server2){
		int result = 0;
		HostLicenseInfo hostLicenseInfo1 = mHostLicenseInfoMap.get(server1);
		HostLicenseInfo hostLicenseInfo2 = mHostLicenseInfoMap.get(server2);
		if("\"OFFICIAL\"".equals(hostLicenseInfo1.getExpiredDate())){
			if("\"OFFICIAL\"".equals(hostLicenseInfo2.getExpiredDate())){
				if(hostLicenseInfo1.getPriority() < hostLicenseInfo2.getPriority()){
					result = 1;
				}else if(hostLicenseInfo1.getPriority() > hostLicenseInfo2.getPriority()){
					result = -1;
				}else{
					result = 0;
				}
			}
			else{
				result = 1;
			}
		}else if("UN_DEFINED".equals(hostLicenseInfo1.getExpiredDate())){
			if("UN_DEFINED".equals(hostLicenseInfo2.getExpiredDate())){
				if(hostLicenseInfo1.getPriority() < hostLicenseInfo2.getPriority()){
					result = 1;
				}else if(hostLicenseInfo1.getPriority() > hostLicenseInfo2.getPriority()){
					result = -1;
				}else{
					result = 0;
				}
			}
			else{
				result = -1;
			}
		}else{
			if("\"OFFICIAL\"".equals(hostLicenseInfo2.getExpiredDate())){
				result = -1;
			}else if("UN_DEFINED".equals(hostLicenseInfo2.getExpiredDate())){
				result = 1;
			}else{
				long server1ExpiredTime = RapiUtil.getExpireTimeInMilisecond(hostLicenseInfo1.getExpiredDate());
				long server2ExpiredTime = RapiUtil.getExpireTimeInMilisecond(hostLicenseInfo2.getExpiredDate());
				if(server1ExpiredTime > server2ExpiredTime){
					result = 1;
				}else if(server1ExpiredTime < server2ExpiredTime){
					result = -1;
				}else{
		        	if(hostLicenseInfo1.getPriority() < hostLicenseInfo2.getPriority()){
		        		result = 1;
		        	}else if(hostLicenseInfo1.getPriority() > hostLicenseInfo2.getPriority()){
		        		result = -1;
		        	}else{
		        		result = 0;
		        	}
				}
			}
		}
		return result;
	}

	/**
	 * Recomputes quantities from the control server's license file. The IJ total is general plus
	 * extra IJ licenses; the server total adds JL_MAX_FOLDERNAME minus one. So 2 general, 1 extra
	 * and 4 folders give 3 PdfRip_IJ and 6 server licenses. Servers are shed only when the server
	 * total shrank. Each property must hold a decimal integer, or Integer.parseInt throws
	 * NumberFormatException.
	 */
	private void checkLicenseNumberForPdfRipIJ(RapiFileAccessor systemRapiFileAccessor){
    	int pdfRipIJGeneralLicenseNumber = Integer.parseInt(systemRapiFileAccessor.getProperties().getProperty("BASE-RIP-POD_GENERAL-LIC"));
    	int pdfRipIJExtraLicenseNumber = Integer.parseInt(systemRapiFileAccessor.getProperties().getProperty("BASE-RIP-POD_EXTRA-LIC"));
    	int licenseNumber = pdfRipIJGeneralLicenseNumber + pdfRipIJExtraLicenseNumber +
    	Integer.parseInt(systemRapiFileAccessor.getProperties().getProperty("JL_MAX_FOLDERNAME")) - 1;
    	int orgLicenseNumber = mLicenseQuantityInfoMap.get("ServerLicenseNumber").getLicenseNum();
    	int licenseNumberForPdfRipIJ = pdfRipIJGeneralLicenseNumber + pdfRipIJExtraLicenseNumber;
    	mLicenseQuantityInfoMap.get("ServerLicenseNumber").updateLicenseQuantity(licenseNumber);
    	mLicenseQuantityInfoMap.get("PdfRip_IJ").updateLicenseQuantity(licenseNumberForPdfRipIJ);
        if (licenseNumber < orgLicenseNumber) {
        	reducePdfRipIJServer(licenseNumberForPdfRipIJ, licenseNumber);
        }
	}

	/**
	 * Sheds servers in two passes. First, if more servers are connected than the new total,
	 * connected IJ servers are disconnected as expired in expiry order until the excess is gone; 7
	 * connected against a total of 6 removes one. Then, if more IJ servers hold PdfRip_IJ than its
	 * new total, connected IJ servers are taken in priority order. Expired or UN_DEFINED ones are
	 * disconnected; others lose only PdfRip_IJ.
	 */
	private void reducePdfRipIJServer(int licenseNumberForPdfRipIJ, int licenseNumberForAll){
		String methodName = "reducePdfRipIJServer(int, int)";
		LoggerHolder.getLogger()
        			.verbose(new LogMessage("reducePdfRipIJServer start, the new total PdfRipIJ: " + licenseNumberForPdfRipIJ, methodName, CLASS_NAME));
		int reducedServerNumber = mConnectedServerList.size() - licenseNumberForAll;
		if(reducedServerNumber > 0){
			
			int countExpiredServer = 0;
			//sort ij rip server by expired date
			sortIJRipServerByExpiredDate();
			int size1 = mIJRipServerList.size();
			for(int i = 0; i < size1; i++){
				String serverName = mIJRipServerList.get(i);
				if(mConnectedServerList.contains(serverName)){
					countExpiredServer = countExpiredServer + 1;
					// The counter rises before the test, so at most reducedServerNumber hosts are
					// disconnected.
					if(countExpiredServer > reducedServerNumber){
						break;
					}
					mIJRipServerList.remove(serverName);
					LoggerHolder.getLogger()
        			.verbose(new LogMessage("remove server " + serverName + " because license is expired", methodName, CLASS_NAME));
					serverDisconnected(serverName, false, true, true);
					// remove shifted later entries left, so the index and bound step back to visit
					// the next host.
					i--;
					size1--;
				}
			}
		}
		// Counted after the first pass, whose disconnects already released their IJ licenses.
		int currentIJRipServerNumber = mConnectedIJRipServerList.size();
		sortIJRipServerByPriority();
		int reducedIJRipServerNumber = currentIJRipServerNumber - licenseNumberForPdfRipIJ;
		if(reducedIJRipServerNumber > 0){
			
			int countReducedIJRipServer = 0;
			int size2 = mIJRipServerList.size();
			for(int i = 0; i < size2; i++){
				String serverName = mIJRipServerList.get(i);
				if(mConnectedServerList.contains(serverName)){
					countReducedIJRipServer = countReducedIJRipServer + 1;
					if(countReducedIJRipServer > reducedIJRipServerNumber){
						break;
					}
					mIJRipServerList.remove(serverName);
					if(mHostLicenseInfoMap.get(serverName).isExpire() || "UN_DEFINED"
							.equals(mHostLicenseInfoMap.get(serverName).getExpiredDate())){
						LoggerHolder.getLogger()
	        				.verbose(new LogMessage("disconnect server " + serverName + " because license is expired and license number exceeds new total PdfRipIJ", methodName, CLASS_NAME));
						serverDisconnected(serverName, false, true, true);
					}else{
						LoggerHolder.getLogger()
        				.verbose(new LogMessage("remove PdfRipIJ of server " + serverName + " because license number exceeds new total PdfRipIJ", methodName, CLASS_NAME));
						String replacedServerName = findBackupServer(serverName);
						mConnectedIJRipServerList.remove(serverName);
						mLicenseQuantityInfoMap.get("PdfRip_IJ")
								.releaseLicense();
	    				if("".equals(replacedServerName)){
	    					removeExecutionServerFromLicenseDeviceLicenseMapByDeviceName(serverName, "PdfRip_IJ");
	    				}else{
	    					removeBackupServerFromLicenseDeviceLicenseMapByDeviceName(
									serverName, replacedServerName, "PdfRip_IJ");
	    				}
					}
					i--;
					size2--;
				}
			}
		}
		LoggerHolder.getLogger()
        		  .verbose(new LogMessage("reducePdfRipIJServer end", methodName, CLASS_NAME));
	}

	private void checkLicenseForOtherExecutionServer(HashMap<String, RapiFileAccessor> rapiFileForEachHost){
		String methodName = "checkLicenseForOtherExecutionServer (HashMap<String, RapiFileAccessor>)";
		LoggerHolder.getLogger().verbose(new LogMessage("checkLicenseForOtherExecutionServer start", methodName, CLASS_NAME));
		List<String> invalidHosts = new ArrayList<String>();
		Iterator<Entry<String, ServerLicenseDetail>> entryIt = mServerLicenseDetailMap.entrySet().iterator();
		while(entryIt.hasNext()){
			Entry<String, ServerLicenseDetail> eachServerLicenseDetail = entryIt.next();
			String hostName = eachServerLicenseDetail.getKey();
			if(eachServerLicenseDetail.getValue().isLicense() && !hostName.equals(LOCALHOST) && !"UN_DEFINED".equals(mHostLicenseInfoMap.get(hostName).getExpiredDate())){
				RapiFileAccessor rapiFileAccessor = getRapiFileForHost(hostName, rapiFileForEachHost);
				if(rapiFileAccessor != null && rapiFileAccessor.isServerExpired()){
					updateExpireLicenseInfo(eachServerLicenseDetail.getValue());
					String backupServerName = findBackupServer(hostName);
					if(!mConnectedIJRipServerList.contains(hostName)){
						serverDisconnected(hostName, false, true, true);
					}else{
						if(!"".equals(backupServerName)){
							LoggerHolder.getLogger().notice(new LogMessage("license of server: " + backupServerName+ " is expired", methodName, CLASS_NAME));
							removeAllTaskBackupServerFromLicenseDeviceLicenseMapExcludePdfRipIJ(hostName, backupServerName);
						}
						else{
							LoggerHolder.getLogger().notice(new LogMessage("license of server: " + hostName+ " is expired", methodName, CLASS_NAME));
							removeAllTasksExecutionServerFromLicenseDeviceLicenseMapExcludePdfRipIJ(hostName);
						}
					}
					invalidHosts.add(hostName);
				}
			}
		}
		if (!invalidHosts.isEmpty()) {
			StringBuilder argStr = new StringBuilder();
			for (int i = 0; i < invalidHosts.size(); i++) {
				argStr.append(invalidHosts.get(i));
				if(i != invalidHosts.size() - 1){
					argStr.append(',');
				}
			}

            registerSystemEvent(new String[] { argStr.toString()}, "80",
                    "EG_FlowCenterEvent.txt");
		}
		LoggerHolder.getLogger().verbose(new LogMessage("checkLicenseForOtherExecutionServer end", methodName, CLASS_NAME));
	}

	/**
	 * Marks the detail unlicensed and the host info expired, then removes every device from both,
	 * except PdfRip_IJ on a host that currently holds an IJ license.
	 */
	private void updateExpireLicenseInfo(ServerLicenseDetail serverLicenseDetail){
        serverLicenseDetail.setLicense(false);
        String serverName = serverLicenseDetail.getHost();
        HostLicenseInfo hostLicenseInfo = mHostLicenseInfoMap.get(serverName);
        hostLicenseInfo.setExpire(true);
        List<String> deviceNameList = serverLicenseDetail.getDeviceNameList();

        Iterator<String> it = deviceNameList.iterator();
        while (it.hasNext()) {
            String deviceName = it.next();

            if ("PdfRip_IJ".equals(deviceName) && mConnectedIJRipServerList.contains(serverName)) {
                continue;
            }
            hostLicenseInfo.removeExpiredDevice(deviceName);
            serverLicenseDetail.removeExpiredDevice(deviceName);
        }
	}

	/**
	 * Returns the cached accessor for the host, or creates and caches one. A null map is replaced
	 * locally, so nothing is cached for the caller. When RapiUtil gives no file name the accessor
	 * is built with a null File.
	 */
	private RapiFileAccessor getRapiFileForHost(String hostName, HashMap<String, RapiFileAccessor> rapiFileForEachHost){
		if(rapiFileForEachHost == null){
			rapiFileForEachHost = new HashMap<String, RapiFileAccessor>();
		}
		if(rapiFileForEachHost.containsKey(hostName)){
			return rapiFileForEachHost.get(hostName);
		}
        String rapiFileName = RapiUtil.getRapiFileName(hostName, mLicenseIDMap.get(hostName));
        File rapiFile = null;
        if (rapiFileName != null) {
            rapiFile = new File(rapiFileName);
        }

        RapiFileAccessor rapiFileAccessor = new RapiFileAccessor(rapiFile);
        rapiFileForEachHost.put(hostName, rapiFileAccessor);
        return rapiFileAccessor;
	}

    /**
     * Gives the first run time of the daily license check from the current date, setting the
     * 12-hour field to 12 with PM and zeroing minutes, seconds and milliseconds.
     */
    public Date getStartDate() {
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        c.set(Calendar.AM_PM, Calendar.PM);
        return c.getTime();
    }

    private class CheckLicenseThread extends TimerTask {
        /**
         * 24 hours in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
         */
        public static final long INTERVAL = (long) (1000 * 60*60*24);
        public void run() {
        	checkLicenseForSystem();
        }
    }

	/**
	 * implements EventOptionReciver.indicateEventMessage Nothing to do at
	 * present
	 *
	 * @return always true
	 * @throws WrongNotifyEventException
	 *             none
	 */
	public boolean indicateEventMessage(EventReactionMessage rcvdMsg)
			throws WrongNotifyEventException {
		return true;
	}

	/**
	 * implements EventOptionReciver.isWaitForDouble Not use for EG_FlowCenter
	 *
	 * @return always false
	 * @throws WrongNotifyEventException
	 */
	public boolean isWaitForDouble() throws WrongNotifyEventException {
		return false;
	}

	/**
	 * implements EventOptionReciver.isManualMode
	 *
	 * @return always true
	 * @throws WrongNotifyEventException
	 */
	public boolean isManualMode() throws WrongNotifyEventException {
		return true;
	}

    /**
     * Retry loop for unconnected hosts. When none is pending it sleeps WAITING_TIME (60 s) before
     * a pass. While some remain after a pass it waits 300,000 ms (5 min). An interrupt only ends
     * the current inner loop, and the outer loop starts it again.
     */
    public class AuthenticationThread extends Thread {
        private static final long WAITING_TIME = 60000;

        public void run() {
            while (true) {
                try {
                    while (true) {
                        if (mUnconnectedServerList.isEmpty()) {
                            sleep(WAITING_TIME);
                        }
                        authenticateConnection();
                        if (!mUnconnectedServerList.isEmpty()) {
                            sleep(300000);
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Runs verifyConnection for one host and counts down the latch when one was given.
     * authenticateConnection waits on that latch; serverStart passes null.
     */
    public class ServerAuthenticationChecker extends Thread {
        private String mHost;
    	private final CountDownLatch mCountDownLatch;
        public ServerAuthenticationChecker(String host, CountDownLatch latch) {
            mHost = host;
            mCountDownLatch = latch;
        }

        @Override
        public void run() {
            verifyConnection(mHost);
            if(mCountDownLatch != null){
                mCountDownLatch.countDown();
            }

        }
    }

	/**
	 * Maps a reserved server to the execution server it stands in for, then reports whether a task
	 * counts as unlicensed. Returns true when the host or device has no license info. Returns
	 * false for a licensed device unless the request is a PDF one for PwPDFOutput or PdfRip with a
	 * non-empty process type. Then type 'T' and sub type 'S' give key 'TS', and the result is true
	 * when the key is absent or the map is null.
	 */
	public boolean checkExpireTask(String targetHostName, String targetDeviceName, String processType, String subType, boolean isPDF) {
		String checkServer = targetHostName;
		if (mReservedServerMap.containsKey(targetHostName)) {
			Iterator<Entry<String, String>> itReservedServer = mReservedServerMap
					.entrySet().iterator();
			while (itReservedServer.hasNext()) {
				Entry<String, String> eachReservedServer = itReservedServer.next();
				if (eachReservedServer.getKey().equals(targetHostName)) {
					checkServer = eachReservedServer.getValue();
					break;
				}
			}
		}
		HostLicenseInfo hostLicenseInfo = mHostLicenseInfoMap.get(checkServer);
    	String pluginName = getPluginName(processType);
        if (hostLicenseInfo != null) {
            DeviceLicenseInfo deviceLicense = hostLicenseInfo.getDeviceLicenseInfo(targetDeviceName);
            if (deviceLicense != null) {
            	if (!isPDF || pluginName == null || (!pluginName.equals(PLUGIN_PW_PDF_OUTPUT)
                    && !pluginName.equals(PLUGIN_PDFRIP))) {
            		return false;
            	}
                if(processType == null || "".equals(processType)){
                	return false;
                }
                String typeAndSubType = processType;
                if(subType != null){
                	typeAndSubType = typeAndSubType + subType;
                }
                Map<String, TaskEntryPK> map = deviceLicense.getTaskLicenseMap();
            	if(map != null){
            		return !map.containsKey(typeAndSubType);
            	}
            }
        }
    	return true;
	}

	/**
	 * Records an event key once; the list is created on first use.
	 */
	private void addUnconnectedEvent(String eventID) {
		if (mUnconectedEventMap == null) {
			mUnconectedEventMap = new ArrayList<String>();
			mUnconectedEventMap.add(eventID);
		} else {
			if (!mUnconectedEventMap.contains(eventID)) {
				mUnconectedEventMap.add(eventID);
			}
		}
	}

	/**
	 * Closes each recorded event by indicating -1 to the recorder, then forgets the keys. The
	 * holder's recorder is cast to FileEventRecorder, so it has to be one.
	 */
	private void clearUnconnectedEvent() {
		if (mUnconectedEventMap == null || mUnconectedEventMap.size() == 0) {
			return;
		}
		Iterator<String> it = mUnconectedEventMap.iterator();
		FileEventRecorder recoder = (FileEventRecorder) EventRecorderHolder
				.getEventRecoder();
		while (it.hasNext()) {
			String eventID = it.next();
			try {
				recoder.indicateEvent(eventID, "-1");
			} catch (WrongNotifyEventException e) {
				e.printStackTrace();
			}
		}
		mUnconectedEventMap.clear();
	}

	/**
	 * Keeps at most one handler: a handler is added only while the list is empty, so later calls
	 * are ignored until it is removed.
	 */
	public void addServerStartEventHandler(ServerStartEventHandler handler) {
		if (mLstServerStartEventHandler == null) {
			mLstServerStartEventHandler = new ArrayList<ServerStartEventHandler>();
		}
		if (mLstServerStartEventHandler.size() == 0) {
			mLstServerStartEventHandler.add(handler);
		}
	}

	public void removeServerStartEventHandler(ServerStartEventHandler handler) {
		if (mLstServerStartEventHandler == null
				|| !mLstServerStartEventHandler.contains(handler)) {
			return;
		}
		mLstServerStartEventHandler.remove(handler);
	}

	/**
	 * Calls processingEvent on the registered handler, if any; registerServer and
	 * serverDisconnected call this after each change.
	 */
	public void notifyProcessingEvent() {
		if (mLstServerStartEventHandler == null) {
			return;
		}

		Iterator<ServerStartEventHandler> it = mLstServerStartEventHandler
				.iterator();
		while (it.hasNext()) {
			ServerStartEventHandler handler = it.next();
			handler.processingEvent();
		}
	}
}
