/*
 * Accepts files that a folder dispatcher uploads into watched hot folders and container folders,
 * and turns them into process jobs. notifyUploadRequested picks a temporary save location and
 * checks licence keys, suitability and container reservations. notifyUploadCompleted moves the
 * file there, may build a list file from page-range-named files, checks it again, and publishes a
 * job, either directly through the controller or by posting the ticket to a load-balance queue.
 * Job events then append buffered content, reset container folder properties and drop list-file
 * entries. Upload threads and the registered event share mRegisteringProcJobIdList and
 * mUnsettledContentMap under the list's lock, and FolderPropertyPool is keyed both by folder and
 * by job ID. The constructor must run first, then startPorter, before any event is handled.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvalix.egleg.cfw.chef.AppendDocument;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.scope.RecipeLCPLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.ifm.DotTiffJobAccepterIF;
import jp.co.pelvalix.egleg.flc.ifm.InputFileManagerIF;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapRoot;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobException;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileType;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.flc.porter.filetype.ListFileManager;
import jp.co.pelvalix.egleg.flc.porter.util.OrderCodeSetter;
import jp.co.pelvalix.egleg.flc.porter.util.RequestExceptionCreator;
import jp.co.pelvalix.egleg.flc.porter.util.SubmitQueueEntrySetter;
import jp.co.pelvalix.egleg.flc.porter.util.TempFolder;
import jp.co.pelvalix.egleg.imposition.ConvEvent;
import jp.co.pelvalix.egleg.tfa.file.list.ListFileExReader;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.utility.tfa.file.list.FileLine;
import jp.co.pelvalix.egleg.utility.tfa.file.list.ListFileEx;
import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.WebDAVEventDispatcher;
import jp.co.pelvalix.swc.net.http.err.ConflictAtDispatcherException;
import jp.co.pelvalix.swc.net.http.err.DispatcherException;
import jp.co.pelvalix.swc.net.http.err.LastPageImpossibleException;
import jp.co.pelvalix.swc.net.http.err.OutOfBoundsAtDispatcherException;
import jp.co.pelvalix.swc.net.http.err.PageShortageException;
import jp.co.pelvalix.swc.net.http.err.ProcJobPublishingException;
import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.FolderTreeUtil;
import jp.co.pelvalix.swc.util.PathSolver;
import jp.co.pelvalix.swc.util.log.FileAutoChangedOutputStream;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;
import jp.co.pelvalix.swc.util.log.RedirectingMultiLogger;

/**
 * <p>
 * Contents Porter(Folder Porter)の本体。
 * </p>
 */
public class ContentsPorter extends FlcJobEventAdapter implements WebDAVEventDispatcher, DotTiffJobAccepterIF {
	
	/**
	 * Class label passed to every LogMessage in this class so that log lines can be attributed to
	 * it.
	 */
	private static final String CLASS = "ContentsPorter";

	/** FCセットアップファイル */
	private static final String FILENAME_FC_SETUP_TXT = "FC_Setup.txt";
	
	/** キー*/
	private static final String KEY_HF_FODLER_MODE = "**HF_FOLDER_MODE";
	/**
	 * Both keys are looked up in FC_Setup.txt in the setup directory. The mode key declared just
	 * above is read by setHfFolderMode; this one is read by setInvalidContentsFolder, which only
	 * runs when the mode value is "1".
	 */
	private static final String KEY_INVALID_CONTENTS_FOLDER = "**HF_FOLDER_INVALID_CONTENTS_FOLDER";
	
	/**  !! value HF_FOLDER_MODE_NORMAL is determined as a default */
	private static final String HF_FOLDER_MODE_NORMAL = "0";
	/** コンテンツの自動登録モード */
	private static final String HF_FOLDER_MODE_REGISTER_FILES = "1";
	
	/** 設定ログを出力するパス名 */
	private static final String LOG_FOLDER = "mtd_hf";
	
	/** 設定ログのファイルプレフィックス */
	private static final String LOG_PREFIX = "hf";
	/** 設定ログの拡張子 */
	private static final String LOG_EXTENSION = ".txt";

	/** ログ１ファイルあたりのサイズ */
	private static final int LOG_FILE_SIZE = 1024 * 512;
	/** ログファイルの最大保持ファイル数 */
	private static final int LOG_FILE_NUMBER = 20;
	
	/** ファイルプロトコル(:/) */
	private static final String FILE_PROTOCOL_SLASH1 = "file:/";
	/** ファイルプロトコル(://) */
	private static final String FILE_PROTOCOL_SLASH2 = "file://";
	
	
	/**
	 * Porter固有の設定情報。
	 */
	private PorterConfig mPorterConfig = null;
	
	/**
	 * テンポラリフォルダ
	 */
	private TempFolder mTempFolder;

	/**
	 * FlowObjectControllerIF
	 */
	private FlcJobControllerIF mFlcJobControllerIF;

	/**
	 * リストファイル待機エリア
	 */
	private File mListFilePool;
	
	/**
	 * イメージ範囲を定義するための正規表現パターン
	 */
	private Pattern mPageRangePattern;
	
	/**
	 * リストファイル管理機能
	 */
	private ListFileManager mListFileManager;

	/**
	 * プロセスジョブの登録中データを扱うリスト。<br>
	 * 登録中のプロセスジョブID を格納する。<br>
	 */
	private List mRegisteringProcJobIdList = new ArrayList();
	
	/** 不適切なコンテンツの一時退避先 */
	private File mInvalidContentsFolder;
	
	/** コンテンツの登録受け付けモードの際に出力するロガー */
	private RedirectingMultiLogger mRegisterFilesModeLogger;
	
	/** コンテンツの自動登録モード */
	private String mHfFolderMode;
	
	/**
	 * 
	 * プロセスジョブ登録中に蓄積されたコンテンツをマップにより維持する
	 * プロセスジョブ登録解除毎にフラッシュされる
	 * [key] procJobID<String> [value] unsettledContentList<List<File>>
	 * 
	 */
	private Map mUnsettledContentMap = new HashMap();

	/**
	 * コンストラクタ
	 * @param inConfig Porter固有の設定情報。
	 */
	public ContentsPorter(PorterConfig inConfig) {
		
		LoggerHolder.getLogger().notice(new LogMessage("inConfig = " + inConfig, "ContentsPorter(PorterConfig inConfig)", CLASS));
		
		// The same config is later used to reach the controller, the input file manager, the
		// contents root and the hot folder roots, so it is kept for the porter's whole life.
		mPorterConfig = inConfig;
		
		// The static helpers get the same config, because submitDotTiffJDF and puhlishProcJob call
		// them statically rather than through this instance.
		TicketFinisher.setPorterConfig(inConfig);
		OrderCodeSetter.setPorterConfig(inConfig);

		// Everything that depends on the config is built only when a config is given. Working
		// files go under <temporaryRoot>/ContentsPorter, and list files wait in its .ListFilePool
		// subfolder, which is created up front.
		if(mPorterConfig != null) {
			mFlcJobControllerIF = mPorterConfig.getController();
			File tempRoot = mPorterConfig.getTemporaryRoot();
			File dir = new File(tempRoot, "ContentsPorter");
			mTempFolder = new TempFolder(dir);
			mListFilePool = new File(dir, ".ListFilePool");
			mListFilePool.mkdirs();
		}
		
		// The mode must be read before the two register-files steps. The logger is also built
		// before setInvalidContentsFolder, because that method reports a failed folder setup
		// through writeRegisterFilesModeLog, which writes nothing without the logger.
		setHfFolderMode();	
		if (isRegisterFilesMode()) {
			buildRegisterFilesModeLogger();
			setInvalidContentsFolder();
		}
		// Matches a bracketed range of digits such as "[3-7]". getPageRange keeps only the last
		// match in a name.
		mPageRangePattern = Pattern.compile("\\[\\d+-\\d+\\]");
	}

	/**
	 * 
	 * Contents Porterの開始。<br>
	 *
	 * @param inWithoutFolderProp trueの場合はテンポラリフォルダをクリアする
	 */
	public void startPorter(boolean inWithoutFolderProp) {
		// Logs the flag, then optionally clears the temp folder, registers with the input file
		// manager and finally builds the list-file manager.
		LogMessage logMsg = new LogMessage("in" + inWithoutFolderProp, "startPorter()", CLASS);
		LoggerHolder.getLogger().notice(logMsg);
		
		// The list-file pool is handed to TempFolder.clear together with the clear request, so
		// list files waiting for running jobs are kept apart from the temp content being cleared.
		if(inWithoutFolderProp) {
			mTempFolder.clear(mListFilePool);
		}
		
		if(mPorterConfig != null) {
			InputFileManagerIF inputFileManagerIF = mPorterConfig.getInputFileManager();
			if(inputFileManagerIF != null) {
				File[] hfRoots = null;
				if(mPorterConfig != null) {
					hfRoots = mPorterConfig.getHFRoots();
				}
				// Registers this porter as the DotTiffJobAccepterIF, so the manager can call
				// submitDotTiffJDF back, and passes the configured hot folder roots, or null
				// without a config.
				inputFileManagerIF.initialize(this, hfRoots);
			}
		}
		
		// The list-file manager is created last. Until this has run, notifyProcJobFinished only
		// logs a warning, and puhlishProcJob cannot hand list files over.
		_restartPorter();
		
	}

	/**
	 * プロセスジョブ管理シーケンス用
	 * <p>
	 * ListFileManager はコンストラクタではなく<br>
	 * startPorter()にて初期化されます。<br>
	 * </p>
	 */
	public void _restartPorter() {
		// Each call replaces the manager with a new one built over the same pool folder, so a
		// restart picks up the list files already waiting there.
		mListFileManager = new ListFileManager(mListFilePool);
	}

