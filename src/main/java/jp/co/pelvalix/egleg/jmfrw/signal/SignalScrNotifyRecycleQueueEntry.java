/*
 * Carries the NotifyRecycleQueueEntry signal, whose payload is a QueueEntryDef part, between JMF
 * and objects. parse records family, ID and the prefixed type in the Signal base, then gives the
 * part the child element found by name. build appends a new signal, copies ID and type onto it,
 * and lets the part write itself, but only when isValid finds the part set.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;

public class SignalScrNotifyRecycleQueueEntry extends Signal {
	
	/**
	 * Appended after the JMFUtility prefix and a colon to form the type string that both parse and
	 * build use.
	 */
	private static final String TYPE_NOTIFY_RECYCLE_QUEUE_ENTRY = "NotifyRecycleQueueEntry";

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private QueueEntryDef mQueueEntryDef = null;

	public QueueEntryDef getQueueEntryDef() {
		return mQueueEntryDef;
	}
	public void setQueueEntryDef(QueueEntryDef queueEntryDef) {
		mQueueEntryDef = queueEntryDef;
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
				TYPE_NOTIFY_RECYCLE_QUEUE_ENTRY);
		// QueueEntryDef設定
		mQueueEntryDef = new QueueEntryDef();
		// The element is looked up by name alone, with no namespace argument, unlike the
		// namespaced lookups in the other Scr signals here. A false result still leaves the new
		// part in the field.
		if (!mQueueEntryDef.parse(jdfSignal.GetElement(QueueEntryDef.getElementName()))) {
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
		if(null != id)
			jdfSignal.SetID(id);

		/* 当クラスの情報 */
		// Type設定
		jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_NOTIFY_RECYCLE_QUEUE_ENTRY);
		// QueueEntryDef設定
		return mQueueEntryDef.build(jdfSignal);
	}

	/*
	 *	メンバ変数が、正常に設定されているかを判断
	 */
	@Override
	public boolean isValid() {
		if( null == mQueueEntryDef )// QueueEntryDefが設定されているか否かで判断
			return false;
		return true;
	}

}
