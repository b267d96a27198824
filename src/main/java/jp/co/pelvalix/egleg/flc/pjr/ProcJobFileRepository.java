/*
 * Keeps process-job storages in folders under one root directory and tracks the loaded ones in
 * memory by process-job ID. A persistent order file records which IDs are in progress and which
 * are being kept. Storages are created, imported, reloaded on demand or rebuilt from disk through
 * this class. Each removal is written to a dispose log, and each destruction in progress leaves a
 * marker file so that a later restore can finish the job or trash it. Free space on the work
 * drive, counted in whole megabytes, decides when expired and oldest jobs are disposed and when
 * warning events are raised. restoreRepository rebuilds all of this from disk: it repairs the
 * order file, rescues half-destroyed jobs, restores in-progress storages and merges the dispose
 * log before it announces completion.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.capi.disk.VolumeChecker;
import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobInfo;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRepository;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobStorage;
import jp.co.pelvalix.egleg.cfw.chef.TicketToolCreator;
import jp.co.pelvalix.egleg.evt.Event;
import jp.co.pelvalix.egleg.evt.EventListenerHolder;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.cln.DefaultCleaner;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.swc.plaf.wapi.DiskInformation;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Implements both the public repository interface and the accessor that storages call back into.
 * Every ProcJobFileStorage built here receives this instance, so its callbacks come back to this
 * class.
 */
public class ProcJobFileRepository implements ProcJobRepository, RepositoryAccessor {
	
	public static final String DEPOSITORY_NAME = "ProcJobRepository";
	/**
	 * Multipliers applied to mDiskSpace. The error check needs at least one mDiskSpace of free
	 * space and the warning check three, so with mDiskSpace 100 the thresholds are 100 MB and 300
	 * MB.
	 */
	public static final long ERROR_DISK_SPACE_LEVEL= 1;
	public static final long WARNING_DISK_SPACE_LEVEL = 3;
	/**
	 * Bytes per megabyte (1,048,576). File sizes and free space are divided by it with integer
	 * division.
	 */
	public static final long MEGA_BYTE_UNIT = 1024 * 1024;
	public static final String EVENT_MODULE_NAME_PROC_JOB = "ProcessJob";

	private final String CLASS_NAME = "ProcJobFileRepository";
	
	private String mDeviceID;
	private File mPath;
	/**
	 * Free-space floor in MB for the work drive. capacityDispose keeps disposing while free space
	 * is below it.
	 */
	private long mWorkSpace;
	/**
	 * Loaded storages keyed by process-job ID. Kept storages are dropped from it and reloaded on
	 * demand by getProcJobStorage. Removals that go together with order-file updates run under
	 * synchronized(this).
	 */
	private Map mStorageMap = new HashMap();
	private ProcJobOrderXML mProcJobOrderXML;
	private DisposeLog mDisposeLog;
	private TicketToolCreator mTicketToolCreator;
	private ReposirotyDisposer mReposirotyDisposer;
	private TrashManager mTrashManager;
	/**
	 * Per-job space unit in MB. It is multiplied by the level constants and added to import sizes.
	 */
	private long mDiskSpace;
	private File mEventRoot;
	private String mIPAddress;
	/**
	 * Free MB required for task output. isOverDiskSpace also compares against this exact value to
	 * pick which test marker file it checks.
	 */
	private long mTaskOutputWorkSpace;
	
	/**
	 * The order of assignments matters: mPath must be set before the ReposirotyDisposer is built,
	 * because that constructor reads the outer mPath.
	 */
	public ProcJobFileRepository(RepositoryEnvironment env, TicketToolCreator creator) throws PjrException {
		mDeviceID = env.getDeviceID();
		mPath = env.getProcJobRoot();
		mWorkSpace = env.getWorkSpace();
		mEventRoot = env.getEventRoot();
		mIPAddress = env.getIPAddress();
		mTaskOutputWorkSpace = env.getTaskOutputWorkSpace();
		File procJobRoot = mPath;
		LoggerHolder.getLogger().debug(new LogMessage(env.toString(), CLASS_NAME + "(RepositoryEnvironment,TicketToolCreator)", CLASS_NAME));
		if(!procJobRoot.exists()) {
			procJobRoot.mkdirs();
		}
		mProcJobOrderXML = new ProcJobOrderXML(mPath, env.getKeepingDays());
		// The second argument is false here and true on the recovery path in restoreRepository.
		mProcJobOrderXML.createNewFile(mDeviceID, false);
		long dTime = env.getDisposeTime();
		// Clamps the dispose time. Negative values become 30, values above 200 become 200, and 0
		// to 200 pass unchanged: -1 gives 30, 250 gives 200, 0 stays 0.
		if(dTime <= -1) {
			dTime = 30;
		} else if(dTime > 200) {
			dTime = 200;
		}
		mDisposeLog = new DisposeLog(env.getDisposeRoot(), dTime);
		// mReposirotyDisposer is assigned before mTrashManager is built, so the trash manager
		// receives the disposer instance.
		mReposirotyDisposer = new ReposirotyDisposer();
		mTrashManager = new TrashManager(env.getTrashRoot(), mReposirotyDisposer);
		mDiskSpace = env.getDiskSpace();
		mTicketToolCreator = creator;
		LoggerHolder.getLogger().notice(new LogMessage("Success. Generating ProcJobFileRepository.\n" + env, CLASS_NAME + "(RepositoryEnvironment,TicketToolCreator)", CLASS_NAME));
	}

	/**
	 * Records the storage as a new job in the dispose log. importStorage calls it once the storage
	 * is in the map.
	 */
	public void addDisposeLog(ProcJobFileStorage inStorage) throws PjrException {
		mDisposeLog.setNewProcJob(inStorage);
	}