	/**
	 * 
	 * FolderDispatcherからのアップロード失敗通知。<br>
	 * アップロード失敗時にフォルダ・ポーターは、FolderDispatcherから通知を受けとります。<br>
	 * フォルダ・ポーターは、指定フォルダがTicket作成用フォルダの場合に、<br>
	 * フォルダ・プロパティの予約を取り消し、<br>
	 * 保存したContentsのフォルダを削除します。<br>
	 * 
	 * @param inThrownFile<File> 利用者が投入しようとしたThrowPath上のアップロードされたファイル
	 * @param inSavedFile<File> アップロードされたファイルを入れておく場所
	 */
	public void notifyUploadFailed(File inThrownFile, File inSavedFile) {
		LogMessage logMsg = new LogMessage("inThrownFile = " + inThrownFile
				+ "inFailedFile = " + inSavedFile, "notifyUploadFailed(File inThrownContent, File inSavedContent)", CLASS);
		LoggerHolder.getLogger().verbose(logMsg);
		
		// Both files are required; a null file fails before any rollback work is done.
		if(inThrownFile == null) {
			throw new NullPointerException("thrown file is null.");
		}

		if(inSavedFile == null) {
			throw new NullPointerException("saved file is null.");
		}

		// When the dispatcher left the file where it was thrown, the file is first moved into a
		// new temp date-time folder. This keeps the folder deletion below away from the watched
		// folder. If the rename fails, savedFile falls back to the original and the branch below
		// does nothing.
		File savedFile = inSavedFile;
		if(inThrownFile.equals(savedFile)) {
			try {
				savedFile = toSavedFile(inThrownFile);
				boolean suc = inSavedFile.renameTo(savedFile);
				if(!suc) {
					savedFile = inSavedFile;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if(inThrownFile.equals(savedFile)){
			// なにもしない（コンテンツ以外のファイルがアップロードされた場合）。
		} else {
			File thrownFolder = inThrownFile.getParentFile();
			// The property is looked up by the watched folder that received the file, not by a
			// process job ID.
			FolderProperty folderProp = FolderPropertyPool.get(thrownFolder);

			/** コンテンツ投入フォルダに存在するコンテンツの情報を登録する場合 */
			InputFileType inputFileType = folderProp.getInputFileType();
			// Dot-TIFF folders also tell the input file manager, which is given the dispatcher's
			// original saved file rather than the renamed one.
			if(inputFileType.isDotTIFF()) {
				InputFileManagerIF inputFileManagerIF = mPorterConfig.getInputFileManager();
				if(inputFileManagerIF != null) {
					inputFileManagerIF.notifyUploadFailed(inThrownFile, inSavedFile);
				}
			}
			
			/** １ページ目から指定しないとＲＩＰ処理要求しないモードがONのとき */
			if(folderProp.isContainer()) {
				// Both paths are cancelled because a reservation may be held under either one:
				// notifyUploadRequested reserves the thrown file, and notifyUploadCompleted
				// reserves the thrown and saved pair. reflect then applies the change.
				folderProp.cancel(inThrownFile);
				folderProp.cancel(inSavedFile);
				folderProp.reflect();
			}
			
			if(inSavedFile != null) {
				// Deletes the whole parent of the saved file, which for content is the temp
				// date-time folder that toSavedFile created for this one upload.
				File parent = savedFile.getParentFile();
				boolean suc = FileUtil.deleteFolder(parent);
				LogMessage logMsg2 = new LogMessage("deleteFolder(" + parent + ") = " + suc, "notifyUploadFailed(File inThrownContent, File inSavedContent)", CLASS);
				LoggerHolder.getLogger().verbose(logMsg2);
			}
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter
	 */
	public void notifyProcJobDeleted(String inProcJobID) {
		// The container property is reset before the list-file entry is removed, so the folder can
		// accept a new job's content.
		resetProperty(inProcJobID);
		notifyProcJobFinished(inProcJobID);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter
	 */
	public void notifyProcJobSettledPages(String inProcJobID) {
		// Only the container property is reset. The list file stays managed until the job is
		// completed, aborted, stopped or deleted.
		resetProperty(inProcJobID);
	}

	/**
	 * 
	 * FolderDispatcherからのアップロード事前処理完了通知。<br>
	 * FolderDispatcherは配置ファイルをチェックし、受付ファイルを決定します。<br>
	 * フォルダ・ポーターは、指定フォルダがTicket作成用フォルダの場合に、<br>
	 * ライセンスとコンテンツの適合性を確認し、フォルダ・プロパティに予約します。<br>
	 * 
	 * @param inThrownFile<File> 利用者が投入しようとしたThrowPath上のアップロードされたファイル
	 * @return アップロードされたファイルを入れておく場所
	 * @throws ConflictAtDispatcherException 受付できない場合
	 * @throws OutOfBoundsAtDispatcherException 受付できない場合
	 * @throws DispatcherException 受付できない場合
	 * @throws Exception 受付できない場合
	 */
	synchronized public File notifyUploadRequested(File inThrownFile) 
														throws ConflictAtDispatcherException, 
														OutOfBoundsAtDispatcherException, 
														DispatcherException, 
														Exception {
		
		// Runs before the dispatcher stores the upload. Its result tells the dispatcher where to
		// put the file. It is synchronized on this porter, so uploads are checked and reserved one
		// at a time.
		LogMessage logMsg = new LogMessage("inThrownFile = " + inThrownFile, "notifyUploadRequested(File inThrownFile)", CLASS);
		LoggerHolder.getLogger().verbose(logMsg);
		
		if(inThrownFile == null) {
			throw new NullPointerException("thrown file is null.");
		}
		
		// The saved file equals the thrown file in three cases: the folder has no property, the
		// folder is neither a hot folder nor a container, or the file is a property, lock or
		// template type. None of the checks below apply then.
		File savedFile = toSavedFile(inThrownFile);
		if(inThrownFile.equals(savedFile)) {
			// なにもしない（コンテンツ以外のファイルがアップロードされた場合）。
		} else {
			File thrownFolder = inThrownFile.getParentFile();
			FolderProperty folderProp = FolderPropertyPool.get(thrownFolder);
			InputFileType inputFileType = folderProp.getInputFileType();
			
			
			/**
			 * RAPIキーないしライセンスエラーチェック
			 */
			List errorRapiList = null;
			List errorNotationList = null;
			// The licence checks come first: one for the thrown file, then one for the target
			// folder. Each registers an event naming the missing keys and rejects the request.
			errorRapiList = RapiChecker.getIllegalRapiKeyListForRequestedThrownFile(inThrownFile);
			errorNotationList = RapiChecker.toNotationList(errorRapiList);
			if (errorRapiList != null && errorRapiList.size() > 0){
				CpEventUtil.registerThrownFileLicenseErrorEvent(inThrownFile, errorNotationList);
				throw RequestExceptionCreator.createNoRapiRequestException();
			}
			
			errorRapiList = RapiChecker.getIllegalRapiKeyListForTargetFolder(thrownFolder);
			errorNotationList = RapiChecker.toNotationList(errorRapiList);
			if (errorRapiList != null && errorRapiList.size() > 0){
				CpEventUtil.registerTargetFolderLicenseErrorEvent(thrownFolder, errorNotationList);
				throw RequestExceptionCreator.createNoRapiRequestException();
			}
			
			// The true flag marks this as the pre-upload check. notifyUploadCompleted runs the
			// same checker on the saved file with false.
			ContentsSuitablenessChecker checker = new ContentsSuitablenessChecker();
			if(!checker.isSuitable(thrownFolder, inThrownFile, true)) {
				CpEventUtil.registerUnsuitableThrownFileError(thrownFolder, inThrownFile);
				throw RequestExceptionCreator.createUnsupportedMediaTypeRequestException();
			}
			
			/** コンテンツ投入フォルダに存在するコンテンツの情報を登録する場合 */
			if(inputFileType.isDotTIFF()) {
				InputFileManagerIF inputFileManagerIF = mPorterConfig.getInputFileManager();
				// Dot-TIFF folders cannot be handled without the input file manager, so its
				// absence rejects the upload.
				if(inputFileManagerIF == null) {
					CpEventUtil.registerUploadRequestedError(thrownFolder, inThrownFile);
					throw new DispatcherException("InputFileManager is null.");
				}
				inputFileManagerIF.notifyUploadRequested(inThrownFile, savedFile);
			}
			
			/** １ページ目から指定しないとＲＩＰ処理要求しないモードがONのとき */
			if(folderProp.isContainer()) {
				// A container accepts content only while it is active. The reservation made here
				// under the thrown file is swapped for a thrown-and-saved reservation in
				// notifyUploadCompleted.
				if(!folderProp.isActive()) {
					CpEventUtil.registerNotActiveError(thrownFolder, inThrownFile);
					throw new DispatcherException("InputFileManager is null.");
				}
				folderProp.reserve(inThrownFile);
			}
		}
		
		return savedFile;
	}

	/**
	 * 
	 * FolderDispatcherからのアップロード完了通知。<br>
	 * フォルダ・ポーターは、指定フォルダがTicket作成用フォルダの場合に、<br>
	 * 処理に必要なファイルをテンポラリ領域に移動し、<br>
	 * イベントコントローラに満了事前処理が完了した通知をします。<br>
	 * 
	 * <ul>
	 * <li>アップロード完了ファイルの復元</li>
	 * <li>リストファイル生成</li>
	 * <li>プロパティファイルチェック</li>
	 * <li>コンテンツ適合性チェック</li>
	 * <li>プロセスジョブ生成</li>
	 * <li>プロパティファイル更新</li>
	 * </ul>
	 *
	 * @param inThrownFile<File> 利用者が投入したThrowPath上のアップロードされたファイル
	 * @param inSavedFile<File> アップロードされたファイルを入れておく場所
	 * @param inRetryPhase<String> 再試行フェーズ（"First", "Retry", "Last"のいずれか）
	 * @throws DispatcherException 処理に失敗した場合
	 * @throws ProcJobPublishingException 再試行フェーズがFirst、Retry、Lastで処理に失敗した場合
	 */
	
	
	public void notifyUploadCompleted(File inThrownFile, File inSavedFile, String inRetryPhase) 
													throws DispatcherException, 
													ProcJobPublishingException, 
													Exception 
	{
		// The message is built inside a try block so that even a logging failure is reported in
		// the retry form the dispatcher expects.
		LogMessage logMsg = null;
		
		try {
			logMsg = new LogMessage("inThrownContent = " + inThrownFile
					+ "inSavedContent = " + inSavedFile + " inRetryPhase = " + inRetryPhase,
					"notifyUploadCompleted(File inThrownContent, File inSavedContent, String inRetryPhase)", CLASS);
			LoggerHolder.getLogger().verbose(logMsg);
		} catch(Exception e) {
			// This pattern repeats throughout: in phases "First", "Retry" and "Last", a failure is
			// wrapped in a ProcJobPublishingException that carries the phase, so the dispatcher
			// can retry. In any other phase the original exception is thrown.
			if("First".equals(inRetryPhase)
				|| "Retry".equals(inRetryPhase)
				|| "Last".equals(inRetryPhase)){
				throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
			} else {
				throw e;
			}
		}
		
		if(inThrownFile == null) {
			notifyUploadFailed(inThrownFile, inSavedFile);
			throw new NullPointerException("thrown file is null.");
		}

		if(inSavedFile == null) {
			notifyUploadFailed(inThrownFile, inSavedFile);
			throw new NullPointerException("saved file is null.");
		}

		try {
			// A Desktop.ini file ends the upload quietly, with no event and no rollback.
			if(!isAcceptable(inSavedFile)) {
				return;
			}
		} catch(Exception e) {
			if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
					throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
				} else {
					throw e;
				}
		}

		File savedFile = inSavedFile;
		
		try{
			// Same move into a temp date-time folder as in notifyUploadFailed, for dispatchers
			// that store the file in place.
			if(inThrownFile.equals(savedFile)) {
				savedFile = toSavedFile(inThrownFile);
				boolean suc = inSavedFile.renameTo(savedFile);
				if(!suc) {
					savedFile = inSavedFile;
				}
			}
		} catch(Exception e) {
			if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
					throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
				} else {
					throw e;
				}
		}
		
		File thrownFolder = null;
		FolderProperty folderProp = null;
		InputFileType inputFileType = null;
		
		try{
			thrownFolder = inThrownFile.getParentFile();
			// A missing property at this point means the folder was never set up for tickets, so
			// the upload cannot continue.
			folderProp = FolderPropertyPool.get(thrownFolder);
			if(null == folderProp) {
				if("First".equals(inRetryPhase)
						|| "Retry".equals(inRetryPhase)
						|| "Last".equals(inRetryPhase)){
						throw new ProcJobPublishingException("folderProp is null.", inRetryPhase);
					} else {
						throw new NullPointerException("folderProp is null");
					}
			}
			inputFileType = folderProp.getInputFileType();
			

			/**
			 * コンテンツの自動登録モードのリストファイル生成
			 */
			if ( canRegisterFiles(folderProp) && savedFile.isDirectory()) {
				int nPage = folderProp.getNPage();
				boolean isCoverSpreading = folderProp.isCoverSpreading();
				List fileList = getListedFileList(nPage, isCoverSpreading, savedFile);
				
				fileList = sortFileListByPageRange(fileList);
				
				File tempDateTimeFolder = mTempFolder.createDateTimeFolder();
				savedFile = new File(tempDateTimeFolder, savedFile.getName() + ".list");
				makeListFile(savedFile, fileList);
			}
		} catch(Exception e) {
			if(e instanceof ProcJobPublishingException){
				throw (ProcJobPublishingException)e;
			} else if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
					throw new ProcJobPublishingException("Failed to create ListFile.", inRetryPhase);
			} else {
				throw e;
			}
		}
		
		// After the steps above, equality still means the file is not content, so only the
		// property handling at the end applies.
		if(inThrownFile.equals(savedFile)) {
			// 何もしない（コンテンツ以外のファイルがアップロードされた場合）。
		} else {
			savedFile = FileTypeUtil.adjustExtention(savedFile);

			/** １ページ目から指定しないとＲＩＰ処理要求しないモードがONのとき */
			if(folderProp.isContainer()) {
				
				try{
					// The reservation that notifyUploadRequested made under the thrown file alone
					// is released before waiting, so it cannot block the wait for earlier
					// contents.
					folderProp.cancel(inThrownFile);
					
					// Any earlier content in the same container must be fixed before this one is
					// reserved. On failure the upload is rolled back and the error is thrown.
					folderProp.waitPrevContentsFixed();
					
					folderProp.reserve(inThrownFile, savedFile); 
				} catch (Exception e) { 
					e.printStackTrace();
					notifyUploadFailed(inThrownFile, savedFile);
					throw e; 
				}
			}
			
			/**
			 * RAPIキーないしライセンスエラーチェック
			 */
			List errorRapiList = null;
			List errorNotationList = null;
			// A licence failure on the thrown file only rolls back and returns here, with no event
			// or exception. The saved-file and folder checks below also register an event and
			// throw.
			errorRapiList = RapiChecker.getIllegalRapiKeyListForRequestedThrownFile(inThrownFile);
			if (errorRapiList != null && errorRapiList.size() > 0){
				notifyUploadFailed(inThrownFile, savedFile);
				return;
			}
			// The saved file is checked as well, so a list file is checked on the contents it
			// names.
			errorRapiList = RapiChecker.getIllegalRapiKeyListForThrownFile(savedFile, true);
			errorNotationList = RapiChecker.toNotationList(errorRapiList);
			if (errorRapiList != null && errorRapiList.size() > 0){
				notifyUploadFailed(inThrownFile, savedFile);
				CpEventUtil.registerThrownFileLicenseErrorEvent(inThrownFile, errorNotationList);
				throw RequestExceptionCreator.createNoRapiRequestException();
			}
			
			errorRapiList = RapiChecker.getIllegalRapiKeyListForTargetFolder(thrownFolder);
			errorNotationList = RapiChecker.toNotationList(errorRapiList);
			if (errorRapiList != null && errorRapiList.size() > 0){
				notifyUploadFailed(inThrownFile, savedFile);
				CpEventUtil.registerTargetFolderLicenseErrorEvent(thrownFolder, errorNotationList);
				throw RequestExceptionCreator.createNoRapiRequestException();
			}
			
			ContentsSuitablenessChecker checker = new ContentsSuitablenessChecker();
			boolean suitable;
			try{
				// Suitability is checked again on the saved file, now that it has its final name
				// and extension.
				suitable = checker.isSuitable(thrownFolder, savedFile, false);
			} catch(Exception e) {
				if("First".equals(inRetryPhase)
						|| "Retry".equals(inRetryPhase)
						|| "Last".equals(inRetryPhase)){
						throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
					} else {
						throw e;
					}
			}
			if(!suitable) {
				notifyUploadFailed(inThrownFile, savedFile);
				CpEventUtil.registerUnsuitableThrownFileError(thrownFolder, inThrownFile);
				throw RequestExceptionCreator.createUnsupportedMediaTypeRequestException();
			}
			
			// A list file is opened only for PSPDF or container input types, because only those
			// reserve or validate the page ranges it lists.
			FileType typeProp = FileTypeUtil.toFileType(savedFile);
			if(typeProp.isList()
					&& (inputFileType.isPSPDF() || inputFileType.isContainer())){
				ListFileEx listData = null;
				try {
					listData = ListFileExReader.openTo(savedFile);
				} catch(Exception e) {
					if("First".equals(inRetryPhase)
							|| "Retry".equals(inRetryPhase)
							|| "Last".equals(inRetryPhase)){
							throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
						} else {
							throw e;
						}
				}
				List fileList = listData.getFileLineList();
				
				Iterator ite = fileList.iterator();
				// While holding the property's monitor, the list file's own reservation is swapped
				// for one reservation per listed file and page range. The first failure stops the
				// loop; then every listed file is cancelled, including those never reserved, the
				// upload is rolled back and the error is rethrown.
				if(folderProp.isContainer()){						
					synchronized (folderProp) {
						folderProp.cancel(savedFile);
						folderProp.notifyAll(); // 整合性スレッドに依頼
						int[] pageRange = null;
						
						Exception err = null;
						while(ite.hasNext()) {
							Object obj = ite.next();
							if(obj instanceof FileLine) {
								FileLine lineData = (FileLine)obj;
								String filePath = lineData.getFilePath();
								File contentFile = new File(filePath);
								
								pageRange = lineData.getPageRange();
								try {
									if(folderProp.isActive()) {
										folderProp.reserve(contentFile, pageRange);
									} else {
										CpEventUtil.registerNotActiveError(thrownFolder, inThrownFile);
										throw new DispatcherException("InputFileManager is null.");
									}
								} catch (Exception e) {
									err = e;
									break;
								}
							}
						}
						if(err != null) {
							ite = fileList.iterator();
							
							while(ite.hasNext()) {
								Object obj = ite.next();
								if(obj instanceof FileLine) {
									FileLine lineData = (FileLine)obj;
									String filePath = lineData.getFilePath();
									File contentFile = new File(filePath);
									
									pageRange = lineData.getPageRange();
									folderProp.cancel(contentFile);
								}
							}
							
							notifyUploadFailed(inThrownFile, savedFile);
							
							throw err;
						}
					}
				} else if(folderProp.isHotFolder()) {
					try {
						checkPageRangesForHF(listData, folderProp);
					} catch(RequestException e) {
						notifyUploadFailed(inThrownFile, savedFile);
						throw e;
					}
				}
			}
	
			// An uploaded folder is split into its files, and each file runs through the request
			// and completion steps as if thrown on its own. The folder is deleted afterwards. In a
			// container this happens under the property's monitor, after the folder's own
			// reservation is cancelled.
			if(savedFile.isDirectory()) {
				// フォルダ内のファイルを個別に処理し、フォルダは削除する。
				File[] files = savedFile.listFiles();
				
				if(folderProp.isContainer()){						
					synchronized (folderProp) {
						folderProp.cancel(savedFile);
						folderProp.notifyAll(); // 整合性スレッドに依頼
						notifyUploadCompletedFiles(inThrownFile, files, inRetryPhase);
					}
				} else {
					notifyUploadCompletedFiles(inThrownFile, files, inRetryPhase);
				}
				
				FileUtil.deleteFolder(savedFile);
				return;
			} else {
				try {
					if(folderProp.isActive()) {
						// The lock is held from choosing or publishing the job through queueing
						// the content. notifyProcJobRegistered takes the same lock to drop the ID
						// and drain its buffered files, so content cannot be buffered after the
						// drain and then be lost.
						synchronized (mRegisteringProcJobIdList) {
							String procJobId = getProcJobID(inThrownFile, savedFile, inRetryPhase);
							try {
								// PSPDF and container inputs keep the folder linked to the job,
								// and list files and container content go to the job. For any
								// other type, the folder's cached property is dropped from the
								// pool once the job exists.
								if ( inputFileType.isPSPDF() || inputFileType.isContainer()){
									if (folderProp.isContainer()){						
										folderProp.setProcJobID(procJobId);
										folderProp.reflect();
									}
									
									if (procJobId != null &&(typeProp.isList() || folderProp.isContainer())){
										setContainerContent(procJobId, savedFile);
									}
								} else {
									FolderPropertyPool.remove(thrownFolder);
								}
							} catch(Exception e) {
								if("First".equals(inRetryPhase)
										|| "Retry".equals(inRetryPhase)
										|| "Last".equals(inRetryPhase)){
										throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
									} else {
										throw e;
									}
							}
						}						
					} else {
						CpEventUtil.registerNotActiveError(thrownFolder, inThrownFile);
						throw new DispatcherException("InputFileManager is null.");
					}
				} catch(ProcJobPublishingException e) {
					// A publishing failure in the "First" or "Retry" phase is only logged, and the
					// upload is left as it is for the dispatcher's retry. In "Last" it is rolled
					// back. Any other error rolls back and becomes a generic DispatcherException.
					if("First".equals(inRetryPhase)
							|| "Retry".equals(inRetryPhase)){
						LoggerHolder.getLogger().warning(new LogMessage("It retries by the process job generation.", "notifyUploadCompleted(File inThrownContent, File inSavedContent, String inRetryPhase)", CLASS));	
					} else if("Last".equals(inRetryPhase)){
						LoggerHolder.getLogger().error(new LogMessage("It failed in the process job generation retrying.", "notifyUploadCompleted(File inThrownContent, File inSavedContent, String inRetryPhase)", CLASS));	
						notifyUploadFailed(inThrownFile, savedFile);
					}
					throw e;
				} catch(Exception e) {
					notifyUploadFailed(inThrownFile, savedFile);
					throw new DispatcherException("process job operation error.");
				}
			
	
				// Dot-TIFF folders report the finished upload to the input file manager only after
				// the job step has succeeded.
				if ( inputFileType.isDotTIFF()) {
					InputFileManagerIF inputFileManagerIF = mPorterConfig.getInputFileManager();
					if(inputFileManagerIF == null) {
						notifyUploadFailed(inThrownFile, savedFile);
						throw new DispatcherException("InputFileManager is null.");
					}
					inputFileManagerIF.notifyUploadCompleted(inThrownFile, savedFile);
				}
			}
		}

		// An uploaded property file changes the folder's settings. The cached entry is dropped and
		// fetched again, and a dot-TIFF manager is told whether the folder is now active.
		if(FileTypeUtil.toFileType(savedFile).isProperty()) {
			FolderPropertyPool.remove(thrownFolder);

			FolderProperty prop = FolderPropertyPool.get(thrownFolder);
			if(null == prop) {
				if("First".equals(inRetryPhase)
						|| "Retry".equals(inRetryPhase)
						|| "Last".equals(inRetryPhase)){
						throw new ProcJobPublishingException("prop is null.", inRetryPhase);
					} else {
						throw new NullPointerException("prop is null");
					}
			}
			
			if ( inputFileType.isDotTIFF()) {
				InputFileManagerIF inputFileManagerIF = mPorterConfig.getInputFileManager();
				if(inputFileManagerIF != null) {
					inputFileManagerIF.notifyActivationChange(thrownFolder, prop.isActive());
				}
			}
		}
		
		// プロパティファイル更新
		try {
			// The folder's props file and job-in flag file are rewritten at the end of every
			// completed upload, including non-content files.
			FolderPropertyPool.updatePropsFile(thrownFolder);
			FolderPropertyPool.updatePjobInFlagFile(thrownFolder);
		} catch(Exception e) {
			if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
					throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
				} else {
					throw e;
				}
		}
	}

	/**
	 * 
	 * FlowCenterEventControllerWraperのsubmitJDFメソッドを呼び出すメソッド。<br>
	 * FlowCenterEventControllerWraperを保有しないラッパークラスから呼び出す場合に使用する。<br>
	 * 
	 *
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF#submitJDF(jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo)
	 * @param inJDF JDFファイル
	 * @return プロセスジョブID
	 */
	public String submitDotTiffJDF(File inJDF) {
		// Called without a ticket folder. The property lookup below is then done with null.
		return submitDotTiffJDF(inJDF, null);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter
	 */
	public void notifyProcJobCompleted(String inProcJobID) {
		notifyProcJobFinished(inProcJobID);
	}
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter
	 */
	public void notifyProcJobAborted(String inProcJobID) {
		notifyProcJobFinished(inProcJobID);
	}
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter
	 */
	public void notifyProcJobStopped(String inProcJobID) {
		notifyProcJobDeleted(inProcJobID);
	}

	/**
	 * 
	 * FlowCenterEventControllerWraperのsubmitJDFメソッドを呼び出すメソッド。<br>
	 * FlowCenterEventControllerWraperを保有しないラッパークラスから呼び出す場合に使用する。<br>
	 * 
	 *
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF#submitJDF(jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo)
	 * @param inJDF JDFファイル
	 * @param inTicketFolder Ticket作成用の監視フォルダ。
	 * @return プロセスジョブID
	 */
	public String submitDotTiffJDF(File inJDF, File inTicketFolder) {
		LogMessage logMsg = new LogMessage("inJDF = " + inJDF + 
				", inTicketFolder = " + inTicketFolder, "submitDotTiffJDF()", CLASS);
		LoggerHolder.getLogger().verbose(logMsg);
		
		String ret = null;
		try {
			// The property is looked up by the ticket folder before it is released at the end of
			// the method.
			FolderProperty folderProp = FolderPropertyPool.get(inTicketFolder);
			
			// 受注コードを使用する場合にJDFから受注コードを読み出しセットする
			if(folderProp.isUseOrderCode()) {
				// JDFの最初のイメージファイルからURLを取得
				String firstInputBandData = TicketFinisher.getFirstInputBandData(inJDF);
				// Only the path part of the first input band URL is used to find the image whose
				// name yields the order code.
				URL firstInputBandDataURL = new URL(firstInputBandData);
				File imgFile = new File(firstInputBandDataURL.getFile());
				// イメージファイルから受注コードに変換
				String orderCode = OrderCodeSetter.toOrderCode(imgFile);
				// 受注コードがNULLの場合はエラーイベントを登録する
				if(orderCode == null) {
					CpEventUtil.registerNoOrderCode(inTicketFolder, imgFile);
					throw new Exception("The Order Code is not specified.");
				}
				// 受注コードが不正な場合はエラーイベントを登録する
				if(!OrderCodeSetter.isValidOrderCode(orderCode)) {
					CpEventUtil.registerInvalidOrderCode(inTicketFolder, imgFile, orderCode);
					throw new Exception("The Order Code: " + orderCode + " is invalid.");
				}
				// JDFに受注コードを設定
				OrderCodeSetter.setOrderCode(inJDF, orderCode);
			}

			// The JDF is registered in "Move" mode, using the priority taken from the folder
			// property by submitJDF.
			ProcJobRegisterInfo info = ProcJobRegisterInfo.createProcJobRegisterInfo(inJDF, "Move");
			ret = submitJDF(info, folderProp);
			
			// For non-container folders, the job ID is mapped to the property so that later job
			// events can find the folder. The entry keyed by the folder is then removed.
			if(!folderProp.isContainer()){
				FolderPropertyPool.putFolderProperty(ret, folderProp);
			}

			FolderPropertyPool.remove(inTicketFolder);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		logMsg = new LogMessage("procJobID = " + ret, "submitDotTiffJDF()", CLASS);
		LoggerHolder.getLogger().verbose(logMsg);
		
		return ret;
	}
	
	/**
	 * ファイル受付管理モジュールを返します。
	 * @return ファイル受付管理モジュール
	 */
	public InputFileManagerIF getInputFileManager() {
		// Null when the porter was built without a config.
		InputFileManagerIF manager = null;
		if(mPorterConfig != null) {
			manager = mPorterConfig.getInputFileManager();
		}
		return manager;
	}

	/**
	 * 投入されたファイルの保存先を決定します。<br>
	 * Ticket作成用フォルダ（ホットフォルダ／コンテナ）に投入された通常のコンテンツは<br>
	 * テンポラリフォルダに保存し、それ以外は投入ファイルをそのまま返します。<br>
	 *
	 * @param inThrownFile
	 * @return 保存先ファイル
	 * @throws IOException
	 */
	private File toSavedFile(File inThrownFile) throws IOException {
		LogMessage logMsg = new LogMessage("inThrownContent = " + inThrownFile,
				"toSavedFile(File inThrownContent)", CLASS);
		LoggerHolder.getLogger().verbose(logMsg);
		
		if(inThrownFile == null) {
			throw new NullPointerException("thrown file is null.");
		}

		// Decision order: no property, a plain watched folder, or a non-content file all keep the
		// thrown file. Content thrown into a hot folder or container goes to <temp>/<new date-time
		// folder>/<same name>. For example, a.pdf in a container becomes a.pdf in a fresh temp
		// subfolder.
		File savedFile = inThrownFile;

		File thrownFolder = inThrownFile.getParentFile();
		FolderProperty folderProp = FolderPropertyPool.get(thrownFolder);

		if(folderProp != null) {
			
			if(!folderProp.isHotFolder() && !folderProp.isContainer()) {
				// なにもしない（Ticket作成用フォルダではない場合）。
				logMsg = new LogMessage("Thrown folder is not ticket creation folder.",
						"toSavedFile(File inThrownContent)", CLASS);
				LoggerHolder.getLogger().verbose(logMsg);
			} else if(isNormalFile(inThrownFile)) {
				File tempDateTimeFolder = mTempFolder.createDateTimeFolder();
				savedFile = new File(tempDateTimeFolder, inThrownFile.getName());
			
			} else {
				// なにもしない（コンテンツ以外のファイルがアップロードされた場合）。
				logMsg = new LogMessage("This file is not contents.",
						"toSavedFile(File inThrownContent)", CLASS);
				LoggerHolder.getLogger().verbose(logMsg);
			}
		} else {
			// なにもしない（フォルダ・プロパティがない場合）。
			logMsg = new LogMessage("Thrown folder has not property.",
					"toSavedFile(File inThrownContent)", CLASS);
			LoggerHolder.getLogger().verbose(logMsg);
		}

		return savedFile;
	}

	/** 受け付けないファイル名 */
	static private final String FILE_DESKTOP_INI = "Desktop.ini";
	
	/**
	 * 対象ファイルが Desktop.ini でないか判定します。
	 * 
	 *
	 * @param inSavedFile
	 * @return boolean
	 */
	private boolean isAcceptable(File inSavedFile) {
		// Only regular files are tested, and the name is compared ignoring case. A folder named
		// Desktop.ini is still accepted.
		boolean ret = true;
		
		if( inSavedFile.isFile()) {
			if(inSavedFile.getName().equalsIgnoreCase(FILE_DESKTOP_INI)) {
				// 中断をしない→フォルダー・ポーターから呼び出されるメソッドであるため、以後の処理を行わないだけ。
				ret = false;
				LogMessage logMsg = new LogMessage(inSavedFile.getAbsolutePath(), "isAcceptable(File)", CLASS);
				LoggerHolder.getLogger().notice(logMsg);
			}
		}
		
		return ret;
	}
	
	/**
	 * 通常のコンテンツファイルか判定します。
	 * 
	 *
	 * @param inContentsFile
	 * @return
	 */
	private boolean isNormalFile(File inContentsFile) {
		// Null files and files with no recognised type count as normal content. Only the five
		// listed metadata types are excluded.
		boolean ret = true;
		
		if(inContentsFile != null) {
			FileType type = FileTypeUtil.toFileType(inContentsFile);
			
			if(type != null) {
				if(type.isImpositionProperty()
				   || type.isLock()
				   || type.isProperty()
				   || type.isPropertySummary()
				   || type.isTemplate()) {
					ret = false;
				}
			}
		}
		
		return ret;
	}

	/**
	 * アップロードが完了したフォルダ内のファイルを個別に受け付ける。<br>
	 * サブフォルダはエラーとして削除する。<br>
	 * 
	 * @param inThrownFolder 投入されたファイル
	 * @param uploadFiles アップロードが完了したファイル
	 * @param inRetryPhase 再試行フェーズ
	 */
	private void notifyUploadCompletedFiles(File inThrownFolder, File[] uploadFiles, 
												String inRetryPhase) {
		// Each entry is handled on its own. A subfolder is reported and deleted. A dot-file is
		// skipped and goes away when the caller deletes the folder. Any other file is renamed to a
		// path in the watched folder as if it had been thrown there directly. A failure on one
		// file registers an event, deletes that file and moves on to the next.
		for(int i = 0; i < uploadFiles.length; i++) {
			File uploadFile = uploadFiles[i];
			
			if( uploadFile.isDirectory()){
				File pool = null;
				if( inThrownFolder != null)
					pool = inThrownFolder.getParentFile();
				CpEventUtil.registerUnsuitableThrownFolderError( pool, uploadFile);
				FileUtil.deleteFolder(uploadFile);
			}
			else if( !uploadFile.getName().startsWith("."))
			{
				File thrownContent = new File(inThrownFolder.getParentFile(), uploadFile.getName()); 
				try {
					// The request step gives each file its own temp location and container
					// reservation. The file is then renamed there and completed. If the rename
					// fails, the file is completed from where it is.
					File savedContent = notifyUploadRequested(thrownContent);
					boolean suc = uploadFile.renameTo(savedContent);
					if(suc) {
						uploadFile = savedContent;
					}
					
					notifyUploadCompleted(thrownContent, uploadFile, inRetryPhase);
				} catch (Exception e) {
					setError( e, thrownContent);
					
					e.printStackTrace();
					
					FileUtil.deleteFile(uploadFile);
				}
			}
		}
	}
	/**
	 * 
	 * 例外の種類に応じたエラーイベントを登録する。<br>
	 *
	 * @param ex
	 * @param f ファイルオブジェクト
	 */
	private void setError( Exception ex, File f ){
		// Exception classes are tested in this order, and the first match picks the message id in
		// EG_FlowCenterEvent.txt. A subclass therefore has to be listed before any class it
		// extends. Unlisted exceptions are also logged and get the fallback id.
		EventOriginInfo info = new EventOriginInfo();
		info.setErrorType("Control");
		String id = null;
		
		if( ex instanceof ConflictAtDispatcherException)
			id = "3";
		else if( ex instanceof OutOfBoundsAtDispatcherException )
			id = "4";
		else if( ex instanceof DispatcherException )
			id = "5";
		else if( ex instanceof PageShortageException )
			id = "39";
		else if( (Object) ex instanceof LastPageImpossibleException )
			id = "40";
		else{
			LoggerHolder.getLogger().warning(new LogMessage("Catch Exception. exception: " + ex.toString() + ", file: " + f.getAbsolutePath(), "setError", "ContentsPorter"));
			ex.printStackTrace();
			id = "6"; 
		}
			
		FlcEventMessage msg = FlcEventMessage.createEventMessage(null, null, "EG_FlowCenterEvent.txt", id, "Control", new String[]{f.toString()});		
		EventRecorder recorder = EventRecorderHolder.getEventRecoder();
		try {
			// Registration failures are ignored, so reporting one bad file does not stop the batch
			// in notifyUploadCompletedFiles.
			recorder.registerEvent(msg, null, info);
		} catch (WrongNotifyEventException e) {
			// イベント登録の失敗は無視する
		}
	}

	/**
	 * 
	 * フォルダ内のファイルからページ範囲指定が有効なファイルのリストを作成します。<br>
	 * 
	 *
	 * @param inNPage 指定ページ数
	 * @param inCoverSpreading
	 * @param inListedFolder Folder
	 * @return List
	 * @throws PageShortageException すべてのページが指定されていない場合
	 */
	private List getListedFileList(int inNPage, boolean inCoverSpreading, File inListedFolder) throws PageShortageException, Exception {
		// Keeps files whose names carry a valid range within 1..inNPage and whose ranges do not
		// overlap ranges already taken. Files are taken in listFiles order, which is not
		// guaranteed, so the first of two overlapping files wins. Every rejected file is moved to
		// the invalid folder or deleted.
		List usedPageList = new ArrayList();
		List usedFileList = new ArrayList();
		
		File[] files = inListedFolder.listFiles();
		int nFile = files == null ? 0 : files.length;
		int[] pageRange = null;
		for(int i = 0; i < nFile; i++) {
			File file = files[i];
			
			/** ファイル以外は無視する */
			if(!file.isFile())
			{
				rejectFile(file, "not a File", "getListedFileList");
				continue;
			}

			if( file.getName().startsWith("."))
			{
				rejectFile(file, "Filename starts with '.'", "getListedFileList");
				continue;
			}
			
			pageRange = getPageRange(file);
			if(null == pageRange)
			{
				rejectFile(file, "not found PageRange", "getListedFileList");
				continue;
			}
			
			int startPage = pageRange[0];
			int endPage = pageRange[1];

			/** 開始ページと終了ページの指定が逆の場合は無視する */
			if(pageRange[0] > pageRange[1])
			{
				rejectFile(file, "illegal PageRange", "getListedFileList");
				continue;
			}
			
			// Page 0 and any end beyond the folder's page count are out of range. For example,
			// with inNPage 4 the names x[0-1].pdf and x[3-5].pdf are both rejected.
			if((0 == pageRange[0]) || (inNPage < pageRange[1]))
			{
			  rejectFile( file, "out of range", "getListedFileList");
			  continue;
			}

			/** 表紙スプレッドの場合、最終ページは先頭から指定した場合のみ使用できる */
			if( inCoverSpreading && ( 1 < pageRange[0] ) && ( inNPage == pageRange[1] ))
			{
			  rejectFile( file, "out of range", "getListedFileList");
			  continue;
			}

			List tempList = new ArrayList();
			boolean isContain = false;
			// Pages of the candidate are collected apart from the others and only added to the
			// used pages once none of them is already taken, so a rejected overlap claims no
			// pages.
			for(int page = startPage; page <= endPage; page++) {
				Integer pageObj = new Integer(page);
				if(usedPageList.contains(pageObj)) {
					isContain = true;
					break;
				}
				tempList.add(pageObj);
			}
			if(isContain) {
				// 重複指定の場合（暫定で無視する）。
				rejectFile(file, "contains assigned page", "getListedFileList");
				continue;
			}
			
			usedPageList.addAll(tempList);
			usedFileList.add(file);
		}
		
		/** すべてのページが指定されているかチェック */
		
		for(int i = 1; i <= inNPage; i++) {
			boolean isSpecified = usedPageList.contains(new Integer(i));
			
			if(!isSpecified) {
				int nList = usedFileList.size();
				for (int j = 0; j < nList; j++) 
					rejectFile( (File)usedFileList.get(j), "Specification of a page is not filling the total number of pages",
							"getListedFileList");
				
				throw new PageShortageException("Specification of a page is not filling the total number of pages.");
			}
		}
		
		return usedFileList;
	}
	
	/**
	 * 不適切なファイルを無効コンテンツフォルダへ移動するか、
	 * 無効コンテンツフォルダがない場合は削除します。
	 *
	 */	
	private void rejectFile( File file, String reason, String caller) {
	  // Without an invalid-contents folder, or when its subfolder cannot be made, the file is
	  // deleted instead of moved. Either way the reason goes to the register-files log, followed
	  // by a second line if the move or delete did not succeed.
	  String fileName = file.getName();
	  boolean result = false;
	  File toFolder = (null == mInvalidContentsFolder)? 
	                  null: makeInvalidContentsSubFolder( file);
	  StringBuffer log = new StringBuffer();
	  if( null == toFolder) {
	    log.append( "dropped [");
	    log.append( fileName);
	    result = FolderTreeUtil.remove( file);
      }
	  else {
	    log.append( "moved [");
	    log.append( fileName);
	    log.append( "] to ["); 
	    log.append( toFolder.getAbsolutePath());
	    result = FolderTreeUtil.move( file, toFolder);
      }
	  log.append( "] cause ");
	  log.append( reason);
	  writeRegisterFilesModeLog( log.toString(), caller);
	  if( !result) {
	    log = new StringBuffer();
	    log.append( "failed to ");
	    log.append( (null == mInvalidContentsFolder)? "drop [": "move [");
	    log.append( fileName);
	    log.append( "]");
	    writeRegisterFilesModeLog( log.toString(), "rejectFile");
		}
	}

	/**
	 * ログに記録する
	 * コンテンツの自動登録モード以外の場合は何もしない
	 * @param text String
	 * @param method String
	 */

	private void writeRegisterFilesModeLog( String text, String method) {
		// Does nothing outside register-files mode, because the logger is only built in that mode.
		if (null != mRegisterFilesModeLogger ){
	      LogMessage logMsg = new LogMessage( text, method, CLASS);
	      mRegisterFilesModeLogger.warning( logMsg);
		}
	}

	/**
	 * 無効コンテンツのサブフォルダーを構築する
	 * @param fromFile File
	 * @return File
	 */

	private File makeInvalidContentsSubFolder( File fromFile) {

	  // Keeps the last two folder levels above the file. For /root/hf/proj/job/a[1-2].pdf, the
	  // parent is /root/hf/proj/job, and cutting the length of /root/hf leaves /proj/job. After
	  // the leading separator is stripped, the target is <invalid>/proj/job.
	  String path = fromFile.getParent().               // /root/xxx/[yy-zz].ext/..
	                substring( fromFile.getParentFile().// xxx/[yy-zz].ext/..
	                getParentFile().getParent().length()// /..
	                );
	  if( path.startsWith( File.separator))
	    path = path.substring( File.separator.length());
	  File toFolder = new File( mInvalidContentsFolder, path); // /invalid/xxx/[yy-zz].ext...
	  // An existing folder is reused; otherwise it is created. Null is returned when creation
	  // fails, and rejectFile then deletes the file instead.
	  boolean ok = toFolder.isDirectory() ? true : toFolder.mkdirs();
	  return ok ? toFolder: null;
	}
	
	/**
	 * 
	 * イメージ範囲[n-m]を取得する。<br>
	 *
	 * @param inImageFile
	 * @return
	 */
	private int[] getPageRange(File inImageFile) {
		// Uses only the file name, so brackets in folder names are ignored.
		return getPageRange(inImageFile.getName());
	}
	
	/**
	 * ファイル名の最後のイメージ範囲[n-m]を取得する。<br>
	 * イメージ範囲の後ろには拡張子以外があってはならない。<br>
	 * ・[2-1]の場合もOK。<br>
	 * ・以下は見つからない扱い(null)<br>
	 *   [4-]<br>
	 *   [-3]<br>
	 *   [6.tif]<br>
	 *
	 *
	 * @param inImageName
	 * @return イメージ範囲。見つからない場合はnull
	 */
	private int[] getPageRange(String inImageName) {
		int[] ret = null;

		int startPos = -1;
		int endPos = -1;
		Matcher matcher = mPageRangePattern.matcher(inImageName);
		// Every match is scanned so that the last range in the name is used. For example,
		// "a[1-2][5-6].tif" gives {5, 6}.
		while (matcher.find()) {
			startPos = matcher.start();
			endPos = matcher.end();
		}
		if(-1 != startPos){
			// Anything after the range must be empty or a suffix whose last '.' is its first
			// character. "a[1-3].pdf" is kept, while "a[1-3]x.pdf", "a[1-3].tar.gz" and
			// "a[1-3]abc" give null.
			if( ( endPos < inImageName.length()) 
			  && ( 0 != inImageName.substring( endPos ).lastIndexOf( '.'))) {
			  startPos = -1;
			}
		}
		if(-1 != startPos) {
			int betweenPos = inImageName.indexOf('-', startPos);

			// The numbers are cut from the matched text: the start runs from after '[' up to '-',
			// and the end from after '-' up to ']'. Only digits are matched, but a value too large
			// for an int makes parseInt throw NumberFormatException.
			ret = new int[2];
			ret[0] = Integer.parseInt(inImageName.substring(startPos + 1, betweenPos));
			ret[1] = Integer.parseInt(inImageName.substring(betweenPos + 1, endPos - 1));
		}
		
		return ret;
	}

	/**
	 * 
	 * リストファイルのページ範囲指定を判定する。<br>
	 * [n-m]は、n <= m。<br>
	 * ページ数指定がある場合、n,mは、1以上でページ数以下。<br>
	 *
	 * @param inListFile リストファイル
	 * @param inFolderProp フォルダ・プロパティ
	 * @throws RequestException ページ範囲指定が不正な場合
	 */
	private void checkPageRangesForHF(ListFileEx inListFile, FolderProperty inFolderProp) throws RequestException {
		// Checks each listed range in turn. A range with start after end, one outside 1..total
		// when a total is set, a cover-spread last page used without starting at page 1, or a page
		// already assigned each throws its own dispatcher exception. With no page count, only
		// order and overlap are checked.
		List fileList = inListFile.getFileLineList();
		
		Iterator ite = fileList.iterator();
		int[] newRange = null;
		List rangeList = new ArrayList();
		int nTotalPage = inFolderProp.getNPage();
		while(ite.hasNext()) {
			Object obj = ite.next();
			
			if(obj instanceof FileLine) {
				FileLine fileLine = (FileLine)obj;
				
				newRange = fileLine.getPageRange();
				
				if(newRange[0] > newRange[1]) {
					throw new DispatcherException("The page range is amusing. " + newRange);
				}

				if(nTotalPage > 0) {
					if((newRange[0] < 1) || (nTotalPage < newRange[1])) {
						throw new OutOfBoundsAtDispatcherException("It is over the page range. " + newRange);
					}
				}
				
				for(int i = newRange[0]; i <= newRange[1]; i++) {
					/** スプレッド指定を使うモードの場合 */
					if(nTotalPage > 0) {
						boolean useLastPage = inFolderProp.isCoverSpreading();
						if(useLastPage && newRange[0] != 1 && newRange[1] == nTotalPage) {
							throw new LastPageImpossibleException("The last page cannot be specified, because it is used for cover spreads." + newRange);
						}
					}
					
					/** ページ指定が重複する場合 */
					String current = String.valueOf(i);
					if(rangeList.contains(current)) {
						throw new ConflictAtDispatcherException("The page range is already assigned. " + newRange);
					}
					
					rangeList.add(current); 
				}
			}
		}
		
		// With cover spreading, the last page does not have to be listed. For example, with total
		// 4, ranges 1-2 and 3-3 pass, while 1-2 alone throws PageShortageException.
		if(nTotalPage > 0) {
			if(inFolderProp.isCoverSpreading()) {
				nTotalPage--;
			}
			for(int i = 1; i <= nTotalPage; i++) {
				String current = String.valueOf(i);
				if(!rangeList.contains(current)) {
					throw new PageShortageException("Specification of a page is not filling the total number of pages.");
				}
			}
		}
	}
	
	/**
	 * 
	 * フォルダ・プロパティに指定された条件によりコンテンツの自動登録を
	 * 実行するかどうかを判定します。
	 * 
	 * @param prop フォルダ・プロパティ
	 * @return 
	 */
	private boolean canRegisterFiles(FolderProperty prop) {
		
		// Automatic registration needs all of the following: mode "1", a hot folder, PSPDF input,
		// a non-zero page count and an active folder.
		if (!isRegisterFilesMode()) return false;
		
		if (!prop.isHotFolder()) return false;
		if (!prop.getInputFileType().isPSPDF()) return false;
		if (0 == prop.getNPage()) return false;
		if (!prop.isActive()) return false;
				
		return true;
	}
	
	/**
	 * FC_Setup.txtのHF_FOLDER_MODEが＝「１」（コンテンツの自動登録）に
	 * 設定されているかどうかを判定します。
	 * 
	 * @return
	 */
	private boolean isRegisterFilesMode() {
		
		// Only the exact string "1" turns the mode on. A missing key falls back to "0".
		boolean isRegisterFiles = false;
		
		if(null != mHfFolderMode) {
			isRegisterFiles = mHfFolderMode.equals(HF_FOLDER_MODE_REGISTER_FILES);
		}
		
		return isRegisterFiles;
	}
	
	/**
	 * ファイルリストの逐次コンテンツ投入の為に
	 * イメージ範囲[n-m]を昇順に並び替える
	 * @param fileList 
	 * @return sortedList
	 */
	private List sortFileListByPageRange(List fileList) {
		
		// Selection sort by start page. The strict comparison keeps the earlier file when two
		// start on the same page. Each file must have a page range, which getListedFileList has
		// already ensured.
		List sortedList = new ArrayList();
		
		List tempList = new ArrayList(fileList);
		while (0 < tempList.size()) {
			int[] range = getPageRange( (File)tempList.get(0));
			int smallest = range[0];
			int index = 0;
			int ntempList = tempList.size();
			for (int i = 1; i < ntempList; i++) {
				range = getPageRange( (File)tempList.get(i));
				int current = range[0];
				if (smallest > current) {
					smallest = current;
					index = i;
				}
			}
			sortedList.add(tempList.remove(index));
		}
		
		return sortedList;
	}
	
	/**
	 * inFileListの内容を元にListFileを構築します。
	 * 
	 * @param inListFileToSave
	 * @param inFileList
	 * @throws IOException
	 */
	private void makeListFile(File inListFileToSave, List inFileList) throws IOException {
		// Output for pages 1-2 of /w/a[1-2].pdf: the line "%move", then "/w/a[1-2].pdf,1-2". The
		// range is parsed again from each file's name.
		PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(inListFileToSave)));
		writer.println("%move");
	
		File file;
		int[] pageRange;
		int nFile = inFileList.size();
		for(int i = 0; i < nFile; i++) {
			file = (File)inFileList.get(i);
			pageRange = getPageRange(file.getName());
			
			writer.print(file.getAbsolutePath());
			writer.print(',');
			writer.print(pageRange[0]);
			writer.print('-');
			writer.println(pageRange[1]);
		}
		writer.flush();
		writer.close();
	}
	
	/**
	 * 拡張制御情報用のリストファイルの作成
	 */
	private File makeListFile(String[] inControl, String inProcJobID) {
		
		File saveFile = null;
		try {
			File createFolder = mTempFolder.createDateTimeFolder();
			saveFile = new File(createFolder, inProcJobID + ".list");
			PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(saveFile)));

			for (int i = 0; i < inControl.length; i++) {
				if(0 < i) {
					writer.println();
				}
				writer.print(inControl[i]);
			}

			writer.flush();
			writer.close();
		} catch(Exception e) {
			LogMessage logMsg = new LogMessage("Failed to make the list file.", "makeListFile(String[], String)", CLASS);
			LoggerHolder.getLogger().warning(logMsg);
		}
		
		return saveFile;
	}
	
