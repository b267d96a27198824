package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;

/**
 * チケット作成を行うクラス . <br/>
 * <br/>
 */
public interface TicketMaker {
    /**
     * 新しいタスク情報を生成する . <br/>
     * <br/>
     * @param inProcessID
     * @param inTaskTicketInfo
     * @param orgTicket
     * @param newTicket
     * @return RecipeTikcet
     */
    public RecipeTikcet createTaskTicket(String inProcessID, TaskTicketInfo inTaskTicketInfo,
        File orgTicket, File newTicket);
}
