/*
 * Keeps ProcJobLog.xml in memory as a Relaxer document, plus a map from entry ID to the same entry
 * objects, and saves the whole document after each change. createNewFile or a successful storeFile
 * must run first, because every method that changes entries uses mRlxProcJobLog. storeFile fills
 * the map from the loaded document, and setNewProcJob adds to both the document and the map. The
 * synchronized change methods edit an entry in place and then call the inherited updateFile. If
 * the file cannot be read, it is renamed to a unique error name, or deleted when no such name is
 * found.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.procjoblog.RlxProcJobEntry;
import jp.co.pelvalix.egleg.rlx.procjoblog.RlxProcJobLog;
import jp.co.pelvalix.egleg.rlx.procjoblog.RlxSearchKeys;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * ProcJobLog.xmlの読み取り、書き込みを行うクラス
 */
public class ProcJobLogXML extends ProcJobXML
{
	public static final String CLASS_NAME = "ProcJobLogXML";

	/**
	 * Entry LogTicket ファイル名
	 */
	public static final String FILE_NAME = "ProcJobLog.xml";
	/**
	 * Limit on the attempts getUniqueFileName makes to find an unused error file name. Once it is
	 * passed, notifyStoreError deletes the log instead of renaming it.
	 */
	public static final int ERR_FILE_MAX_COUNT = 10000;

	// メンバー　定義  //////////////////////////////////////////////
	private Map mEntryMap;					// ProcJoblog.xml のEntryのMap(key : entryID, value : RlxProcJobEntry)
	/**
	 * Null until createNewFile or a successful storeFile runs. setNewProcJob and
	 * notifyRemoveProcJob turn the resulting NullPointerException into a PjrInstanceException.
	 */
	private RlxProcJobLog mRlxProcJobLog;	// Relaxer Object

	/**
	 * コンストラクタ
	 * 
	 * @param inFile Entry LogTicket 書き出し先フォルダ
	 */
	public ProcJobLogXML(File inFile)
	{
		// The log always sits directly in the given folder under the fixed name ProcJobLog.xml.
		mFilePath = new File(inFile,FILE_NAME);

		mEntryMap = new HashMap();
	}

	/**
	 * 新しいEntry LogTicketを作成
	 */
	public synchronized void createNewFile() throws PjrXMLException,PjrFileException
	{
		LoggerHolder.getLogger().debug(
				new LogMessage("Path : "+mFilePath,"createNewFile()",CLASS_NAME));

		mRlxProcJobLog = new RlxProcJobLog(); // RelaxerからInstance生成
		// Stored as milliseconds since the epoch. getCreateLogDateTime returns this value.
		mRlxProcJobLog.setDateTime(new Date().getTime());
		updateFile();

		LoggerHolder.getLogger().verbose(
				new LogMessage("Success. Path : "+mFilePath,"createNewFile()",CLASS_NAME));
	}

	// Get Method //////////////////////////////////////////////////
	public long getCreateLogDateTime()
	{
		return mRlxProcJobLog.getDateTime();
	}
	
	/**
	 * @return String LogTicketが存在するフォルダ名
	 */
	public String getFolderName()
	{
		return mFilePath.getParentFile().getName();
	}

	// protected ///////////////////////////////////////////////////
	/**
	 * {@link ProcJobXMLBriefer#getOutputString()}
	 */
	@Override
	protected String getOutputString()
	{
		return mRlxProcJobLog.makeTextDocument();
	}

	// public //////////////////////////////////////////////////////
	/**
	 * 加工セットログがあるかチェック(ファイルが存在するかチェック)
	 * @return boolean 結果
	 */
	public boolean isExistLogFile()
	{
		return mFilePath.exists();
	}
	
	/**
	 * 加工仕事のエントリを削除するメソッド
	 * @param inProcJobID 加工仕事ID(EntryID)
	 */
	public synchronized void removeEntry(String inProcJobID)
			throws PjrXMLException, PjrFileException
	{
		// The entry is taken out of the map first, and the same object is then removed from the
		// document. An unknown ID only logs a warning and leaves the file untouched.
		RlxProcJobEntry entry = (RlxProcJobEntry)mEntryMap.remove(inProcJobID);

		if (entry != null)
		{
			mRlxProcJobLog.removeProcJobEntry(entry);

			// mRlxProcJobLog → ProcJobLog.xml(Relaxer → String → File)
			updateFile();
		}
		else
		{
			LoggerHolder.getLogger().warning(
				new LogMessage("Not Exist ProcJobEntry. ID : "+inProcJobID,"removeEntry(String)",CLASS_NAME));
		}
	}