	/**
	 * 登録されている全プロセスジョブについて
	 * 初期ドキュメントの登録状況に応じてフォルダ・プロパティを調整します。
	 * 
	 */
	public void adjustPropertyAll(){
		
		// Goes through every job ID held in the property pool. A job that the controller no longer
		// knows, reported as FlcJobException, is treated as settled so that its container is
		// released.
		LogMessage logMsg = new LogMessage("", "adjustPropertyAll()", CLASS);
		LoggerHolder.getLogger().notice(logMsg);
		List list = FolderPropertyPool.getProcJobIDList();
		Iterator ite = list.iterator();
		while(ite.hasNext()){
			Object obj = ite.next();
			if(obj != null){
				String procJobID = obj.toString();
				
				if(procJobID.length() > 0){
					try {
						adjustProperty(procJobID);	
					} catch(FlcJobException e) {
						// FlowObjectが見つからない場合(プロセスジョブID不正)
						notifyProcJobSettledPages(procJobID);
					} catch (Exception e){
						e.printStackTrace();	
					}					
				}
			}
		}
	}
	
	/**
	 * プロセスジョブの初期ドキュメント登録が完了していれば
	 * フォルダ・プロパティを調整する。<br>
	 * 
	 * @param inProcJobID プロセスジョブID 
	 */
	private void adjustProperty(String inProcJobID) throws FlcJobException {
		// Checks run in this order: null ID, empty ID, missing controller. The property is reset
		// only once the job reports that its initial documents are finished.
		LogMessage logMsg = new LogMessage("adjustProperty(inProcJobID=" + inProcJobID + ")", "adjustProperty", CLASS);
		LoggerHolder.getLogger().verbose(logMsg);
		
		if(inProcJobID == null) {
			throw new NullPointerException("procJobID is null.");
		}
		
		if(inProcJobID.length() <= 0) {
			throw new IllegalArgumentException("lengt of procJobID is 0.");
		}
		
		if(mFlcJobControllerIF == null) {
			throw new IllegalStateException("mFlcJobControllerIF is null.");
		}
		
		if(mFlcJobControllerIF.getProcJobCondition(inProcJobID).isFinishedInitialDocuments()) {
			notifyProcJobSettledPages(inProcJobID);
		}
	}
	
