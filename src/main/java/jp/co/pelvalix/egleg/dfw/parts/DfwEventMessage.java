/*
 * Wraps an ErrorInfo in an event message whose type is always "Task" and whose status is set to
 * "Valid" by the constructor, after the superclass constructor has run.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import jp.co.pelvalix.egleg.evt.EventMessageAdapter;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;

/**
 * DFW用のイベントメッセージ
 * 
 *
 */
public class DfwEventMessage extends EventMessageAdapter {

    /** クラス名*/
    private static final String CNAME = "DfwEventMessage";
    /** タイプ*/
    public static final String ERROR_TYPE = "Task";
    
    /**
     * コンストラクタ
     * @param errorInfo TfErrorInfoProcessorによって、生成されたエラー(メッセージ)情報
     */
    public DfwEventMessage(ErrorInfo errorInfo) {
        super(errorInfo);
        this.setStatus("Valid");
    }
    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.evt.EventMessageAdapter#getType()
     */
    @Override
    public String getType() {
        return ERROR_TYPE;
    }
}
