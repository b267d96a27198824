/*
 * Provides a base for JMF command receivers in which each command method, by default, logs a
 * warning and then throws JmfExecuteException with QUERY_COMMAND_NOT_IMPL_CODE. A concrete
 * subclass overrides only the commands it handles, so a call to any other command fails with that
 * exception instead of returning. Most warning texts embed the receiver ID and the call's
 * arguments, so setReceiverID should run before commands arrive. All throwing goes through the
 * private throwNotImplementCommand helper, except getDeviceList, which throws directly and logs
 * nothing.
 */
package jp.co.pelvalix.egleg.flc.call;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.GetStatusJMFResults;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrConditionParams;
import jp.co.pelvalix.egleg.logsearch.reclog.RecordingOutputLog;
import jp.co.pelvalix.swc.net.http.err.ProcJobPublishingException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Declared abstract although every method has a body, so it can only be used through a subclass,
 * which extends it and overrides the commands that receiver supports.
 */
public abstract class JmfReceiver {
    /**
     * Receiver identifier written into most warning texts; it stays null until setReceiverID is
     * called, and string concatenation then writes the literal text null into the message.
     */
    private String mReceiverID;
    /**
     * The sender and command identifiers are only stored and returned by their accessors here; no
     * other method in this class reads them.
     */
    private String mSenderID = null;
    private String mCommandID = null;
	/**
	 * Passed as the class-name argument of every LogMessage built here, so entries logged by these
	 * defaults carry this fixed name even when the object is a subclass.
	 */
	public static final String CLASS_NAME = "JmfReceiver";
	
	/**
	 * SenderIDを設定します。<br>
	 * 
	 * @param inSenderID SenderID
	 */
	public void setSenderID(String inSenderID){
		mSenderID = inSenderID;
	}

	/**
	 * SenderIDを取得します。<br>
	 * 
	 * @return String オブジェクト
	 */
	public String getSenderID(){
		return mSenderID;
	}

	/**
	 * CommandIDを設定します。<br>
	 * 
	 * @param inCommandID CommandID
	 */
	public void setCommandID(String inCommandID){
		mCommandID = inCommandID;
	}

	/**
	 * CommandIDを取得します。<br>
	 * 
	 * @return String オブジェクト
	 */
	public String getCommandID(){
		return mCommandID;
	}
	
	/**
	 * ProcessJobの中止を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID 制御するProcessJob
	 * @throws JmfExecuteException
	 */
    public void abortQueueEntry(String inEntryID)
        throws JmfExecuteException {
		
		// The receiver and entry IDs go into the message text, so the log records which receiver
		// rejected which job even though the caller only sees the exception code.
		String infoMsg = "It tried to abort ProcessJob "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + " EntryID:" + inEntryID;
		
		// The second LogMessage argument records the call with its argument values; for entry J1
		// it reads +abortQueueEntry(J1).
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+abortQueueEntry(" + inEntryID + ")", CLASS_NAME));
		
		// The helper always throws, so this method never returns normally; an override that calls
		// super would throw as well.
		throwNotImplementCommand();
    }
	
	/**
	 * イベント待ちのProcessJobへ出力オプションを送信します。<br>
	 * <br>
	 * 
	 * @param inEventID 制御するProcessJobのEventID
	 * @param inOptionID 出力にかかるオプション
	 * @throws JmfExecuteException
	 */
    public void chooseEventOption(String inEventID, String inOptionID)
        throws JmfExecuteException {
        // The option ID is logged only in the call label, not in the message text, which carries
        // the receiver and event IDs.
        String infoMsg = "It tried to change entry position ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EventID:" + inEventID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+chooseEventOption(" + inEventID +"," + inOptionID + ")", CLASS_NAME));
		
		throwNotImplementCommand();
	}
	
