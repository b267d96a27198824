/*
 * Reads and writes a CancelSearchFolders command in the Scr namespace, carrying one
 * ScrSearchResult sub-element. parse stores the ID and a prefixed type, then passes the element
 * found by name and namespace URI to a new ScrSearchResult. build appends a command with the same
 * type and delegates the sub-element, but only when isValid finds it set. makeResponse returns a
 * ResponseScrCancelSearchFolders that carries only the RefID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSearchResult;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrCancelSearchFolders;

/**
 * Command message CancelSearchFolders (Scrap拡張)<br>
 * <br>
 */
public class CommandScrCancelSearchFolders extends Command {

    /**
     * CancelSearchFolders
     */
    private static final String TYPE_CANCEL_SEARCHFOLDERS = "CancelSearchFolders";

    /**
     * Sub Element ScrSearchResult
     */
    private ScrSearchResult mScrSearchResult = null;

    /**
     * メンバ変数ScrSearchResultを取得します。
     *
     * @return メンバ変数ScrSearchResult
     */
    public ScrSearchResult getScrSearchResult() {
        return mScrSearchResult;
    }

    /**
     * メンバ変数ScrSearchResultに設定値を設定します。
     *
     * @param scrSearchResult メンバ変数ScrSearchResultに設定する値
     */
    public void setScrSearchResult(final ScrSearchResult scrSearchResult) {
        this.mScrSearchResult = scrSearchResult;
    }

    /**
     * 受信したJMFで構成されたJDFオブジェクトを解析しメンバ変数にデータを格納します<br>
     *
     * @param jdfMessage JMF(JDF)オブジェクト
     * @return 解析が正常ならtrueを返します
     */
    @Override
    public boolean parse(final JDFMessage jdfMessage) {
        JDFCommand theCommand = new JDFCommand(jdfMessage);
        // 属性の解析
        this.setFamily(JMFUtility.getFamilyCommand());
        this.setID(theCommand.GetID());
        // The type is built as "<prefix>:CancelSearchFolders" from the Scr prefix; build repeats
        // the same expression.
        this.setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CANCEL_SEARCHFOLDERS);
        // ScrSearchResult
        mScrSearchResult = new ScrSearchResult();
        // Both the element name and the namespace URI must match. An element with the same name in
        // another namespace is not picked up.
        KElement searchResult = theCommand.GetElement(ScrSearchResult.getElementName(),ScrSearchResult.getNamespaceURI());
        // The part's parse result becomes the whole result, after the ID and type are already
        // stored.
        return mScrSearchResult.parse(searchResult);
    }

    /**
     * メンバ変数のデータを使用し、JMF(JDF)メッセージを作成します。<br>
     *
     * @param jdfJMF JMF(JDF)オブジェクト
     * @return 正常にJMF(JDF)メッセージが作成されたら、trueを返却します
     */
    @Override
    public boolean build(final JDFJMF jdfJMF) {
        // Fails without appending anything when no ScrSearchResult is held.
        if (!isValid()) {
            return false;
        }
        // Appended before the sub-element is written, so a false result from it still leaves this
        // element in jdfJMF.
        JDFCommand theCommand = jdfJMF.AppendCommand();
        theCommand.init();
        if (null != this.getID()) {
            theCommand.SetID(this.getID());
        }
        // Written with the same prefixed type that parse stores.
        theCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CANCEL_SEARCHFOLDERS);
        // Sub Element
        return mScrSearchResult.build(theCommand);
    }

    /**
     * Message妥当性を検証します<br>
     * ScrSearchResultが設定されていること。<br>
     *
     * @return 妥当性検証結果(true:正常)
     */
    @Override
    public boolean isValid() {
        if (null == mScrSearchResult) {
            return false;
        }
        return true;
    }

    /**
     * 応答メッセージオブジェクトを取得します。<br>
     * 応答メッセージはResponseScrCancelSearchFoldersインスタンス<br>
     * <br>
     * @return 応答メッセージオブジェクト
     */
    @Override
    public Response makeResponse() {
        // Response
        ResponseScrCancelSearchFolders response = new ResponseScrCancelSearchFolders();
        // Nothing from the ScrSearchResult goes into the response; only the command ID is carried
        // back as RefID.
        response.setRefID(this.getID());
        return response;
    }

}
