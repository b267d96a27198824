package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrKnownUsers;

/**
 * Defines the JMF KnownUsers Query message.<br>
 * <br>
 * <HR>
 * <br>
 * JMFのKnownUsersクエリメッセージを定義します。
 */
public class QueryScrKnownUsers extends Query {

	private static final String TYPE_KNOWNUSERS = "KnownUsers";

	/**
	 * Default constructor.<br>
	 * <br>
	 * デフォルトコンストラクタです。
	 */
	public QueryScrKnownUsers() {
		super();
	}

	/**
	 * Parses JDFDoc and builds up the KnownUsers Query message.<br>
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
		// This query carries no child elements, so it is valid whenever the message can be read.
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_KNOWNUSERS);

		return isValid();
	}

	/**
	 * Builds up the KnownUsers Query JDFDoc.<br>
	 * 
	 * @param jdfjmf
	 *            JDFJMF.<br>
	 * @return true if built successfully, or false if invalid value exists.
	 *         <br>
	 *         正常に構築された場合はtrue、値が不正な場合はfalse。
	 */
	public boolean build(JDFJMF jdfjmf) {
		if (!isValid()) {
			return false;
		}
		JDFQuery query = jdfjmf.AppendQuery();
		query.init();

		String id = getID();
		if (null != id) {
			query.SetID(id);
		}
		// The type must match the prefixed form set by parse, "prefix:KnownUsers".
		query.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_KNOWNUSERS);

		return true;
	}

	/**
	 * Returns the cue validity.
	 * 
	 * @return true
	 */
	public boolean isValid() {
		return true;
	}

	public Response makeResponse() {
		ResponseScrKnownUsers response = new ResponseScrKnownUsers();
		response.setRefID(getID());
		return response;
	}

}
