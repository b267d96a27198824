/*
 * Exposes the parsed load-balance settings held in an RlxLoadBalance as maps and lists for tasks,
 * licenses, server groups and process assignments. getInstance creates the single instance and
 * calls load once, which parses the file and builds a server-ID-to-host map. Each query walks the
 * server lists, task lists, group lists or process lists again on every call. The two exceptions
 * are getServerList and getBackupServerList, which build their sorted lists once and cache them.
 * Server lists are split by their Spare attribute. Most methods treat any value other than exactly
 * "true" as a normal server. isExecutionServer, getServerList and getBackupServerList instead
 * require exactly "false" or "true".
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxAssignedServer;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxGroupEntry;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxGroupList;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxLoadBalance;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxMember;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxProcessEntry;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxProcessList;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxServerEntry;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxServerList;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxTaskEntry;
import jp.co.pelvalix.egleg.rlx.loadbalance.RlxTaskList;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class LoadBalanceParser {

	private static final String LOCALHOST = "localhost";
	private static final String TYPE_SCR_PDF_SCREENING = "scr:PdfScreening";
	private static final String PLUGIN_PDF_RIP = "PdfRip";
	
	/**
	 * Parsed settings. After load this is never null: a missing or unreadable file is replaced by
	 * an empty RlxLoadBalance.
	 */
	private RlxLoadBalance mRlxLoadBalance = null;
	/**
	 * Server ID to host map. It is built only when the file parses, and otherwise stays null.
	 */
	private Map<String, String> mHostMap = null;
	/**
	 * Cache filled by the first getServerList call.
	 */
	private List<SpareServerEntry> mServerList;
	/**
	 * Cache filled by the first getBackupServerList call.
	 */
	private List<SpareServerEntry> mBackupServerList = null;
	private static final String CNAME = LoadBalanceParser.class.getSimpleName();
	private static LoadBalanceParser mLoadBalanceParser = null;
	
	/**
	 * Lazily creates the single instance and loads the settings file on the first call only. Later
	 * changes to the file are not picked up.
	 */
	public static LoadBalanceParser getInstance(){
		if(mLoadBalanceParser == null){
			mLoadBalanceParser = new LoadBalanceParser();
			
			String path = FlcConfigMap.getSystemDir()
			+ File.separatorChar
			+ SystemFolderStructure.getLoadBalancePath();
			mLoadBalanceParser.load(path);
		}
		return mLoadBalanceParser;
	}
	
	private LoadBalanceParser(){
		
	}
	
	private void load(String path) {
		File target = new File(path);
		
		if(target.exists()){
			try {
				// If either parsing or building the host map throws, the exception is logged at
				// debug level only and the settings fall back to an empty RlxLoadBalance.
				mRlxLoadBalance = new RlxLoadBalance(target); 
				mHostMap = getHostMap();
			} catch (Exception e) {
				LoggerHolder.getLogger().debug(new LogMessage("Failed to read LoadBalance.xml.",
						"load", CNAME));
				mRlxLoadBalance = new RlxLoadBalance();
			}
		} else {
			mRlxLoadBalance = new RlxLoadBalance();
		}
		
	}
	
	/**
	 * 負荷分散タスクを取得する
	 * @return タスクリストMAP(key:デバイスID、value:タスクリスト)
	 */
	public HashMap<String, List<TaskEntry>> getTaskList() {
		HashMap<String, List<TaskEntry>> taskListMap = new HashMap<String, List<TaskEntry>>();
		if(mRlxLoadBalance != null && mRlxLoadBalance.getTaskList() != null){
			RlxTaskEntry [] tasks = mRlxLoadBalance.getTaskList().getTaskEntry();
			// Each pair of task and assigned server gets its own TaskEntry copy, because the
			// device ID and value differ per server.
			for (RlxTaskEntry task : tasks) {
				RlxAssignedServer[] servers = task.getAssignedServer();
				if(servers != null && servers.length > 0){
					for (RlxAssignedServer server : servers) {
						TaskEntry taskEntry = convertToTaskEntry(task);
						// Groups by the assigned server's ID. For example, task A assigned to IDs
						// d1 (value "3") and d2 (value "x") gives {d1: [A with 3], d2: [A with
						// 0]}.
						String deviceID = server.getID(); 
						taskEntry.setDeviceID(deviceID);
						int value = 0;
						try{
							// A value that is missing or not numeric becomes 0 rather than failing
							// the whole listing.
							value = Integer.parseInt(server.getValue());
						}catch(Exception e){
							value = 0;
						}
						taskEntry.setValue(value);
						List<TaskEntry> taskList = taskListMap.get(deviceID);
						if(taskList == null){
							taskList = new ArrayList<TaskEntry>();
						}
						taskList.add(taskEntry);
						// The put is needed because a new list is not in the map yet; putting an
						// existing list again changes nothing.
						taskListMap.put(deviceID, taskList);
						
					}
				}
			}
		}
		return taskListMap;
	}
	
	/**
	 * 負荷分散タスクを取得する
	 * @return タスクリストMAP(key:ホスト名、value:タスクリスト)
	 */
	public HashMap<String, List<TaskEntry>> getTaskListByHost() {
		HashMap<String, List<TaskEntry>> taskListMap = new HashMap<String, List<TaskEntry>>();
		if(mRlxLoadBalance != null && mRlxLoadBalance.getTaskList() != null){
			RlxTaskEntry [] tasks = mRlxLoadBalance.getTaskList().getTaskEntry();
			for (RlxTaskEntry task : tasks) {
				RlxAssignedServer[] servers = task.getAssignedServer();
				if(servers != null && servers.length > 0){
					for (RlxAssignedServer server : servers) {
						TaskEntry taskEntry = convertToTaskEntry(task);
						taskEntry.setDeviceID(server.getID());
						int value = 0;
						try{
							value = Integer.parseInt(server.getValue());
						}catch(Exception e){
							value = 0;
						}
						taskEntry.setValue(value);
						// The key is the host of the server whose ID equals the SRef. If the SRef
						// is not in the host map, HashMap returns null, and the entry is grouped
						// under a null key.
						String host = mHostMap.get(server.getSRef());
						List<TaskEntry> taskList = taskListMap.get(host);
						if(taskList == null){
							taskList = new ArrayList<TaskEntry>();
						}
						taskList.add(taskEntry);
						taskListMap.put(host, taskList);
					}
				}
			}
		}
		return taskListMap;
	}
	/**
	 * Copies only the plugin name, type, subtype and license key name. Callers set the device ID
	 * and value. A null input yields an empty TaskEntry.
	 */
	private TaskEntry convertToTaskEntry(RlxTaskEntry taskEntry){
		TaskEntry retTaskEntry = new TaskEntry();
		if(taskEntry != null){
			retTaskEntry.setPluginName(taskEntry.getPluginName());		// PlugIn名
			retTaskEntry.setType(taskEntry.getType());					// タイプ
			retTaskEntry.setSubType(taskEntry.getSubType());			// サブタイプ
			retTaskEntry.setLicKeyName(taskEntry.getLicKeyName());		// ライセンスキー名
		}
		return retTaskEntry;
	}

	/**
	 * Covers spare and normal lists alike. When two entries share an ID, the later one overwrites
	 * the earlier.
	 */
	private Map<String, String> getHostMap(){
		Map<String, String> hostMap = new HashMap<String, String>();
		RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
		if(serverLists != null && serverLists.length > 0){
			for (RlxServerList rlxServerList : serverLists) {
				RlxServerEntry[] entrys = rlxServerList.getServerEntry();
				if(entrys != null && entrys.length > 0){
					for (RlxServerEntry entry : entrys) {
						hostMap.put(entry.getID(), entry.getHost());
					}
				}
			}
		}
		return hostMap;
	}
	
	/**
	 * ホスト名とLicenseIDを取得する
	 * @return MAP
	 */
	public Map<String, String> getLicenseIDMap(){
		Map<String, String> licenseIDMap = new HashMap<String, String>();
		RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
		if(serverLists != null && serverLists.length > 0){
			for (RlxServerList rlxServerList : serverLists) {
				// Spare lists are skipped. A list whose Spare attribute is missing or not exactly
				// "true" counts as normal here.
				if(!"true".equals(rlxServerList.getSpare())){
					RlxServerEntry[] entrys = rlxServerList.getServerEntry();
					if(entrys != null && entrys.length > 0){
						for (RlxServerEntry entry : entrys) {
							// Entries without a license ID are left out. If two entries share a
							// host, the later license ID wins.
							if(entry.getLicenseID() != null && !"".equals(entry.getLicenseID())){
								licenseIDMap.put(entry.getHost(), entry.getLicenseID());
							}
						}
					}
				}
			}
		}
		return licenseIDMap;
	}

	/**
	 * ライセンスIDが登録されていないサーバ(localhostを除く)のリストを取得
	 * @return ホスト名リスト
	 */
	public List<String> getNonLicenseServerMap(){
		List<String> serverNameList = new ArrayList<String>();
		RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
		if(serverLists != null && serverLists.length > 0){
			for (RlxServerList entrys : serverLists) {
				if(!"true".equals(entrys.getSpare())){				// 通常サーバ
					RlxServerEntry[] lists = entrys.getServerEntry();
					if(lists != null && lists.length > 0){
						for (RlxServerEntry entry : lists) {
							if(!LOCALHOST.equals(entry.getHost())){	// ローカルでない
								if( entry.getLicenseID() == null || "".equals(entry.getLicenseID()) ){
									serverNameList.add(entry.getHost());
								}
							}
						}
					}
				}
			}
		}
		return serverNameList;
	}
	
	/**
	 * ネットワーク名とLicenseIDを取得する
	 * @return MAP
	 */
	public Map<String, String> getLicenseIDHostMap(){
		Map<String, String> licenseIDMap = new HashMap<String, String>();
		RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
		if(serverLists != null && serverLists.length > 0){
			for (RlxServerList rlxServerList : serverLists) {
				if(!"true".equals(rlxServerList.getSpare())){
					RlxServerEntry[] entrys = rlxServerList.getServerEntry();
					if(entrys != null && entrys.length > 0){
						for (RlxServerEntry entry : entrys) {
							if(entry.getLicenseID() != null && !"".equals(entry.getLicenseID())){
								// Same filter as getLicenseIDMap, but keyed by the descriptive
								// name instead of the host.
								licenseIDMap.put(entry.getDescriptiveName(), entry.getLicenseID());
							}
						}
					}
				}
			}
		}
		return licenseIDMap;
	}
	
	/**
	 * ネットワーク名からLicenseIDを取得する
	 * @param address ネットワーク名
	 * @return LicenseID
	 */
	public String getLicenseIDByAddress(String address){
		// The map is rebuilt on every call and is keyed by the Host attribute, so the address must
		// match a Host value.
		Map<String, String> licenseIDMap = getLicenseIDMap();
		return licenseIDMap.get(address);
	}
	
	/**
	 *
	 * 予備サーバのホスト名マップを取得<br>
	 *
	 * @return Serverリスト
	 */
	public Map<String, String> getReveredServerMap(){
		Map<String, String> reveredList = new HashMap<String, String>();
		RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
		if(serverLists != null && serverLists.length > 0){
			for (RlxServerList entrys : serverLists) {
				if("true".equals(entrys.getSpare())){				// 予備サーバ
					RlxServerEntry[] lists = entrys.getServerEntry();
					if(lists != null && lists.length > 0){
						for (RlxServerEntry entry : lists) {
							reveredList.put(entry.getHost(), "");
						}
					}
				}
			}
		}
		return reveredList;
	}
	
	/**
	 *
	 * PdfRip(scr:PdfScreening)タスクが割り当てられたサーバを取得<br>
	 * localhostは除く。<br>
	 *
	 * @return Serverマップ(key:ホスト名、value:ID)
	 */
	public Map<String, String> getDotTiffOutputServerList(){
		// アウトプットサーバーマップ
		Map<String, String> dotTiffOutputServerMap = null;
		
		// Returns null when there is no task list or it has no entries. Otherwise it returns a
		// map, which may be empty.
		RlxTaskList taskList = mRlxLoadBalance.getTaskList();
		if (taskList != null) {
			RlxTaskEntry[] taskEntrys = taskList.getTaskEntry();
			if (taskEntrys != null && taskEntrys.length > 0) {
				dotTiffOutputServerMap = new HashMap<String, String>();
				for (RlxTaskEntry taskEntry : taskEntrys) {
					// Plugin name and type are both compared case-insensitively.
					if(PLUGIN_PDF_RIP.equalsIgnoreCase(taskEntry.getPluginName()) && TYPE_SCR_PDF_SCREENING.equalsIgnoreCase(taskEntry.getType())){
						RlxAssignedServer[] assignedServer = taskEntry.getAssignedServer();
						if(assignedServer == null || assignedServer.length <= 0){
							// A matching task with no assigned servers ends the search at once,
							// returning what was collected so far; later tasks are not examined.
							return dotTiffOutputServerMap;
						}
						for (RlxAssignedServer rlxAssignedServer : assignedServer) {
							// Only values above 0 or exactly -1 count: "2" is kept, while "0" and
							// "-2" are skipped. Unlike getTaskList, a non-numeric value throws
							// NumberFormatException out of this method.
							if(Integer.parseInt(rlxAssignedServer.getValue())>0 || Integer.parseInt(rlxAssignedServer.getValue())==-1){
								String host = getHostFromServerID(rlxAssignedServer.getSRef());
								// The host is looked up among normal servers only. "localhost" is
								// excluded here regardless of case, and the map value is the
								// assigned server's ID.
								if(host != null && !LOCALHOST.equalsIgnoreCase(host)){
									dotTiffOutputServerMap.put(host, rlxAssignedServer.getID());
								}
							}
						}
					}
				}
			}
		}
		
		return dotTiffOutputServerMap;
	}

	/**
	 * サーバIDからホスト名を取得
	 * @param ID サーバID
	 * @return ホスト名
	 */
	private String getHostFromServerID(String ID){
		RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
		if(serverLists != null && serverLists.length > 0){
			for (RlxServerList entrys : serverLists) {
				if(!"true".equals(entrys.getSpare())){				// 通常サーバ
					RlxServerEntry[] lists = entrys.getServerEntry();
					if(lists != null && lists.length > 0){
						for (RlxServerEntry entry : lists) {
							if(entry.getID().equals(ID))	{
								return entry.getHost();
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 *
	 * サーバへの実行権があるかどうかをチェック<br>
	 * Spare="false"になっているサーバ内のHostと引数のHostを比較します。<br>
	 *
	 * @param host サーバ情報
	 * @return true : 実行権あり, false : 実行権無し
	 */
	public boolean isExecutionServer(String host) {
		
		if (null == host) return false;
		
		RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
		if(serverLists != null && serverLists.length > 0){
			for (RlxServerList entrys : serverLists) {
				// Only lists whose Spare attribute is exactly "false" count, so a list without the
				// attribute is never an execution server here.
				if("false".equals(entrys.getSpare())){			// 通常サーバ
					RlxServerEntry[] lists = entrys.getServerEntry();
					if(lists != null && lists.length > 0){
						for (RlxServerEntry entry : lists) {
							if (host.equals(entry.getHost())) return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 負荷分散設定情報 サーバ一覧取得
	 * @return List<SpareServerEntry> Serverリスト
	 */
	public List<SpareServerEntry> getServerList(){
		
		// Built only on the first call. Later calls return the same list object, so changes a
		// caller makes to it show up in later results.
		if(mServerList == null){
			mServerList = new ArrayList<SpareServerEntry>();
			RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
			if(serverLists != null && serverLists.length > 0){
				for (RlxServerList entrys : serverLists) {
					if("false".equals(entrys.getSpare())){				// 通常サーバ
						RlxServerEntry[] lists = entrys.getServerEntry();
						if(lists != null && lists.length > 0){
							for (RlxServerEntry entry : lists) {
								// Priority is parsed with Integer.parseInt, so a missing or
								// non-numeric Priority throws NumberFormatException.
								SpareServerEntry spareServerEntry = new SpareServerEntry(entry.getHost(), entry.getDescriptiveName(), 
											Integer.parseInt(entry.getPriority()), entry.getLicenseID(), entry.getID());
								mServerList.add(spareServerEntry);
							}
						}
					}
				}
			}
			// Sorted by the natural ordering of SpareServerEntry.
			Collections.sort(mServerList);
		}
		return mServerList;
	}
	
	public int getServerPriority(String host){
		// Called for its side effect of filling mServerList before it is scanned.
		getServerList();
		for(SpareServerEntry entry:mServerList){
			if(entry.getHost().equals(host)){
				return entry.getPriority();
			}
		}
		// -1 means the host is not a normal server in the file.
		return -1;
	}
	
	/**
	 * バックアップサーバ一覧取得
	 * @return List<SpareServerEntry> Serverリスト
	 */
	public List<SpareServerEntry> getBackupServerList(){
		
		if(mBackupServerList == null){
			mBackupServerList = new ArrayList<SpareServerEntry>();
			RlxServerList[] serverLists = mRlxLoadBalance.getServerList();
			if(serverLists != null && serverLists.length > 0){
				for (RlxServerList entrys : serverLists) {
					if("true".equals(entrys.getSpare())){				// 予備サーバ
						RlxServerEntry[] lists = entrys.getServerEntry();
						if(lists != null && lists.length > 0){
							for (RlxServerEntry entry : lists) {
								// Spare entries are built without a license ID or server ID.
								SpareServerEntry spareServerEntry = new SpareServerEntry(entry.getHost(), entry.getDescriptiveName(), 
											Integer.parseInt(entry.getPriority()));
								mBackupServerList.add(spareServerEntry);
							}
						}
					}
				}
			}
			Collections.sort(mBackupServerList);
		}
		return mBackupServerList;
	}
	
	/**
	 * Returns null when the settings have no group list. Each group becomes a GroupEntry whose
	 * members carry only their server reference.
	 */
	public List<GroupEntry> getListGroupEntry(){	
		RlxGroupList rlxGroupList = mRlxLoadBalance.getGroupList();
		
		if (rlxGroupList != null){
			List<GroupEntry> listGroupEntry = new ArrayList<GroupEntry>();
			RlxGroupEntry[] groupEntryArray = rlxGroupList.getGroupEntry();
			
			for (RlxGroupEntry rlxGroupEntry : groupEntryArray) {
				String descriptiveName = rlxGroupEntry.getDescriptiveName();			// 名前
				String ID = rlxGroupEntry.getID(); 										// ID
				
				RlxMember[] rlxMemberArray = rlxGroupEntry.getMember();					// メンバー
				
				GroupEntry myGroupEntry = new GroupEntry();
				myGroupEntry.setDescriptiveName(descriptiveName);
				myGroupEntry.setID(ID);
							
				List<Member> listMember = new ArrayList<Member>();
				if(rlxMemberArray != null && rlxMemberArray.length > 0) {					
					for(RlxMember rlxMember: rlxMemberArray) {
						String sRef = rlxMember.getSRef();
						Member myMember = new Member();
						myMember.setSRef(sRef);
						
						listMember.add(myMember);
					}
				}
				
				myGroupEntry.setListMember(listMember);
				listGroupEntry.add(myGroupEntry);
			}
			return listGroupEntry;
		}
		return null;
	}
	
	/**
	 *
	 * processListから任意のプラグイン名の AssignedServer リストを取得。<br> 
	 * 見つからなければ null を返却。
	 *
	 * @param pluginName プラグイン名。
	 * @return AssignedServerリスト
	 */
	public List<AssignedServer> getListAssignedServer(String pluginName) {

		if (pluginName != null) {
			RlxProcessList processList = mRlxLoadBalance.getProcessList();
			if (processList != null) {
				List<AssignedServer> assignedServerList = new ArrayList<AssignedServer>();
				RlxProcessEntry[] processEntryArray = processList.getProcessEntry();
				if (processEntryArray != null && processEntryArray.length > 0) {
					for (RlxProcessEntry rlxProcessEntry : processEntryArray) {
						String name = rlxProcessEntry.getName();
						// Only the first process entry whose name exactly equals pluginName is
						// used.
						if ( name != null && name.equals(pluginName) ) {
							RlxAssignedServer[] rlxAssignedServerArray = rlxProcessEntry.getAssignedServer();
							
							if (rlxAssignedServerArray != null && rlxAssignedServerArray.length > 0) {
								for (RlxAssignedServer rlxAssignedServer : rlxAssignedServerArray) {
									AssignedServer myAssignedServer = new AssignedServer();
									
									myAssignedServer.setID(rlxAssignedServer.getID());
									myAssignedServer.setPriority(rlxAssignedServer.getPriority());
									
									int value = 0;
									try{
										value = Integer.valueOf(rlxAssignedServer.getValue());
									}catch(Exception e){
										// 引数エラーの場合 0としておく
										value = 0;
									}
									myAssignedServer.setValue(value);
									myAssignedServer.setSRef(rlxAssignedServer.getSRef());
									
									assignedServerList.add(myAssignedServer);
								}
							}							
							// A matching entry with no assigned servers returns an empty list
							// rather than null.
							return assignedServerList;
						}
					}
				}
			}
		}
		// null covers three cases: a null pluginName, no process list, and no matching entry.
		return null;
	}
	
}
