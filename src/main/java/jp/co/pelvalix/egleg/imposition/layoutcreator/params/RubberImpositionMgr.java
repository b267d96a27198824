/*
 * Reads the settings for a rubber imposition from an ImpositionInfoReader and builds its template
 * as a RubberSignatureGroup. readImpositionParams takes only the name and the signature start
 * number from the reader and fills the other parameters with 0 and null. readTpl then loads the
 * group from the reader's signature group.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

public class RubberImpositionMgr extends ImpositionMgrBase {

	public RubberImpositionMgr (ImpositionInfoReader impositionReader, List paramInfo) {
		super(impositionReader, paramInfo);
	}

	protected void readImpositionParams() throws LayoutCreatorException {

		String   impositionName = mReader.getImpositionName();
		// A missing name aborts with error code 100 before any parameters are set.
		if (impositionName == null) {
			throw new LayoutCreatorException("ImpositionName is not found.",
			                                  100);
		}

		int sigStartNo      = mReader.getSignatureStartNo();

		this.setImpositionParams(impositionName,
	                             0,
				                 0,
				                 0,
				                 sigStartNo,
				                 null);
		LoggerMgr.getInstance().notice("Name:" + impositionName + ", SigStartNo.:" + sigStartNo,
		       		                   "readImpositionParams",
		       		                   "RubberImpositionMgr");
	}

	protected void readTpl() throws LayoutCreatorException {
		// The group is built from the pattern and binding direction held by the base class, then
		// filled from the reader's signature group.
		mTpl = new RubberSignatureGroup(mImpositionPattern,
		                                mBindingDirection);
		SigGroupInfoReader sigGroup = mReader.getSigGroup();
		mTpl.read(sigGroup);
	}
}
