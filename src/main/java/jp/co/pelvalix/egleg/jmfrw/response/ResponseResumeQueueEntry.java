/*
 * Maps the Response to a ResumeQueueEntry command onto this object and back. parse takes the ID,
 * refID and return code from the JDFMessage, sets the fixed type, and hands the first Queue child
 * to a new Queue. build checks isValid, appends a Response to the JDFJMF, writes the same fields,
 * and finishes with the Queue's build.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;

/**
 * ResumeQueueEntryコマンドのResponse
 *
 */
public class ResponseResumeQueueEntry extends Response {
	/** Typeの固定値 */
	private static final String TYPE_RESUMEQUEUEENTRY = "ResumeQueueEntry";
	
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
		setType(TYPE_RESUMEQUEUEENTRY);
		
		// The old mQueue is dropped at this point, whether or not the following parse succeeds.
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
		jdfResponse.SetType(TYPE_RESUMEQUEUEENTRY);
		
		// Returns whatever Queue.build reports, so a Queue that cannot write itself makes the
		// whole build fail.
		return mQueue.build(jdfResponse);
	}

	public boolean isValid() {
		return ((null == getRefID()) || (null == mQueue)) ? false : true;
	}
}
