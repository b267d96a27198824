package jp.co.pelvalix.egleg.jmfrw.query;

import jp.co.pelvalix.egleg.jmfrw.acknowledge.Acknowledge;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.response.Response;

/**
 * Defines an abstract JMF Query message.<br>
 * <br>
 * <HR>
 * <br>
 * 
 * JMFクエリメッセージを定義するための抽象クラスです。
 */
public abstract class Query extends Message {

	/**
	 * Default constructor.<br>
	 * <br>
	 * 
	 * デフォルトコンストラクタです。
	 */
	public Query() {
		super();
	}

	/**
	 * Build up the Response object from query.<br>
	 * 
	 * @return the Response object.
	 */
	public Response makeResponse() {
		// The base query has no response of its own and yields null; each concrete query type
		// overrides this to supply one carrying its ID as the reference ID.
		return null;
	}

	/**
	 * Build up the Acknowledge object from query.<br>
	 * 
	 * @return the Acknowledge object.
	 */
	public Acknowledge makeAcknowledge() {
		// No query type shown here overrides this, so callers get null unless a subclass supplies
		// an acknowledge.
		return null;
	}

}
