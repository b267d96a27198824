package jp.co.pelvalix.egleg.jmfrw.query;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.DeviceFilter;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseKnownDevices;

/**
 * Defines the JMF KnownDevices Query message.<br>
 * <br>
 * <HR>
 * <br>
 * JMFのKnownDevicesクエリメッセージを定義します。
 */
public class QueryKnownDevices extends Query {

	private static String TYPE_KNOWNDEVICES = "KnownDevices";

	private DeviceFilter mDeviceFilter; /* デバイス検索条件 */

	/**
	 * Default constructor.<br>
	 * <br>
	 * デフォルトコンストラクタです。
	 */
	public QueryKnownDevices() {
		super();
	}

	/**
	 * Gets the DeviceFilter.<br>
	 * <br>
	 * デバイス検索条件を取得します。
	 * 
	 * @return The DeviceFilter.<br>
	 *         デバイス検索条件。
	 */
	public DeviceFilter getDeviceFilter() {
		return mDeviceFilter;
	}

	/**
	 * Sets the DeviceFilter.<br>
	 * <br>
	 * デバイス検索条件を設定します。
	 * 
	 * @param deviceFilter
	 *            Device filter.<br>
	 *            デバイス検索条件。
	 */
	public void setDeviceFilter(final DeviceFilter deviceFilter) {
		mDeviceFilter = deviceFilter;
	}

	/**
	 * Parses JDFDoc and builds up the KnownDevices Query message.<br>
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
		setType(TYPE_KNOWNDEVICES);

		String name = DeviceFilter.getElementName();
		// The filter is optional in the message, so a query with no DeviceFilter can still
		// parse to true.
		if (query.HasChildElement(name)) {
			DeviceFilter deviceFilter = new DeviceFilter();
			// A filter that fails to parse stops the whole parse and the filter is not stored.
			if (!deviceFilter.parse(query.GetElement(name))) {
				return false;
			}
			setDeviceFilter(deviceFilter);
		}
		return isValid();
	}

	/**
	 * Builds up the KnownDevices Query JDFDoc.<br>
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
		query.SetType(TYPE_KNOWNDEVICES);
		// When a filter is present, the filter's build result is what is returned here.
		if (null != mDeviceFilter) {
			return mDeviceFilter.build(query);
		}
		return true;
	}

	/**
	 * Returns the cue validity.<br>
	 * <br>
	 * 指示内容が利用可能かどうかを返します。
	 * 
	 * @return <B>false</B> if the cue has wrong value, or <B>true</B> otherwise.
	 */
	public boolean isValid() {
		return (mDeviceFilter == null) || (mDeviceFilter.isValid());
	}

	public Response makeResponse() {
		// No filter data is copied; only the reference ID links the response back to this query.
		ResponseKnownDevices response = new ResponseKnownDevices();
		response.setRefID(getID());
		return response;
	}

}
