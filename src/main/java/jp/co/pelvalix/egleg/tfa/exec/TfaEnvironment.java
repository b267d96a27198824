/*
 * Manages the working environment of each task for one device module. The constructor binds the
 * device config and builds the task-ID generator and the work-folder manager under a per-device
 * work directory. The two-argument createEnvironment reads the ticket through the subclass,
 * registers it in mTicketMap under its task ID, creates the task folders and InfoFile properties,
 * and can wait for remote input content. The one-argument form leaves that setup to the subclass.
 * Either form then lets the subclass write its own files. completedEnvironment moves outputs,
 * waits until they are writable and then calls exitEnvironment. deleteEnvironment removes the
 * folders and the ticket-map entry.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.parts.InteractiveDfwEventBrokerAdaptor;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.tfa.util.TfaEventCreator;
import jp.co.pelvalix.egleg.tfa.util.TfaInitializedException;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;
import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.IDGenerator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * タスクの作業環境を管理する基底クラス
 *
 */
public abstract class TfaEnvironment extends InteractiveDfwEventBrokerAdaptor {

  /** クラス名 */
  private static final String CNAME = "TfaEnvironment";
  
  /**
   * InfoFile.txtファイル名
   */
  protected final static String INFO_FILE_NAME = "InfoFile.txt";


  // ID発行クラス
  protected IDGenerator mPublisher = null;
  
  // TfaDeviceConfig (DeviceConfigXML)
  protected TfaDeviceConfig mTfaDeviceConfig = null;

  // 作業Fold関連
  protected TfaWorkFolder mWorkFolder = null;
  
  // デバイスワークディレクトリ
  protected File mDeviceWorkDir = null;
  
  
  /**
   * タスクIDの発行時に管理するファイル名
   */
  protected final static String TASK_ID_FILE_KEY = "TaskID.txt";

  /**
   * 出力ファイルを上書き移動するかどうか
   */
  protected boolean isOverWirteOutputFiles = true;

  /**
   * TaskID をキーとする処理チケットの Map
   */
  protected Map mTicketMap = new HashMap();

  /**
   * 出力ファイル移動の排他用
   */
  public static Object mFileMoveSynchronize = new Object();

  /**
   * 書き込みチェック対象ファイルList
   */
  private List<String> mCheckAccessiblePathList = new ArrayList<String>();
  
  /**
   * Constructor.
   * 
   * 
   * @param inTfaDeviceConfig デバイスコンフィグ設定
   * @exception TfaIllegalStateException 初期設定エラーが発生した場合
   * @exception IllegalArgumentException 引数がnullの場合
   */
  public TfaEnvironment(TfaDeviceConfig inTfaDeviceConfig) throws TfaIllegalStateException{
    
    LoggerHolder.getLogger().debug(new LogMessage("", CNAME, CNAME));
    
    // This check sits outside the try block, so a null config reaches the caller as
    // IllegalArgumentException; an IllegalArgumentException thrown inside the try is instead
    // rethrown as TfaIllegalStateException.
    if (inTfaDeviceConfig == null) {
      LoggerHolder.getLogger().debug(new LogMessage("inTfaDeviceConfig is null.", CNAME, CNAME));
      throw new IllegalArgumentException("TfaDeviceConfig is null.");
    }
    
    try {

      // DeviceConfigXMLを保持する
      mTfaDeviceConfig = inTfaDeviceConfig;
      
      // ホスト名
      String clientname = TfaSystemInformation.getHostName();
      // The device name becomes the subdirectory of the framework's device work dir, so each
      // device gets its own work area and its own task-ID file.
      String devicename = mTfaDeviceConfig.getDeviceName();

      // デバイスワークディレクトリ
      
      mDeviceWorkDir = new File(DfwConfig.getDeviceWorkDir(), devicename);

      // The ID generator is handed the task-ID file name and the per-device directory, so task IDs
      // are issued per device.
      mPublisher = new IDGenerator(TASK_ID_FILE_KEY, mDeviceWorkDir);
      
      // 作業Folder管理
      mWorkFolder = new TfaWorkFolder(clientname, devicename);

    } catch (TfaInitializedException e) {
      // Initialisation failures are turned into TfaIllegalStateException carrying only the
      // message; the original exception is not kept as a cause.
      throw new TfaIllegalStateException(e.getMessage());
    } catch (IllegalArgumentException e) {
      throw new TfaIllegalStateException(e.getMessage());
      
    }
  }

  /**
   * オプションファイルを設定する。
   * @param inOptionFile
   */
  public void setOptionFile(TfaDeviceOption inOptionFile){
    // サブクラスで実装するまでは、なにもしない。
  }
  
