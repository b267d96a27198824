package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 蓄積レシピチケットと結果記録チケットを解析する処理
 *
 *
 */
public class JDFWorkTicketParser extends JDFTicketParser
{
    /** このクラスの名称 */
    public static final String CLASS_NAME = "JDFWorkTicketParser";

    /**
     * ticketを開く<br>
     * @param aTicket open対象チケット
     * @param aTicketOpener チケットオープナ
     */
    @Override
    public void openTicket(File aTicket, RecipeOpener aTicketOpener) throws IOException
    {
        // デバッグログ
        LoggerHolder.getLogger().debug(new LogMessage(
                "Open Record Tikcet = " + aTicket.toString(),
                "openTicket(File,RecipeOpener)",
                CLASS_NAME));
        // オープナを保持
        mTicketOpener = aTicketOpener;
        // 作業情報記録チケットを開く
        mTicketRoot = new JDFDivideTicketToolCreator(aTicket, mTicketOpener).getDivideTicketReader().openTicket();
        // 処理依頼者情報を生成
        createIssuerInfo();
    }

}
