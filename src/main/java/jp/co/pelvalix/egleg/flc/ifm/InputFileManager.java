/*
 * Singleton that lays out a working folder tree under a local path derived from this host's
 * private IP. It then relays upload, registration and hot-folder notifications to one shared file
 * pool and job submitter. initialize must come first: it builds the folders and creates the
 * submitter, parameters and pool. It then scans the hot folders, starts a fetching thread and sets
 * the initialized flag last. Apart from getInstance, initialize and removeLinkItem, each public
 * method throws IllegalStateException while that flag is off. Files that the pool reports as ready
 * are submitted one at a time, and a failed submission sends that file to the Error folder.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 投入ファイル管理マネージャ<br>
 * <br>
 * WATCHFOLDER を監視し、新規のファイルを認識して、
 * 処理ジョブをジョブマネージャに投げる.
 * また、LinkInfoHolder からのファイル削除要求に応じて、
 * WATCHFOLDER から対象ファイルを削除する.<br>
 * <br>
 * 
 */
public class InputFileManager implements InputFileManagerIF {
	/**
	 * 自クラス名
	 */
	private static final String CLASS = "InputFileManager";
	
	/**
	 * ifmフォルダの名前
	 */
	private static final String FOLDERNAME_OF_BASE = "ifm";
	
	/**
	 * Workフォルダの名前
	 */
	private static final String FOLDERNAME_OF_WORK = "Work";
	
	/**
	 * Errorフォルダの名前
	 */
	private static final String FOLDERNAME_OF_ERROR = "Error";
	
	/**
	 * 登録フォルダの名前
	 */
	private static final String FOLDERNAME_OF_REGISTERATION = "Registration";
	
	/**
	 * 仮置フォルダの名前
	 */
	private static final String FOLDERNAME_OF_CHECK = "check";

	/**
	 * 登録候補フォルダの名前
	 */
	private static final String FILENAME_OF_CANDIDATE_PLACEHOLDER_UNUSED = null;

	/**
	 * 登録候補フォルダの名前
	 */
	private static final String FOLDERNAME_OF_CANDIDATE = "candidate";
	
	/**
	 * 設定パラメータファイルの名前
	 */
	private static final String FILENAME_OF_PARAMETERS = "ifmparams.xml";
	
	/**
	 * 進捗チェックファイルの名前
	 */
	private static final String FILENAME_OF_PROGRESS = "ifmprogress.xml";

	/**
	 * is not set
	 */
	public static final long DEFAULT_MARGIN_OF_DISK_SPACE = -2147483648L;

	/**
	 * インスタンス
	 */
	private static final InputFileManager mInstance = new InputFileManager();
	
	/**
	 * 初期化済みかどうか
	 */
	private boolean mIsInitialized = false;

	/**
	 * ホットフォルダルート一覧配列
	 */
	private File mHFRootFolders[] = null;

	/**
	 * 投入ファイル管理機能ベースフォルダ
	 */
	private File mIFMBaseFolder = null;

	/**
	 * Workフォルダ
	 */
	private File mIFMWorkFolder = null;

	/**
	 * Errorフォルダ
	 */
	private File mIFMErrorFolder = null;

	/**
	 * 登録フォルダ
	 */
	private File mIFMRegisterationFolder = null;

	/**
	 * 仮置フォルダ
	 */
	private File mIFMCheckFolder = null;

	/**
	 * 登録候補フォルダ
	 */
	private File mIFMCandidateFolder = null;

	/**
	 * 設定パラメータファイル
	 */
	private File mIFMParamFile = null;

	/**
	 * 進捗チェックファイル
	 */
	private File mIFMProgressFile = null;

	/**
	 * ディスク空き容量しきい値
	 */
	private long mMarginOfDiskSpace = DEFAULT_MARGIN_OF_DISK_SPACE;
		
	/**
	 * .tiffファイルジョブ投入器
	 */
	private DotTiffJobSubmitter mJobSubmitter = null;
	
