/*
 * A checked exception for execution failures, with public message constants for a null
 * execution-folder path and for a failed process creation, the latter prefixing an error number.
 */
package jp.co.pelvalix.egleg.tfa.exec;

/**   
 * 実行処理用の例外<br/>
 */
public class TfaExecuteException extends Exception {

  /** 実行フォルダのパスが null */
  public static String EXCEPTION_EXECUTE_DIR_PATH_NULL = "An execution folder path is null.";
  /** プロセス生成に失敗 */
  public static String EXCEPTION_CREATE_PROCESS_FAILD = "Generation of a process went wrong. ErrorNumber:";
  
  /**
   * Construct
   */
  public TfaExecuteException() {
    super();
  }

  /**
   * Construct
   * @param inMsg メッセージ
   */
  public TfaExecuteException(String inMsg) {
    super(inMsg);
  }
  
}
