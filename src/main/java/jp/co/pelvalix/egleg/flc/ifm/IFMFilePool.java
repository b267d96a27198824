/*
 * Tracks each uploaded or registered input file from upload start through binding and fetch, and
 * writes that state to a progress XML file after each change so it can be restored on restart.
 * Upload notifications move a file's item ID between a hot folder's inputting and inputted lists,
 * and a per-folder timer can force binding later. Bound jobs are either returned to the caller for
 * submission or put on a fetch queue that a separate thread drains through getFileToFetch and the
 * notifyFetch methods. All mutable state lives in the item map, the hot-folder map and the fetch
 * queue, and is guarded by this object's monitor. The same monitor is used by wait and notifyAll
 * to hand work to the fetch thread.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflCandidateFilesList;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflFileData;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflFilePool;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.hfprop.HotFolder;
import jp.co.pelvalix.egleg.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxCopyOrder;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFileData;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFilePool;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFData;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxHFPool;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxIFMProgress;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxInputtedOrder;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxInputtingOrder;
import jp.co.pelvalix.egleg.rlx.registeredfileslist.RlxRflFileData;
import jp.co.pelvalix.egleg.rlx.registeredfileslist.RlxRflFilePool;
import jp.co.pelvalix.egleg.rlx.registeredfileslist.RlxRflRegisteredFilesList;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * 入力ファイルとホットフォルダーの処理状況を管理し、進捗ファイルに保存するクラス。
 */
class IFMFilePool {

	/**
	 * Class name passed to every LogMessage so log lines can be traced to this pool.
	 */
	private static final String CLASS = "IFMFilePool";

	/**
	 * Progress XML that loadProgress reads and saveProgressFile replaces.
	 */
	private File                 mIFMProgressFile;
	/**
	 * Sibling of the progress file named with a ".tmp" suffix, for example ifmprogress.xml becomes
	 * ifmprogress.xml.tmp; saveProgressFile writes here first and loadProgress falls back to it
	 * when the main file is missing.
	 */
	private File                 mIFMProgressTmpFile;
	/**
	 * Item ID to IFMFile for every file still owned by the pool, whether inputting, inputted or
	 * waiting to be fetched; every ID held in a hot folder's lists or in mWaitFetchList is
	 * expected to have an entry here.
	 */
	private HashMap              mFileMap;
	/**
	 * Hot-folder data keyed by the local absolute path in lower case, so paths that differ only in
	 * letter case share one entry.
	 */
	private HashMap              mHFMap;
	/**
	 * Item IDs in fetch order; the head is what getFileToFetch hands out, and its emptiness
	 * decides whether notifyAll must wake a waiting fetch thread.
	 */
	private List                 mWaitFetchList;
	/**
	 * Item ID currently handed to the fetch thread, or null; while set, getFileToFetch hands out
	 * nothing else and removeLinkItem refuses to drop that item.
	 */
	private String               mCurrentFetchItem = null;
	/**
	 * One timer thread shared by the bind timeout tasks of all hot folders.
	 */
	private Timer                mTimeoutTimer = null;
	/**
	 * Files whose hot folder had no public URL at upload start; they are kept only in memory,
	 * never persisted, and are dropped when the matching upload fails or completes.
	 */
	private List                 mURLErrorFileList = null;

	
	/**
	 * Progress must be loaded before purgeWorkFolders runs, because loading rebuilds the item map
	 * that the restored files depend on.
	 */
	public IFMFilePool(File inIFMProgressFile) {

		mIFMProgressFile = inIFMProgressFile;
		mIFMProgressTmpFile = new File(mIFMProgressFile.getParentFile(), mIFMProgressFile.getName() + ".tmp");
		mHFMap = new HashMap();
		mFileMap = new HashMap();
		mWaitFetchList = new LinkedList();
		mTimeoutTimer = new Timer();
		mURLErrorFileList = new LinkedList();

		loadProgress();
		IFMFile.purgeWorkFolders();
	}
	
	
	/**
	 * アップロード開始イベントを通知する。アップロードが検出されたときに呼び出される。
	 * @param inFileName ユーザーが指定したファイル名。絶対パス
	 * @param inWebDAVPathOfHF ホットフォルダーへの WebDAV のパス
	 */
	public synchronized void notifyUploadRequested(String inFileName, File inWebDAVPathOfHF) {
	
		URL infmePublicURL = null;
		File infmPathOfHF = null;
		String infmPath = null;
		String ifmHFName = null;
		String ifmHFCategory = null;
		int ifmHFPriority = 0;
	
		// The hot folder is resolved to a local path first; that path, lowercased, is the key used
		// by the other notify methods to find the same HFData.
		infmPathOfHF = IFMUtils.convertUNCToLocalIfCan(inWebDAVPathOfHF);
		infmPath = infmPathOfHF.getAbsolutePath();
		HotFolderProperty hfp = new HotFolderProperty(infmPathOfHF);
		ifmHFName = hfp.getName();
		ifmHFCategory = hfp.getCategory();
		ifmHFPriority = hfp.getPriority();
		
		// A failed URL conversion only registers event 30 here; the null URL is checked just
		// below, after the IFMFile is built.
		try {
			infmePublicURL = IFMUtils.convertFileToPublicURL(inWebDAVPathOfHF);
		}
		catch (IFMPublicURLConversionException ex) {
			IFMEvent.registerEvent("30", new String[] {"   " + inFileName, "   " + ifmHFName, "   " + ifmHFCategory});
		}
		IFMFile inFile = new IFMFile(inFileName, infmPathOfHF, infmePublicURL, ifmHFName, ifmHFCategory, ifmHFPriority);
		// Without a public URL the file is parked in mURLErrorFileList and nothing is persisted;
		// notifyUploadFailed and notifyUploadCompleted find it there by file name and folder path
		// and discard it.
		if (infmePublicURL == null) {
			mURLErrorFileList.add(inFile);

			return;
		}

		// Failures while preparing the work folder are only logged, so the upload is still
		// registered as inputting.
		try {
			inFile.copyAccessoryFilesToWorkFolder(true);
		} catch (IFMMkdirFailedException ex) {
			LoggerHolder.getLogger().warning(new LogMessage("Failed to make the work directory. ", "notifyUploadRequested(String inFileName, File inHotFolder)", CLASS));
		} catch (IFMCopyFailedException ex) {
			LoggerHolder.getLogger().warning(new LogMessage("Failed to copy the template file or the property file. ", "notifyUploadRequested(String inFileName, File inHotFolder)", CLASS));
		}

		inFile.decomposeFileName(new HotFolderSetting(infmPathOfHF));		
		inFile.createTicket();

		String itemID = inFile.getItemID();
		mFileMap.put(itemID, inFile);

		// The first upload into a folder creates its HFData marked active; later uploads reuse the
		// entry and only append their item ID to the inputting list.
		String key = infmPath.toLowerCase();
		HFData hfd = (HFData)mHFMap.get(key);
		if (hfd == null) {
			hfd = new HFData(infmPathOfHF, infmePublicURL.getPath());
			hfd.setActive(true);
			mHFMap.put(key, hfd);
		}
		hfd.addInputtingFile(itemID);
		
		// Persisted before the timer is touched so the new inputting entry is on disk even if the
		// timer call fails.
		saveProgressFile();
		
		// A running bind timeout is cancelled because a new upload is now in progress on this
		// folder; notifyUploadFailed and notifyUploadCompleted restart it once no inputting files
		// remain.
		if (hfd != null) stopTimer(hfd);
	}

	
	/**
	 * アップロードが失敗したイベントを通知する。アップロードが失敗したときに呼び出される。
	 * @param inFileName ユーザーが指定したファイル名。絶対パス
	 * @param inWebDAVPathOfHF ホットフォルダーへの WebDAV のパス
	 */
	public synchronized void notifyUploadFailed(String inFileName, File inWebDAVPathOfHF) {

		String itemID = null;
		IFMFile file = null;

		File inLocalPathOfHF = IFMUtils.convertUNCToLocalIfCan(inWebDAVPathOfHF);
		String key = inLocalPathOfHF.getAbsolutePath().toLowerCase();
		HFData hfd = (HFData)mHFMap.get(key);
		if (hfd != null) {
			// The failed upload is matched by file name, ignoring case, among this folder's
			// inputting files only.
			String[] IDs = hfd.getInputtingFileItemIDs();

			for (int i = 0; i < IDs.length; ++i) {
				file = (IFMFile)mFileMap.get(IDs[i]);
				if (inFileName.equalsIgnoreCase(file.getFileName())) {
					itemID = IDs[i];
					break;
				}
			}
			
			// A null itemID means no inputting file matched, so file is cleared to make the
			// URL-error list lookup below run.
			if (itemID == null) {
				file = null;
			}
			else {
				hfd.removeInputtingFile(itemID);
				mFileMap.remove(itemID);
				file.deleteWorkFolder(true);
				saveProgressFile();
			}
			
			// Removing the last inputting file can leave only inputted files waiting; if the
			// folder links files and uses the timeout condition, the bind timer starts so they are
			// not held indefinitely.
			if ((hfd.getInputtedFileItemIDs().length > 0) &&
				(hfd.getInputtingFileItemIDs().length <= 0)) {
				HotFolderSetting hfs = new HotFolderSetting(inLocalPathOfHF);
				if (hfs.getLinkStatus()) {
					if (hfs.getLinkConditionTimeOut()) {
						startTimer(hfd, hfs.getTimeOutSec());
					}
				}
			}
		}

		// Reached when the folder is unknown or no inputting file matched; the upload may have
		// been parked for lack of a public URL.
		if (file == null) {
			file = findURLErrorFile(inFileName, inLocalPathOfHF);
			if (file != null) {
				mURLErrorFileList.remove(file);
			}
			else {
				LoggerHolder.getLogger().error(new LogMessage("Not Found the corresponding UploadRequest ", "notifyUploadFailed(String inFileName, String inWebDAVPathOfHF)", CLASS));
			}
		}

		return;
	}


