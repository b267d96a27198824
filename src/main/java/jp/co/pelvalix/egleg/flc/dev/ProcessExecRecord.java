package jp.co.pelvalix.egleg.flc.dev;

/**
 * <p>
 * <b>処理実行時間を記録</b>
 * </p>
 * <p>
 * ProcessIDに対するProcess実行時間を記録する。<br>
 * </p>
 * 
 */
public class ProcessExecRecord {
	
	/**
	 * プロセス名
	 */
	private String mProcessType = null; 
	
	/**
	 * 実行時間記録用
	 */
	private ExecutionTime mExecutionTime = null;
	
	/**
	 * コンストラクタ
	 */
	public ProcessExecRecord(String processType, ExecutionTime time) throws IllegalArgumentException {
		
		// The type is required; a null type fails fast with no message.
		if( processType == null ){
			throw new IllegalArgumentException();
		}
		mProcessType = processType;
		// Null timing is replaced with a fresh ExecutionTime, so getExecutionTime never returns
		// null.
		if( time == null ){
			//引数timeがnullの場合はExecutionTimeインスタンスを新しく生成する
			mExecutionTime = new ExecutionTime();
		}else{
			mExecutionTime = time;
		}
	}
	
	/**
	 * コンストラクタ
	 */
	public ProcessExecRecord(String processType) throws IllegalArgumentException {
		 // Delegates with null so a new ExecutionTime is created.
		 this(processType, null);
	}
	
	/**
	 * get process type
	 * @return String process type
	 */
	public String getProcessType(){
		return mProcessType;
	}
	
	/**
	 * get execution time
	 * @return ExecutionTime 
	 */
	public ExecutionTime getExecutionTime(){
		return mExecutionTime;
	}
}
