/*
 * Event-option receiver that gates an action on the free space of one directory. When free space
 * exceeds the margin, it restarts the input file manager's fetching thread and reports the action
 * as executable; otherwise it reports it as not executable.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;

import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;

/**
 * ワークスペースの空き容量のチェック。
 */
public class IFMWorkSpaceFullOptReceiver implements EventOptionReciver {

	private File mDir;
	private long mMarginSize;
	
	IFMWorkSpaceFullOptReceiver(File inDir, long inMarginSize) {
		mDir = inDir;
		mMarginSize = inMarginSize;
	}

	/**
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#indicateEventMessage(
	 * EventReactionMessage)
	 */
	public boolean indicateEventMessage(EventReactionMessage msg)
	throws WrongNotifyEventException {
		// 空きサイズのチェック
		try {
			// Free space that cannot be read counts as enough, so fetching is still restarted in
			// that case.
			if ( !IFMUtils.isEnoughDiskSpace( mDir, mMarginSize ) ) {
				return false; // "空きがないので実行不可能"
			}

			// アクションスレッドの再起動
			InputFileManager.getInstance().startFetchingThread();

			return true; // "実行可"

		} catch (RuntimeException e) {
			e.printStackTrace();
			return false; // "実行不可能"
		}
	}

	/**
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#isWaitForDouble()
	 */
	public boolean isWaitForDouble() throws WrongNotifyEventException {
		return false;
	}

	
	/**
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.evt.EventOptionReciver#isManualMode()
	 */
	public boolean isManualMode() throws WrongNotifyEventException {
		return false;
	}

}
