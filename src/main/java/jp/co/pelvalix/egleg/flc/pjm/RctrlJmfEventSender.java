package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.FlcJobControllerAccessor;
import jp.co.pelvalix.egleg.cfw.chef.FlcTaskCounter;
import jp.co.pelvalix.egleg.cfw.chef.RctrlSignalCreator;
import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.cfw.chef.SystemEventListener;
import jp.co.pelvalix.egleg.evt.Event;
import jp.co.pelvalix.egleg.evt.EvtMessage;
import jp.co.pelvalix.egleg.evt.ExtentionInfoAccessor;
import jp.co.pelvalix.egleg.evt.JmfSignalCreator;

/**
 * JmfEventSender
 */
public class RctrlJmfEventSender extends JmfEventSender implements SystemEventListener {
	/**
	 * リジューム時の送信先URL<br/>
	 * Destination URL during the resume<br/>
	 */
	private String mSendEventURL = null;
	
	/**
	 * シグナルメッセージ生成クラス<br/>
	 * Signal message generating class<br/>
	 */
	private RctrlSignalCreator mRctrlSignalCreator = null;
	
	/**
	 * タスクカウンタクラス<br/>
	 * Task counters<br>
	 */
	private FlcTaskCounter mFlcTaskCounter = null;
	
	/**
	 * コンストラクタ<br/>
	 * Constructor<br>
	 * @param eia 拡張情報<br/> Extended Information
	 * @param sendEventURL リジューム時の送信先URL<br/> The URL to send when a resume
	 * @param flcTaskCounter タスクカウンタクラス<br/> Task counters<br>
	 */
	public RctrlJmfEventSender(ExtentionInfoAccessor eia, String sendEventURL,
							   FlcTaskCounter flcTaskCounter){
		super(eia);
		mSendEventURL = sendEventURL;
		mFlcTaskCounter = flcTaskCounter;
	}

	/**
	 * @param event Event
	 * @param eia ExtentionInfoAccessor
	 */
	@Override
	protected void setExtentionMessage(Event event, ExtentionInfoAccessor eia) {

		JmfSignalCreator createor = eia.getJmfSignalCreator();

		// With any other creator type the event message stays unset. JmfEventSender then skips the
		// send unless the event type is 1000.
		if(createor instanceof RctrlSignalCreator){
			setRctrlSignalCreator((RctrlSignalCreator)createor);
			// The counter is handed to the creator each time, before makeSignal reads it.
			mRctrlSignalCreator.setFlcTaskCounter(mFlcTaskCounter);

			// The casts require event to be a SystemEvent and eia a FlcJobControllerAccessor;
			// otherwise a ClassCastException is thrown.
			event.setEvtMessage(createEvtMessage(mRctrlSignalCreator.makeSignal((SystemEvent)event,(FlcJobControllerAccessor)eia)));
		}
	}

	/**
	 * 情報のみを含むイベントを作成
	 * Create an event containing only information
	 * @param _message メッセージ <br/> Message
	 * @return リジューム時の送信先URLとメッセージ<br/> Destination URL and Message when the resume
	 */
	private EvtMessage createEvtMessage(final String _message){

		// Every message created here carries the URL given at construction.
		final String url = mSendEventURL;

		return new EvtMessage(){
			
			public String getSendEventURL() {
				return url;
			}

			public String getMessage() {
				return _message;
			}
			
		};
	}
	
	/**
	 * @param createrg RctrlSignalCreator
	 */
	public void setRctrlSignalCreator(RctrlSignalCreator createrg){
		mRctrlSignalCreator = createrg;
		
	}
	
}
