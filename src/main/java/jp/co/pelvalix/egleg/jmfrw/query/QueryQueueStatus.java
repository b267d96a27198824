package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;
import jp.co.pelvalix.egleg.jmfrw.part.QueueFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueryOption;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseQueueStatus;

/**
 * Defines the JMF QueueStatus Query message.<br>
 * <br>
 * <HR>
 * <br>
 * JMFのQueueStatusクエリメッセージを定義します。
 */
public class QueryQueueStatus extends Query {

	private static final String TYPE_QUEUESTATUS = "QueueStatus";

	private QueueFilter mQueueFilter;
	private ScrQueryOption mScrQueryOption;

	/**
	 * Default constructor.<br>
	 * <br>
	 * デフォルトコンストラクタです。
	 */
	public QueryQueueStatus() {
		super();
	}

	/**
	 * Gets the QueueFilter.<br>
	 * <br>
	 * キュー検索条件を取得します。
	 * 
	 * @return The QueueFilter.<br>
	 *         キュー検索条件。
	 */
	public QueueFilter getQueueFilter() {
		return mQueueFilter;
	}

	/**
	 * Sets the QueueFilter.<br>
	 * <br>
	 * キュー検索条件を設定します。
	 * 
	 * @param queueFilter
	 *            Queue filter.<br>
	 *            キュー検索条件。
	 */
	public void setQueueFilter(QueueFilter queueFilter) {
		mQueueFilter = queueFilter;
	}

	/**
	 * Gets the ScrQueryOption.<br>
	 * <br>
	 * 取得ジョブ情報詳細度を取得します。
	 * 
	 * @return ScrQueryOption.<br>
	 *         取得ジョブ情報詳細度。
	 */
	public ScrQueryOption getScrQueryOption() {
		return mScrQueryOption;
	}

	/**
	 * Sets the ScrQueryOption.<br>
	 * <br>
	 * 取得ジョブ情報詳細度を設定します。
	 * 
	 * @param scrQueryOption
	 *            ScrQueryOption.<br>
	 *            取得ジョブ情報詳細度。
	 */
	public void setScrQueryOption(ScrQueryOption scrQueryOption) {
		mScrQueryOption = scrQueryOption;
	}

	/**
	 * Parses JDFDoc and builds up the QueueStatus Query message.<br>
	 * 
	 * @param message
	 *            Query message. If an element name has wrong value, returns
	 *            false.<br>
	 *            クエリメッセージ。不正な要素値が有った場合はfalseを返します。
	 * @return true if JDFDoc successfully parsed, or false if an element has
	 *         wrong value.
	 */
	public boolean parse(JDFMessage message) {
		JDFQuery query = new JDFQuery(message);
		setFamily(JMFUtility.getFamilyQuery());
		setID(query.GetID());
		setType(TYPE_QUEUESTATUS);

		// Both child elements are optional; a missing one leaves the field as it was and does not
		// make the query invalid.
		if (query.HasChildElement(QueueFilter.getElementName())) {
			QueueFilter queueFilter = new QueueFilter();
			if (!queueFilter.parse(query.GetElement(QueueFilter
					.getElementName()))) {
				return false;
			}
			mQueueFilter = queueFilter;
		}

		// ScrQueryOption is looked up by name and namespace URI, unlike QueueFilter, which is
		// matched by name alone.
		if (query.HasChildElement(ScrQueryOption.getElementName(),
				ScrQueryOption.getNamespaceURI())) {
			ScrQueryOption scrQueryOption = new ScrQueryOption();
			if (!scrQueryOption.parse(query.GetElement(
					ScrQueryOption.getElementName(),
					ScrQueryOption.getNamespaceURI()))) {
				return false;
			}
			mScrQueryOption = scrQueryOption;
		}

		return isValid();
	}

	/**
	 * Builds up the QueueStatus Query JDFDoc.<br>
	 * 
	 * @param jdfjmf
	 *            JDFJMF.<br>
	 * @return true if built successfully, or false if invalid value exists.
	 *         <br>
	 *         正常に構築された場合はtrue、値が不正な場合はfalse。
	 */
	public boolean build(JDFJMF jdfjmf) {
		// isValid always returns true, so this guard never stops a build; failures come only from
		// the child builds below.
		if (!isValid()) {
			return false;
		}
		JDFQuery query = jdfjmf.AppendQuery();
		query.init();

		String id = getID();
		if (null != id) {
			query.SetID(id);
		}
		query.SetType(TYPE_QUEUESTATUS);

		// Children are written in order, QueueFilter then ScrQueryOption; a failure in the first
		// skips the second and leaves a partly built query.
		if (null != mQueueFilter) {
			if (!mQueueFilter.build(query)) {
				return false;
			}
		}
		if (null != mScrQueryOption) {
			if (!mScrQueryOption.build(query)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the cue validity.(True always.)
	 * 
	 * @return True always.
	 */
	public boolean isValid() {
		return true;
	}

	public Response makeResponse() {
		// The response starts with an empty Queue that the caller is expected to fill before
		// sending.
		Queue queue = new Queue();
		ResponseQueueStatus response = new ResponseQueueStatus();
		response.setRefID(getID());
		response.setQueue(queue);
		return response;
	}

}
