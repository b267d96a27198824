/*
 * Represents the ExtensionConditionParams element: a required, non-empty Type attribute plus any
 * number of ScrConditionParam children, including none. parse reads Type, then reads each child in
 * document order and fails as soon as one child fails. build checks isValid, writes Type, then
 * asks each child to append itself beneath the new element.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [ExtensionConditionParams] element.
 */
public class ScrExtensionConditionParams extends PartElement {
	
	private static final String ELEMENT_NAME = "ExtensionConditionParams";
	
	private static final String ATTRIBUTE_TYPE = "Type";
	
	private String mType = null;
	private List mScrConditionParam = null;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	/**
	 * Returns the Type attribute.
	 *
	 * @return Type attribute
	 */
	public String getType() {
		return mType;
	}
	/**
	 * Sets the Type attribute.
	 *
	 * @param type - Type attribute
	 */
	public void setType(String type) {
		this.mType = type;
	}
	/**
	 * Returns the [ScrConditionParam] elements, or null if none were added.
	 *
	 * @return array of [ScrConditionParam]
	 */
	public ScrConditionParam[] getScrConditionParams() {
		if (null == mScrConditionParam) return null;
		return (ScrConditionParam[])mScrConditionParam.toArray(new ScrConditionParam[0]);
	}
	/**
	 * Adds a [ScrConditionParam] element.
	 *
	 * @param param [ScrConditionParam] element
	 */
	public void addScrConditionParam(ScrConditionParam param) {
		if (null == mScrConditionParam) mScrConditionParam = new ArrayList();
		mScrConditionParam.add(param);
	}
	
	public boolean parse(KElement element) {
		// Type is read through getAttribute rather than GetAttribute; isValid then rejects both a
		// null and an empty result.
		mType = element.getAttribute(ATTRIBUTE_TYPE);
		final vElement v = element.GetChildElementVector(ScrConditionParam.getElementName());
		final int size = (null == v) ? 0 : v.size();
		for (int i = 0; i < size; i++) {
			ScrConditionParam param = new ScrConditionParam();
			if (!param.parse(new KElement(v.Item(i)))) {
				// invalid child element
				return false;
			}
			addScrConditionParam(param);
		}
		return isValid();
	}
	
	public boolean build(KElement element) {
		if (!isValid()) return false;
		KElement elem = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" +
				ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		elem.AppendAttribute(ATTRIBUTE_TYPE, mType);
		// The list stays null until a child is added, so a missing list counts as zero children.
		int size = (null == mScrConditionParam) ? 0 : mScrConditionParam.size();
		for (int i = 0; i < size; i++) {
			// A failing child aborts with false and leaves the partly built element in the parent.
			if (!((ScrConditionParam)mScrConditionParam.get(i)).build(elem)) return false;
		}
		return true;
	}
	
	public boolean isValid() {
		// Only Type decides validity here; each child is checked by its own parse and build.
		return (null != mType) && (!"".equals(mType));
	}
}
