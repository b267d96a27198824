/*
 * Turns an event ID string into a normalized numeric string; it returns "0" when the input is
 * null, too short or malformed, or does not give an 8- or 9-digit number. The array overload
 * applies the same conversion to each element.
 */
package jp.co.pelvalix.egleg.utility.event;

public class EventIDEncoder {
	private static final String CLASS_NAME = "EventIDEncoder";

	private static final String ZERO = "0";

	private static final String ID_SEPARATOR = "-";

	public static String encode(String _event_id) {
		String _conv_event_id = ZERO;
		int _length = 0;

		if (null == _event_id) {
			return _conv_event_id;
		}
		_length = _event_id.length();
		if (_length <= 2) {
			return _conv_event_id;
		}

		// Drops the first three characters, removes the first hyphen, then reparses the rest to
		// strip leading zeros, so "XYZ1234-56789" becomes "123456789". A missing hyphen, a
		// non-digit, or a value beyond int range throws, and the result falls back to "0".
		try {
			_conv_event_id = _event_id.substring(3);


			int _idx = _conv_event_id.indexOf(ID_SEPARATOR);
			_conv_event_id = _conv_event_id.substring(0, _idx)
					+ _conv_event_id.substring(_idx + 1);

			_conv_event_id = String.valueOf(Integer.parseInt(_conv_event_id));
		} catch (Exception e) {
			_conv_event_id = ZERO;
			e.printStackTrace();
		}

		// only 8 or 9 digit IDs (or ZERO) are accepted
		if (_conv_event_id.length() == 9
				|| _conv_event_id.length() == 8
				|| _conv_event_id.equals(ZERO)) {

		} else {
			_conv_event_id = ZERO;
		}

		return _conv_event_id;
	}

	public static String[] encode(String[] _event_ids) {
		// A null array gives a one-element array holding "0", not null and not an empty array.
		if (null == _event_ids) {
			String[] _conv_event_ids = new String[1];
			_conv_event_ids[0] = ZERO;
			return _conv_event_ids;
		}

		int _len = _event_ids.length;
		String[] _conv_event_ids = new String[_len];
		for (int i = 0; i < _len; i++) {
			_conv_event_ids[i] = encode(_event_ids[i]);
		}

		return _conv_event_ids;
	}
}