  /**
   * TaskIDから、InfoFile File を返す。
   * @param inTaskID
   * @return File
   */
  public File getInfoFile(String inTaskID){ 
    LoggerHolder.getLogger().debug(new LogMessage("[TaskID = " + inTaskID + "]", "getInfoFile", CNAME));
    // The task ID must parse as an int; a null or non-numeric ID throws NumberFormatException
    // here, because nothing catches it.
    return new File(mWorkFolder.getTaskCurrentFolder(Integer.parseInt(inTaskID)), INFO_FILE_NAME);
  }
  
  /**
   * TicketからTaskIDを発行し、処理に必要なファイルの作成を行う。
   * 
   * @param inRecipeTikcet TicketFile
   * @return String taskID
   * @throws DeviceJDFException 受領ファイルが不当な場合スローされる。
   */
  public String createEnvironment(RecipeTikcet inRecipeTikcet) throws DeviceJDFException{
    LoggerHolder.getLogger().debug(new LogMessage("", "createEnvironment", CNAME));

    // Stays null when the subclass init returns no properties, so callers must accept a null task
    // ID.
    String taskID = null;
    
    // TicketFileを読み込み基本項目を取得、設定、タスク作業フォルダを作成
    InfoFileProperties infoProp = createEnvironmentInit(inRecipeTikcet);
    if (infoProp !=null){
      createEnvironmentFiles(inRecipeTikcet, infoProp);  // 各モジュール個別のFile作成
      // The returned ID comes from the InfoFile properties built during init, not from the ticket.
      taskID = String.valueOf(infoProp.getTaskId());
    } else {
      LoggerHolder.getLogger().debug(new LogMessage("InfoFileProperties can't create.", "createEnvironment", CNAME));
      
    }
    return taskID;
  }

  /**
   * 環境を削除する。
   * @param inTaskID タスクID
   * @param inFolderKind 削除するフォルダを指定する定数
   */
  public void deleteEnvironment(String inTaskID, int inFolderKind) {
    LoggerHolder.getLogger().debug(new LogMessage("[TaskID = " + inTaskID + "]", "deleteEnvironment", CNAME));
    
    // A null task ID is ignored without logging; a non-numeric one is logged below and nothing is
    // deleted.
    if (inTaskID != null) { 
      try {
        int taskNumber = Integer.parseInt(inTaskID);
        
        // モジュール固有のFile Folderと一般的なファイルを削除する。
        mWorkFolder.deleteTaskFolders(taskNumber, inFolderKind);
        // Runs only after the folders are deleted; it drops the ticket from mTicketMap, and
        // subclasses can override it to clean up their own state.
        removeEnvironment(taskNumber);
      
      } catch (NumberFormatException e) {
        LoggerHolder.getLogger().warning(new LogMessage("Can't delete Environment(TaskID is not Integer[TaskID = " + inTaskID + "].", "deleteEnvironment", CNAME));
      }
    }

    return;
  }
  
  /** 
   * タスクの終了時に呼ばれるメソッド
   * @param inTaskID
   * @param inRecipeTikket
   * @throws DeviceJDFException
   */
  public void completedEnvironment(String inTaskID, RecipeTikcet inRecipeTikket) throws DeviceJDFException {
    LoggerHolder.getLogger().debug(new LogMessage("[TaskID=" + inTaskID + "][JDF=" + inRecipeTikket + "]", "completedEnvironment", CNAME));

    // Both null checks log an error and return before any file is moved, so exitEnvironment is
    // never called for that task.
    if (inRecipeTikket == null) {
      LoggerHolder.getLogger().error(new LogMessage("JDF file is null.", "completedEnvironment", CNAME));
      return;
    }

    if (inTaskID == null) {
      LoggerHolder.getLogger().error(new LogMessage("TaskID is null", "completedEnvironment", CNAME));
      return;
    }
    
    int taskID;
    try {
      taskID = Integer.parseInt(inTaskID);

      /* 出力ファイルを移動する。 */
      List outputFiles = moveOutputFiles(taskID);

      // 移動した結果を確認する処理
      waitAccessibleFiles(outputFiles);
    
      /* モジュール固有の終了処理を実施する */
      exitEnvironment(outputFiles, inRecipeTikket, taskID);
    } catch (NumberFormatException e) {
      // A non-numeric task ID skips the move, the wait and exitEnvironment, and only logs a
      // warning.
      LoggerHolder.getLogger().warning(new LogMessage("Can't delete Environment(TaskID is not Integer[TaskID = " + inTaskID + "].", "deleteEnvironment", CNAME));
    }
  }
  
