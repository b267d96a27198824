/*
 * Collects QueueEntryPart notification entries in insertion order into an untyped list, dropping
 * nulls, and returns them as a new typed array. Single and array adds both go through
 * addQueueEntryPart, so the null filter applies to every element.
 */
package jp.co.pelvalix.egleg.jmfrw;

import java.util.ArrayList;
import java.util.List;

/**
 * <h7>クラス説明
 * 「ManualVerification」及び「ColorInkVerification」
 * 「RemoveColorInkVerification」「AddColorInkVerification」
 * JMF通知情報を格納するQueueEntryPartを配列としてリストで格納する。</h7>
 * 
 */
public class QueueEntryPartList {
	/**
	 * This is a raw list, but only QueueEntryPart instances reach it through the add methods, so
	 * the cast in getQueueEntryPartList holds.
	 */
	protected List mQueueEntryPartList = new ArrayList();
	
	/**
	 * <h7>メソッド説明
	 * QueueEntryPartのデータを引数のQueueEntryPartによってリストに追加する。
	 * リストには、mQueueEntryPartListに格納する。</h7>
	 * @param	queueEntryPart	JMF通知のキューエントリ情報
	 */
	public void addQueueEntryPart(QueueEntryPart queueEntryPart) {
		if (null == queueEntryPart) {
			return;
		}
		mQueueEntryPartList.add(queueEntryPart);
	}
	
	/**
	 * <h7>メソッド説明
	 * QueueEntryPartの配列をリストに追加する。
	 * リストには、mQueueEntryPartListに格納する。</h7>
	 * @param	queueEntryPartList	JMF通知のキューエントリ情報の配列
	 */
	public void addQueueEntryPartList(QueueEntryPart[] queueEntryPartList) {
		if (null == queueEntryPartList) {
			return;
		}
		// Null slots are dropped by the delegate, so adding {a, null, b} stores two entries.
		for (int i = 0; i < queueEntryPartList.length; i++) {
			addQueueEntryPart(queueEntryPartList[i]);
		}
	}
	
	/**
	 * <h7>メソッド説明
	 * mQueueEntryPartListから配列を作成して返却する。</h7>
	 * @return QueueEntryPartの配列
	 */
	public QueueEntryPart[] getQueueEntryPartList() {
		// mQueueEntryPartListをオブジェクトの配列に変換
		QueueEntryPart[] result = new QueueEntryPart[mQueueEntryPartList.size()];
		
		// A new array is built on each call; with no entries the result is empty rather than null.
		for (int i = 0; i < result.length; i++) {
			result[i] = (QueueEntryPart)mQueueEntryPartList.get(i);
		}
		
		return result;
	}
}
