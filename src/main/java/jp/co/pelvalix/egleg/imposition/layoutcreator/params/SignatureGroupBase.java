package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigSetInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 *  This class manage Collection of SignatureSet and SignatureGroup
 *  This is Composite Pattern Composite Class.
 *  Interface Class is SigGroupElement.
 */
public abstract class SignatureGroupBase implements SigGroupElement {

	/**
	 * Imposition pattern value
	 */
	private int mImpositionPattern;

	/**
	 * Binding type value
	 */
	private int mBindingType;

	/**
	 * Binding direction value
	 */
	private int mBindingDirection;

	/**
	 * MaxPageNo of this element
	 */
	private int mMaxPageNo;

	/**
	 *  Booking startPageNo
	 */
	private int mBookPageNo = 0;

	/**
	 * Initial creep value
	 */
	private double mInitialCreep = 0;

	/**
	 * Total creep value
	 */
	private double mTotalCreep = 0;

	/**
	 *  child data list
	 */
	protected ArrayList mTplList = null;

	/**
	 * Constructor
	 * @param impositionPattern
	 * @param bindingDirection
	 * @param bookPageNo 
	 */
	public SignatureGroupBase(int impositionPattern, int bindingDirection, int bookPageNo) {
		super();
		mImpositionPattern = impositionPattern;
		mBindingDirection = bindingDirection;
		mBookPageNo = bookPageNo;
		mTplList = new ArrayList();

	}

	/*
	 * (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.layoutcreator.params.SigGroupElement#getMaxPageNo()
	 */
	public int getMaxPageNo() {
		return mMaxPageNo;
	}

	/**
	 * Load info from reader 
	 * @param grpReader
	 * @throws LayoutCreatorException  
	 */
	protected void read(SigGroupInfoReader grpReader)
			throws LayoutCreatorException {
		// Group info is loaded before any child so binding type and cover flag are ready when the
		// first set is created.
		loadGroupInfo(grpReader);
		Iterator itr = grpReader.getIerator();
		Object obj = null;
		while (itr.hasNext()) {
			obj = itr.next();
			SigGroupElement cnei = null;
			// Each reader item is either a nested group reader or a set reader; any other type
			// fails at the cast.
			if (obj instanceof SigGroupInfoReader)
				cnei = loadSignatureGroup((SigGroupInfoReader) obj);
			else
				cnei = loadSignatureSet((SigSetInfoReader) obj);
			addSigElement(cnei);
		}
	}

	/**
	 * Add SigGroupElement
	 * @param node
	 */
	protected void addSigElement(SigGroupElement node) {
		// The child is stored even when its page count is zero; only mMaxPageNo depends on the
		// pattern.
		mTplList.add(node);
		// Pattern 2 takes the largest page count instead of the sum
		if (mImpositionPattern != 2) {
			// Example: children of 8 and 16 pages give 24 here, while pattern 2 would give 16.
			mMaxPageNo += node.getMaxPageNo();
		} else {
			if (mMaxPageNo < node.getMaxPageNo())
				mMaxPageNo = node.getMaxPageNo();
		}
	}

	/**
	 * Load SignatureSets
	 * @param sReader
	 * @return SignatureSet
	 * @throws LayoutCreatorException
	 */
	protected abstract SignatureSet loadSignatureSet(SigSetInfoReader sReader)
			throws LayoutCreatorException;

	/**
	 * Load SignatureGroup
	 * @param gReader
	 * @return SignatureGroupBase
	 * @throws LayoutCreatorException
	 */
	protected abstract SignatureGroupBase loadSignatureGroup(
			SigGroupInfoReader gReader) throws LayoutCreatorException;

	/**
	 * Load Group info and ImpositionPattern check
	 * @param gReader
	 * @throws LayoutCreatorException  
	 */
	protected abstract void loadGroupInfo(SigGroupInfoReader gReader)
			throws LayoutCreatorException;

	/**
	 * 
	 * @param info 
	 */
	public void updateAll(ContentsInfo info) {
		adjustAllSize(info);
		// Pattern 2 keeps the page numbers the sets already have, since its page count is a
		// maximum rather than a running total.
		if (mImpositionPattern != 2) {
			LoggerMgr.getInstance().debug("assignPageNo.", "updateAll", "SignatureGroupBase");
			assignPageNo();
		}
		// Order matters: sizes are adjusted first, then pages numbered, then creep shifts
		// positions, then signatures are numbered.
		movePositionByCreep();
		assignSignatureNo();
	}

	/**
	 * Adjust sizes of all child elements
	 * @param info 
	 */
	protected abstract void adjustAllSize(ContentsInfo info);

	/**
	 * assign page No
	 */
	protected void assignPageNo() {
		int startNo = 0;
		for (int i = 0; i < mTplList.size(); i++) {
			if (mTplList.get(i) instanceof SignatureGroupBase) {
				// Each child continues numbering from where the previous one ended, so a group
				// returns its start plus its own page count.
				startNo = ((SignatureGroupBase) mTplList.get(i))
						.assignPageNo(startNo);
			} else {
				startNo = ((SignatureSet) mTplList.get(i)).assignPageNo(
						startNo, 0,getMaxPageNo());
			}
		}
	}