	/**
	 * 登録されている拡張制御を確認してプロセスジョブが存在しない場合は破棄します。<br>
	 *
	 */
	private void adjustManageListFile(){
		List procJobList = mListFileManager.getProcJobIDList();
		Iterator ite = procJobList.iterator();
		while(ite.hasNext()){
			Object obj = ite.next();
			if(obj instanceof String){
				String procJobID = (String)obj;
				try{
					mFlcJobControllerIF.getProcJobCondition(procJobID);
				} catch(FlcJobException e){
					// FlowObjectが見つからない場合(プロセスジョブID不正)
					notifyProcJobDeleted(procJobID);
				}
			}
		}									
	}
	
	/**
	 * コンテンツ自動投入オプションのユーザー設定を取得して保持します。
	 */
	private void setHfFolderMode() {
		
		File setupDir = TfaSystemInformation.getSetupDir();
		File setupFile = new File(setupDir, FILENAME_FC_SETUP_TXT);
		Properties param = ParamFile.load(setupFile);
		
		// The value defaults to "0" when the file or key is missing.
		mHfFolderMode = param.getProperty(KEY_HF_FODLER_MODE, HF_FOLDER_MODE_NORMAL);
		
		/** 値が引用符で囲まれている場合は外す */
		if (mHfFolderMode.matches("\"\\d\"")) {
			// A single digit in double quotes is unwrapped, so "\"1\"" becomes "1". Other quoted
			// or padded forms are kept as they are and do not turn the mode on.
			mHfFolderMode = mHfFolderMode.substring(1, 2);
		}
	}
	
