package jp.co.pelvalix.egleg.imposition;

import java.util.Map;

import jp.co.pelvalix.egleg.ticket.impif.NombreMacro;

/**
 * ノンブルマクロの情報: a fixed text, a numbered text (prefix, start number, suffix) or one text per
 * page (the nombre field map, page ordinal to text).
 */
public interface NombreInfo {

	/** @return 固定表記, or null */
	public String getFixedField();

	/** @return 接頭辞, or null */
	public String getPrefix();

	/** @return 接尾辞, or null */
	public String getSurfix();

	/** @return the number of the first page, or null */
	public Integer getStartPageNo();

	/** @return page ordinal (Integer) to nombre text (String); never null */
	public Map getNombreFieldMap();

	/** @param map page ordinal (Integer) to nombre text (String), replacing the fields held */
	public void setNombreFieldMap(Map map);

	/** @return the information as a nombre macro of the ticket */
	public NombreMacro exportToJDF();
}
