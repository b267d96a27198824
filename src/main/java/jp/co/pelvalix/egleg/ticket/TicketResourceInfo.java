/*
 * Holds one resource entry: an id, its condition, the single process that feeds it and the
 * processes that take it, plus a multi-line text dump of all four.
 */
package jp.co.pelvalix.egleg.ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * チケット用リソースインターフェース
 */
public class TicketResourceInfo {

	private int mId = 0;
	private ResourceCondition mResourceCondition = null;
	private TicketProcess mInputProcess = null;
	private List mOutputProcess = new ArrayList();

	public TicketResourceInfo() {
	}

	public ResourceCondition getResourceCondition() {
		return mResourceCondition;
	}

	public void setResourceCondition(ResourceCondition resourceCond) {
		this.mResourceCondition = resourceCond;
	}

	public TicketProcess getInputProcess() {
		return mInputProcess;
	}

	public void setInputProcess(TicketProcess inputprocess) {
		this.mInputProcess = inputprocess;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller show here.
	 */
	public List getOutputProcess() {
		return mOutputProcess;
	}

	/**
	 * Appends rather than replaces, so each call adds one more output process.
	 */
	public void setOutputProcess(TicketProcess outputProcess) {
		mOutputProcess.add(outputProcess);
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		this.mId = id;
	}
	
	@Override
	public String toString(){
		// Kept as the fallback text if building the dump throws.
		String msg = super.toString();
		try{
			String nl = System.getProperty("line.separator");
			StringBuffer sb = new StringBuffer();
			sb.append("ID=").append(mId).append(nl);
			sb.append("InputProcess=").append(mInputProcess).append(nl);
			sb.append("OutputProcess").append(nl);
			// The cast is unchecked; an element of another type raises an exception here.
			for (TicketProcess output:(List<TicketProcess>)mOutputProcess){
				sb.append(output).append(nl);
			}
			sb.append(nl);
			sb.append("ResourceCondition").append(nl);
			sb.append(mResourceCondition);

			msg = sb.toString();
		}catch (Exception e) {
			//do nothing!
		}
		return msg;
	}
}
