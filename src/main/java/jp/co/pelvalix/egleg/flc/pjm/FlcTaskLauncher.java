/*
 * Trims pending recorder tasks so that no connected server gets more than its configured task
 * limit. setRecorderLimitMap builds a server-to-limit map once. It gathers recorder servers from
 * the printer drive list, plus the local host when some recorder is missing from that list, and
 * matches them against DotTiffRecording entries in the device connection file. adjustTaskAssignor
 * then uses the stored map on each assignment pass: it removes surplus recorder tasks from the
 * tail of each server's list and clears that server's RIP-for-recorder list. setRecorderLimitMap
 * must run before adjustTaskAssignor, which reads the map it stores.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.coreofa.RecorderAllList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.cook.TaskLauncher;
import jp.co.pelvalix.egleg.flc.dev.DeviceConnectionFile;
import jp.co.pelvalix.egleg.flc.dev.LBUtil;
import jp.co.pelvalix.egleg.flc.dev.StaticDeviceInfo;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDrive;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDriveListParser;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * FlcTaskLauncher Class.
 */
public class FlcTaskLauncher extends TaskLauncher {

	/**
	 * クラス名
	 * 
	 */
	private static final String CNAME = "FlcTaskLauncher";

	/**
	 * 接続サーバ毎のRecorderコネクションの上限管理Map<br/>
	 *
	 * key:連携サーバ名<br/>
	 * value:上限値
	 */
	private Map<String,Integer> mRecorderLimitMap;
	
	
	/**
	 * Recorder マップの設定
	 */
	public void setRecorderLimitMap() {
		
		// The map is a snapshot, so later changes to the device connection file or drive list take
		// effect only when this is called again.
		mRecorderLimitMap =	getRecorderLimitMap();
		
	}
	
	/**
	 * タスクのリスト調整
	 * List of the task adjustment
	 * @param taskAssignorMap	割り当て待ちリスト
	 */
	@Override
	protected void adjustTaskAssignor(Map<String, List<Task>> taskAssignorMap) {
		int numberTasksForFree = 0;
		int numberTasksForExecuting = 0;
		Set<String> connectServerList;

		// Only servers with a limit other than -1 are keys, so servers without a configured limit
		// are never trimmed.
		connectServerList = mRecorderLimitMap.keySet();
		for (String recServer : connectServerList) {
			int numberTasksForAdd = 0;
			// Pending tasks are grouped under keys made of the process type followed by the server
			// name; a server with no such list has nothing to trim.
			List<Task> recTaskList = taskAssignorMap.get("scr:DotTiffRecording"
					+ recServer);
			List<Task> ripTaskList = null;
			if (recTaskList == null) {
				continue;
			}

			numberTasksForAdd = recTaskList.size();

			numberTasksForExecuting = getDeviceManager()
					.getExecutingTaskNumber("DotTiffRecording",
							recServer);

			Integer integer = mRecorderLimitMap.get(recServer);
			int connectLimit = integer.intValue();

			// Example: a limit of 3 with 2 tasks executing gives 1 free slot, and with 4 queued, 4
			// - 1 = 3 are removed below, leaving 1. If more tasks are executing than the limit,
			// free is negative and every matching queued task is removed.
			numberTasksForFree = connectLimit - numberTasksForExecuting;

			// 連携サーバの上限を超える場合
			if (connectLimit != -1 && numberTasksForFree < numberTasksForAdd) {

				numberTasksForAdd = numberTasksForAdd - numberTasksForFree;

				// 越えた分のRecorderTask を削除する
				removeMatchProcTypeTask(recTaskList, recServer, "scr:DotTiffRecording",
						null,
						numberTasksForAdd);

					if (DfwConfig.isDebugMode()) {
						TaskAssignmentLoggerHolder
								.getLogger()
								.verbose(
										new LogMessage("removed "
												+ numberTasksForAdd
												+ " recorder task for server "
												+ recServer,
												"adjustTaskAssignor(map)",
												"FlcTaskLauncher"));
					}

					// 同じrecServerのRecorder用RIPタスクを全て削除する
					ripTaskList = taskAssignorMap.get("scr:RipForRec" +
													recServer);

					// Any trimming of a server's recorder tasks clears all of that server's
					// RIP-for-recorder tasks, not just a matching count.
					if (ripTaskList != null) {
						ripTaskList.clear();

						if (DfwConfig.isDebugMode()) {
							TaskAssignmentLoggerHolder
									.getLogger()
									.verbose(
											new LogMessage(
													"removed "
															+ "all rip4rec task for server"
															+ recServer,
													"adjustTaskAssignor(map)",
													"FlcTaskLauncher"));
						}
					}
			}
		}// for
	}