	/**
	 * コンテンツの登録受付モードの際に動作ログを出力するエリアを設定します。
	 * 
	 */
	private void buildRegisterFilesModeLogger() {
		
		// Log files with the "hf" prefix and ".txt" extension go to <logDir>/mtd_hf. Each file
		// holds up to 512 KiB (524288 bytes), and at most 20 files are kept.
		String logDir = FlcConfigMap.getLogDir();
		File hfFolderDir = new File(logDir, LOG_FOLDER);
		hfFolderDir.mkdirs();
		
		mRegisterFilesModeLogger = new RedirectingMultiLogger(FlcConfigMap.getLogLevel());
		try {
			FileAutoChangedOutputStream fileAutoChangedStream = new FileAutoChangedOutputStream(hfFolderDir, LOG_PREFIX, LOG_EXTENSION, LOG_FILE_SIZE, LOG_FILE_NUMBER);
			mRegisterFilesModeLogger.appendOutput(fileAutoChangedStream);
		} catch (IOException e) {
			// If the output stream cannot be opened, the logger still exists but has no output, so
			// register-files logging is dropped silently.
			e.printStackTrace();
			
			LogMessage logMsg = new LogMessage("failed to append stream", "buildRegisterFilesModeLogger", CLASS);
			LoggerHolder.getLogger().warning(logMsg);
		}		
	}
	