  /**
   * Output Folder にモジュール固有の出力 File を移動させる。</br>
   * 出力ファイルのリストを返す。
   * @param taskID taskID
   * @return List : 移動された出力ファイル（移動先）リスト
   */
  public List moveOutputFiles(int taskID) {

    // The sources are the files currently in the work folder's output area for this task.
    List outputFiles = getOutputFiles(taskID);
    
    File outputFolder = mWorkFolder.getTaskOutputFolder(taskID);
    LoggerHolder.getLogger().verbose(new LogMessage("OutputFolder = "+outputFolder, "moveOutputFiles", CNAME));
    
    // ログのためのJobPartIDを取得する
    Object ticketObj;
    String jobPartID = null;
    if (mTicketMap != null) {
      // mTicketMap keys are the decimal string of the task ID; jobPartID stays null when no ticket
      // is stored or the entry is not a TfaDeviceTicket, and it is used only for logging.
      ticketObj = mTicketMap.get(String.valueOf(taskID));
      if (ticketObj instanceof TfaDeviceTicket) {
        jobPartID = ((TfaDeviceTicket)ticketObj).getJobPartID();
      }
    }

		List destModuleOutFiles = new ArrayList();
    
    for (Iterator iterModuleOutFiles = outputFiles.listIterator();iterModuleOutFiles.hasNext();) {
      File outputFile = (File)iterModuleOutFiles.next();
      File moved = null;
      // isOverWirteOutputFiles が true</br>
      // outputFolderにxxx.xxxが存在する場合上書き移動する。（存在する場合削除)<br>
      if (isOverWirteOutputFiles) {
        File destFile = new File(outputFolder , outputFile.getName());
        // An existing destination is deleted first so the rename can take its name; the delete
        // result is not checked, and a failed rename leaves the file out of the result.
        if (destFile.exists()) {
          destFile.delete();
        }
        // The destination is recorded as moved only if renameTo succeeded.
        if (outputFile.renameTo(destFile)) {
          moved = destFile;
        }
      } else {
        // isOverWirteOutputFiles が false</br>
        //移動先に同名ファイルが存在する場合、
        //xxx~esc1.xxx、xxx~esc2.xxx、xxx~esc3.xxx... というファイル名で移動する。<br>
        //outputFolderにxxx.xxxが存在する場合も上書き等は行わない。<br>
        moved = moveFileToUniqueName(outputFolder, outputFile);
      }

			// 問題なく移動できているもののみ返答リストにセットする。
      if(moved!=null){
      	// Only files that really moved are logged and returned, so the list can be shorter than
      	// outputFiles.
      	logMovedFile(moved, jobPartID);
      	destModuleOutFiles.add(moved);
      }
    }
    // The list holds destination paths, not source paths.
    return destModuleOutFiles;
  }

  /**
   * ファイル名を変更して、ファイルを移動する。<br>
   * 移動された場合移動されたファイルが、移動されなかった場合、nullが返る。<br>
   * 引数の出力先フォルダに同名のファイルが存在する場合は、[元ファイル名 + ~esc + [番号] + 拡張子]の形になって移動される。<br>
   *
   * ファイル名の決定は{@link #toUniqueName(File, File)}で行う。
   * @param outputDir 出力先フォルダ
   * @param inFile    出力元ファイル
   * @return ファイルを移動した場合、移動後のファイル。その他の場合null。
   */
  protected File moveFileToUniqueName( File outputDir, File inFile ) {

    // 引数チェック
    if( outputDir == null ) return null;
    // Returns null without moving when the folder is missing or not a directory, or when the input
    // is not an existing regular file.
    if( !outputDir.isDirectory() ) return null;

    if( inFile == null ) return null;
    if( !inFile.isFile() )  return null;



    // 出力（移動）先のファイルを設定する。
    // 同名ファイルが存在する場合には、[元ファイル名 + ~esc + [番号] + 拡張子]とすることで同名ファイルが上書きされなくする。
    File outputFile = toUniqueName( outputDir, inFile );

    // File.renameTo reports success as a boolean instead of throwing, so failure is detected here
    // and turned into a null result.
    boolean isSuccess = ( inFile.renameTo( outputFile ) == true);
    if (!isSuccess) {
      LoggerHolder.getLogger().error(new LogMessage("Failed to move outputFile."
                                                    + " FileName=" + inFile.getName()
                                                    + " OutDir=" + outputDir.toString()
                                                    , "move", CNAME ));
      outputFile = null;
    }        

    return outputFile;
  }

