package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResource;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResourceFilter;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDeviceResourceStatus;

/**
 * Defines the JMF ScrDeviceResourceStatusEx Query message.<br>
 * <br>
 * <HR>
 * <br>
 * JMFのScrDeviceResourceStatusExクエリメッセージを定義します。
 */
public class QueryScrDeviceResourceStatusEx extends Query {

	private static final String TYPE_DEVICERESOURCESTATUS = "DeviceResourceStatusEx";

	private ScrDeviceResourceFilter mScrDeviceResourceFilter;

	/**
	 * Default constructor.<br>
	 * <br>
	 * デフォルトコンストラクタです。
	 */
	public QueryScrDeviceResourceStatusEx() {
		super();
	}

	/**
	 * Gets the ScrDeviceResourceFilter.<br>
	 * <br>
	 * デバイスリソース検索条件を取得します。
	 * 
	 * @return The ScrDeviceResourceFilter.<br>
	 *         デバイスリソース検索条件。
	 */
	public ScrDeviceResourceFilter getScrDeviceResourceFilter() {
		return mScrDeviceResourceFilter;
	}

	/**
	 * Sets the ScrDeviceResourceFilter.<br>
	 * <br>
	 * デバイスリソース検索条件を設定します。
	 * 
	 * @param scrDeviceResourceFilter
	 *            The ScrDeviceResourceFilter.<br>
	 *            デバイスリソース検索条件。
	 */
	public void setScrDeviceResourceFilter(
			ScrDeviceResourceFilter scrDeviceResourceFilter) {
		mScrDeviceResourceFilter = scrDeviceResourceFilter;
	}
	
	/**
	 * Parses JDFDoc and builds up the ScrDeviceResourceStatusEx Query message.<br>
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
		// The type uses the Scr prefix with "DeviceResourceStatusEx"; apart from this string the
		// class matches QueryScrDeviceResourceStatus.
		setType(JMFUtility.getScrNamespacePrefix() + ":"
				+ TYPE_DEVICERESOURCESTATUS);
		// The filter is assigned before parsing, so a failed parse still leaves it non-null and
		// isValid true.
		mScrDeviceResourceFilter = new ScrDeviceResourceFilter();
		// No presence check is made; the filter element is required and is looked up by name and
		// namespace URI.
		if (!mScrDeviceResourceFilter.parse(query.GetElement(
				ScrDeviceResourceFilter.getElementName(),
				ScrDeviceResourceFilter.getNamespaceURI()))) {
			return false;
		}

		return isValid();
	}

	/**
	 * Builds up the ScrDeviceResourceStatusEx Query JDFDoc.<br>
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
				+ TYPE_DEVICERESOURCESTATUS);

		return mScrDeviceResourceFilter.build(query);
	}

	/**
	 * Returns the cue validity.
	 * 
	 * @return True if the ScrDeviceResourceFilter is set, or false otherwise.
	 */
	public boolean isValid() {
		/* 必須要素のScrDeviceFilterが無いとINVALID */
		return (null != mScrDeviceResourceFilter);
	}

	public Response makeResponse() {
		ScrDeviceResource scrDeviceResource = new ScrDeviceResource();
		// The response type is shared with the non-Ex query; only the empty ScrDeviceResource and
		// the reference ID are set.
		ResponseScrDeviceResourceStatus response = new ResponseScrDeviceResourceStatus();
		response.setRefID(getID());
		response.setScrDeviceResource(scrDeviceResource);
		return response;
	}

}
