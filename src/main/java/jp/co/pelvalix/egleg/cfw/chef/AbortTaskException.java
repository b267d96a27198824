package jp.co.pelvalix.egleg.cfw.chef;

/**
 *
 * 冗長的な Task（or StartTaskRequest）の中断の処理に失敗した際に発生する例外。
 */
public class AbortTaskException extends Exception {
    
    //コンストラクタ
    /**
     * AbortTaskException を作成します。
     */
    public AbortTaskException(){
        // Carries no message; the inherited detail message stays null.
        super();
    }
    
    /**
     * メッセージ付きで AbortTaskException を作成します。
     * 
     * @param inMessage メッセージ
     */
    public AbortTaskException(String inMessage){
        super(inMessage);
    }
}