	/**
	 * 投入ファイルプール
	 */
	private IFMFilePool mFilePool = null;
	
	/**
	 * 新規ファイル取り込みスレッド
	 */
	private DotTiffFetcher mFetchingThread = null;


	/**
	 * 設定パラメータ
	 */
	private IFMParameters mIFMParameters = null;

	
	/**
	 * Konstruktor
	 */
	private  InputFileManager() {
		// nothing
	}
	
	
	/**
	 * インスタンス取得.<br>
	 * シングルトン実装
	 * @return インスタンス
	 */
	public static InputFileManager getInstance() {
		// The instance is created eagerly when the class loads, so every caller shares the same
		// folders, pool and thread; its fields stay null until initialize has run setup.
		return mInstance;
	}

	/**
	 * ホットフォルダルート一覧配列の返却
	 * @return mHFRootFolders
	 */
	File[] getHFRootFolders() {
		// Returns the same array reference that was passed to initialize, not a copy, or null
		// before setup has assigned it.
		return mHFRootFolders;
	}
	
	/**
	 * get IFMWorkFolder
	 * @return IFMWorkFolder
	 */
	File getIFMWorkFolder() {
		// Like the other package-private getters below, this returns null until setup has filled
		// the field in.
		return mIFMWorkFolder;
	}
		
	/**
	 * get IFMErrorFolder
	 * @return IFMErrorFolder
	 */
	File getIFMErrorFolder() {
		return mIFMErrorFolder;
	}

	/**
	 * get IFMCandidateFolder
	 * @return IFMCandidateFolder
	 */
	File getIFMCandidateFolder() {
		return mIFMCandidateFolder;
	}
		
	/**
	 * DotTiffJobSubmmiterの返却
	 * @return DotTiffJobSubmitter
	 */
	DotTiffJobSubmitter getJobSubmitter() {
		return mJobSubmitter;
	}
	
	/**
	 * IFMFilePoolの返却
	 * @return IFMFilePool
	 */
	IFMFilePool getFilePool() {
		return mFilePool;
	}
	
	/**
	 * 設定パラメータの返却
	 * @return IFMParameters
	 */
	IFMParameters getIFMParamenters() {
		return mIFMParameters;
	}
	