  /**
   * 一意なファイル名を返す。<br>
   * 引数の出力先フォルダに同名のファイルが存在しない場合は、入力ファイルと同じ名前<br>
   * 同名のファイルが存在する場合は、[元ファイル名 + ~esc + [番号] + 拡張子]の形になったファイルを返す。<br>
   *
   * @param outputDir 出力先フォルダ
   * @param inFile    出力元ファイル
   * @return 移動先のファイルインスタンス（移動処理は行わない）
   */
  protected File toUniqueName( File outputDir, File inFile ) {

    // The same guards as moveFileToUniqueName, so calling this directly with bad input also yields
    // null.
    if( outputDir == null ) return null;
    if( !outputDir.isDirectory() ) return null;

    if( inFile == null ) return null;
    if( !inFile.isFile() )  return null;

    // 出力先のファイルを設定する。
    File outputFile = new File(outputDir, inFile.getName());

    // すでにoutputFileと同名のファイルが存在する場合
    if( isOutputFileExist(outputFile) ) {

      // [元ファイル名 + ~esc + [番号] + 拡張子] のファイル名による置き換えを繰り返す。
      //
      // dest_path = dest + "~esc" + [番号] + ".ext"
      //（例）
      //  pre:  JobId_ODRLT34D_0001.tif
      //  post: JobId_ODRLT34D_0001~esc1.tif
      //        JobId_ODRLT34D_0001~esc2.tif
      //        JobId_ODRLT34D_0001~esc3.tif
      //
      String dest;
      String ext;
      long   escNo;
      {
        // 最後の"."の位置
        int lastDotIndex =  outputFile.getName().lastIndexOf(".");
        // With no dot, the number goes at the end: README becomes README~esc1. A name such as .cfg
        // has its dot at index 0, so it becomes ~esc1.cfg.
        if (lastDotIndex < 0) {
          // 拡張子がない場合は末尾に番号を付ける
          lastDotIndex = outputFile.getName().length();
        }
        dest = outputFile.getName().substring(0, lastDotIndex);
        ext  = outputFile.getName().substring(lastDotIndex);
        escNo = 0;

        // Numbering starts at 1 and rises until isOutputFileExist reports a free name. If a.tif
        // and a~esc1.tif both exist, the result is a~esc2.tif.
        do {
          escNo++;
          outputFile = new File(outputDir, dest + "~esc" + escNo + ext);
          
        } while( isOutputFileExist( outputFile ) );  // 存在しなくなるまで繰り返す
      }
    }

    // When there is no clash, the plain name in outputDir is returned; nothing is renamed here.
    return outputFile;
  }

  /**
   * 指定されたTaskIDで、処理に必要なファイルの作成を行う。
   * 
   * @param inTaskID TaskID
   * @param inRecipeTikcet TicketFile
   * @throws DeviceJDFException 受領ファイルが不当な場合スローされる。
   */
  public void createEnvironment(String inTaskID, RecipeTikcet inRecipeTikcet) throws DeviceJDFException{
    // Uses the caller's task ID instead of issuing one, and goes through the base-class init that
    // registers the ticket and waits for input content.
    InfoFileProperties infoProp = createEnvironmentInit(inTaskID, inRecipeTikcet);
    if (infoProp !=null){
      createEnvironmentFiles(inRecipeTikcet, infoProp);  // 各モジュール個別のFile作成
    } else {
      LoggerHolder.getLogger().debug(new LogMessage("InfoFileProperties can't create.", "createEnvironment", CNAME));
    }
  }

  /**
   * オンライン、あるいは準オンライン処理が最後まで完了（Move Output Filesが行われた後）した際に実行される。（詳細は各モジュールで実装する）
   * @param inModuleOutFiles モジュールが出力し、出力先に移動されたファイルListが渡される。
   * @param inRecipeTikket レシピチケット
   * @param inTaskID タスクID
   * @throws DeviceJDFException
   */
  protected abstract void exitEnvironment(List inModuleOutFiles,RecipeTikcet inRecipeTikket ,int inTaskID) throws DeviceJDFException;

  
  /**
   * 出力ファイルが存在するかどうかを返す。
   * @param outputFile ファイル
   * @return boolean 存在していた場合 true
   */
  protected boolean isOutputFileExist(File outputFile){
    // An overridable hook; toUniqueName calls it for every candidate name, so a subclass can widen
    // what counts as taken.
    return outputFile.exists();
  }
  
  
  /**
   * Output Folderに出力されたファイルを返す
   * 
   * @return List
   */
  public List getOutputFiles(int inTaskID){
    // Lists the task's files in the work folder's output area; moveOutputFiles iterates this list
    // and so needs it to be non-null.
    return mWorkFolder.getFileAtTFOutputFolder(inTaskID);
  }
  
  /**
   * taskIDによるEnvironment再生成
   * 
   * @param inTaskID TaskID
   * @param inRecipeTikcet RecipeTikcet
   */
  public String reCreateEnvironment(String inTaskID, RecipeTikcet inRecipeTikcet) throws DeviceJDFException {
    // Deletes the task's environment with folder kind 99, then builds a new one through
    // createEnvironment(RecipeTikcet). The returned ID comes from that call, not from inTaskID.
    LoggerHolder.getLogger().debug(new LogMessage("[TaskID = " + inTaskID + "]", "reCreateEnvironment", CNAME));
    
    /* 作業用の環境を削除する。 */
    deleteEnvironment(inTaskID, 99);
    
    /* 作業用の環境を生成する。 */
    return createEnvironment(inRecipeTikcet);
  }
  
  /**
   * DeviceConfigインスタンスの取得
   * 
   * @return TfaDeviceConfig
   */
  public TfaDeviceConfig getTfaDeviceConfig(){
    return mTfaDeviceConfig;
  }