	/**
	 * タスクリストの末尾から、接続サーバと処理種別(およびサブ種別)が一致するタスクを
	 * 指定数まで削除する
	 * @param taskList 対象のタスクリスト
	 * @param checkRecServer 接続サーバ
	 * @param checkProcType 処理種別
	 * @param checkProcSubType 処理サブ種別(null または空なら判定しない)
	 * @param checkNum 削除数
	 */
	private void removeMatchProcTypeTask(List<Task> taskList,
			String checkRecServer, String checkProcType,
			String checkProcSubType, int checkNum) {
		int index = 0;
		int deleteCount = 0;
		// Walks from the tail so that removing index i does not shift the indices still to be
		// visited, and tasks nearest the end are dropped first.
		for (index = taskList.size() - 1; index >= 0; index--) {
			Task task = taskList.get(index);
			boolean match = false;
			if (task.getRecServer().equals(checkRecServer)
					&& task.getProcessType().equals(checkProcType)) {
				// A null or empty sub-type matches any sub-type; adjustTaskAssignor passes null,
				// so only server and process type are compared.
				if (checkProcSubType != null && checkProcSubType.length() > 0) {
					if (task.getProcessSubType().equals(checkProcSubType)) {
						match = true;
					}
				} else {
					match = true;
				}
			}

			if (match) {
				LoggerHolder.getLogger().verbose(
						new LogMessage("remove recorder task: "
								+ task.getTaskID()));
				deleteCount++;
				taskList.remove(index);

				// If fewer than checkNum tasks match, all of them are removed and the loop ends. A
				// checkNum of zero or less is never reached, so every match would be removed.
				if (deleteCount == checkNum) {
					return;
				}
			}
		}
	}
	

	/**
	 * 利用を許可するRecorderの最大数を設定します。<br/>
	 * 設定されていない場合は上限なしとします。<br/>
	 */
	private int mRecorderLimit = -1;

	/**
	 * 利用を許可するRecorderの最大数を設定します。<br/>
	 * @param recLimit ライセンス
	 */
	public void setRecorderLimit(int recLimit){
		mRecorderLimit = recLimit;
	}
	
	/**
	 * 接続サーバ毎のRecorderタスク上限数のMapを取得します。<br/>
	 * 上限が設定されていないサーバは含まれません。<br/>
	 * @return 接続サーバ名と上限値のMap
	 */
	public Map<String,Integer> getRecorderLimitMap(){

		Map<String,Integer> recorderConnectionMap = new HashMap<String,Integer>();

		Set<String> recorderServerList = getRecorderConnectedServerList();

		DeviceConnectionFile dcf = new DeviceConnectionFile();
		// A read failure is only logged; the device list read afterwards decides the result, and a
		// null list yields an empty map.
		try {
			dcf.readDeviceConnectionFile(FlcConfigMap.getDeviceConnectionPath());
		} catch (Exception e) {
			LoggerHolder.getLogger().error(
					new LogMessage(
							"Failed to read file DeviceConnection.xml due to: "
									+ e.getMessage(),
							"getRecorderConnectedServerList()",
							"FlcTaskLauncher"));
			
		}
		List<StaticDeviceInfo> sdiList = dcf.getDeviceInfoList();
		
		if(sdiList != null){
			for(String recServer : recorderServerList){
				for(StaticDeviceInfo sdi : sdiList){
					// Per server, the first entry with the same host, device name DotTiffRecording
					// and a limit other than -1 wins. Servers with no such entry are left out.
					if(recServer.equals(sdi.getHostName()) && sdi.getDeviceName().equals("DotTiffRecording") && sdi.getMaxTaskCount() != -1){
						recorderConnectionMap.put(recServer, sdi.getMaxTaskCount());
						break;
					}
				}
			}
		}
		
		return recorderConnectionMap;

	}
	

	/**
	 * Each drive's RJS address is collected, with any address LBUtil treats as local collapsed to
	 * LOCALHOST; the set removes duplicates.
	 */
	private Set<String> getRecorderConnectedServerList(){

		Set<String> recorderServerList = new HashSet<String>();

		
		List<PtrDrive> drivelist = PtrDriveListParser.getInstance(FlcConfigMap.getSystemDir() + "/" + SystemFolderStructure.getRecorderPath()).getPtrDriveList();
		
		boolean isLocalhost = false;
		for(PtrDrive drive : drivelist){
			if(LBUtil.isLocalHost(drive.getRjsIP())){
				recorderServerList.add(LOCALHOST);
				isLocalhost = true;
			}else{
				recorderServerList.add(drive.getRjsIP());
			}
		}

		if(isLocalhost == false){
			boolean nofind = false;
			String recoderListAllPath = FlcConfigMap.getSystemDir() + "/" + SystemFolderStructure.getRecorderPath();
			RecorderAllList recorderList = new RecorderAllList(new File(recoderListAllPath), null);
			try {
				recorderList.load();
			} catch (OptionalFileException e) {
				LoggerHolder.getLogger().error(new LogMessage(e.getMessage() , "getRecorderConnectedServerList()" , "Load RecoderListAll.xml File Failed"));
			}
			
			// 全レコーダ一覧の中にPtrDriveリストに無いレコーダがあれば(一覧が空の場合も)localhostをserverListに追加
			String[] recorderListAllNameArray = recorderList.getRecorderList();
			// nofind becomes true for a name found among drive nicknames, and the loop stops at
			// the first name not found. Example: names A and B with only drive A leave nofind
			// false, so LOCALHOST is added.
			for(String recorderNameAll : recorderListAllNameArray){
				nofind = false;
				for(PtrDrive drive : drivelist){
					if(recorderNameAll.equals(drive.getNickName())){
						nofind = true;
						break;
					}
				}
				
				if(nofind == false){
					break;
				}
			}
			
			if(nofind == false){
				recorderServerList.add(LOCALHOST);
			}
		}
		return recorderServerList;
	}

}