	/**
	 * 初期化実行
	 * @param inJobSubmitter ジョブ投入実行先 
	 * @param inHFRootFolders ホットフォルダルート一覧
	 * @throws IFMMkdirFailedException ベースフォルダ作成失敗の場合
	 * @throws IOException 入出力エラーの場合
	 */	
	private void setup(DotTiffJobAccepterIF inJobSubmitter, File[] inHFRootFolders) 
	throws IFMMkdirFailedException, IOException {
		// The order of the steps matters. Folders are created before anything that uses them, and
		// the pool exists before checkHotFolder scans into it. The fetching thread starts only
		// after the pool is populated, and the flag is set last so that a failure at any step
		// leaves the manager uninitialized.
		IPManager ipm = IPManager.getInstance();
		String ip = ipm.getPrivateIPAddress();
		String mUNCPath     = UNC.uncPathToLocalPath("\\\\" + ip + "\\");	
		
		// IFM ベースフォルダ生成
		mIFMBaseFolder = new File(mUNCPath, FOLDERNAME_OF_BASE);

		// Workフォルダ作成
		mIFMWorkFolder = new File(mIFMBaseFolder, FOLDERNAME_OF_WORK);

		// Errorフォルダ作成
		mIFMErrorFolder = new File(mIFMBaseFolder, FOLDERNAME_OF_ERROR);

		// 登録フォルダ作成
		mIFMRegisterationFolder = new File(mIFMBaseFolder, 
		  												FOLDERNAME_OF_REGISTERATION);

		// 仮置フォルダ生成
		mIFMCheckFolder = new File(mIFMRegisterationFolder, FOLDERNAME_OF_CHECK);

		// 登録候補フォルダ生成
		mIFMCandidateFolder = new File(mIFMRegisterationFolder, 
		  												FOLDERNAME_OF_CANDIDATE);

		// 設定パラメータファイル生成
		mIFMParamFile = new File(mIFMBaseFolder, FILENAME_OF_PARAMETERS);
		
		// 進捗チェックファイル生成
		mIFMProgressFile = new File(mIFMBaseFolder, FILENAME_OF_PROGRESS);

		// Read here because startFetchingThread passes this margin into each new DotTiffFetcher it
		// creates.
		mMarginOfDiskSpace = FlcConfigMap.getTaskErrorDiskSpace();

		// Any exception while creating the folders is logged and passed on, so initialization
		// fails when the share is not reachable.
		try {
			// ベースフォルダとサブフォルダを生成
			IFMUtils.makeFolderIfNotExist(mIFMWorkFolder);
			// Only File objects were built above; nothing touches the disk until these calls.
			// Registration is created before its check and candidate children so parents come
			// before children.
			IFMUtils.makeFolderIfNotExist(mIFMErrorFolder);
			IFMUtils.makeFolderIfNotExist(mIFMRegisterationFolder);
			IFMUtils.makeFolderIfNotExist(mIFMCheckFolder);
			IFMUtils.makeFolderIfNotExist(mIFMCandidateFolder);
		} catch (Exception e) {
			
	        LoggerHolder.getLogger().error(
				(new LogMessage("Because ifm shared folder doesn\'t exist, "
								+ "InputFileManager cannot be operated."))
	        );
			// A mkdir failure keeps its own type so initialize can raise an event naming the
			// folder; any other exception is wrapped in an unchecked RuntimeException carrying the
			// original as cause.
			if (e instanceof IFMMkdirFailedException) {
				throw (IFMMkdirFailedException) e;
			}
			// Because this throws, none of the steps after the try block run, and the initialized
			// flag stays false.
			throw new RuntimeException(e.toString(), e);
		} 
		
		// ジョブ投入器を設定
		mJobSubmitter = new DotTiffJobSubmitter(inJobSubmitter);

		// ホットフォルダルート一覧配列を設定
		mHFRootFolders = inHFRootFolders;

		// 設定パラメータファイルをセット
		mIFMParameters = new IFMParameters(mIFMParamFile);

		// 投入ファイルプールを初期化
		mFilePool = new IFMFilePool(mIFMProgressFile);

		// ファイル状態を確認し、指定されたホットフォルダをチェックして、プールへのファイル登録を作成
		mFilePool.checkHotFolder();
		
		// フェッチングスレッド起動
		startFetchingThread();
		
		// 初期化済みフラグon
		mIsInitialized = true;
	}
	
	/**
	 * 後処理.<br>
	 * フェッチングスレッドを停止す
	 */
	private void cleanup() {
		// Also called by initialize after a failed setup, so the flag always ends false and
		// initialize can be called again.
		stopFetchingThread();
		mIsInitialized = false;
	}
	/**
	 * A thread that is still referenced is reused, unless it reported too little disk space or has
	 * ended; that thread is joined and replaced with a fresh one holding the current pool and margin.
	 */
	protected void startFetchingThread() {
		if (mFetchingThread != null) {
			// join on a thread that has already ended returns at once; on a thread that only
			// reported low disk space it blocks until that thread finishes.
			if (mFetchingThread.isNotEnoughDiskSpace() || !mFetchingThread.isAlive()) {
				try {
					mFetchingThread.join();
				} catch (InterruptedException e) {
					// An interrupt during the join is printed, and the old reference is still
					// discarded and replaced below.
					e.printStackTrace();
				}
				mFetchingThread = null;
			}
		}
		if (mFetchingThread == null) {
			mFetchingThread = new DotTiffFetcher(mFilePool, mMarginOfDiskSpace);
			mFetchingThread.start();
		}
	}