	/**
	 * コンテンツの登録受付モードの際に無効コンテンツの
	 * 一時滞在エリアの登録が存在する場合に名称記録します。
	 * 無効の場合は内部的に無視されます。
	 * 
	 */
	private void setInvalidContentsFolder() {
		
		File setupDir = TfaSystemInformation.getSetupDir();
		File setupFile = new File(setupDir, FILENAME_FC_SETUP_TXT);
		Properties param = ParamFile.load(setupFile);
		
		String installDir = param.getProperty(KEY_INVALID_CONTENTS_FOLDER);
		if (null != installDir) {
			
		  // The first and last characters of the value are removed before it is used as a path.
		  installDir = installDir.substring( 1, installDir.length() - 1);
		  mInvalidContentsFolder = new File( installDir);
		  // A folder that exists is used as it is; otherwise it is created. If it cannot be
		  // created, the field goes back to null and rejected files are deleted instead of moved.
		  if( !mInvalidContentsFolder.isDirectory() && !mInvalidContentsFolder.mkdirs()) {
		    writeRegisterFilesModeLog( "failed to setup InvalidContensFolder",
		                               "setInvalidContentsFolder");
		    mInvalidContentsFolder = null;
		  }
		}	
	}
	
	
	/**
	 * リストファイル、またはコンテンツファイルに記載された各コンテンツを<br>
	 * プロセスジョブに追加します。<br>
	 * コンテナモードでない場合は、初期ドキュメントの登録を完了します。<br>
	 * 
	 * @param inProcJobId プロセスジョブID
	 * @param inListFile ListFile
	 * @throws FlcJobException FlowObjectControllerWrapper.appendDocument()により
	 * throwされる例外 
	 */
	private void appendDocument(String inProcJobId, File inListFile) throws FlcJobException {
		FolderProperty folderProp = FolderPropertyPool.get(inProcJobId);
		
		FileType typeProp = FileTypeUtil.toFileType(inListFile);
		List fileList = null;
		String submitMode = "Move";
		// For a list file, its header picks the mode: Direct, Move, or Copy for anything else. A
		// single content file becomes one line whose range comes from its own name through
		// FolderProperty.createPageRange.
		if(typeProp.isList()) {
			ListFileEx listData;
			try {
				listData = ListFileExReader.openTo(inListFile);
				if(listData.isDirectMode()) {
					submitMode = "Direct";
				} else if(listData.isMoveMode()) {
					submitMode = "Move";
				} else {
					submitMode = "Copy";
				}
				fileList = listData.getFileLineList();
			} catch (IOException e) {
				e.printStackTrace();
				throw new IllegalArgumentException();
			}
		} else {
			String filePath = inListFile.getAbsolutePath();
			
			int[] pageRange = FolderProperty.createPageRange(filePath);
			fileList = new ArrayList();
			FileLine fl = new FileLine();
			fl.setFilePath(filePath);
			fl.setPageRange(pageRange[0], pageRange[1]);
			fileList.add(fl);
		}
		
		
		Iterator ite = fileList.iterator();
		while(ite.hasNext()){
			Object obj = ite.next();
			
			if(obj instanceof FileLine){
				FileLine fileLine = (FileLine)obj;
				String filePath = fileLine.getFilePath();
				
				File file = new File(filePath);
				
				// A path that is not an existing local file is read as a URL and resolved to a
				// local file. Any failure to resolve it becomes an IllegalArgumentException, and
				// documents appended so far stay in the job.
				if(!file.exists()) {
					try {
						URL url = new URL(filePath);
						
						file = URLSolverHolder.getURLPathSolver().toLocalFile(url);
					} catch (MalformedURLException e) {
						e.printStackTrace();
						throw new IllegalArgumentException();
					} catch (URLTransferException e) {
						e.printStackTrace();
						throw new IllegalArgumentException();
					} catch (NoURLSolverException e) {
						e.printStackTrace();
						throw new IllegalArgumentException();
					}
				}
				
				if(!file.exists()) {
					throw new IllegalArgumentException();
				} else {
					int[] pageRange = fileLine.getPageRange();
					
					// rules of removing referenced(list) content files-----
					// source located inside of contentsroot : Move
					// source located outside and submitmode == Move: Move
					// source located outside and submitmode == Copy or Direct : Copy
					
					String newSubmitMode = submitMode;
					
					// Files under the contents root are always moved into the job. Files outside
					// it keep the list's mode, so Copy and Direct leave the source in place.
					if( inContentsRoot( file)){ // contents-container mode removes source
						newSubmitMode = "Move"; 
					}
					
					appendDocument(inProcJobId, file, pageRange, newSubmitMode);
				}
			}
		}		
		
		// A non-container job is closed after all its documents are added. Container jobs are
		// closed in the four-argument appendDocument once the container is full.
		if(!folderProp.isContainer()){
			mPorterConfig.getController().finishInitialDocuments(inProcJobId);
		}
	}		
	
	/**
	 * 新規ファイルデータ登録用AppendDocumentオブジェクトを作成し、<br>
	 * プロセスジョブに追加します。<br>
	 * コンテナモードの場合は、全コンテンツが揃った時点で<br>
	 * 初期ドキュメントの登録を完了します。<br>
	 * 
	 * @param inProcJobID
	 * @param inAppendFile
	 * @param inPageRange
	 * @param inSubmitMode
	 * @throws FlcJobException appendDocument(AppendDocument document)がthrowする例外
	 */
	private void appendDocument( String inProcJobID, File inAppendFile, int[] inPageRange, String inSubmitMode) throws FlcJobException{
		FolderProperty folderProp = FolderPropertyPool.get(inProcJobID);
		
		// The logical page is stored zero-based. For a range starting at page 1 with cover
		// spreading, one extra page is added and the document is flagged top-order and wrap. For
		// example, [1-3] gives logical page 0 and 4 pages, and [4-6] gives logical page 3 and 3
		// pages.
		int logicalPage = inPageRange[0];
		int nPage = inPageRange[1] - inPageRange[0] + 1;
		
		boolean isCoverSpreading = folderProp.isCoverSpreading();
		boolean useSprdHead = (logicalPage == 1) && isCoverSpreading; // folder.jobRequire.spread=on
		
		// AppendDocumentオブジェクトを格納する
		AppendDocument document = new AppendDocument();
		
		document.setDoMove("Move".equalsIgnoreCase(inSubmitMode));
		document.setFilePath(inAppendFile);
		document.setIsTopOrder(useSprdHead);
		document.setIsWrapPage(useSprdHead);
		document.setLogcalPage(logicalPage - 1);

		if(useSprdHead){
			nPage++;
		}
		
		document.setNPage(nPage);
		
		document.setProcJobID(inProcJobID);
		
		mPorterConfig.getController().appendDocument(document);
		
		// In a container, each appended range is marked fixed. When the container becomes full,
		// the job's initial documents are finished and the container property is reset for the
		// next job.
		if(folderProp.isContainer()) {
			folderProp.fix(inAppendFile, inPageRange);
			
			if(folderProp.isFullContent()) {
				mPorterConfig.getController().finishInitialDocuments(inProcJobID);
				
				resetProperty(inProcJobID);
				
				folderProp.reflect();
			} else {
				folderProp.reflect();
			}
		}
	}
	
	/**
	 * 指定したファイルオブジェクトがコンテンツルートフォルダ下のファイルかどうかを返します。
	 * @param inFile
	 * @return
	 */

	private boolean inContentsRoot( File inFile){
		
		boolean ok = false;
	
		if( inFile != null){
			
			File contentsRoot = mPorterConfig.getContentsRoot();
			try{
			  String rootPath = contentsRoot.getCanonicalPath();
			  String filepath = inFile.getCanonicalPath();
			  // This is a prefix test on canonical paths that ends at a separator, so a sibling
			  // folder whose name begins with the root's name does not count as inside.
			  String rootPrefix = rootPath.endsWith( File.separator) ? rootPath : rootPath + File.separator;
			  ok = filepath.startsWith( rootPrefix);
			} catch( IOException ioe){
			  // A path that cannot be made canonical counts as outside the root, so the list's own
			  // submit mode is kept.
			  ioe.printStackTrace();
			}
		}
		
		return ok;
	}
	
	/**
	 * コンテナモードのフォルダ・プロパティをクリアし、<br>
	 * プロセスジョブIDとの対応を解除して、プロパティファイルを更新する。<br>
	 * 
	 * @param inProcJobID プロセスジョブID
	 */
	private void resetProperty(String inProcJobID) {
		
		// Only container properties are cleared. The steps run in this order: reset, apply, unmap
		// the job ID, then rewrite the folder's props and job-in flag files. Non-container entries
		// keyed by a job ID are left as they are.
		FolderProperty folderProp = FolderPropertyPool.get(inProcJobID);
		
		if(folderProp != null) {
			
			if(folderProp.isContainer()){
			  	// クリアする。
				folderProp.reset();
				
				folderProp.reflect();

				FolderPropertyPool.remove(inProcJobID);

				FolderPropertyPool.updatePropsFile(folderProp.getFolder());
				FolderPropertyPool.updatePjobInFlagFile(folderProp.getFolder());
			
			}
		}        
	}

	/**
	 * 保存したコンテンツ（またはリストファイル）をプロセスジョブに追加します。<br>
	 * プロセスジョブが登録中の場合は追加せずに蓄積し、<br>
	 * 登録完了時（notifyProcJobRegistered）に追加します。<br>
	 * 呼び出し側がmRegisteringProcJobIdListのロックを保持していること。<br>
	 * 
	 * @param inProcJobID プロセスジョブID
	 * @param inSavedContent 保存したコンテンツ
	 * @throws FlcJobException appendDocument(String inProcJobId, File inListFile)がthrowする例外
	 */
	private void setContainerContent(String inProcJobID, File inSavedContent) throws FlcJobException {
		// While the job is still registering, files are buffered per job ID in arrival order, for
		// example two list files for job J become a two-element list under J.
		// notifyProcJobRegistered later appends them in that order. Otherwise the file is appended
		// at once.
		if(mRegisteringProcJobIdList.contains(inProcJobID)) {
			List unsettledContentFiles = (List)mUnsettledContentMap.get(inProcJobID);
			if(unsettledContentFiles == null) {
				unsettledContentFiles = new ArrayList();
				mUnsettledContentMap.put(inProcJobID, unsettledContentFiles);
			}
			unsettledContentFiles.add(inSavedContent);
		} else {
			appendDocument(inProcJobID, inSavedContent);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.pjm.FlcJobEventAdapter
	 */
	public void notifyProcJobRegistered(String inProcJobID) {
		
		FolderProperty folderProp = FolderPropertyPool.get(inProcJobID);

		// 登録中に蓄積されたコンテンツを取り出す
		List unsettledContentFiles = new ArrayList();
		// The ID is removed and its buffer taken under the lock. The appends run outside the lock,
		// so uploads for other jobs are not blocked while documents are added.
		synchronized (mRegisteringProcJobIdList) {
			mRegisteringProcJobIdList.remove(inProcJobID);
			
			if(mUnsettledContentMap.containsKey(inProcJobID)) {
				unsettledContentFiles = (List)mUnsettledContentMap.remove(inProcJobID);
			}
		}
		
		Iterator ite = unsettledContentFiles.iterator();
		while(ite.hasNext()){
			File savedContent = (File)ite.next();
			// A failure on one buffered file registers an event and the loop goes on with the
			// rest. Any file still present afterwards has its folder's remaining contents logged.
			try {
				appendDocument(inProcJobID, savedContent);
			} catch(FlcJobException e) {
				CpEventUtil.registerAddContentsErrorEvent(inProcJobID, folderProp.getFolder(), savedContent);
			} catch(Exception e) {
				e.printStackTrace();
				CpEventUtil.registerAddContentsErrorEvent(inProcJobID, folderProp.getFolder(), savedContent);
			}
			
			if(savedContent.exists()){
				printDeleteFiles(savedContent.getParentFile());
			}
		}
		
		// Non-container properties are only needed until registration, so the job-ID entry is
		// removed here. Container entries stay until resetProperty.
		if(!folderProp.isContainer()) {
			FolderPropertyPool.remove(inProcJobID);
		}
	
		InputFileManagerIF inputFileManagerIF = mPorterConfig.getInputFileManager();
		// Nothing is notified if no InputFileManager is configured.
		if(inputFileManagerIF != null) {
			inputFileManagerIF.notifyProcJobRegistered(inProcJobID);
		}
	}
	
	/**
	 * フォルダに残っているファイルの名前をログに出力します。
	 * 
	 *
	 * @param inFolder
	 */
	private void printDeleteFiles(File inFolder) {
		LoggerHolder.getLogger().verbose(new LogMessage("(inFolder = " + inFolder + ")", "printDeleteFiles(File inThrownFile)", CLASS));
		
		LoggerHolder.getLogger().verbose(new LogMessage(inFolder.getAbsolutePath(), "printDeleteFiles(File inThrownFile)", CLASS));
		
		File[] files = inFolder.listFiles();
		for(int i = 0; i < files.length; i++) {
			File file = files[i];
			
			LoggerHolder.getLogger().verbose(new LogMessage("\t" + file.getName(), "printDeleteFiles(File inThrownFile)", CLASS));
		}
	}

	/**
	 * フォルダ・プロパティの優先度を設定し、コントローラにプロセスジョブの作成を要求する。<br>
	 * 
	 *
	 * @param info
	 * @param inFolderProp
	 * @return
	 * @throws Exception
	 */
	private String submitJDF(ProcJobRegisterInfo info, FolderProperty inFolderProp) throws Exception {
		String ret = null;
		
		// Without a folder property, the default priority is used.
		int priority = FolderProperty.getDefaultPriority();
		if(null != inFolderProp) {
			priority = inFolderProp.getPriority();
		}
		info.setPriority(priority);
		
		ret = mPorterConfig.getController().submitJDF(info);
		
		return ret;
	}

	/**
	 * 
	 * リストファイル管理からプロセスジョブの登録を削除します。<br>
	 */
	private void notifyProcJobFinished(String inProcJobID) {
		LoggerHolder.getLogger().verbose(new LogMessage("(" + inProcJobID + ")", "notifyProcJobFinished", CLASS));
		
		// The list-file entry is removed only when startPorter has already built the manager;
		// otherwise only a warning is logged.
		if(mListFileManager != null) {
			mListFileManager.remove(inProcJobID);
		} else {
			LoggerHolder.getLogger().warning(new LogMessage("mListFileManager is null.", "notifyProcJobFinished", CLASS));
		}
	}

	/**
	 * 投入フォルダのフォルダ・プロパティに設定されたプロセスジョブIDを返します。<br>
	 * 設定されていない場合は、プロセスジョブを発行します。<br>
	 *
	 * @param inThrownContent
	 * @param inSavedContent
	 * @param inRetryPhase
	 * @return プロセスジョブID
	 * @throws ProcJobPublishingException
	 * @throws Exception
	 */
	private String getProcJobID(File inThrownContent, File inSavedContent, String inRetryPhase) throws ProcJobPublishingException, Exception {
		LogMessage logMsg = null;
		
		try {
			logMsg = new LogMessage("inThrownContent = " + inThrownContent
					+ "inSavedContent = " + inSavedContent + " inRetryPhase = " + inRetryPhase,
					"getProcJobID(File inThrownContent, File inSavedContent, String inRetryPhase)", CLASS);
			LoggerHolder.getLogger().verbose(logMsg);
		} catch(Exception e) {
			if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
				throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
			} else {
				throw e;
			}
		}
		
		String ret;

		if(inThrownContent == null) {
			throw new NullPointerException("thrown file is null.");
		}
		
		if(inSavedContent == null) {
			throw new NullPointerException("saved file is null.");
		}

		File thrownFolder = null;
		FolderProperty folderProp = null;
		
		try{
			thrownFolder = inThrownContent.getParentFile();
			folderProp = FolderPropertyPool.get(thrownFolder);
			if(folderProp == null) {
				throw new NullPointerException("folder property is null.");
			}
		} catch(Exception e) {
			if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
				throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
			} else {
				throw e;
			}
		}
		
		// A folder that already has a job ID, such as a container collecting content, reuses it.
		// Otherwise a new job is published, and for non-container folders the new ID is mapped to
		// the property in the pool.
		String procJobID = folderProp.getProcJobID();
		
		if(procJobID == null || procJobID.length() <= 0) {
			procJobID = puhlishProcJob(inThrownContent, inSavedContent, inRetryPhase);
			
			try{
				if(!folderProp.isContainer()){
					FolderPropertyPool.putFolderProperty(procJobID, folderProp);
				}
			}catch(Exception e) {
				if("First".equals(inRetryPhase)
						|| "Retry".equals(inRetryPhase)
						|| "Last".equals(inRetryPhase)){
					throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
				} else {
					throw e;
				}
			}
		}
		
		ret = procJobID;
		
		return ret;
	}

