/*
 * Supplies the error-ID macro values for system events from the wrapped SystemEvent's single event
 * ID. The lower-case getter returns the ID encoded by EventIDEncoder, and the other returns it
 * unchanged. Both return "0" when the ID is null.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.utility.event.EventIDEncoder;

/**
 * <p>クラス名：FcSysEventMacroExpander</p>
 */
public class FcSysEventMacroExpander extends FcEventMacroExpander{

    /** クラス名 */
    private static final String CLASS_NAME = "FcSysEventMacroExpander";

    /** イベント */
    private SystemEvent mSystemEvent;

    //---------------------------------------------------------------------*/
    /**
     * コンストラクタ
     * @param inSystemEvent jp.co.pelvalix.egleg.cfw.chef.SystemEvent イベント
     */
    public FcSysEventMacroExpander(SystemEvent inSystemEvent){
        mSystemEvent = inSystemEvent;
    }
    //---------------------------------------------------------------------*/
    /**
     * マクロ %e の対応する文字列を返す。
     * @return String エラーIDの文字列表現
     */
    protected String getLowerEMacroString(){
        String errorIDsString = mSystemEvent.getEventID();
        return (errorIDsString == null ?
                        "0" : EventIDEncoder.encode(errorIDsString));
    }

    /**
     * マクロ %E の対応する文字列を返す。
     * @return String エラーIDの文字列表現
     */
    protected String getEMacroString(){        
        String errorIDsString = mSystemEvent.getEventID();
        return (errorIDsString == null ?
                "0" : errorIDsString);
    }    
    
}