	/**
	 * Interrupts a running fetcher and waits at most 1000 ms for it, dropping the reference after
	 * that wait whether or not the thread has ended. A fetcher that is no longer alive keeps its
	 * reference, and the next startFetchingThread joins and replaces it.
	 */
	protected void stopFetchingThread() {
		if (mFetchingThread != null) {
			if (mFetchingThread.isAlive()) {
				// The fetcher is expected to end on interrupt; join(1000) bounds how long shutdown
				// can block.
				mFetchingThread.interrupt();
				// TODO すぐ終わらない場合がある
				try {
					mFetchingThread.join(1000);
				} catch (InterruptedException e) {
					
				}
				mFetchingThread = null;
			}
		}
	}

	/**
	 * 初期化.<br>
	 * ベースフォルダを作成し、設定ファイルを読み込み、
	 * ホットフォルダルート以下をチェックして、
	 * 既存のファイルをホットフォルダ登録対象にする.
	 * @param inJobAccepter ジョブ投入器
     * @param inHFRootFolders ホットフォルダルート一覧ファイル配列
	 * @see jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF#initialize(DotTiffJobAccepterIF, File[])
	 */
	public synchronized void initialize(DotTiffJobAccepterIF inJobAccepter, 
											File[] inHFRootFolders) {
		// The method is synchronized so two concurrent calls cannot both pass the flag check and
		// both run setup. The arguments are logged first, and an array prints as its identity
		// string, not its contents.
		String msg   = 
		  "inJobAccepter = " + inJobAccepter 
		   + " inHFRootFolders = " + inHFRootFolders + " ";
		LoggerHolder.getLogger().verbose(
			(new LogMessage(msg,
					"initialize(DotTiffJobAccepterIF inJobAccepter, "
						+ "File[] inHFRootFolders)",
					CLASS))
		);
		
		// 初期化済みか確認
		if (mIsInitialized) {
			// A second initialize is refused without touching the running thread or the pool.
			msg = "Already initialized. ";
	        LoggerHolder.getLogger().error(
				(new LogMessage(msg,
						"initialize(DotTiffJobAccepterIF inJobAccepter, "
							+ "File[] inHFRootFolders)",
						CLASS))
	        );
	        throw new IllegalStateException(
			  "InputFileManager has been already initialized."
			);	
			
		}
	
		// イベント引数用
		String[] mstr = null;
		try {
			setup(inJobAccepter, inHFRootFolders);
		} catch (Exception e) {
			// A mkdir failure raises event "21" with one argument: the failed folder's absolute
			// path, prefixed by three spaces.
			if (e instanceof IFMMkdirFailedException) {
				IFMMkdirFailedException mkdirE = (IFMMkdirFailedException) e; 
				mstr = new String[1];
				mstr[0] = "   " + mkdirE.getFolder().getAbsolutePath() ;
				IFMEvent.registerEvent("21", mstr);
			}
			// cleanup stops a fetching thread that may already have started and clears the flag.
			// The caller then gets a RuntimeException wrapping the original failure.
			cleanup();
			throw new RuntimeException("Failed to initialize "
										+ "InputFileManager.", e);
		}
	}