	private String puhlishProcJob(File inThrownContent, File inSavedContent, String inRetryPhase) throws ProcJobPublishingException, Exception {
		LogMessage logMsg = null;
		
		try {
			logMsg = new LogMessage("inThrownContent = " + inThrownContent
					+ "inSavedContent = " + inSavedContent + " inRetryPhase = " + inRetryPhase,
					"puhlishProcJob(File inThrownContent, File inSavedContent, String inRetryPhase)", CLASS);
			LoggerHolder.getLogger().verbose(logMsg);
		} catch(Exception e) {
			if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
				throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
			} else {
				throw e;
			}
		}

		File savedContent = inSavedContent;
		
		if(inThrownContent == null) {
			throw new NullPointerException("thrown file is null.");
		}
		
		if(savedContent == null) {
			throw new NullPointerException("saved file is null.");
		}
		
		File thrownFolder = null;
		FolderProperty folderProp = null;
		
		ListFileEx listFile = null;
		// Submit mode starts as "Auto". PJTF input uses "Copy" unless a list file's header says
		// Direct or Move, and ImpJDF input always uses "Move". The load-balance branch below can
		// switch PSPDF lists to "Copy".
		String docSubmitMode = "Auto";
		File listFileSaved = null;
		InputFileType inputFileType = null;
		try{
			thrownFolder = inThrownContent.getParentFile();
			
			folderProp = FolderPropertyPool.get(thrownFolder);
			if(null == folderProp) {
				if("First".equals(inRetryPhase)
						|| "Retry".equals(inRetryPhase)
						|| "Last".equals(inRetryPhase)){
						throw new ProcJobPublishingException("folderProp is null", inRetryPhase);
					} else {
						throw new NullPointerException("folderProp is null");
					}
			}
			
			
			listFileSaved = savedContent;
			FileType type = FileTypeUtil.toFileType(listFileSaved);
			// A list file that is missing or cannot be read leaves listFile null, so later steps
			// treat the upload as a single content file.
			if(type.isList()) {
				try {
					if(savedContent.exists()) {
						listFile = ListFileExReader.openTo(savedContent);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else {
				if (folderProp.isContainer())
				{
					int[] pageRange = FolderProperty.createPageRange(
							                    inThrownContent.getName());
				}
			}
			
			inputFileType = folderProp.getInputFileType();
	
	
			docSubmitMode = "Auto";
			if(inputFileType.isPJTF()) {
				docSubmitMode = "Copy";
				if(listFile != null) {
					if(listFile.isDirectMode()) {
						docSubmitMode = "Direct";
					} else if(listFile.isMoveMode()) {
						docSubmitMode = "Move";
					} else {
						docSubmitMode = "Copy";
					}
				}
			} else if(inputFileType.isImpJDF()) {
				docSubmitMode = "Move";
			}
		} catch(Exception e) {
			if("First".equals(inRetryPhase)
					|| "Retry".equals(inRetryPhase)
					|| "Last".equals(inRetryPhase)){
					throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
				} else {
					throw e;
				}
		}
		
		TicketFactory factory = null;

		String ret = null;
		
		// The factory is chosen from the thrown content and the saved file. A null factory means
		// no tickets and a null job ID.
		factory = TicketFactoryCreator.createTicketFactory(inThrownContent, listFileSaved);
		
		File[] tickets = null;
		if(factory != null){
			try{
				tickets = factory.createTickets();
			} catch(Exception e) {
				String projectDisplayName = new HFpropEditor( thrownFolder).getDisplayname();
				String contentFileName = inThrownContent.getName();
				
				// 不適格画像ファイルエラー
				if(e instanceof UnsuitableContentsFileException){
					UnsuitableContentsFileException unsuitableE = (UnsuitableContentsFileException)e;
					
					CpEventUtil.registerUnsuitableContentsFileError(
							projectDisplayName,
							contentFileName,
							unsuitableE.getContentsFileList());
					
					throw e;
				}
				
				// In "First" and "Retry" a failure is only logged, since another attempt follows.
				// Otherwise, an exception that is not an IJobConvertException registers a generic
				// ticket error. An IJobConvertException that is also an ImpJDFConvertException
				// registers one event per ConvEvent.
				if(	 "First".equals(inRetryPhase)
						|| "Retry".equals(inRetryPhase)){
					LoggerHolder.getLogger().warning(new LogMessage("It failed in the generation of the process job.", "puhlishProcJob(File inThrownContent, File inSavedContent, String inRetryPhase)", CLASS));	
				} else if (!(e instanceof IJobConvertException)){
					// チケット作成に失敗する（リトライしてもうまくいかない、もしくはリトライ回数をオーバした）場合
					CpEventUtil.registerCreateTicketErrorEvent(thrownFolder, inThrownContent, e.getMessage());
				} else if(e instanceof ImpJDFConvertException) {
					ImpJDFConvertException impJDFCE = (ImpJDFConvertException)e;
					ConvEvent[] convEvents = impJDFCE.getConvEventList();
					for(int i = 0; i < convEvents.length; i++) {
						ConvEvent convEvent = convEvents[i];
						CpEventUtil.registerImpJDFConvertEvent(
								convEvent.getCode(), 
								projectDisplayName, 
								contentFileName, 
								convEvent.getMessage());
					}
				}
				
				if("First".equals(inRetryPhase)
						|| "Retry".equals(inRetryPhase)
						|| "Last".equals(inRetryPhase)){
						throw new ProcJobPublishingException("Failed to create ticket.", inRetryPhase);
					} else {
						throw e;
					}
			}
		}
		if(tickets != null) {
			List procJobIDList = new ArrayList();
			for(int i = 0; i < tickets.length; i++){
				File jdf = tickets[i];
				
				// A missing ticket matters only when a list file was given. Non-dot-TIFF folders
				// log it (First or Retry) or report it (otherwise), then fail for retry or stop
				// the loop. Dot-TIFF folders just stop the loop.
				if(jdf == null) { // チケットが作成されなかった場合
					if(listFile != null) {
						String imageFile;
						
						imageFile = "";
						
							if(!inputFileType.isDotTIFF()) {
								if("First".equals(inRetryPhase)
										|| "Retry".equals(inRetryPhase)){
									LoggerHolder.getLogger().warning(new LogMessage("It failed in the generation of the process job.", "puhlishProcJob(File inThrownContent, File inSavedContent, String inRetryPhase)", CLASS));							
								} else {
									// チケット作成に失敗する（事前条件不備）場合
									CpEventUtil.registerCreateTicketErrorEvent( thrownFolder, inThrownContent, imageFile);
								}
								if("First".equals(inRetryPhase)
										|| "Retry".equals(inRetryPhase)
										|| "Last".equals(inRetryPhase)){
										throw new ProcJobPublishingException("Failed to create ticket.", inRetryPhase);
									} else {
										break;
									}
							} else {
								break;
							}
					}
				} else {
					// Holding the registration lock while submitting means the new ID is in the
					// registering list before notifyProcJobRegistered, which takes the same lock
					// on another thread, can look for it.
					synchronized (mRegisteringProcJobIdList) {
						
						boolean useOrderCode = folderProp.isUseOrderCode();
		
						// 受注コードを使用する場合
						if(useOrderCode) {
							// 保存したコンテンツから受注コードを取得
							String orderCode = OrderCodeSetter.toOrderCode(savedContent);
							// 受注コードがNULLの場合はエラーイベントを登録する
							if(orderCode == null) {
								CpEventUtil.registerNoOrderCode(thrownFolder, inThrownContent);
								throw new Exception("The Order Code is not specified.");
							}
							// 受注コードが不正な場合はエラーイベントを登録する
							if(!OrderCodeSetter.isValidOrderCode(orderCode)) {
								CpEventUtil.registerInvalidOrderCode(thrownFolder, inThrownContent, orderCode);
								throw new Exception("The Order Code: " + orderCode + " is invalid.");
							}
							// 受注コードを設定
							OrderCodeSetter.setOrderCode(jdf, orderCode);
						}
		
						boolean createProcJob = true;
						try {
							// A load-balance URL error becomes an event naming the folder, and the
							// exception is rethrown without retry wrapping.
							createProcJob = isCreateProcJob(inputFileType, folderProp);
						} catch(Exception e) {
							CpEventUtil.registerRCTicketUrlError(thrownFolder.getAbsolutePath());
							throw e;
						}
		
						if(createProcJob) {
		
							ProcJobRegisterInfo info = ProcJobRegisterInfo.createProcJobRegisterInfo(jdf, docSubmitMode);
							
							try{								
								ret = submitJDF(info, folderProp);
							} catch(Exception e) {
								if("First".equals(inRetryPhase)
										|| "Retry".equals(inRetryPhase)
										|| "Last".equals(inRetryPhase)){
										throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
									} else {
										throw e;
									}
							}
							if(null == ret) {
								if("First".equals(inRetryPhase)
										|| "Retry".equals(inRetryPhase)
										|| "Last".equals(inRetryPhase)){
										throw new ProcJobPublishingException("procJobID is null.", inRetryPhase);
									}
							}
							
							// 登録中として記録する
							mRegisteringProcJobIdList.add(ret);
						} else {
							try{
							// JDFをLBエクスポートフォルダに格納し、キューに登録する
							File impositionFile = makeLBExportSubFolder();
							File createImpositionFolder = new File(FlcConfigMap.getUncLBExportPath(), impositionFile.getName());
							
							RecipeRoot root = null;
							
							try{
								root = loadTicket(jdf);
								
								if(listFile != null) {
									if(inputFileType.isPSPDF()) {
										appendDocumentRunInTicket(root, folderProp, listFile);
										docSubmitMode = "Copy";
									}
								}
		
								changeTicketURL4LB(root);
								
								flushTo(root, jdf);
		
								if(!moveTo(jdf, impositionFile)) {
									throw new IOException("Failed to move the ticket to the export folder.");
								}
							}catch(IOException e) {
								throw e;
							}catch(Exception e) {
								throw e;
							}
							
							String[] control = null;
							
							if(listFile != null) {
								control = createControlLines(listFile);
							}
							
							SubmitQueueEntrySetter setter = new SubmitQueueEntrySetter(FlcConfigMap.getTicketPostURL());
							String jdfPath = "file://" + createImpositionFolder + "\\" + jdf.getName();
							setter.submitQueueEntry(jdfPath, docSubmitMode, folderProp.getLoadBalanceGroupID(), control);
						} catch(Exception e) {
							if("First".equals(inRetryPhase)
									|| "Retry".equals(inRetryPhase)
									|| "Last".equals(inRetryPhase)){
									throw new ProcJobPublishingException(e.getMessage(), inRetryPhase);
								} else {
									throw e;
								}
						}
						}
					}
					// Only a real job ID hands a list file to the ListFileManager, which returns
					// its new location. With several tickets, the last ID is the one returned.
					if((ret != null) && (ret.length() > 0)) {
						procJobIDList.add(ret);
						
						if(listFile != null) {
							savedContent = mListFileManager.add(savedContent, ret);
						}
					}
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * ロードバランスの設定に応じて、プロセスジョブを作成するかどうかを判定します。
	 * 
	 * @param inInputFileType InputFileType
	 * @param inFolderProp FolderProperty
	 * @return boolean プロセスジョブを作成する場合はtrue
	 * @throws Exception 送信先URLが取得できない場合
	 */
	private boolean isCreateProcJob(InputFileType inInputFileType, FolderProperty inFolderProp) throws Exception {
		// Returns false, meaning use the load-balance queue, only when all of these hold: the type
		// is PSPDF, ImpJDF or PJTF; a group ID is set; balancing is allowed; and a post URL is
		// configured. Without a URL, an existing avoid file means a local job is created;
		// otherwise an exception is thrown.
		boolean ret = true;
		
		if(inInputFileType.isPSPDF() 
				|| inInputFileType.isImpJDF()
				|| inInputFileType.isPJTF()) {
			String loadBalanceGroupID = inFolderProp.getLoadBalanceGroupID();
			boolean canLoadBalancing = inFolderProp.canLoadBalancing();
			
			if((loadBalanceGroupID != null) && canLoadBalancing) {
				// 環境設定により異なるPMのRIP-QにDataとJDFを登録する
				String postUrl = FlcConfigMap.getTicketPostURL();
				// 環境設定よりPMのURLが取得できなかった場合は、
				// 回避設定ファイルがあればプロセスジョブを作成する。
				if(postUrl == null || "".equals(postUrl)) {	
					File avoidLBURLErrFile = FlcConfigMap.getAvoidLBURLErrPath();
					if (avoidLBURLErrFile == null || !avoidLBURLErrFile.isFile())
						throw new Exception("Acquisition failure of destination URL");
				} else ret = false;
			}
		}	
		
		return ret;
	}
	
	
	/**
	 * リストファイルが提供する拡張制御のための情報群を
	 * 文字列群を作成し返戻します。
	 * 
	 * @param inList リストファイル
	 * @return 文字列群
	 */
	private String[] createControlLines(ListFileEx inList) {
		
		List list = new ArrayList();
		
		
		/** deleteオプションの実行ファイル */
		List endOption = inList.getEndOptionDeletePathList();
		for (int i = 0; i < endOption.size(); i++) {
			String url = endOption.get(i).toString();
			url = convertUrl(url);
			if(url.startsWith(FILE_PROTOCOL_SLASH2)) {
				url = url.substring(FILE_PROTOCOL_SLASH2.length());
			}
			list.add("%end_op_delete".concat(",").concat(url));
		}

		/** RIPに渡ったリストファイルとコンテンツの削除実行 */
		List fileList = inList.getFileLineList();
		for (int i = 0; i < fileList.size(); i++) {
			String url = ((FileLine)fileList.get(i)).getFilePath();
			
			url = convertUrl(url);
			if(url.startsWith(FILE_PROTOCOL_SLASH2)) {
				url = url.substring(FILE_PROTOCOL_SLASH2.length());
			}
			
			String hostDocPool = "\\\\".concat(FlcConfigMap.getHostName()).concat("\\docpool").toLowerCase();
			String ipAdressDocPool = "\\\\".concat(FlcConfigMap.getIPAdress()).concat("\\docpool").toLowerCase();

			
			// A listed file under \\<host>\docpool or \\<ip>\docpool adds its parent folder. For
			// example, "\\h\docpool\12\a.pdf" gives "%end_op_delete,\\h\docpool\12". Other files
			// are added themselves only when the list is in move mode. Duplicate lines are
			// skipped.
			if (url.startsWith(hostDocPool)
					|| url.startsWith(ipAdressDocPool)
					|| inList.isMoveMode()){
				
				if(url.startsWith(hostDocPool) || url.startsWith(ipAdressDocPool)) {
					File deleteFile = new File(url);
					url = deleteFile.getParent();
				}
				
				String deletePath = "%end_op_delete".concat(",").concat(url);
				
				if (!list.contains(deletePath)) {
					list.add(deletePath);
				}
			}
		}
		
		String[] controls = (String[])list.toArray(new String[0]);
		
		return controls;
	}
	
	/**
	 * RIPへ引き渡すファイル URL を
	 * UNC表記に変換する
	 * @param url URL
	 * @return 共通表記のデータ提供パス (UNC表記)。変換に失敗した場合は引数のまま
	 */
	private String convertUrl(String url) {
		
		String newUrl = url;
		PathSolver sol = null;
		
		try {
			sol = PathSolver.getInstance();
			// File and HTTP URLs are resolved to a local file first, then stripped of the
			// protocol, switched to backslashes and converted to UNC form. Any other string is
			// treated as a local path. Any failure returns the input unchanged, so callers can
			// compare the result with the input to see whether anything changed.
			if(sol.isFileProtocol(url) || sol.isHttpProtocol(url)) {
				url = adjustSlash(url);
				URL convertUrl = new URL(url);
				File localFile = URLSolverHolder.getURLPathSolver().toLocalFile(convertUrl);
				String path = localFile.getAbsolutePath();
				path = removeFileProtocol(path);
				path = replaceSeparator(path);
				url = URLConverter.localPathToURLUNCByAdress(path);
			} else {
				url = replaceSeparator(url);
				url = URLConverter.localPathToURLUNCByAdress(url);
			}
			
			newUrl = url;
			
		} catch (Exception e) {
			LoggerHolder.getLogger().error(new LogMessage("catch Exception. e: " + e, "convertUrl(String)", "FlcJobEventAdapter"));
		}
		
		return newUrl;
	}
	
	/**
	 * URL形式のパスのスラッシュが２つあること
	 * （file://network_dm_url など）を保証します。
	 * @param inPath URLスキーム
	 * @return 編集したパス
	 */
	private String adjustSlash(String inPath) {
		String ret = inPath;
		
		if(inPath.startsWith(FILE_PROTOCOL_SLASH1)) {
			PathSolver sol = PathSolver.getInstance();
			ret = sol.appendProtocol(inPath);
		}
		
		return ret;
	}
	
	/**
	 * 先頭の ＜file://＞ または ＜file:/＞ を取り除く。<br>
	 * 
	 *
	 * @param inUrl
	 * @return
	 */
	private String removeFileProtocol(String inUrl) {
		String ret = inUrl;
		
		if(ret.startsWith(FILE_PROTOCOL_SLASH2)) {
			ret = inUrl.substring(FILE_PROTOCOL_SLASH2.length());
		} else if(ret.startsWith(FILE_PROTOCOL_SLASH1)) {
			ret = inUrl.substring(FILE_PROTOCOL_SLASH1.length());
		}
		
		return ret;
	}
	
	/**
	 * Every forward slash becomes a backslash, giving the Windows-style form that URLConverter
	 * receives.
	 */
	private String replaceSeparator(String inUrl) {
		String ret = inUrl;
		
		ret = ret.replace('/', '\\');
		
		return ret;
	}
	
	/**
	 * Keeps the file name and changes only the folder. File.renameTo returns false rather than
	 * throwing, for example across file systems.
	 */
	private boolean moveTo(File jdf, File outImpositionFolder){
		boolean ret = true;
		
		File movedJdf = new File(outImpositionFolder, jdf.getName());
		// The caller checks the result of the rename before the queued path is used.
		ret = jdf.renameTo(movedJdf);		
		
		return ret;
	}
	
	/**
	 * Writes the edited ticket back over its own file before moveTo moves that file to the export
	 * folder.
	 */
	private void flushTo(RecipeRoot root, File jdf) throws IOException{
		root.flushTo(jdf);
	}
	
	/**
	 * ＲＩＰ処理要求ファイル（ＰＪＴＦ／ＪＤＦ）ファイルに記載されているLocalPathをネットワークパスへ変換する。
	 * @param root
	 */
	private void changeTicketURL4LB(RecipeRoot root) {
		// OpeningRunList
		changeOpeningRunListURL4LB(root);
		// LCPLayout
		changeLCPLayOutURL4LB(root);
		// scr:RipInformation
		changeScrRipInformationURL4LB(root);
	}
	
	/**
	 * ＲＩＰ処理要求ファイル（ＰＪＴＦ／ＪＤＦ）ＲＵＮＬＩＳＴのＵＲＬをパス変換して上書きする。
	 * @param root
	 */
	private void changeOpeningRunListURL4LB(RecipeRoot root) {
		// Only URLs whose converted form differs, ignoring case, are replaced. A null run-list
		// array or URL array is treated as empty.
		RecipeRunList[] rrl = root.getOpeningRunList();
		int numRrl = (rrl == null) ? 0 : rrl.length;
		
		for(int i = 0; i < numRrl; i++){
			String[] urls = rrl[i].getURLs();
			int numUrls = (urls == null) ? 0 : urls.length;
			for (int j = 0; j < numUrls; j++) {
				String org = urls[j];
				String change = convertUrl(org);
				if (!change.equalsIgnoreCase(org)) {
					rrl[i].changeURL(org,change);
					LoggerHolder.getLogger().debug(new LogMessage("change RunList URL. org:" + org + " change:" + change, "changeTicketURL4LB(RecipeRoot,File)", "FlcJobEventAdapter"));			
				}
			}
		}
	}
	/**
	 * ＲＩＰ処理要求ファイル（ＰＪＴＦ／ＪＤＦ）ＬＣＰＬａｙｏｕｔのＤｉｒｅｃｔｏｒｙをパス変換して上書きする。
	 * @param root
	 */
	private void changeLCPLayOutURL4LB(RecipeRoot root) {
		// Empty or null directories are left alone. The others are replaced only when the
		// converted form differs, ignoring case.
		RecipeLCPLayout[] rls = getLCPLayout(root.getAllRootResource());
		int numRls = (rls == null) ? 0 : rls.length;
		
		for(int i = 0; i < numRls; i++){
			String org = rls[i].getDirectory();
			if ( (org != null)&&(!org.equals("")) ) {
				String change = convertUrl(org);
				if (!change.equalsIgnoreCase(org)) {
					rls[i].setDirectory(change);
					LoggerHolder.getLogger().debug(new LogMessage("change LcpLayout Directory. org:" + org + " change:" + change, "changeLCPLayOutURL4LB(RecipeRoot)", "FlcJobEventAdapter"));			
				}
			}
		}
	}
	
	/**
	 * ＲＩＰ処理要求ファイル（ＰＪＴＦ／ＪＤＦ）ｒｅｓｏｕｒｃｅ:scr:RipInformationのＤｉｒｅｃｔｏｒｙをパス変換して上書きする。
	 * @param root
	 */
	private void changeScrRipInformationURL4LB(RecipeRoot root) {
		// Only resources of type "scr:RipInformation" are touched, and only their "Directory"
		// attribute.
		RecipeResource[] rs = root.getAllRootResource();
		int numRs = (rs == null) ? 0 : rs.length;
		for(int i = 0; i < numRs; i++){
			if ( rs[i].getType()!= null && rs[i].getType().equals("scr:RipInformation") ) {
				String key = "Directory";
				String org = rs[i].getAttribute(key);
				if ( (org != null)&&(!org.equals("")) ) {
					String change = convertUrl(org);
					if (!change.equalsIgnoreCase(org)) {
						rs[i].setAttribute(key,change);
						LoggerHolder.getLogger().debug(new LogMessage("change scr:RipInformation Directory. org:" + org + " change:" + change, "changeScrRipInformationURL4LB(RecipeRoot)", "FlcJobEventAdapter"));			
					}
				}
			}
		}
	}
	
	/**
	 * ＲＩＰ処理要求ファイル（ＰＪＴＦ／ＪＤＦ）ＬＣＰＬａｙｏｕｔをListに詰め込む。
	 * @param rs リソース
	 * @return
	 */
	private RecipeLCPLayout[] getLCPLayout(RecipeResource[] rs ) {
		// Resources that fail to convert to LCP layouts are logged at debug level and left out of
		// the result.
		List convRSs = new ArrayList();
		for(int i = 0; i < rs.length; i++){
			if(rs[i].isLCPLayout()){
				try {
					convRSs.add( rs[i].toLCPLayout());
				} catch (WrongRecipeElementTypeException e) {
					LoggerHolder.getLogger().debug(new LogMessage("Resource convert error. (toLCPLayout) ", "getLCPLayout(RecipeResource[])", "FlcJobEventAdapter"));			
				}
			}
		}
		return (RecipeLCPLayout[])convRSs.toArray(new RecipeLCPLayout[0]);
	}

	/**
	 * リストファイルの各コンテンツをＲＩＰ処理要求ファイル（ＰＪＴＦ／ＪＤＦ）のドキュメントＲＵＮＬＩＳＴに追加する。
	 * @param root
	 * @param folderProp
	 * @param listFile
	 * @throws Exception
	 */
	private void appendDocumentRunInTicket(RecipeRoot root, FolderProperty folderProp, 
																ListFileEx listFile) throws Exception {
		
		// Mirrors the page maths of the four-argument appendDocument, but writes runs into the
		// ticket. The run list is marked available, and each run starts at logical page start-1.
		// For example, with cover spreading, [1-3] gives 4 pages with wrap set, while [4-6] gives
		// 3 pages.
		boolean useSprd = folderProp.isCoverSpreading();
		
		RecipeRunList openingDocRunList = root.getOpeningDocumentRunList();
		openingDocRunList.setStatus(RecipeResource.STAT_AVAILABLE);
		
		List fileList = listFile.getFileLineList();
		Iterator ite = fileList.iterator();
		while(ite.hasNext()) {
			Object obj = ite.next();
			
			FileLine fileLine;
			if(obj instanceof FileLine) {
				fileLine = (FileLine)obj;
			} else {
				continue;
			}
			
			String filePath = fileLine.getFilePath();
			int[] pageRange = fileLine.getPageRange();
			
			RecipeRunList runList = openingDocRunList.addRun(filePath);
			runList.setStatus(RecipeResource.STAT_AVAILABLE);
			runList.setLogicalPage(pageRange[0] - 1);
			runList.removePages();
			runList.addPages(0, -1);
			
			if(pageRange[0] == 1 && useSprd) {
				runList.setNPage(pageRange[1] - pageRange[0] + 2);
				runList.setIsWrapPage(useSprd);
			} else {
				runList.setNPage(pageRange[1] - pageRange[0] + 1);
			}
		}
	}
	
	/**
	 * ＲＩＰ処理要求ファイル（ＰＪＴＦ／ＪＤＦ）ファイルを読み込んでインスタンス化する。
	 * @param ticketFile
	 * @return 
	 * @throws IOException
	 */
	private RecipeRoot loadTicket(File ticketFile) throws IOException {
		// Parses the ticket file as a JdfMapRoot. Reading failures surface as IOException.
		return new JdfMapRoot(ticketFile);
	}
	
	/**
	 * ＬＢエクスポートパスに時刻名のサブフォルダーを作成する。
	 * @return サブフォルダーファイルオブジェクト
	 */
	private File makeLBExportSubFolder() {
		// The subfolder is named by a 17-digit timestamp down to the millisecond. Two calls within
		// the same millisecond would get the same folder.
		Date now = new Date();
		/** ミリ秒までつけた時刻文字列 */
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now);
		String exportDir = FlcConfigMap.getLBExportPath();
		File exportFolder = new File(exportDir, timeStamp);
		
		exportFolder.mkdir();
		return exportFolder;
	}
}
