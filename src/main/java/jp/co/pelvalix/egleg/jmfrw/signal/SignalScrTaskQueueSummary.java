/*
 * Converts the TaskQueueSummary signal to and from a ScrTaskQueueSummary part. parse fills the
 * Signal base with family, ID and a type of the JMFUtility prefix, a colon and TaskQueueSummary,
 * then passes the part's namespaced child element to the part's parse. build appends a signal to
 * the JMF only when isValid finds the part set, copies ID and type onto it, and returns the part's
 * build result.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrTaskQueueSummary;

public class SignalScrTaskQueueSummary extends Signal {

	private static final String TYPE_TASKQUEUESUMMARY = "TaskQueueSummary";

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private ScrTaskQueueSummary mScrTaskQueueSummary;

	public ScrTaskQueueSummary getScrTaskQueueSummary() {
		return mScrTaskQueueSummary;
	}

	public void setScrTaskQueueSummary(ScrTaskQueueSummary scrTaskQueueSummary) {
		mScrTaskQueueSummary = scrTaskQueueSummary;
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
				TYPE_TASKQUEUESUMMARY);
		// スクリーン固有の情報を含むクラスを設定
		mScrTaskQueueSummary = new ScrTaskQueueSummary();
		// The part is stored before it parses, so the field is non-null whether or not this call
		// succeeds; the return value, not isValid, reports the outcome.
		if (!mScrTaskQueueSummary.parse(jdfSignal.GetElement(ScrTaskQueueSummary.getElementName(),
				ScrTaskQueueSummary.getNamespaceURI()))) {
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
				TYPE_TASKQUEUESUMMARY);
		// スクリーン固有の情報を設定
		return mScrTaskQueueSummary.build(jdfSignal);
	}

	/*
	 *	メンバ変数が、正常に設定されているかを判断
	 */
	@Override
	public boolean isValid() {
		// Only the presence of the part is checked, so a part given through the setter passes
		// whatever its content.
		if( null == mScrTaskQueueSummary )// スクリーン固有の情報を保持しているか否かで判断
			return false;
		return true;
	}

}
