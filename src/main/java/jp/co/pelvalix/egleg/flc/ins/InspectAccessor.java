/*
 * Carries out the steps of an inspection task on parameters handed over as one map: registering
 * reference images, starting an inspection, putting it on hold, recording a pass or fail, and
 * cancelling it. Each public step reads the keys it needs from the shared map and logs them at
 * debug level. It then calls the common library's job folder manager, reference image table, job
 * queue and result log. startInspect writes the root folder, submission type, job ID and job
 * server IP to an XML file in the ProcJobRecordDir folder. holdTask, approvalTask and cancelTask
 * read the root folder back from that file, so startInspect must have run for that folder first.
 * The submission type, HF or JOB, decides whether the queue entry ID or the job entry ID keys the
 * image table and the result log.
 */
package jp.co.pelvalix.egleg.flc.ins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.ins.common.image.ref.InvalidRefImageException;
import jp.co.pelvalix.ins.common.image.ref.RefImageTableAccessor;
import jp.co.pelvalix.ins.common.job.ConfirmMenuMaker;
import jp.co.pelvalix.ins.common.job.ConfirmMenuParam;
import jp.co.pelvalix.ins.common.job.InvalidConfirmMenuParamException;
import jp.co.pelvalix.ins.common.job.JobDirectoryManager;
import jp.co.pelvalix.ins.common.queue.prog.ApprovalEntry;
import jp.co.pelvalix.ins.common.queue.prog.InsJobOrderAccessor;
import jp.co.pelvalix.ins.common.queue.prog.InvalidApprovalEntryException;
import jp.co.pelvalix.ins.common.queue.prog.InvalidInsJobEntryException;
import jp.co.pelvalix.ins.common.queue.prog.NotFoundEntryException;
import jp.co.pelvalix.ins.common.queue.record.InsJobRecordReader;
import jp.co.pelvalix.ins.egl.common.image.ref.EglRefImageTableAccessorManager;
import jp.co.pelvalix.ins.egl.common.job.EglJobDirectoryManager;
import jp.co.pelvalix.ins.egl.common.queue.prog.EglInsJobOrderAccessorFactory;
import jp.co.pelvalix.ins.egl.common.queue.prog.EglInsJobOrderLogManager;
import jp.co.pelvalix.ins.rlx.image.ref.RefImage;
import jp.co.pelvalix.ins.rlx.queue.prog.InsJobEntry;
import jp.co.pelvalix.ins.rlx.queue.record.InsJobRecord;
import jp.co.pelvalix.ins.util.StringFormatter;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 検査作業（イメージ登録、作業開始、保留、仕上げ、中止）
 */
public class InspectAccessor {

	/** クラス名 */
	private static final String CLASS_NAME = "InspectAccessor";
	
	/**
	 * Parameter map shared by every public method; each method casts the values of the keys it
	 * reads, so a value stored with another type fails with ClassCastException, and a missing key
	 * gives null.
	 */
	private Map inspectParamsMap_ = new HashMap();
		
	/**
	 * The caller's map is kept by reference, so entries the caller changes later are seen by the
	 * next method call on this instance.
	 */
	public InspectAccessor( final Map paramsMap ){
		inspectParamsMap_ = paramsMap;
	}
	
