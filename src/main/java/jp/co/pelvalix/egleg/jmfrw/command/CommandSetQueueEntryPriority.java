package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryPriParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSetQueueEntryPriority;

/** SetQueueEntryPriority command class.
 * <p>
 * このコマンドはQueueEntryのPriorityの変更をする。
 * </p>
 */
public class CommandSetQueueEntryPriority extends Command {
	/** Command type SetQueueEntryPriority */
	private final static String TYPE_SETQUEUEENTRYPRIORITY = "SetQueueEntryPriority";
	/** This resource defines the Priority for the queue entry. */
	private QueueEntryPriParams mQueueEntryPriParams;
	
	/**
	 * QueueEntryPriParamsのgetter
	 * @return mQueueEntryPriParams メンバのQueueEntryPriParams.
	 */
	public QueueEntryPriParams getQueueEntryPriParams() {
		return mQueueEntryPriParams;
	}

	/**
	 * QueueEntryPriParamsのsetter
	 * @param mQueueEntryPriParams メンバのQueueEntryPriParamsを書き替える。
	 */
	public void setQueueEntryPriParams(QueueEntryPriParams mQueueEntryPriParams) {
		this.mQueueEntryPriParams = mQueueEntryPriParams;
	}
	
	/**
	 * JDFMessageをCommandSetQueueEntryPriorityクラスにパースする。
	 * CommandSetQueueEntryPriorityにCommand、QueueEntryPriParamsの情報が保持される。
	 * 　
	 * 引数のcommandは本クラスに対応する、つまりSetQueueEntryPriorityコマンドの場合のみ有効。
	 * @param m 変換元のJDFMessageクラス
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean parse(JDFMessage m) {
		// The message type is not checked; the caller must pass a SetQueueEntryPriority command.
		JDFCommand command = new JDFCommand(m);
		
		// コマンドの統合同定に使われる種類
		setFamily(JMFUtility.getFamilyCommand());
		// コマンドの識別子
		setID(command.GetID());
		// コマンドタイプ
		setType(TYPE_SETQUEUEENTRYPRIORITY);
		
		// load child elements
		mQueueEntryPriParams = new QueueEntryPriParams();
		// Only the first QueueEntryPriParams, at index 0, is parsed, and any further ones are
		// ignored.
		return mQueueEntryPriParams.parse(command.GetQueueEntryPriParams(0));
	}

	/**
	 * CommandSetQueueEntryPriorityクラスをJDFMessageクラスに変換する。
	 * @param jmf コマンドを持つJDFJMFクラスを指定する
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean build(JDFJMF jmf) {
		// check setting parameters
		if (!isValid()) {
			return false;
		}

		// A failed isValid check returns before anything is appended, but a failure in the child
		// build happens after the command is already in the JMF.
		JDFCommand command = jmf.AppendCommand();
		command.init();
		
		// Command ID
		String id = getID();
		if (null != id) {
			command.SetID(id);
		}
		
		// The command type. The value must be "SetQueueEntryPriority"
		command.SetType(TYPE_SETQUEUEENTRYPRIORITY);
		
		// QueueEntryPriParams
		if (!mQueueEntryPriParams.build(command))
			return false;
		
		return true;
	}
	
	/**
	 * mQueueEntryPriParamsが必須項目であるためNULLか否かをチェックする。
	 * @return NULLではない場合にはtrueが返る。
	 */
	@Override
	public boolean isValid() {
		// The priority parameters are the only required member.
		return null != mQueueEntryPriParams;
	}
	
	/**
	 * SetQueueEntryPriorityに対応するResponseSetQueueEntryPriorityクラスを生成する。
	 * @return ResponseSetQueueEntryPriorityクラスを返す。
	 */
	@Override
	public Response makeResponse() {
		Queue q = new Queue();
		ResponseSetQueueEntryPriority response = new ResponseSetQueueEntryPriority();
		response.setRefID(getID());
		response.setQueue(q);
		return response;
	}


}
