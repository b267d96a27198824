/*
 * Collects QueueEntryPartDef objects in insertion order into an untyped list, dropping nulls, and
 * returns them as a new typed array. Single and array adds both go through addQueueEntryPartDef,
 * so the null filter applies to every element.
 */
package jp.co.pelvalix.egleg.jmfrw;

import java.util.ArrayList;
import java.util.List;

/**
 * <h7>クラス説明
 * 「ManualVerification」及び「ColorInkVerification」クエリ情報を格納するQueueEntryPartDefを配列として格納します。</h7>
 * 
 */
public class QueueEntryPartDefList {
	/**
	 * This is a raw list, but only QueueEntryPartDef instances reach it through the add methods,
	 * which is what makes the cast in getQueueEntryPartDefList hold.
	 */
	protected List mQueueEntryPartDefList = new ArrayList();
	
	/**
	 * <h7>メソッド説明
	 * 引数のQueueEntryPartDefのデータを配列mQueueEntryPartDefListにセットします。</h7>
	 * @param queueEntryPartDef	キューエントリ情報が格納されたオブジェクト
	 */
	public void addQueueEntryPartDef(QueueEntryPartDef queueEntryPartDef) {
		if (null == queueEntryPartDef) {
			return;
		}
		mQueueEntryPartDefList.add(queueEntryPartDef);
	}
	
	/**
	 * <h7>メソッド説明
	 * 引数のQueueEntryPartDefの配列のデータをmQueueEntryPartDefListにセットします。</h7>
	 * @param	queueEntryPartDefList	キューエントリ情報の配列
	 */
	public void addQueueEntryPartDefList(QueueEntryPartDef[] queueEntryPartDefList) {
		if (null == queueEntryPartDefList) {
			return;
		}
		// Null slots are dropped by the delegate, so adding {a, null, b} stores two entries.
		for (int i = 0; i < queueEntryPartDefList.length; i++) {
			addQueueEntryPartDef(queueEntryPartDefList[i]);
		}
	}
	
	/**
	 * <h7>メソッド説明
	 * mQueueEntryPartDefListを配列として返す。</h7>
	 * @return QueueEntryPartDefの配列
	 */
	public QueueEntryPartDef[] getQueueEntryPartDefList() {
		// mQueueEntryPartDefListをオブジェクトの配列に変換
		QueueEntryPartDef[] result = new QueueEntryPartDef[mQueueEntryPartDefList.size()];
		
		// A new array is built on each call; when nothing was added the result is an empty array,
		// not null.
		for (int i = 0; i < result.length; i++) {
			result[i] = (QueueEntryPartDef)mQueueEntryPartDefList.get(i);
		}
		
		return result;
	}
}