	/**
	 * アップロードが完了したイベントを通知する。アップロードが完了したときに呼び出される。
	 * @param inFileName ユーザーが指定したファイル名。絶対パス
	 * @param inWebDAVPathOfHF ホットフォルダーへの WebDAV のパス
	 * @param inSavedPath 実際に保存された場所のパス。拡張子情報付き。絶対パス
	 * @return 投入を許可されたジョブに対応するファイルのリスト
	 */
	public synchronized IFMFile[] notifyUploadCompleted(String inFileName, File inWebDAVPathOfHF, File inSavedPath) {

		String itemID = null;
		IFMFile file = null;
		HFData hfd = null;
		File inLocalPathOfHF = inWebDAVPathOfHF;
		HotFolderSetting hfs = null;
		IFMFile[] jobFiles = null;

		// Any failure inside this block, including a missing folder or unmatched name, is turned
		// into an event or log entry by the catch below, and the method then returns null for
		// jobFiles.
		try {
			inLocalPathOfHF = IFMUtils.convertUNCToLocalIfCan(inWebDAVPathOfHF);
			String key = inLocalPathOfHF.getAbsolutePath().toLowerCase();
			hfd = (HFData)mHFMap.get(key);
			if (hfd == null) {
				throw new IFMException("Not Found the corresponding UploadRequest ");
			}

			String[] IDs = hfd.getInputtingFileItemIDs();
			for (int i = 0; i < IDs.length; ++i) {
				file = (IFMFile)mFileMap.get(IDs[i]);
				if (inFileName.equalsIgnoreCase(file.getFileName())) {
					itemID = IDs[i];
					break;
				}
			}
			if (itemID == null) {
				file = null;
				throw new IFMException ("Not Found the corresponding UploadRequest ");
			}

			// The item is taken out of the inputting list and the map before processing; it is put
			// back into the map only when processing succeeds, so a failing file leaves no entry
			// behind.
			hfd.removeInputtingFile(itemID);
			mFileMap.remove(itemID);

			file.changeState(2);
			file.resetCompletedDateTime();
			file.setOriginalPath(inSavedPath.getAbsolutePath());

			// Only file types 1 and 3 are accepted here; any other type goes to the error folder
			// with event 1.
			file.decideFileType();
			int type = file.getFileType();
			if ((type != 1) && (type != 3)) {
				throw new IFMUnsupportedFileTypeException();
			}

			file.parse();

			// Only type 1 files get a color name from the hot-folder settings, and hfs stays null
			// for other types until the timer check below creates one.
			if (type == 1) {
				hfs = new HotFolderSetting(inLocalPathOfHF);
				file.decideColorName(hfs);
				hfs.update();
			}

			file.moveToWorkFolder();
			file.copyAccessoryFilesToWorkFolder(true);
			file.createTicket();

			// Type 1 files join the folder's inputted list and are bound with whatever else is
			// inputted; other accepted files are set to state 3 and queued directly for fetch.
			if (file.getFileType() == 1) {
				mFileMap.put(itemID, file);
				hfd.addInputtedFile(itemID);
				IFMFile[] bindFiles = bindFiles(hfd, hfs, false);
				jobFiles = getFilesToSubmitAndAddTheRestToQueue(bindFiles);
			}
			else {
				file.changeState(3);

				// notifyAll is needed only when the queue was empty, since that is when
				// getFileToFetch may be waiting; the waiter cannot run until this synchronized
				// method returns, so calling it before the add is safe.
				if (mWaitFetchList.size() <= 0) {
					notifyAll();
				}
				
				mFileMap.put(itemID, file);
				mWaitFetchList.add(itemID);
			}
		} catch (Exception ex) {
			// Each known failure type registers its own event; the parsing and color-name
			// exceptions supply their own event codes.
			if (ex instanceof IFMUnsupportedFileTypeException) {
				IFMEvent.registerEvent("1", new String[] {"   " + file.getFileName(), "   " + file.getFolderName(), "   " + file.getFolderCategory()});
			} else if (ex instanceof IFMParsingFailedException) {
				IFMParsingFailedException pfe = (IFMParsingFailedException)ex;
				String[] args = {pfe.getFileInfo(), "   " + file.getFolderName(), "   " + file.getFolderCategory()};
				IFMEvent.registerEvent(pfe.getEventCodeForThrownFile(), args);
			} else if (ex instanceof IFMMkdirFailedException) {
				IFMMkdirFailedException mfe = (IFMMkdirFailedException)ex;
				IFMEvent.registerEvent("8", new String[] {"   " + file.getFileName(), "   " + mfe.getFolder().getAbsolutePath(), "   " + file.getFolderName(), "   " + file.getFolderCategory()});
			} else if (ex instanceof IFMCopyFailedException) {
				IFMEvent.registerEvent("9", new String[] {"   " + file.getFileName(), "   " + file.getFolderName(), "   " + file.getFolderCategory()});
			} else if (ex instanceof IFMDecisionOfColorNameFailedException) {
				IFMDecisionOfColorNameFailedException cfe = (IFMDecisionOfColorNameFailedException)ex;
				String[] args = {"   " + file.getFileName(), "   " + file.getFolderName(), "   " + file.getFolderCategory()};
				IFMEvent.registerEvent(cfe.getEventCodeForThrownFile(), args);
			} else if (ex instanceof IFMException) {
				// An IFMException here means no matching upload request was found, so the
				// URL-error list is checked; a file found there is moved to the error folder below
				// like any other failed file.
				file = findURLErrorFile(inFileName, inLocalPathOfHF);
				if (file != null) {
					mURLErrorFileList.remove(file);
				}
				else {
					LoggerHolder.getLogger().error(new LogMessage(ex.getMessage(), "notifyUploadCompleted(String inFileName, String inHFPath, String inSavedPath)", CLASS));
				}
			} else {
				ex.printStackTrace();
			}

			// A file that was matched or found in the URL-error list is moved to the error folder
			// and its work folder removed; it is already out of the map.
			if (file != null) {
				file.moveToErrorFolder(true);
				file.deleteWorkFolder(true);
			}
		}

		// Saved whether processing succeeded or failed, so the removals done above are always
		// persisted.
		saveProgressFile();

		try
		{
			// Restarts the bind timer when only inputted files remain; hfd is null when the folder
			// was unknown, which skips this.
			if ((hfd != null) &&
				(hfd.getInputtedFileItemIDs().length > 0) &&
				(hfd.getInputtingFileItemIDs().length <= 0))
			{
				if (hfs == null) {
					hfs = new HotFolderSetting(inLocalPathOfHF);
				}
				if (hfs.getLinkStatus()) {
					if (hfs.getLinkConditionTimeOut()) {
						startTimer(hfd, hfs.getTimeOutSec());
					}
				}
			}
		}
		catch (RuntimeException ex)
		{
			LoggerHolder.getLogger().error(new LogMessage("Unexpected exception was raised. ", "notifyUploadCompleted(String inFileName, String inHFPath, String inSavedPath)", CLASS));
			ex.printStackTrace();
			throw ex;
		}

		return jobFiles;
	}

