package jp.co.pelvalix.egleg.cfw.chef;

/**
 * タスクが見つからなかった場合の例外
 */
public class TaskNotFoundException extends java.lang.Exception {

    //////////////////////////////////////////////////////////////////////
    //  Constructor
    //////////////////////////////////////////////////////////////////////

    /**
     * コンストラクタ <br/>
     * <br/>
     */
    public TaskNotFoundException() {
        // Carries no detail message, so getMessage returns null; use the String constructor when
        // the missing task ID should be reported.
        super();
    }

    /**
     * コンストラクタ <br/>
     * <br/>
     * @param s String 詳細メッセージ
     */
    public TaskNotFoundException(java.lang.String s) {
        super(s);
    }

}//end of TaskNotFoundException Class