  /**
   * ReportFolder を取得する
   * @param inTaskID
   * @return File　ReportFolder
   */
  public File getReportFolder(int inTaskID){
    // The report folder is resolved by the work-folder manager from the task number.
    return mWorkFolder.getTaskReportFolder(inTaskID);
  }

  /**
   * EnvironmentFilesを作成する。(InfoFileと一時ファイルも作成されるものもある)
   * 
   * @param inRecipeTikcet TicketFile
   * @param inInfoFileProp InfoFileProperties InfoFile設定値
   */
  protected abstract void createEnvironmentFiles(RecipeTikcet inRecipeTikcet, InfoFileProperties inInfoFileProp);

  /**
   * EnvironmentのInitValueを設定し、TaskFolderを作成。
   */
  protected abstract InfoFileProperties createEnvironmentInit(RecipeTikcet inRecipeTikcet)throws DeviceJDFException;

  
  /**
   * フォルダURLが正しく書き込み可能かを確認する。
   * 指定フォルダが存在しない（作業フォルダの生成が失敗した）場合を考慮し、
   * 存在しない場合は生成処理を行う。
   * フォルダに書き込みできない場合は100回リトライされる。
   * 
   * @param inFolderURL チェック対象フォルダ
   * @return　true:書き込み可能
   */
  public static boolean isAvailableFolder(String inFolderURL){
    
    boolean result = false;
    
    // A null URL, or one that does not convert to a local File, gives false without any attempt.
    if (inFolderURL != null) {
      File folderFile = URLConverter.URLtoLocalFile(inFolderURL);
      
      if (folderFile != null) {
        // 書き込みチェック回数。
        for (int i = 0; i < 100; i++) {
          
          // フォルダが無い場合は生成する。
          if (!folderFile.exists()) {
            // The mkdirs result is ignored; creation is tried again on each pass until the folder
            // exists.
            folderFile.mkdirs();
          }
          
          // 書き込み可否をチェックする。
          if (folderFile.canWrite()) {
            // At most 100 passes with 100 ms between them, so an unwritable folder is given up
            // after about 10 seconds.
            result = true;
            break;
          }
          
          // リトライ待ち(0.1秒)
          try {
            Thread.sleep(100);
          } catch (InterruptedException e) {
            // An interrupt ends the retries and the method returns false.
            break;
          }
        } 
      }
    }
    
    return result;
  }
  
  
  /**
   * TaskTicketを元に作業Folderを作成する。
   * 
   * @param inTfaDevTicket TaskTicket
   * @param inJkmRecipeFile TaskTicketのFile
   * @throws DeviceJDFException タスクフォルダの生成に失敗した場合に発生。
   */
  protected void createTaskFolders(TfaDeviceTicket inTfaDevTicket, File inJkmRecipeFile) throws DeviceJDFException {
    
    // Stays null when the ticket has no output file, so the work folder is then created without an
    // output directory.
    File outputDir = null;
    
    // A null ticket creates nothing and throws nothing.
    if (inTfaDevTicket != null) {
      
      // TaskIDからTFFolderNumberを生成する
      String taskID = inTfaDevTicket.getTaskID();
      
      // Throws an uncaught NumberFormatException when the ticket's task ID is not numeric.
      int taskNumber = Integer.parseInt(taskID);
      
      if (inTfaDevTicket.hasOutputFile()) {
        
        // 出力ファイルがある場合処理。
        String outputPath = null;
        
        // 指定された出力フォルダが認識可能かチェックし、認識可能な場合のみ使用。
        if (inTfaDevTicket.hasParamSpecifiedOutputPath()) {
          
          // パラメータで指定されたフォルダの場合
          outputPath = inTfaDevTicket.getParamSpecifiedOutputPath();
          
        } else {
          
          // SystemSpecifiedOutputPathディレクトリにアクセスしてみる
          outputPath = inTfaDevTicket.getSystemSpecifiedOutputPath();
        }
        
        // The parameter-specified path takes priority over the system-specified one; the chosen
        // path is then checked, and created if missing, by isAvailableFolder.
        boolean accessResult = isAvailableFolder(outputPath);
        if (!accessResult) {
          
          // 指定フォルダがアクセス不可能な場合DefaultPathにアクセスしてみる。
          String checkPath = outputPath;
          // The ticket's default path is the only fallback; if it is also unusable, task setup
          // fails.
          outputPath = inTfaDevTicket.getDefaultOutputPath();
          accessResult = isAvailableFolder(outputPath);
          if (!accessResult) {
            
            // DefaultPathがアクセス不可能な場合。
            throw new DeviceJDFException("Can't create folders for task.");
            
          } else {
            
            // 出力フォルダが書き込み不可のアラートを出す。
            File checkFile = (checkPath != null) ? URLConverter.URLtoLocalFile(checkPath) : null;
            // Reports that the requested folder was unusable, giving its absolute local path, or
            // its raw string when it cannot be converted, together with the fallback path now in
            // use.
            setEvent(taskID, TfaEventCreator.createIllegalSpecifiedOutputFolder(getModuleName(),
                (checkFile != null) ? checkFile.getAbsolutePath() : String.valueOf(checkPath), 
                outputPath));
          }
          
        }
        
        outputDir = URLConverter.URLtoLocalFile(outputPath);
        
      }
      
      //TaskFolderを生成する。
      if (!mWorkFolder.createTaskFolders(taskNumber, outputDir, inJkmRecipeFile, true)) {
        // Raised when the work-folder manager reports failure, with the task number and output dir
        // for diagnosis.
        throw new DeviceJDFException("Failed create Device Folder. TaskID=" + taskNumber 
            + " outputDir=" + outputDir);
      }

    }
  }

