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

	private JdfNombreInfo() {
	}

	/**
	 * @param macro the macro of the ticket; null gives information with no nombre at all
	 * @return the information of the macro
	 * @throws NombreParseException when the macro mixes a fixed text, a numbered text and per-page
	 *         texts, or names a page twice
	 */
	public static NombreInfo valueOf(NombreMacro macro) throws NombreParseException {
		JdfNombreInfo info = new JdfNombreInfo();
		if (macro == null) {
			return info;
		}
		info.mFixedField = macro.getFixedField();
		info.mPrefix = macro.getPrefix();
		info.mSurfix = macro.getSurfix();
		info.mStartPageNo = macro.getPageIndexOffset();
		PageNombreField[] fields = macro.getPageNombreField();
		for (int i = 0; i < fields.length; i++) {
			Integer pageOrd = new Integer(fields[i].getPageOrd());
			if (info.mNombreFieldMap.put(pageOrd, fields[i].getNombreText()) != null) {
				throw new NombreParseException("NombreMacro names page " + pageOrd + " twice.");
			}
		}
		boolean fixed = info.mFixedField != null;
		boolean variable = info.mPrefix != null || info.mSurfix != null || info.mStartPageNo != null;
		boolean individual = fields.length > 0;
		if ((fixed ? 1 : 0) + (variable ? 1 : 0) + (individual ? 1 : 0) > 1) {
			throw new NombreParseException("Illegal Format at NombreMacro.");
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
		return mNombreFieldMap;
	}

	public void setNombreFieldMap(Map map) {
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
		Map sorted = new TreeMap(mNombreFieldMap);
		for (Iterator it = sorted.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			macro.addPageNombreField(JdfPageNombreField.create(((Integer) entry.getKey()).intValue(),
					(String) entry.getValue()));
		}
		return macro;
	}
}