	/**
	 * Matches a parked file by case-insensitive file name and hot-folder path; the first match
	 * wins and null means none was parked.
	 */
	private IFMFile findURLErrorFile(String inFileName, File inPathOfHF) {
		
		String HFPath = inPathOfHF.getPath();
		
		for (Iterator itr = mURLErrorFileList.iterator(); itr.hasNext(); ) {
			IFMFile file = (IFMFile)itr.next();
			
			String path = file.getHotFolder().getPath();
			
			if (inFileName.equalsIgnoreCase(file.getFileName()) && 
				HFPath.equalsIgnoreCase(path)) {
				return file;
			}
		}
		
		return null;
	}
	

	/**
	 * ホットフォルダーの有効・無効状態の変更イベントを通知する。状態が変更されたとき呼び出される。
	 * @param inWebDAVPathOfHF ホットフォルダーへの WebDAV のパス
	 * @param inActivate true: 有効になった false:無効になった
	 * @return 投入を許可されたジョブに対応するファイルのリスト
	 */
	public synchronized IFMFile[] notifyActivationChange(File inWebDAVPathOfHF, boolean inActivate) {

		IFMFile[] jobFiles = null;

		// Unknown folders are ignored and null is returned; the stored active flag changes only
		// for folders already present in mHFMap.
		String key = IFMUtils.convertUNCToLocalIfCan(inWebDAVPathOfHF).getAbsolutePath().toLowerCase();
		HFData hfd = (HFData)mHFMap.get(key);
		if (hfd != null) {
			// A repeated notification with the same state returns null without re-deciding color
			// names or touching the timer.
			if (hfd.getActive() == inActivate) {
				return jobFiles;
			}
			
			hfd.setActive(inActivate);
			
			// Activation re-decides color names for the inputted files and may release bound jobs;
			// deactivation only stops the bind timer and leaves the files in place.
			if (inActivate) {
				if (hfd.getInputtedFileItemIDs().length > 0) {
					jobFiles = re_decideColorName(hfd);
				}
			}
			else {
				stopTimer(hfd);
			}
		}

		return jobFiles;
	}