  /**
   * RecipeTicketからTaskFolderを作成し、InfoFileの基本設定項目の処理を行う。
   * 
   * @param inTaskID TaskID. Task開始前は仮のTaskID、Task開始時は発行されたTaskID
   * @param inRecipeTikcet RecipeTikcet
   * @return　InfoFileProperties
   * @throws DeviceJDFException 受領ファイルが不当な場合スローされる。
   */
  protected InfoFileProperties createEnvironmentInit(String inTaskID, RecipeTikcet inRecipeTikcet) throws DeviceJDFException {

    // Defaults to waiting for input content, which can block for up to 30 seconds per remote input
    // file.
    return createEnvironmentInit(inTaskID, inRecipeTikcet, true);
  }

  /**
   * RecipeTicketからTaskFolderを作成し、InfoFileの基本設定項目の処理を行う。
   * 
   * @param inTaskID TaskID. Task開始前は仮のTaskID、Task開始時は発行されたTaskID
   * @param inRecipeTikcet RecipeTikcet
   * @param inWriteCheckFlag true:入力コンテンツにアクセスできるまで待つ
   * @return　InfoFileProperties
   * @throws DeviceJDFException 受領ファイルが不当な場合スローされる。
   */
  protected InfoFileProperties createEnvironmentInit(String inTaskID, RecipeTikcet inRecipeTikcet , boolean inWriteCheckFlag) throws DeviceJDFException {

    InfoFileProperties infoProp = null;
    TfaDeviceTicket devTicket = null;

    try {

      devTicket = readTicket(inRecipeTikcet);
      // The ticket carries the task ID given here, which may be a provisional ID before the task
      // starts.
      devTicket.setTaskID(inTaskID);

      // イベントリスナを登録
      devTicket.setEventLister(this);
      
    } catch (DeviceJDFException e) {
      // A ticket read error is reported as an event under this task ID, then rethrown as a new
      // exception that keeps only the message.
      setEvent(inTaskID, TfaEventCreator.createTicketReadError(getModuleName()));
      throw new DeviceJDFException( e.getMessage() );
    }

    // 先にmTicketMap登録をしておく。
    mTicketMap.put(inTaskID, devTicket);
    
    // TaskFolderを生成する
    createTaskFolders(devTicket, inRecipeTikcet.getTicketFile());  

    // InfoFilePrepertiesを初期化する。
    infoProp = createInfoFileProperties(devTicket);
    
    // 読み込み待ち        ( 入力ファイルにアクセスできるか確認する処理。 )
    if( inWriteCheckFlag == true ) {  
      // Called only after the folders and properties exist, so a slow remote input delays the
      // return but not folder creation.
      waitAccessibleInputContents( devTicket );
    }

    // Returned even when the input wait timed out; the wait gives no result.
    return infoProp;
  }

  /**
   * 環境削除後に呼ばれるメソッド
   * @param taskID
   */
  protected void removeEnvironment(int taskID){
    // The key is the canonical decimal string, so an entry stored under a form such as 007 is not
    // removed; IDs should be stored as Integer.toString would print them.
    String taskId = String.valueOf(taskID);
    
    mTicketMap.remove(taskId);
  }

  
  

  /**
   * モジュール名を返す
   * TFL レポートイベントインスタンス作成時の引数の一つで利用されている。
   * @return
   */
  protected abstract String getModuleName();


  /**
   * JDF&JKMRecipeを読み込みTfDevTicket を作成する。
   * 
   * @param inRecipeTikcet
   * @return TaskTicket
   * @throws DeviceJDFException TaskTicketの生成に失敗した場合
   */
  protected abstract TfaDeviceTicket readTicket(RecipeTikcet inRecipeTikcet) throws DeviceJDFException;

  /**
   * InfoFileProperties作成、基本項目を設定する。
   * 
   * @param inTfaDevTicket TaskTicket
   * @return InfoFilePropertiesInstance
   * @throws DeviceJDFException 
   */
  protected InfoFileProperties createInfoFileProperties(TfaDeviceTicket inTfaDevTicket) throws DeviceJDFException{

    // The base implementation sets only the order-ID key; subclasses can override it to add more
    // keys.
    InfoFileProperties infoFileProps = new InfoFileProperties();

    // ORDER_IDキー
    String odrTime;
    
    odrTime = "**ORDER_ID";
    String orderID = inTfaDevTicket.getJobOrderID(); // JobOrderID
    // A missing order ID is stored as an empty value, so the ORDER_ID key is always present.
    if (orderID == null) {
      orderID = "";
    }

    infoFileProps.put(odrTime, orderID);
    
    return infoFileProps;
  }
  
