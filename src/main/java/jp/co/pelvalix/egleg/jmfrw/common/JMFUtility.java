/*
 * Supplies fixed strings: the five message family keys that index the lookup table in
 * MessageMapSub, and the namespace URI and prefix for the scr extension elements.
 */
package jp.co.pelvalix.egleg.jmfrw.common;

public class JMFUtility {

	/**
	 * Familyのキーを取得します。
	 */
	public static String getFamilyQuery() {
		return "Query";
	}

	/**
	 * Familyのキーを取得します。
	 */
	public static String getFamilyCommand() {
		return "Command";
	}

	/**
	 * Familyのキーを取得します。
	 */
	public static String getFamilyResponse() {
		return "Response";
	}

	/**
	 * Familyのキーを取得します。
	 */
	public static String getFamilyAcknowledge() {
		return "Acknowledge";
	}

	/**
	 * Familyのキーを取得します。
	 */
	public static String getFamilySignal() {
		return "Signal";
	}

	/**
	 * 独自仕様に従い、JDF3.0の名前空間のURLを取得します。
	 */
	public static String getScrNamespaceURI() {
		return "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
	}

	/*
	 * 独自仕様内で使われる名前空間のprefixを取得します。
	 */
	public static String getScrNamespacePrefix() {
		// Joined with a colon, this forms qualified keys such as scr:ExecPrint in MessageMapSub.
		return "scr";
	}
}
