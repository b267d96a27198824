/*
 * Holds the EventHandlingOption element's numeric Chosen value, optional ChosenDate and a list of
 * ScrOption children, and converts between them and a KElement tree. parse fills the fields and
 * returns whether the result is complete. build writes nothing unless isValid holds, then writes
 * the attributes and hands each child option to its own build. An instance built through setters
 * needs setChosen and at least one addScrOptions call before build will succeed.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [EventHandlingOption] element.
 */
public class ScrEventHandlingOption extends PartElement {
	
	private static final String ELEMENT_NAME = "EventHandlingOption";
	private static final String ATTRIBUTE_CHOSEN = "Chosen";
	private static final String ATTRIBUTE_CHOSENDATE = "ChosenDate";
	
	// Chosen
	private Integer mChosen;
	// ChosenDate
	private Long mChosenDate;
	// ScrOption
	private List mScrOptionList;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public int getChosen() {
		// Unset reads as -1 instead of throwing, and getChosenDate does the same.
		return (null == mChosen) ? -1 : mChosen.intValue();
	}
	
	public long getChosenDate() {
		return (null == mChosenDate) ? -1 : mChosenDate.longValue();
	}
	
	public void setChosen(int chosen) {
		mChosen = new Integer(chosen);
	}
	
	public void setChosenDate(long chosenDate) {
		mChosenDate = new Long(chosenDate);
	}

	public ScrOption[] getScrOptions() {
		// Returns null, not an empty array, until an option has been added.
		if (null == mScrOptionList) return null;
		return (ScrOption[])mScrOptionList.toArray(new ScrOption[0]);
	}

	public void addScrOptions(ScrOption scrOption) {
		if (null == mScrOptionList) mScrOptionList = new ArrayList();
		mScrOptionList.add(scrOption);
	}

	public boolean parse(KElement element) {
		try {
			// Chosen is required: a null, empty or non-numeric value makes the Integer constructor
			// throw NumberFormatException, which the catch turns into false. ChosenDate is read
			// only when present.
			mChosen = new Integer(element.GetAttribute(ATTRIBUTE_CHOSEN));
			if (element.HasAttribute(ATTRIBUTE_CHOSENDATE)) mChosenDate = new Long(element.GetAttribute(ATTRIBUTE_CHOSENDATE));
		} catch (NumberFormatException e) {
			return false;
		}
		vElement vElem = element.GetChildElementVector(ScrOption.getElementName());
		int size = (null == vElem) ? 0 : vElem.size();
		// An element without any ScrOption child fails here, which matches the isValid rule that
		// at least one option must exist.
		if (0 == size) return false;
		for (int i = 0; i < size; i++) {
			ScrOption scrOption = new ScrOption();
			if (!scrOption.parse(new KElement(vElem.Item(i)))) return false;
			addScrOptions(scrOption);
		}
		return isValid();
	}
	
	public boolean build(KElement element) {
		if (!isValid()) return false;
		KElement elem = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		elem.AppendAttribute(ATTRIBUTE_CHOSEN, mChosen.toString());
		if (null != mChosenDate) elem.AppendAttribute(ATTRIBUTE_CHOSENDATE, mChosenDate.toString());
		int size = mScrOptionList.size();
		// A failing child returns false, but the element appended above stays in the parent.
		for (int i = 0; i < size; i++) if (!((ScrOption)mScrOptionList.get(i)).build(elem)) return false;
		return true;
	}
	
	public boolean isValid() {
		return (null != mChosen &&
				null != mScrOptionList && 0 < mScrOptionList.size());
	}
}
