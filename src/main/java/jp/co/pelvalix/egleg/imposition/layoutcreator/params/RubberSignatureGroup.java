/*
 * Builds a signature group with one signature set per input file, each copied from a single
 * template set. While the group is read, the overridden addSigElement keeps the last SignatureSet
 * it receives as the template instead of adding it. adjustAllSize later walks the contents and
 * adds a resized copy of the template for each file through the inherited addSigElement. Group
 * info from the reader is ignored in favour of zero creep and binding type 0.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigSetInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignCondition;

public class RubberSignatureGroup extends SignatureGroupBase {

	private SignatureSet mTemplateSet = null;

	public RubberSignatureGroup (int impositionPattern, int bindingType) {

		super(impositionPattern, bindingType, 0);

	}

	/**
	 * A template must already have been captured by addSigElement. The copy takes the file's size,
	 * and its page clips are adjusted with zero creep.
	 */
	public void addSignatureSet(double sizeX, double sizeY, int sigNo) {
		SignatureSet sigSet = mTemplateSet.copy(sizeX, sizeY);
		sigSet.adjustAllPageClipByCreep(0.0);
		super.addSigElement(sigSet);
	}

	protected void adjustAllSize(ContentsInfo contentsInfo) {
		int totalFileCount = contentsInfo.getTotalFileCount();
		this.setMaxPageNo(totalFileCount);
		this.setBookPageNo(totalFileCount);
		// one signature set per input file, sized to that file
		int nextIndex = 1;
		// Numbers run upward from 1 across all conditions: two conditions with 2 and 3 files give
		// five sets numbered 1 to 5.
		Iterator conditionIte = contentsInfo.iterator();
		while (conditionIte.hasNext()) {
			AssignCondition condition = (AssignCondition)conditionIte.next();
			for(int i = 0; i < condition.getFileCount(); i++) {
				this.addSignatureSet(condition.getFileSizeX(i),
			                         condition.getFileSizeY(i),
			                         nextIndex);
	            nextIndex ++;
			}
		}
	}

	/**
	 * Each set is built with whatever getBindingType returns at that time, which loadGroupInfo
	 * sets to 0.
	 */
	protected SignatureSet loadSignatureSet (SigSetInfoReader reader) throws LayoutCreatorException {
	    SignatureSet sigSet = null;
	    int bindingType = this.getBindingType();
	    sigSet = new SignatureSet(bindingType, false);
	    sigSet.read(reader);
	    return sigSet;
	}

	public SignatureGroupBase loadSignatureGroup (SigGroupInfoReader reader) throws LayoutCreatorException {
		// Always throws a LayoutCreatorException, for any reader.
		throw new LayoutCreatorException("ERROR");
	}

	protected void loadGroupInfo (SigGroupInfoReader reader) throws LayoutCreatorException {
		this.setInitialCreep(0.0);
		this.setTotalCreep(0.0);
		this.setBindingType(0);
	}

	/**
	 * Elements that are not SignatureSets are dropped, and a later set replaces an earlier one as
	 * the template.
	 */
	protected void addSigElement(SigGroupElement sigElement) {
		if (sigElement instanceof SignatureSet) {
			mTemplateSet = (SignatureSet)sigElement;
		}
	}
}
