/*
 * Reads and writes a Resource JMF command whose content is one ResourceCmdParams sub-element.
 * parse keeps the ID and the type as received, then hands the ResourceCmdParams element to a new
 * part object. build appends a command typed Resource and lets the part write itself, provided
 * isValid finds the part set. makeResponse builds a ResponseResource that carries this command's
 * ID and type.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceCmdParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseResource;

/**
 * Command message Resource<br>
 * Sub Element ResourceCmdParamsを保持します。<br>
 * <br>
 */
public class CommandResource extends Command {
    /**
     * Command Typeの文字列=Resource
     */
    private static final String TYPE_RESOURCE = "Resource";

    /**
     * Sub Element ResourceCmdParams
     */
    private ResourceCmdParams mResourceCmdParams;

    /**
     * Sub Element ResourceCmdParamsを取得します <br>
     *
     * @return Sub Element ResourceCmdParams
     */
    public ResourceCmdParams getResourceCmdParams() {
        return mResourceCmdParams;
    }

    /**
     * Sub Element ResourceCmdParamsに値を設定します
     *
     * @param resourceCmdParams Sub Element ResourceCmdParamsに設定値
     */
    public void setResourceCmdParams(final ResourceCmdParams resourceCmdParams) {
        this.mResourceCmdParams = resourceCmdParams;
    }

    /**
     * 受信したJMFで構成されたJDFオブジェクトを解析しメンバ変数にデータを格納します。<br>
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
        // Unlike the other commands, the type is taken from the message itself, while build always
        // writes Resource. makeResponse later copies this stored type into the response.
        this.setType(theCommand.GetType());
        // Sub Element
        mResourceCmdParams = new ResourceCmdParams();
        // The element is looked up by the name ResourceCmdParams reports. The part's own parse
        // result decides the outcome of the whole parse.
        return mResourceCmdParams.parse(theCommand
                .GetElement(ResourceCmdParams.getElementName()));
    }

    /**
     * メンバ変数のデータを使用し、JMF(JDF)メッセージを作成します。
     *
     * @param jdfJMF JMF(JDF)オブジェクト
     * @return 正常にJMF(JDF)メッセージが作成されたら、trueを返却します
     */
    @Override
    public boolean build(final JDFJMF jdfJMF) {
        // Without ResourceCmdParams nothing is appended and false is returned.
        if (!isValid()) {
            return false;
        }
        // Appended before the sub-element is written, so the element stays in jdfJMF even if the
        // part's build fails.
        final JDFCommand theCommand = jdfJMF.AppendCommand();
        theCommand.init();
        if (null != this.getID()) {
            theCommand.SetID(this.getID());
        }
        // Written as the constant, whatever type parse stored.
        theCommand.SetType(TYPE_RESOURCE);
        // Sub Element
        return mResourceCmdParams.build(theCommand);
    }

    /**
     * Message妥当性を検証します<br>
     * mResourceCmdParamsが設定されていること。<br>
     *
     * @return 妥当性検証結果(true:正常)
     */
    @Override
    public boolean isValid() {
        if (null == mResourceCmdParams) {
            return false;
        }
        return true;
    }

    /**
     * 応答メッセージオブジェクトを取得します。<br>
     * 応答メッセージはResponseResourceインスタンス<br>
     * <br>
     * @return 応答メッセージオブジェクト
     */
    @Override
    public Response makeResponse() {
        ResponseResource response = new ResponseResource();
        response.setRefID(this.getID());
        // The response type mirrors the stored type, so it reflects whatever parse read or a
        // caller set.
        response.setType(this.getType());
        return response;
    }
}
