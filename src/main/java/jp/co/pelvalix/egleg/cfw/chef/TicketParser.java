package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;

/**
 * チケット情報からの各種データ抽出を行うクラス . <br/>
 * <br/>
 */
public interface TicketParser {
    /**
     * コンテンツ構造とリソースリストの対応を作成する . <br/>
     * <br/>
     */
    public void createContentsList();

    /**
     * チケットを内部クラスに変換する . <br/>
     * <br/>
     *
     * @return TicketParseResults
     */
    public TicketParseResults parseTicket();

    /**
     * コンテンツ構造とリソースリストを取得する . <br/>
     * <br/>
     * @return List
     */
    public List getContentsList();
    
    /**
     * IssuerInformation を取得する . <br/>
     * ＜概要＞ <br/>
     * IssuerInformation を取得する。 <br/>
     * 
     */
    public IssuerInformation getIssuerInformation();

    /**
     * コンテンツ構造のコンポーネント更新を通知する . <br/>
     * <br/>
     */
    public void notifyUpdateContentsList();

    /**
     * 別のチケットに転記する . <br/>
     * <br/>
     *
     * @param inTicket File
     */
    public void transferTo(File inTicket) throws IOException;

    /**
     * 指定チケットにフラッシュする . <br/>
     * <br/>
     *
     * @param inTicket File
     */
    public void flushTo(File inTicket) throws IOException;

    /**
     * Returns the top resource ID of the first process that handles documents; implementations
     * must also consider processing that starts part-way through the flow.
     */
    public String getInitialDocumentTopResID();

    /**
     * ProcessJobIDをセットする . <br/>
     * <br/>
     *
     * @param inProcJobID
     */
    public void setProcJobID(String inProcJobID);

    /**
     * ドキュメントに含まれる論理ページを取得する . <br/>
     * <br/>
     * 
     * @param inDocumentID String
     * @return int[]
     */
    public int[] getLogicalPages(String inDocumentID);

    /**
     * INSTRUCTIONプロセスへの遷移URLをセットする . <br/>
     * <br/>
     * @param inInsRefURL
     */
    public void setInsRefURL(String inInsRefURL);

    /**
     * Ticketスケルトンに基づく新規RecipeRootインスタンス生成 . <br/>
     * <br/>
     * @return RecipeRoot
     */
    public RecipeRoot getTicketRoot();
}
