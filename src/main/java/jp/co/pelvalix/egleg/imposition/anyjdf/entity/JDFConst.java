/*
 * Shared constants: attribute names and Status values, the two conversion targets, the two RunList
 * kinds, and codes for key and mouse-button press state.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

/**
 * JDF要素の定数定義を行う.<br>
 *
 */
public interface JDFConst {

	/** ID属性の属性名. */
	static public final String ATT_ID = "ID";
	/** Status属性の属性名. */
	static public final String ATT_STATUS = "Status";
	/** Type属性の属性名. */
	static public final String ATT_TYPE = "Type";
	/** Status属性に設定する値. */
	static public final String VAL_AVAILABLE = "Available";
	/** Status属性に設定する値. */
	static public final String VAL_UNAVAILABLE = "Unavailable";
	
	// ImpJDFに変換する場合
	static public final int TO_IMP_JDF = 0;
	// ImpJDFが生成されるTemplateに変換する場合
	static public final int TO_PREPS_JDF = 1;

	//RunListの種類
	static public final int DOCUMENT_RUNLIST = 0;
	/**
	 * JDF.getRunList accepts only these two kinds and returns null for any other value.
	 */
	static public final int MARK_RUNLIST = 1;

	//PDFの読み込り状態
	static public final String VAL_INCOMPLETE = "Incomplete";
	
	/** マウスキーのプレス状態. */
	static public final int KEY_NOTPRESSED = 0;
	/** マウスキーのプレス状態. */
	static public final int SHIFT_KEY = 1;
	/** マウスキーのプレス状態. */
	static public final int CTRL_KEY = 2;
	/** マウスキーのプレス状態. */
	static public final int RIGHT_BUTTON = 3;
			
	
}