	/**
	 * 
	 * @param startNo assign start page No
	 * @return last page No
	 */
	protected int assignPageNo(int startNo) {
		// Inside a group every set counts from 0 relative to the group, with the group start
		// passed separately as an offset.
		int tmpNo = 0;
		for (int i = 0; i < mTplList.size(); i++) {
			// Assumes every child of a nested group is a SignatureSet; a deeper nested group would
			// fail the cast.
			tmpNo = ((SignatureSet) mTplList.get(i)).assignPageNo(tmpNo, startNo,getMaxPageNo());
		}
		// Example: a group of 16 pages starting at 8 hands 24 to the next sibling.
		return getMaxPageNo() + startNo;
	}

	/**
	 * assign Signature No
	 */
	protected void assignSignatureNo() {
		int setNo = 0, sigNo = 0;
		for (int i = 0; i < mTplList.size(); i++) {
			if (mTplList.get(i) instanceof SignatureGroupBase) {
				sigNo = ((SignatureGroupBase) mTplList.get(i))
						.assignSignatureNo(setNo, sigNo);
			} else {
				sigNo = ((SignatureSet) mTplList.get(i)).assignSignatureNo(
						setNo, 0, sigNo);
			}
			// Each top-level child, set or group, takes one set number; signature numbers keep
			// counting across children.
			setNo++;
		}
	}

	/**
	 * 
	 * @param setNo set No
	 * @param startNo start SignatureNo
	 * @return last SignatureNo
	 */
	protected int assignSignatureNo(int setNo, int startNo) {
		int sigNo = startNo;
		for (int i = 0; i < mTplList.size(); i++) {
			sigNo = ((SignatureSet) mTplList.get(i)).assignSignatureNo(setNo,
					i, sigNo);
		}
		return sigNo;
	}

	/**
	 * move page position
	 */
	protected void movePositionByCreep() {
		movePositionByCreep(mBookPageNo);
	}

	/**
	 * move page position
	 * @param bookPageNo bookpage No
	 */
	protected void movePositionByCreep(int bookPageNo) {
		for (int i = 0; i < mTplList.size(); i++) {
			if (mTplList.get(i) instanceof SignatureGroupBase) {
				SignatureGroupBase base = (SignatureGroupBase) mTplList.get(i);
				// Nested groups use their own page count as the book page number, not the value
				// passed to this method.
				base.movePositionByCreep(base.getMaxPageNo());
			} else {
				((SignatureSet) mTplList.get(i)).movePositionByCreep(
						mInitialCreep, mTotalCreep, bookPageNo);
			}
		}
	}

	/**
	 * set value into Signature object.
	 * @param modelId model ID
	 * @return Signature List
	 */
	public List makeSignature(int modelId) {
		// Signatures come out in child order, depth first, so the list order follows the page
		// numbering order.
		List list = new ArrayList();
		for (int i = 0; i < mTplList.size(); i++) {
			if (mTplList.get(i) instanceof SignatureGroupBase) {
				list.addAll(((SignatureGroupBase) mTplList.get(i))
						.makeSignature(modelId));
			} else {
				list.addAll(((SignatureSet) mTplList.get(i)).makeSignature(modelId));
			}
		}
		return list;
	}

	/**
	 * Initial Creep Setter
	 * @param initialCreep
	 */
	protected void setInitialCreep(double initialCreep) {
		mInitialCreep = initialCreep;
	}

	/**
	 * Total Creep Setter
	 * @param totalCreep 
	 */
	protected void setTotalCreep(double totalCreep) {
		mTotalCreep = totalCreep;
	}

	/**
	 * Set MaxPageNo
	 * @param maxPageNo MaxPageNo
	 */
	public void setMaxPageNo(int maxPageNo) {
		this.mMaxPageNo = maxPageNo;
	}

	/**
	 * Set Binding type value
	 * @param bindingType BindingType
	 */
	protected void setBindingType(int bindingType) {
		this.mBindingType = bindingType;
	}

	/**
	 * Binding direction Getter
	 * @return  BindingDirection value
	 */
	public int getBindingDirection() {
		return mBindingDirection;
	}

	/**
	 * 
	 * @return bookPageNo
	 */
	public int getBookPageNo() {
		return mBookPageNo;
	}

	/**
	 * 
	 * @return impositionPattern
	 */
	public int getImpositionPattern() {
		return mImpositionPattern;
	}

	/**
	 * 
	 * @return bindingType
	 */
	public int getBindingType() {
		return mBindingType;
	}

	/**
	 * 
	 * @return initialCreep
	 */
	public double getInitialCreep() {
		return mInitialCreep;
	}

	/**
	 * Total Creep Getter
	 * @return Total Creep Value
	 */
	public double getTotalCreep() {
		return mTotalCreep;
	}

	/**
	 * Book PageNo Setter
	 * @param bookPageNo BookPageNo
	 */
	public void setBookPageNo(int bookPageNo) {
		mBookPageNo = bookPageNo;
	}

}
