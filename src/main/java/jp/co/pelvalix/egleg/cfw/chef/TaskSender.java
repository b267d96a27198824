package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

/**
 * タスクを送信するクラス
 */
public interface TaskSender {

    //////////////////////////////////////////////////////////////////////
    //  Public Methods
    //////////////////////////////////////////////////////////////////////

    /**
     * 実行したいタスクを返す . <br/>
     * <br/>
     * @return List 実行可能なタスクのリスト
     */
    public List getExecutableTaskList();

}//end of TaskSender Class
