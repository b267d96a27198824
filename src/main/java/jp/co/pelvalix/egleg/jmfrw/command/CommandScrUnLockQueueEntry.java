package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.part.ScrLockKey;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrUnLockQueueEntry;

/** ScrUnLockQueueEntry command class.
* Unlocks a queue entry using a lock key.
*/
public class CommandScrUnLockQueueEntry extends Command {
	/** Command type UnLockQueueEntry */
	private final static String TYPE_UNLOCKQUEUEENTRY = "UnLockQueueEntry";
	/** The QueueEntryDef for setting parameters. */
	private QueueEntryDef mQueueEntryDef;
	/** Lockkey resource element. */
	private ScrLockKey mScrLockKey;
	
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
	 * Lockkey resource element.
	 * @return ScrLockKey.
	 */
	public ScrLockKey getScrLockKey() {
		return mScrLockKey;
	}
	
	/**
	 * Lockkey resource element.
	 * @param mScrLockKey.
	 */
	public void setScrLockKey(ScrLockKey mScrLockKey) {
		this.mScrLockKey = mScrLockKey;
	}
	
	/**
	 * JDFMessageをCommandScrUnLockQueueEntryクラスにパースする。
	 * CommandScrUnLockQueueEntryにCommand、QueueEntryDef、LockKeyの情報が保持される。
	 * 　
	 * 引数のcommandは本クラスに対応する、つまりScrUnLockQueueEntryコマンドの場合のみ有効。
	 * @param m 変換元のJDFMessageクラス
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean parse(JDFMessage m) {
		// The message type is not checked; the caller must pass a Scr UnLockQueueEntry command.
		JDFCommand command = new JDFCommand(m);
		
		setFamily(JMFUtility.getFamilyCommand());
		setID(command.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_UNLOCKQUEUEENTRY);
		
		// load child elements
		mQueueEntryDef = new QueueEntryDef();
		// The QueueEntryDef is read only as an unprefixed element, unlike the stop command, which
		// first tries the Scr namespace.
		if (!mQueueEntryDef.parse(command.GetElement(QueueEntryDef.getElementName()))) {
			return false;
		}
		mScrLockKey = new ScrLockKey();
		// The lock key is required and is read only under its namespace, so a missing key makes
		// the parse fail.
		if (!mScrLockKey.parse(command.GetElement(ScrLockKey.getElementName(), ScrLockKey.getNamespaceURI()))) {
			return false;
		}
		
		return true;
	}

	/**
	 * CommandScrUnLockQueueEntryクラスをJDFMessageクラスに変換する。
	 * @param jmf コマンドを持つJDFJMFクラスを指定する
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean build(JDFJMF jmf) {
		// check setting parameters
		if (!isValid()) {
			return false;
		}

		// The command is appended to the JMF before the children are built, so a child failure
		// leaves a partial command behind.
		JDFCommand command = jmf.AppendCommand();
		command.init();
		
		// Command ID
		String id = getID();
		if (null != id) {
			command.SetID(id);
		}
		
		// The command type. The value is the Scr prefix followed by "UnLockQueueEntry"
		command.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_UNLOCKQUEUEENTRY);
		
		// QueueEntryDef
		if (!mQueueEntryDef.build(command))
			return false;
		
		// ScrLockKey
		if (!mScrLockKey.build(command))
			return false;
		
		return true;
	}
	
	/**
	 * QueueEntryDefとScrLockKeyが設定されているかをチェックする。
	 * @return 設定されている場合はtrueが返る。
	 */
	@Override
	public boolean isValid() {
		// Both the entry definition and the lock key must be set; a command with only one of them
		// is never built.
		return (null != mQueueEntryDef && null != mScrLockKey);
	}
	
	/**
	 * ResponseScrUnLockQueueEntryを作成する
	 * @return UnLockQueueEntryコマンドに対するレスポンスを返す。
	 */
	@Override
	public Response makeResponse() {
		Queue q = new Queue();
		ResponseScrUnLockQueueEntry response = new ResponseScrUnLockQueueEntry();
		response.setRefID(getID());
		response.setQueue(q);
		return response;
	}

}