   /**
	* ProcessJobを汎用ファイル形式で出力します。<br>
	* <br>
	* 
	* @param inEntryID 出力するProcessJob
	* @param inURL 書き出し先のURL
	* @param inCanOverwrite 書き出し先に同じ処理ジョブがある場合に置き換えるかどうか
	* @throws JmfExecuteException
	*/
	public void exportProcJob(String inEntryID, String inURL,boolean inCanOverwrite)
		throws JmfExecuteException {
		
		String infoMsg = "It tried to export ProcessJob "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + " URI:" + inURL;
		
		// inCanOverwrite is logged nowhere; only the entry ID and URL reach the log entry.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+exportQueueEntry(" + inEntryID + "," + inURL + ")", CLASS_NAME));
		
		throwNotImplementCommand();
	}

	
	/**
	 * ReceiverIDを取得します。<br>
	 * 
	 * @return String オブジェクト
	 */
	public String getReceiverID(){
		return mReceiverID;
	}
	
	/**
	 * Queueの一時停止を要求します。<br>
	 * <br>
	 * 
	 * @throws JmfExecuteException
	 */
    public String holdQueue()
        throws JmfExecuteException {
		
		String infoMsg = "It tried to Hold Queue "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+holdQueue()", CLASS_NAME));
		
		throwNotImplementCommand();
		// Unreachable because the helper always throws, but required since the compiler cannot
		// tell that a call to a private method never returns.
		return null;
    }
	
	/**
	 * ProcessJobの一時停止を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID 制御するProcessJob
	 * @throws JmfExecuteException
	 */
    public void holdQueueEntry(String inEntryID)
        throws JmfExecuteException {
		
		String infoMsg = "It tried to hold ProcessJob "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+holdQueueEntry(" + inEntryID + ")", CLASS_NAME));
		
		// Like the other defaults, the warning is written first and the throw comes last, so every
		// rejected call leaves a log entry before the exception reaches the caller.
		throwNotImplementCommand();
    }

