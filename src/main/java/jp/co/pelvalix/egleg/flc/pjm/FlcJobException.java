package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.JobControlException;

/**
 * 
 * <p>
 * JobControlException <code>JobControlException</code>
 * 吸収用 例外クラス.<br>
 * 
 * </p>
 *
 */
public class FlcJobException extends Exception {

	/**
	 * コンストラクタ
	 * @param e JobControlException
	 */
	public FlcJobException(JobControlException e) {
		// The wrapped exception is also kept as the cause, so stack traces show the original
		// JobControlException.
		super(e);
		// Every get...ErrorCode method reads its reason through this field, so a null argument
		// makes them all throw NullPointerException.
		mJobError = e;
	}
	/**
	 * デフォルトエラー
	 */
	public static final int DEFAULT_ERR    = -1;
	
	/**
	 * 注文に誤りがある
	 */
	public static final int NOT_FOUND_RESOURCE = 0;
	
	/**
	 * 注文が見つからない
	 */
	public static int NOT_FOUND_PROCJOBID = 1;
	
	/**
	 * システムエラー
	 */
	public static final int SYSTEM_ERR = 2;
	
	/**
	 * 拒否
	 */
	public static final int REFUSE = 3;
	
	/**
	 * 他の処理中にて実行不可
	 */
	public static final int OTHER_PROCESSING = 4;

	/**
	 * ジョブが有効状態(印刷中)
	 */
	public static final int NOW_PROCESSING = 5;
	
	/**
	 * ジョブが完了済み
	 */
	public static final int FINISHED = 6;

	/**
	 * 優先順位が注文種別にそぐわない
	 */
	public static final int TYPE_ERR = 6;

	
	/**
	 * JobControlException の参照<br/>
	 * JobControlException Reference
	 */
	private JobControlException mJobError;
	
	/**
	 * エクスポート時のErrorCode取得<br/>
	 * ErrorCode when getting an export
	 * @return  ErrorCode
	 */
	public int getExportErrorCode(){
		// EXPORTコマンド
		if("not found" == getReason()){
			// Reasons are compared with ==, so only the identical String instance maps here. An
			// equal string built at runtime falls through to DEFAULT_ERR.
			return NOT_FOUND_PROCJOBID;
		}else if(JobControlException.EXPORT_ERR.BAD_PARAMETER == getReason()){
			return NOT_FOUND_RESOURCE;
		}else if(JobControlException.EXPORT_ERR.SYSTEM_ERR == getReason()){
			return SYSTEM_ERR;
		}else{
			// Any reason not listed above, including null, yields DEFAULT_ERR (-1).
			return DEFAULT_ERR;
		}
	}
	
	/**
	 * インポート時のErrorCode取得<br/>
	 * ErrorCode when getting an import
	 * @return  ErrorCode
	 */
	public int getImportErrorCode(){
		// IMPORTコマンド
		if(JobControlException.IMPORT_ERR.BAD_PARAMETER == getReason()){
			return NOT_FOUND_RESOURCE;
		}else if(JobControlException.IMPORT_ERR.SYSTEM_ERR == getReason()){
			return SYSTEM_ERR;
		}else{
			return DEFAULT_ERR;
		}
	}

	
	/**
	 * 優先度変更時のErrorCode取得<br/>
	 * ErrorCode when getting when it changes the priority
	 * @return  ErrorCode
	 */
	public int getPriorityErrorCode(){
		// 優先順位変更
		if("not found" == getReason()){
			return NOT_FOUND_PROCJOBID;
		}else if(JobControlException.PRIORITY_ERR.BAD_PARAMETER == getReason()){
			// For a priority change, a bad parameter is reported as TYPE_ERR rather than
			// NOT_FOUND_RESOURCE.
			return TYPE_ERR;
		}else if(JobControlException.PRIORITY_ERR.SYSTEM_ERR == getReason()){
			return SYSTEM_ERR;
		}else{
			return DEFAULT_ERR;
		}
	}

	
	/**
	 * 注文保留 時のErrorCode取得<br/>
	 * ErrorCode when the order is detained get
	 * @return  ErrorCode
	 */
	public int getHoldErrorCode(){
		// Holdコマンド
		if("not found" == getReason()){
			return NOT_FOUND_PROCJOBID;
		}else if(JobControlException.HOLD_ERR.OTHER_PROCESSING == getReason()){
			return OTHER_PROCESSING;
		}else if(JobControlException.HOLD_ERR.REFUSE == getReason()){
			return REFUSE;
		}else if(JobControlException.HOLD_ERR.FINISHED == getReason()){
			return FINISHED;
		}else{
			return DEFAULT_ERR;
		}
	}

