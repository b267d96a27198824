/*
 * Reads and writes the QueueEntryTaskStatus signal and holds its contents in a ScrQueueEntryTask
 * part. parse sets family, ID and a type built from the JMFUtility prefix, a colon and
 * QueueEntryTaskStatus, then asks the part to parse the child element found by its name and
 * namespace. build refuses to write until isValid sees the part, then appends a signal to the JMF,
 * sets ID and type, and returns whatever the part's build returns.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryTask;

public class SignalScrQueueEntryTaskStatus extends Signal {

	private static final String TYPE_QUEUEENTRYTASKSTATUS = "QueueEntryTaskStatus";

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private ScrQueueEntryTask mScrQueueEntryTask;

	public ScrQueueEntryTask getScrQueueEntryTask() {
		return mScrQueueEntryTask;
	}

	public void setScrQueueEntryTask(ScrQueueEntryTask scrQueueEntryTask) {
		mScrQueueEntryTask = scrQueueEntryTask;
	}

	//---------------------------------------------------------------------
	// abstract method implementation
	//---------------------------------------------------------------------
	/*
	 *	JMFメッセージからの読み取り。
	 *	@param JDFMessage jdfMessage 解析するメッセージ
	 *	@return boolean parse成功or失敗
	 */
	@Override
	public boolean parse(JDFMessage jdfMessage) {
		JDFSignal jdfSignal = new JDFSignal(jdfMessage);

		/* 親クラスのメンバ変数設定 */
		// Family設定
		setFamily(JMFUtility.getFamilySignal());
		// ID設定
		setID(jdfSignal.GetID());

		/* 当クラスのメンバ変数設定 */		
		// Type設定
		setType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_QUEUEENTRYTASKSTATUS);
		// スクリーン固有の情報を含むクラスを設定
		mScrQueueEntryTask = new ScrQueueEntryTask();
		// The field is set before this call, so a false result still leaves a part in place and
		// isValid afterwards reports true.
		if (!mScrQueueEntryTask.parse(jdfSignal.GetElement(ScrQueueEntryTask.getElementName(),
				ScrQueueEntryTask.getNamespaceURI()))) {
			return false;
		}

		// メンバ変数の有効性を判断して返す。
		return isValid();
	}

	/*
	 *	JMFメッセージへの書き込み
	 */
	@Override
	public boolean build(JDFJMF jdfJmf) {
		// メンバ変数の有効性を判断
		if(!isValid())
			return false;

		/* 親クラスの情報 */
		JDFSignal jdfSignal = jdfJmf.AppendSignal();
		// Signalに設定
		jdfSignal.init();
		// id設定
		String id = getID();
		// Without an ID no SetID call is made; if the part's build then fails, the appended signal
		// still stays in jdfJmf.
		if(null != id)
			jdfSignal.SetID(id);

		/* 当クラスの情報 */
		// Type設定
		jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_QUEUEENTRYTASKSTATUS);
		// スクリーン固有の情報を設定
		return mScrQueueEntryTask.build(jdfSignal);
	}

	/*
	 *	メンバ変数が、正常に設定されているかを判断
	 */
	@Override
	public boolean isValid() {
		if( null == mScrQueueEntryTask )// スクリーン固有の情報を保持しているか否かで判断
			return false;
		return true;
	}

}