	/**
	 * イメージの登録を行う。
	 * <br>本メソッドでは、下記のような処理を行う。
	 * <br>　イメージをflcフォルダの中に転送
	 * <br>　イメージJDFをflcフォルダの中に転送
	 * <br>　RefImageTableへの登録
	 * @return 転送エラーが発生しなければ true
	 */
	public boolean registImage(){
		// パラメータ取得
		String flcIPAddress = FlcConfigMap.getIPAdress();
		String queueEntryID = (String)inspectParamsMap_.get("QueueEntryID");
		String processID = (String)inspectParamsMap_.get("ProcessID");
		String taskID = (String)inspectParamsMap_.get("TaskID");
		String taskJDFPath = (String)inspectParamsMap_.get("TaskJDFPath");
		String outputDir = (String)inspectParamsMap_.get("OutputDir");
		Boolean isProof = (Boolean)inspectParamsMap_.get("IsProof");
		String proofType = (String)inspectParamsMap_.get("ProofType");
		Boolean isTarget = (Boolean)inspectParamsMap_.get("IsTarget");
		// Page indexes for the image; each one is raised by one below to form the page number
		// stored in the table.
		Integer[] pageList = (Integer[])inspectParamsMap_.get("PageList");
		String fileBaseName = (String)inspectParamsMap_.get("FileBaseName");
		// Optional list of content update times, matched to PageList by position.
		Long[] lastUpdateList = (Long[])inspectParamsMap_.get("InputFileLastUpDateList");
		String rootDir = (String)inspectParamsMap_.get("RootDir");
		String registDir = (String)inspectParamsMap_.get("RegistDir");
		// Empty or null means an HF submission; see checkSubmissionType.
		String jobOrderID = (String)inspectParamsMap_.get("JobEntryID");
		String jobServer = (String)inspectParamsMap_.get("JobServer");
		
		// パラメータ確認ログ
		LoggerHolder.getLogger().debug(new LogMessage 
				("[FlcIP]:[" + flcIPAddress + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[QueueEntryID]:[" + queueEntryID + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ProcessID]:[" + processID + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[TaskID]:[" + taskID + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[TaskJDFPath]:[" + taskJDFPath + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[OutputDir]:[" + outputDir + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[IsProof]:[" + isProof + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ProofType]:[" + proofType + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[IsTarget]:[" + isTarget + "]", "registImage()", CLASS_NAME));
		// The array is concatenated directly, so the log shows its type and identity hash rather
		// than its elements; the same holds for InputFileLastUpDateList below.
		LoggerHolder.getLogger().debug((new LogMessage 
				("[PageList]:[" + pageList + "]", "registImage()", CLASS_NAME)));
		LoggerHolder.getLogger().debug((new LogMessage 
				("[FileBaseName]:[" + fileBaseName + "]", "registImage()", CLASS_NAME)));
		LoggerHolder.getLogger().debug((new LogMessage 
				("[InputFileLastUpDateList]:[" + lastUpdateList + "]", "registImage()", CLASS_NAME)));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[RootDir]:[" + rootDir + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[RegistDir]:[" + registDir + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[JobEntryID]:[" + jobOrderID + "]", "registImage()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[JobServer]:[" + jobServer + "]", "registImage()", CLASS_NAME));
		
		// パラメータチェック
		//“IsProof”がNULLのときはNullPointerExceptionをthrowして、終了する
		if(isProof == null){
			String msg = "ERROR. Parameter [IsProof] is NULL.";
			LoggerHolder.getLogger().error(new LogMessage(msg, "registImage()", CLASS_NAME));
			// A missing IsProof is reported as a NullPointerException with the method name
			// prefixed, so the caller sees it as an exception, not as a false result.
			throw new NullPointerException("InspectAccessor:registImage()>>"+msg);
		}
		
		//“IsProof” == FALSE のときは、何もせずreturn trueして終了
		if(isProof.equals(Boolean.FALSE)){
			// Non-proof output has no image to register, so this counts as success, and none of
			// the other parameters are checked.
			return true;
		}
		//“PageList”がNULLのときはNullPointerExceptionをthrowして、終了
		if(pageList == null){
			String msg = "ERROR. Parameter [PageList] is NULL.";
			LoggerHolder.getLogger().error(new LogMessage(msg, "registImage()", CLASS_NAME));
			throw new NullPointerException("InspectAccessor:registImage()>>"+msg);
		}
		//“PageList”のArraySize = 0のときはNullPointerExceptionをthrowして、終了
		if(pageList.length == 0){
			String msg = "ERROR. Parameter [PageList] is NONE( ArraySize ZERO ).";
			LoggerHolder.getLogger().error(new LogMessage(msg, "registImage()", CLASS_NAME));
			// An empty page list is reported with the same exception type as a missing one.
			throw new NullPointerException("InspectAccessor:registImage()>>"+msg);
		}
		//“ProofType”がNULLのときはNullPointerExceptionをthrowして、終了する
		if(proofType == null){
			String msg = "ERROR. Parameter [ProofType] is NULL.";
			LoggerHolder.getLogger().error(new LogMessage(msg, "registImage()", CLASS_NAME));
			throw new NullPointerException("InspectAccessor:registImage()>>"+msg);
		}
		
		
		//
		// jobフォルダ管理クラス
		//
		JobDirectoryManager jobDirectoryManager = createJobDirectoryManager(rootDir);
		// 1. イメージをflcフォルダの中に転送
		if(false == jobDirectoryManager.renameRefImageFromTo(outputDir, taskID, flcIPAddress, registDir)){
			// A failed image move stops before the JDF copy and the table update, so nothing is
			// registered for this task.
			return false;
		}
		// 2. イメージJDFをflcフォルダの中に転送
		if(false == jobDirectoryManager.copyRefImageJDFFromTo(taskJDFPath, taskID, flcIPAddress, registDir)){
			// Reached only after the images were moved, so a false here can leave images in the
			// registration folder with no JDF and no table rows.
			return false;
		}
		

		/*
		 * 案件種別の判断
		 * 　HF:ジョブエントリーIDが空っぽ
		 * 　JOB:ジョブエントリーIDが入っていたら
		 */
		SubmissionTypeDef submissionTypeDef = this.checkSubmissionType(jobOrderID ,queueEntryID);
		// The image table key follows the submission type; for example, a JobEntryID of "" gives
		// HF, so the QueueEntryID is used as the key.
		String key = jobOrderID;
		if(submissionTypeDef.isHF()){
			key = queueEntryID;
		}
		
		//
		// refimageテーブルのアクセサ取得
		//
		RefImageTableAccessor refAccessor = getRefImageTableAccessor(key,rootDir);
		
		// 以下、REFIMAGETABLEに登録するための処理
		try {
			// 更新日時リストを使用するか
			boolean bUseContentLastUpdate = ((lastUpdateList != null) && (lastUpdateList.length > 0));  
			// One RefImage per listed page, each written to the table on its own; a failure on one
			// page skips the pages after it.
			for(int i = 0;i < pageList.length;i++){
				// Example: a PageList of {0, 2} stores page numbers 1 and 3.
				int pageNo = pageList[i].intValue()+1;
				
				RefImage refImage = new RefImage();
				refImage.setRefPageNo(pageNo);
				refImage.setEntryID(queueEntryID);
				refImage.setTaskID(taskID);
				refImage.setServerIPAddress(flcIPAddress);
				refImage.setRefImageBaseName(fileBaseName);
				// A time is set only when the list is non-empty and long enough; with three pages
				// and two times, the third page keeps the RefImage default.
				if(bUseContentLastUpdate && (lastUpdateList.length > i)){
					refImage.setContentLastUpdate(lastUpdateList[i]);
				}
				
				// Only "Client" and "Final" update the table; any other ProofType writes nothing
				// for the page, but the removal below still runs.
				if(proofType.equals("Client")){
					refAccessor.updateClientProof(refImage);
				}else if(proofType.equals("Final")){
					refAccessor.updateFinalProof(refImage);
				}
				// After each page update, the images the table no longer refers to are deleted
				// from the job folder.
				jobDirectoryManager.removeRefImages(refAccessor.getNotRefImageList());
			}
		} catch (InvalidRefImageException invalidRefImageException) {
			invalidRefImageException.printStackTrace();
			// Table errors are logged and swallowed, and the method still returns true, so true
			// only means both file transfers succeeded.
			LoggerHolder.getLogger().error(new LogMessage("registImage() failed : " + invalidRefImageException, "registImage()", CLASS_NAME));
		}catch (Exception exception) {
			exception.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("registImage() failed : " + exception, "registImage()", CLASS_NAME));
		}
		return true;
	}

	/**
	 * 検査作業を開始する。
	 * <br>本メソッドでは、下記のような処理を行う。
	 *     <br>・共通ライブラリ用パラメータの保存
	 *     <br>・確認項目XMLの作成(共通ライブラリ)
	 *     <br>・作業待ちキューに登録(共通ライブラリ)
	 *     <br>・既に作業結果ログがある場合、検査結果フォルダと作業結果ログの削除
	 */
	public void startInspect(){
		// パラメータ取得
		String flcIPAddress = FlcConfigMap.getIPAdress();
		String queueEntryID = (String)inspectParamsMap_.get("QueueEntryID");
		String processID = (String)inspectParamsMap_.get("ProcessID");
		String taskID = (String)inspectParamsMap_.get("TaskID");
		String layoutID = (String)inspectParamsMap_.get("LayoutRefID");
		String mediaId = (String)inspectParamsMap_.get("SurfaceRefID");
		String recorder = (String)inspectParamsMap_.get("RecorderType");
		String recorderName = (String)inspectParamsMap_.get("RecorderName");
		String recorderNickName = (String)inspectParamsMap_.get("RecorderNickName");
		String mode = (String)inspectParamsMap_.get("InspectionMode");
		String processType = (String)inspectParamsMap_.get("InspectionType");
		String procDir = (String)inspectParamsMap_.get("ProcJobRecordDir");
		String rootDir = (String)inspectParamsMap_.get("RootDir");
		String rootURL = (String)inspectParamsMap_.get("RootURL");
		String orgJdfPath = (String)inspectParamsMap_.get("OriginalJDFPath");
		String taskJdfPath = (String)inspectParamsMap_.get("TaskJDFPath");
		String sheetName = (String)inspectParamsMap_.get("SheetName");
		String side = (String)inspectParamsMap_.get("Side");
		String imposTempName = (String)inspectParamsMap_.get("ImpTemplateName");
		String jobOrderID = (String)inspectParamsMap_.get("JobEntryID");
		String jobServer = (String)inspectParamsMap_.get("JobServer");
		
		// パラメータ確認ログ
		LoggerHolder.getLogger().debug(new LogMessage 
				("[FlcIP]:[" + flcIPAddress + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[QueueEntryID]:[" + queueEntryID + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ProcessID]:[" + processID + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[TaskID]:[" + taskID + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[LayoutRefID]:[" + layoutID + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[SurfaceRefID]:[" + mediaId + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[RecorderType]:[" + recorder + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[RecorderName]:[" + recorderName + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[RecorderNickName]:[" + recorderNickName + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[InspectionMode]:[" + mode + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[InspectionType]:[" + processType + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ProcJobRecordDir]:[" + procDir + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[RootDir]:[" + rootDir + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[RootURL]:[" + rootURL + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[OriginalJDFPath]:[" + orgJdfPath + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[TaskJDFPath]:[" + taskJdfPath + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[SheetName]:[" + sheetName + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[Side]:[" + side + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ImpTemplateName]:[" + imposTempName + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[JobEntryID]:[" + jobOrderID + "]", "startInspect()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[JobServer]:[" + jobServer + "]", "startInspect()", CLASS_NAME));
		// OriginalJDF存在チェック（fileプロトコルを削除して確認）
		File originalJDFFile = new File(StringFormatter.trimFileProtocol(orgJdfPath));
		// A missing original JDF is only logged; the parameter file, the confirm menu and the
		// queue entry are still attempted.
		if(false == originalJDFFile.exists()){
			LoggerHolder.getLogger().error(new LogMessage("OriginalJDF not exists.", "startInspect()", CLASS_NAME));
		}
		
		/*
		 * 案件種別の判断
		 * 　HF:ジョブエントリーIDが空っぽ
		 * 　JOB:ジョブエントリーIDが入っていたら
		 */
		SubmissionTypeDef submissionTypeDef = this.checkSubmissionType(jobOrderID ,queueEntryID);
		
		// 共通ライブラリが内部で使用するキー項目を、
		// そのまま、プロパティファイルとして出力する
		HashMap properties = new HashMap();
		// These four values are what holdTask, approvalTask and cancelTask read back later through
		// getParamForInsAPI or getRootDirForInsAPI.
		properties.put(ParameterForInsAPI.ATT_ROOT_DIR, rootDir);
		properties.put(ParameterForInsAPI.ATT_SUBMISSION_TYPE, submissionTypeDef.getTypeName());
		// For HF submissions this value is null, which save writes out as the text null.
		properties.put(ParameterForInsAPI.ATT_JOB_ID, jobOrderID);
		properties.put(ParameterForInsAPI.ATT_JOBSEREVR_IP, jobServer);
		
		// If the parameter file cannot be written, the method returns before the confirm menu, the
		// queue entry and the retake cleanup.
		if(false == ParameterForInsAPI.save(procDir,properties)){
			// 保存に失敗。
			return;
		}
		
		// 共通ライブラリAPI
		// 検査用XMLの作成
		try {
			// A failure while building the confirm menu XML is logged, and the queue entry is
			// still made.
			ConfirmMenuMaker confirmMenuMaker = new ConfirmMenuMaker(rootDir);
			// 確認項目XML作成パラメーター
			ConfirmMenuParam confirmMenuParam = new ConfirmMenuParam();
			// 設定
			confirmMenuParam.setImpositionTemplate(imposTempName);
			confirmMenuParam.setLayoutID(layoutID);
			confirmMenuParam.setSurfaceID(mediaId);
			confirmMenuParam.setProcessID(processID);
			confirmMenuParam.setHost(flcIPAddress);
			confirmMenuParam.setTaskID(taskID);
			confirmMenuParam.setOriginalJDFPath(orgJdfPath);
			confirmMenuParam.setTaskJDFPath(taskJdfPath);
	
			// 確認項目XML出力
			confirmMenuMaker.makeConfirmMenu(confirmMenuParam);
		} catch (InvalidConfirmMenuParamException invalidConfirmMenuParamException) {
			invalidConfirmMenuParamException.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("startInspect() failed : " + invalidConfirmMenuParamException, "startInspect()", CLASS_NAME));
		} catch (Exception exception) {
			exception.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("startInspect() failed : " + exception, "startInspect()", CLASS_NAME));
		}

		// 作業待ちキューにエントリ
		try {
			// original.jdfを読む
			String jobID = "";
			// Empty defaults are kept when the original JDF cannot be opened, so the queue entry
			// then gets empty job name, category and server.
			String jobCategory = "";
			String jobServerName = "";
			try{
				// The original JDF is opened through the File checked above, whose file protocol
				// prefix was removed.
				RecipeRoot recipe = (new JdfMapOpener()).openRecipe(originalJDFFile);
				jobID = recipe.getJobName();
				jobCategory = recipe.getJobGroup();
				// The job server name written to the queue comes from the JDF, not from the
				// JobServer parameter.
				jobServerName = recipe.getAttribute("scr:JobServerName");
				Object orgInterpreter = null;
			}catch(IOException ioException){
				ioException.printStackTrace();
				LoggerHolder.getLogger().error(new LogMessage("OriginalJDF open Error. : " + ioException, "startInspect()", CLASS_NAME));
			}
			
			// 作業待ちキューにエントリー
			InsJobOrderAccessor insJobOrderAccessor = getInsJobOrderAccessor();
			InsJobEntry entry = new InsJobEntry();
			entry.setJobName(jobID);
			entry.setJobCategory(jobCategory);
			entry.setJobAncesterPath(rootDir);
			entry.setJobAncesterURL(rootURL);
			entry.setJobServer(jobServerName);
			// The sheet name is stored as the signature number, and the retake check below looks
			// up the log by this sheet name and side.
			entry.setSignatureNo(sheetName);
			entry.setSide(side);
			entry.setProcJobID(queueEntryID);
			entry.setProcJobTaskID(taskID);
			entry.setFCServerIPAddress(flcIPAddress);
			entry.setMode(mode);
			entry.setProcessType(processType);
			entry.setProcessID(processID);
			entry.setRecorder(recorderName);
			entry.setRecorderNickName(recorderNickName);
			entry.setRecorderType(recorder);
			
			// Entry failures are logged and swallowed, and the retake cleanup below runs either
			// way.
			insJobOrderAccessor.entry(entry);
			
		} catch (InvalidInsJobEntryException invalidInsJobEntryException) {
			invalidInsJobEntryException.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("startInspect() failed : " + invalidInsJobEntryException, "startInspect()", CLASS_NAME));
		} catch (Exception exception) {
			exception.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("startInspect() failed : " + exception, "startInspect()", CLASS_NAME));
		}

		
		/*
		 * リテイクの場合
		 * ・ログを削除（ログは共通ライブラリでやる）
		 * ・検査結果フォルダの削除
		 */
		String orderIdForLog = jobOrderID;
		// The result log is keyed the same way as the image table in registImage: by queue entry
		// ID for HF, by job entry ID for JOB.
		if(submissionTypeDef.isHF()){
			orderIdForLog = queueEntryID;
		}			
			
		// This block sits outside the try blocks above, so an exception from the log accessor or
		// folder manager here reaches the caller.
		InsJobOrderAccessor insJobOrderLogAccessor = getInsJobOrderLogAccessor(orderIdForLog,rootDir);
		// ここにすでにログがあるかチェック
		if(insJobOrderLogAccessor.existsLogBySheet(sheetName,side)){
			// A log for this sheet and side means the task was inspected before; each global ID it
			// lists names a result folder to remove.
			String[] tmpIds= insJobOrderLogAccessor.getGlobalIDBySheet(sheetName,side);
			// 検査結果フォルダの削除
			JobDirectoryManager tempJobDirManager = createJobDirectoryManager(rootDir);
			for(int i=0;i<tmpIds.length;i++){
				// Result folders are removed before the log entries, because the global IDs that
				// name the folders are read from those log entries.
				tempJobDirManager.removeResult(tmpIds[i]);
			}
			// ログの削除
			insJobOrderLogAccessor.removeLogBySheet(sheetName,side);
		}
	}

	/**
	 * 作業を保留にする。
	 * <br>本メソッドでは、下記のような処理を行う。
	 *     <br>・検査結果フォルダを検査待ちキューのフォルダに移行
	 *     <br>・作業待ちキューから削除して、保留キューにエントリ(共通ライブラリ)
	 */
	public void holdTask(){
		// パラメータ取得
		String flcIPAddress = FlcConfigMap.getIPAdress();
		String queueEntryID = (String)inspectParamsMap_.get("QueueEntryID");
		String taskID = (String)inspectParamsMap_.get("TaskID");
		// ForwardID, not TaskID, identifies the in-progress queue entry that is put on hold.
		String forwardID = (String)inspectParamsMap_.get("ForwardID");
		String procDir = (String)inspectParamsMap_.get("ProcJobRecordDir");
		
		// パラメータ確認ログ
		LoggerHolder.getLogger().debug(new LogMessage 
				("[FlcIP]:[" + flcIPAddress + "]", "holdTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[QueueEntryID]:[" + queueEntryID + "]", "holdTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[TaskID]:[" + taskID + "]", "holdTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ForwardID]:[" + forwardID + "]", "holdTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ProcJobRecordDir]:[" + procDir + "]", "holdTask()", CLASS_NAME));
		
		// The queue accessor is shared by every caller and does not depend on the job's root
		// folder.
		InsJobOrderAccessor insJobOrderAccessor = getInsJobOrderAccessor();
		// 作業待ちキューに登録済みチェック
		if(false == insJobOrderAccessor.existsEntryOfInProgress(forwardID,flcIPAddress)){
			// 登録されていなかった
			return;
		}
		
		try {
			// Read from the parameter file that startInspect saved; if the file is absent, load
			// returns an empty map and this is null.
			String rootDir = this.getRootDirForInsAPI(procDir);
			
			// tmp下のresultフォルダを移動
			JobDirectoryManager jobDirectoryManager = createJobDirectoryManager(rootDir);
			String tmpResultPath = new File(rootDir,"tmp").getAbsolutePath();
			// The result folder that inspection wrote under the root's tmp folder is moved into
			// the job folder for this task and server.
			jobDirectoryManager.renameResultFrom(tmpResultPath,forwardID,flcIPAddress);
			
			// The job record is read after the move, from the folder the result now sits in.
			InsJobRecordReader insJobRecordReader= getInsJobRecordReader(rootDir,forwardID,flcIPAddress);
			InsJobRecord record = insJobRecordReader.getInsJobRecord();
	        // 作業保留中キューにエントリ
			String urlPath = "http://" + flcIPAddress + ":" + FlcConfigMap.getEQPortNo() + "/flc";
			ApprovalEntry approvalEntry = new ApprovalEntry();
			approvalEntry.setProcJobTaskID(forwardID);
			approvalEntry.setFcServerIPAddress(flcIPAddress);
			// The TaskID parameter is used as the approval ID, while the ForwardID keys the queue
			// entry.
			approvalEntry.setApprovalID(taskID);
			approvalEntry.setApprovalURL(urlPath);
			// Moves the entry from the in-progress queue to the hold queue together with its
			// record.
			insJobOrderAccessor.waitForApproval(approvalEntry, record);
			
		} catch (InvalidApprovalEntryException invalidApprovalEntryException) {
			invalidApprovalEntryException.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("holdTask() failed : " + invalidApprovalEntryException, "holdTask()", CLASS_NAME));
		} catch (NotFoundEntryException notFoundEntryException) {
			notFoundEntryException.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("holdTask() failed : " + notFoundEntryException, "holdTask()", CLASS_NAME));
		} catch (Exception exception) {
			exception.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("holdTask() failed : " + exception, "holdTask()", CLASS_NAME));
		}
	}

	/**
	 * 作業を終了する（合格 不合格）。
	 * <br>本メソッドでは、下記のような処理を行う。
	 *     <br>・保留に更新(holdTask)
	 *     <br>・作業保留キューから削除して、作業結果ログに記録(共通ライブラリ)
	 */
	public void approvalTask(){
		// 保留に更新
		holdTask();
		
		// パラメータ
		String flcIPAddress = FlcConfigMap.getIPAdress();
		// Read after holdTask has run, from the same parameter map.
		String queueEntryID = (String)inspectParamsMap_.get("QueueEntryID");
		String taskID = (String)inspectParamsMap_.get("TaskID");
		String forwardID = (String)inspectParamsMap_.get("ForwardID");
		String procDir = (String)inspectParamsMap_.get("ProcJobRecordDir");
		Boolean flag = (Boolean)inspectParamsMap_.get("IsApprovalOK");
		
		// パラメータ確認ログ
		LoggerHolder.getLogger().debug(new LogMessage 
				("[FlcIP]:[" + flcIPAddress + "]", "approvalTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[QueueEntryID]:[" + queueEntryID + "]", "approvalTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[TaskID]:[" + taskID + "]", "approvalTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ForwardID]:[" + forwardID + "]", "approvalTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ProcJobRecordDir]:[" + procDir + "]", "approvalTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[IsApprovalOK]:[" + flag + "]", "approvalTask()", CLASS_NAME));
		
		// パラメータチェック
		// “IsApprovalOK”がNULLのときは処理を終了する
		if(flag == null){
			// パラメータチェックエラー
			LoggerHolder.getLogger().error(new LogMessage("ERROR. Parameter [IsApprovalOK] is NULL." ,"approvalTask()", CLASS_NAME));
			// holdTask has already run at this point, so a null flag leaves the task held without
			// a result.
			return ;
		}
		
		// 保留キュー登録済みチェック
		InsJobOrderAccessor insJobOrderAccessor = getInsJobOrderAccessor();
		// If holdTask did not move the entry, for example because it was not in progress, nothing
		// is logged and the method returns.
		if(
				false == insJobOrderAccessor.existsEntryOfWaitForApproval(
						forwardID,flcIPAddress
						)
				){
			// 登録されていない
			return;
		}
		
		// 作業結果の保存
		try {
			// Every value comes from the parameter file saved by startInspect, not from the
			// parameter map.
			Map inspectMap = getParamForInsAPI(procDir);
			String rootDir = (String)inspectMap.get(ParameterForInsAPI.ATT_ROOT_DIR);
			String jobID = (String)inspectMap.get(ParameterForInsAPI.ATT_JOB_ID);
			String jobServerIP = (String)inspectMap.get(ParameterForInsAPI.ATT_JOBSEREVR_IP);
			// A missing or unknown SubmissionType falls back to HF in lookup, which keys the log
			// by QueueEntryID.
			SubmissionTypeDef submissionTypeDef = SubmissionTypeDef.lookup(
					(String)inspectMap.get(ParameterForInsAPI.ATT_SUBMISSION_TYPE)
					);
			
			// 保留キューからエントリを削除
			InsJobEntry entry = insJobOrderAccessor.removeFromWaitForApproval(forwardID,flcIPAddress);
			
			// 検査の合否をエントリに反映
			entry.setApprovalResult(flag);
			
			// ログ登録キーの作成
			String orderIdForLog = jobID;
			// Uses the same log key rule as startInspect, so the result is recorded where the
			// retake check looks for it.
			if(submissionTypeDef.isHF()){
				orderIdForLog = queueEntryID;
			}				
			
			// ログにエントリ
			InsJobOrderAccessor insJobOrderLogAccessor = getInsJobOrderLogAccessor(orderIdForLog,rootDir);
			// The entry has already been removed from the hold queue at this point, so a failure
			// here leaves it in neither the queue nor the log.
			insJobOrderLogAccessor.entryLog(entry);
	
		} catch (InvalidInsJobEntryException invalidInsJobEntryException) {
			invalidInsJobEntryException.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("approvalTask() failed : " + invalidInsJobEntryException, "approvalTask()", CLASS_NAME));
		} catch (NotFoundEntryException notFoundEntryException) {
			notFoundEntryException.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("approvalTask() failed : " + notFoundEntryException, "approvalTask()", CLASS_NAME));
		} catch (Exception exception) {
			exception.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("approvalTask() failed : " + exception, "approvalTask()", CLASS_NAME));
		}
	}

	/**
	 * 作業を中止にする。
	 * <br>本メソッドでは、下記のような処理を行う。
	 *     <br>・作業中キューから削除
	 *     <br>・検査結果フォルダの削除
	 */
	public void cancelTask(){
		// パラメータ取得
		String flcIPAddress = FlcConfigMap.getIPAdress();
		String queueEntryID = (String)inspectParamsMap_.get("QueueEntryID");
		String taskID = (String)inspectParamsMap_.get("TaskID");
		String procDir = (String)inspectParamsMap_.get("ProcJobRecordDir");
		
		// パラメータ確認ログ
		LoggerHolder.getLogger().debug(new LogMessage 
				("[FlcIP]:[" + flcIPAddress + "]", "cancelTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[QueueEntryID]:[" + queueEntryID + "]", "cancelTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[TaskID]:[" + taskID + "]", "cancelTask()", CLASS_NAME));
		LoggerHolder.getLogger().debug(new LogMessage 
				("[ProcJobRecordDir]:[" + procDir + "]", "cancelTask()", CLASS_NAME));
		
		InsJobOrderAccessor insJobOrderAccessor = getInsJobOrderAccessor();
		// 既に中止されている場合
		if(false == insJobOrderAccessor.existsEntryOfInProgress(taskID,flcIPAddress)){
			// 登録されていなかった
			return;
		}
		
		
		// 中止を通知
		// ----------------------------------
		try {
			// The root folder is read before the entry is removed, so a failure to read it leaves
			// the queue untouched.
			String rootDir = getRootDirForInsAPI(procDir);
			
			// 作業中キューから削除
			InsJobEntry entry = insJobOrderAccessor.removeFromInProgress(
						taskID,flcIPAddress
						);
			
			//Resultフォルダを削除。ログは残る
			JobDirectoryManager jobDirectoryManager = createJobDirectoryManager(rootDir);
			// The result folder is found through the global ID held by the removed entry.
			jobDirectoryManager.removeResult(entry.getGlobalID());
		} catch (NotFoundEntryException notFoundEntryException) {
			notFoundEntryException.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("cancelTask() failed : " + notFoundEntryException, "cancelTask()", CLASS_NAME));
		}catch (Exception exception) {
			exception.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("cancelTask() failed : " + exception, "cancelTask()", CLASS_NAME));
		}
	}

	/**
	 * 作業を中断する。（処理なし）
	 */
	public void deletePausedProcJob() {
	}
	
	
	private JobDirectoryManager createJobDirectoryManager(String rootDir){
		// Every folder operation in this class goes through a manager bound to the given root
		// folder.
		return new EglJobDirectoryManager(rootDir);
	}
	
	private RefImageTableAccessor getRefImageTableAccessor(String jobID,String rootPath){
		// The table file lives under the job's root folder and is opened under the given key,
		// which is either the job entry ID or the queue entry ID.
		return EglRefImageTableAccessorManager.buildAccessor(
				jobID,
				JobDirectoryManager.getRefImageTablePath(rootPath)
				);
	}

	private InsJobOrderAccessor getInsJobOrderLogAccessor(String jobID, String rootPath){
		// The result log path is derived from the root folder, and the log is opened under the
		// same kind of key as the image table.
		return EglInsJobOrderLogManager.getLogAccessor(
				jobID,
				JobDirectoryManager.getJobResultLogTablePath(rootPath)
				);
	}

	private InsJobOrderAccessor getInsJobOrderAccessor(){
		// クローンFCで共通に使用する場所は DAVroot/job/data になる
		return EglInsJobOrderAccessorFactory.getAccessor(
				JobDirectoryManager.getInsJobOrderPath(
					new File(FlcConfigMap.getDAVroot(),"job/data").getAbsolutePath()
				));
	}
	
	private InsJobRecordReader getInsJobRecordReader(String rootPath, String taskID, String flcIPAddress){
		// The record is read from the root folder for the given task ID and server address.
		return new InsJobRecordReader(rootPath,taskID,flcIPAddress);		
	}
	
	/**
	 * InspectionAPI(共通ライブラリ)が内部的に使用するRootDirを取得する
	 * @param procDir パラメータファイルのあるフォルダ
	 * @return RootDir
	 */
	public String getRootDirForInsAPI(String procDir){
		Map inspectMap = getParamForInsAPI(procDir);
		// Returns null when the parameter file is absent or has no RootDir attribute.
		return (String)inspectMap.get(ParameterForInsAPI.ATT_ROOT_DIR);		
	}

	/**
	 * InspectionAPI(共通ライブラリ)が内部的に使用するキーを取得する
	 * @param procDir パラメータファイルのあるフォルダ
	 * @return キーと値のマップ
	 */
	public Map getParamForInsAPI(String procDir){
		// Never null: a missing or unreadable file gives an empty map.
		return ParameterForInsAPI.load(procDir);		
	}

	/**
	 * 案件種別を判断
	 * @param jobServerID ジョブエントリーID
	 * @param qID キューエントリーID
	 * @return 空っぽならHF、それ以外はJOB
	 */
	public SubmissionTypeDef 
					checkSubmissionType(String jobServerID,String qID)
	{
		// ジョブエントリーIDが空っぽの場合
		if(jobServerID==null){
			// Null and empty job entry IDs are both treated as HF; any other value, such as
			// "J001", gives JOB.
			return SubmissionTypeDef.HF;
		}else if(jobServerID.length()==0){
			return SubmissionTypeDef.HF;
		}else{
			return SubmissionTypeDef.JOB;
		}
	}
	
	/**
	 * 案件種別
	 */
	private static final class SubmissionTypeDef {

		/**
		 * The name stored in the parameter file and matched by lookup.
		 */
		private final String mTypeName;
		
		public static final SubmissionTypeDef 
							HF
							= new SubmissionTypeDef("HF");
		public static final SubmissionTypeDef 
							JOB
							= new SubmissionTypeDef("JOB");
		/**
		 * The only two instances; lookup, all and readResolve all use this array.
		 */
		private static final SubmissionTypeDef[] 
							ALL
							= {
								HF
								,JOB
								};
		private SubmissionTypeDef(String typeName){
			mTypeName = typeName;
		}
		
		public String getTypeName(){
			return mTypeName;
		}
		
		public static SubmissionTypeDef[] all(){
			// Returns a copy, so callers cannot replace entries in ALL.
			SubmissionTypeDef[] tmp = new SubmissionTypeDef[ALL.length];
			System.arraycopy(ALL, 0, tmp, 0, ALL.length);
			return tmp;
		}
		
		public static SubmissionTypeDef lookup(String typeName){
			for(int i=0;i<ALL.length;i++){
				// Compares names null-safely; since both defined names are non-null, a null
				// typeName matches neither.
				if((ALL[i].getTypeName()==null)?(typeName==null):ALL[i].getTypeName().equals(typeName)){
					 return ALL[i];
				}
			}
			// Example: "JOB" returns JOB, while "X", "" and null all return HF.
			return SubmissionTypeDef.HF;// 該当なしはHF
		}
		
		public boolean isHF() {
			// Identity comparison, which holds because lookup and readResolve only ever hand out
			// the two constants.
			return this == HF;
		}
		
		public boolean isJOB() {
			return this == JOB;
		}
		
		public String toString() {
		    StringBuffer sb = new StringBuffer();
		    sb.append("SubmissionTypeDef[");
		    sb.append("TypeName=").append(getTypeName());
		    sb.append("]");
		    return sb.toString();
		}

	    public boolean equals(Object object) {
	        if (object == this) {
	        	return true;
	        }
	        if (!(object instanceof SubmissionTypeDef)) {
	            return false;
	        }
	        SubmissionTypeDef operand = 
	        	(SubmissionTypeDef)object;
	        // Equality is decided by type name alone, so it agrees with the identity tests in isHF
	        // and isJOB.
	        return 
	        	(getTypeName()==null)
	        	?(operand.getTypeName()==null)
	        	:getTypeName().equals(operand.getTypeName());
	    }
	    
	    public int hashCode() {
	        int hash = 17;
	        // Multiplies the class name's hash into the seed and then adds the type name's hash,
	        // so equal type names give equal hashes.
	        hash = hash * getClass().getName().hashCode();
	        hash = hash * 37 + ((getTypeName() == null) ? 0 : getTypeName().hashCode());
	        return hash;
	    }

	    private Object readResolve() throws ObjectStreamException {
	        // Called by Java serialization; it replaces a deserialized copy with the matching
	        // constant, or HF when none matches.
	        return lookup(mTypeName);
	    }
		
	}
	
	/**
	 * InspectionAPI(共通ライブラリ)用のパラメータをXMLファイルに保存・読込する
	 */
	private static class ParameterForInsAPI {
		
		/** ファイル名 */
		private static final String XML_FILE_NAME = "InspectionAPIParam.xml";
		
		/** ノード名 */
		private static final String NODE_NAME = "InspectionAPIParam";
		
		/**
		 * Attribute names used both as map keys and as XML attribute names; startInspect writes
		 * all four, and approvalTask reads all four back.
		 */
		public static final String ATT_ROOT_DIR = "RootDir";
		public static final String ATT_SUBMISSION_TYPE = "SubmissionType";
		public static final String ATT_JOB_ID
							  = "JobID";
		public static final String ATT_JOBSEREVR_IP
							  = "JobServerIP";
		
		private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		
		/**
		 * プロパティを属性としてXMLファイルに保存する
		 * @param executeDir 保存先フォルダ
		 * @param properties 保存するプロパティ
		 * @return 保存に成功すれば true
		 */
		public static boolean save(String executeDir,Map properties){
			
			// A leading file protocol is removed so that a URL-style folder path can be used as a
			// plain path; an existing file is overwritten.
			File file = new File(StringFormatter.trimFileProtocol(executeDir), XML_FILE_NAME);
			
			// XMLドキュメント作成
			StringBuffer buffer = new StringBuffer();
			buffer.append(HEADER);
			// Writes a single empty element whose attributes are the map entries; the attribute
			// order follows the HashMap's iteration order.
			buffer.append("<").append(NODE_NAME);
			Iterator iterator1 = properties.entrySet().iterator();
			while (iterator1.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator1.next();
				String key = (String) entry.getKey();
				// Keys and values must be Strings, or the cast fails; a null value becomes the
				// text null in the file, which load reads back as the string "null".
				String value = (String) entry.getValue();
				// Example: RootDir "/a&b" is written as RootDir="/a&amp;b".
				buffer.append(" " + key + "=\"" + toXMLString(value) + "\"");
			}
			buffer.append("/>\n");
							
			// ファイルに出力
			OutputStreamWriter writer = null;
			try {
				writer = new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8");
				writer.write(buffer.toString());
				writer.flush();
				// Success is reported once the text has been flushed; the finally block still
				// closes the writer.
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				// An IOException, for example when the folder does not exist, is reported as
				// false, and startInspect stops on it.
				return false;
			} finally {
				if (writer != null) {
					try {
						// Errors while closing are ignored, so they never change the result
						// already chosen.
						writer.close();
					} catch (Exception e) {
						// 例外無視
					}
				}
			}			
		}
		
		/**
		 * properies情報の取得
		 * @param procJobRecordDir 読込元フォルダ
		 * @return プロパティ（ファイルがない場合や読込エラー時は空）
		 */
		public static Map load(String procJobRecordDir){
			
			// Returned as it stands on every early exit or error, so callers always get a map.
			HashMap properties = new HashMap();
			try {
				File file = new File(StringFormatter.trimFileProtocol(procJobRecordDir),XML_FILE_NAME);
			    if (!file.exists()) {
			        return properties;
			    }
				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
				try {
					// DOCTYPE宣言（外部エンティティ）を受け付けない
					docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException pce) {
					// 未対応のパーサでは設定しない
				}
				DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
				// Parsed from the file's URI so the path is resolved as a file URL.
				Document doc = docBuilder.parse(file.toURI().toString());
				Element element = doc.getDocumentElement();
				// Every attribute on the root element becomes one map entry; the element's name is
				// not checked.
				NamedNodeMap namedNodeMap = element.getAttributes();
				int attSize = namedNodeMap.getLength();
				for (int i = 0; i < attSize; i++) {
					Node att = namedNodeMap.item(i);
					String key = att.getNodeName();
					String value = element.getAttribute(key);
					// Each value goes through toNormalString before it is stored.
					properties.put(key, toNormalString(value));
				}
			} catch (Exception e) {
				// 例外無視（読込できた分だけ返却する）
			     e.printStackTrace();
			}
			return properties;			
		}
	    
	    /**
	     * 変換規則に従って、XML用に文字列を変換します。
	     * <br>変換規則：<, >, &, "についてそれぞれ&lt;、&gt;、&amp;、&quot;に変換します。
	     * @param xml
	     * @return 変換された文字列
	     */
	    private static String toXMLString(String xml) {
	        if (xml == null) {
	            return null;
	        }
	        // Fast path: a string with none of the four characters is returned unchanged, without
	        // building a copy.
	        if (xml.indexOf('<') == -1 && xml.indexOf('>') == -1 && xml.indexOf('&') == -1 && xml.indexOf('"') == -1) {
	            return xml;
	        }
	        StringBuffer buffer = new StringBuffer();
	        int sz = xml.length();
	        // Single quotes are not escaped; save always wraps values in double quotes.
	        for (int i = 0; i < sz; i++) {
	            char ch = xml.charAt(i);
	            // Example: a<b&c becomes a&lt;b&amp;c.
	            if (ch == '<') {
	                buffer.append("&lt;");
	            } else if (ch == '>') {
	                buffer.append("&gt;");
	            } else if (ch == '&') {
	                buffer.append("&amp;");
	            } else if (ch == '"') {
	                buffer.append("&quot;");
	            } else {
	                buffer.append(ch);
	            }
	        }
	        return buffer.toString();
	    }	
	    
	    /**
	     * 変換規則に従って、文字列を通常の文字列に戻します。
	     * <br>変換規則：実体参照の変換に従う（toXMLStringメソッドの逆）
	     * @param xml
	     * @return 変換された文字列
	     */	    
	    private static String toNormalString(String xml){
	    	if(xml == null){
	    		return null;
	    	}
	    	// The patterns contain no regex special characters, so replaceAll acts as a plain text
	    	// replacement; for example, a&lt;b&amp;c becomes a<b&c, with &amp; handled after &lt;
	    	// and &gt;.
	    	return xml.replaceAll("&lt;","<")
	    				.replaceAll("&gt;",">")
	    				.replaceAll("&amp;","&")
	    				.replaceAll("&quot;","\"");
	    }
		
	}	
	
	
	
}
