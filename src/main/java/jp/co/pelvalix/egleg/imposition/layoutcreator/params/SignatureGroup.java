package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigSetInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 * 
 * Signatuer Group Node
 */
public class SignatureGroup extends SignatureGroupBase {
	/**
	 * Flag whether this group has a cover
	 */
	private boolean mHasCover = false;
	/**
	 * Constructor
	 * @param impositionPattern
	 * @param bindingDirection
	 * @param bookPageNo 
	 */
	public SignatureGroup(int impositionPattern, int bindingDirection, int bookPageNo) {
		super(impositionPattern, bindingDirection, bookPageNo);
	}

	/**
	 * Adjust all property from managed SignatureSets
	 * @param info 
	 */
	protected void adjustAllSize(ContentsInfo info) {
		for (int i = 0; i < mTplList.size(); i++) {
			// Nested groups recurse with the same info; plain sets are clipped using this group's
			// initial creep, not their own.
			if (mTplList.get(i) instanceof SignatureGroupBase) {
				((SignatureGroupBase) mTplList.get(i)).adjustAllSize(info);
			} else {
				((SignatureSet) mTplList.get(i)).adjustAllPageClipByCreep(getInitialCreep());
			}
		}
	}

	/**
	 * Load Group info
	 * @param gReader
	 * @throws LayoutCreatorException  
	 */
	protected void loadGroupInfo(SigGroupInfoReader gReader) throws LayoutCreatorException {
		/** Binding Type **/
		int bType = gReader.getBindingType();
		// Only binding types 0 and 1 are accepted; anything else aborts loading with error code
		// 100.
		if (bType < 0 || bType > 1)
			throw new LayoutCreatorException(
					"BindingType is Illegal. value: " + bType,
					100);
		setBindingType(bType);
		// Must be read before any SignatureSet is loaded, because loadSignatureSet checks it for
		// the first child.
		mHasCover = gReader.hasCover();
		/** Creep InitialCreep,TotalCreep **/
		double initialCrp = gReader.getInitialCreep();
		setInitialCreep(initialCrp);
		double total = gReader.getTotalCreep();
		setTotalCreep(total);
		// Pattern 1 is step and repeat
		if (getImpositionPattern() == 1) {
			// Step and repeat pattern forbids creep; both values were already stored above, but a
			// nonzero one aborts the load.
			if (initialCrp != 0 || total != 0) {
				throw new LayoutCreatorException(
						"Do not set Creep params in the pattern of step and repeat",
						100);
			}
		}
	}

	/**
	 * Load SignatureSets
	 * @param sReader
	 * @return SignatureSet
	 * @throws LayoutCreatorException
	 */
	protected SignatureSet loadSignatureSet(SigSetInfoReader sReader)
			throws LayoutCreatorException {
		SignatureSet ss = null;
		int bindingType = getBindingType();
		boolean isCover = false;
		// Is Signature Group have cover and any SignatureSet none ?
		if (mTplList.size() == 0 && mHasCover) {
			bindingType = 1;
			isCover = true;
		}
		// ReaderSpec == static 
		if (!sReader.isAutoNumbering()) {
			// Sets whose reader does not auto-number are built as FreeSignatureSet; the cover flag
			// and binding type pass through either way.
			ss = new FreeSignatureSet(bindingType,isCover);
		} else {
			ss = new SignatureSet(bindingType,isCover);
		}
		// Load Signature set
		ss.read(sReader);
		// Check Signature set
		ss.checkSignature(getBindingDirection(), getImpositionPattern());

		return ss;
	}

	/* (Non Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureGroupBase#loadSignatureGroup(jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader)
	 */
	protected SignatureGroupBase loadSignatureGroup(SigGroupInfoReader gReader)
			throws LayoutCreatorException {
		SignatureGroupBase gnei = null;
		// The child group inherits pattern, direction and book page number from this group; its
		// binding type and creep come from its own reader.
		gnei = new SignatureGroup(getImpositionPattern(), getBindingDirection(), getBookPageNo());

		gnei.read(gReader);
		return gnei;
	}
}