	/**
	 * 注文削除 時のErrorCode取得<br/>
	 * ErrorCode at the same time of deleting the order get
	 * @return  ErrorCode
	 */
	public int getRemoveErrorCode(){
		// Removeコマンド
		if("not found" == getReason()){
			return NOT_FOUND_PROCJOBID;
		}else if(JobControlException.REMOVE_ERR.ACTIVE == getReason()){
			return NOW_PROCESSING;
		}else{
			return DEFAULT_ERR;
		}
	}

	/**
	 * 注文再印 時のErrorCode取得<br/>
	 * ErrorCode when you get reprint order
	 * @return  ErrorCode
	 */
	public int getRestartErrorCode(){
		// Restartコマンド
		if("not found" == getReason()){
			return NOT_FOUND_PROCJOBID;
		}else if(JobControlException.RESTART_ERR.ACTIVE == getReason()){
			return NOW_PROCESSING;
		}else if(JobControlException.RESTART_ERR.FINISHED == getReason()){
			return FINISHED;
		}else{
			return DEFAULT_ERR;
		}
	}

	/**
	 * 注文中止 時のErrorCode取得<br/>
	 * Get ErrorCode when the order stop
	 * @return  ErrorCode
	 */
	public int getAbortErrorCode(){
		// Abortコマンド
		if("not found" == getReason()){
			return NOT_FOUND_PROCJOBID;
		}else if(JobControlException.ABORT_ERR.REFUSE == getReason()){
			return REFUSE;
		}else{
			return DEFAULT_ERR;
		}
	}

	/**
	 * JobControl理由取得<br/>
	 * Get JobControl reason
	 * @return  JobControl理由<br> JobControl reason
	 */
	public String getReason(){
		// May return null, which every mapping method turns into DEFAULT_ERR.
		return mJobError.getErrorReason();
	}

	
	/**
	 * タスク保留 時のErrorCode取得<br/>
	 * Get ErrorCode when the task holding
	 * @return  ErrorCode
	 */
	public int getHoldTaskErrorCode(){
		// Holdコマンド
		return reason(JobControlException.HOLD_TASK_ERR, getReason());
	}

	/**
	 * <pre>
	 * 各ジョブコントローラに対して
	 * JobControlException.getErrorReason()の
	 * 文字列コードとの対応を取る
	 * 文字列は == で参照比較する
	 * </pre>
	 * 
	 * @param base  比較元
	 * @param reason JobControl理由
	 * @return 例外コード
	 */
	protected int reason(JobControlException base, String reason){
		// Checks run in this order and the first identity match wins, which matters if two
		// constants of base share one String instance.
		if(reason == "not found"){
			return NOT_FOUND_PROCJOBID;
		}else if(reason == base.FINISHED){
			return FINISHED;
		}else if(reason == base.ACTIVE){
			return NOW_PROCESSING;
		}else if(reason == base.OTHER_PROCESSING){
			return OTHER_PROCESSING;
		}else if(reason == base.BAD_PARAMETER){
			return TYPE_ERR;
		}else if(reason == base.SYSTEM_ERR){
			return SYSTEM_ERR;
		}else if(reason == base.NOT_FOUND_RESOURCE){
			return NOT_FOUND_RESOURCE;
		}else if(reason == base.REFUSE){
			return REFUSE;
		}else{
			return DEFAULT_ERR;
		}
	}
	
	
	/**
	 * SetDocColors時のErrorCode取得<br/>
	 * Get ErrorCode when SetDocColors
	 * @return  ErrorCode
	 */
	public int getSetDocColorsErrorCode(){
		// SetDocColorsコマンド
		if("not found" == getReason()){
			// For SetDocColors only "not found" has its own code; every other reason is
			// DEFAULT_ERR.
			return NOT_FOUND_PROCJOBID;
		}else{
			return DEFAULT_ERR;
		}
	}

}
