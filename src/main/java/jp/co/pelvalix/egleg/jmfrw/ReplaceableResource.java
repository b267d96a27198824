/*
 * Converts between JDF KElement arrays and XML string arrays for OptionalNode. One direction
 * serializes each element with toXML; the other parses each string into its own JDFDoc and takes
 * that document's root. A null input yields null in both directions.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;

/**
 * <h7>クラス説明
 * JDFエレメントとXML文字列を相互に変換する。</h7>
 *
 */
public class ReplaceableResource extends OptionalNode {
	
	/**
	 * <h7>メソッド説明
	 * JDFエレメントの配列をXML文字列の配列に変換する。</h7>
	 * @param kElements	JDFエレメントの配列
	 * @return XML文字列の配列。引数がnullの場合はnull
	 * @see jp.co.pelvalix.egleg.jmfrw.OptionalNode#parseKElemnts(com.heidelberg.JDFLib.core.KElement[])
	 */
	@Override
	protected String[] parseKElemnts(KElement[] kElements) {
		if (kElements == null) {
			return null;
		}
		
		ArrayList rresourceList = new ArrayList();
		for (int i = 0; i < kElements.length; i++) {
			rresourceList.add(kElements[i].toXML());
		}
		
		return (String[]) rresourceList.toArray(new String[0]);
	}

	/**
	 * <h7>メソッド説明
	 * XML文字列の配列をJDFエレメントの配列に変換する。解析できない文字列は読み飛ばす。</h7>
	 * @param xml	XML文字列の配列
	 * @return JDFエレメントの配列。引数がnullの場合はnull
	 * @see jp.co.pelvalix.egleg.jmfrw.OptionalNode#convertKElemnts(java.lang.String[])
	 */
	@Override
	protected KElement[] convertKElemnts(String[] xml) {
		if (xml == null) {
			return null;
		}
		
		ArrayList rresourceList = new ArrayList();
		for (int i = 0; i < xml.length; i++) {
			// Each string gets a fresh document, so every returned root belongs to a separate
			// JDFDoc.
			JDFDoc d = new JDFDoc();
			// Strings that fail to parse are reported on stderr and left out. Three strings with
			// one malformed give two elements, so output positions no longer match input indexes.
			if (d.StringParse(xml[i], true)) {
				rresourceList.add(d.GetRoot());
			} else {
				System.err.println(
					"[error]ReplaceableResource#convertKElemnts" 
						+ " : invalid XML format" + " : " + xml[i]);
			}
		}
		
		return (KElement[]) rresourceList.toArray(new KElement[0]);
	}

}
