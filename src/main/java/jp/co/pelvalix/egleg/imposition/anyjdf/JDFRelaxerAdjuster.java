/*
 * Declares namespace prefixes on a caller-supplied RNSContext, changing it in place.
 * redeclareRNSContext binds both "xsi" and "scr", while redeclareStdRNSContext binds only "xsi".
 * Neither method keeps any state.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf;

import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RNSContext;

/**
 * Relaxerモデルで利用する名前空間を再宣言する。
 */
public class JDFRelaxerAdjuster {
	// XMLNamespace情報
	private static final String NAMESPACE_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String NAMESPACE_SCR = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
	
	/**
	 * Relaxer利用のための設定を再設定する。
	 * 
	 * @param context
	 *            リバインド元のRNSContext情報
	 */
	public static void redeclareRNSContext(RNSContext context) {
		// JDFで必要なNamespaceのみここに記述する。
		context.declareNamespace("xsi", NAMESPACE_XSI);
		context.declareNamespace("scr", NAMESPACE_SCR);
	}
	
	/**
	 * 標準のRNSContextを再設定する。
	 * 
	 * @param context
	 *            リバインド元のRNSContext情報
	 */
	public static void redeclareStdRNSContext(RNSContext context) {
		// "xsi"のみ宣言し、"scr"は宣言しない。
		context.declareNamespace("xsi", NAMESPACE_XSI);
	}
}