	/**
	 * 加工仕事が終了の仕事に移動した場合に呼ばれるメソッド
	 * @param inProcJobID 加工仕事ID
	 */
	public synchronized void notifyRemoveProcJob(String inProcJobID,
			String inStatus, String[] inDocumentFiles, long endDateTime)
			throws PjrInstanceException, PjrXMLException, PjrFileException
	{
		LoggerHolder.getLogger().debug(
			new LogMessage("EntryID : "+inProcJobID,"notifyRemoveProcJob(String)",CLASS_NAME));

		try
		{
			// Map から 当該 $Entry を取得
			RlxProcJobEntry entry = (RlxProcJobEntry)mEntryMap.remove(inProcJobID);

			// The entry is already gone from the map at this point, so later calls such as
			// setProcJobStatus skip it. It stays in the document until removeEntry runs.
			if (entry == null)
			{
				String msg = "Not Exist ProcJob. EntryID : "+inProcJobID;
				LoggerHolder.getLogger().warning(new LogMessage(msg,"notifyRemoveProcJob(String)",CLASS_NAME));

				throw new PjrInstanceException(msg);
			}
			else
			{
				// ログから、Repositoryに移動する際には、絶対パス（ルート始まりで）指定
				String progressPath = "/"+SystemFolderStructure.getProgressPath()+"/";
				// Builds an absolute path from the root. For example, if the progress path is P,
				// the log folder is .../log/procjob/a1 and the entry directory ends in J1, the
				// result is /P/log/procjob/a1/J1.
				entry.setDirectory(
						new StringBuffer(progressPath)
						.append(getMoveProcJobDirPath())			// ../log -> /log
						.append("/")
						.append(new File(entry.getDirectory()).getName())
						.toString()
					);

				// 注：以降summaryとticketも同じ理由
				entry.setSummary(new File(entry.getSummary()).getName());
				// Summary and ticket are reduced to bare file names, so they resolve relative to
				// the moved directory.
				entry.setTicket(new File(entry.getTicket()).getName());

				RlxSearchKeys key = entry.getSearchKeys();
				// ステータス設定
				key.setStatus(inStatus);
				// ログのみ(TRUE⇒ログだけの処理を行うfl.clnを特定するため)
				key.setOnlyLog(true);
				// 終了時間
				key.setEndDateTime(endDateTime);
				// Fileが未設定なら、最初の文書ファイル名を入れる
				if (key.getFile() == null)
				{
					// The file key is filled only when it is unset. An empty document list leaves
					// it null.
					if (inDocumentFiles.length > 0)
					{
						key.setFile(inDocumentFiles[0]);
					}
				}

				updateFile();
			}

			LoggerHolder.getLogger().notice(
				new LogMessage("EntryID : "+inProcJobID,"notifyRemoveProcJob(String)",CLASS_NAME));
		}
		catch(NullPointerException e)
		{
			// Catches a NullPointerException from anywhere in the block, for example a null search
			// key or a null document array. It is reported as a PjrInstanceException with the
			// likeliest cause named.
			String msg = null;
			if (inProcJobID == null)
				msg = "inProcJobID is null.";
			else if (mRlxProcJobLog == null)
				msg = "mRlxProcJobLog is null.";
			else
				msg = "Catch NullPointerException : "+e.getMessage();

			LoggerHolder.getLogger().error(
				new LogMessage(msg,"notifyRemoveProcJob(String)",CLASS_NAME));

			throw new PjrInstanceException(msg);
		}
	}