	/**
	 * 指定された ItemID を持つファイルを連携リストから削除する。入力中またはフェッチ中のファイルは削除できない。
	 * @param inItemID 削除対象のアイテムのID
	 * @exception IFMRemoveLinkItemException アイテムの削除が拒否された場合
	 */
	public synchronized void removeLinkItem(String inItemID) throws IFMRemoveLinkItemException {

		// Failure codes thrown here: 103 item unknown, 102 still inputting, 101 hot-folder data
		// missing, 1 currently being fetched or in any other state.
		IFMFile inFile = (IFMFile)mFileMap.get(inItemID);

		if (inFile == null) {
			LoggerHolder.getLogger().warning(new LogMessage("item not found. [ ItemID = " + inItemID + "] ", "removelinkItem(String)", CLASS));
			throw new IFMRemoveLinkItemException(103);
		}
		else {
			int state = inFile.getState();
			
			if (state == IFMFile.STATE_INPUTTING) {
				IFMEvent.registerEvent("27", new String[] {"   " + inFile.getFileName(), "   " + inFile.getFolderName(), "   " + inFile.getFolderCategory()});
				throw new IFMRemoveLinkItemException(102);
			}
			else if (state == IFMFile.STATE_INPUTTED) {
				
				// The hot folder key is rebuilt from the file itself, so it must match the
				// lowercased local path used when the file was registered.
				String key = inFile.getHotFolder().getAbsolutePath().toLowerCase();
                HFData hfd = (HFData)mHFMap.get(key);
                if (hfd == null) {
			        LoggerHolder.getLogger().warning(new LogMessage("Internal error. [hfData=null] ", "removelinkItem(String)", CLASS));
                    throw new IFMRemoveLinkItemException(101);
                }
                
				hfd.removeInputtedFile(inItemID);
                mFileMap.remove(inItemID);
			}
			else if (state == IFMFile.STATE_WAIT_TO_COPY) {
				// A queued item can be dropped only while it is not the one handed to the fetch
				// thread.
				if (!inItemID.equals(mCurrentFetchItem)) {
					mWaitFetchList.remove(inItemID);
                    mFileMap.remove(inItemID);
                }
				else {
			        LoggerHolder.getLogger().warning(new LogMessage("yet not implemented. ", "removelinkItem(String)", CLASS));
					throw new IFMRemoveLinkItemException(1);
				}
			}
			else {
		        LoggerHolder.getLogger().warning(new LogMessage("yet not implemented. ", "removelinkItem(String)", CLASS));
				throw new IFMRemoveLinkItemException(1);
			}

			// The work folder is deleted and progress saved only after a successful removal; every
			// refusal above throws before reaching here.
			inFile.deleteWorkFolder(true);

			saveProgressFile();
		}
	}

	
	/**
	 * 登録ファイルリスト(registeredfileslist.xml)をもとに登録候補ファイルのリストを作成する。<BR>
	 * 登録するファイルのファイルIDはこのメソッド内で割り振る(ID値は1から始まる).<BR>
	 * 
	 * @param inWebDAVPathOfHF - ホットフォルダーを指すパス
	 * @param inRegistreredFileListFile - 登録ファイルリスト(registeredfileslist.xml)を表すファイル
	 * @return 作成した登録候補ファイルリストのFileオブジェクト（candidateフォルダに格納される）
	 * @exception IFMCheckRegisteredFilesException - 登録ファイルリストの読み込み、または候補リストの書き出しに失敗した場合
	 */
	public File checkRegisteredFiles(File inWebDAVPathOfHF, File inRegistreredFileListFile)
		throws IFMCheckRegisteredFilesException {

		// Not synchronized as a whole: reading and parsing the list runs without the lock, and
		// only the hot-folder settings step below holds it.
		int errorCode = 0;
		IFMRegisteredFile[] inFileList = null;
		File outFile = null;
		HotFolderSetting hfs = null;
		IFMRegisteredFile[] outFileList = null;

		File infmPathOfHF = IFMUtils.convertUNCToLocalIfCan(inWebDAVPathOfHF);
		HotFolderProperty hfProp = new HotFolderProperty(infmPathOfHF);

		try {
			// 登録ファイルリストを読み込む
			inFileList = readRegisteredFilesListFile(inRegistreredFileListFile, hfProp);

			// 解析処理を実行する
			for (int i = 0; i < inFileList.length; ++i) {
				IFMRegisteredFile inFile = inFileList[i];

				// Entries already marked with errors skip type detection and parsing but are still
				// passed on to binding and the candidate list.
				if (inFile.hasError() == false) {
					try {
						inFile.decideFileType();
						int type = inFile.getFileType();
						// Registered files accept types 1 and 2, unlike uploads, which accept 1
						// and 3.
						if ((type != 1) && (type != 2)) {
							inFile.setHasError(true);
							throw new IFMUnsupportedFileTypeException();
						}

						inFile.parse();
					} catch (IFMUnsupportedFileTypeException ex) {
						IFMEvent.registerEvent("38", new String[] {"   " + inFile.getOriginalPath(), "   " + hfProp.getName(), "   " + hfProp.getCategory()});
					} catch (IFMParsingFailedException ex) {
						String[] args = {ex.getFileInfo(), "   " + hfProp.getName(), "   " + hfProp.getCategory()};
						IFMEvent.registerEvent(ex.getEventCodeForRegisteredFile(), args);
					}

					// Parse problems collected inside the file without throwing are each reported
					// as separate events here.
					List pfe = inFile.getParseExceptions();
					if (pfe.size() > 0) {
						errorCode = 203;
						for (Iterator itr = pfe.iterator(); itr.hasNext(); ) {
							IFMParsingFailedException ex = (IFMParsingFailedException)itr.next();
							String[] args = {ex.getFileInfo(), "   " + hfProp.getName(), "   " + hfProp.getCategory()};
							IFMEvent.registerEvent(ex.getEventCodeForRegisteredFile(), args);
						}
					}
				}
				if ((errorCode == 0) && (inFileList[i].hasError() == true)) {
					errorCode = 203;
				}
			}

			// Color names are decided against the current settings under the lock and then
			// hfs.update is called, so this runs exclusive of the synchronized notify methods that
			// also update settings.
			synchronized (this) {
				hfs = new HotFolderSetting(infmPathOfHF);

				// ファイル名から色名等の判断を行い、設定する
				for (int i = 0; i < inFileList.length; ++i) {
					IFMRegisteredFile file = inFileList[i];

					try {
						if ((file.getFileType() == 1) &&
							(file.hasError() == false)) {
							file.decideColorName(hfs);
						}
					} catch (IFMDecisionOfColorNameFailedException ex) {
						file.setHasError(true);
						String[] args = {"   " + file.getOriginalPath(), "   " + hfProp.getName(), "   " + hfProp.getCategory()};
						IFMEvent.registerEvent(ex.getEventCodeForRegistredFile(), args);
					}

					if ((errorCode == 0) && (inFileList[i].hasError() == true)) {
						errorCode = 204;
					}
				}

				// ホットフォルダーの設定を更新
				hfs.update();
			}

			// ファイルをジョブ単位にバインドする
			DotTiffBinder ifmb = new DotTiffBinder(inFileList);
			// Binding runs with the timeout flag set, and the resulting jobs are numbered in order
			// starting at 1; for example three bound jobs get file IDs 1, 2 and 3.
			ifmb.bind(hfs, true);
			AbstractIFMFile bindFiles[] = ifmb.getBoundJobs();

			outFileList = new IFMRegisteredFile[bindFiles.length];
			for (int i = 0; i < bindFiles.length; ++i) {
				IFMRegisteredFile f = (IFMRegisteredFile)bindFiles[i];

				/*
				 * 連携しない設定で、内部生成ファイルの子供が一つだけの場合は
				 * 内部生成ファイルの代わりにその子供を使う。
				 */
				if ((hfs.getLinkStatus() == false) && 
					(f != null) && 
					(f.isInternallyCreated())) {
					IFMRegisteredFile[] children = f.getChildren();
					if (children.length == 1) {
						f = children[0];
					}
				}

				f.setFileID(i + 1);

				outFileList[i] = f;
			}

			outFile = getCandidateFilesListFileForRegistered(inRegistreredFileListFile);
			writeCandidateFilesListFile(outFile, outFileList);

		} catch (IFMRegisteredFilesListException ex) {
			String eventCode = "49";
			int err = 202;
			if (ex.getCauseCode() == 1) {
				eventCode = "50";
				err = 201;
			}
			IFMEvent.registerEvent(eventCode, new String[] {"   " + hfProp.getName(), "   " + hfProp.getCategory()});
			throw new IFMCheckRegisteredFilesException(err);
		} catch (IFMCandidateFilesListException ex) {
			IFMEvent.registerEvent("52", new String[] {"   " + hfProp.getName(), "   " + hfProp.getCategory()});
			throw new IFMCheckRegisteredFilesException(205);
		}

		return outFile;
	}

	
	/**
	 * 登録候補ファイルリスト(candidate.xml)のファイルを投入する。<BR>
	 * エラーのあるファイルエントリは投入しない.<BR>
	 * 
	 * @param inWebDAVPathOfHF - ホットフォルダーを指すパス
	 * @param inCandidateFileListFile - candidate.xmlファイルを表すFileオブジェクト
	 * @param inPriority - 優先度
	 * @param inSubmitInfo - 投入情報
	 * @exception IFMSubmitRegisteredFilesException - URL変換エラー、または候補リストの読み込みに失敗した場合に投げられる.
	 */
	public void submitRegisteredFiles(
		File inWebDAVPathOfHF,
		File inCandidateFileListFile,
		int inPriority,
		String inSubmitInfo)
		throws IFMSubmitRegisteredFilesException {

		// Only the queueing step below holds the lock; reading the candidate list and decomposing
		// file names run without it.
		IFMRegisteredFile[] inFileList = null;
		HotFolderSetting hfs = null;
		
		File infmPathOfHF = IFMUtils.convertUNCToLocalIfCan(inWebDAVPathOfHF);
		HotFolderProperty hfProp = new HotFolderProperty(infmPathOfHF);
		String inHotFolderName = hfProp.getName();
		String inFolderCategory = hfProp.getCategory();
		

		try {
			inWebDAVPathOfHF.getAbsolutePath();
			// The public URL is converted first, so a folder without one fails with code 2 before
			// the candidate list is read.
			URL infmePublicURL = IFMUtils.convertFileToPublicURL(inWebDAVPathOfHF);

			// 登録候補ファイルリストを読み込む
			inFileList = readCandidateFilesListFile(inCandidateFileListFile, hfProp);

			// TIFF ファイルはホットフォルダーの設定でファイル名を分解し、
			// バインドしたファイルに置き換える
			for (int i = 0; i < inFileList.length; ++i) {
			    if (inFileList[i] == null) {
			        continue;
                }
				if (inFileList[i].getFileType() == 1) {
					IFMRegisteredFile file = inFileList[i];
					if (hfs == null) {
						hfs = new HotFolderSetting(infmPathOfHF);
					}
					file.decomposeFileName(hfs);

					// Each TIFF entry is replaced by a bound file built from that single entry.
					file = (IFMRegisteredFile)file.createBoundIFMFile(new IFMRegisteredFile[] {file});
					inFileList[i] = file;
				}
			}
			
			synchronized (this) {
				// An empty candidate list queues nothing, wakes nobody and writes no progress.
				if (inFileList.length > 0) {
					if (mWaitFetchList.size() <= 0) {
						notifyAll();
					}
					
					// 登録リストのアイテムを全てチェックを終えたのでキューに格納する
					String receiptTime = IFMFile.convertDateTimeToXMLFormat(Calendar.getInstance().getTime());	// 現在日時を受付日時とする

					for (int i = 0; i < inFileList.length; ++i) {
						IFMFile inFile = null;
						String eventCode = null;
						try {
							if ((inFileList[i] != null) &&
								(inFileList[i].hasError() == false)) {
								
								// 作業フォルダーを準備する
								inFile = new IFMFile(inFileList[i], infmPathOfHF, infmePublicURL, inHotFolderName, inFolderCategory, inPriority, inSubmitInfo, receiptTime);
								inFile.copyAccessoryFilesToWorkFolder(true);

								// チケット・優先度ファイルの準備
								inFile.createTicket();
								inFile.rewritePriority();

								// キューに格納
								mWaitFetchList.add(inFile.getItemID());
								mFileMap.put(inFile.getItemID(), inFile);

								// Clearing inFile after success means that a later failure in this
								// iteration is impossible, and a failure before this line leaves
								// inFile set so only that file's work folder is removed.
								inFile = null;
							}
						} catch (IOException ex) {
							eventCode = "60";
						} catch (IFMMkdirFailedException ex) {
							eventCode = "58";
						} catch (IFMCopyFailedException ex) {
							eventCode = "59";
						} catch (IFMSetPriorityFailedException ex) {
							eventCode = "61";
						}

						// A failed entry only registers its event and cleans up; the loop
						// continues with the next entry and the files already queued stay queued.
						if (eventCode != null) {
							IFMEvent.registerEvent(eventCode, new String[] {"   " + inFileList[i].getOriginalPath(), "   " + inHotFolderName, "   " + inFolderCategory});
							if (inFile != null) {
								inFile.deleteWorkFolder(true);
							}
						}
					}

					saveProgressFile();
				}
			}

		} catch (IFMPublicURLConversionException ex) {
			ex.printStackTrace();
			IFMEvent.registerEvent("53", new String[] {"   " + inHotFolderName, "   " + inFolderCategory});
			throw new IFMSubmitRegisteredFilesException(2);
		} catch (IFMCandidateFilesListException ex) {
			// A failure to read the candidate list maps to event 55 and code 301 when its cause
			// code is 1, otherwise to event 54 and code 302.
			ex.printStackTrace();
			String eventCode = "54";
			int err = 302;
			if (ex.getCauseCode() == 1) {
				eventCode = "55";
				err = 301;
			}
			IFMEvent.registerEvent(eventCode, new String[] {"   " + inHotFolderName, "   " + inFolderCategory});
			throw new IFMSubmitRegisteredFilesException(err);
		}

		return;
	}


	/**
	 * Swaps a case-insensitive "RegisteredFilesList.xml" suffix for "CandidateFilesList.xml"
	 * inside the candidate folder; for example abcRegisteredFilesList.xml becomes
	 * abcCandidateFilesList.xml, while list.xml, lacking the suffix, becomes
	 * list.xmlCandidateFilesList.xml.
	 */
	private static File getCandidateFilesListFileForRegistered(File inRegistreredFileListFile) {

		String cfilesList = inRegistreredFileListFile.getName();
		String prefix = cfilesList;

		int len = cfilesList.length();
		int suffixLen = "RegisteredFilesList.xml".length();
		if (len >= suffixLen) {
			String suffix = cfilesList.substring(len - suffixLen);
			if (suffix.equalsIgnoreCase("RegisteredFilesList.xml"))
				prefix = cfilesList.substring(0, (len - suffixLen));
		}

		cfilesList = prefix + "CandidateFilesList.xml";

		return new File(InputFileManager.getInstance().getIFMCandidateFolder(), cfilesList);
	}


