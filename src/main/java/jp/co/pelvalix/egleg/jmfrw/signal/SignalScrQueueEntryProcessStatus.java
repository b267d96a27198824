/*
 * Serializes the QueueEntryProcessStatus signal with its ScrQueueEntryProcess part. Through parse,
 * an incoming message fills the Signal base with family, ID and the prefixed type, and then the
 * part parses its namespaced child element. Through build, the object appends a signal to a JMF,
 * sets ID and type and has the part write its content. Both directions depend on the single part
 * field, which isValid requires to be non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryProcess;

public class SignalScrQueueEntryProcessStatus extends Signal {

	private static final String TYPE_QUEUEENTRYPROCESSSTATUS = "QueueEntryProcessStatus";

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private ScrQueueEntryProcess mScrQueueEntryProcess;

	public ScrQueueEntryProcess getScrQueueEntryProcess() {
		return mScrQueueEntryProcess;
	}

	public void setScrQueueEntryProcess(ScrQueueEntryProcess scrQueueEntryProcess) {
		mScrQueueEntryProcess = scrQueueEntryProcess;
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
				TYPE_QUEUEENTRYPROCESSSTATUS);
		// スクリーン固有の情報を含むクラスを設定
		mScrQueueEntryProcess = new ScrQueueEntryProcess();
		// The part is assigned before it parses, so a nested failure returns false but leaves the
		// field non-null; after a success the isValid below always returns true.
		if (!mScrQueueEntryProcess.parse(jdfSignal.GetElement(ScrQueueEntryProcess.getElementName(),
				ScrQueueEntryProcess.getNamespaceURI()))) {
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
		// A null ID is simply not written to the appended signal.
		if(null != id)
			jdfSignal.SetID(id);

		/* 当クラスの情報 */
		// Type設定
		jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_QUEUEENTRYPROCESSSTATUS);
		// スクリーン固有の情報を設定
		return mScrQueueEntryProcess.build(jdfSignal);
	}

	/*
	 *	メンバ変数が、正常に設定されているかを判断
	 */
	@Override
	public boolean isValid() {
		if( null == mScrQueueEntryProcess )// スクリーン固有の情報を保持しているか否かで判断
			return false;
		return true;
	}

}
