/*
 * Loads one event log XML file through RlxEventLog and turns its events of a chosen level into
 * EventInfoContainer records. parse() must run before the getters, which return an empty array
 * while nothing is loaded.
 */
package jp.co.pelvalix.egleg.capi.event;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventLog;

/**
 * イベントログファイル読み込み
 * 
 * 
 */
public class EventLogFile {

	private File mEventFile = null;
	private RlxEventLog mRlxEventLog = null;
	
	/** 
	 * コンストラクタ
	 * 
	 * @param inEventLogFile ファイル
	 */
	public EventLogFile(File inEventLogFile) {
		mEventFile = inEventLogFile;
	}
	
	/** イベントログ読み込み */
	public void parse() {
		try {
			// A missing file leaves any earlier parse result in place; exceptions are printed and
			// swallowed.
			if (mEventFile != null && mEventFile.exists()) {
				mRlxEventLog = new RlxEventLog(mEventFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * エラーのイベントログ情報を取得する
	 * ロード済みのファイルが対象となる
	 * 
	 * @return イベントログ情報 
	 */
	public EventInfoContainer[] getErrorEventFileInfo() {
		
		return getEventFileInfo("Error");
		
	}
	
	/**
	 * イベントログ情報を取得する
	 * ロード済みのファイルが対象となる
	 * 
	 * @param inLevel レベル
	 * @return イベントログ情報 
	 */
	public EventInfoContainer[] getEventFileInfo(String inLevel) {
		
		EventInfoContainer[] infos = new EventInfoContainer[0];
		
		try {
			if (mRlxEventLog != null) {
				RlxEvent[] event = mRlxEventLog.getEvent();
				List eventList = new ArrayList();
				for(int i=0; i < event.length; ++i) {
					// The level match ignores case, but each container stores inLevel as passed,
					// and only the file name, not its path.
					if (event[i].getLevel().compareToIgnoreCase(inLevel) == 0) {
						EventInfoContainer container = new EventInfoContainer();
						container.setFileName(mEventFile.getName());
						container.setID(event[i].getID());
						container.setDateTime(event[i].getDateTime());
						container.setLevel(inLevel);
						container.setCode(event[i].getEventBody().getCodeAsString());
						
						eventList.add(container);
						
					}
				}
				// EventInfoContainerの配列に変換	
				infos = (EventInfoContainer[]) 
					eventList.toArray(new EventInfoContainer[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return infos;
	}
}
