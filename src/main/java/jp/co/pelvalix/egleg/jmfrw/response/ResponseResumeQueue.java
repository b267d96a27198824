/*
 * Converts a ResumeQueue response between a JDFMessage and this object. parse copies the ID, refID
 * and return code, fixes the type, and reads the first Queue child into mQueue. build appends a
 * new Response to a JDFJMF and lets the Queue write itself into it. Both paths need a refID and a
 * Queue, as isValid checks.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;

/**
 * ResumeQueueコマンドのResponse
 *
 */
public class ResponseResumeQueue extends Response {
	/** Typeの固定値 */
	private static final String TYPE_RESUMEQUEUE = "ResumeQueue";
	
	private Queue mQueue;

	public Queue getQueue() {
		return mQueue;
	}

	public void setQueue(Queue queue) {
		mQueue = queue;
	}
	/**
	 * JDFMessageから Responseを解析する。
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(TYPE_RESUMEQUEUE);
		// mQueue is replaced before parsing, so it holds the new Queue even when Queue.parse
		// returns false.
		mQueue = new Queue();
		if (!mQueue.parse(jdfResponse.GetQueue(0))) {
			return false;
		}
		return isValid();
	}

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
		jdfResponse.SetrefID(getRefID());
		jdfResponse.SetReturnCode(getReturnCode());
		jdfResponse.SetType(TYPE_RESUMEQUEUE);
		// The outcome is the Queue's own build result; isValid has already ruled out a null mQueue
		// here.
		return mQueue.build(jdfResponse);
	}

	public boolean isValid() {
		return ((null == getRefID()) || (null == mQueue)) ? false : true;
	}
}
