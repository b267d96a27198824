package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;

/** SubmitQueueEntry command class.
 */
public class CommandSubmitQueueEntry extends Command {
	/** Command type SubmitQueueEntry */
	private final static String TYPE_SUBMITQUEUEENTRY = "SubmitQueueEntry";
	/** The QueueSubmissionParams for setting parameters. */
	private QueueSubmissionParams mQueueSubmissionParams;
	

	/**
	 * The QueueSubmissionParams for setting parameters. 
	 * @return QueueSubmissionParams.
	 */
	public QueueSubmissionParams getQueueSubmissionParams() {
		return mQueueSubmissionParams;
	}

	/**
	 * The QueueSubmissionParams for setting parameters. 
	 * @param qsp QueueSubmissionParams.
	 */
	public void setQueueSubmissionParams(QueueSubmissionParams qsp) {
		this.mQueueSubmissionParams = qsp;
	}

	/**
	 * JDFMessageをCommandSubmitQueueEntryクラスにパースする。
	 * CommandSubmitQueueEntryにCommand、QueueSubmissionParamsの情報が保持される。
	 * 　
	 * 引数のcommandは本クラスに対応する、つまりSubmitQueueEntryコマンドの場合のみ有効。
	 * @param m 変換元のJDFMessageクラス
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean parse(JDFMessage m) {
		// The message type is not checked; the caller must pass a SubmitQueueEntry command.
		JDFCommand command = new JDFCommand(m);
		
		// コマンドの統合同定に使われる種類
		setFamily(JMFUtility.getFamilyCommand());
		// コマンドの識別子
		setID(command.GetID());
		// コマンドタイプ
		setType(TYPE_SUBMITQUEUEENTRY);
		
		// load child elements
		mQueueSubmissionParams = new QueueSubmissionParams();
		// The child is found by its literal tag name rather than by a typed getter, so the first
		// child with that tag is used.
		return mQueueSubmissionParams.parse(command.GetChildByTagName("QueueSubmissionParams"));
	}

	/**
	 * CommandSubmitQueueEntryクラスをJDFMessageクラスに変換する。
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
		
		// The command type. The value must be "SubmitQueueEntry"
		command.SetType(TYPE_SUBMITQUEUEENTRY);
		
		// QueueSubmissionParams
		if (!mQueueSubmissionParams.build(command))
			return false;
		
		// The command ID is optional, and without one the built command has no ID attribute.
		return true;
	}
	
	/**
	 * mQueueSubmissionParamsが必須項目であるためNULLか否かをチェックする。
	 * @return NULLではない場合にはtrueが返る。
	 */
	@Override
	public boolean isValid() {
		return null != mQueueSubmissionParams;
	}
	
	/**
	 * QueueEntryクラスを引数にResponseSubmitQueueEntryを作成する。
	 * @return JMFクラスに対するレスポンスを返す。
	 */
	@Override
	public Response makeResponse() {
		// The response carries a new, empty QueueEntry, with the RefID taken from this command's
		// ID.
		QueueEntry qe = new QueueEntry();
		ResponseSubmitQueueEntry response = new ResponseSubmitQueueEntry();
		response.setRefID(getID());
		response.setQueueEntry(qe);
		return response;
	}
}