	//編集中のストレージの編集を強制的に終了させる
	public void cancelEdit(){
		// Walks every loaded storage and ends the edit only where an editor is attached. A failure
		// on one storage is logged, and the loop goes on to the rest.
		Collection values = mStorageMap.values();
		Iterator iLoop = values.iterator();
		while(iLoop.hasNext()) {
			ProcJobFileStorage storage = (ProcJobFileStorage) iLoop.next();
			if(storage.getProcJobEditor() != null) {
				try {
					storage.endProcJobEdit();
				} catch(PjrException e) {
					String msg = "Catch " + e.getClass() + " : " + e.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(msg, "cancelEdit()", CLASS_NAME));
				} //catch
			}
		}
	}
	
	/**
	 * 容量超過のプロセスジョブを廃棄した後、ワークスペースの空き容量が
	 * Warningレベルを下回っていればメッセージイベントを発行する。
	 */
	public void checkEnoughWorkSpace(ProcJobFileStorage inStorage) {
			// Capacity disposal runs first, so the warning reflects the space left after the
			// oldest jobs are removed. The long overload is chosen because the constant is a long,
			// and it needs free space of three mDiskSpace units.
			capacityDispose();
			if(!isEnoughWorkSpace(WARNING_DISK_SPACE_LEVEL)) {
				StringTokenizer st = 
					new StringTokenizer(mPath.getAbsolutePath());
				// Takes the text before the first backslash as the drive, so C:\work\pj gives C:.
				// Message event 1 carries that drive as its only parameter.
				String drive = st.nextToken("\\");
				LoggerHolder.getLogger().warning(new LogMessage("Hit the Warning Level" + " to Storage Work Space. Drive is " + drive, "validationStorageWorkSpace()", CLASS_NAME));
				notifyWarningMessage(inStorage, "1", new String[] { drive });
			}
	}
	
	/**
	 * 引数のファイルをインポート可能か調べる。
	 *
	 * @param inImportFilePath インポートするファイル(Zip)の絶対パス。
	 * @return true: インポート可能, false: インポート不可能。
	 */
	public boolean canImportProcJob(String inImportFilePath) {
		// Converts the zip size to whole MB and asks whether free space covers one job unit plus
		// that size. With mDiskSpace 100 and a 52,428,800-byte file, 150 MB must be free. If free
		// space cannot be read, the answer is true.
		VolumeChecker volumeChecker = VolumeChecker.getInstance();
		File importFile = new File(inImportFilePath);
		long requiredSize = volumeChecker.getFileSize(importFile);
		requiredSize = requiredSize / MEGA_BYTE_UNIT;
		LoggerHolder.getLogger().notice(new LogMessage("Check Import Space. Imported file size : " + requiredSize, "canImportProcJob(String)", CLASS_NAME));
		return isOverDiskSpace(mDiskSpace + requiredSize);
	}

	/**
	 * プロセスジョブリポジトリ内に存在するガーベージを削除する。
	 *
	 */
	public void cleanupGarbageProcJob() {
		LoggerHolder.getLogger().notice(new LogMessage("", "cleanupGarbageProcJob()", CLASS_NAME));
		// Delegates to the inherited cleaner, which was given the repository root and
		// ProcJobClean.txt in the ReposirotyDisposer constructor.
		mReposirotyDisposer.clean();
	}

	/**
	 * 指定されたプロセスジョブIDで新しくプロセスジョブアイテムを作成する。<br>
	 * 
	 * @param inProcJobID プロセスジョブID
	 * @param inTicketFile 送信票ファイル
	 */
	public ProcJobStorage createNewStorage(String inProcJobID, File inTicketFile, ProcJobRegisterInfo procJobRegisterInfo) throws PjrException {
		LoggerHolder.getLogger().debug(new LogMessage("ProcJobID:" + inProcJobID, "createNewStorage(String,File)", CLASS_NAME));
		ProcJobFileStorage storage = null;
		try {
			// A duplicate ID among loaded storages fails before any storage object is constructed.
			if(mStorageMap.containsKey(inProcJobID)) {
				throw new PjrException("Failed at " + CLASS_NAME 
						+ ".creatteNewStorage(" + inProcJobID + ") : " 
						+ "ProcJobID already exists");
			}
			storage = new ProcJobFileStorage(inProcJobID, 
					mPath, this, mProcJobOrderXML);
			storage.initialize(inTicketFile, procJobRegisterInfo);
			// The storage enters the map before the original ticket is moved. If the move throws
			// PjrFileException, the storage stays registered, message event 26 is raised for it,
			// and the exception is rethrown.
			mStorageMap.put(inProcJobID, storage);
			storage.moveOriginalTicket(procJobRegisterInfo.getSubmitTicket());
			LoggerHolder.getLogger().notice(new LogMessage("Success Generating ProcJobStorage."
					+ " ProcJobID:" + inProcJobID, "createNewStorage(String,File)", CLASS_NAME));
			return storage;
		} catch (PjrFileException e) {
			// storage is non-null once its constructor has returned, so a PjrFileException from
			// initialize also raises event 26; one thrown by the constructor itself does not.
			if(storage != null) {
				//ストレージが作成済みなので、エラーコード=26のメッセージイベントを出しておく
				notifyWarningMessage(storage, "26", new String[] { inProcJobID });
			}
			throw e;
		}
	}

	/**
	 * 処理中(IN_PROGRESS)のProcJobIDリストを取得する。
	 * 
	 * @return List 処理中リスト
	 */
	public List getInProgressList() {
		return mProcJobOrderXML.getInProgressIDList();
	}

	public String getIPAddress(){
		return mIPAddress;
	}

	/**
	 * 保持期間状態(KEEPING)のProcJobIDリストを取得する。
	 * 
	 * @return List 保持期間状態ProcJobIDリスト
	 */
	public List getKeepingList() {
		return mProcJobOrderXML.getKeepingIDList();
	}
	
	/**
	 * Casts the result of getProcJobStorage, so it also reloads kept storages on demand.
	 */
	public ProcJobFileStorage getProcJobFileStorage(String inProcJobID) {
		LoggerHolder.getLogger().debug(new LogMessage("ProcJobID : " + inProcJobID, "getProcJobStorage(String)", CLASS_NAME));
		return (ProcJobFileStorage)getProcJobStorage(inProcJobID);
	}
	
	/**
	 * 指定されたProcJobIDのProcJobInfoを取得する。取得できなければnullを返す。
	 *
	 * @param inProcJobID 取得したいプロセスジョブアイテムID
	 * @return ProcJobInfo
	 */
	public ProcJobInfo getProcJobInfo(String inProcJobID) {
		// A null ID returns null without touching the map. A non-null ID may load a kept storage
		// from disk as a side effect.
		ProcJobInfo procJobInfo = null;
		if( inProcJobID != null){
			ProcJobStorage storage = getProcJobStorage(inProcJobID);
			if(storage != null) {
				procJobInfo = storage.getProcJobInfo();
			}
		}
		return procJobInfo;
	}
	
	public ProcJobOrderXML getProcJobOrderXML() {
		return mProcJobOrderXML;
	}
	
	/**
	 * 指定されたプロセスジョブIDでストレージを取得する。
	 * 
	 * @param inProcJobID プロセスジョブID
	 * @return ProcJobStorage 該当するプロセスジョブ
	 */
	public ProcJobStorage getProcJobStorage(String inProcJobID) {
		LoggerHolder.getLogger().debug(new LogMessage("ProcJobID : " + inProcJobID, "getProcJobStorage(String)", CLASS_NAME));
		// After a map miss the ID is looked up in the order file's keeping list. If it is found
		// there, the storage is rebuilt from its folder and put in the map, so a kept job is held
		// in memory only after first use. If the rebuild fails, the entry is dropped from the
		// order file, any exception from that removal is ignored, and null is returned.
		ProcJobStorage storage = (ProcJobStorage)mStorageMap.get(inProcJobID);
		if(storage == null) {
			if(mProcJobOrderXML.isExistEntryIDforKeeping(inProcJobID, true)) {
				if (restoreStorage(inProcJobID)) {
					storage = (ProcJobStorage)mStorageMap.get(inProcJobID);
				} else {
					try {
						mProcJobOrderXML.removeProcJobEntry(inProcJobID);
					} catch (PjrException e) {
					}
				}
			}
		}
		return storage;
	}
	
	/**
	 * 送信票を生成するツールを取得する。
	 * @return TicketToolCreator
	 */
	public TicketToolCreator getTicketToolCreator() {
		return mTicketToolCreator;
	}
	
	/**
	 * ワークスペースのデバイス名を取得する。
	 * 
	 * @return String デバイス名
	 */
	public String getWorkSpaceName() {
		// Uses the same first-backslash split as checkEnoughWorkSpace. A path with no backslash is
		// returned whole.
		StringTokenizer st = new StringTokenizer(mPath.getAbsolutePath());
		return st.nextToken("\\");
	}

	/**
	 * 引数のパスからプロセスジョブをインポートする。<br>
	 * 既に同じProcJobIDのストレージが登録されている場合はPjrExceptionを投げる。
	 * 
	 * @param inProcJobID  プロセスジョブID
	 * @param inImportPath インポートするプロセスジョブのホルダパス
	 */
	public ProcJobStorage importStorage(String inProcJobID, File inImportPath) throws PjrException {
		ProcJobFileStorage storage = null;
		// Only loaded storages are checked, so a kept job that is not currently in the map is not
		// detected as a duplicate here.
		if(mStorageMap.containsKey(inProcJobID)) {
			LoggerHolder.getLogger().error(
				new LogMessage("The process job already exists",
				"+importStorage(" + inProcJobID + "," + inImportPath.getAbsolutePath() + ")",
				CLASS_NAME));
			throw new PjrException("The process job already exists from "
				+ CLASS_NAME + ".importStorage(" + inProcJobID + "," +
				inImportPath.getAbsolutePath() + ")");
		}
		try {
			storage = new ProcJobFileStorage(inProcJobID, mPath, this, mProcJobOrderXML);
			storage.getEventSaveDir();
			storage.importStorage(inImportPath);
			mStorageMap.put(inProcJobID, storage);
			addDisposeLog(storage);
			return storage;
		} catch(PjrException e) {
			if(storage != null) {
				FileUtil.deleteFolder(storage.getPath());
			}
			String msg = "Failed Import Storage ProcJobID:" 
				+ inProcJobID + ", ImportPath:" + inImportPath.getAbsolutePath();
			LoggerHolder.getLogger().error(
				new LogMessage(msg,
				"+importStorage(" + inProcJobID + "," + inImportPath.getAbsolutePath() + ")",
				CLASS_NAME));
			throw e;
		}
	}
	
	/**
	 * WorkSpaceの空き容量が十分であるかどうかのチェックを行う。<br>
	 * 1: Warningレベル, 2: Errorレベル, 3: TaskOutput用ワークスペース
	 * 
	 * @return boolean 十分な空き容量ならtrueを返す。
	 */
	public boolean isEnoughWorkSpace(int checkType) {
		// Types 1 and 2 go to the long overload with multipliers 3 and 1. Type 3 runs the
		// task-output check, which may dispose jobs to make room. Any other value logs a warning
		// and returns true.
		boolean spaceFlag = true;
		switch(checkType) {
		case 1 :
			spaceFlag = isEnoughWorkSpace(WARNING_DISK_SPACE_LEVEL);
			break;
		case 2 :
			spaceFlag = isEnoughWorkSpace(ERROR_DISK_SPACE_LEVEL);
			break;
		case 3 :
			spaceFlag = isEnoughTaskOutputWorkSpace();
			break;
		default :
			LoggerHolder.getLogger().warning(new LogMessage("Unknown Check Type : " + checkType, "isEnoughWorkSpace(int)", CLASS_NAME));
			break;
		}
		return spaceFlag;
	}
	
	/**
	 * イベントの通知を行う。
	 * 
	 * @param inEvent 通知するイベント
	 */
	public void notifyEvent(Event inEvent){
		EventListenerHolder.notifyEvent(inEvent);
	}
	
	/**
	 * プロセスジョブのエクスポートを通知する。<br>
	 * 
	 * @param inStorage エクスポートしたストレージ
	 */
	public void notifyExportStorage(ProcJobFileStorage inStorage) {
		// A new recorder is built over mEventRoot for each call; none is cached.
		EventRecorderXML eventRecorder = new EventRecorderXML(mEventRoot);
		eventRecorder.notifyExportProcJob(inStorage);
	}

	/**
	 * ProcJobFile削除またはディレクトリリネーム時に例外が発生した場合に、<BR/>
	 * 削除待ちファイルリストに当該ファイルを追加する。
	 * @param inProcJobID
	 */
	public void notifyFailedRemoveProcJob(String inProcJobID) {
		// Adds the ID to the inherited cleaner's target list. restoreStorages and
		// rescueProcJobs(List) check contains() before restoring an ID.
		mReposirotyDisposer.addTargetContents(inProcJobID);
	}

	/**
	 * プロセスジョブレポジトリへインポートしたことを通知する。
	 * 
	 * @return イベント情報
	 */
	public Map notifyImportStorage(
		String inProcJobID, File inImportPath, String inProcJobName) {
		EventRecorderXML eventRecorder = new EventRecorderXML(mEventRoot);
		return eventRecorder.notifyImportProcJob(
			inProcJobID, inImportPath, inProcJobName);
	}

	/**
	 * 保持期間リスト(KEEPING)にストレージを加える。<br>
	 * 
	 * @param inKeepingID 保持期間リストに加えるID
	 */
	public void notifyKeepingStorage(String inKeepingID) throws PjrException {
		// The order-file move and the map removal share one lock, so no other locked section sees
		// the job as kept but still loaded. getProcJobStorage reloads it when it is next asked
		// for.
		synchronized(this) {
			mProcJobOrderXML.toKeeping(inKeepingID);
			mStorageMap.remove(inKeepingID);
		}
		LoggerHolder.getLogger().notice(new LogMessage(
			"Success. remove Storage form Memory. ID : " + inKeepingID,
			"notifyKeepingStorage(String)", CLASS_NAME));
	}
	
	/**
	 * リポジトリを定期的に保守するメソッド。<br>
	 * 期限切れと容量超過のプロセスジョブを廃棄する。
	 */
	public void periodicalDispose() {
		// Expired jobs are disposed first. Then capacity disposal removes the earliest remaining
		// entries while free space stays below mWorkSpace.
		timeLimitDispose();
		capacityDispose();
	}

	/**
	 * プロセスジョブアイテムを削除する。<br>
	 * メモリ上の管理から外し、必要ならProcJobOrderXMLからEntryを削除した後、
	 * DisposeLogに廃棄を通知する。
	 * 
	 * @param inStorage 削除するプロレスジョブ
	 * @param inReason 削除理由
	 * @param inUpdateOrderXml 更新する場合にtrue
	 * @exception PjrException 廃棄動作に失敗
	 */
	public void removeProcJobStorage(
		ProcJobFileStorage inStorage, String inReason, boolean inUpdateOrderXml)
		 throws PjrException {
		String procJobID = inStorage.getProcJobID();
		// The map removal and the optional order-file removal happen under the lock before any
		// file work, so the job is unreachable even if the disposal below fails.
		synchronized(this) {
			mStorageMap.remove(procJobID);
			if(inUpdateOrderXml) {
				mProcJobOrderXML.removeProcJobEntry(procJobID);
			}
		}
		try {
			// Writes the destroy marker first. It is deleted only after the dispose log accepts
			// the removal, so a failure leaves it for getNeedRescueProcJobIDs on the next
			// restoreRepository.
			mReposirotyDisposer.notifyDestroyStarted(procJobID);
			//削除させるか否かのフラグチェック
			File filePath = new File(inStorage.mPath, "RemoveErr.pjr");
			// A RemoveErr.pjr file in the storage folder makes this throw PjrException before the
			// dispose log is notified, and the marker stays.
			if(filePath.exists()){
				throw new PjrException();
			}	
			mDisposeLog.notifyRemoveProcJob(inStorage, inReason);
			mReposirotyDisposer.notifyDestroyCompleted(procJobID);
			LoggerHolder.getLogger().notice(new LogMessage(
				"Success. remove ProcJobStorage. ProcJobID : " + procJobID,
				"removeProcJobStorage(String)", CLASS_NAME));
		} catch (PjrInstanceException e) {
			// A PjrInstanceException whose message contains "Deletion is not accepted." is
			// swallowed, and the marker is left in place. Any other PjrInstanceException is
			// rethrown.
			if(e.getMessage().indexOf("Deletion is not accepted.") == -1) {
				throw e;
			}
		}
	}

	/**
	 * リポジトリをシステムを再起動時にリストアする。
	 * 
	 * @return boolean 全部のストレージが展開されているかどうか
	 */
	public boolean restoreRepository() throws PjrException {
		// OrderXMLを確認し、不具合があれば初期化
		try{
			// Writing the order file back serves as a check. If it fails, a new file is created
			// with true as the second argument and the restore continues.
			mProcJobOrderXML.storeFile();
		} catch(PjrException e){
			String msg = "Catch PjrException. "
						+ "from ProcJobOrder.storeFile() "
						+ "message : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg, "restoreRepository()", CLASS_NAME));
			mProcJobOrderXML.createNewFile(mDeviceID, true);
		}
		// UpdateDisposeTag
		mDisposeLog.restore(mPath);
		// -Storageとのリストア
		rescueProcJobs(mReposirotyDisposer.getNeedRescueProcJobIDs());
		// restoreStorages returns true when in-progress entries were dropped or failed to restore.
		// Only then is the order file rewritten.
		if(restoreStorages()) {
			mProcJobOrderXML.updateFileExternal();
		}
		// -DISPOSE_LOGとマージ
		List procJobIDList = getProcJobIDList();
		mDisposeLog.mergeProcJobEntry(procJobIDList, this);
		mProcJobOrderXML.mergeProcJobOrder();

		// 通知
		ProcJobEvent pevent = new ProcJobEvent(null);
		// Event type 9 with a null ID is sent after all merging. The return value then tells
		// whether every loaded storage has finished expanding.
		pevent.setEventType(9);
		notifyEvent(pevent);
		return isExpandCompletedAll();
	}
	
	/**
	 * DisposeLogにdocumentの内容を設定する
	 * @param procJobID
	 * @param document
	 */
	public void setDocument(String procJobID, String document)
			throws PjrException {
		mDisposeLog.setDocument(procJobID, document);
	}
	
	/**
	 * DisposeLogにProcJobStatusを反映させるメソッド
	 */
	public void setProcJobStatus(String procJobID, String status, long endTime) {
		mDisposeLog.setProcJobStatus(procJobID, status, endTime);
	}

	/**
	 * 破棄シュートに指定されたプロセスジョブを格納する。<br>
	 * 
	 * @param inProcJobID ProcJobID
	 * @return boolean 破棄に成功するとtrue
	 */
	public boolean trashShute(String inProcJobID) {
		// success reflects only the order-file removal. The folder is passed to trashChute either
		// way.
		boolean success = true;
		try {
			mProcJobOrderXML.removeProcJobEntry(inProcJobID);
		} catch (Exception e) {
			String msg = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg, "trashShute(" + inProcJobID + ")", CLASS_NAME));
			success = false;
		}
		List targetList = new ArrayList();
		targetList.add(inProcJobID);
		mTrashManager.trashChute(mPath, targetList);
		if(success){
			LoggerHolder.getLogger().notice(new LogMessage("Success. Trash Shute to " + inProcJobID, "trashShute(String)", CLASS_NAME));
		}
		return success;
	}
	
	/**
	 * Orderファイルを更新する。
	 * 
	 * @param ids ProcJobOrderXMLに渡す更新内容のList
	 */
	public void updateProcJobOrder(List ids) throws PjrException {
		mProcJobOrderXML.updateProcJobOrder(ids);
	}
	
	// -----------------------------------------------------------------------
	// RepositoryAccessorとして
	// Storageとの連携のため用意
	// -----------------------------------------------------------------------
	
	public void notifyCleanupProcJob(ProcJobFileStorage inStorage) throws PjrException {
		// Callbacks from storages. Both only log the job ID.
		LoggerHolder.getLogger().notice(new LogMessage("inProcJobID : " + inStorage.getProcJobID(), "notifyCleanupProcJob(ProcJobFileStorage)", CLASS_NAME));
	}
	public void notifyFailedCleanupProcJob(ProcJobFileStorage inStorage) throws PjrException {
		LoggerHolder.getLogger().notice(new LogMessage("inProcJobID : " + inStorage.getProcJobID(), "notifyFailedCleanupProcJob(ProcJobFileStorage)", CLASS_NAME));
	}
	
	// -----------------------------------------------------------------------
	
	/**
	 *  容量超過のProcJobを廃棄する
	 *  
	 */
	private void capacityDispose() {
		// Each pass removes the earliest order entry from both the map and the order file, then
		// sends dispose event 20 and destroys the storage. The loop stops when free space reaches
		// mWorkSpace, when no entry is left, or when an entry has no storage. If free space cannot
		// be read, nothing is disposed.
		while(isCapacityOverWorkSpace()){
			String targetProcJobID = mProcJobOrderXML.getEarliestEntryID();
			if(targetProcJobID == null) {
				break;
			}
			// Fetched before the map removal, so a kept job is loaded from disk here only to be
			// destroyed.
			ProcJobFileStorage storage = getProcJobFileStorage(targetProcJobID);
			synchronized(this) {
				mStorageMap.remove(targetProcJobID);
				try {
					mProcJobOrderXML.removeProcJobEntry(targetProcJobID);
				} catch (PjrException e) {
					String msg = "Catch " + e.getClass() + " : " + e.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(msg, "capacityDispose()", CLASS_NAME));
				}
			}
			if(storage != null) {
				try {
					storage.notifyDisposeEvent("20");
					// destroyStorageAsync deletes the folder in this thread (destroyStorage is the
					// one that starts a thread), so the next free-space check sees the space freed.
					storage.destroyStorageAsync(null, true);
				} catch (PjrException e) {
					String msg = "Catch " + e.getClass() + " : " + e.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(msg, "capacityDispose()", CLASS_NAME));
				}
			} else {
				LoggerHolder.getLogger().warning(
					new LogMessage("removed Entry from Order.xml but Storage is noting. ID : " + targetProcJobID, 
					"removeExpirationEntry()", CLASS_NAME));
				// Stops the whole pass at the first entry without a storage. That entry's order
				// record has already been removed above.
				break;
			}
		}
	}
	
	/**
	 * ProcJobStorageからEventOriginInfoを生成する。ProcJobStorageがnullの場合は<br>
	 * 値を設定しないEventOriginInfoを返す。
	 * 
	 * @param inStorage EventOriginInfoを生成するプロセスジョブストレージ
	 * @return EventOriginInfo プロセスジョブストレージから生成されるイベント発信情報
	 */
	private EventOriginInfo createEventOriginInfo(ProcJobFileStorage inStorage) {
		// A null storage yields an info with no values set. notifyWarningMessage uses it for
		// messages not tied to a job.
		EventOriginInfo info = new EventOriginInfo();
		if(inStorage != null) {
			info.setProcessJobID(inStorage.getProcJobID());
			info.setProcessJobName(inStorage.getProcJobName());
			info.setCategory(inStorage.getCategory());
			info.setSubmission(inStorage.getSubmission());
		}
		return info;
	}

	/**
	 * ProcJobFolder内に存在するストレージフォルダのうち、
	 * 保持期間中でないもののフォルダ名一覧を取得する。
	 *
	 * @return フォルダ名一覧
	 */
	private List createStorageFolderList() {
		List procJobFolderList = new ArrayList();
		// Only directories whose names start with pj are candidates.
		File[] fileArray = mPath.listFiles(
			new FileFilter() {
				public boolean accept(File pathname) {
					String fileName = pathname.getName();
					return pathname.isDirectory()
						&& fileName.startsWith("pj");
				}
			}
		);

		//保持期間中のProcJobID一覧をPropertiesに格納する
		Properties allOrderTable = new Properties();
		List allOrderList  = mProcJobOrderXML.getKeepingIDList();
		for (int j=0; j < allOrderList.size(); j++) {
			allOrderTable.setProperty(
				(String)allOrderList.get(j),
				(String)allOrderList.get(j));
		}

		for (int i=0; i < fileArray.length; i++) {
			if (allOrderTable.getProperty(fileArray[i].getName()) == null) {
				procJobFolderList.add(fileArray[i].getName());
			}
		}
		LoggerHolder.getLogger().debug(new LogMessage("Creating StorageFolder List : " + procJobFolderList, "createStorageFolderList()", CLASS_NAME));
		return procJobFolderList;
	}
	
	/**
	 * 保持期間中（KEEPING）のプロセスジョブの終了時刻を調べる。
	 * もし、取得できなければ、ProcJobIDをKeyにもつエントリーを含まない。
	 * 
	 * @return Map Keyはプロセスジョブ ID、Value は プロセスジョブ終了時刻(long）
	 */
	private Map getKeepingProcJobEndTimeMap() {
		Map outMap = new HashMap();
		List keepingIDList = mProcJobOrderXML.getKeepingIDList();
		for(int i=0; i< keepingIDList.size(); i++){
			String procJobID = (String)keepingIDList.get(i);
			// Reading a storage here loads kept storages into mStorageMap. removeExpirationEntry
			// unloads the ones that were given an end time in the map.
			ProcJobFileStorage storage = getProcJobFileStorage(procJobID);
			if(storage != null) {
				long endTime = storage.getProcJobSummary().getEndTime();
				// An end time of 0 counts as missing. The job is left out of this round and its
				// status is saved again with the current time as its end time. Exceptions from
				// that step are printed and ignored.
				if(endTime != 0) {
					outMap.put(procJobID, new Long(endTime));
				} else {
					LoggerHolder.getLogger().warning(
						new LogMessage("Invalid ProcJob End Time. ID : " + procJobID,
						"getKeepingProcJobEndTimeMap()", CLASS_NAME));
					try {
						//終了時刻を現在時刻で設定し直す
						String status = storage.getProcJobSummary().getProcJobStatus();
						storage.getProcJobSummary().setProcJobStatus(status, new Date().getTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				LoggerHolder.getLogger().warning(
					new LogMessage("Not Exist Storage. ID : " + procJobID,
					"getKeepingProcJobEndTimeMap()", CLASS_NAME));
			}
		}
		return outMap;
	}
	
	/**
	 * 現在のリポジトリ内のProcJobIDをID順にリストで返す。
	 *
	 * @return プロセスジョブID
	 */
	private List getProcJobIDList() {
		List outList = new ArrayList();
		String[] entryIDs =  mProcJobOrderXML.getEntryIDs();
		// A null array gives an empty list.
		if (entryIDs != null) {
			Arrays.sort(entryIDs);
			for(int i=0; i< entryIDs.length; i++){
				outList.add(entryIDs[i]);
			}
		}
		return outList;
	}
	
	/**
	 * 現在ワークスペースの空き容量を取得する。
	 * @return long 現在の空きワークスペース
	 *    出力単位はMByteになる。
	 */
	private long getWorkDiskFreeSpace() throws IOException {
		long freeBytes = DiskInformation.getFreeBytesAvailable(mPath);
		// Integer division truncates to whole MB, so 1,572,864 free bytes read as 1 MB.
		return freeBytes / (MEGA_BYTE_UNIT);
	}

	/**
	 * ワークスペースの容量を超えていないか判断する。<br>
	 * 
	 * @return boolean ワークスペースの容量を超えていたらtrueを返す。
	 */
	private boolean isCapacityOverWorkSpace() {
		LoggerHolder.getLogger().notice(new LogMessage("Check Work Space Capacity.", "isCapacityOverWorkSpace()", CLASS_NAME));
		// Over capacity means free space below mWorkSpace. A free space that cannot be read never
		// counts as over.
		return !isOverDiskSpace(mWorkSpace);
	}
	
	/**
	 * TaskOutputのワークスペースがあるかどうかを調べる。足りなければ
	 * ガーベージ、期限切れ、容量超過のプロセスジョブを順に廃棄して再度調べる。<br>
	 */
	private boolean isEnoughTaskOutputWorkSpace() {
		LoggerHolder.getLogger().notice(new LogMessage("Check Task Output Work Space.", "isEnoughTaskOutputWorkSpace()", CLASS_NAME));
		boolean spaceFlag = true;
		spaceFlag = isOverDiskSpace(mTaskOutputWorkSpace);
		// Each stage runs only if the previous check still failed, in this order: garbage cleanup,
		// expired-job disposal, then oldest-job disposal.
		if(!spaceFlag){
			// 不要なフォルダを削除し再度チェック
			cleanupGarbageProcJob();
			spaceFlag = isOverDiskSpace(mTaskOutputWorkSpace);
		}
		if(!spaceFlag){
			// 不要なフォルダを削除（時間超過） し再度チェック
			timeLimitDispose();
			spaceFlag = isOverDiskSpace(mTaskOutputWorkSpace);
		}
		if(!spaceFlag){
			// 不要なフォルダを削除（容量超過） し再度チェック
			capacityDispose();
			spaceFlag = isOverDiskSpace(mTaskOutputWorkSpace);
		}
		return spaceFlag;
	}

	/**
	 * ワークスペースの空き容量が規定の残量以上であるかどうかチェックする。
	 * 
	 * @param inLastSpaceLevel 指定残量
	 * @return boolean 規定の残量以上であればtrueを返す。
	 */
	private boolean isEnoughWorkSpace(long inLastSpaceLevel) {
		LoggerHolder.getLogger().notice(new LogMessage("Check Work Space Level : " + inLastSpaceLevel, "isEnoughWorkSpace(long)", CLASS_NAME));
		// The threshold is mDiskSpace times the level, so 100 MB times 3 gives 300 MB.
		long lastSpace = mDiskSpace * inLastSpaceLevel;
		return isOverDiskSpace(lastSpace);
	}
	
	/**
	 * 指定された容量より空き容量が多いかをチェックする。<br>
	 * 
	 * @param lastSpace チェックする残容量
	 * @return boolean 空き容量が指定された容量以上ならtrueを返す。
	 */
	private boolean isOverDiskSpace(long lastSpace) {
		boolean result = true;
		try {
			long freeWorkSpace = getWorkDiskFreeSpace();
			// Free space equal to the threshold passes; only a strictly smaller value fails.
			if (freeWorkSpace < lastSpace) {
				LoggerHolder.getLogger().warning(
						new LogMessage("Detected a shortage disk space: ("
								+ mPath + "), size of disk space is "
								+ freeWorkSpace + " MByte less than "
								+ lastSpace + "Mbyte. ",
								"isOverDiskSpace()", CLASS_NAME));
				result = false;
			}
			//特定ファイルが存在すれば容量不足とみなす(テスト用)
			File filePath;
			// The marker file is picked by comparing values, so any threshold numerically equal to
			// mTaskOutputWorkSpace checks DiskFullTest_Device.pjr. An existing marker forces false
			// even when there is enough space.
			if(lastSpace != mTaskOutputWorkSpace){
				//メインテスト用
				filePath = new File(mPath, "DiskFullTest.pjr");
			}else{
				// TaskOutput用テスト用
				filePath = new File(mPath, "DiskFullTest_Device.pjr");
			}
			if(filePath.exists()){
				result = false;
			}
			
		} catch (IOException e) {
			String msg = "Catch IOException. from DiskInformation.getFreeBytesAvailable(" + mPath + ") "
				+ "error message : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg, "isOverDiskSpace()", CLASS_NAME));
			//空き容量を取得できない場合は容量ありとみなす
			result = true;
		}
		return result;
	}

	/**
	 * リポジトリに登録されている全てのストレージが展開完了しているかどうか。<br>
	 * 
	 * @return boolean 全てのストレージが展開されているならtrueを返す。
	 */
	private boolean isExpandCompletedAll() {
		// An empty map gives true. The loop stops at the first storage that has not finished
		// expanding.
		Iterator iLoop = mStorageMap.values().iterator();
		boolean bAll = true;
		while(iLoop.hasNext()) {
			bAll &= ((ProcJobFileStorage)iLoop.next()).isExpandComplated();
			if(!bAll) {
				break;
			}
		}
		return bAll;
	}
	
	/**
	 * レスキューしたプロセスジョブをProcJobOrderXMLの処理中または保持期間リストに登録する。<br>
	 * 
	 * @param inStorage レスキューしたストレージ
	 */
	private void notifyRescueProcJob(ProcJobFileStorage inStorage) {
		try {
			if(inStorage != null) {
				// A rescued job returns to the in-progress list with its priority if it is still
				// running, otherwise to the keeping list. Order-file failures are only logged.
				if(inStorage.isProcJobInProgress()) {
					int priority = inStorage.getPriority();
					mProcJobOrderXML.addInProgress(
						inStorage.getProcJobID(), inStorage.getFolderName(), priority);
				} else {
					mProcJobOrderXML.addKeeping(inStorage.getProcJobID(), inStorage.getFolderName());
				}
			} else {
				LoggerHolder.getLogger().warning(new LogMessage("inStorage is null.", "notifyRescueProcJob(ProcJobFileStorage)", CLASS_NAME));
			}
		} catch (PjrException e) {
			String msg = "Catch " + e.getClass() + " : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyRescueProcJob(ProcJobFileStorage)", CLASS_NAME));
		}
	}

	/**
	 * <br>
	 * フロー制御系でWarningメッセージイベントを発行する。
	 * 
	 * @param inStorage 登録を行うストレージ情報
	 * @param inEventCode メッセージイベントコード
	 * @param inParams メッセージイベントパラメータ
	 */
	private void notifyWarningMessage(ProcJobFileStorage inStorage,
		String inEventCode, String[] inParams) {
		try {
			// Without a storage the event uses ID 0 and category Control; with one it uses the job
			// ID and ProcessJob. Only a given storage also receives the registered event ID. Both
			// exception types are logged and not rethrown.
			String eventProcJobID = new String("0");
			String category = "Control";
			if(inStorage != null ){
			 eventProcJobID = inStorage.getProcJobID();
			 category = EVENT_MODULE_NAME_PROC_JOB;
			}
			
			FlcEventMessage fleMess =
				FlcEventMessage.createEventMessage(eventProcJobID, null,
						"EG_FlowCenterEvent.txt",
						inEventCode, category, inParams);
			EventOriginInfo originInfo = createEventOriginInfo(inStorage);
			String eventID = 
				EventRecorderHolder.getEventRecoder().registerEvent(fleMess, null, originInfo);
			if(inStorage != null) {
				inStorage.notifyEvent(eventID, originInfo, fleMess, null);
			}
		} catch (WrongNotifyEventException e) {
			String msg = "Catch WrongNotifyEventException. "
						+ "from EventRecoder.registerEvent() "
						+ "message : " + e.getMessage(); 
			LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyWarningMessage()", CLASS_NAME));
		} catch (PjrException e ) {
			String msg = "Catch PjrException. "
						+ "from ProcJobFileStrage.notifyEvent() "
						+ "message : " + e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyWarningMessage()", CLASS_NAME));
		}
	}

	/**
	 * 期限切れのエントリーをProcJobOrderXMLから削除し、
	 * 該当するStorageのリストを返す。<br>
	 */
	private synchronized List removeExpirationEntry() {
		// Synchronized on this, the same lock the other map and order-file updates use.
		List storageList = new ArrayList();
		Map keepingProcJobEndTimeMap = getKeepingProcJobEndTimeMap(); 
		// The order file decides expiry from the end-time map and returns the removed IDs. Each of
		// these is fetched and then dropped from the map, and a missing storage is only logged.
		List removedIDList = mProcJobOrderXML.removeExpirationEntry(keepingProcJobEndTimeMap);
			for(int i=0; i< removedIDList.size(); i++){
				String procJobID = (String) removedIDList.get(i);
				ProcJobFileStorage storage = getProcJobFileStorage(procJobID);
				mStorageMap.remove(procJobID);
				if(storage != null) {
					storageList.add(storage);
				} else {
					LoggerHolder.getLogger().warning(
						new LogMessage("removed Entry from Order.xml but Storage is noting. ID : " + procJobID, 
						"removeExpirationEntry()", CLASS_NAME));
				}
			}
		
		// Unloads the kept storages that the end-time map loaded. The expired ones stay referenced
		// only through the returned list.
		if (keepingProcJobEndTimeMap != null && keepingProcJobEndTimeMap.size() > 0) {
			//keepingProcJobEndTimeMapのキーのストレージをメモリから外す
			Iterator idIterator = keepingProcJobEndTimeMap.keySet().iterator();
			while(idIterator.hasNext()) {
				mStorageMap.remove(idIterator.next());
			}
		}
		
		return storageList;
	}
	
	/**
	 * 再起動時に、破棄途中だったプロセスジョブを復元してから破棄する。
	 * 破棄できなかったものはゴミ箱へ送る。
	 *  
	 * @param inIDs プロセスジョブIDを格納したString一次元配列
	 */
	private void rescueProcJobs(String[] inIDs) {
		// Each ID taken from a destroy marker is rebuilt and then destroyed with true as the
		// second argument. Any PjrException puts it on the trash list instead. The marker is
		// deleted in both cases, so no job is rescued twice.
		List rescueList = new ArrayList();
		if(inIDs != null) {
			for (int i = 0; i < inIDs.length; i++) {
				String procJobID = inIDs[i];
				try {
					ProcJobFileStorage fsRescue =
							new ProcJobFileStorage(
								procJobID, mPath, this, mProcJobOrderXML);
						fsRescue.restore();
					fsRescue.destroyStorage(null, true);
				} catch (PjrException e) {
					rescueList.add(procJobID);
					String msg = "Catch " + e.getClass() + " : " + e.getMessage()
						+ " procJobID : " + procJobID;
					LoggerHolder.getLogger().warning(new LogMessage(msg, "rescueProcJobs(String[])", CLASS_NAME));
				}
				mReposirotyDisposer.notifyDestroyCompleted(procJobID);
			}
		}
		// The trash manager is called only when at least one rescue failed.
		if(rescueList.size() > 0) {
			mTrashManager.trashChute(mPath, rescueList);
		}
	}
	
	/**
	 * 指定されたプロセスジョブを復元し、復元できたものを引数のリストから取り除く。
	 * 
	 * @param procJobIDList レスキュー対象のProcJobIDリスト
	 */
	private void rescueProcJobs(List procJobIDList) {
		// IDs the cleaner already holds are skipped and stay in the list. A failed restore drops
		// the order entry but also leaves the ID in the list, so the caller trashes every ID that
		// was not restored.
		LoggerHolder.getLogger().verbose(new LogMessage("rescued " + procJobIDList, "rescueProcJobs(List)", CLASS_NAME));
		List restoredList = new ArrayList();
		for (int i = 0; i < procJobIDList.size(); i++) {
			String procJobID = (String) procJobIDList.get(i);
			if(!mReposirotyDisposer.contains(procJobID)){
				if (restoreStorage(procJobID)) {
					notifyRescueProcJob(getProcJobFileStorage(procJobID));
					restoredList.add(procJobID);
				} else {
					try {
						mProcJobOrderXML.removeProcJobEntry(procJobID);
					} catch (Exception e) {
						String msg = "Catch " + e.getClass() + " : " + e.getMessage();
						LoggerHolder.getLogger().warning(new LogMessage(msg, "rescureProcJobs(List)", CLASS_NAME));
					}
				}
			}
		}
		// Changes the caller's list in place. restoreStorages relies on this before it trashes
		// what remains.
		procJobIDList.removeAll(restoredList);
	}

	/**
	 * 処理中のプロセスジョブのストレージを復元する。
	 * 復元できなかったものはゴミ箱へ送る。
	 * 
	 * @return boolean ProcJobOrderXMLを更新する必要があればtrue
	 */
	private boolean restoreStorages() {
		boolean needReorder = false;
		List trashIDList = new ArrayList();
		String[] inProgressProcJobIDs = 
				(String[]) mProcJobOrderXML.getInProgressIDList().toArray(new String[0]);
		// leftIDList starts as every pj folder that is not in the keeping list. Each in-progress
		// ID that is restored or trashed is removed from it, so what remains are folders the order
		// file did not claim.
		List leftIDList = createStorageFolderList();
		for (int i=0; i<inProgressProcJobIDs.length; i++) {
			String procJobID = inProgressProcJobIDs[i];
			// An in-progress entry without a folder raises event type 4 and warning message 9, and
			// then the entry is removed.
			if(!leftIDList.contains(procJobID)) {
				//メッセージイベント及びイベント通知
				ProcJobEvent event = new ProcJobEvent(procJobID);
				event.setEventType(4);
				notifyEvent(event);
				notifyWarningMessage(null, "9", new String[] {procJobID});
				
				try {
					mProcJobOrderXML.removeProcJobEntry(procJobID);
				} catch (PjrException e) {
					String msg = "It tried Storage Restoration but " +
							e.getMessage();
					LoggerHolder.getLogger().warning(
						new LogMessage("mProcJobOrderXML.removeProcJobEntry() "
								+ "throw PjrException. ProcJobID is " 
								+ procJobID + " ."
						,"-restoreStorage()", CLASS_NAME));
				}
				LoggerHolder.getLogger().warning(
					new LogMessage("ProcJobOrder.xml has " + procJobID + "ProcJob, "
							+ "but folder is not exist. "
					,"-restoreStorage()", CLASS_NAME));
				needReorder = true;
			} else {
				// IDs already in the cleaner's list are not restored; their order entries are
				// dropped.
				if (!mReposirotyDisposer.contains(procJobID)) {
					if (restoreStorage(procJobID)) {
						leftIDList.remove(procJobID);
						ProcJobFileStorage storage = getProcJobFileStorage(procJobID);
						// Only a job that is still running is re-registered in the order file with
						// its priority.
						if(storage.isProcJobInProgress()) {
							mProcJobOrderXML.notifyRestoreProcJob(procJobID, storage.getPriority());
						}
					} else {
						try {
							mProcJobOrderXML.removeProcJobEntry(procJobID);
							leftIDList.remove(procJobID);
							// The ID is trashed here only when its order entry was removed. If the
							// removal throws, the ID stays in leftIDList and goes through
							// rescueProcJobs(List) instead.
							trashIDList.add(procJobID);
						} catch (PjrException e) {
							String msg = "It tried Storage Restoration but " +
									e.getMessage();
							LoggerHolder.getLogger().warning(
								new LogMessage("mProcJobOrderXML.removeProcJobEntry() "
										+ "throw PjrException. "
										+ "ProcJobID is " 
										+ procJobID + " ."
								,"-restoreStorage()", CLASS_NAME));
						}
						needReorder = true;
					}
				} else {
					try {
						mProcJobOrderXML.removeProcJobEntry(procJobID);
					} catch (PjrException e) {
						String msg = "It tried Storage Restoration but " +
								e.getMessage();
						LoggerHolder.getLogger().warning(
							new LogMessage("mProcJobOrderXML.removeProcJobEntry() "
									+ "throw PjrException. "
									+ "ProcJobID is " 
									+ procJobID + " ."
							,"-restoreStorage()", CLASS_NAME));
					}
					needReorder = true;
				}
			}
		}

		// Leftover folders get one restore attempt. Those still left, together with the failed
		// in-progress IDs, go to the trash in a single call, which runs even when the list is
		// empty.
		rescueProcJobs(leftIDList);
		trashIDList.addAll(leftIDList);
		mTrashManager.trashChute(mPath, trashIDList);
		return needReorder;
	}

	/**
	 * 引数のprocJobIDのStorageを生成してrestoreを呼び出す。
	 * 失敗した場合はStorageを破棄する。<br>
	 * 
	 * @param inID procJobID
	 * @return restoreに成功した場合はtrueを返す。失敗した場合はfalseを返す。
	 */
	private boolean restoreStorage(String inID) {
		boolean result = true;
		ProcJobFileStorage storage = null;
		try {
			// Only a restore that returns true puts the storage in the map. On false or
			// PjrException, a constructed storage is destroyed with true; if that fails too,
			// trashShute removes the order entry and trashes the folder.
			storage = new ProcJobFileStorage(inID, mPath, this, mProcJobOrderXML);
			if(!storage.restore()) {
				result = false;
				LoggerHolder.getLogger().warning(
					new LogMessage("ProcJobFileStorage.restore() return false. "
							+ "ProcJobID is " 
							+ inID + " ."
					,"-restoreStorage()", CLASS_NAME));
			}else{
				mStorageMap.put(inID, storage);
			}
		} catch (PjrException e) {
			result = false;
			LoggerHolder.getLogger().warning(
				new LogMessage("ProcJobFileStorage() throw PjrException. "
						+ "ProcJobID is " 
						+ inID + " , "
						+ "directry path is " + mPath
				,"-restoreStorage()", CLASS_NAME));
		}
		if(!result) {
			if (storage != null) {
				try {
					// 同期で破棄する
					storage.destroyStorage(null, true);
				} catch (PjrException e) {
					//破棄できなければゴミ箱へ送る
					trashShute(inID);
				}
			}
		}
		return result;
	}

	/**
	 * 保持期間を過ぎたプロセスジョブを通知後に破棄する。
	 */
	private void timeLimitDispose() {
		LoggerHolder.getLogger().notice(new LogMessage("Dispese of time limit over ProcJob", "timeLimitDispose()", CLASS_NAME));
		
		// Expired entries are removed from the order file and the map under the lock first.
		// Notification and destruction run outside the lock with false as the second argument, and
		// each failure is logged so the remaining storages are still handled.
		List removedStrages = removeExpirationEntry();
		
		for(int i=0; i< removedStrages.size(); i++){
			ProcJobFileStorage storage = (ProcJobFileStorage
							)removedStrages.get(i);
			try {
				storage.notifyDisposeEvent("20");
				storage.destroyStorage(null, false);
			} catch (PjrException e) {
				String msg = "Catch " + e.getClass() + " : " + e.getMessage();
				LoggerHolder.getLogger().warning(new LogMessage(msg, "timeLimitDispose()", CLASS_NAME));
			}
		}
	}
	
	/**
	 * Tracks destructions in progress as files named by process-job ID under ProcJobDestroy in the
	 * cleaner's temporary folder. It also inherits the garbage list kept in ProcJobClean.txt under
	 * the repository root.
	 */
	private class ReposirotyDisposer extends DefaultCleaner {

		private static final String CLASS_NAME = 
			"ReposirotyDirDisposer";
		private static final String CLEAN_FILE_NAME = "ProcJobClean.txt";
		private static final String DESTROY_DIR_NAME = "ProcJobDestroy";
		private File mWorkDir;

		private ReposirotyDisposer() {
			super(ProcJobFileRepository.this.mPath, CLEAN_FILE_NAME);
			// A failure to create the folder is only logged. Later marker calls then report
			// failure through warnings.
			createWorkFolder();
		}
		
		private void createWorkFolder() {
			mWorkDir = new File(getTemporaryDir(), DESTROY_DIR_NAME);
			try {
				BaseFileStorage.createFolder(mWorkDir);
			} catch (PjrException e) {
				String msg = "Catch " + e.getClass() + " : " + e.getMessage();
				LoggerHolder.getLogger().warning(new LogMessage(msg, "createWorkFolder()", CLASS_NAME));
			}
		}
		
		private void notifyDestroyStarted(String inID) {
			// A marker that cannot be created is logged as a warning only, and the destruction
			// goes ahead.
			if(FileUtil.createFile(new File(mWorkDir, inID))) {
				LoggerHolder.getLogger().verbose(new LogMessage(
					"Success. ID : " + inID,
					"notifyDestroyStarted()", CLASS_NAME));
			} else {
				LoggerHolder.getLogger().warning(new LogMessage(
					"Failed save. ID : " + inID,
					"notifyDestroyStarted()", CLASS_NAME));
			}
		}
		
		private void notifyDestroyCompleted(String inID) {
			// Called after successful destructions and also after failed rescues in
			// rescueProcJobs(String[]). A file that cannot be deleted only logs a warning.
			if (FileUtil.delete(new File(mWorkDir, inID))) {
				LoggerHolder.getLogger().verbose(new LogMessage(
						"Success. ID : " + inID,
						"notifyDestroyStarted()", CLASS_NAME));
			} else {
				LoggerHolder.getLogger().warning(new LogMessage(
						"Failed delete. ID : " + inID,
						"notifyDestroyStarted()", CLASS_NAME));
			}
		}
		
		private String[] getNeedRescueProcJobIDs() {
			// Only regular files whose names start with pj count. File.list returns null when the
			// folder does not exist, and rescueProcJobs(String[]) checks for that.
			return mWorkDir.list(new FilenameFilter(){
				public boolean accept(File inDir, String inName) {
					return new File(inDir, inName).isFile()
						&& inName.startsWith("pj");
				}
			});
		}

	}

}
