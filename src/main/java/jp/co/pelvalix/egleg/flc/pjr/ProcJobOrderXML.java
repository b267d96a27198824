/*
 * Keeps an in-memory ProcJobOrder tree with two lists of process-job entries and writes the whole
 * tree back to ProcJobOrder.xml after each change. InProgress is kept in priority order, and
 * Keeping holds finished jobs with the newest at its head. Three pieces of state move together:
 * mRlxProcJobOrder holds the tree, mEntryMap maps each entry ID to its RlxProcJobEntry, and
 * mPriorityList mirrors the InProgress order with each job's priority value. The constructor only
 * records the path, so createNewFile or storeFile must run before any method that reads
 * mRlxProcJobOrder. After a load, priorities are re-registered through notifyRestoreProcJob and
 * mergeProcJobOrder re-sorts InProgress if it disagrees with them, while removeExpirationEntry
 * prunes Keeping against caller-supplied timestamps.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxInProgress;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxKeeping;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobEntry;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobOrder;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * プロセスジョブオーダーファイルのオペレーションを行う<br>
 * <br>
 * 保持期限を超えたプロセスジョブをKeepingから削除し、そのEntryIDのリストを返却する処理も行う<br>
 */
public class ProcJobOrderXML extends ProcJobXML implements ProcJobXMLReceiver {

	/**
	 * Used only as the class label in every log message written here.
	 */
	private final String CLASS_NAME = "ProcJobOrderXML";
	/**
	 * File name joined to the directory passed to the constructor to form mFilePath.
	 */
	public static final String FILE_NAME = "ProcJobOrder.xml";

	// QueueStatus type
	public static final String STATUS_BLOCKED = "Blocked";
	/**
	 * These six strings are the values setQueueStatus expects; createNewFile starts a new file as
	 * STATUS_WAITING.
	 */
	public static final String STATUS_CLOSED = "Closed";
	public static final String STATUS_FULL = "Full";
	public static final String STATUS_HELD = "Held";
	public static final String STATUS_RUNNING = "Running";
	public static final String STATUS_WAITING = "Waiting";

	// 保持期限無制限フラグ
	public static final long KEEPING_FOREVER = -1;

	// ProcJobOrderXMLオブジェクト
	private RlxProcJobOrder mRlxProcJobOrder;

	// 固定値で設定する
	private String mSummary = "Public/ProcJobSummary.xml";

	// 固定値で設定する
	private String mTicket = "Public/Original.jdf";

	// ProcJobEntryObject を格納するMap(entryID、RlxProcJobEntry)
	private Map mEntryMap;

	// 保持期限
	private long mKeepingDays;

	/*
	 * InProgress側のプロセスジョブのプライオリティ
	 * InProgressのオーダーと同じ順で保持する
	 */
	private List mPriorityList;
	/**
	 * One InProgress job's priority; mPriorityList holds these highest value first and in the same
	 * order as the InProgress entries, because the index addPriority returns is used directly as
	 * the InProgress insertion position.
	 */
	public class Priority
	{
		// ProcJobEntryID
		private String mEntryID;
		// Priority
		private int mPriority;

		public Priority(String inEntryID, int inPriority)
		{
			mEntryID = inEntryID;
			mPriority = inPriority;
		}

		/**
		 * Equality looks only at the entry ID, so contains, indexOf and getPriority can search
		 * with a probe carrying any priority value (the code uses -1).
		 */
		public boolean equals(Object inObj)
		{
			boolean [] wRtn = new boolean [1];
			wRtn[0] = false;
			if(inObj instanceof Priority){
				wRtn[0] = ((Priority) inObj).mEntryID.equals(mEntryID);
			}
			return wRtn[0];
		}

		public String toString()
		{
			// Used in the order-update log lines, for example "JOB1 : 5".
			return mEntryID +" : "+mPriority;
		}
	};


	/**
	 * コンストラクタ<br>
	 * ファイルパスと保持期限日数を登録する<br>
	 * @param inDirectory ファイルを保持しているディレクトリ
	 * @param inKeepingDays 保持期限日数<br>
	 * 0以上の整数またはKEEPING_FOREVERを設定する<br>
	 */
    public ProcJobOrderXML(File inDirectory, long inKeepingDays)
        throws PjrFileException, PjrXMLException
    {
        // No file is read or created here; mRlxProcJobOrder stays null until createNewFile or
        // storeFile runs, and every other method dereferences it.
        super();

        // ファイルの存在有無はチェックしない

        // ファイルパスを登録
        mFilePath = new File(inDirectory, FILE_NAME);

        // RlxProcJobEntry Object を格納するMapを生成
        mEntryMap = new HashMap();

        // InProgressのプライオリティを格納するListを生成
        mPriorityList = new ArrayList();
        // 保持期限日数を登録
        mKeepingDays = inKeepingDays;
    }



	/**
	 * InProgressにプロセスジョブを追加する<br>
	 *
	 * @param inEntryID プロセスジョブEntryID
	 * @param inDirectory プロセスジョブのディレクトリ（ジョブフォルダ名）
	 * @param inLoc プライオリティ
	 * @exception PjrXMLException ドキュメントの生成で失敗した場合に発生する
	 * @exception PjrFileException ファイルの更新で失敗した場合に発生する
	 */
	public synchronized void addInProgress(String inEntryID, String inDirectory, int inLoc)
			throws PjrXMLException, PjrFileException
	{
		// A job already in InProgress is left untouched, keeping its old directory and priority,
		// and the file is not written.
		LoggerHolder.getLogger().debug(new LogMessage("Append InProgress Process Job. ProcJobID : " + inEntryID, "addInProgress(String,String)", CLASS_NAME));
		// 既に同じEntryIDをもつRlxProcJobEntryObjectがないか
		if(!isExistEntryIDforInProgress(inEntryID)){
			// 保持キューにEntryがあった場合対象Entryを削除
			if (this.isExistEntryIDforKeeping(inEntryID)) {
				// ProcJobOrderからの該当EntryID削除
				removeProcJobEntry(inEntryID);
			}
			// InProgress に 渡されたデータをLastupdateを当日のものにして追加
			int wLoc = addPriority(inEntryID, inLoc);
			// The index from addPriority is used as the InProgress position, which keeps both
			// lists in the same order; a job that was in Keeping was first removed by
			// removeProcJobEntry, costing one extra file write, and a fresh entry replaces it in
			// mEntryMap.
			mRlxProcJobOrder.getInProgress().addProcJobEntry(wLoc, createRlxProcJobEntry(inEntryID, inDirectory));
			// Also stamps the order's LastUpdate through the overriding updateFile.
			updateFile();

			LoggerHolder.getLogger().verbose(new LogMessage("Success. Append InProgress Process Job. ProcJobID : " + inEntryID, "addInProgress(String,String)", CLASS_NAME));
		}
	}