	/**
	 * 終了処理.<br>
	 * 全スレッド終了処理を実行する.
	 * @see jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF#terminate()
	 */
	public void terminate() {
		// ログ
		LoggerHolder.getLogger().verbose(
				(new LogMessage("", "terminate()", CLASS))
		);
		
		// 初期化済みか確認
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error(
				(new LogMessage("Not initialized. ", "terminate()", CLASS))
			);
			throw new IllegalStateException(
			  "InputFileManager is not yet initialized."
			);	
		}
		cleanup();
	}

	/**
	 * 処理ジョブ登録通知.<br>
	 * ジョブマネージャから登録された処理ジョブにより生成された
	 * WorkFolder名を通知される.
	 * @param inWorkFolderName WorkFolder名
	 * @see jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF
	 *         #notifyProcJobRegistered(String)
	 */
	public void notifyProcJobRegistered(String inWorkFolderName) {
		// 初期化済みか確認
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error(
				new LogMessage("Not initialized. ",
				"notifyUploadRequested(File inThrownFile)", CLASS)
			);
			throw new IllegalStateException(
			  "InputFileManager is not yet initialized."
			);			
		}
		
		// The flag check above guarantees the submitter created by setup exists before this
		// delegation.
		mJobSubmitter.notifyProcJobRegistered(inWorkFolderName);
	}
	
	/**
	 * アップロード要求通知.<br>
	 * ジョブマネージャに処理ジョブを投入しようとした際に
	 * JobSubmitterからアップロードが要求された場合に
	 * アップロードを行う前に受け取る通知を処理する.
	 * @param inThrownFile 取り込み対象として投げられたファイル
	 * @param inSavedFolder 取り込み対象を上げようとしている
	 *                      WorkFolder
	 */
	public void notifyUploadRequested(File inThrownFile, File inSavedFolder) {
		// The call is logged before the flag check, so a rejected call still leaves a verbose
		// trace.
		String msg = "inThrownFile = " + inThrownFile 
		   + " inSavedFolder = " + inSavedFolder;
		LoggerHolder.getLogger().verbose((new LogMessage(msg, 
				"notifyUploadRequested(File inThrownFile, File inSavedFolder)",
			CLASS)));
		
		// 初期化済みか確認
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error(
				new LogMessage("Not initialized. ",
				"notifyUploadRequested(File inThrownFile, File inSavedFolder)",
				CLASS)
			);
			throw new IllegalStateException(
			  "InputFileManager is not yet initialized."
			);			
		}
		
		// The pool identifies a file by its bare name plus its parent folder, so the path is split
		// into those two parts. getParentFile gives null for a path without a parent, and
		// inSavedFolder is not passed on.
		String ifmFileName = inThrownFile.getName();
		File   quoteFolder = inThrownFile.getParentFile();
  
		mFilePool.notifyUploadRequested(ifmFileName, quoteFolder);
	}
	
	/**
	 * アップロード完了通知.<br>
	 * ジョブマネージャ上にアップロードが完了した場合、
	 * その通知を処理する.<br>
	 * 無事にアップロードされていれば.fetchdoneを置き、
	 * もし取り込み可か不可かが確定しているファイルがあれば、
	 * JobSubmitterにジョブ実行を指示する.
	 * @param inThrownFile 取り込み対象として投げられたファイル
	 * @param inSavedFile ジョブマネージャに投入されたファイル
	 */
	public void notifyUploadCompleted(File inThrownFile, File inSavedFile) {
		String msg = "inThrownFile = " + inThrownFile + " inSavedFile = "
		  + inSavedFile;
		LoggerHolder.getLogger().verbose((new LogMessage(msg,
			"notifyUploadCompleted(File inThrownFile, File inSavedFile)", 
			CLASS))
		);
		
		// 初期化済みか確認
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error( 
				new LogMessage("Not initialized. ", 
				"notifyUploadCompleted(File inThrownFile, File inSavedFile)", 
				CLASS)
			);
			throw new IllegalStateException(
			  "InputFileManager is not yet initialized."
			);			
		}
		
		String ifmFileName = inThrownFile.getName();
		File   quoteFolder = inThrownFile.getParentFile();
			
		// The pool answers with the files that are now ready for a job, or null when there are
		// none.
		IFMFile[] jobSubmitNecessaryFiles = mFilePool.notifyUploadCompleted(
										  ifmFileName, quoteFolder, inSavedFile);

		// Each file is submitted separately, so one failed submission does not stop the rest of
		// the loop.
		if (jobSubmitNecessaryFiles != null) {
			for (int i = 0; i < jobSubmitNecessaryFiles.length; i++) {
				try {
					mJobSubmitter.submitJob(jobSubmitNecessaryFiles[i]);
				} catch (IFMSubmissionFailedException e) {
					// The failed file is moved to the Error folder and its work folder is deleted,
					// both with true as the flag. The exception is not rethrown, so the caller
					// sees no failure.
					IFMFile currFile = jobSubmitNecessaryFiles[i];
					// ターゲットファイルをErrorへ移動
					currFile.moveToErrorFolder(true);
					// WorkFolder削除
					currFile.deleteWorkFolder(true);
				}
			}
		}
	}
	
	/**
	 * アップロード失敗通知.<br>
	 * アップロードが失敗した場合に失敗した旨を受け取る.
	 * WorkFolderに対応するファイルを失敗パーツに登録し、
	 * 全パーツの失敗時にはErrorFolderに移動し、
	 * WorkFolderを削除する.
	 * @param inThrownFile 取り込み対象として投げられたファイル
	 * @param inSavedFile ジョブマネージャに投入されたファイル
	 * @see jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF
	 *      #notifyUploadFailed(File, File)
	 */
	public void notifyUploadFailed(File inThrownFile, File inSavedFile) {
		String msg = "inThrownFile = " + inThrownFile + " inSavedFile = "
		  + inSavedFile;
		LoggerHolder.getLogger().verbose((new LogMessage(msg,
			"notifyUploadFailed(File inThrownFile, File inSavedFolder)",
			CLASS)));
		
		// 初期化済みか確認
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error( 
				new LogMessage("Not initialized. ",
					"notifyUploadFailed(File inThrownFile, File inSavedFolder)",
						CLASS)
			);
			throw new IllegalStateException(
			  "InputFileManager is not yet initialized."
			);			
		}
		
		String ifmFileName = inThrownFile.getName();
		File   quoteFolder = inThrownFile.getParentFile();
			
		// Nothing is submitted on this path; every consequence of a failed upload is decided
		// inside the pool.
		mFilePool.notifyUploadFailed(ifmFileName, quoteFolder);
	}

	/**
	 * ホットフォルダ活性状態変更通知.<br>
	 * ホットフォルダしかが取り外された場合や接続された場合、
	 * 及び取り外し要求を行おうとした際にLBMが活性状態から
	 * 非活性状態に切替った場合に、対応するホットフォルダの名前が通知さ
	 * れる.<br>
	 * ホットフォルダの一時停止や活性状態開始時の詳細処理
	 * （プールへのファイル登録など）を行う.<br>
	 * 
	 * 非活性化された場合、登録待ちの旧タイミングのファイルはすべ
	 * てErrorフォルダに移動する.
	 * 
	 * 活性化された場合、ファイル状態を確認し、指定されたホット
	 * フォルダをチェックして、プールへのファイル登録を作成する.
	 * @param inHotFolder ホットフォルダ
	 * @param inActive 活性化されているのか
	 * 
	 */
	public void notifyActivationChange(File inHotFolder, boolean inActive) {
		// Activation and deactivation take the same route: the pool alone decides which files to
		// return for submission.
		String msg = "inHotFolder = " + inHotFolder 
								+ " inActive = " + inActive;
		LoggerHolder.getLogger().verbose( 
			(new LogMessage(msg,
				"notifyActivationChange(File inHotFolder, boolean inActive)", 
				CLASS))
		);
		
		// 初期化済みか確認
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error( 
				new LogMessage("Not initialized. ",
					"notifyActivationChange(File inHotFolder, boolean inActive)",
					CLASS)
			);
			throw new IllegalStateException(
					  "InputFileManager is not yet initialized."
			);			
		}
	
		// ホットフォルダ活性化時のIFMFilePool更新処理
		// ファイルプールを開く
		// ホットフォルダ内の対処すべきファイルをプールに登録する
		IFMFile[] jobSubmitNecessaryFiles = mFilePool.notifyActivationChange(
										inHotFolder, inActive);
		
		// The same per-file handling as notifyUploadCompleted applies here. A null result means
		// nothing to submit, and a failed submission goes to Error with its work folder deleted.
		if (jobSubmitNecessaryFiles != null) {
			for (int i = 0; i < jobSubmitNecessaryFiles.length; i++) {
				try {
					mJobSubmitter.submitJob(jobSubmitNecessaryFiles[i]);
				} catch (IFMSubmissionFailedException e) {
					IFMFile currFile = jobSubmitNecessaryFiles[i];
					
					// ターゲットファイルをErrorへ移動
					currFile.moveToErrorFolder(true);
					// WorkFolder削除
					currFile.deleteWorkFolder(true);
				}
			}
		}
	}
	
	/**
	 * 登録ファイル確認.<br>
	 * 選択されたファイル名の場所をファイルプールから検索し、
	 * 検索結果からPlate定義ファイルを生成し、仮置フォルダ以下の
	 * 場所に配置し、以下の内容を含む結果ファイルを生成して
	 * 仮置ファイル名に対応する名前で置き、仮置された場所のパス
	 * を返却する.<br>
	 * [ファイル名 仮置番号 Plate定義ファイルのパス]
	 * @param inHotFolder ホットフォルダ
	 * @param inRegisteredFilesList 選択された登録ファ
	 *                               イルリストファイル
	 * @return 仮置された場所
	 * @throws IFMCheckRegisteredFilesException 登録ファイルチェック失敗の場合
	 * @see jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF
	 *     #checkRegisteredFiles(File, File)
	 */
	public File checkRegisteredFiles(File inHotFolder,
									   File inRegisteredFilesList) 
		throws IFMCheckRegisteredFilesException {	
		String msg = "inHotFolder = " + inHotFolder + " inRegisteredFilesList = "
		  + inRegisteredFilesList;
		LoggerHolder.getLogger().verbose(
			(new LogMessage(msg, 
				"checkRegisteredFiles(File inHotFolder, "
				                                + "File inRegisteredFilesList)", 
				CLASS))
		);
		// check用ファイル
		File retCheckFile = null;
		// 初期化済みか確認 
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error( 
				new LogMessage("Not initialized. ", 
					"checkRegisteredFiles(File inHotFolder, "
				                         + "File inRegisteredFilesList)", 
				             CLASS) 
			);
			throw new IllegalStateException(
					"InputFileManager is not yet initialized."
			);			
		}
	
		try {
			// The path returned by the pool is passed back unchanged, with no further checks in
			// this class.
			retCheckFile = mFilePool.checkRegisteredFiles(inHotFolder, inRegisteredFilesList);
		} catch (IFMCheckRegisteredFilesException e) {
			// The same exception object is annotated with the hot folder and list file, then
			// rethrown so the caller sees the request context.
			e.setHotFolder(inHotFolder);
			e.setRegisteredFilesList(inRegisteredFilesList);
			throw e;
		}
		
		return retCheckFile;
	}

	/**
	 * 登録ファイル処理.<br>
	 * 選択された仮置ファイル一覧ファイルに従い、各ファイルに対
	 * する処理ジョブを生成し、ジョブ投入器にに引き渡し、各ファ
	 * イルに対する実行状態をファイルプールに反映する.
	 * @param inHotFolder ホットフォルダ
	 * @param inCandidateFilesList 仮置ファイル一覧ファイル
	 * @param inPriority 優先順位
	 * @throws IFMSubmitRegisteredFilesException ファイル処理失敗の場合
	 * @see jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF#submitRegisteredFiles
	 *  (File, File, int)
	 */
	public void submitRegisteredFiles(File inHotFolder,
			                                 File inCandidateFilesList, 
				                              int inPriority)
	throws IFMSubmitRegisteredFilesException {
		// The transfer mode defaults to FT_MODE_COPY, and the initialization check happens inside
		// the four-argument overload.
		submitRegisteredFiles(inHotFolder, inCandidateFilesList,
											inPriority, FT_MODE_COPY);	
	}
	
	/**
	 * 登録ファイル処理.<br>
	 * 選択された仮置ファイル一覧ファイルに従い、各ファイルに対
	 * する処理ジョブを生成し、ジョブ投入器にに引き渡し、各ファ
	 * イルに対する実行状態をファイルプールに反映する.
	 * @param inHotFolder ホットフォルダ
	 * @param inCandidateFilesList 仮置ファイル一覧ファイル
	 * @param inPriority 優先順位
	 * @param inFileTransferMode file transfer mode
	 * @throws IFMSubmitRegisteredFilesException ファイル処理失敗の場合
	 * @see jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF#submitRegisteredFiles
	 *  (File, File, int, String)
	 */
	public void submitRegisteredFiles(File inHotFolder,
            												File inCandidateFilesList, 
												            int inPriority,
															String inFileTransferMode) 
	throws IFMSubmitRegisteredFilesException {       
		// The transfer mode is logged with no space before its label, so it runs straight on after
		// the priority value.
		String msg = "inHotFolder = " + inHotFolder
				   + " inCandidateFilesList = " + inCandidateFilesList
				   + " inPriority = " + String.valueOf(inPriority)
				   + "inFileTransferMode = " + inFileTransferMode
				   + " ";
		LoggerHolder.getLogger().verbose( 
			(new LogMessage(msg,
					"submitRegisteredFiles(File inHotFolder, "
					              + "File inCandidateFilesList, int inPriority, "
					              + "String inFileTransferMode)", 
					 CLASS))
		);

		// 初期化済みか確認
		if (!mIsInitialized) {
			LoggerHolder.getLogger().error( 
				new LogMessage("Not initialized. ", 
					"submitRegisteredFiles(File inHotFolder, "
					              + "File inCandidateFilesList, int inPriority, "
					              + "String inFileTransferMode)", 
					CLASS)
			);
			throw new IllegalStateException(
			  "InputFileManager is not yet initialized."
			);			
		}

		try {
			mFilePool.submitRegisteredFiles(inHotFolder, 
					inCandidateFilesList, inPriority, inFileTransferMode);	
		} catch (IFMSubmitRegisteredFilesException e) {
			// Hot folder, candidate list and priority are recorded on the pool's exception before
			// it is rethrown; the transfer mode is not recorded.
			e.setHotFolder(inHotFolder);
			e.setCandidateFilesList(inCandidateFilesList);
			e.setPriority(inPriority);
			throw e;
		}
	}
	
	/**
	 * リンク項目削除要求.<br>
	 * LinkInfoHolderMgrから受け取られた実行時リンク情報削除要求
	 * に際して、投入ファイルプールを調べ、該当するファイルが在っ
	 * た場合は、そのファイルを削除する.
	 * @param inItemID 実行時リンク情報アイテムID
	 */
	public void removeLinkItem(String inItemID) 
		throws IFMRemoveLinkItemException {
		// There is no initialization check here. Any exception other than
		// IFMRemoveLinkItemException is converted below, including one raised while the pool has
		// not yet been created.
		try {
			mFilePool.removeLinkItem(inItemID);
		} catch (IFMRemoveLinkItemException e) {
			// The item ID is attached to the pool's own exception so the caller can tell which
			// link item failed.
			e.setItemID(inItemID);
			throw e;
		} catch (Exception e) {
			// Every other failure becomes a new IFMRemoveLinkItemException constructed with -1 and
			// the item ID; the original exception is not attached as a cause.
			IFMRemoveLinkItemException ex = new IFMRemoveLinkItemException(-1);
			ex.setItemID(inItemID);
			throw ex;
		}
	}
}
