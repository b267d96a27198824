package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Representation of &lt;RemoveLinkItemCmdParams&gt; element.
 */
public class ScrRemoveLinkItemCmdParam extends PartElement{

	/**
	 * Name of this element.
	 */
	private static final String ELEMENT_NAME = "RemoveLinkItemCmdParams"; //$NON-NLS-1$

	//****Attribute*****

	/**
	 * Name of ItemID attribute.
	 */
	private static final String ATTRIBUTE_ITEMID = "ItemID"; //$NON-NLS-1$

	/**
	 * Gets the name of this element.
	 * @return the name of this element.
	 */
	public static String getElementName(){
		return ELEMENT_NAME;
	}

	/**
	 * Gets the namespace of this element.
	 * @return the namespace of this element.
	 */
	public static String getNamespaceURI(){
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * ItemID attribute.
	 */
	private String mItemID;

	/**
	 * Get ItemID attribute.
	 * @return the ItemID attribute.
	 */
	public String getItemID() {
		return mItemID;
	}

	/**
	 * Set ItemID attribute.
	 * @param itemID the ItemID attribute to set.
	 */
	public void setItemID(String itemID) {
		mItemID = itemID;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element){
		// ItemID is the only field, so parse succeeds exactly when the element carries it; a
		// missing attribute leaves mItemID null and makes isValid fail.
		mItemID = element.GetAttribute(ATTRIBUTE_ITEMID);

		return isValid();
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement base){
		// Nothing is appended to base when ItemID is unset, so a false return leaves the parent
		// tree unchanged.
		if(!isValid())
			return false;

		KElement element = base.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		element.AppendAttribute(ATTRIBUTE_ITEMID, mItemID);

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid(){
		// The only rule is presence of ItemID; an empty string passes.
		if((null == mItemID))
			return false;

		return true;
	}
}