	/**
	 * ProcessJobの削除を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID 削除するProcessJob
	 * @throws JmfExecuteException
	 */
    public void cancelQueueEntry(String inEntryID)
        throws JmfExecuteException {
        String infoMsg = "It tried to cancel ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "cancelQueueEntry(" + inEntryID +")", CLASS_NAME));

		throwNotImplementCommand();
    }
	
	
   /**
	* ProcessJobを汎用ファイル形式で取り込みます。<br>
	* <br>
	* 
	* @param inURL 取り込むファイルのURI
	* @throws JmfExecuteException
	*/
	public String importProcJob(String inURL)
		throws JmfExecuteException {
		
		String infoMsg = "It tried to import ProcessJob "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " URI:" + inURL;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+importQueueEntry(" + inURL + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		// Unreachable, kept only so the method compiles with its String return type.
		return null;
	}

	
	/**
	 * ApprovalされたProcessJobの承認処理を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryIDs ApprovalされるProcessJob
	 * @param inApproved 承認／否認
	 * @throws JmfExecuteException
	 */
	public void notifyApproval(List inEntryIDs, boolean inApproved)
        throws JmfExecuteException {
        // The list is joined by string concatenation, which uses the list's toString; for the
        // standard list classes, entries A and B log as [A, B], and a null list logs as null
        // without failing.
        String infoMsg = "It tried to notify Approval ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryIDs
			+ " Approval:" + inApproved;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+notifyApproval(" + inEntryIDs +"," + inApproved + ")", CLASS_NAME));

		throwNotImplementCommand();
    }
	
	/**
	 * ApprovalされたProcessJobの承認処理を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID ApprovalされるProcessJob
	 * @param queueEntryId QueueEntryID
	 * @param inApproved 承認／否認
	 * @throws JmfExecuteException
	 */
	public void notifyApproval(String inEntryID, String queueEntryId, boolean inApproved)
        throws JmfExecuteException {
        // queueEntryId appears only in the call label; the message text carries the entry ID and
        // approval flag.
        String infoMsg = "It tried to notify Approval ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID
			+ " Approval:" + inApproved;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+notifyApproval(" + inEntryID +"," + queueEntryId + "," + inApproved + ")", CLASS_NAME));

		throwNotImplementCommand();
    }
	/**
	 * ApprovalされたProcessJobの承認処理を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID ApprovalされるProcessJob
	 * @param inApproved 承認／否認
	 * @throws JmfExecuteException
	 */
	public void notifyApproval(String inEntryID, boolean inApproved)
        throws JmfExecuteException {
        // There are three notifyApproval overloads, and each must be overridden on its own;
        // overriding one leaves the other two logging and throwing.
        String infoMsg = "It tried to notify Approval ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID
			+ " Approval:" + inApproved;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+notifyApproval(" + inEntryID +"," + inApproved + ")", CLASS_NAME));

		throwNotImplementCommand();
    }
	
	/**
	 * 指定されたProcessJobのRedoを行います。<br>
	 * <br>
	 * 
	 * @param inEntryID ProcessJobを指定
	 * @param inTaskID ProcessJobのTaskを指定
	 * @param inPriority 優先順位
	 * @param inResources 再処理に使うリソース
	 * @throws JmfExecuteException
	 */
    public String redoTask(String inEntryID, String inTaskID, String inPriority, String[] inResources)
        throws JmfExecuteException {
        // inPriority is logged neither in the message nor in the call label, which lists the entry
        // ID, task ID and resources.
        String infoMsg = "It tried to change entry position ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+redoTask(" + inEntryID +"," + inTaskID +"," + inResources + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		// Unreachable, kept only to satisfy the String return type.
		return null;
    }
	
	
   /**
	* QueueEntryの削除を要求します。<br>
	* <br>
	* 
	* @param inEntryID 制御するProcessJob
	* @throws JmfExecuteException
	*/
	public void removeQueueEntry(String inEntryID)
		throws JmfExecuteException {
		
		String infoMsg = "It tried to remove ProcessJob "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+removeQueueEntry(" + inEntryID + ")", CLASS_NAME));
		
		throwNotImplementCommand();
	}

	/**
	 * 指定されたプロセスの成果物を置き換えます。<br>
	 * <br>
	 * 
	 * @param inEntryID ProcessJobを指定
	 * @param replaceInfo 置き換える成果物の情報を指定
	 * @throws JmfExecuteException
	 */
    public void replaceDocument(String inEntryID, ReplaceDocumentInfo replaceInfo)
        throws JmfExecuteException {
        String infoMsg = "It tried to change entry position ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		// replaceInfo.toString() is called explicitly while the log entry is built, so replaceInfo
		// must be non-null; a null value raises NullPointerException before the
		// JmfExecuteException can be thrown.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+replaceDocument(" + inEntryID + "," + replaceInfo.toString() + ")", CLASS_NAME));
		
		throwNotImplementCommand();
    }
	
	/**
	 * Queueの停止状態の解除を要求します。<br>
	 * <br>
	 * 
	 * @throws JmfExecuteException
	 */
    public String resumeQueue()
        throws JmfExecuteException {
	
		String infoMsg = "It tried to Resume Queue "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+resumeQueue()", CLASS_NAME));
		
		// No queue ID appears in the warning, only the receiver ID, since this call takes no
		// arguments.
		throwNotImplementCommand();
		return null;
    }

	/**
	 * ProcessJobの一時停止状態の解除を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID 制御するProcessJob
	 * @throws JmfExecuteException
	 */
    public void resumeQueueEntry(String inEntryID)
        throws JmfExecuteException {
        String infoMsg = "It tried to resume ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+resumeQueueEntry(" + inEntryID +")", CLASS_NAME));
		