  /**
   * モジュール設定ファイル名をサブクラスで設定する
   * @return ModuleSetupFileName　モジュールの設定ファイル名
   */
  protected String getSetupFileName(){
    // Returning null turns off default-setup lookup in getDefautSetupFile and getDefautSetupProp.
    return null;
  }
  

  /**
   * 各モジュールのデフォルト設定ファイル名を指定する。
   * getSetupFileName()で名前が返ってきた場合のみ有効
   * @return File　Default Setup File
   */
  protected File getDefautSetupFile(){

    File setupFile = null;
    // TF各モジュールの設定ファイル
    File setupDir = TfaSystemInformation.getSetupDir();

    // Yields null when the system setup dir is unknown or the subclass names no setup file; the
    // file's existence is not checked here.
    if ( setupDir != null ){
      String fileName = getSetupFileName();
      if( fileName != null ){
        setupFile = new File( setupDir, fileName );
      }
    }
    
    return setupFile;
  }
  
  
  /**
   * 各モジュールのデフォルト設定を取得する。
   * @return Properties
   */
  protected Properties getDefautSetupProp(){

    Properties result = null;
    
    File setufFile = getDefautSetupFile();
    if( setufFile != null ){
      // Loading is left to ParamFile; this method returns null only when no setup file could be
      // named.
      result = ParamFile.load(setufFile);
    }

    return result;
  }
  

  /**
   * JKMRecipe からRunListのディレクトリ指定を削除する。
   * 
   * @param inRecipeTikcet RecipeTikcet
   * @throws DeviceJDFException RecipeTikcetがnullの場合
   */
protected void deleteDirectoryOfMarkRunList(RecipeTikcet inRecipeTikcet) throws DeviceJDFException {
	// Unlike most methods here, a null ticket throws instead of being ignored.
	if(inRecipeTikcet == null){
	    throw new DeviceJDFException("JDF File is null.");
	}
	 
	// 削除対象のRunListを取得
	RecipeRunList[] deleteTarget = inRecipeTikcet.getRecipeRoot().getInputMarksRunList(); 
	 
	// Every input-marks run list has its directory cleared in place, so the change is visible to
	// anyone holding the same ticket.
	for(int i=0; i<deleteTarget.length; i++){			
		// ディレクトリ指定を削除
		deleteTarget[i].setDirectory("");
	}
 }


/**
 * 特定のTaskID の実行をスキップするかどうかを返す。
  */
  public boolean isSkipExecuteTask(String inTaskID) {
    // The base class never skips a task; subclasses override this to skip specific IDs.
    return false;
  }
  
 /**
   * ログを出力する
   * @param movedFile
   * @param jobPartID
   */
  public static void logMovedFile(File movedFile, String jobPartID){
    // A null file is logged as the text null instead of failing; jobPartID may also be null.
    String value = null;
    if (movedFile != null){
      value = movedFile.getAbsolutePath();
    }
    String msg = "movedFile("+jobPartID+")="+value;
    LogMessage info = new LogMessage(msg, "logMovedFile", CNAME);
    LoggerHolder.getLogger().debug(info);
  }


  /**
   * デバイス毎の作業ディレクトリを返す。
   * 
   * @return デバイス毎作業ディレクトリのファイル
   */
  public File getDeviceWorkDir() {
    return mDeviceWorkDir;
  }
  
  /**
   * 出力ファイルの最終チェック
   * @param outputFiles
   */
  private void waitAccessibleFiles(List outputFiles)
  {

	  // mCheckAccessiblePathList is per instance and cleared on each call, so calls on one
	  // instance must not overlap.
	  mCheckAccessiblePathList.clear();
	    
	  Iterator moveFilesIter = outputFiles.iterator();
	  while(moveFilesIter.hasNext()){
		  File tempOutputFile = null;
		  tempOutputFile = (File)moveFilesIter.next();
          
          String checkTargetPath = tempOutputFile.getAbsolutePath();
          
          synchronized(mCheckAccessiblePathList)
		  {
        	  // A path already pending is not checked twice, which covers a list that names the
        	  // same file more than once.
        	  if(mCheckAccessiblePathList.contains(checkTargetPath)==false){
        		  FileAccessibleChecker fileAccessibleChecker = new FileAccessibleChecker(checkTargetPath);
        		  // run() is called directly, not start(), so each check runs on this thread while
        		  // it holds the list lock (the checker's own synchronized blocks re-enter it). It
        		  // polls without a time limit until the file is writable.
        		  fileAccessibleChecker.run();
        	  }
          }
	  }
	  
	  synchronized(mCheckAccessiblePathList) 
	  {
		  // Waits until every registered path has been removed; the checker's notifyAll wakes this
		  // wait.
		  while(!mCheckAccessiblePathList.isEmpty())
		  {
			  try 
			  {
				  mCheckAccessiblePathList.wait();
			  }
			  catch (InterruptedException e)
			  {
				  e.printStackTrace();
				  // An interrupt stops waiting, even if paths are still pending.
				  break;
		      }
		  }
	  }
  }
  
