package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrStopQueueEntry;

/** ScrStopQueueEntry command class.
* Instructs the end of process of a queue entry.
*/
public class CommandScrStopQueueEntry extends Command {
	/** Command type StopQueueEntry */
	private final static String TYPE_STOPQUEUEENTRY = "StopQueueEntry";
	/** Attribute name ServerIP.*/
	private final static String ATTRIBUTE_SERVER_IP = "ServerIP";
	/** The server IP of the device. */
	private String mServerIP;
	
	/** The QueueEntryDef for setting parameters. */
	private QueueEntryDef mQueueEntryDef;
	
	/**
	 * The QueueEntryDef for setting parameters.
	 * @return mQueueEntryDef;
	 */
	public QueueEntryDef getQueueEntryDef() {
		return mQueueEntryDef;
	}

	/**
	 * The QueueEntryDef for setting parameters.
	 * @param qed
	 */
	public void setQueueEntryDef(QueueEntryDef qed) {
		this.mQueueEntryDef = qed;
	}
	
	/**
	 * JDFMessageをCommandScrStopQueueEntryクラスにパースする。
	 * CommandScrStopQueueEntryにCommand、QueueEntryDefの情報が保持される。
	 * 　
	 * 引数のcommandは本クラスに対応する、つまりScrStopQueueEntryコマンドの場合のみ有効。
	 * @param m 変換元のJDFMessageクラス
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean parse(JDFMessage m) {
		// Parsing never checks the message type and always records the Scr-prefixed type, so the
		// caller must pass only a StopQueueEntry command with the Scr prefix.
		JDFCommand command = new JDFCommand(m);
		
		setFamily(JMFUtility.getFamilyCommand());
		setID(command.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_STOPQUEUEENTRY);
		setServerIP(command.getAttribute(ATTRIBUTE_SERVER_IP));
		
		// load child elements (namespaced element first, then plain element)
		mQueueEntryDef = new QueueEntryDef();
		// The Scr-namespaced QueueEntryDef takes precedence, and the plain element is read only
		// when no namespaced one exists.
		if (command.HasChildElement(QueueEntryDef.getElementName(), JMFUtility.getScrNamespaceURI())) {
			return mQueueEntryDef.parse(command.GetElement(QueueEntryDef.getElementName(), JMFUtility.getScrNamespaceURI()));
		}
		// The result of the child parse is the only thing that decides success; ServerIP is
		// optional and is never checked.
		return mQueueEntryDef.parse(command.GetElement(QueueEntryDef.getElementName()));
	}

	/**
	 * CommandScrStopQueueEntryクラスをJDFMessageクラスに変換する。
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
		
		// The command type. The value is the Scr prefix followed by "StopQueueEntry"
		command.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_STOPQUEUEENTRY);
		
		// ServerIP
		if (null == mServerIP) {
			// build replaces a null ServerIP with an empty string in the field itself, so
			// getServerIP returns "" rather than null after a build.
			mServerIP = "";
		}
		// ServerIP is always written, so the output carries the attribute even when no IP was set.
		command.SetAttribute(ATTRIBUTE_SERVER_IP, mServerIP);
		
		// QueueEntryDef
		if (!mQueueEntryDef.build(command))
			return false;
		
		return true;
	}
	
	/**
	 * QueueEntryDefが設定されているかをチェックする。
	 * @return 設定されている場合はtrueが返る。
	 */
	@Override
	public boolean isValid() {
		// Only the QueueEntryDef is required; ServerIP and ID may be null.
		return null != mQueueEntryDef;
	}
	
	/**
	 * Responseクラスを作成する
	 * @return ResponseのサブクラスのResponseScrStopQueueEntryを返す。
	 */
	@Override
	public Response makeResponse() {
		// The response gets a new Queue and its RefID echoes this command's ID, which may be null
		// if no ID was parsed or set.
		Queue q = new Queue();
		ResponseScrStopQueueEntry response = new ResponseScrStopQueueEntry();
		response.setRefID(getID());
		response.setQueue(q);
		return response;
		
	}

	/**
	 * 引数のserverIPをCommandScrStopQueueEntryのメンバoptionalAttribute: ServerIPにセットする。
	 * @param serverIP 設定するサーバーIP
	 */
	public void setServerIP(String serverIP) {
		mServerIP = serverIP;
	}

	/**
	 * CommandScrStopQueueEntryのメンバoptionalAttribute: ServerIPを取得する。
	 * @return ServerIP.
	 */
	public String getServerIP() {
		return mServerIP;
	}

}
