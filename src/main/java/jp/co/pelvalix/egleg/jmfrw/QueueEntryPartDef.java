package jp.co.pelvalix.egleg.jmfrw;

/**
 * <h7>クラス説明
 * 「ManualVerification」及び「ColorInkVerification」クエリ情報を格納する。</h7>
 * 
 */
public class QueueEntryPartDef {
	/**
	 * Same two identifiers as QueueEntryPart but without a status; both stay null until set, and
	 * nothing here checks them.
	 */
	protected String mQueueEntryID;
	protected String mQueueEntryPartID;
	
	/**
	 * <h7>メソッド説明
	 * 公開されていないメンバ"mQueueEntryID"にオブジェクトを設定する。</h7>
	 * @param	queueEntryID	"mQueueEntryID"に代入するキューエントリID
	 */
	public void setQueueEntryID(String queueEntryID) {
		mQueueEntryID = queueEntryID;
	}

	/**
	 * <h7>メソッド説明
	 * 公開されていないメンバ"mQueueEntryID"を返す。</h7>
	 * @return	キューエントリID
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * <h7>メソッド説明
	 * 公開されていないメンバ"mQueueEntryPartID"にオブジェクトを設定する。</h7>
	 * @param	queueEntryPartID	"mQueueEntryPartID"に代入するキューエントリパートID
	 */
	public void setQueueEntryPartID(String queueEntryPartID) {
		mQueueEntryPartID = queueEntryPartID;
	}

	/**
	 * <h7>メソッド説明
	 * 公開されていないメンバ"mQueueEntryPartID"を返す。</h7>
	 * @return	キューエントリパートID
	 */
	public String getQueueEntryPartID() {
		return mQueueEntryPartID;
	}
}