	/**
	 * Keepingにプロセスジョブを追加する<br>
	 * 既に同じEntryIDがKeepingにある場合は何もしない<br>
	 *
	 * @param inEntryID プロセスジョブEntryID
	 * @param inDirectory プロセスジョブのディレクトリ（ジョブフォルダ名）
	 * @exception PjrXMLException ドキュメントの生成で失敗した場合に発生する
	 * @exception PjrFileException ファイルの更新で失敗した場合に発生する
	 */
	public synchronized void addKeeping(String inEntryID, String inDirectory)
			throws PjrXMLException, PjrFileException
	{
		Object wNullObj = null ;

		// A job leaving InProgress has its priority dropped first; removeProcJobEntry drops it
		// again, but that second call finds nothing.
		LoggerHolder.getLogger().debug(new LogMessage("Append Keeping Process Job. ProcJobID : " + inEntryID, "addKeeping(String,String)", CLASS_NAME));
		// 既に同じEntryIDをもつRlxProcJobEntryObjectがないか
		if(!isExistEntryIDforKeeping(inEntryID)){
			// Keepingに渡されたプロセスジョブ情報を登録
			removePriority(inEntryID);
			// inProgress側にEntryがあった場合対象Entryを削除
			if (this.isExistEntryIDforInProgress(inEntryID)) {
				// ProcJobOrderからの該当EntryID削除
				removeProcJobEntry(inEntryID);
			}
			// New Keeping entries go to index 0, so Keeping runs newest to oldest;
			// getEarliestEntryID depends on this.
			mRlxProcJobOrder.getKeeping().addProcJobEntry(0, createRlxProcJobEntry(inEntryID, inDirectory));
			updateFile();

			LoggerHolder.getLogger().verbose(new LogMessage("Success. Append Keeping Process Job. ProcJobID : " + inEntryID, "addKeeping(String,String)", CLASS_NAME));
		}
	}

	/**
	 * XMLファイルを生成する<br>
	 * XMLファイルを生成しデバイスIDを保存する<br>
	 * @param inDeviceID デバイスID
	 * @param inDeleteFlag trueの場合、既存ファイルを削除してから生成する
	 * @exception PjrXMLException 生成に失敗する場合発生する
	 * @exception PjrFileException ファイルの作成に失敗する場合発生する
	 * @exception PjrInstanceException 必要なインスタンスが生成されていない場合に発生する
	 */
	public synchronized void createNewFile(String inDeviceID, boolean inDeleteFlag)
			throws PjrXMLException, PjrFileException, PjrInstanceException
	{
		// inDeleteFlagがTrueなら削除
		if(inDeleteFlag)	mFilePath.delete();

		// 登録ファイルが既に存在する場合は生成しない
		if(!mFilePath.exists())
		{
			// Reached only when the file is absent after the optional delete; if it already
			// exists, mRlxProcJobOrder is left as it was, which may still be null.
			LoggerHolder.getLogger().debug(new LogMessage(
					"create New ProcJobOrder.xml DeviceID : " + inDeviceID, "createNewFile(String)", CLASS_NAME));

			// ProcJobOrder 領域をＮｅｗによる生成
			mRlxProcJobOrder = new RlxProcJobOrder();
			// デバイスIDを設定
			mRlxProcJobOrder.setDeviceID(inDeviceID);
			// InitialState は"Waiting"
			mRlxProcJobOrder.setQueueStatus(STATUS_WAITING);
			// InProgress 領域をＮｅｗによる生成
			mRlxProcJobOrder.setInProgress(new RlxInProgress());
			// Keeping 領域をＮｅｗによる生成
			mRlxProcJobOrder.setKeeping(new RlxKeeping());

			// 新規ファイルを出力し、Lastupdateを設定する
			createFile();
			// createFile writes the new file, and updateFile then rewrites it with the order-level
			// LastUpdate set.
			updateFile();

			LoggerHolder.getLogger().notice(new LogMessage("Success. create New ProcJobOrder.xml DeviceID : " + inDeviceID, "createNewFile(String)", CLASS_NAME));
		}
	}

	/**
	 * Keepingのうち最も古いプロセスジョブのEntryIDを返却する
	 * @return entryID Keepingが空の場合はnull
	 */
	public String getEarliestEntryID() {

        // out
        String wOutputEntryID = null;

		// Because addKeeping and toKeeping insert at the head, the last index holds the job that
		// has sat in Keeping longest; an empty Keeping yields null.
		RlxKeeping wKeeping = mRlxProcJobOrder.getKeeping();
		// Keepingは先頭に追加されるので、末尾のEntryIDを取得
        int wKeepingCount
            = wKeeping.sizeProcJobEntry();
        if (wKeepingCount > 0){
        	wOutputEntryID =
                wKeeping.getProcJobEntry(wKeepingCount - 1).getEntryID();
        }

        return wOutputEntryID;
	}