  /**
   * 入力ファイルの最終チェック
   * @param contentsFile
   * @param timeLimitSec
   */
  private void waitAccessibleFile(File contentsFile, int timeLimitSec)
  {
	  int perMillis = 500;
	  int factMillis = timeLimitSec * 1000;
	  // With timeLimitSec 30 this gives 30000 / 500 = 60 polls, so about 30 seconds at most.
	  int LoopCount = factMillis / perMillis; // 500ms毎にtimeLimitSec秒間
	  int count = 0;
	  while (count < LoopCount) {
		  // File.length() returns 0 for a missing file, so this waits both for the file to appear
		  // and for it to have content; a timeout ends the wait silently.
		  if (contentsFile.length() > 0) {
			  break;
		  } else {
			  try {
				  Thread.sleep(perMillis);
				  count++;
			  } catch (InterruptedException e) {
				  // An interrupt ends the wait early, and the caller goes on as if the file were
				  // ready.
				  break; // 割り込み時は抜ける
			  }
		  }
	  }

  }

  /**
  * 入力コンテントの読み込み待ち処理
   * @param inTfaDevTicket
  */
 protected void waitAccessibleInputContents(TfaDeviceTicket inTfaDevTicket){

   // 入力ドキュメントのRunListを取得
	  RecipeRunList[] runListArray = inTfaDevTicket.getRecipeTikcet().getRecipeRoot().getInputDocumentPagedRunList();
	  // Only the input document's paged run lists are checked; every URL in each list is polled in
	  // turn.
	  for (int i = 0; i < runListArray.length; i++) {
	    
	    String[] urls = runListArray[i].getURLs();
	    
	    for (int j = 0; j < urls.length; j++) {
	      
	      // URLからローカルのFileを取得
	      File localFile = URLConverter.URLUNCtoLocalPath(urls[j]);
	      
	      // 実際にアクセスできず、タイムオーバーになった場合は、次のファイルに移る。
	     // ローカルファイルの場合チェックを行わない
	     if (!FileUtil.isLocalPath(localFile.getAbsolutePath())){
	       // Only non-local paths are polled, for up to 30 seconds each, so many slow remote
	       // inputs add up their waits.
	       waitAccessibleFile(localFile, 30);
	       LoggerHolder.getLogger().verbose(new LogMessage("Accessible remort contents = " + localFile.getAbsolutePath(), "waitAccessibleInputContents()", CNAME));
	     } else {
	       // Local files are logged and not waited on.
	       LoggerHolder.getLogger().verbose(new LogMessage("This contents file is in local path : "+" = " + localFile.getAbsolutePath(), "waitAccessibleInputContents()", CNAME));
	     }
	    }
	  }
 }

   /**
   * ファイルの書き込み可能チェッカー
   */  
  class FileAccessibleChecker extends Thread {
  
    /**
     * The absolute path of the file being checked; it is also the entry in the shared pending
     * list.
     */
    String mTargetPath;
    
    /**
     * The path is added under the list lock before run, so the waiter in waitAccessibleFiles sees
     * it as pending from the start.
     */
    public FileAccessibleChecker(String path){
      synchronized(mCheckAccessiblePathList) 
        {
          mTargetPath = path;
          mCheckAccessiblePathList.add(mTargetPath);
        }
    }
    
    @Override
    public void run()
    {
      File file = new File(mTargetPath);
      
      // Polls every 100 ms until the file is writable; the writability check and the list update
      // happen under the same lock.
      while(true)
      {
        synchronized(mCheckAccessiblePathList) 
        {
          if(file.canWrite()){
            mCheckAccessiblePathList.remove(mTargetPath);
            // Removing the path and waking all waiters lets waitAccessibleFiles see an empty list
            // once the last file is ready.
            mCheckAccessiblePathList.notifyAll();
            break;
          }
          
        }
          try 
          {
            Thread.sleep(100);
          }
          catch (InterruptedException e)
          {
          e.printStackTrace();
          synchronized(mCheckAccessiblePathList)
          {
            // On interrupt the path is still removed and waiters are woken, so waitAccessibleFiles
            // is not left blocked; the interrupt flag is then set again.
            mCheckAccessiblePathList.remove(mTargetPath);
            mCheckAccessiblePathList.notifyAll();
          }
          Thread.currentThread().interrupt();
          break;
          }
      }
    }
  }
  
}
