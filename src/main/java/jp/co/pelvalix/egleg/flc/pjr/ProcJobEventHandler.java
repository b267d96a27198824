/*
 * Turns ProcJob event data into repository notifications, each delivered on a new thread so the
 * caller returns at once. For ProcJobEventInfo it copies the fields into a ProcJobEvent and
 * attaches an EvtMessage. That message carries the destination URL and the JMF signal text from
 * the handler's single ProcJobSignalCreator. Every delivery thread synchronizes on this handler,
 * so notifications through one handler reach the RepositoryAccessor one at a time, in no fixed
 * order.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.evt.EvtMessage;
import jp.co.pelvalix.egleg.evt.JmfSignalCreator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ProcessJobイベントを処理するクラス。
 */
public class ProcJobEventHandler {
	
	/** RepositoryのAccessor */
	private RepositoryAccessor mRepositoryAccessor;
	/** JMFシグナル作成者  */
	private ProcJobSignalCreator mJmfSignalCreator;
	
	/**
	 * コンストラクタ。
	 * @param accessor リポジトリアクセッサ。
	 */
	public ProcJobEventHandler(RepositoryAccessor accessor) {
		mRepositoryAccessor = accessor;
		// One creator per handler, shared by all delivery threads and exposed to callers through
		// getJmfSignalCreator.
		mJmfSignalCreator = new ProcJobSignalCreator();
	}
	
	/**
	 * JMFシグナル作成者を取得する。  
	 * @return JMFシグナル作成者
	 */
	public JmfSignalCreator getJmfSignalCreator() {
		return mJmfSignalCreator;
	}
	
	/**
	 * SystemEventを通知する。  
	 * @param inSystemEvent 通知するSystemEvent
	 */
	public void notifyEvent(final SystemEvent inSystemEvent) {
		// Errors inside the thread never reach the caller. The SystemEvent is passed on unchanged,
		// even if it is null.
		new Thread() {
			public void run() {
				synchronized(ProcJobEventHandler.this) {
					mRepositoryAccessor.notifyEvent(inSystemEvent);
				}
			}
		}.start();
	}
	
	/**
	 * ProcJobEventInfoを通知する。  
	 * @param inProcJobEventInfo 通知するProcJobEventInfo
	 */
	public void notifyEvent(final ProcJobEventInfo inProcJobEventInfo) {
		// A null info is dropped silently and no thread is started.
		if(inProcJobEventInfo != null) {
			new Thread() {
				public void run() {
					synchronized(ProcJobEventHandler.this) {
						// Building the event and signal inside the monitor means the shared
						// creator's makeSignal runs one call at a time for this handler.
						ProcJobEvent event = createProcJobEvent(inProcJobEventInfo);
						event.setEvtMessage(createEventMessage(inProcJobEventInfo));
						mRepositoryAccessor.notifyEvent(event);
					}
				}
			}.start();
		}
	}
	
	/**
	 * リポジトリに渡す通知情報オブジェクトを作成する。 
	 * @param info ProcessJobの入力情報
	 * @return ProcJobEventオブジェクト
	 */
	private ProcJobEvent createProcJobEvent(ProcJobEventInfo info) {
		ProcJobEvent event = new ProcJobEvent(info.getProcJobID());
		event.setProcJobName(info.getProcJobName());
		event.setSymbolicalFileName(info.getSymbolicalFileName());
		event.setUNC(info.getUNC());
		event.setErrorIDs(info.getErrorIDs());
		event.setSubmissionMethod(info.getSubmissionMethod());
		event.setEventType(info.getEventType());
		event.setJobOrderID(info.getJobOrderID());
		return event;
	}
	
	/**
	 * リポジトリに渡すイベントを作成する。  
	 * @param info ProcessJobの入力情報
	 * @return EvtMessageオブジェクト
	 */
	private EvtMessage createEventMessage(ProcJobEventInfo info) {
		
		// EvtMessageに設定する。
		final String url = info.getSendEventURL();
		final String message = mJmfSignalCreator.makeSignal(info);
		LoggerHolder.getLogger().debug(new LogMessage(
				"** JMF **\n" + message, 
				"createEventMessage(ProcJobEventInfo)", "JMFRoot"));
		// The URL and message are read once into final locals. Changing info afterwards does not
		// alter what this EvtMessage returns.
		EvtMessage jmfMessage = new EvtMessage(){
			public String getSendEventURL() {
				return url;
			}
			public String getMessage() {
				return message;
			}
		};
		return jmfMessage;
	}
	
	
}