	private static IFMRegisteredFile[] readRegisteredFilesListFile(File inRegistreredFileListFile, HotFolderProperty hfp)
		throws IFMRegisteredFilesListException {

		IFMRegisteredFile[] rfs = null;
		IFMRegisteredFilesListException cause = null;

		try {
			// A missing file is reported as FileNotFoundException so it maps to the file-not-found
			// cause code.
			if (! inRegistreredFileListFile.exists()) {
				throw new FileNotFoundException(inRegistreredFileListFile.getPath() + " (is not found)");
			}

			RlxRflRegisteredFilesList registeredFilesList = new RlxRflRegisteredFilesList(inRegistreredFileListFile);
			
			RlxRflFilePool pool = registeredFilesList.getFilePool();
			// A parsed document without a file pool or file data is treated as a parsing error.
			if (pool == null) {
				throw new IFMRegisteredFilesListException(IFMRegisteredFilesListException.CAUSECODE_PARSING_ERROR);
			}

			RlxRflFileData[] fs = pool.getFileData();
			if (fs == null) {
				throw new IFMRegisteredFilesListException(IFMRegisteredFilesListException.CAUSECODE_PARSING_ERROR);
			}

			List fileList = new LinkedList();
			for (int i = 0; i < fs.length; ++i) {
				IFMRegisteredFile f = new IFMRegisteredFile(fs[i]);
				// Entries with an error and no original path register event 51 with the folder URI
				// and file name joined by exactly one slash.
				if ((f.hasError() == true) &&
					(f.getOriginalPath() == null)) {
					IFMEvent.registerEvent(
						"51",
						new String[] {(f.getFolderURI().endsWith("/") ? ("   " + f.getFolderURI() + f.getFileName()) : ("   " + f.getFolderURI() + "/" + f.getFileName())), "   " + hfp.getName(), "   " + hfp.getCategory()});
				}

				// ファイルIDの昇順になる位置に挿入する
				ListIterator itr = fileList.listIterator(fileList.size());
				while (itr.hasPrevious()) {
					IFMRegisteredFile tmpFile = (IFMRegisteredFile)itr.previous();
					if (f.getFileID() >= tmpFile.getFileID()) {
						itr.next();

						break;
					}
				}

				itr.add(f);
			}

			// The array is sized to the input count, which equals the list size because every
			// entry is added.
			rfs = (IFMRegisteredFile[])fileList.toArray(new IFMRegisteredFile[fs.length]);
		} catch (FileNotFoundException ex) {
			cause = new IFMRegisteredFilesListException(IFMRegisteredFilesListException.CAUSECODE_FILE_NOT_FOUND);
		} catch (IOException ex) {
			cause = new IFMRegisteredFilesListException(IFMRegisteredFilesListException.CAUSECODE_READ_ERROR);
		} catch (SAXException ex) {
			cause = new IFMRegisteredFilesListException(IFMRegisteredFilesListException.CAUSECODE_PARSING_ERROR);
		} catch (ParserConfigurationException ex) {
			cause = new IFMRegisteredFilesListException(IFMRegisteredFilesListException.CAUSECODE_PARSING_ERROR);
		}

		if (cause != null) {
			throw cause;
		}

		return rfs;
	}


	private static IFMRegisteredFile[] readCandidateFilesListFile(File incFileListFile, HotFolderProperty hfp)
		throws IFMCandidateFilesListException {

		IFMRegisteredFile[] ifmRegisteredFiles = null;
		IFMCandidateFilesListException cflError = null;

		try {
			if (! incFileListFile.exists()) {
				throw new FileNotFoundException(incFileListFile.getPath() + " (is not found)");
			}

			RlxCflCandidateFilesList candidateFilesList = new RlxCflCandidateFilesList(incFileListFile);

			RlxCflFilePool pool = candidateFilesList.getFilePool();
			if (pool == null) {
				throw new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_PARSING_ERROR);
			}

			RlxCflFileData[] fs = pool.getFileData();
			if (fs == null) {
				throw new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_PARSING_ERROR);
			}

