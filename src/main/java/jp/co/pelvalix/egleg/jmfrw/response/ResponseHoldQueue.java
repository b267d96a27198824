/*
 * Maps a HoldQueue response. parse copies the ID, refID and return code into the Response base and
 * reads the first Queue child. build appends a response with those header fields and lets the
 * Queue write itself into it. Valid means a refID and a queue are both present; the return code is
 * not checked, so an error response still needs a queue.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;

/**
 * 
 * 校正機制御デバイス用レスポンス HoldQueue を定義するクラス
 * 
 */
public class ResponseHoldQueue extends Response {

	/**
	 * レスポンスの種別
	 */
	private static final String TYPE_HOLDQUEUE = "HoldQueue";

	/**
	 * Queue
	 */
	private Queue mQueue;

	/**
	 * Queueを取得します。
	 * 
	 * @return Queue
	 */
	public Queue getQueue() {
		return this.mQueue;
	}

	/**
	 * Queueを設定します。
	 * 
	 * @param mQueue
	 */
	public void setQueue(Queue mQueue) {
		this.mQueue = mQueue;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#parse(com.heidelberg.JDFLib.jmf.JDFMessage)
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(TYPE_HOLDQUEUE);

		// Assigned before parsing, so a queue whose parse failed still counts as present for
		// isValid and build.
		mQueue = new Queue();
		if (!mQueue.parse(jdfResponse.GetQueue(0))) {
			return false;
		}

		return isValid();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#build(com.heidelberg.JDFLib.pool.JDFJMF)
	 */
	public boolean build(JDFJMF jdfJMF) {
		if (!isValid()) {
			return false;
		}

		JDFResponse jdfResponse = jdfJMF.AppendResponse();
		jdfResponse.init();

		String id = getID();
		if (null != id) {
			jdfResponse.SetID(id);
		}
		// isValid has already required a refID, so it is written without a null check; the type
		// has no namespace prefix.
		jdfResponse.SetrefID(getRefID());
		jdfResponse.SetReturnCode(getReturnCode());
		jdfResponse.SetType(TYPE_HOLDQUEUE);

		// The overall result is the queue's build result, and the response element remains in
		// jdfJMF when it is false.
		return mQueue.build(jdfResponse);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.pelvalix.egleg.jmfrw.common.Message#isValid()
	 */
	public boolean isValid() {
		if (null == getRefID() || null == mQueue) {
			return false;
		}
		return true;
	}
}
