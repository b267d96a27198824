/*
 * Default EventLogReader that ignores its arguments, answering every single lookup with an empty
 * ErrorInfomation and every direct lookup with null. The two directory fields are protected and
 * are never set here.
 */
package jp.co.pelvalix.egleg.evt;

import java.io.File;

/**
 * EventLogReaderのAdapter
 * <br> EventLogReaderが定義されている場合は、それを呼び出す回路があるが
 * <br> 適切に定義できなかったクラスもこの形で受けて、ファイルへのアクセスをさせておく
 *
 */
public class EventLogReaderAdapter implements EventLogReader {
    /************ ユーティリティファイルへアクセス用 *****************/
    protected File mEventLogDir;
    protected File mErrorFileDir;

    public ErrorInfomation getEventInfo(String inEvent, String inResponseLevel) {
        return new ErrorInfomation();
    }
    
    public ErrorInfomation[] getEventInfoDirect(String[][] inConditions, String inResponseLevel) {
        return null;
    }
}
