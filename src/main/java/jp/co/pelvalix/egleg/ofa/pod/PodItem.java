package jp.co.pelvalix.egleg.ofa.pod;

import java.util.HashMap;
import java.util.Map;

/**
 * One item of a print setting of a POD device definition: the attributes of one record row of the
 * structured property file (for example "id" and "name"), by attribute name.
 *
 * @see jp.co.pelvalix.egleg.ofa.pod.StructuredPropReader
 */
public abstract class PodItem {
	// fields
	private static final String FIELD_ID = "id";
	private static final String FIELD_NAME = "name";

	private Map mFields = new HashMap();

	/**
	 * @return the value of the attribute, or null when the row did not give it
	 */
	protected String get(String field) {
		return (String) mFields.get(field);
	}

	protected void set(String field, String value) {
		// A repeated attribute replaces the earlier value. A null value reads back as null, the
		// same as an attribute that was never set.
		mFields.put(field, value);
	}

	/** The id handed to the device for this item. */
	public String getId() { return get(FIELD_ID); }

	/** The display name (or resource key) of this item. */
	public String getName() { return get(FIELD_NAME); }
}
