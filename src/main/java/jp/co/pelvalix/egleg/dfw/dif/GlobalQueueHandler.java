package jp.co.pelvalix.egleg.dfw.dif;

import java.util.Iterator;

public interface GlobalQueueHandler{	
	
	public Queue closeQueue();
	
	public Queue flushQueue();
	
	public Queue openQueue();
	
	public Queue holdQueue();
	
	public Queue resumeQueue();
	
	public Queue getQueue();
	
	/**
	 * デバイスへの投入方法を取得します。
	 * @return
	 */
	public SubmissionMethods getSubmissionMethods();
	
	/**
	 * The process type is passed as a String; its format is left to the implementation.
	 */
	public boolean hasThroughputMargin(String inProcessType);
	
	/**
	 * Takes an iterator of statuses and returns an iterator, so callers must not assume it is the
	 * same one.
	 */
	public Iterator getQueueEntryStatus(Iterator inQueueEntryStatusList);
	
	/**
	 * デバイスを構築する際に使用されるファイルの内容を文字列で取得します。
	 * @return
	 */
	public String toXML();
}
