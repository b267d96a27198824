package jp.co.pelvalix.egleg.imposition;

import jp.co.pelvalix.egleg.ticket.impif.TextVariable;

/**
 * コメントマクロ(テキスト変数)の情報.
 */
public interface TextVariableInfo {

	/** @return the settings as a text variable of the ticket, or null when there is nothing to write */
	public TextVariable exportToJDF();

	/** @param pStrs the title of the collation (spine) mark */
	public void setSpineMarkString(String pStrs);

	/** @param pStrs the texts of the simple accessory fields, by field index */
	public void setSimpleAcsStrings(String[] pStrs);
}
