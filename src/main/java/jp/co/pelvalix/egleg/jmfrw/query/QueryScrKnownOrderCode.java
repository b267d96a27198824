package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrKnownOrderCodeParam;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrKnownOrderCode;

/**
 * Defines the JMF KnownOrderCode Query message.<br>
 * <br>
 * <HR>
 * <br>
 * JMFのKnownOrderCodeクエリメッセージを定義します。
 */
public class QueryScrKnownOrderCode extends Query {

	private static final String TYPE_KNOWNORDERCODE = "KnownOrderCode";

	private ScrKnownOrderCodeParam mScrKnownOrderCodeParam;

	/**
	 * Default constructor.<br>
	 * <br>
	 * デフォルトコンストラクタです。
	 */
	public QueryScrKnownOrderCode() {
		super();
	}

	/**
	 * Gets the ScrKnownOrderCodeParam.<br>
	 * <br>
	 * 注文コード情報パラメータを取得します。
	 * 
	 * @return The ScrKnownOrderCodeParam.<br>
	 *         注文コード情報パラメータ。
	 */
	public ScrKnownOrderCodeParam getScrKnownOrderCodeParam() {
		return mScrKnownOrderCodeParam;
	}

	/**
	 * Sets the ScrKnownOrderCodeParam.<br>
	 * <br>
	 * 注文コード情報パラメータを設定します。
	 * 
	 * @param scrKnownOrderCodeParam
	 *            The ScrKnownOrderCodeParam.<br>
	 *            注文コード情報パラメータ。
	 */
	public void setScrKnownOrderCodeParam(
			ScrKnownOrderCodeParam scrKnownOrderCodeParam) {
		mScrKnownOrderCodeParam = scrKnownOrderCodeParam;
	}

	/**
	 * Parses JDFDoc and builds up the ScrKnownOrderCode Query message.<br>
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
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_KNOWNORDERCODE);

		String name = ScrKnownOrderCodeParam.getElementName();
		// The parameter is optional in the message, but isValid requires it, so parse returns
		// false when it is absent.
		if (query.HasChildElement(name)) {
			ScrKnownOrderCodeParam scrKnownOrderCodeParam = new ScrKnownOrderCodeParam();
			if (!scrKnownOrderCodeParam.parse(query.GetElement(name))) {
				return false;
			}
			setScrKnownOrderCodeParam(scrKnownOrderCodeParam);
		}

		return isValid();
	}

	/**
	 * Builds up the ScrKnownOrderCode Query JDFDoc.<br>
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
		query.SetType(JMFUtility.getScrNamespacePrefix() + ":"
				+ TYPE_KNOWNORDERCODE);
		// isValid guarantees the parameter is set, so the parameter's build result is always what
		// is returned.
		if (null != mScrKnownOrderCodeParam) {
			return mScrKnownOrderCodeParam.build(query);
		}
		return true;
	}

	/**
	 * Returns the cue validity.
	 * 
	 * @return true or false
	 */
	public boolean isValid() {
		if (null == mScrKnownOrderCodeParam) {
			return false;
		}

		return true;
	}

	public Response makeResponse() {
		ResponseScrKnownOrderCode response = new ResponseScrKnownOrderCode();
		response.setRefID(getID());
		return response;
	}

}
