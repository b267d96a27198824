package jp.co.pelvalix.egleg.stuff.mppo;

import java.util.Comparator;

/**
 * One part (page file) of a multi-page PDF merge, as the merge manager holds it. It carries the
 * same values as the JMF part it is converted from or to.
 */
public class MPPOPart extends jp.co.pelvalix.egleg.jmfrw.part.MPPOPart {

	/**
	 * Merge order: by fold number, front before back, then by page number.
	 */
	public static final Comparator<MPPOPart> COMPARATOR = new Comparator<MPPOPart>() {
		public int compare(MPPOPart inA, MPPOPart inB) {
			// Fold comes first, so (fold 1, back, page 9) sorts before (fold 2, front, page 1);
			// equal keys compare as 0.
			if (inA.getFoldNumber() != inB.getFoldNumber()) {
				return inA.getFoldNumber() < inB.getFoldNumber() ? -1 : 1;
			}
			if (inA.isFront() != inB.isFront()) {
				return inA.isFront() ? -1 : 1;
			}
			if (inA.getPageNumber() != inB.getPageNumber()) {
				return inA.getPageNumber() < inB.getPageNumber() ? -1 : 1;
			}
			return 0;
		}
	};
}
