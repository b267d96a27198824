/*
 * Builds and owns the single registry of device proxies that tasks are dispatched to, and answers
 * scheduling queries against it. The private constructor reads the connection file and registers
 * every listed device with ProgressDealer as a remote device. It then wraps each entry in a
 * DeviceProxy, using the collector's map for local devices and the registered RemoteDevice for
 * remote ones, and stores the proxy in a DeviceTable, recording rejects in a static failed list.
 * Proxies can later be moved to the table's removed set, re-hosted to a new IP and restored, with
 * their pending tasks handed back to their process accessors as ready. Query methods check
 * executability, throughput, license expiry and host connectivity across active and removed
 * proxies, while a background thread rewrites the connection file every hour.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import jp.co.pelvalix.egleg.cfw.chef.DeviceMgrController;
import jp.co.pelvalix.egleg.cfw.chef.ProcessAccessor;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.chef.TaskTicketInfo;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.call.ProgressParser;
import jp.co.pelvalix.egleg.flc.dev.proxy.DeviceConstraintChecker;
import jp.co.pelvalix.egleg.flc.lb.DeviceLicenseAllocation;
import jp.co.pelvalix.egleg.flc.lb.IJRipServerMap;
import jp.co.pelvalix.egleg.flc.lb.LicenseVolumeManager;
import jp.co.pelvalix.egleg.flc.lb.LoadBalanceParser;
import jp.co.pelvalix.egleg.flc.lb.TaskEntry;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOMngr;
import jp.co.pelvalix.egleg.tfa.mppo.MPPOMngrHolder;
import jp.co.pelvalix.swc.net.http.servlet.GetServlet;
import jp.co.pelvalix.swc.util.log.JobLogMessage;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * One object serves both the inspector and the controller interfaces, so callers of either view
 * share the same DeviceTable, failed list and task-list flag.
 */
