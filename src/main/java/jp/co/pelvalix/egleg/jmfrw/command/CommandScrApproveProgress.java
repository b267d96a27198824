/*
 * Reads and writes an ApproveProgress command in the Scr namespace, whose data sits in one
 * ScrProgressParam sub-element. parse stores the ID and a prefixed type, then lets a new
 * ScrProgressParam parse the element found by its name and namespace URI. build appends a command
 * with the same prefixed type and delegates the sub-element, once isValid confirms it is set.
 * makeResponse copies the queue entry ID and approval key into a ScrProgress part on the response.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrProgress;
import jp.co.pelvalix.egleg.jmfrw.part.ScrProgressParam;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrApproveProgress;

/**
 * Command message ApproveProgress (Scrap拡張)<br>
 * Command自体を保存するに必要な情報は、ScrProgressParamに保持する。<br>
 * <br>
 */
public class CommandScrApproveProgress extends Command {

    /**
     * ApproveProgress
     */
    private static final String TYPE_APPROVEPROGRESS = "ApproveProgress";

    /**
     * Sub Element ScrProgressParam
     */
    private ScrProgressParam mScrProgressParam;

    /**
     * メンバ変数ScrProgressParamを取得します。
     *
     * @return メンバ変数ScrProgressParam
     */
    public ScrProgressParam getScrProgressParam() {
        return mScrProgressParam;
    }

    /**
     * メンバ変数ScrProgressParamに設定値を設定します。
     *
     * @param scrProgressParam メンバ変数ScrProgressParamに設定する値
     */
    public void setScrProgressParam(final ScrProgressParam scrProgressParam) {
        this.mScrProgressParam = scrProgressParam;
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
        // The type is the Scr prefix, a colon and ApproveProgress, that is
        // "<prefix>:ApproveProgress". build writes the same string, so the two stay in step only
        // while both use this expression.
        this.setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_APPROVEPROGRESS);
        // ScrProgressParam
        mScrProgressParam = new ScrProgressParam();
        // The lookup matches both the local name and the namespace URI. The part's parse result is
        // the result of the whole parse.
        return mScrProgressParam.parse(theCommand.GetElement(ScrProgressParam.getElementName(),ScrProgressParam.getNamespaceURI()));
    }

    /**
     * メンバ変数のデータを使用し、JMF(JDF)メッセージを作成します。<br>
     *
     * @param jdfJMF JMF(JDF)オブジェクト
     * @return 正常にJMF(JDF)メッセージが作成されたら、trueを返却します
     */
    @Override
    public boolean build(final JDFJMF jdfJMF) {
        // Returning before the append keeps jdfJMF unchanged when ScrProgressParam is missing.
        if (!isValid()) {
            return false;
        }
        // The command remains in jdfJMF even if the ScrProgressParam build below returns false.
        JDFCommand theCommand = jdfJMF.AppendCommand();
        theCommand.init();
        if (null != this.getID()) {
            theCommand.SetID(this.getID());
        }
        // Must equal the type built in parse so that a parsed and rebuilt command keeps its
        // prefixed type.
        theCommand.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_APPROVEPROGRESS);
        // Sub Element
        return mScrProgressParam.build(theCommand);
    }

    /**
     * Message妥当性を検証します<br>
     * ScrProgressParamが設定されていること。<br>
     *
     * @return 妥当性検証結果(true:正常)
     */
    @Override
    public boolean isValid() {
        if (null == mScrProgressParam) {
            return false;
        }
        return true;
    }

    /**
     * 応答メッセージオブジェクトを取得します。<br>
     * 応答メッセージはResponseScrApproveProgressインスタンス<br>
     * <br>
     * @return 応答メッセージオブジェクト
     */
    @Override
    public Response makeResponse() {
        // mScrProgressParam is read without a null check, so parse or the setter has to run before
        // makeResponse.
        ScrProgress scrProgress = new ScrProgress();
        scrProgress.setQueueEntryID(mScrProgressParam.getQueueEntryID());
        scrProgress.setApprovalKey(mScrProgressParam.getApprovalKey());
        // Response
        ResponseScrApproveProgress response = new ResponseScrApproveProgress();
        // RefID links the reply to this command's ID, which may be null if none was parsed or set.
        response.setRefID(this.getID());
        response.setScrProgress(scrProgress);
        return response;
    }

}
