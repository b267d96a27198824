package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 *  Builder Class for SignatureGroupBase.
 */

public class SignatureGroupCreator {
	
	/**
	 * Constructor
	 */
	public SignatureGroupCreator() {
		
	}
	
	/**
	 * Create SignatureGroup 
	 * @param reader
	 * @return SignatureGroupBase
	 * @throws LayoutCreatorException 
	 */
	public SignatureGroupBase createSignatureGroup(ImpositionInfoReader reader) throws LayoutCreatorException {
		// Always returns null; callers must not rely on it to build a group.
		SignatureGroupBase tb = null;
		
		return tb;
	}
}