			// The result keeps one slot per candidate entry, with null where the entry had an
			// error, so positions match the candidate list.
			ifmRegisteredFiles = new IFMRegisteredFile[fs.length];
			for (int i = 0; i < fs.length; ++i) {
				IFMRegisteredFile file = new IFMRegisteredFile(fs[i]);
				if (file.hasError() == false) {
					ifmRegisteredFiles[i] = file;
				} else {
					ifmRegisteredFiles[i] = null;

					List errorFiles = new LinkedList();
					// The descendants are collected so the event can name each file; those with an
					// error, a folder URI and no original path count as error files.
					List files = file.getDescandantList(false);

					try {
						for (Iterator itr = files.listIterator(); itr.hasNext(); ) {
							IFMRegisteredFile f = (IFMRegisteredFile)itr.next();
							LoggerHolder.getLogger().verbose(new LogMessage("file :" + f.getFileName() + ", ", "readCandidateFilesListFile()", CLASS));
							if (f.hasError() && 
								(f.getFolderURI() != null) &&
								(f.getOriginalPath() == null)) {
								errorFiles.add(f);
							}
							f.getChildren();
							// Descendants without a folder URI are removed so that the name lists
							// and the size comparison below only count real files.
							if (f.getFolderURI() == null) {
								itr.remove();
							}
						}
					} catch (RuntimeException ex) {
						ex.printStackTrace();
						throw ex;
					}

					StringBuffer allNames = new StringBuffer(256);
					for (Iterator itr = files.listIterator(); itr.hasNext();) {
						if (allNames.length() > 0) {
							allNames.append(", ");
						}
						
						IFMRegisteredFile f = (IFMRegisteredFile)itr.next();
						allNames.append(f.getFolderURI());
						if (! f.getFolderURI().endsWith("/")) {
							allNames.append('/');
						}
						allNames.append(f.getFileName());
					}
						 
					// If every remaining descendant is in error, event 56 names them all;
					// otherwise event 57 names the failing ones and the full set.
					if (files.size() == errorFiles.size()) {
						IFMEvent.registerEvent("56", new String[] {"   " + allNames.toString(), "   " + hfp.getName(), "   " + hfp.getCategory()});
					}
					else {
						StringBuffer errorNames = new StringBuffer(256);
						for (Iterator itr = errorFiles.listIterator(); itr.hasNext();) {
							if (errorNames.length() > 0) {
								errorNames.append(", ");
							}
							
							IFMRegisteredFile f = (IFMRegisteredFile)itr.next();
							errorNames.append(f.getFolderURI());
							if (! f.getFolderURI().endsWith("/")) {
								errorNames.append('/');
							}
							errorNames.append(f.getFileName());
						}
						
						IFMEvent.registerEvent("57", new String[] {"   " + errorNames.toString(), "   " + allNames.toString(), "   " + hfp.getName(), "   " + hfp.getCategory()});
					}
				}
			}
		} catch (FileNotFoundException ex) {
			cflError = new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_FILE_NOT_FOUND);
		} catch (IOException ex) {
			cflError = new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_READ_ERROR);
		} catch (SAXException ex) {
			cflError = new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_PARSING_ERROR);
		} catch (ParserConfigurationException ex) {
			cflError = new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_PARSING_ERROR);
		}

		if (cflError != null) {
			throw cflError;
		}

		return ifmRegisteredFiles;
	}


	private static void writeCandidateFilesListFile(File inOutFile, IFMRegisteredFile[] inFileList)
		throws IFMCandidateFilesListException {

		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;

		try {
			// チェック結果のXMLファイルを出力用オブジェクトへ格納していく
			RlxCflCandidateFilesList candidateFilesList = new RlxCflCandidateFilesList();

			RlxCflFilePool pool = new RlxCflFilePool();
			candidateFilesList.setFilePool(pool);

			// Null slots are skipped, so the written list contains only real entries.
			for (int i = 0; i < inFileList.length; ++i) {
				if (inFileList[i] != null) {
					pool.addFileData(inFileList[i].createRlxCflFileData());
				}
			}

			// The file is written as UTF-8 with a matching XML declaration ahead of the serialized
			// root element.
			fos = new FileOutputStream(inOutFile);
			osw = new OutputStreamWriter(fos, "UTF-8");
			bw = new BufferedWriter(osw);
			bw.write("<?xml version=\"1.0\" encoding=\"");
			bw.write("UTF-8");
			bw.write("\" ?>");
			bw.newLine();
			candidateFilesList.makeTextElement(bw);

			bw.flush();

			bw.close();
		} catch (FileNotFoundException ex) {
			throw new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_WRITE_ERROR);
		} catch (UnsupportedEncodingException ex) {
			throw new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_WRITE_ERROR);
		} catch (IOException ex) {
			throw new IFMCandidateFilesListException(IFMCandidateFilesListException.CAUSECODE_WRITE_ERROR);
		}

		return;
	}

	
	/**
	 * ホットフォルダーの連携時間設定のタイムアウトイベントが発生したことを通知する。
	 * タイムアウトエラー設定の場合は入力済みファイルをエラーにし、それ以外はバインドを行う。
	 * @param inHotFolderPath 連携設定の時間が経過したホットフォルダーのパス
	 * @param inTaskID タイムアウトしたタスクのID
	 * @return 投入を許可されたジョブに対応するファイルのリスト
	 */
	public synchronized IFMFile[] notifyBindTimeout(File inHotFolderPath, long inTaskID) {

		IFMFile[] returnFiles = null;

		String key = inHotFolderPath.getAbsolutePath().toLowerCase();
		HFData hfd = (HFData)mHFMap.get(key);

		// Unknown folders are ignored, and null is returned.
		if (hfd != null) {
			BindTimeoutTask task = hfd.getTimeoutTask();
			// A task ID that does not match the folder's current task comes from a timer that was
			// replaced or cancelled, so the timeout is ignored.
			if ((task == null) || (task.getID() != inTaskID)) {
				return returnFiles;
			}

			String[] IDs = hfd.getInputtedFileItemIDs();
			if (IDs.length > 0) {
				HotFolderSetting hfs = new HotFolderSetting(inHotFolderPath);
				// With the timeout-error setting, every inputted file is failed with event 26
				// instead of being bound.
				if (hfs.getTimeOutErr()) {
					String fileNames = "";
					IFMFile[] files = new IFMFile[IDs.length];
					String folderName = "";
					String folderCategory = "";

					// Names are built from the last index down so the text still reads in list
					// order; for IDs a, b, c the steps give ", c", then ", b, c", then "a, b, c".
					for (int i = IDs.length - 1; i >= 0; --i) {
						IFMFile file = (IFMFile)mFileMap.get(IDs[i]);
						files[i] = file;

						if (i == 0) {
							fileNames = files[i].getFileName() + fileNames;
							folderName = files[i].getFolderName();
							folderCategory = files[i].getFolderCategory();
						}
						else {
							fileNames = ", " + files[i].getFileName() + fileNames;
						}
					}

					IFMEvent.registerEvent("26", new String[] {"   " + fileNames, "   " + folderName, "   " + folderCategory});

					for (int i = 0; i < IDs.length; ++i) {
						IFMFile file = files[i];

						hfd.removeInputtedFile(IDs[i]);
						mFileMap.remove(IDs[i]);
						file.moveToErrorFolder(true);
						file.deleteWorkFolder(true);
					}
				}
				else {
					// Without the timeout-error setting, binding runs with the timeout flag set so
					// the binder may finish incomplete groups.
					IFMFile[] bindFiles = bindFiles(hfd, hfs, true);
					returnFiles = getFilesToSubmitAndAddTheRestToQueue(bindFiles);
				}

				saveProgressFile();
			}

			// The folder's task reference is cleared even when no inputted files were found.
			hfd.setTimeoutTask(null);
		}

		return returnFiles;
	}


	/**
	 * Returns null when the folder has no inputted files; the inputting files are passed too so
	 * the binder can take in-progress uploads into account.
	 */
	private IFMFile[] bindFiles(HFData inHF, HotFolderSetting inHotFolderSetting, boolean inTimeOut) {

		IFMFile[] jobFiles = null;

		String[] IDs = inHF.getInputtedFileItemIDs();
		if (IDs.length > 0) {
			IFMFile[] inputtedFiles = new IFMFile[IDs.length];
			for (int i = 0; i < IDs.length; ++i) {
				inputtedFiles[i] = (IFMFile)mFileMap.get(IDs[i]);
			}

			IDs = inHF.getInputtingFileItemIDs();
			IFMFile[] inputtingFiles = new IFMFile[IDs.length];
			for (int i = 0; i < IDs.length; ++i) {
				inputtingFiles[i] = (IFMFile)mFileMap.get(IDs[i]);
			}

			DotTiffBinder ifmb = new DotTiffBinder(inputtedFiles, inputtingFiles);
			ifmb.bind(inHotFolderSetting, inTimeOut);

			// Files absorbed into a bound job leave the folder and the item map; the job files
			// returned below are what the caller now holds.
			AbstractIFMFile[] bindFiles = ifmb.getBoundFiles(); // bind状態になったもの
			for (int i = 0; i < bindFiles.length; ++i) {
				IFMFile file = (IFMFile)bindFiles[i];

				inHF.removeInputtedFile(file.getItemID());
				mFileMap.remove(file.getItemID());
			}

			// Files that the binder fails on a timeout register one event 26 listing all their
			// names, then go to the error folder.
			bindFiles = ifmb.getTimeOutErrorFiles(); // タイムアウトでエラーになったもの
			if (bindFiles.length > 0) {
				String fileNames = "";
				IFMFile[] files = new IFMFile[bindFiles.length];
				String folderName = "";
				String folderCategory = "";

				for (int i = 0; i < bindFiles.length; ++i) {
					files[i] = (IFMFile)bindFiles[i];

					if (i == 0) {
						fileNames = files[i].getFileName() + fileNames;
						folderName = files[i].getFolderName();
						folderCategory = files[i].getFolderCategory();
					}
					else {
						fileNames = fileNames + ", " + files[i].getFileName();
					}
				}

				IFMEvent.registerEvent("26", new String[] {"   " + fileNames, "   " + folderName, "   " + folderCategory});

				for (int i = 0; i < bindFiles.length; ++i) {
					IFMFile file = files[i];

					inHF.removeInputtedFile(file.getItemID());
					mFileMap.remove(file.getItemID());
					file.moveToErrorFolder(true);
					file.deleteWorkFolder(true);
				}				
			}

			// Bound jobs are returned as is, with null when the binder reports none.
			bindFiles = ifmb.getBoundJobs();
			if (bindFiles != null) {
				jobFiles = new IFMFile[bindFiles.length];
				for (int j = 0; j < bindFiles.length; ++j) {
					jobFiles[j] = (IFMFile)bindFiles[j];
				}
			}
		}

		return jobFiles;
	}

	/**
	 * Splits bound jobs: files not in state 3 are returned for the caller to submit, and state 3
	 * files are queued for the fetch thread and re-entered in the map; null input gives an empty
	 * array.
	 */
	private IFMFile[] getFilesToSubmitAndAddTheRestToQueue(IFMFile[] inFiles) {

		List returnList = new LinkedList();

		if (inFiles != null) {
			for (int i = 0; i < inFiles.length; ++i) {
				IFMFile file = inFiles[i];
			
				if (file == null) {
					continue;
				}
				
				if (file.getState() != 3) {
					returnList.add(file);
				}
				else {
					// Wakes getFileToFetch only on the transition from empty; the waiter cannot
					// proceed until the caller releases the lock, by which point the ID has been
					// added.
					if (mWaitFetchList.size() <= 0) {
						notifyAll();
					}
					mWaitFetchList.add(file.getItemID());
					mFileMap.put(file.getItemID(), file);
				}
			}
		}

		return (IFMFile[])returnList.toArray(new IFMFile[returnList.size()]);
	}

	
	/**
	 * フェッチ処理用スレッドがフェッチするファイルを取得する。待ちファイルがない場合は次の通知まで待機する。
	 * @return フェッチするファイルのオブジェクト
	 */
	public synchronized IFMFile getFileToFetch()
		throws InterruptedException {

		IFMFile outFile = null;

		// Waits once rather than in a loop, so the method can return null after a wakeup that
		// finds the queue empty or an item already in progress; callers must handle null.
		if (mWaitFetchList.size() <= 0) {
			wait();
		}

		// The head is handed out but stays queued; it leaves the queue only through
		// notifyFetchCompleted or notifyFetchFailed.
		if ((mWaitFetchList.size() > 0) &&
			(mCurrentFetchItem == null)) {
			String itemID = (String)mWaitFetchList.get(0);
			outFile = (IFMFile)mFileMap.get(itemID);
			// An ID without a map entry is not marked current, and null is returned while it stays
			// at the head.
			if (outFile != null) {
				mCurrentFetchItem = itemID;
			}
		}

		return outFile;
	}

	
	/**
	 * フェッチの正常終了を通知する。
	 * @param inFile フェッチ成功したファイル
	 */
	public synchronized void notifyFetchCompleted(IFMFile inFile) {
		
		// A notification for an item other than the current one changes nothing, but progress is
		// still saved.
		if (inFile.getItemID().equals(mCurrentFetchItem)) {
			mWaitFetchList.remove(mCurrentFetchItem);
			mFileMap.remove(mCurrentFetchItem);

			mCurrentFetchItem = null;
		}
			
		saveProgressFile();
	}

	
	/**
	 * フェッチの失敗を通知する。
	 * @param inFile フェッチ失敗したファイル
	 */
	public synchronized void notifyFetchFailed(IFMFile inFile) {
		
		if (inFile.getItemID().equals(mCurrentFetchItem)) {
			mWaitFetchList.remove(mCurrentFetchItem);
			mFileMap.remove(mCurrentFetchItem);

			mCurrentFetchItem = null;
		}

		saveProgressFile();
	}

	
	/**
	 * フェッチ処理の中断を通知する。
	 * @param inFile フェッチ中断されたファイル
	 */
	public synchronized void notifyFetchSuspended(IFMFile inFile) {
		
		// Only the current marker is cleared; the item stays at the head of the queue, so the next
		// getFileToFetch hands out the same file again.
		if (inFile.getItemID().equals(mCurrentFetchItem)) {
			mCurrentFetchItem = null;
		}

		saveProgressFile();
	}

	/**
	 * ファイルプールに更新があったときに通知する。
	 */
	public synchronized void updateProgress() {

		saveProgressFile();
	}


	/**
	 * Writes the temporary file, deletes the old progress file, then renames; if the process stops
	 * between delete and rename, loadProgress recovers from the temporary file. Failures are only
	 * logged.
	 */
	private void saveProgressFile() {

		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;

		try {
			RlxIFMProgress ifmProgress = createRlxIFMProgress();

			fos = new FileOutputStream(mIFMProgressTmpFile);
			osw = new OutputStreamWriter(fos, "UTF-8");
			bw = new BufferedWriter(osw);

			bw.write("<?xml version=\"1.0\" encoding=\"");
			bw.write("UTF-8");
			bw.write("\" ?>");
			bw.newLine();

			ifmProgress.makeTextElement(bw);

			bw.flush();

			bw.close();
			
			if (mIFMProgressFile.exists()) {
				mIFMProgressFile.delete();
			}
			
			mIFMProgressTmpFile.renameTo(mIFMProgressFile);
		} catch (Exception ex) {
			ex.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("Failed to save " + mIFMProgressFile.getName() + ". ", "saveProgressFile()", CLASS));
		}
	}


	private RlxIFMProgress createRlxIFMProgress() {

		RlxIFMProgress ifmProgress = new RlxIFMProgress();

		RlxFilePool fp = new RlxFilePool();
		ifmProgress.setFilePool(fp);

		RlxHFPool hfp = new RlxHFPool();
		ifmProgress.setHFPool(hfp);

		RlxCopyOrder co = new RlxCopyOrder();
		ifmProgress.setCopyOrder(co);

		// Every file in the map is written, whatever its state.
		for (Iterator itr = mFileMap.values().iterator(); itr.hasNext(); ) {
			IFMFile inFile = (IFMFile)itr.next();

			fp.addFileData(inFile.createRlxFileData());
		}

		for (Iterator itr = mHFMap.values().iterator(); itr.hasNext(); ) {
			HFData hf = (HFData)itr.next();
			// Folders with no inputting or inputted items are not written, so their active flag
			// and timer are not kept across restarts.
			if ((hf.getInputtingFileItemIDs().length > 0) ||
				(hf.getInputtedFileItemIDs().length > 0)) {
				hfp.addHFData(hf.getRlxHFData());
			}
		}

		// Fetch order is saved as the queue order, including the item currently being fetched.
		for (Iterator itr = mWaitFetchList.iterator(); itr.hasNext(); ) {
			String itemID = (String)itr.next();

			co.addFileItemID(itemID);
		}

		return ifmProgress;
	}


	private void loadProgress() {

		// Covers a save interrupted after the old file was deleted but before the rename.
		if ((! mIFMProgressFile.exists()) &&
			(mIFMProgressTmpFile.exists())) {
			mIFMProgressTmpFile.renameTo(mIFMProgressFile);
		}

		if (mIFMProgressFile.exists()) {
			FileInputStream fis = null;
			RlxIFMProgress ifmProgress = null;

			// Read or parse failures are only logged; ifmProgress stays null and the saved state
			// is discarded when progress is rewritten at the end.
			try {
				fis = new FileInputStream(mIFMProgressFile);
				ifmProgress = new RlxIFMProgress(fis);
			} catch (FileNotFoundException ex) {
				String message = "Failed to read 'ifmprogress.xml'. [ " + ex.getMessage() + " ]. " + "Clear the persistent data of InputFileManager.";
				LoggerHolder.getLogger().error(new LogMessage(message, "loadProgress()", CLASS));
			} catch (IOException ex) {
				String message = "Failed to read 'ifmprogress.xml'. [ " + ex.getMessage() + " ]. " + "Clear the persistent data of InputFileManager.";
				LoggerHolder.getLogger().error(new LogMessage(message, "loadProgress()", CLASS));	
			} catch (SAXException ex) {
				String message = "Failed to read 'ifmprogress.xml'. [ " + ex.getMessage() + " ]. " + "Clear the persistent data of InputFileManager.";
				LoggerHolder.getLogger().error(new LogMessage(message, "loadProgress()", CLASS));
			} catch (ParserConfigurationException ex) {
				String message = "Failed to read 'ifmprogress.xml'. [ " + ex.getMessage() + " ]. " + "Clear the persistent data of InputFileManager.";
				LoggerHolder.getLogger().error(new LogMessage(message, "loadProgress()", CLASS));
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					fis = null;
				}
			}

			if (ifmProgress != null) {
				RlxFileData[] fs = ifmProgress.getFilePool().getFileData();
				for (int i = 0; i < fs.length; ++i) {
					boolean delete = false;

					// Files whose URLs cannot be rebuilt are left out of the map, and the folder
					// and queue entries that refer to them are dropped below.
					try {
						IFMFile ifmFile = new IFMFile(fs[i]);
						String itemID = ifmFile.getItemID();
						mFileMap.put(itemID, ifmFile);
					} catch (MalformedURLException ex) {
						delete = true;

					} catch (IFMPublicURLConversionException ex) {
						delete = true;

					} catch (URISyntaxException ex) {
						delete = true;
	
					}
				}

				RlxHFData[] hfs = ifmProgress.getHFPool().getHFData();
				for (int i = 0; i < hfs.length; ++i) {
					HFData hf = null;

					try {
						hf = new HFData(hfs[i]);

						// Restored folders are keyed the same way as new ones, by lowercased local
						// path, and start inactive because mActive defaults to false.
						String key = hf.getHotFolder().getAbsolutePath();
						mHFMap.put(key.toLowerCase(), hf);
						
						// Uploads that were still in progress when saved are dropped: their IDs
						// leave the folder and their files leave the map.
						String[] IDs = hf.getInputtingFileItemIDs();
						for (int j = 0; j < IDs.length; ++j) {
							IFMFile file = (IFMFile)mFileMap.remove(IDs[j]);
							hf.removeInputtingFile(IDs[j]);

							String message = "Ignore inputting file. [ItemID: " + IDs[j] + "] ";
							if (file != null) {
								message += ("[File: " + file.getFileName() + "] ");
							}
							LoggerHolder.getLogger().verbose(new LogMessage(message, "loadProgress()", CLASS));
						}

						IDs = hf.getInputtedFileItemIDs();
						// Inputted IDs whose file could not be restored are removed so every
						// remaining ID resolves in the map.
						for (int j = 0; j < IDs.length; ++j) {
							IFMFile file = (IFMFile)mFileMap.get(IDs[j]);
							if (file == null) {
								hf.removeInputtedFile(IDs[j]);
							}
						}
					} catch (IFMPublicURLConversionException ex) {
						ex.printStackTrace();
					}
				}

				// The fetch queue is rebuilt in saved order, skipping IDs with no restored file;
				// no item is marked current, so fetching restarts from the head.
				String[] ids = ifmProgress.getCopyOrder().getFileItemID();
				for (int i = 0; i < ids.length; ++i) {
					IFMFile file = (IFMFile)mFileMap.get(ids[i]);
					if (file != null) {
						mWaitFetchList.add(ids[i]);
					}
				}
			}
		}

		// Rewrites the cleaned-up state at once, so dropped entries are gone from disk as well.
		saveProgressFile();
	}


	/**
	 * 入力済みファイルを持つホットフォルダーのうち有効なものについて色名を再判定し、
	 * 投入可能になったジョブを投入する.
	 */
	public synchronized void checkHotFolder()
	{
	    // Activation here comes from each folder's ".property" file, not from the stored active
	    // flag; only folders with inputted files are checked.
	    for (Iterator itr = mHFMap.values().iterator(); itr.hasNext(); ) 
		{
	    	HFData hfd = (HFData)itr.next();
	    	if (hfd.getInputtedFileItemIDs().length > 0)
	    	{
	    		File webDAVHotFolder = hfd.getHotFolder();
	        	FileInputStream fis = null;
	        	HFprop hfprop = null;
	        	IHFpropChoice choice = null;
	    		try 
	    		{
	    			fis = new FileInputStream(new File(webDAVHotFolder, ".property"));

	    			hfprop = new HFprop(fis);

	    			choice = hfprop.getContent();
	    			// A folder counts as active only when its property content is a HotFolder
	    			// whose activation text equals "true", ignoring case.
	    			if ((choice != null) &&
	    				(choice instanceof HotFolder) &&
	    				(choice.getActivation().equalsIgnoreCase("true")))
	    			{
	    				IFMFile[] files = re_decideColorName(hfd);
        	    		for (int i = 0; i < files.length; i++)
        	    		{
        	    			try
        	    			{
        	    				// Jobs are submitted directly here; a job that fails submission
        	    				// goes to the error folder and its work folder is removed.
        	    				InputFileManager.getInstance().getJobSubmitter().submitJob(files[i]);
        	    			}
        	    			catch(IFMSubmissionFailedException ex)
        	    			{
        	    				files[i].moveToErrorFolder(true);
        	    				files[i].deleteWorkFolder(true);
        	    			}
	    		    	}
	    			}
	    			
	    		} 
	    		catch (FileNotFoundException e) 
	    		{
	    			LoggerHolder.getLogger().warning(new LogMessage(e.getMessage(), "checkHotFolder()", CLASS));
	    		} 
	    		catch (IOException e) 
	    		{
	    			LoggerHolder.getLogger().warning(new LogMessage(e.getMessage(), "checkHotFolder()", CLASS));
	    		} 
	    		catch (SAXException e) 
	    		{
	    			LoggerHolder.getLogger().warning(new LogMessage(e.getMessage(), "checkHotFolder()", CLASS));
	    		} 
	    		catch (ParserConfigurationException e) 
	    		{
	    			LoggerHolder.getLogger().warning(new LogMessage(e.getMessage(), "checkHotFolder()", CLASS));
	    		} 
	    		finally 
	    		{
	    			if (fis != null) 
	    			{
	    				try
	    				{
	    					fis.close();
	    				} 
	    				catch (IOException ex) 
	    				{
	    					ex.printStackTrace();
	    				}
	    			}
	    		}
	    	}
	    }
	}
	
	/**
	 * Requires that the folder has inputted files; for each one it redoes the color name,
	 * completion time, accessory files and ticket, then binds, saves and restarts the timer if
	 * needed.
	 */
	private IFMFile[] re_decideColorName(HFData inHF) {

		File infmPathOfHF = inHF.getHotFolder();

		String[] IDs = inHF.getInputtedFileItemIDs();

		HotFolderSetting hfs = new HotFolderSetting(infmPathOfHF);

		for (int i = 0; i < IDs.length; ++i) {
			IFMFile file = (IFMFile)mFileMap.get(IDs[i]);

			try {
				file.decideColorName(hfs);
				file.resetCompletedDateTime();
				file.copyAccessoryFilesToWorkFolder(true);
				file.createTicket();
			} catch (IFMDecisionOfColorNameFailedException ex) {
				String[] args = {"   " + file.getFileName(), "   " + file.getFolderName(), "   " + file.getFolderCategory()};
				IFMEvent.registerEvent(ex.getEventCodeForRedo(), args);

				inHF.removeInputtedFile(IDs[i]);
				mFileMap.remove(IDs[i]);
				file.moveToErrorFolder(true);
				file.deleteWorkFolder(true);
			} catch (IFMMkdirFailedException ex) {
				LoggerHolder.getLogger().warning(new LogMessage("Failed to make the working directory. ", "re_decideColorName(HFData inHFData)", CLASS));
			} catch (IFMCopyFailedException ex) {
				LoggerHolder.getLogger().warning(new LogMessage("Failed to copy the property file or the template file. ", "re_decideColorName(HFData inHFData)", CLASS));
			}
		}

		// Settings are updated once after every file has been decided.
		hfs.update();

		IFMFile[] bindFiles = bindFiles(inHF, hfs, false);
		IFMFile[] jobFiles = getFilesToSubmitAndAddTheRestToQueue(bindFiles);

		saveProgressFile();

		// Same rule as after an upload: the timer starts only when inputted files remain and none
		// are still inputting.
		if ((inHF.getInputtedFileItemIDs().length > 0) && 
		    (inHF.getInputtingFileItemIDs().length <= 0)) {
			if (hfs.getLinkStatus()) {
				if (hfs.getLinkConditionTimeOut()) {
					startTimer(inHF, hfs.getTimeOutSec());
				}
			}
		}

		return jobFiles;
	}

	/**
	 * Replaces any running task so each folder has at most one pending timeout; notifyBindTimeout
	 * uses the task ID to ignore the replaced one.
	 */
	private void startTimer(HFData inHF, int inTimeOut) {

		BindTimeoutTask task = inHF.getTimeoutTask();
		if (task != null) {
			task.cancel();
		}

		task = BindTimeoutTask.create(inHF.getHotFolder());
		inHF.setTimeoutTask(task);

		// Seconds are turned into milliseconds in int arithmetic, for example 30 becomes 30000;
		// values above 2147483 seconds overflow to a negative delay, which Timer.schedule rejects.
		mTimeoutTimer.schedule(task, inTimeOut * 1000);
	}

	/**
	 * Does nothing when no task is pending; otherwise cancels it and clears the reference so a
	 * late firing fails the ID check.
	 */
	private void stopTimer(HFData inHF) {

		BindTimeoutTask task = inHF.getTimeoutTask();
		if (task != null) {
			task.cancel();
			inHF.setTimeoutTask(null);
		}
	}


	/**
	 * Per-folder state: the persisted inputting and inputted ID lists live in the wrapped
	 * RlxHFData, while the active flag and timeout task exist only in memory.
	 */
	private static class HFData {

		private RlxHFData mRlxHFData;
		private File mHotFolder = null;
		private boolean mActive = false;
		private BindTimeoutTask mTask = null;

		/**
		 * Used on the first upload into a folder; the path string is the public URL path, and
		 * empty inputting and inputted orders are created so the list methods always have an order
		 * to work on.
		 */
		HFData(File inHotFolder, String inPath) {

			mHotFolder = inHotFolder;

			mRlxHFData = new RlxHFData();
			mRlxHFData.setHotFolder(inPath);
			mRlxHFData.setInputtingOrder(new RlxInputtingOrder());
			mRlxHFData.setInputtedOrder(new RlxInputtedOrder());
		}

		/**
		 * Rebuilds a folder from saved data by turning the stored URL path back into a local file;
		 * a failed conversion leaves the folder out of the pool.
		 */
		HFData(RlxHFData inRlxHFData)
			throws IFMPublicURLConversionException {

			mRlxHFData = inRlxHFData;
			
			mHotFolder = IFMUtils.convertURLPathPartToFile(mRlxHFData.getHotFolder());
			mHotFolder = IFMUtils.convertUNCToLocalIfCan(mHotFolder);
		}

		RlxHFData getRlxHFData() {
			return mRlxHFData;
		}

		File getHotFolder() {
			return mHotFolder;
		}

		void addInputtingFile(String inItemID) {
			mRlxHFData.getInputtingOrder().addFileItemID(inItemID);
		}

		String[] getInputtingFileItemIDs() {
			return mRlxHFData.getInputtingOrder().getFileItemID();
		}

		void removeInputtingFile(String inItemID) {
			mRlxHFData.getInputtingOrder().removeFileItemID(inItemID);
		}

		void addInputtedFile(String inItemID) {
			mRlxHFData.getInputtedOrder().addFileItemID(inItemID);
		}

		String[] getInputtedFileItemIDs() {
			return mRlxHFData.getInputtedOrder().getFileItemID();
		}

		void removeInputtedFile(String inItemID) {
			mRlxHFData.getInputtedOrder().removeFileItemID(inItemID);
		}

		boolean getActive() {
			return mActive;
		}

		void setActive(boolean inActive) {
			mActive = inActive;
		}

		BindTimeoutTask getTimeoutTask() {
			return mTask;
		}

		void setTimeoutTask(BindTimeoutTask inTask) {
			mTask = inTask;
		}
		
	}
	
	
}