public class DeviceManager extends GetServlet
	implements DeviceMngInspector, DeviceMgrController{

	private static final String CNAME = "DeviceManager";

	/**
	 * One hour in milliseconds (3600000 / 1000 / 60 = 60 minutes); the updater thread sleeps this
	 * long between rewrites of the connection file.
	 */
	private static final long DEVICE_PERFORMANCE_REWRITE_INTERVAL = 3600000;

	/**
	 * Holds both the active proxies and the removed ones; every lookup, move and restore in this
	 * class goes through it.
	 */
	private DeviceTable mDeviceTable = null;
	/**
	 * Static, yet only created by the constructor, so the static accessors below need an instance
	 * to have been built first. Each entry records a device name and the numeric code of the
	 * creation path that rejected it.
	 */
	private static List mFailedDeviceList = null;
	/**
	 * Also static and set only by the constructor; the static getters for not-found group devices
	 * and format errors read it.
	 */
	private static DeviceConnectionFile mDeviceConnectionFile = null;
	/**
	 * Process type whose candidate hosts come from IJRipServerMap rather than from the proxies in
	 * the device table.
	 */
	private static final String TYPE_SCR_INKJET_RENDERING = "scr:InkjetRendering";
	/**
	 * Key used with IJRipServerMap when a printer is unnamed or not in the map; the surrounding
	 * spaces are part of the key.
	 */
	private static final String UNMATCHED_PRINTER = " UnMatchedPrinter ";

	private static DeviceManager mDeviceManager = null;
	/**
	 * True only when LoadBalanceParser returned a non-empty task map at construction; it is passed
	 * unchanged to every proxy executability, plugin and expiry check.
	 */
	private boolean mHasTaskList = false;
	/**
	 * Group list read from the connection file; getAllDeviceGroup converts it to an array.
	 */
	private	List	mDeviceGroupList = null;

	/**
	 * Returns the instance built by the six-argument overload, or null when that overload has not
	 * yet succeeded.
	 */
	public static DeviceManager getInstance(){
		if(mDeviceManager == null){
			return null;
		}

		return mDeviceManager;
	}

	/**
	 * Creates the singleton on the first call; later calls ignore all arguments and return the
	 * existing instance. If construction throws NoDeviceException the field stays null, so a later
	 * call tries again.
	 */
	public static DeviceManager getInstance(String confFile
				, String connectionFileName
				, String mapName
				, DeviceActivityWatcher watcher
				, RecipeOpener recipeDataReader
				, DeviceCollector collector) throws NoDeviceException{

		LoggerHolder.getLogger().debug( new LogMessage ("", "getInstance", CNAME));
		if(mDeviceManager == null){
			mDeviceManager = new DeviceManager(confFile
												, connectionFileName
												, mapName
												, watcher
												, recipeDataReader
												, collector);
		}

		return	mDeviceManager;
	}

	private DeviceManager(String confFile
							, String connectionFileName
							, String mapName
							, DeviceActivityWatcher watcher
							, RecipeOpener recipeDataReader
							, DeviceCollector collector) throws NoDeviceException{

		LoggerHolder.getLogger().debug( new LogMessage ("", "DeviceManager", CNAME));

		mDeviceTable = new DeviceTable();
		mFailedDeviceList = new Vector();

		// The task map is keyed by device ID; each device's task list is looked up with that ID
		// and passed to its proxy.
		HashMap taskMap = LoadBalanceParser.getInstance().getTaskList();

		if((taskMap != null) && (taskMap.size() > 0)){
			mHasTaskList = true;
		}else{
			mHasTaskList = false;
		}
		mDeviceConnectionFile = new DeviceConnectionFile();
		// Both format and IO errors abort construction as NoDeviceException, so no singleton is
		// stored when the file cannot be read.
		try{
			mDeviceConnectionFile.readDeviceConnectionFile(connectionFileName);
		}catch (FileFormatException ffe){
			ffe.printStackTrace();
			LoggerHolder.getLogger().debug( new LogMessage ("Unknown DeviceConnection File Format."
					, "DeviceManager"
					, "DeviceManager"));
			throw new NoDeviceException("Error:DeviceConnection File Format.");
		}catch (IOException ioe){
			LoggerHolder.getLogger().debug( new LogMessage ("Failed read DeviceConnectionFile."
					, "DeviceManager"
					, "DeviceManager"));
			throw new NoDeviceException("Error:Read DeviceConnection File.");
		}

		List deviceInfoList = mDeviceConnectionFile.getDeviceInfoList();

		List deviceGroupList =
			mDeviceConnectionFile.getDeviceGroupList();

		mDeviceGroupList = deviceGroupList;

		DeviceConstraintChecker
			.getInstance().initialize(deviceGroupList);

		Map localRemoteMap = null;
		// Resolves local Device objects keyed by device name; createLocalDeviceProxy looks each
		// local entry up in this map.
		localRemoteMap = collector.getDeviceMap(mapName, deviceInfoList, recipeDataReader);

		ProgressDealer progressDealer = ProgressDealer.getInstance();
		ProgressParser progressParser = ProgressParser.getInstance();
		// Progress reports parsed by ProgressParser are routed to ProgressDealer, which also holds
		// the remote devices registered next.
		progressParser.setProgressReceiver(progressDealer);

		// Registers a RemoteDevice for every entry, local or remote, before the loop below,
		// because createRemoteDeviceProxy finds its RemoteDevice through ProgressDealer by device
		// ID.
		appendRemoteDevice(deviceInfoList);

		ListIterator deviceInfoIterator = deviceInfoList.listIterator();
		while(deviceInfoIterator.hasNext()){

			StaticDeviceInfo sdInfo = (StaticDeviceInfo) deviceInfoIterator.next();

			// Local entries are matched by device name against the collector's map; remote ones by
			// device ID against ProgressDealer.
			if(!sdInfo.isRemote()){
				createLocalDeviceProxy(localRemoteMap, sdInfo, deviceGroupList,
										(List)taskMap.get(sdInfo.getDeviceID()),
										watcher);
			}
			else{
				createRemoteDeviceProxy(sdInfo, deviceGroupList,
										(List)taskMap.get(sdInfo.getDeviceID()),
										watcher);
			}
		}

		// Construction succeeds only if at least one proxy was created; if every entry failed, the
		// table is empty and NoDeviceException is thrown.
		if(mDeviceTable.size() == 0){

			LoggerHolder.getLogger().debug( new LogMessage ("No DeviceProxy."
					, "DeviceManager"
					, "DeviceManager"));

			throw new NoDeviceException ("Connection Device is nothing.");
		}

		// Each entry maps a host to a list of strings that the log calls Name=total; they are
		// joined with trailing spaces, so a list of A=2 and B=1 logs as "A=2 B=1 ".
		HashMap totalDeviceMap = mDeviceConnectionFile.getTotalDeviceControlMap();
		if (null != totalDeviceMap) {
			Iterator it = totalDeviceMap.entrySet().iterator();
			Map.Entry entry;
			while (it.hasNext()) {
				String listDevice = "";
				entry = (Map.Entry)it.next();
				Iterator it2 = ((List<String>)entry.getValue()).iterator();
				while (it2.hasNext()) {
					listDevice += (String)it2.next() + " ";
				}
				LoggerHolder.getLogger().verbose(new LogMessage(
					"Host: " + (String)entry.getKey() + " || "
						+ "list device (Name=total): " + listDevice
					, "DeviceManager"
					, "DeviceManager"));
			}
			mDeviceTable.setTotalDeviceControlMap(totalDeviceMap);
		}
		LoggerHolder.getLogger().notice( new LogMessage (mDeviceTable.size() + " DeviceProxys are Connection."
				, "DeviceManager"
				, "DeviceManager"));

		// Writes the device list back to the file; any exception here is only printed and does not
		// stop construction.
		try{
			mDeviceConnectionFile.updateDeviceConnectionFile(deviceInfoList);
		}catch(Exception e){
			e.printStackTrace();
		}

		// Started last, after the table is filled; its loop has no exit condition, so it keeps
		// rewriting the file for as long as the thread lives.
		ExecutionTimeUpdater eTimeUpdater = this.new ExecutionTimeUpdater();
		eTimeUpdater.start();
	}



	/**
	 * Builds a RemoteDevice from each entry's ID, URL and the process types of its
	 * ProcessExecRecords, in list order, and registers it with ProgressDealer.
	 */
	private void appendRemoteDevice(List deviceInfoList){

		ProgressDealer progressDealer = ProgressDealer.getInstance();

		for (ListIterator iter = deviceInfoList.listIterator(); iter.hasNext();){

			StaticDeviceInfo sdInfo = (StaticDeviceInfo) iter.next();

			ListIterator iterType = sdInfo.getProcessInfoList().listIterator();

			List workProcessTypeList = new ArrayList();
			while(iterType.hasNext()){

				ProcessExecRecord record = (ProcessExecRecord)iterType.next();
				workProcessTypeList.add(record.getProcessType());
			}
			// An entry without process records yields an empty array, not null.
			String[] processTypes = (String[])workProcessTypeList.toArray(new String[0]);

			String deviceID = sdInfo.getDeviceID();
			String url		= sdInfo.getURL();

			RemoteDevice remoteDev = new RemoteDevice(deviceID, url, processTypes);
			progressDealer.addRemoteDevice(remoteDev);
		}
	}

	/**
	 * Creates and stores a proxy for a local device, or records a FailedDevice: code 2 when the
	 * collector's map has no device under the name, 3 when the table already holds a local proxy
	 * with that name, 4 when the proxy constructor throws.
	 */
	private void createLocalDeviceProxy(Map localRemoteMap,
										StaticDeviceInfo currentDevice,
										List groupList,
										List taskList,
										DeviceActivityWatcher watcher){

		LoggerHolder.getLogger().debug( new LogMessage ("", "createLocalDeviceProxy", CNAME));

		if(currentDevice!=null){
			try{
				Device device = (Device)localRemoteMap.get(currentDevice.getDeviceName());

				if(device != null){

					// Duplicates are detected by device name among local entries, so only the
					// first of two same-named entries gets a proxy.
					if(!mDeviceTable.containsLocalHost(currentDevice.getDeviceName())){

						try{
							DeviceProxy deviceProxy = new DeviceProxy(currentDevice, taskList, device, watcher, this);

							mDeviceTable.put(deviceProxy);

							LoggerHolder.getLogger().debug( new LogMessage (
								"Success connect DeviceProxy(DeviceName:" + currentDevice.getDeviceName() + ")." 
								, "createLocalDeviceProxy", CNAME));
						}
						catch(Exception e){
							LoggerHolder.getLogger().debug( new LogMessage (
								"Failed construction DeviceProxy(DeviceName:" + currentDevice.getDeviceName() + ")." 
								, "createLocalDeviceProxy", CNAME));
							FailedDevice fd = new FailedDevice(
								currentDevice.getDeviceName(),
								4
								);
							mFailedDeviceList.add(fd);
						}

					}
					else{
						
						LoggerHolder.getLogger().debug( new LogMessage (
								"Already exists DeviceProxy(DeviceName:" + currentDevice.getDeviceName() + ")." 
								, "createLocalDeviceProxy", CNAME));
						FailedDevice fd = new FailedDevice(
							currentDevice.getDeviceName(),
							3
							);
						mFailedDeviceList.add(fd);
					}
				}
				else{
					LoggerHolder.getLogger().debug( new LogMessage (
						"Device not found(DeviceName:" + currentDevice.getDeviceName() + ")." 
						, "createLocalDeviceProxy", CNAME));
					FailedDevice fd = new FailedDevice(
						currentDevice.getDeviceName(),
						2
						);
					mFailedDeviceList.add(fd);
				}
			}
			catch(IllegalArgumentException dce){
			}
		}
	}

	/**
	 * Mirrors createLocalDeviceProxy for remote entries, but finds the device through
	 * ProgressDealer by ID and detects duplicates by ID; the FailedDevice still records the name,
	 * with the same codes 2, 3 and 4.
	 */
	private void createRemoteDeviceProxy(StaticDeviceInfo currentDevice,
										List groupList,
										List taskList,
										DeviceActivityWatcher watcher){

		LoggerHolder.getLogger().debug( new LogMessage ("", "createRemoteDeviceProxy", CNAME));

		if(currentDevice!=null){
			try{
				ProgressDealer progressDealer = ProgressDealer.getInstance();
				RemoteDevice remoteDev = progressDealer.getRemoteDevice(currentDevice.getDeviceID());

				if(remoteDev != null){

					if(!mDeviceTable.containsDeviceID(currentDevice.getDeviceID())){

						try{
							DeviceProxy deviceProxy = new DeviceProxy(currentDevice, taskList, remoteDev, watcher, this);

							mDeviceTable.put(deviceProxy);

							LoggerHolder.getLogger().debug( new LogMessage (
								"Success connect DeviceProxy(DeviceID:" + currentDevice.getDeviceID() + ")." 
								, "createRemoteDeviceProxy", CNAME));
						}
						catch(Exception e){
							LoggerHolder.getLogger().debug( new LogMessage (
								"Failed construction DeviceProxy(DeviceID:" + currentDevice.getDeviceID() + ")." 
								, "createRemoteDeviceProxy", CNAME));
							FailedDevice fd = new FailedDevice(
								currentDevice.getDeviceName(),
								4
								);
							mFailedDeviceList.add(fd);
						}

					}
					else{
						
						LoggerHolder.getLogger().debug( new LogMessage (
								"Already exists DeviceProxy(DeviceID:" + currentDevice.getDeviceID() + ")." 
								, "createRemoteDeviceProxy", CNAME));
						FailedDevice fd = new FailedDevice(
							currentDevice.getDeviceName(),
							3
							);
						mFailedDeviceList.add(fd);
					}
				}
				else{
					LoggerHolder.getLogger().debug( new LogMessage (
						"Device not found(DeviceName:" + currentDevice.getDeviceName() + ")." 
						, "createRemortDeviceProxy", CNAME));
					FailedDevice fd = new FailedDevice(
						currentDevice.getDeviceName(),
						2
						);
					mFailedDeviceList.add(fd);
				}
			}
			catch(IllegalArgumentException dce){
			}
		}
	}

	/**
	 * Returns a fresh list of the active proxies, so callers can change it without touching the
	 * table; removed proxies are not included.
	 */
	public List getLoadedDeviceList(){

		List result = new ArrayList(mDeviceTable.values());

		return result;
	}

	/**
	 * Reads the static list filled by the constructor; true when at least one device was rejected
	 * during construction.
	 */
	public static boolean isFailedDevice(){

		boolean	result = mFailedDeviceList.size() > 0?true:false;

		if(result){
			LoggerHolder.getLogger().debug( new LogMessage (
				"Failed Device exists." 
				, "isFailedDevice", CNAME));
		}
		else{
			LoggerHolder.getLogger().debug( new LogMessage (
				"Nothing Failed Device." 
				, "isFailedDevice", CNAME));
		}

		return result;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public static List getFailedDeviceList(){
		return mFailedDeviceList;
	}

	/**
	 * Synchronized on this manager, as is the counting block in getExecutingTaskNumber. Collects
	 * the StaticDeviceInfo, not the proxy, of each active proxy that reports itself executable.
	 */
	public synchronized List getExecutableDeviceList(){

		LoggerHolder.getLogger().debug( new LogMessage (
			"" 
			, "getExecutableDeviceList", CNAME));

		List executableDevices = new Vector();

		for (Iterator iter = mDeviceTable.values().iterator(); iter.hasNext();){
			DeviceProxy deviceProxy = (DeviceProxy) iter.next();

			if(deviceProxy.isExecutable()){
				StaticDeviceInfo sdInfo = deviceProxy.getStaticDeviceInfo();

				executableDevices.add(sdInfo);
			}
		}

		LoggerHolder.getLogger().debug( new LogMessage (
			executableDevices.size() + " Device are Executable."
			, "getExecutableDeviceList", CNAME));

		return executableDevices;
	}
	/**
	 * Delegates to the connection file, so it needs the constructor to have run.
	 */
	public static List getNotFoundDeviceInGroupList() {

		return mDeviceConnectionFile.getNotFoundDeviceInGroupList();
	}

	/**
	 * Returns whatever the proxy reports for the task. A null proxy with a non-null task aborts
	 * the task and returns false; a null task returns false with no further action. taskName
	 * appears only in log text.
	 */
	public boolean executeTask(DeviceProxy dp, String taskName, Task task)
															throws QueueCommandException{

		LoggerHolder.getLogger().debug( new LogMessage (
				"[DeviceID:" + taskName + "]" 
				, "executeTask", CNAME));

		boolean isExec = false;

		if((dp!=null)&&(task!=null)){

			isExec = dp.executeTask(task,mHasTaskList);
		}
		else if(task!=null){

			LoggerHolder.getLogger().debug( new LogMessage (
				"Not found Device.(DeviceID:" + taskName + ")." 
					, "executeTask", CNAME));
			task.notifyAborted();
		}
		return isExec;
	}

	/**
	 * Counts tasks for one device name on one host, only when ip is the literal "localhost" or the
	 * license manager reports it connected. It sums getExecutableTaskCount over proxies with that
	 * name whose host equals ip; two such proxies with counts 2 and 3 give 5, an unconnected
	 * remote host gives 0.
	 */
	public int getExecutingTaskNumber(String taskName, String ip){

		int retValue = 0;
		if( (ip.equals("localhost") ) || (LicenseVolumeManager.getInstance().checkConnected(ip)) ){
			synchronized(this){
				DeviceProxy[] dps = mDeviceTable.getAllDeviceProxyByDeviceName(taskName);
				for ( int i = 0; i < dps.length; i++ ){
					if ( (dps[i].getStaticDeviceInfo() != null) && (ip.equals(dps[i].getStaticDeviceInfo().getHostName())) ) {
						retValue += dps[i].getExecutableTaskCount();
					}
				}
			}
		}
		return retValue;
	}

	/**
	 * True only when an active proxy exists under taskName and accepts the task; a null name or
	 * task returns false without logging.
	 */
	public boolean isExecutableTask(String taskName, Task task){

		LoggerHolder.getLogger().debug( new JobLogMessage ("[DeviceID:" + taskName + "]"
				, "isExecutableTask", CNAME));

		boolean isExec = false;

		if((taskName!=null)&&(task!=null)){

			DeviceProxy dp = mDeviceTable.get(taskName);

			if((dp!=null)&&(dp.isExecutableTask(task, mHasTaskList))){
				isExec = true;
			}
			else{
				LoggerHolder.getLogger().debug( new JobLogMessage ("Can't execute this device."
						, task.getTaskID(), task.getProcessID()
						, "isExecutableTask", CNAME));
			}
		}

		return isExec;
	}

	/**
	 * Returns the ExecutionTime from the proxy's ProcessExecRecord for the process type, or null
	 * when either argument is null, no active proxy matches or the type is not in its map.
	 */
	public ExecutionTime getExecutionTime(String deviceName, String processType){

		LoggerHolder.getLogger().debug( new JobLogMessage ("[DeviceID:" + deviceName + "]"
													+ "[ProcessType:" + processType + "]"
				, "getExecutionTime", CNAME));

		ExecutionTime eTime = null;

		if((deviceName != null) && (processType != null)){

			DeviceProxy deviceProxy = mDeviceTable.get(deviceName);

			if(deviceProxy!=null){

				Map processInfoMap = deviceProxy.getProcessInfoMap();
				if((processInfoMap!=null)&&(processInfoMap.containsKey(processType))){

					ProcessExecRecord pRecord = (ProcessExecRecord) processInfoMap.get(processType);
					eTime = pRecord.getExecutionTime();
				}
			}
		}

		return eTime;
	}

	public static FormatErrorDevice getFormatErrorDevice(){

		return mDeviceConnectionFile.getFormatErrorDevice();
	}

	/**
	 * Defaults to true when no active proxy has the name, so an unknown device is reported as
	 * having margin.
	 */
	public boolean hasThroughputMargin(String deviceName, String processType){

		boolean result = true;
		DeviceProxy dp = mDeviceTable.getDeviceProxyByDeviceName(deviceName);
		if (null != dp) {
			result = dp.hasThroughputMargin(processType);
		}
		return result;
	}

	/**
	 * Forwards the new priority to every active proxy; proxies in the removed set are not updated.
	 */
	public void changePriority(String procJobID, int priority) {

		DeviceProxy[] allDeviceProxies = mDeviceTable.getDeviceProxies();

		for (int i = 0; i < allDeviceProxies.length; i ++) {
			allDeviceProxies[i].changePriority(procJobID, priority);
		}
	}


	DeviceProxy[] getAllDeviceProxy(){

		return	mDeviceTable.getDeviceProxies();
	}

	/**
	 * Requires the group list from construction; the array keeps the file's order.
	 */
	DeviceGroup[] getAllDeviceGroup(){

		return	(DeviceGroup[])mDeviceGroupList.toArray(new DeviceGroup[0]);
	}

	/**
	 * Returns null when no active proxy is found.
	 */
	public String getDeviceInfoListAsString(String deviceName, String processType){

		String retValue = null;
		DeviceProxy dp = mDeviceTable.get(deviceName);
		if (null != dp) {
			retValue = dp.getDeviceInfoListAsString(processType);
		}
		return retValue;
	}

	public DeviceProxy getDeviceProxy(String deviceID) {
		return mDeviceTable.get(deviceID);
	}

	/**
	 * Delegates to the table with mHasTaskList; the table may throw RipIPEmptyException.
	 */
	public DeviceProxy getDeviceProxyByProcessType(String deviceName, String processType, String processSubType) throws RipIPEmptyException {
		return mDeviceTable.getDeviceProxy(deviceName, processType, processSubType, mHasTaskList);
	}

	/**
	 * Re-hosts a proxy that sits in the removed set: it rewrites the proxy's host name and URL,
	 * updates the matching RemoteDevice in ProgressDealer and puts the proxy back into the active
	 * table. Requires the proxy to be in the removed set and ProgressDealer to hold a RemoteDevice
	 * for the ID.
	 */
	public void updateDeviceTable(String deviceID, String newIp) {
		LoggerHolder.getLogger().verbose(new LogMessage(
				"Start Preliminary Server Information update."
				, "updateDeviceTable"
				, CNAME));

		LoggerHolder.getLogger().verbose(new LogMessage(
				"Update target Device is " + deviceID
				, "updateDeviceTable"
				, CNAME));

		LoggerHolder.getLogger().verbose(new LogMessage(
				"Update Preliminary Server IP is " + newIp
				, "updateDeviceTable"
				, CNAME));

		DeviceProxy dp = mDeviceTable.getRemovedDeviceProxy(deviceID);
		StaticDeviceInfo sdi = dp.getStaticDeviceInfo();

		String oldUrl = sdi.getURL();
		String use_port = ":"+FlcConfigMap.getEQPortNo();

		// Keep the port and path of the old URL, replace only the host
		int ind = oldUrl.indexOf(use_port);
		String etcUrl = oldUrl.substring(ind);
		String updateUrl = "http://" + newIp + etcUrl;

		sdi.setHostName(newIp);
		sdi.setURL(updateUrl);
		ProgressDealer pd = ProgressDealer.getInstance();
		RemoteDevice rd = pd.getRemoteDevice(deviceID);
		rd.setURL(updateUrl);
		pd.addRemoteDevice(rd);

		// Removes any active entry under the ID before the updated proxy is put back.
		removeOnlyDeviceProxy(deviceID);
		mDeviceTable.put(dp);
		LoggerHolder.getLogger().verbose(new LogMessage(
				"End Preliminary Server Information update."
				, "updateDeviceTable"
				, CNAME));
	}

	/**
	 * Moves a proxy from the active table to the removed set and returns the tasks its reset gave
	 * back, or null when no active proxy had the ID. Keeping it in the removed set lets
	 * appendDeviceProxy or updateDeviceTable bring it back later.
	 */
	public List<ProxyTask> removeDeviceProxy(String deviceID) {
		List result = null;

		DeviceProxy dp = mDeviceTable.remove(deviceID);
		if (dp != null) {
			result = dp.resetDeviceProxy();
		}
		mDeviceTable.putRemovedDeviceProxy(dp);
		return result;
	}

	public void removeAllDeviceProxy(List<String> deviceID) {
		removeAllDeviceProxy(deviceID, null);
	}

	/**
	 * Removes each listed proxy and, when newIp is given, re-hosts it at once and returns it to
	 * the active table. Tasks taken from the proxies are grouped by process job ID plus process
	 * ID, so each process gets one setReadyAllTasks call listing each task once, followed by
	 * notifyReady on every task.
	 */
	public void removeAllDeviceProxy(List<String> deviceID, String newIp) {
		if (deviceID == null) return;

		HashMap jobIDmap = new HashMap();
		ProcessAccessorForTaskMapper processAccessorForTaskMapper = null;
		for (Iterator it = deviceID.iterator(); it.hasNext();) {
			String currentDeviceID = (String)it.next();
			List<ProxyTask> ptList = removeDeviceProxy(currentDeviceID);

			if (newIp != null) {
				updateDeviceTable(currentDeviceID, newIp);
			}

			if(ptList == null) continue;

			for(Iterator ptt = ptList.iterator(); ptt.hasNext(); ){
				ProxyTask pt = (ProxyTask)ptt.next();

				Task t = pt.getTask();
				// Plain concatenation, so job J1 with process P2 gives the key "J1P2"; the same
				// key finds the MPPO manager below.
				String jobIdProcessID = t.getProcJobID() + t.getProcessID();

				processAccessorForTaskMapper = (ProcessAccessorForTaskMapper)jobIDmap.get(jobIdProcessID);
				ProcessAccessor pAcc = t.getProcessAccessor();
				if (null == processAccessorForTaskMapper) {
					processAccessorForTaskMapper = new ProcessAccessorForTaskMapper(pAcc);
					jobIDmap.put(jobIdProcessID, processAccessorForTaskMapper);
				}

				// The Task is added as its TaskTicketInfo; the mapper drops nulls and duplicates.
				processAccessorForTaskMapper.addTaskTicketInfo(t);

				// For merge processes, the task controlling the merge restarts it and loses its
				// control flag; any other task has its part removed from the MPPO manager, when
				// one exists for the key.
				if(pAcc.isMergeProcess()){

					if(t.isMergeControlTask()){
						pAcc.restartMergeProcess(t);
						t.setMergeControlTask(false);
					}
					else{
						MPPOMngr m = MPPOMngrHolder.getInstance().getMPPOMngr(jobIdProcessID);
						if (null != m) {
							m.removeMPPOPart(t.getTaskID());
						}
					}
				}
			}
		}

		// Runs after every listed device is processed, so tasks of one process spread over several
		// devices are released together.
		for (Iterator it = jobIDmap.values().iterator(); it.hasNext();) {
			processAccessorForTaskMapper = (ProcessAccessorForTaskMapper)it.next();
			List mappedTickets = processAccessorForTaskMapper.getListTaskTicketInfo();
			processAccessorForTaskMapper.getProcessAccessor().setReadyAllTasks(mappedTickets);
			for (Iterator itt = mappedTickets.iterator(); itt.hasNext();) {
				((Task)itt.next()).notifyReady();
			}
		}
	}

	/**
	 * Only removes from the active table: it neither resets the proxy nor places it in the removed
	 * set.
	 */
	public void removeOnlyDeviceProxy(String deviceID) {
		mDeviceTable.remove(deviceID);
	}

	/**
	 * Restores a proxy from the removed set to the active table; does nothing when the ID has no
	 * removed proxy.
	 */
	public void appendDeviceProxy(String deviceID) {
		DeviceProxy dp = mDeviceTable.getRemovedDeviceProxy(deviceID);
		if (dp != null) {
			mDeviceTable.put(dp);
		}
	}

	public void notifyExecutableDeviceProxy(String deviceID){
		DeviceProxy dp = mDeviceTable.getDeviceProxyByDeviceID(deviceID);
		if (dp != null) {
			dp.notifyExecutableDevice();
		}
	}

	/**
	 * Writes each allocation's device ID, host and allocation flag to the verbose log between S
	 * and E marker lines.
	 */
	private void printLog(DeviceLicenseAllocation[] dlas) {
		LoggerHolder.getLogger().verbose(new LogMessage(
				"S=================================================="
				, "getDeviceProxy(String)"
				, "DeviceTable"));
		for (int i = 0; i < dlas.length; i++) {
			DeviceLicenseAllocation dla = dlas[i];
			LoggerHolder.getLogger().verbose(new LogMessage(
					"DeviceID : " + dla.getDeviceID() + " || " 
							+ "Host : " + dla.getHost() + " || " 
							+ "Assign : " +dla.isAllocated()
					, "getDeviceProxy(String)"
					, "DeviceTable"));
		}
		LoggerHolder.getLogger().verbose(new LogMessage(
				"E=================================================="
				, "getDeviceProxy(String)"
				, "DeviceTable"));
	}

	/**
	 * Decides whether any proxy, active or removed, can run the task. For inkjet rendering the
	 * candidate hosts are the printer's hosts from IJRipServerMap, or the UNMATCHED_PRINTER hosts
	 * when the printer is not mapped; for PdfScreening they are the table's RIP IPs for the
	 * device. Returns false at once without a license manager.
	 */
	public boolean checkExecutableTask(Task inTask) {
		boolean result = false;
		LicenseVolumeManager licMgr = LicenseVolumeManager.getInstance();
		if(null == licMgr) return false;

		List listIp = new ArrayList();
		if ( (null != inTask) && (	TYPE_SCR_INKJET_RENDERING.equals(inTask.getProcessType())) ) {

			String printer = inTask.getDeviceName();

			IJRipServerMap map = IJRipServerMap.getInstance();
			if(map.isPrinterExistInMap(printer)){
				listIp = map.getListHostOfPrinter(printer);
			}else{
				listIp = map.getListHostOfPrinter(UNMATCHED_PRINTER);
			}
		}else if((inTask.getProcessType() != null)&&(inTask.getProcessType().equals("scr:PdfScreening"))){

			String DeviceName = inTask.getDeviceName();
			try{
				List listRipIp = null;
				listRipIp = mDeviceTable.getLstRipIp(DeviceName);
				if(null != listRipIp){
					listIp = listRipIp;
				}
			}catch(RipIPEmptyException e){
				LoggerHolder.getLogger().warning( new LogMessage ("Can not get list rip ip: " + e.getMessage()
							, "checkExecutableTask(Task inTask)"
							, CNAME));
			}
		}

		Collection dpCollection = mDeviceTable.values();
		Iterator dpIterator = dpCollection.iterator();
		while(dpIterator.hasNext()) {
			DeviceProxy dp = (DeviceProxy)dpIterator.next();
			StaticDeviceInfo sdi = dp.getStaticDeviceInfo();

			// For the types matched by this case-insensitive pattern, a proxy whose host is not in
			// listIp is skipped.
			if (	inTask.getProcessType().matches("(?i)scr:InkjetRendering||scr:PdfScreening")
				&& (!listIp.contains(sdi.getHostName())) ) {
				continue;
			}

			// A proxy qualifies only if it accepts the task, has a non-zero max task count, a
			// valid plugin setting for the type and subtype, and no expired license for its host,
			// name and type; the first match ends the search.
			if (	dp != null
				&&	dp.isExecutableTask(inTask, mHasTaskList)
				&&	sdi != null
				&&
					(sdi.getMaxTaskCount() != 0)
				&&	(dp.isValidSettingForDevicePlugin(inTask.getProcessType(),inTask.getProcessSubType(),mHasTaskList))
				&&	!licMgr.checkExpireTask(sdi.getHostName(), sdi.getDeviceName(), inTask.getProcessType(), inTask.getProcessSubType(), mHasTaskList)
					) {

				result = true;
				break;
			}
		}

		// Removed proxies are tried only when no active one qualified, with the same host filter
		// and conditions.
		if ( !result ) {
			HashMap removedDpTable = mDeviceTable.getRemovedDeviceProxy();
			if ( (removedDpTable != null) && (removedDpTable.size() > 0) ) {
				dpCollection = removedDpTable.values();
				dpIterator = dpCollection.iterator();
				while(dpIterator.hasNext()) {
					DeviceProxy dp = (DeviceProxy)dpIterator.next();
					StaticDeviceInfo sdi = dp.getStaticDeviceInfo();

					if (	inTask.getProcessType().matches("(?i)scr:InkjetRendering||scr:PdfScreening")
						&& (!listIp.contains(sdi.getHostName())) ) {
						continue;
					}

					if (	dp != null
						&&	dp.isExecutableTask(inTask, mHasTaskList)
						&&	sdi != null
						&&
							(sdi.getMaxTaskCount() != 0)
						&&	(dp.isValidSettingForDevicePlugin(inTask.getProcessType(),inTask.getProcessSubType(),mHasTaskList))
						&&	!licMgr.checkExpireTask(sdi.getHostName(), sdi.getDeviceName(), inTask.getProcessType(), inTask.getProcessSubType(), mHasTaskList)) {
						return true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Maps candidate host names to their connection state from LicenseVolumeManager. Inkjet and
	 * PdfScreening hosts come from the server map and the table's RIP IPs; for other types the
	 * hosts of proxies that accept the task are used, active ones first, then removed ones.
	 */
	public Map<String, Boolean> getExecutableConnectedServer(Task inTask) {
		Map listIp = new HashMap();
		String processType = inTask.getProcessType();
		if ( (null != processType) && (processType.equals(TYPE_SCR_INKJET_RENDERING)) ) {
			try {
				String printer = inTask.getDeviceName();

				List listServer = null;
				IJRipServerMap ijmap = IJRipServerMap.getInstance();
				if((printer != null)&&(!"".equals(printer))){
					if(ijmap.isPrinterExistInMap(printer)){
						listServer = ijmap.getListHostOfPrinter(printer);
					}else{
						listServer = ijmap.getListHostOfPrinter(UNMATCHED_PRINTER);
					}
				}else{
					// A null or empty printer name also uses the UNMATCHED_PRINTER hosts.
					listServer = ijmap.getListHostOfPrinter(UNMATCHED_PRINTER);
				}

				if ( (listServer != null) && (listServer.size() > 0) ) {
					LicenseVolumeManager licMgr = LicenseVolumeManager.getInstance();
					// Without a license manager the map stays empty for this type.
					if (licMgr != null) {
						Iterator ite = listServer.iterator();
						while(ite.hasNext()){
							String server = (String)ite.next();
							listIp.put(server, licMgr.checkConnected(server));
						}
					}
				}
			} catch(Exception e) {
				// Any exception while reading hosts is logged; entries already added stay in the
				// map.
				LoggerHolder.getLogger().warning( new LogMessage (
					"Can not get ticket in task object: " + e.getMessage()
						, "getExecutableConnectedServer(Task inTask)"
						, CNAME));
			}
		}else if((processType != null)&&(processType.equals("scr:PdfScreening"))){

			String deviceName = inTask.getDeviceName();
			try{
					List listRipIp = mDeviceTable.getLstRipIp(deviceName);
					if((listRipIp != null)&&(listRipIp.size()>0)){
						LicenseVolumeManager licMgr = LicenseVolumeManager.getInstance();
						if(licMgr != null){
							Iterator ite = listRipIp.iterator();
							while(ite.hasNext()){
								String server = (String)ite.next();
								listIp.put(server, licMgr.checkConnected(server));
							}
						}
					}
			}catch(RipIPEmptyException e){
				LoggerHolder.getLogger().warning( new LogMessage (
					"Can not get list rip ip: " + e.getMessage()
						, "getExecutableConnectedServer(Task inTask)"
						, CNAME));
			}
		} else {
			Collection dpCollection = mDeviceTable.values();
			Iterator dpIterator = dpCollection.iterator();
			while(dpIterator.hasNext()) {
				DeviceProxy dp = (DeviceProxy)dpIterator.next();
				if (	dp != null
					&&	dp.isExecutableTask(inTask, mHasTaskList) ) {

					StaticDeviceInfo sdi = dp.getStaticDeviceInfo();
					if (sdi == null) continue;
					String rip = sdi.getHostName();

					TaskEntry taskEntry =
						dp.getTaskEntry(inTask.getProcessType(),inTask.getProcessSubType());

					// Skips proxies whose max task count or task-entry value is 0 or below -1, or
					// that have no host; -1 and positive values pass, so a max of -1 with entry 2
					// passes while a max of -2 is skipped.
					if (	(sdi.getMaxTaskCount() == 0)
							|| (sdi.getMaxTaskCount() < -1)
						||((taskEntry != null)&&((taskEntry.getValue() == 0) || (taskEntry.getValue() < -1)))
						|| (rip==null)
						) continue;
					// A localhost proxy is recorded as connected without asking the license
					// manager and ends the scan of the active table; the removed set is still
					// scanned afterwards.
					if("localhost".equals(rip)){
						listIp.put("localhost", true);
						break;
					}

					LicenseVolumeManager licMgr = LicenseVolumeManager.getInstance();
					if (null!=licMgr) {
						listIp.put(rip, licMgr.checkConnected(rip));
					}

				}
			}
			// Unlike checkExecutableTask, removed proxies are scanned even when active ones
			// matched, and their results can overwrite entries for the same host.
			HashMap removedDpTable = mDeviceTable.getRemovedDeviceProxy();
			if ( (removedDpTable != null) && (removedDpTable.size() > 0) ) {

				dpCollection = removedDpTable.values();
				dpIterator = dpCollection.iterator();
				while(dpIterator.hasNext()) {
					DeviceProxy dp = (DeviceProxy)dpIterator.next();
					if (	dp != null
						&&	dp.isExecutableTask(inTask, mHasTaskList) ) {

						StaticDeviceInfo sdi = dp.getStaticDeviceInfo();
						if (sdi == null) continue;
						String rip = sdi.getHostName();

						TaskEntry taskEntry =
							dp.getTaskEntry(inTask.getProcessType(),inTask.getProcessSubType());

						if (	(sdi.getMaxTaskCount() == 0)
								|| (sdi.getMaxTaskCount() < -1)
							||((taskEntry != null)&&((taskEntry.getValue() == 0) || (taskEntry.getValue() < -1)))
							|| (rip==null)
							) continue;
						if("localhost".equals(rip)){
							listIp.put("localhost", true);
							break;
						}

						LicenseVolumeManager licMgr = LicenseVolumeManager.getInstance();
						if (null!=licMgr) {
							listIp.put(rip, licMgr.checkConnected(rip));
						}
					}
				}
			}
		}
		return listIp;
	}

	/**
	 * Null only when the table was never created.
	 */
	public List<String> getLackingResourceServers() {
		List<String> result = null;
		if(mDeviceTable != null){
			result = mDeviceTable.getLackingResourceServers();
		}
		return result;
	}


	public void clearLstLackingResServer() {
		mDeviceTable.clearListLackingResourceServer();
	}

	public void addLackingResourceServers(String server){
		 mDeviceTable.addLackingResourceServers(server);
	}

	public boolean checkExecutableRecorderAndDotTiff(String printerLunchPoint) {
		return mDeviceTable.isExistInPtrDriveMap(printerLunchPoint);
	}

	public boolean checkExecutableRipForPrint(String printerLunchPoint) {
		return mDeviceTable.isExistInPrinterList(printerLunchPoint);
	}

	/**
	 * Per-host executing-task bookkeeping lives in the table; this and the next two methods only
	 * forward to it.
	 */
	public void addExecutingTask(String hostName, String deviceName){
		mDeviceTable.addExecutingTask(hostName, deviceName);
	}

	public void removeExecutingTask(String hostName, String deviceName){
		mDeviceTable.removeExecutingTask(hostName, deviceName);
	}

	public void removeAllExecutingTasks(String hostName){
		mDeviceTable.removeAllExecutingTasks(hostName);
	}

	/**
	 * Collects the distinct task tickets of one process so removeAllDeviceProxy can hand them back
	 * to its ProcessAccessor in one call.
	 */
	private class ProcessAccessorForTaskMapper {
		private ProcessAccessor	mProcessAccessor;
		private List<TaskTicketInfo>	mListTaskTicketInfo;

		public ProcessAccessorForTaskMapper(ProcessAccessor pa) {
			mProcessAccessor	= pa;
			mListTaskTicketInfo	= new ArrayList<TaskTicketInfo>();
		}

		public ProcessAccessor getProcessAccessor() {
			return  mProcessAccessor;
		}

		public List<TaskTicketInfo> getListTaskTicketInfo() {
			return mListTaskTicketInfo;
		}

		public void addTaskTicketInfo(TaskTicketInfo tti) {
			// Ignores null and any ticket already listed, as judged by contains.
			if ( (null != tti) && !mListTaskTicketInfo.contains(tti) ) {
				mListTaskTicketInfo.add(tti);
			}
		}
	}

	// Periodically writes the current device information back to the connection file
	class ExecutionTimeUpdater extends Thread {

		/**
		 * Loops without end: sleeps one interval, ignores interrupts, then snapshots the
		 * StaticDeviceInfo of each active proxy and writes them to the connection file. Proxies in
		 * the removed set are left out of the file.
		 */
		public void run(){

			while(true){

				try{
					sleep(DEVICE_PERFORMANCE_REWRITE_INTERVAL);
				}
				catch(InterruptedException ie){
				}

				Vector staticDeviceInfo = new Vector();
				for (Iterator iter = mDeviceTable.values().iterator(); iter.hasNext();){
					DeviceProxy deviceProxy = (DeviceProxy) iter.next();

					staticDeviceInfo.add(deviceProxy.getStaticDeviceInfo());
				}

				LoggerHolder.getLogger().notice( new LogMessage (
					"Update ExecutionTime." 
					, "ExecutionTimeUpdater", CNAME));

				mDeviceConnectionFile.updateDeviceConnectionFile(staticDeviceInfo);
			}
		}
	}
}
