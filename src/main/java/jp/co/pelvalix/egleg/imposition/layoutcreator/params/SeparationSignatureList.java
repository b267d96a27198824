package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * SignatureList implementation
 *
 */
public class SeparationSignatureList extends BasicSignatureList {

	/**
	 * 
	 * Constructor
	 * @param imposName
	 * @param maxPageNo
	 * @param bindingDirection
	 * @param signatureStartNo start number of Signature
	 * @param defaultPageSize default page size
	 * @param list 
	 */
	public SeparationSignatureList(String imposName, int maxPageNo,
			int bindingDirection, int signatureStartNo, DoubleXyPair defaultPageSize, List list) {
		super(imposName, maxPageNo, bindingDirection, signatureStartNo, defaultPageSize, list);
	}

	/**
	 * 
	 * Constructor
	 * @param list 
	 */
	public SeparationSignatureList(List list) {
		super(list);
	}

	/**
	 * Work style of separation sheet
	 */
	public int getWorkStyle() {
		// Fixed work style code for separation sheets; unlike other lists this value never varies
		// per signature.
		return 3;
	}

	public IntXyPair getSeparationID() {
		// Reads from the signature selected by the last nextSignature call, so it fails with a
		// null reference before the first call.
		return getCurAccessSignature().getSeparationID();
	}

	public double getWhiteMargin(boolean front, boolean horizontal,
			int marginNumber) {
		// Separation sheets carry no white margin; -1 is returned for every argument combination.
		return -1;
	}

	public double getSpreadMargin(boolean front, boolean horizontal,
			int marginNumber) {
		// Spread margins likewise do not apply here, so -1 is returned regardless of the flags and
		// margin number.
		return -1;
	}

	public int getSpreadMarginNum(boolean front, boolean horizontal) {
		return -1;
	}

}
