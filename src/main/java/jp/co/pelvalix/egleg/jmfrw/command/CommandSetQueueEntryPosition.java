package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryPosParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSetQueueEntryPosition;

/** SetQueueEntryPosition command class.
 * <p>
 * キューエントリの位置を変更する。
 * </p>
 */
public class CommandSetQueueEntryPosition extends Command {
	/** Command type SetQueueEntryPosition */
	private final static String TYPE_SETQUEUEENTRYPOSITION = "SetQueueEntryPosition";
	/** Attribute name ServerIP.*/
	private final static String ATTRIBUTE_SERVER_IP = "ServerIP";
	/** The server IP of the device. */
	private String mServerIP;
	/** This resource defines the position for the queue entry. */
	private QueueEntryPosParams mQueueEntryPosParams;

	/**
	 * QueueEntryPosParamsのgetter
	 * @return mQueueEntryPosParams メンバのQueueEntryPosParams.
	 */
	public QueueEntryPosParams getQueueEntryPosParams() {
		return mQueueEntryPosParams;
	}

	/**
	 * QueueEntryPosParamsのsetter
	 * @param mQueueEntryPosParams メンバのQueueEntryPosParamsを書き替える。
	 */
	public void setQueueEntryPosParams(QueueEntryPosParams mQueueEntryPosParams) {
		this.mQueueEntryPosParams = mQueueEntryPosParams;
	}
	
	/**
	 * JDFMessageをCommandSetQueueEntryPositionクラスにパースする。
	 * CommandSetQueueEntryPositionにCommand、QueueEntryPosParamsの情報が保持される。
	 * 　
	 * 引数のcommandは本クラスに対応する、つまりSetQueueEntryPositionコマンドの場合のみ有効。
	 * @param m 変換元のJDFMessageクラス
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean parse(JDFMessage m) {
		// The type is stored without the Scr prefix, because this is a plain JMF command.
		JDFCommand command = new JDFCommand(m);
		
		setFamily(JMFUtility.getFamilyCommand());
		setID(command.GetID());
		setType(TYPE_SETQUEUEENTRYPOSITION);
		// ServerIP is optional, so its value is stored as whatever the attribute lookup gives back
		// when the attribute is absent.
		setServerIP(command.getAttribute(ATTRIBUTE_SERVER_IP));

		// load child elements
		mQueueEntryPosParams = new QueueEntryPosParams();
		// Only the first QueueEntryPosParams, at index 0, is read, and any further ones are
		// ignored.
		return mQueueEntryPosParams.parse(command.GetQueueEntryPosParams(0));
	}

	/**
	 * CommandSetQueueEntryPositionクラスをJDFMessageクラスに変換する。
	 * @param jmf コマンドを持つJDFJMFクラスを指定する
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean build(JDFJMF jmf) {
		// check setting parameters
		if (!isValid()) {
			return false;
		}

		JDFCommand command = jmf.AppendCommand();
		command.init();
		
		// Command ID
		String id = getID();
		if (null != id) {
			command.SetID(id);
		}
		
		// The command type. The value must be "SetQueueEntryPosition"
		command.SetType(TYPE_SETQUEUEENTRYPOSITION);
		
		// The server IP of the device.
		if (null == mServerIP) {
			mServerIP = "";
		}
		command.SetAttribute(ATTRIBUTE_SERVER_IP, mServerIP);
		
		// QueueEntryPosParams
		if (!mQueueEntryPosParams.build(command))
			return false;
		
		return true;
	}
	
	/**
	 * mQueueEntryPosParamsが必須項目であるためNULLか否かをチェックする。
	 * @return NULLではない場合にはtrueが返る。
	 */
	@Override
	public boolean isValid() {
		// Only the position parameters are required; ServerIP is optional.
		return null != mQueueEntryPosParams;
	}
	
	/**
	 * SetQueueEntryPositionに対応するResponseSetQueueEntryPositionクラスを生成する。
	 * @return ResponseSetQueueEntryPositionクラスを返す。
	 */
	@Override
	public Response makeResponse() {
		// Each response gets its own new, empty Queue, with the RefID taken from this command's
		// ID.
		Queue q = new Queue();
		ResponseSetQueueEntryPosition response = new ResponseSetQueueEntryPosition();
		response.setRefID(getID());
		response.setQueue(q);
		return response;
	}

	/**
	 * Setter of server IP. 
	 * @param serverIP The server IP of the device.
	 */
	public void setServerIP(String serverIP) {
		mServerIP = serverIP;
	}

	/**
	 * Getter Of server IP
	 * @return mServerIPの値
	 */
	public String getServerIP() {
		return mServerIP;
	}

}