	/**
	 * 保持期限を超えたJobEntryIDのリストを取得する<br>
	 * 引数から渡されたEntryIDMap(キー：JobEntryID、値：登録日時)から<br>
	 * 保持期限を超えているEntryIDを割り出して、リストに格納して返却する<br>
	 * また、ProcJobOrderXMLからも該当情報のProcJobEntryタグを削除する<br>
	 *
	 * @param EntryIDMap
	 * @return 期限超過JobEntryIDリスト
	 */
	public synchronized List removeExpirationEntry(Map EntryIDMap) {

        // out
        List wDisposeTblEntryList = new ArrayList();

		// KEEPING_FOREVER is -1, so any keeping value of -1 or less skips pruning and returns an
		// empty list.
		if(mKeepingDays > KEEPING_FOREVER)
		{
			// Keeping Objectを取得
			RlxKeeping wRlxKeeping = mRlxProcJobOrder.getKeeping();
			// Walks from the tail so that removing index i never shifts the entries still to be
			// visited.
			for(int i = wRlxKeeping.sizeProcJobEntry() - 1 ; i > -1 ; i--)
			{
				// The map values must be Long timestamps in milliseconds because of the cast; IDs
				// missing from the map are never removed.
				RlxProcJobEntry wProcJobEntry = wRlxKeeping.getProcJobEntry(i);
				// ProcJobOrderのIDから日時が格納された値オブジェクトを取得

				Long wLong = (Long) EntryIDMap.get(wProcJobEntry.getEntryID());
				// 日時が取得できた場合
				if(wLong != null)
				{
					// 保持期限超過判定
					if(isDispose(wLong.longValue()))
					{
						// ProcJobOrder.xml領域から該当情報を削除
						wDisposeTblEntryList.add(wProcJobEntry.getEntryID());
						// Only the Keeping list is changed; mEntryMap keeps its entry for the
						// removed ID.
						wRlxKeeping.removeProcJobEntry(wProcJobEntry);
					}
				} else {
					// keyに一致するものがない場合削除しない
				}
			}
			// 削除が起こったときのみファイルを更新する
			if (wDisposeTblEntryList.size() != 0) {
				try {
					// A failed write is only logged, so the entries stay removed in memory and the
					// list is still returned to the caller.
					updateFile();
				} catch (PjrException ex) {
					// 更新に失敗した場合はログを残して処理を継続する
					String wErrorMessage = "Catch " + ex.getClass() + " : " + ex.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "getDisposeEntryID()", CLASS_NAME));
				}
			}
		}
		return wDisposeTblEntryList;
	}

	/**
	 * InProgressとKeepingのEntryIDをエントリー順にして格納した配列を返却する<br>
	 * @return String[] ProcJobEntryタグのID属性値
	 */
	public String[] getEntryIDs()
	{
		// out
		String wEntryIDs[] = null;

		// Builds one array with all InProgress IDs in queue order followed by all Keeping IDs
		// newest first; for example, InProgress [A,B] and Keeping [C] give [A,B,C].
		RlxInProgress wRlxInProgress = mRlxProcJobOrder.getInProgress();
		RlxKeeping wRlxKeeping	 = mRlxProcJobOrder.getKeeping();

		int wInProgressCount = wRlxInProgress.sizeProcJobEntry();
		int wKeepingCount	= wRlxKeeping.sizeProcJobEntry();

		wEntryIDs = new String [wInProgressCount + wKeepingCount];

		for(int i = 0; i < wInProgressCount; i++)
		   wEntryIDs[i] = wRlxInProgress.getProcJobEntry(i).getEntryID();
		for(int i = 0; i < wKeepingCount; i++)
		{
			wEntryIDs[i + wInProgressCount]
			 = wRlxKeeping.getProcJobEntry(i).getEntryID();
		}

		return wEntryIDs;
	}

	/**
	 * InProgressのEntryIDをエントリー順にして格納したものを返却する<br>
	 * @return List ProcJobEntryタグのID属性値のリスト
	 */
	public List getInProgressIDList()
	{
		// out
		List wInProgressIDList = new ArrayList();

		try {
			// Any RuntimeException, such as a NullPointerException before the tree is loaded,
			// turns into an empty list plus a warning instead of propagating to the caller.
			RlxInProgress wRlxInProgress = mRlxProcJobOrder.getInProgress();
			// InProgressを取得
			for(int i = 0; i < wRlxInProgress.sizeProcJobEntry(); i++)
				wInProgressIDList.add(wRlxInProgress.getProcJobEntry(i).getEntryID());
		} catch (RuntimeException ex) {
			// リストをClearして配列サイズを0にする
			wInProgressIDList.clear();
    		String wErrorMessage = "Catch " + ex.getClass() + " : " + ex.getMessage();
    		LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "getInProgressIDList()", CLASS_NAME));
		}

		return wInProgressIDList;
	}

	/**
	 * KeepingのEntryIDをエントリー順にして格納したものを返却する<br>
	 * @return List ProcJobEntryタグのID属性値のリスト
	 */
	public List getKeepingIDList()
	{
		// out
		List wKeepingIDList = new ArrayList();

		// Unlike getInProgressIDList, this method does not catch exceptions, so a missing tree
		// throws here.
		RlxKeeping wRlxKeeping = mRlxProcJobOrder.getKeeping();

		for(int i = 0; i < wRlxKeeping.sizeProcJobEntry(); i++)
			wKeepingIDList.add(wRlxKeeping.getProcJobEntry(i).getEntryID());

		return wKeepingIDList;
	}

	/**
	 * 対象のEntryが、キューにあるかどうか調べる<br>
	 * Keepingに既に同じEntryIDをもつRlxProcJobEntryObjectがあるか調べる<br>
     * inCheckTagがtrueの場合、InDeleting中のEntryは存在しないものとして扱う<br>
	 * 引数で指定した、注目するEntryIDが存在した場合<br>
	 * 　true を返却する
	 *
	 * @param inEntryID エントリーID<br>
	 * @param inCheckTag チェックフラグ<br>
	 * @return false : Keepingに該当するEntryが無い
	 *  true : Keepingに該当するEntryがある
	 */
    public boolean isExistEntryIDforKeeping(String inEntryID, boolean inCheckTag)
    {
        // out
        boolean wRtn = false;

        // Keepingを取得
        RlxKeeping wRlxKeeping = mRlxProcJobOrder.getKeeping();
        if (wRlxKeeping != null) {
            // Only the first entry with a matching ID is examined, because the loop breaks on the
            // first match whatever the flag says.
            for (int i = 0; i < wRlxKeeping.sizeProcJobEntry(); i++) {
                RlxProcJobEntry wRlxProcJobEntry = wRlxKeeping.getProcJobEntry(i);
                // 指定されたEntryIDと等しいEntryIDをもったProcJobEntryTagオブジェクトがあるか
                if (wRlxProcJobEntry.getEntryID().equals(inEntryID))
                {
                    // チェックフラグがtrueの場合、inDeleting中のEntryIDは検索しない
                    if(inCheckTag) {
                        // With inCheckTag set, an entry flagged by setDeletingFlag counts as
                        // absent.
                        if(!wRlxProcJobEntry.getIsInDeleting()) {
                            wRtn = true;
                        }
                    } else {
                        wRtn = true;
                    }
                    break;
                }
            }
        }
        return wRtn;
    }

	/**
	 * 対象のEntryが、キューにあるかどうか調べる<br>
	 * Keepingに既に同じEntryIDをもつRlxProcJobEntryObjectがあるか調べる<br>
	 * 引数で指定した、注目するEntryIDが存在した場合<br>
	 * 　true を返却する
	 *
	 * @param inEntryID プロセスジョブEntryID<br>
	 * @return false : Keepingに該当するEntryが無い
	 *  true : Keepingに該当するEntryがある
	 */
	public boolean isExistEntryIDforKeeping(String inEntryID){
	    // Ignores the InDeleting flag, so entries marked for deletion still count as present.
	    return isExistEntryIDforKeeping(inEntryID, false);
	}

	/**
	 * InProgressのプロセスオーダーと内部に保持しているオーダリングがあっているかを判断する<br>
	 * あっていない場合はプライオリティの順に同期する<br>
	 */
	public void mergeProcJobOrder()
	{
		// Compares the live InProgress order with mPriorityList; on a mismatch it rebuilds
		// InProgress in mPriorityList order, and a failed rewrite is only logged.
		List wInProgressOrder = getInProgressIDList();

		if(!isEqualsPriorityList(wInProgressOrder))
		{
			try {
				LoggerHolder.getLogger().warning(new LogMessage("missmatch entry order : priority order.", "mergeProcJobOrder()", CLASS_NAME));
				// The ID list is a snapshot of mPriorityList; convertNewInProgressOrder then
				// replaces mPriorityList with the priorities in that same order.
				updateProcJobOrder(createPriorityEntryIDList());
			} catch (PjrException ex) {
				String wErrorMessage = "Catch " + ex.getClass() + " : " + ex.getMessage() + "\n";

				wErrorMessage += "failed updateProcJobOrder. missmatch entry order : priority order";
				LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "mergeProcJobOrder()", CLASS_NAME));
			}
		}
	}

	/**
	 * プロセスジョブデータのLastUpdate値を更新する<br>
	 * 更新後ファイルも更新する<br>
	 *
	 * @param inEntryID プロセスジョブEntryID<br>
	 * @exception PjrXMLException ドキュメントの生成に失敗した場合に発生する
	 * @exception PjrFileException ファイルの更新に失敗した場合に発生する
	 */
	public synchronized void notifyUpdate(String inEntryID)
			throws PjrXMLException, PjrFileException
	{
		// 該当Keyの情報を取得
		RlxProcJobEntry wRlxProcJobEntry = (RlxProcJobEntry)mEntryMap.get(inEntryID);

		// keyに一致するものがない場合何もしない
		if(wRlxProcJobEntry != null)
		{
			// 対応するVOに時間を設定
			wRlxProcJobEntry.setLastUpdate((new Date().getTime()));
			// Only the one entry's LastUpdate changes, but the whole tree is written and the
			// order's LastUpdate is stamped too.
			updateFile();
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("Not Exist ProcJobEntry. ProcJobID : " + inEntryID, "notifyUpdate(String)", CLASS_NAME));
		}
	}

	/**
	 * リストアされたプロセスジョブのプライオリティを登録する<br>
	 * 既に登録されているプライオリティは上書きしない<br>
	 *
	 * @param inEntryID プロセスジョブEntryID
	 * @param inLoc プライオリティ
	 */
	public void notifyRestoreProcJob(String inEntryID, int inLoc)
	{
		// Entry IDに該当するEntryがあるか
		if(mEntryMap.containsKey(inEntryID)){

			// Requires the ID to be in mEntryMap, which storeFile fills, so calls must follow a
			// load; an ID that already has a priority keeps its old value and position.
			this.addPriority(inEntryID, inLoc);
			// 既に存在するOrderとのチェックはしない
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("Unknown EntryID : " + inEntryID, "notifyRestoreProcJob(String)", CLASS_NAME));
		}
	}

	/**
	 * EntryIdによって該当プロセスジョブ情報を削除する<br>
	 *
	 * @param inEntryID プロセスジョブEntryID
	 * @exception PjrXMLException ドキュメントの生成に失敗した場合に発生する
	 * @exception PjrFileException ファイルの更新に失敗した場合に発生する
	 */
	public synchronized void removeProcJobEntry(String inEntryID)
			throws PjrXMLException, PjrFileException
	{
		LoggerHolder.getLogger().debug(new LogMessage("removed Process Job. ProcJobID : " + inEntryID, "removeProcJobEntry(String)", CLASS_NAME));
		// 削除処理が行われたかどうか
		boolean wHasRemoved = false;

		// InProgressを取得
		RlxInProgress wRlxInProgress =
			mRlxProcJobOrder.getInProgress();
		// まずInProgressから削除を試みる
		if(wRlxInProgress != null)
		{
			// InProgress is searched first; the Keeping search only runs when InProgress had no
			// match.
			for(int i = 0; i < wRlxInProgress.sizeProcJobEntry(); i++)
			{
				if(wRlxInProgress.getProcJobEntry(i).getEntryID().equals(inEntryID))
				{
					wRlxInProgress.removeProcJobEntry(i);
					wHasRemoved = true;
					// 指定された情報を削除することができたので、抜ける
					break;
				}
			}
		}
		if(!wHasRemoved) {

			// keepingを取得
			RlxKeeping wRlxKeeping = mRlxProcJobOrder.getKeeping();
				if(wRlxKeeping != null)
				{
					for(int i = 0; i < wRlxKeeping.sizeProcJobEntry(); i++)
					{
						if(wRlxKeeping.getProcJobEntry(i).getEntryID().equals(inEntryID))
						{
							wRlxKeeping.removeProcJobEntry(i);
							wHasRemoved = true;
							// 指定された情報を削除することができたので、抜ける
							break;
						}
					}
				}
		} else {
			// Priorities exist only for InProgress jobs, so removing from Keeping leaves
			// mPriorityList alone.
			removePriority(inEntryID);
		}


		// 削除ができれば、ファイルを更新
		if(wHasRemoved){
			// If the write throws, the next line is skipped and mEntryMap keeps the ID even though
			// the entry is gone from memory.
			updateFile();
			mEntryMap.remove(inEntryID);
			LoggerHolder.getLogger().verbose(new LogMessage("Success. removed Process Job. ProcJobID : " + inEntryID, "removeProcJobEntry(String)", CLASS_NAME));
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("It tried to removed ProcJobEntry Tag Object but The EntryID:" + inEntryID
					+ " which is appointed does not exist ", "removeProcJobEntry(" + inEntryID + ")", CLASS_NAME));
		}
	}

	/**
	 * EntryIDの該当データに、削除中フラグ(InDeleting)を付ける<br>
	 * フラグを付けた場合はファイルを更新する<br>
	 *
	 * @param inEntryID 対象のEntryID
	 */
	public synchronized void setDeletingFlag(String inEntryID)
	{
		// 該当Keyの情報を取得
		RlxProcJobEntry wRlxProcJobEntry = (RlxProcJobEntry)mEntryMap.get(inEntryID);
		// keyに一致するものがない場合何もしない
		if(wRlxProcJobEntry != null ){
			if(!wRlxProcJobEntry.getIsInDeleting())
			{
				try {
					// The flag is set before the write, so on a failed write it stays set in
					// memory and the failure is only logged.
					wRlxProcJobEntry.setIsInDeleting(true);
					updateFile();
				} catch (PjrException ex) {
					String wErrorMessage = "Catch " + ex.getClass() + " : " + ex.getMessage();
					LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "setDeletingFlag(String)", CLASS_NAME));
				}
			}
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("Not Exist ProcJobEntry. ProcJobID : " + inEntryID, "setDeletingFlag(String)", CLASS_NAME));
		}
	}

	/**
	 * 出力装置の現在の状態を設定する<br>
	 * <br>
	 * 【処理詳細】<br>
	 * 　変更後のステータスが現在格納されているステータスと一致した場合、何もしない<br>
	 * 　以外の場合、ファイルを更新<br>
	 * <br>
	 * 引数範囲<br>
	 *　・"Blocked"<br>
	 *　・"Closed"<br>
	 *　・"Full"<br>
	 *　・"Held"<br>
	 *　・"Running"<br>
	 *　・"Waiting"<br>
	 * @param inType 変更後ステータス
	 */
	public synchronized void setQueueStatus(String inType)
	{
		// 状態が変わった場合のみファイルを更新する
		if (!(mRlxProcJobOrder.getQueueStatus().equals(inType)))
		{
			// Skips the write when the status is unchanged; a failed write leaves the new status
			// in memory and is only logged.
			mRlxProcJobOrder.setQueueStatus(inType);
			try {
				updateFile();
			} catch (PjrException ex) {
				String wErrorMessage = "Catch " + ex.getClass() + " : " + ex.getMessage();
				LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "setQueueStatus(String)", CLASS_NAME));
			}
		}
	}

	/**
	 * ProcJobOrderXMLファイルをメモリに読み込む<br>
	 * @exception PjrFileException ファイルの読み込みに失敗<br>
	 * @exception PjrXMLException ドキュメント生成に失敗<br>
	 */
	public synchronized void storeFile() throws PjrFileException, PjrXMLException
	{
		try{
			// The source file comes from the base class's getStoreTargetFile; IOException becomes
			// PjrFileException, and both SAX and parser-configuration errors become
			// PjrXMLException.
			LoggerHolder.getLogger().debug(new LogMessage("store ProcJobOrder.xml to Memory.", "storeFile()", CLASS_NAME));
			// RlXProcJobOrderオブジェクトを生成
			mRlxProcJobOrder = new RlxProcJobOrder(getStoreTargetFile());
			// RlxProcJobOrder 内に存在する ProcJobEntry の ID をキーとしたマップの生成
			storeEntryMap();

			// mPriorityList is not rebuilt from the file; priorities come back through
			// notifyRestoreProcJob followed by mergeProcJobOrder.
			LoggerHolder.getLogger().notice(new LogMessage("Success. store ProcJobOrder.xml to Memory.", "storeFile()", CLASS_NAME));

		} catch (IOException ex) {
			String wErrorMessage = "It tried to store XML file but "
				+ ex.getClass() + ":" + ex.getMessage();

			LoggerHolder.getLogger().error(new LogMessage(wErrorMessage, "+storeFile()", CLASS_NAME));
			throw new PjrFileException(wErrorMessage, CLASS_NAME);
		} catch (SAXException ex) {
			String wErrorMessage = "It tried to store XML file but "
				+ ex.getClass() + ":" + ex.getMessage();

			LoggerHolder.getLogger().error(new LogMessage(wErrorMessage, "+storeFile()", CLASS_NAME));
			throw new PjrXMLException(wErrorMessage, CLASS_NAME);
		} catch (ParserConfigurationException ex) {
			String wErrorMessage = "It tried to store XML file but "
				+ ex.getClass() + ":" + ex.getMessage();

			LoggerHolder.getLogger().error(new LogMessage(wErrorMessage, "+storeFile()", CLASS_NAME));
			throw new PjrXMLException(wErrorMessage, CLASS_NAME);
		}
	}

	/**
	 * プロセスジョブを Keeping から InProgress へ移動する<br>
	 *
	 * @param inEntryID プロセスジョブEntryID<br>
     * @param inLoc プライオリティ
	 * @exception PjrXMLException ドキュメントの生成に失敗した場合に発生<br>
	 * @exception PjrFileException ファイルの更新に失敗した場合に発生<br>
	 */
	public synchronized void toInProgress
	    (String inEntryID, int inLoc)
			throws PjrXMLException, PjrFileException
	{
		LoggerHolder.getLogger().debug(new LogMessage("move Process Job to InProgress. ProcJobID : " + inEntryID, "toKeeping(String)", CLASS_NAME));

		RlxKeeping wRlxKeeping = null;
		RlxProcJobEntry wRlxProcJobEntry = null;
		// Keepingにあるか確かめ
		if(isExistEntryIDforKeeping(inEntryID))
		{
			try {
				// Keepingを取得
				wRlxKeeping = mRlxProcJobOrder.getKeeping();
				// wCount remembers the Keeping index so the entry can be removed after it has been
				// inserted into InProgress; the else branch clears wRlxProcJobEntry so it is
				// non-null only on a match.
				int wCount = 0;
				for(int i = 0; i < wRlxKeeping.sizeProcJobEntry(); i++)
				{
					wRlxProcJobEntry = wRlxKeeping.getProcJobEntry(i);
					if(wRlxProcJobEntry.getEntryID().equals(inEntryID))
					{
						wCount = i;
						break;
					} else wRlxProcJobEntry = null;
				}
				if(wRlxProcJobEntry != null)
				{
	                // The entry object itself moves with its directory and flags unchanged; only
	                // its LastUpdate is refreshed, and it takes the InProgress slot matching its
	                // new priority.
	                int wLoc = addPriority(inEntryID, inLoc);
					// Keepingから取得したJobをInProgressに登録
					mRlxProcJobOrder.getInProgress().addProcJobEntry(wLoc, wRlxProcJobEntry);
					wRlxKeeping.removeProcJobEntry(wCount);
					wRlxProcJobEntry.setLastUpdate((new Date().getTime()));
					updateFile();
					// 管理情報に追加
					mEntryMap.put(wRlxProcJobEntry.getEntryID(), wRlxProcJobEntry);

					LoggerHolder.getLogger().notice(new LogMessage(
							"Success : ProcJob is moved to InProgress side. ProcJobID is " + inEntryID, "-toInProgress()", CLASS_NAME));
				}
			} catch (NullPointerException ex) {
				// The first null reference found decides the logged cause; the move is abandoned
				// without rethrowing.
				String wErrorMessage = "";
				if(wRlxKeeping == null)
					wErrorMessage = "rRlxKeeping is null.";
				else if(wRlxProcJobEntry == null)
					wErrorMessage = "rRlxProcJobEntry is null.";
				else if(wRlxProcJobEntry.getEntryID() == null)
					wErrorMessage = "rRlxProcJobEntry.getEntryID() is null.";
				else
					wErrorMessage = "Catch NullPointerException : " + ex.getMessage();

				LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "+toInProgress()", CLASS_NAME));
			}
		} else if(!isExistEntryIDforInProgress(inEntryID))
		{
			// When the job is already in InProgress and not in Keeping, the call does nothing and
			// logs nothing.
			LoggerHolder.getLogger().warning(new LogMessage(
					"Following EntryID is not exist in InProgress List and Keeping List : " + inEntryID, "+toInProgress()", CLASS_NAME));
		}
	}

	/**
	 * 外部からのコールで、ファイルを更新する<br>
	 *
	 * @exception PjrXMLException ドキュメントの生成に失敗する場合発生する<br>
	 * @exception PjrFileException ファイルの書き込みに失敗する場合発生する<br>
	 */
	public synchronized void updateFileExternal() throws PjrXMLException, PjrFileException
	{
		// Public synchronized entry point to the protected write, so outside callers also stamp
		// LastUpdate under the object lock.
		updateFile();
	}

	/**
	 * EntryIDに該当するPriorityを更新する
	 * @param inEntryID
	 * @param inPriority
	 */
	public void updatePriority(String inEntryID, int inPriority)
	{
		// Changes the value in place without moving the Priority, so InProgress order only
		// reflects the new value after a later addPriority insertion or a rebuild.
		Priority wPriority = getPriority(inEntryID);

		if(wPriority != null ){
			wPriority.mPriority = inPriority;
		}
	}

	/**
	 * 新しいジョブオーダを渡しInProgressカテゴリのプロセスジョブリストを更新する<br>
	 *
	 * @param inNewList プロセスジョブのオーダーリスト<br>
	 *  要素：EntryID String<br>
	 * @throws PjrInstanceException inNewListがnullの場合に発生<br>
	 * @exception PjrXMLException ドキュメントの生成に失敗した
	 * @exception PjrFileException ドキュメントを出力する際にFileIOエラーが発生した
	 */
	public synchronized void updateProcJobOrder(List inNewList)
			throws PjrInstanceException, PjrXMLException, PjrFileException
	{
		LoggerHolder.getLogger().debug(new LogMessage("update ProcJob Priority.", "updateProcJobOrder(List)", CLASS_NAME));
		// 入力チェック
		if(inNewList == null)
		{
			String wErrorMessage = "inNewList is null.";
			LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "+updateProcJobOrder(" + inNewList + ")", CLASS_NAME));
			// A null list is rejected before InProgress is touched.
			throw new PjrInstanceException(wErrorMessage);
		}

		// 新しいオーダーでInProgressを作り直す
		convertNewInProgressOrder(inNewList, createTemporaryMap());

		// ファイルを更新
		updateFile();

		LoggerHolder.getLogger().notice(new LogMessage("Success. update ProcJob Priority.", "updateProcJobOrder(List)", CLASS_NAME));
	}

	/**
	 * プロセスジョブを InProgress から Keeping へ移動する<br>
	 *
	 * @param inEntryID プロセスジョブEntryID<br>
	 * @exception PjrXMLException ドキュメントの生成に失敗した場合に発生<br>
	 * @exception PjrFileException ファイルの更新に失敗した場合に発生<br>
	 */
	public synchronized void toKeeping(String inEntryID)
			throws PjrXMLException, PjrFileException
	{
		LoggerHolder.getLogger().debug(new LogMessage("move Process Job to Keeping. ProcJobID : " + inEntryID, "toKeeping(String)", CLASS_NAME));

		RlxInProgress wRlxInProgress = null;
		RlxProcJobEntry wRlxProcJobEntry = null;
		// InProgressにあるか確かめ
		if(isExistEntryIDforInProgress(inEntryID))
		{
			try {
				// wRlxInPrgressを取得
				wRlxInProgress = mRlxProcJobOrder.getInProgress();
				// The search mirrors toInProgress: wCount is the match index, and wRlxProcJobEntry
				// stays null when nothing matches.
				int wCount = 0;
				for(int i = 0; i < wRlxInProgress.sizeProcJobEntry(); i++)
				{
					wRlxProcJobEntry = wRlxInProgress.getProcJobEntry(i);
					if(wRlxProcJobEntry.getEntryID().equals(inEntryID))
					{
						wCount = i;
						break;
					} else wRlxProcJobEntry = null;
				}
				if(wRlxProcJobEntry != null)
				{
					// Priorityの削除
					removePriority(inEntryID);

					// Keepingに追加
					mRlxProcJobOrder.getKeeping().addProcJobEntry(0, wRlxProcJobEntry);
					// Inserting at Keeping index 0 before removing from InProgress keeps Keeping
					// newest first; the same object moves across with a fresh LastUpdate.
					wRlxInProgress.removeProcJobEntry(wCount);
					wRlxProcJobEntry.setLastUpdate(new Date().getTime());
					updateFile();

					LoggerHolder.getLogger().notice(new LogMessage(
							"Success : ProcJob is moved to Keeping side. ProcJobID is " + inEntryID, "toKeeping()", CLASS_NAME));
				}
			} catch (NullPointerException ex) {
				String wErrorMessage = "";
				if(wRlxInProgress == null)
					wErrorMessage = "rRlxInPrgress is null.";
				else if(wRlxProcJobEntry == null)
					wErrorMessage = "rRlxProcJobEntry is null.";
				else if(wRlxProcJobEntry.getEntryID() == null)
					wErrorMessage = "rRlxProcJobEntry.getEntryID() is null.";
				else
					wErrorMessage = "Catch NullPointerException : " + ex.getMessage();

				LoggerHolder.getLogger().warning(new LogMessage(wErrorMessage, "+toKeeping()", CLASS_NAME));
			}
		} else if(!isExistEntryIDforKeeping(inEntryID))
		{
			// Logs only when the ID is in neither list; an ID already in Keeping is a silent
			// no-op.
			LoggerHolder.getLogger().warning(new LogMessage(
					"Following EntryID is not exist in InProgress List and Keeping List : " + inEntryID, "+toKeeping()", CLASS_NAME));
		}
	}

	/***
	 * 　ファイルに出力する文字列を取得する
	 *
	 * 	@return ProcJobOrderのテキストドキュメント
	 */
	protected String getOutputString(){
		// Renders the current in-memory tree as the text document for output.
		return mRlxProcJobOrder.makeTextDocument();
	}

	/**
	 * XMLファイルを更新する<br>
	 * ProcJobOrderのLastUpdateを現在日時にしてからファイルを更新する<br>
	 * @exception PjrXMLException ドキュメントの生成に失敗する場合発生する
	 * @exception PjrFileException ファイルの更新に失敗する場合発生する
	 */
	protected void updateFile() throws PjrXMLException, PjrFileException{
		// LastUpdateを設定してから外部ファイルを更新
		mRlxProcJobOrder.setLastUpdate((new Date().getTime()));
		// The order-level LastUpdate is refreshed on every write, including writes caused only by
		// a status or flag change.
		super.updateFile();
	}

	/**
	 * OverFlowしているプロセスジョブをInProgressの末尾に再格納する<br>
	 * @param inOverFlowList 再格納するRlxProcJobEntryのIterator
	 */
	private void addOverFlowList(Iterator inOverFlowList){

		// InPrgressを確保
		RlxInProgress wRlxInProgress = mRlxProcJobOrder.getInProgress();
		while(inOverFlowList.hasNext()){
			// Each entry is appended to the InProgress tail and then removed from the backing map
			// through the iterator, so the temporary map ends up empty.
			wRlxInProgress.addProcJobEntry((RlxProcJobEntry)inOverFlowList.next());
			inOverFlowList.remove();
		}
	}

	/**
	 * プライオリティを登録する<br>
	 * 既に同じのがあったらその位置をreturnするだけ<br>
	 * @param inEntryID
	 * @param inPriority
	 * @return 挿入位置
	 */
	private int addPriority(String inEntryID, int inPriority)
	{
	    // out
	    int wInsertionPoint = 0;

		Priority wPriority = new Priority(inEntryID, inPriority);
		// Lookup is by ID only, so an ID already present keeps its old priority and the existing
		// index is returned.
		if(!mPriorityList.contains(wPriority)){
			synchronized(mPriorityList){

				// 自分より低いプライオリティの直前に挿入する
				for(int i =0; i < mPriorityList.size(); i++ )
				{
					// A larger number means higher priority: the new item goes just before the
					// first item with a lower value, after any equal ones. For example, with
					// values [5,3,1] and a new value of 3, indices 0 and 1 are passed and index 2
					// is returned, giving [5,3,3,1].
					if(((Priority)mPriorityList.get(i)).mPriority < inPriority)
					{
						wInsertionPoint = i;
						break;
					}
					// When no lower value exists, the counter ends at the list size, so the item
					// is appended.
					wInsertionPoint++;
				}
				mPriorityList.add(wInsertionPoint, wPriority);
			}
		}
		else {
	         wInsertionPoint = mPriorityList.indexOf(wPriority);
		}

		return wInsertionPoint;
	}
	/**
	 * 引数で渡されたEntryIDの順序にそってInProgressを作り直す<br>
	 * リストにないジョブはInProgressの末尾に入れる<br>
	 * @param inNewList 希望IDリスト
	 * @param inTemporaryMap 現在のInProgressのEntry(EntryID、RlxProcJobEntry)
	 */
	private void convertNewInProgressOrder(List inNewList, Map inTemporaryMap){
		// InPrgressをクリア
		mRlxProcJobOrder.getInProgress().clearProcJobEntry();
		// プライオリティリストをブラッシュアップ
		List wNewPriorityList = new ArrayList();

		// InPrgressを確保
		RlxInProgress wRlxInProgress = mRlxProcJobOrder.getInProgress();

		for(int i=0; i < inNewList.size(); i++){
			String wEntryID = (String)inNewList.get(i);

			// Removing from the snapshot marks the job as placed; anything still in the map
			// afterwards was missing from inNewList. A duplicate ID in inNewList is placed only
			// once, but its Priority is collected again below.
			RlxProcJobEntry wRlxProcJobEntry = (RlxProcJobEntry) inTemporaryMap.remove(wEntryID);
			if(wRlxProcJobEntry != null){
				// InProgressに追加
				wRlxInProgress.addProcJobEntry(wRlxProcJobEntry);
			} else {
				LoggerHolder.getLogger().warning(new LogMessage(
						"not exist ProcJobEntry. ProcJobID : " + wEntryID, "-convertNewInProgressOrder(" + inNewList + "," + inTemporaryMap + ")", CLASS_NAME));
			}
			// A Priority is collected even for an ID that had no InProgress entry, as long as one
			// is registered.
			Priority wPriority = getPriority(wEntryID);
			if(wPriority != null){
				wNewPriorityList.add(wPriority);
				LoggerHolder.getLogger().notice(new LogMessage(
						"Update Order List [" + (i+1) + "] -> " + wPriority, "convertNewInProgressOrder(List,Map)", CLASS_NAME));
			} else {
				LoggerHolder.getLogger().warning(new LogMessage(
						"Not Exists Priority. EntryID : " + wEntryID, "convertNewInProgressOrder(List,Map)", CLASS_NAME));
			}
		}
		// 一致しない
		if(0 < inTemporaryMap.size()){
			// オーバーフローしたよー

			LoggerHolder.getLogger().error(new LogMessage("over flow Process Job.", "+updateProcJobOrder(List)", CLASS_NAME));
			// OverFlowしたEntryIDでもプライオを出力し、リストに追加

			String [] wIDs = (String[])inTemporaryMap.keySet().toArray(new String[0]);
			// The keys and the values iterated by addOverFlowList come from the same unmodified
			// HashMap, so the overflow priorities and entries follow the same order.
			for(int i = 0; i < wIDs.length; i++){
				Priority wPriority = getPriority(wIDs[i]);
				if(wPriority != null){
					wNewPriorityList.add(wPriority);
					LoggerHolder.getLogger().notice(new LogMessage(
							"Update Order List [" + (i+1) + "] -> " + wPriority, "convertNewInProgressOrder(List,Map)", CLASS_NAME));
				} else {
					LoggerHolder.getLogger().warning(new LogMessage(
							"Not Exists Priority. EntryID : " + wIDs[i], "convertNewInProgressOrder(List,Map)", CLASS_NAME));
				}
			}

			// 入っているもの達を入れる
			addOverFlowList(inTemporaryMap.values().iterator());
		}

		// ProcJobOrderに入れたものを新しいプライオにするために clearして再登録
		mPriorityList.clear();
		// Priorities for IDs in neither the new list nor the overflow are dropped here.
		mPriorityList.addAll(wNewPriorityList);

	}

	/**
	 * 現行のプライオリティ順のエントリリストを作成する<br>
	 *
	 * @return 要素はEntryID
	 */
	private List createPriorityEntryIDList(){
		// out
		List wEntryIDList = new ArrayList();

		// Copies the list to an array before reading, so the returned IDs reflect one snapshot of
		// the priority order.
		Priority [] wPriorities = (Priority [])mPriorityList.toArray(new Priority[0]);
		for(int i = 0; i < wPriorities.length; i++){
			wEntryIDList.add(wPriorities[i].mEntryID);
		}
		return wEntryIDList;
	}

	/**
	 * RlxProcJobEntryオブジェクトを生成する<br>
	 * EntryMapに情報を登録する<br>
	 * @param inEntryID
	 * @param inDirectory
	 * @return 生成したオブジェクト
	 */
	private RlxProcJobEntry createRlxProcJobEntry(String inEntryID, String inDirectory){
		// The entry is placed in mEntryMap before its fields are set; this is fine because the map
		// holds the same object.
		RlxProcJobEntry wRlxProcJobEntry = new RlxProcJobEntry();

		// 管理情報に追加
		mEntryMap.put(inEntryID, wRlxProcJobEntry);

		wRlxProcJobEntry.setEntryID(inEntryID);
		wRlxProcJobEntry.setDirectory(inDirectory);

		// Summary and Ticket are always the fixed relative paths from the fields, whatever the
		// directory is.
		wRlxProcJobEntry.setSummary(mSummary);
		wRlxProcJobEntry.setTicket(mTicket);
		wRlxProcJobEntry.setLastUpdate((new Date()).getTime());

		return wRlxProcJobEntry;
	}

	/**
	 * 現在のInProgressのEntryをEntryIDをキーとしたMapにして返す<br>
	 * @return Map(EntryID、RlxProcJobEntry)
	 */
	private Map createTemporaryMap(){
		// Keyed by entry ID; if InProgress held two entries with the same ID, only the later one
		// survives here and in the rebuilt list.
		Map wTemporaryMap = new HashMap();

		// InProgress取得
		RlxInProgress wRlxInProgress = mRlxProcJobOrder.getInProgress();
		for(int i = 0; i < wRlxInProgress.sizeProcJobEntry(); i++){
			RlxProcJobEntry wRlxProcJobEntry = wRlxInProgress.getProcJobEntry(i);

			wTemporaryMap.put(wRlxProcJobEntry.getEntryID(), wRlxProcJobEntry);
		}

		return wTemporaryMap;
	}


	/**
	 * プライオリティを取得する<br>
	 *
	 * @param inEntryID
	 * @return 該当するPriority。無い場合はnull
	 */
	private Priority getPriority(String inEntryID){

		// out
		Priority wPriority = null;

		// The -1 priority is a probe value only; equals compares IDs. A missing ID logs a warning
		// and returns null.
		int wCount = mPriorityList.indexOf(new Priority(inEntryID,-1));
		if(wCount != -1)
		{
			wPriority = (Priority)mPriorityList.get(wCount);
		} else{
			LoggerHolder.getLogger().warning(new LogMessage(
					"Not Exist Priority. EntryID : " + inEntryID, "getPriority(String)", CLASS_NAME));
		}
		return wPriority;
	}

	/**
	 * 保持期限を超えているか判定する<br>
	 * <br>
	 * 保持期限に 0 を入れた場合　すぐ削除対象になる<br>
	 * <br>
	 * @param inUpdateDate 登録日時
	 * @return boolean
	 * 　false：保持期限以内
	 * 　true：保持期限超過
	 */
	private boolean isDispose(long inUpdateDate)
	{
		// out
		boolean wDisposeFlag;

		// 現在の時刻から登録日時を減算し、保持期限と比較する
		long wSpan = new Date().getTime() - inUpdateDate;
		// The elapsed time is in milliseconds from Date.getTime and is compared with mKeepingDays
		// as is. For example, with mKeepingDays 0, an entry stamped 5 ms ago gives 5 > 0, which is
		// due.
		wDisposeFlag = wSpan > mKeepingDays;

		LoggerHolder.getLogger().notice(new LogMessage(
				wSpan + " > " + mKeepingDays + " = " + wDisposeFlag, "isDispose(" + inUpdateDate + ")", CLASS_NAME));

		return wDisposeFlag;
	}

	/**
	 * プロセスジョブオーダーと内部のプライオリティの順番が同じかを判断する<br>
	 *
	 * <br>
	 * @param inEntryIDList プロセスジョブオーダー(順番－EntryID)
	 * @return boolean
	 * 　false：同じでない
	 * 　true：同じ
	 */
	private boolean isEqualsPriorityList(List inEntryIDList) {
		// out
		boolean wIsEqualsPriorityList = false;

		if(inEntryIDList != null){
			// Each matching index resets the result to true, so the size comparison decides only
			// when the given list is empty. For example, priorities [A,B,C] against InProgress
			// [A,B] return true, while an empty InProgress with any priorities returns false.
			wIsEqualsPriorityList = (mPriorityList.size() == inEntryIDList.size());
			for(int i = 0; i < inEntryIDList.size(); i ++){
				String wEntryID = (String)inEntryIDList.get(i);
				// Any ID sitting at a different index, or missing from mPriorityList (indexOf
				// gives -1), ends the check with false.
				if(mPriorityList.indexOf(new Priority(wEntryID, -1)) != i) return false;

				wIsEqualsPriorityList = true;
			}
		}

		return wIsEqualsPriorityList;
	}

	/**
	 * InProgressに既に同じEntryIDをもつRlxProcJobEntryObjectがあるか調べる<br>
	 * InProgressがnullの場合はfalseを返却する<br>
	 * 引数で指定した、注目するEntryIDが存在した場合<br>
	 * 　true を返却する
	 *
	 * @param inEntryID プロセスジョブEntryID<br>
	 * @return false : NotExist
	 *  true : Exist
	 */
	private boolean isExistEntryIDforInProgress(String inEntryID)
	{
		// out
		boolean wRtn = false;

		// InProgress を取得
		RlxInProgress wRlxInProgress = mRlxProcJobOrder.getInProgress();
		// A missing InProgress section counts as the ID being absent.
		if(wRlxInProgress != null)
		{
			for(int i = 0; i < wRlxInProgress.sizeProcJobEntry(); i++ ){
				RlxProcJobEntry wRlxProcJobEntry = wRlxInProgress.getProcJobEntry(i);
				// 指定されたEntryIDと等しいEntryIDをもったProcJobEntryTagオブジェクトがあるか
				if(wRlxProcJobEntry.getEntryID().equals(inEntryID))
				{
					wRtn = true;
					break;
				}
			}
		}
		return wRtn;
	}

	/**
	 * プライオリティを削除する<br>
	 * 同期を取っている<br>
	 * @param inEntryID
	 */
	private void removePriority(String inEntryID)
	{
		int wCount = -1;
		// Uses the same lock as addPriority, but only the first Priority with the ID is removed.
		synchronized(mPriorityList){

			for(int i=0; i< mPriorityList.size(); i++){
				if(((Priority)mPriorityList.get(i)).mEntryID.equals(inEntryID))
				{
					wCount = i;
					break;
				}
			}
			if(wCount!= -1) mPriorityList.remove(wCount);
		}
	}

	/**
	 * RlxProcJobOrder 内に存在する ProcJobEntry の ID をキーとしたマップの生成<br>
	 */
	private void storeEntryMap(){

		// Adds every InProgress and Keeping entry under its ID; mEntryMap is not cleared first, so
		// keys already present are overwritten and other keys remain.
		RlxInProgress wRlxInProgress = mRlxProcJobOrder.getInProgress();
		if(wRlxInProgress != null)
		{
			for(int i = 0; i < wRlxInProgress.sizeProcJobEntry(); i++)
			{
				RlxProcJobEntry wRlxProcJobEntry = wRlxInProgress.getProcJobEntry(i);
				mEntryMap.put(wRlxProcJobEntry.getEntryID(), wRlxProcJobEntry);
			}
		}


		RlxKeeping wRlxKeeping = mRlxProcJobOrder.getKeeping();
		if(wRlxKeeping != null)
		{
			for(int i = 0; i < wRlxKeeping.sizeProcJobEntry(); i++)
			{
				RlxProcJobEntry wRlxProcJobEntry = wRlxKeeping.getProcJobEntry(i);
				mEntryMap.put(wRlxProcJobEntry.getEntryID(), wRlxProcJobEntry);
			}
		}
	}




}