		throwNotImplementCommand();
    }
	
	/**
	 * ProcessJobの位置設定を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID 制御するProcessJob
	 * @param inPosition 指定する位置
	 * @throws JmfExecuteException
	 */
	public int setQueueEntryPosition(String inEntryID,String inNextEntryID,String inPrevEntryID, Integer inPosition)
        throws JmfExecuteException {
        // Only the entry ID and position are logged; inNextEntryID and inPrevEntryID are not, and
        // because inPosition is an Integer a null position logs as null.
        String infoMsg = "It tried to change entry position ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+setQueueEntryPosition(" + inEntryID +"," + inPosition +")", CLASS_NAME));
		throwNotImplementCommand();
		// The value 1 is never returned, because the helper throws first; it exists only because
		// the method is declared to return an int.
		return 1;
    }
	
	/**
	 * ProcessJobの優先度設定を要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID 制御するProcessJob
	 * @param inQueueEntryPriority 優先度の値
	 * @throws JmfExecuteException
	 */
	public int setQueueEntryPriority(String inEntryID, String inQueueEntryPriority)
        throws JmfExecuteException {
        String infoMsg = "It tried to change entry position ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+setQueueEntryPriority(" + inEntryID +"," + inQueueEntryPriority + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		// Unreachable int return, present for the same reason as in setQueueEntryPosition.
		return 1;
    }
	
	/**
	 * アップロード開始の通知
	 * 
	 * @param inThrownFile アップロードするファイルが置き換えられるディレクトリ
	 * @return アップロードするファイルが置かれるディレクトリ
	 * @throws JmfExecuteException
	 */
	public File uploadRequest(File inThrownFile) throws JmfExecuteException{
        String infoMsg = "It tried to request uploading "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;

		// inThrownFile.toString() is called explicitly, so a null file raises NullPointerException
		// before the JmfExecuteException is thrown.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+uploadRequest(" + inThrownFile.toString() + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		return null;
	}
	
	/**
	 * アップロード完了の通知
	 * 
	 * @param inThrownFile アップロードするファイルを配置するディレクトリ
	 * @param inSavedFile アップロードするファイルを保持するディレクトリ
	 * @param inRetryPhase リトライフェーズ
	 * @throws JmfExecuteException
	 * @throws ProcJobPublishingException 
	 */
	public void uploadCompleted(File inThrownFile,File inSavedFile,String inRetryPhase) 
																			throws JmfExecuteException, ProcJobPublishingException{
        String infoMsg = "It tried to complete uploading "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;
        
        // Both files have toString called on them, so neither may be null; inRetryPhase is
        // concatenated and may be null.
        LoggerHolder.getLogger().warning(new LogMessage(
        	infoMsg, "+uploadCompleted(" + inThrownFile.toString() + "," + inSavedFile.toString() + "," + inRetryPhase + ")", CLASS_NAME));
		
	    // The default only ever throws JmfExecuteException; ProcJobPublishingException is declared
	    // so overrides can throw it.
	    throwNotImplementCommand();
	}
	
	/**
	 * アップロード失敗の通知
	 * 
	 * @param inThrownFile アップロードするファイルを配置するディレクトリ
	 * @param inSavedFile アップロードするファイルを保持するディレクトリ
	 */
	public void uploadFailed(File inThrownFile, File inSavedFile) 
																throws JmfExecuteException {
        String infoMsg = "It tried to fail uploading "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;

		// As in uploadCompleted, both File arguments must be non-null, because their toString is
		// called while the log entry is built.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+uploadFailed(" + inThrownFile.toString() + "," + inSavedFile.toString() + ")", CLASS_NAME));
		throwNotImplementCommand();
	}
	
	/**
	 * プロセスイベントの通知を行います。　<br>
	 * 
	 * @param inClass イベントクラス
	 * @param inTitle タイトル
	 * @param inAdditionals 追加メッセージ
	 * @param inDescription 説明
	 * @param inDetail 詳細
	 * @param inErrorCode エラーコード
	 * @throws JmfExecuteException
	 */
	public void notifyEvent(String inClass, String inTitle, 
							String[] inAdditionals, String inDescription, String inDetail, int inErrorCode)
															throws JmfExecuteException {
		// Builds a bracketed text form of inAdditionals for the log: null gives (null), an empty
		// array gives (empty), and {"A","B"} gives (A,B).
		StringBuffer paramOptions = new StringBuffer();
		paramOptions.append('(');
		// The null and empty cases are checked first, so the log can tell them apart; a plain join
		// would print () for both.
		if (null == inAdditionals) {
			paramOptions.append("null");
		} else if (0 == inAdditionals.length) {
			paramOptions.append("empty");
		} else {
			for(int i=0; i < inAdditionals.length; i++) {
				// A comma goes before every element except the first, so two elements produce
				// exactly one comma and there is no trailing one.
				if (0 != i) {
					paramOptions.append(',');
				}
				// A null element is appended as the text null, so {"A",null} logs as (A,null).
				paramOptions.append(inAdditionals[i]);
			}
		}
		paramOptions.append(')');

		String infoMsg = "It tried to notify event "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;

		// inDescription and inDetail are not written to the log; with class C, title T,
		// additionals {"A"} and code 5, the call label reads +notifyEvent(C,T,(A),5).
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+notifyEvent(" + inClass + "," + inTitle + ","
										 	  + paramOptions.toString() + "," + inErrorCode + ")", CLASS_NAME));
		throwNotImplementCommand();
	}

	/**
	 * Equiosからのイベントの通知を行います。　<br>
	 * 
	 * @param inClass イベントクラス
	 * @param inTitle タイトル
	 * @param inAdditionals 追加メッセージ
	 * @param inButtons ボタン（番号=名前）
	 * @param inDescription 説明
	 * @param inErrorCode エラーコード
	 * @param inJobID ジョブID
	 * @throws JmfExecuteException
	 */
	public void notifyEquiosJobEvent(String inClass, String inTitle,
										        String[] inAdditionals, String[] inButtons, String inDescription, String inDetail, int inErrorCode, String inJobID,
												String inJobName, String inJobRoot, String inOperator, String inTarget, String inNotifyURL)
															throws JmfExecuteException {
		
		String infoMsg = "It tried to notify event "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;

		// Of the thirteen parameters only class, title, error code and job ID are logged;
		// additionals, buttons, job name, root, operator, target and notify URL are left out.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+notifyEquiosJobEvent(" + inClass + "," + inTitle + ","
					 							+ inErrorCode + "," + inJobID + ")", CLASS_NAME));
		throwNotImplementCommand();
	}
	/**
	 * タスクイベントの通知を行います。　<br>
	 * 
	 * @param inClass イベントクラス
	 * @param inTitle タイトル
	 * @param inAdditionals 追加メッセージ
	 * @param inErrorCode エラーコード
	 * @param inJobID JobID（処理ジョブID）
	 * @param inJobPartID JobPartID（タスクID）
	 * @throws JmfExecuteException
	 */
	public void notifyTaskEvent(String inClass, String inTitle, 
							String[] inAdditionals, int inErrorCode,String inJobID,String inJobPartID)
															throws JmfExecuteException {
		String infoMsg = "It tried to notify event "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;

		// The call label holds class, title, error code and the job part ID; inJobID and
		// inAdditionals are not logged.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+notifyEvent(" + inClass + "," + inTitle + ","
										 	  + inErrorCode + "," + inJobPartID + ")", CLASS_NAME));
		
		throwNotImplementCommand();
	}
	
	/**
	 * ReceiverIDを設定します。<br>
	 * 
	 * @param inReceiverID ReceiverID
	 */
	public void setReceiverID(String inReceiverID){
		// No validation is done; a null or empty ID is stored as given and later shows up verbatim
		// in warning texts.
		mReceiverID = inReceiverID;
	}
	
	/**
	 * ProcessJobの登録を要求します。<br>
	 * <br>
	 *
	 * @param inProcJobRegisterInfo ProcessJob登録を再現するためのオブジェクト群
	 * @throws JmfExecuteException
	 */
	public String submitQueueEntry(ProcJobRegisterInfo inProcJobRegisterInfo)
        throws JmfExecuteException{
		String infoMsg = "It tried to fail submitQueueEntry "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;

		// inProcJobRegisterInfo.toString() is called explicitly, so the argument must be non-null
		// or a NullPointerException replaces the expected JmfExecuteException.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "submitQueueEntry(" + inProcJobRegisterInfo.toString() + ")", CLASS_NAME));

		throwNotImplementCommand();
		return null;
	}

			
	/**
	 * 指定されたProcessJobの一部Taskを指定停止します。<br>
	 * <br>
	 * 
	 * @param inEntryID ProcessJobを指定
	 * @param inTasks 停止するTaskを指定
	 * @throws JmfExecuteException
	 */
    public List holdQueueEntryPart(String inEntryID, List inTasks)
        throws JmfExecuteException {
        String infoMsg = "It tried to hold Task "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		// The call label is written with empty parentheses whatever the arguments, and inTasks is
		// not logged, so only the message text identifies the entry.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+holdQueueEntryPart()", CLASS_NAME));
		
		throwNotImplementCommand();
		return null;
    }
	
	/**
	 * 指定されたProcessJobの一部Taskを指定解除します。<br>
	 * <br>
	 * 
	 * @param inEntryID ProcessJobを指定
	 * @param inTasks 解除するTaskを指定
	 * @throws JmfExecuteException
	 */
    public List resumeQueueEntryPart(String inEntryID, List inTasks)
        throws JmfExecuteException {
        String infoMsg = "It tried to resume Task "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		// As in holdQueueEntryPart, inTasks is not logged and the call label has no arguments.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+resumeQueueEntryPart()", CLASS_NAME));
		
		throwNotImplementCommand();
		return null;
    }
	
	/**
	 * 指定されたProcessJobをロックします。<br>
	 * <br>
	 * 
	 * @param inEntryID ProcessJobを指定
	 * @param inUserID 実行するユーザのIDを指定
	 */
    public String lockQueueEntry(String inEntryID, String inUserID)
        throws JmfExecuteException {
		String infoMsg = "It tried to hold Task "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		// The user ID appears only in the call label, for example +lockQueueEntry(J1,U1) for entry
		// J1 and user U1.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+lockQueueEntry(" + inEntryID + "," + inUserID + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		return null;
    }
	
	/**
	 * 指定したProcessJobのロック解除を行います。<br>
	 * <br>
	 * 
	 * @param inEntryID ProcessJobを指定
	 * @param inUserID 実行するユーザのIDを指定
	 */
    public String unlockQueueEntry(String inEntryID, String inUserID)
        throws JmfExecuteException {
		String infoMsg = "It tried to hold Task "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		// The user ID is logged only in the call label, as in lockQueueEntry.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+unlockQueueEntry(" + inEntryID + "," + inUserID + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		return null;
    }
	
	
	/**
	 * 指定されたProcessJobのリソースを更新します。<br>
	 * <br>
	 * 
	 * @param inEntryID ProcessJobを指定
	 * @param resources 更新するリソースを指定
	 * @throws JmfExecuteException
	 */
    public String[] updateResource(String inEntryID, String[] resources)
        throws JmfExecuteException {
        String infoMsg = "It tried to change entry position ProcessJob "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " EntryID:" + inEntryID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+updateResource(" + inEntryID + "," + resources + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		return null;
    }

	/**
	 * JMFResouce(Out or Audit)のファイル登録があるか問い合せる。<br>
	 * 
	 * @param inHotFolder F5ディレクトリ
	 * @param inRegisteredFilesList アップロードするファイルが置き換えられるディレクトリ
	 * @return 用意されたファイルの相対
	 * @throws JmfExecuteException
	 */
	public File checkRegisteredFiles(File inHotFolder,File inRegisteredFilesList) throws JmfExecuteException {
		// Unlike uploadRequest, the files are concatenated without an explicit toString, so null
		// arguments log as null and the method still reaches its throw.
		String infoMsg = "It tried to check registered files "
			+ "but As for this function is not Implement ReceiverID:"
			+ mReceiverID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+checkRegisteredFiles(" + inHotFolder +"," + inRegisteredFilesList + ")", CLASS_NAME));
		
		throwNotImplementCommand();
		return null;
	}
	
	/**
	 * Pull型ファイル登録のsubmit要求
	 * 
	 * @param inHotFolder F5ディレクトリ
	 * @param inCandidateFilesList アップロードするファイルが置き換えられるディレクトリ
     * @param inPriority 優先順位
     * @param inFileTransferMode ファイルの転送モード
	 * @throws JmfExecuteException
	 */
	public void submitRegisteredFiles(File inHotFolder,File inCandidateFilesList, int inPriority, String inFileTransferMode) 
																		throws JmfExecuteException {
		String infoMsg = "It tried to submit registered files "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID;
		
		// inPriority is an int and logs as its decimal value; the transfer mode and both files are
		// concatenated, so nulls log as null.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+submitRegisteredFiles(" + inHotFolder +"," + inCandidateFilesList + "," + inPriority + "," + inFileTransferMode + ")", CLASS_NAME));
		throwNotImplementCommand();
	}

	/**
	 * Link削除要求
	 * 
	 * @param itemID
	 * @throws JmfExecuteException
	 */
	public void removeLinkItem(String itemID) 
																		throws JmfExecuteException {
		// The item ID appears in both the message text and the call label.
		String infoMsg = "It tried to remove the linked item "
			+"but As for this function is not Implement ReceiverID:"
			+ mReceiverID + "," + " ItemID:" + itemID;
		
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "+removeLinkItem(" + itemID + ")", CLASS_NAME));
		throwNotImplementCommand();
	}
	
	/**
	 * Queue内のProcessJobの削除・アーカイブを要求します。<br>
	 * <br>
	 * 
	 * @param inEntryID 制御するProcessJob
	 * @param parameter アーカイブ時に必要な情報
	 * @throws JmfExecuteException
	 */
	public void cleanupQueueEntry(String inEntryID, ProcJobCleanupParams parameter) 
																		throws JmfExecuteException {
		// This message carries the entry ID but not the receiver ID, and parameter is never read,
		// so a null parameter still reaches the throw.
		String infoMsg = "failed to cleanupQueueEntry "
			+"becouse of this function is not Implement : inEntryID " + inEntryID;
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "cleanupQueueEntry(String,ProcJobCleanupParams)", CLASS_NAME));
		throwNotImplementCommand();
	}

	/**
	 * 未実装
	 */
	public void setDocumentColors(SetDocColorsParams param) 
																		throws JmfExecuteException {
		// param.getProcJobID() is called while the message is built, so param must be non-null.
		String infoMsg = "failed to setDocumentColors "
			+"becouse of this function is not Implement : inEntryID " + param.getProcJobID();
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "setDocumentColors", CLASS_NAME));
		throwNotImplementCommand();
	}
	
	/**
	 * 未実装
	 * 
	 * @return null
	 */
	public List getEventDatails(List inEventIDs, String inResponseLevel, boolean inWithLogFile) 
																		throws JmfExecuteException {
		// No argument values are logged; none of the three parameters is read before the throw.
		String infoMsg = "failed to getEventDatails "
			+"becouse of this function is not Implement";
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "getEventDatails", CLASS_NAME));
		throwNotImplementCommand();
		return null;
	}
	
	/**
	 * 未実装
	 * 
	 * @return null
	 */
	public Map getQueueEntryEventDetails(List inEntryIds)
													throws JmfExecuteException {
		String infoMsg = "failed to setDocumentColors "
			+"becouse of this function is not Implement";
		// No argument values are logged, and inEntryIds is not read, so null or empty input
		// reaches the throw unchanged.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "getEventDatails", CLASS_NAME));
		throwNotImplementCommand();
		return null;
	}
	
	/**
	 * 未実装
	 * 
	 * @return null
	 */
	public String getLoadBalancingStatus() 
																		throws JmfExecuteException {
		String infoMsg = "failed to getLoadBalancingStatus "
			+"becouse of this function is not Implement ";
		// Takes no arguments, so the log entry holds only the fixed message and method label.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "getLoadBalancingStatus", CLASS_NAME));
		throwNotImplementCommand();
		return null;
	}
	
	/**
	 * Unsupported
	 * GetRecordingOutputLogに対するレスポンスの生成
	 * @return null
	 */
	public RecordingOutputLog getRecordingOutputLog(String inDisposeRoot, String inWorkDir, Date inBeginDate, Date inEndDate, Integer inLimit)
		 																throws JmfExecuteException {
		String infoMsg = "failed to getRecordingOutputLog "
			+"becouse of this function is not Implement ";
		// None of the dates, paths or limit are read, so any of them may be null and the call
		// still ends in the same exception.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "getRecordingOutputLog", CLASS_NAME));
		throwNotImplementCommand();
		return null;
	}
	
	/**
	 * Unsupported
	 * GetProcJobStatusに対するレスポンスの生成
	 * @param entryIDs
	 * @return null
	 */
	public GetStatusJMFResults getProcJobStatusJMF(String[] entryIDs)
																throws JmfExecuteException {
		String infoMsg = "failed to getProcJobStatusJMF "
			+"becouse of this function is not Implement ";
		// entryIDs is not read, so a null or empty array leads to the same exception.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "getRecordingOutputLog", CLASS_NAME));
		throwNotImplementCommand();
		return null;
	}
	
	/**
	 * Unsupported
	 * @param eventIDs
	 * @throws JmfExecuteException
	 */
	public void removeErrorEventFromIndex(String[] eventIDs) 
            throws JmfExecuteException{
		String infoMsg = "failed to deleteErrorEvent from ErrorEventIndex "
			+"becouse of this function is not Implement ";
		// eventIDs is not read before the throw.
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "removeErrorEventFromIndex", CLASS_NAME));
		throwNotImplementCommand();
		
	}
	
	/**
	 * 未実装であることを通知します。<br>
	 * 
	 */
	private void throwNotImplementCommand() throws JmfExecuteException{
		// Every throw in this class uses this one code, so a caller can recognise an unsupported
		// command by QUERY_COMMAND_NOT_IMPL_CODE alone.
		throw new JmfExecuteException(JmfExecuteException.QUERY_COMMAND_NOT_IMPL_CODE);
	}

	public String getDeviceList(String inDetails)throws JmfExecuteException{
		// Throws the same code directly, without a warning, so a rejected device-list request
		// leaves no entry in this class's log output.
		throw new JmfExecuteException(JmfExecuteException.QUERY_COMMAND_NOT_IMPL_CODE);
	}
		
	public String searchFolders(ScrConditionParams scParam) 
																		throws JmfExecuteException {
		// scParam is not read or logged, so a null condition object still leads to the same
		// exception.
		String infoMsg = "failed to searchFolders "
			+"becouse of this function is not Implement";
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "searchFolders", CLASS_NAME));
		throwNotImplementCommand();
		return null;
	}
	public void cancelSearchFolders(String queueId) 
																		throws JmfExecuteException {
		// queueId is not logged; the entry holds only the fixed message and method label.
		String infoMsg = "failed to cancelSearchFolders "
			+"becouse of this function is not Implement";
		LoggerHolder.getLogger().warning(new LogMessage(
			infoMsg, "cancelSearchFolders", CLASS_NAME));
		throwNotImplementCommand();
	}
}
