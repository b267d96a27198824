/*
 * Builds one JDF Signature from a list of DmnSigLayout entries. The 1-based signature number is
 * stored as a 0-based index (3 becomes 2). One Sheet is appended per list element, in list order,
 * via SheetExporter. Each element must be a DmnSigLayout, or the cast fails.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.ticket.impif.Signature;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSignature;

/**
 * Signatureのエクスポータクラス。
 */
public class SignatureExporter {

	
	private SignatureExporter() {		
	}
	
	/**
	 * 束レイアウト情報をJDFのSignatureに変換する。
	 * @param inLayout 束レイアウト情報のリスト
	 * @param inSignatureNo シグネチャ番号
	 * @return SignatureのJDFオブジェクト
	 */
	public static Signature convertToJDF(
			final List inLayout,
			final int inSignatureNo) {
		Signature signature = JdfSignature.create();
		
		signature.setSignatureIndex(new Integer(inSignatureNo - 1));

		for (Iterator it = inLayout.iterator(); it.hasNext(); ) {
			DmnSigLayout sig = (DmnSigLayout) it.next();
			signature.addSheet(SheetExporter.convertToJDF(sig));
		}
		return signature;
	}

}