	/**
	 * Entry LogTicketをファイルから読み取り
	 */
	public boolean storeFile()
	{
		boolean success = false;
		try
		{
			LoggerHolder.getLogger().debug(
					new LogMessage("Path : "+mFilePath,"storeFile()",CLASS_NAME));
			// The Relaxer constructor parses the file. Any of the three exceptions below skips the
			// map refresh and returns false.
			mRlxProcJobLog = new RlxProcJobLog(mFilePath);

			// Only adds or overwrites IDs found in the file. It never removes IDs already in the
			// map.
			storeEntryMap();

			success = true;
			
			LoggerHolder.getLogger().notice(
					new LogMessage("Success. Path : "+mFilePath,"storeFile()",CLASS_NAME));
		}
		catch(IOException e)
		{
			String msg = "Catch IOException : "+e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg,"storeFile()",CLASS_NAME));
			// The unreadable file is moved aside so that a later createNewFile can write a fresh
			// log. mRlxProcJobLog keeps its previous value.
			notifyStoreError();
		}
		catch(SAXException e)
		{
			String msg = "Catch SAXException : "+e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg,"storeFile()",CLASS_NAME));
			notifyStoreError();
		}
		catch(ParserConfigurationException e)
		{
			String msg = "Catch ParserConfigurationException : "+e.getMessage();
			LoggerHolder.getLogger().warning(new LogMessage(msg,"storeFile()",CLASS_NAME));
			notifyStoreError();
		}
	
		return success;
	}
	
	/**
	 * ログファイルの読み取りでエラーが発生した場合
	 * ファイルをエラーファイル名にリネーム(名前が決まらなければ削除)する
	 */
	private void notifyStoreError()
	{
		File errFile = getUniqueFileName();
		if (errFile != null)
		{
			 // The result of renameTo is not checked. If the rename fails, the bad file stays in
			 // place.
			 mFilePath.renameTo(errFile);
		}
		else
		{
			 mFilePath.delete();
		}
	}
	
	/**
	 * Error発生時にログファイルのリネームを支援するメソッド
	 * エラーファイル名を生成
	 * @return 新しいエラーファイルのアドレス
	 */
	private File getUniqueFileName()
	{
		// The search starts from the log's own path. If the log does not exist, the loop never
		// runs and that same path is returned.
		File errFile = new File(mFilePath.getAbsolutePath());

		String nameFull = mFilePath.getName();
		// The name is split at its first dot. ProcJobLog.xml gives the base ProcJobLog-Err and the
		// extension xml.
		int dotPos = nameFull.indexOf(".");
		String name = nameFull.substring(0, dotPos);
		String attachName = new StringBuffer(name).append("-Err").toString();

		String ext = nameFull.substring(dotPos+1);
		int fileCount = 0;

		// Each try rebuilds the name as ProcJobLog-Err plus the current timestamp plus .xml. The
		// timestamp only changes once per second, so tries within the same second repeat the same
		// name.
		while (errFile.exists())
		{
			// 既に存在する場合はタイムスタンプを付ける
			// ProcJobLog.xml -> ProcJobLog-Err(yy.MM.dd hh.mm.ss).xml
			errFile = new File(mFilePath.getParent(),
					new StringBuffer(attachName)
					.append(getTimeStamp()).append(".").append(ext)
					.toString()
					);

			// After 10001 tries, null is returned and the caller deletes the log.
			if (++fileCount >  ERR_FILE_MAX_COUNT)
			{
				LoggerHolder.getLogger().warning(
						new LogMessage("Err File Full.",
								"getUniqueFileName()", ProcJobLogXML.CLASS_NAME)
						);
				errFile = null;
				break;
			}	
		}

		return errFile;
	}
	
	/**
	 * @return タイムスタンプ(yy.MM.dd hh.mm.ss)
	 */
	private String getTimeStamp()
	{
		SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd hh.mm.ss");
		return format.format(new Date());
	}

	/**
	 * 任意の仕事(Entry)に文書ファイル名を登録するメソッド
	 * @param inProcJobID 加工仕事ID(EntryID)
	 * @param inDocumentFile 加工が実行される文書ファイル名
	 */
	public synchronized void setDocument(String inProcJobID,String inDocumentFile)
		throws PjrXMLException, PjrFileException
	{
		// Uses get rather than remove, so the entry stays registered after its document name is
		// set.
		RlxProcJobEntry entry = (RlxProcJobEntry)mEntryMap.get(inProcJobID);

		if (entry != null)
		{
			// Entry(任意の仕事)から 検索用キー の取得
			RlxSearchKeys keys = entry.getSearchKeys();
			// File に、加工が実行される文書ファイル名 を登録する
			keys.setFile(inDocumentFile);

			updateFile();
		}
		else
		{
			LoggerHolder.getLogger().warning(
				new LogMessage("Can Not Set Document. ProcJobID : "+inProcJobID+", FileName : "+inDocumentFile,"setDocument(String,String)",CLASS_NAME));
		}
	}

	// Get メソッド //////////////////////////////////////////////////
	/**
	 * ログに登録されているEntryリストを取得するメソッド
	 * @return EntryList (key : EntryID, value : RlxProcJobEntry)
	 */
	public Map getProcJobEntrys()
	{
		// A shallow copy: callers cannot change the map, but they share the entry objects with the
		// document.
		return new HashMap(mEntryMap);
	}
	
	// Set メソッド //////////////////////////////////////////////////
	/**
	 * 新規仕事を登録するメソッド
	 * @param inProcJobFileStorage 加工仕事ディレクトリごとの格納先
	 * @param inRepositoryFolderName Repositoryフォルダ名
	 */
	public synchronized void setNewProcJob(ProcJobFileStorage inProcJobFileStorage,
			String inRepositoryFolderName)
		throws PjrXMLException, PjrFileException, PjrInstanceException
	{
		LoggerHolder.getLogger().debug(
			new LogMessage("EntryID : "+inProcJobFileStorage.getProcJobID(),"setNewProcJob(ProcJobFileStorage,String)",CLASS_NAME));

		try
		{
			String ProcJobID = inProcJobFileStorage.getProcJobID();
			// A duplicate ID is only warned about, so each ID appears in the document at most once
			// through this method.
			if (!mEntryMap.containsKey(ProcJobID))
			{
				// Inserting at index 0 keeps the newest job first in the file.
				mRlxProcJobLog.addProcJobEntry(0, // 常に先頭へ
						createRlxProcJobEntry(inProcJobFileStorage,inRepositoryFolderName));
				updateFile();
				LoggerHolder.getLogger().notice(
					new LogMessage("Success. EntryID : "+inProcJobFileStorage.getProcJobID(),"setNewProcJob(ProcJobFileStorage,String)",CLASS_NAME));
			}
			else
			{
				LoggerHolder.getLogger().warning(
					new LogMessage("Already Registed ProcJob. ID : "+ProcJobID,"setNewProcJob(ProcJobFileStorage,String)",CLASS_NAME));
			}
		}
		catch(NullPointerException e)
		{
			String msg = null;
			if (mRlxProcJobLog == null)
				msg = "mRlxProcJobLog is null.";
			else
				msg = "Catch NullPointerException : "+e.getMessage();

			LoggerHolder.getLogger().error(
				new LogMessage(msg,"setNewProcJob(ProcJobFileStorage,String)",CLASS_NAME));

			throw new PjrInstanceException(msg);
		}
	}

	/**
	 * 仕事(Entry)の加工ステータスを変更するメソッド
	 * @param inProcJobID ステータスを変更したい仕事ID
	 * @param inStatus 変更するステータス
	 */
	public synchronized void setProcJobStatus(String inProcJobID ,String inStatus, long endDateTime)
			throws PjrXMLException, PjrFileException
	{
		RlxProcJobEntry entry = (RlxProcJobEntry)mEntryMap.get(inProcJobID);

		if (entry != null)
		{
			RlxSearchKeys keys = entry.getSearchKeys();
			// ステータスを変更
			keys.setStatus(inStatus);

			// Zero means no end time, so an end time already stored is kept.
			if (endDateTime != 0) {
				keys.setEndDateTime(endDateTime);
			}
			updateFile();

			LoggerHolder.getLogger().notice(
					new LogMessage("Success.","setProcJobStatus(String,String)",CLASS_NAME));
		}
		else
		{
			LoggerHolder.getLogger().warning(
				new LogMessage("Not Exist ProcJobEntry : "+inProcJobID,"setProcJobStatus(String,String)",CLASS_NAME));
		}
	}

	/**
	 * ProcJobFileStorage → RlxProcJobEntry のクラス変換のためだけのメソッド
	 * @param procJobFileStorage 加工仕事ディレクトリ内の各ファイルのpathクラス
	 * @param repositoryFolderName Repositoryフォルダ名
	 * @return RlxProcJobEntry procjoblog.xmlのentry部分のRelaxer利用クラス
	 */
	private RlxProcJobEntry createRlxProcJobEntry(
			ProcJobFileStorage procJobFileStorage, String repositoryFolderName)
				throws PjrInstanceException
	{
		RlxProcJobEntry entry = new RlxProcJobEntry();

		try
		{
			// Entry ID を EntryMap に登録
			String ProcJobID = procJobFileStorage.getProcJobID();
			// The map holds the same object that is inserted into the document, so later edits
			// through the map reach the saved XML.
			mEntryMap.put(ProcJobID, entry);

			// EntryID → Relaxer Object
			entry.setEntryID(ProcJobID);
			// The folder name and ID are joined with no separator, so the folder name must end
			// with one. For example, repo/ and J1 give repo/J1.
			entry.setDirectory(new StringBuffer(repositoryFolderName).append(ProcJobID).toString());

			// Summary
			entry.setSummary(procJobFileStorage.getSummaryRelPath());

			// Ticket
			entry.setTicket(procJobFileStorage.getOriginalTicketRelPath());

			// Keys
			entry.setSearchKeys(createRlxSearchKeys(procJobFileStorage.getProcJobSummary()));
		}
		catch(NullPointerException e)
		{
			String msg = null;
			if (procJobFileStorage == null)
				msg = "inProcJobFileStorage is null.";
			else if (repositoryFolderName == null)
				msg = "inRepositoryFolderName is null.";
			else
				msg = "Catch NullPointerException : "+e.getMessage();

			LoggerHolder.getLogger().error(
				new LogMessage(msg,"createRlxProcJobEntry(ProcJobFileStorage,String)",CLASS_NAME));

			throw new PjrInstanceException(msg);
		}

		return entry;
	}

	/**
	 * ProcJobSummaryXML → RlxSearchKeys のクラス変換のためだけのメソッド<br>
	 * 
	 * @param sumXML ProcJobSummary.xmlの操作用クラス
	 * @return RlxSearchKeys procjoblog.xmlの中のsearchkeys部分のRelaxer利用クラス
	 */
	private RlxSearchKeys createRlxSearchKeys(ProcJobSummaryXML sumXML)
			throws PjrInstanceException
	{
		RlxSearchKeys keys = new RlxSearchKeys();

		try
		{
			// 以降の項目は必須
			keys.setName(sumXML.getName());				// 名前
			keys.setCategory(sumXML.getCategory());		// 種別
			// New entries start as not log-only. notifyRemoveProcJob sets this to true when the
			// job is moved to finished.
			keys.setOnlyLog(false);
			keys.setSubmissionDateTime(sumXML.getStartTime());	// 提出日時
			keys.setStatus(sumXML.getProcJobStatus());	// ステータス

			// 加工が実行される文書ファイル名
			// が登録する
			String file = null;
			// The symbolic file name is preferred. A NullPointerException from it is ignored, and
			// the document list is used instead.
			try
			{
				// Ticketの仕様による
				file = sumXML.getSymbolicalFileName();
			}
			catch (NullPointerException e)
			{
				// ま、落ちても
			}

			// もし、これがヌルなら、文書ファイルのリストで
			if (file == null)
			{
				// Falls back to the first document file. An empty list leaves the File key unset.
				String[] list = sumXML.getDocFileNameList();
				if (list.length > 0)
					file = list[0];
			}

			// 文書が存在するときのみ、登録
			if (file != null)
				keys.setFile(file);

		}
		catch(NullPointerException e)
		{
			// Runs diagnostic checks to name the likeliest cause before rethrowing as a
			// PjrInstanceException.
			String msg = null;
			if (sumXML == null)
				msg = "inProcJobSummaryXML is null.";
			else if (sumXML.getCategory() == null)
				msg = "Category is null. from inProcJobSummaryXML.getCategory()";
			else if (sumXML.getDocFileNameList()[0] == null)
				msg = "DocFileNameList is null. from inProcJobSummaryXML.getDocFileNameList()";
			else
				msg = "Catch NullPointerException : "+e.getMessage();

			LoggerHolder.getLogger().error(
				new LogMessage(msg,"createRlxSearchKeys(ProcJobSummaryXML)",CLASS_NAME));

			throw new PjrInstanceException(msg);
		}

		return keys;
	}

	/**
	 * Repository移動の際に最終的なProcJobFilderの配置を決めるメソッド
	 * mFilePathの親フォルダパスから、"log"以降のフォルダパスのみ抽出し、
	 * 後々、Repositoryフォルダ時代の絶対パス配置に利用する
	 * @return logフォルダからの絶対パス配置
	 */
	private String getMoveProcJobDirPath()
	{
		String currentDirPath = null;

		currentDirPath = mFilePath.getParentFile().getAbsolutePath();
		// Keeps the path from the first occurrence of "log" onward. For example,
		// /work/log/procjob/a1 becomes log/procjob/a1, so the folder path must contain "log".
		currentDirPath = currentDirPath.substring(currentDirPath.indexOf("log"));

		// Backslashes become slashes so the result can be joined into the forward-slash path built
		// in notifyRemoveProcJob.
		return currentDirPath.replace('\\','/');
	}

	/**
	 * 読み込んだログの全EntryをmEntryMapに登録することで、
	 * mEntryMapの登録内容を最新に保つメソッド
	 */
	private void storeEntryMap()
	{
		// Walks the entries in document order. If an ID appears twice, the later entry wins in the
		// map.
		for (int i = 0; i < mRlxProcJobLog.sizeProcJobEntry(); i++)
		{
			RlxProcJobEntry entryLog = mRlxProcJobLog.getProcJobEntry(i);

			String entryID = entryLog.getEntryID();
			mEntryMap.put(entryID, entryLog);
		}
	}

	/**
	 * main : 開発時のテスト用
	 *
	 * @param args main引数
	 */
	public static void main(String[] args)
	{
		ProcJobLogXML test = new ProcJobLogXML(new File("D:/TRUEFLOW_WORK/log/procjob/040415"));

		test.storeFile();
	}
}
