package jp.co.pelvalix.egleg.imposition;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.ticket.impif.NombreMacro;
import jp.co.pelvalix.egleg.ticket.impif.PageNombreField;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfNombreMacro;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPageNombreField;

/**
 * ノンブルマクロ (scr:NombreMacro) のJdf実装の情報. The start page number is the macro's
 * PageIndexOffset and the nombre field map holds its PageNombreFields by page ordinal.
 */
public class JdfNombreInfo implements NombreInfo {

	private String mFixedField;
	private String mPrefix;
	private String mSurfix;
	private Integer mStartPageNo;
	private Map mNombreFieldMap = new HashMap();

	/**
	 * Instances are made only through valueOf.
	 */
	private JdfNombreInfo() {
	}

	/**
	 * @param macro the macro of the ticket; null gives information with no nombre at all
	 * @return the information of the macro
	 * @throws NombreParseException when PageIndexOffset or a PageOrd of the macro is not a number
	 */
	public static NombreInfo valueOf(NombreMacro macro) throws NombreParseException {
		JdfNombreInfo info = new JdfNombreInfo();
		if (macro == null) {
			// A null macro gives null text fields, a null start page and an empty map, and
			// exportToJDF then writes those nulls.
			return info;
		}
		try {
			info.mFixedField = macro.getFixedField();
			info.mPrefix = macro.getPrefix();
			info.mSurfix = macro.getSurfix();
			info.mStartPageNo = macro.getPageIndexOffset();
			PageNombreField[] fields = macro.getPageNombreField();
			for (int i = 0; i < fields.length; i++) {
				// If two fields share a PageOrd, the later one replaces the earlier one in the
				// map.
				info.mNombreFieldMap.put(new Integer(fields[i].getPageOrd()), fields[i].getNombreText());
			}
		} catch (NumberFormatException e) {
			// The partly filled info is dropped, so a parse failure never returns half-read data.
			throw new NombreParseException("Illegal number at NombreMacro: " + e.getMessage());
		}
		return info;
	}

	public String getFixedField() {
		return mFixedField;
	}

	public String getPrefix() {
		return mPrefix;
	}

	public String getSurfix() {
		return mSurfix;
	}

	public Integer getStartPageNo() {
		return mStartPageNo;
	}

	public Map getNombreFieldMap() {
		// This returns the held map itself, so a caller's changes to it show up in exportToJDF.
		return mNombreFieldMap;
	}

	public void setNombreFieldMap(Map map) {
		// The map is copied, so later changes to the caller's map do not show here. A null map
		// throws NullPointerException.
		mNombreFieldMap = new HashMap(map);
	}

	/**
	 * @return a new scr:NombreMacro with the fields held; the page fields follow the page order
	 */
	public NombreMacro exportToJDF() {
		NombreMacro macro = JdfNombreMacro.create();
		macro.setFixedField(mFixedField);
		macro.setPrefix(mPrefix);
		macro.setSurfix(mSurfix);
		macro.setPageIndexOffset(mStartPageNo);
		// The keys must be Integer because they are cast below. TreeMap orders them ascending; for
		// example, keys 3, 1, 2 are written as 1, 2, 3.
		Map sorted = new TreeMap(mNombreFieldMap);
		for (Iterator it = sorted.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			macro.addPageNombreField(JdfPageNombreField.create(((Integer) entry.getKey()).intValue(),
					(String) entry.getValue()));
		}
		return macro;
	}
}
