/*
 * Reads and writes an EventBody element holding at most one ScrDetail child and any number of
 * ScrAdditional children. parse finds the Detail by its prefixed tag name and the additional
 * entries by local name, and hands each to its own parse. build appends the EventBody element,
 * then the Detail if present, then each additional in list order.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrEventBody extends PartElement {

	private static final String ELEMENT_NAME = "EventBody";
	private ScrDetail mScrDetail;
	/**
	 * Stays null until addScrAdditional is first called; until then getScrAdditionals returns null
	 * instead of an empty array.
	 */
	private List mScrAdditionalList;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public ScrDetail getScrDetail() {
		return mScrDetail;
	}
	
	public void setScrDetail(ScrDetail detail) {
		mScrDetail = detail;
	}
	
	public ScrAdditional[] getScrAdditionals() {
		if(null == mScrAdditionalList) {
			return null;
		}
		return (ScrAdditional[])mScrAdditionalList.toArray(new ScrAdditional[0]);
	}
	
	public void addScrAdditional(ScrAdditional additional) {
		if(null == mScrAdditionalList) {
			mScrAdditionalList = new ArrayList();
		}
		mScrAdditionalList.add(additional);
	}
	
	
	public boolean parse(KElement root) {
		if(root.HasChildElement(JMFUtility.getScrNamespacePrefix() + ":" + ScrDetail.getElementName(), ScrDetail.getNamespaceURI())) {
			KElement e = root.GetChildByTagName(JMFUtility.getScrNamespacePrefix() + ":" + ScrDetail.getElementName(), ScrDetail.getNamespaceURI());
			
			// Parsed into a local first, so a Detail that fails to parse leaves mScrDetail
			// unchanged.
			ScrDetail detail = new ScrDetail();
			if(!detail.parse(e)) { return false; }
			
			mScrDetail = detail;
		}
		
		// Looked up by element name only, with no namespace argument, unlike the Detail lookup
		// above.
		vElement adds = root.GetChildElementVector(ScrAdditional.getElementName());
		int size = (null == adds) ? 0 : adds.size();
		
		for(int i = 0; i < size; ++i) {
			ScrAdditional additional = new ScrAdditional();
			// The first failure returns false; additionals already parsed stay in the list.
			if(!additional.parse(new KElement(adds.Item(i)))) { return false; }
			addScrAdditional(additional);
		}
		
		return isValid();
	}
	
	public boolean build(KElement parent) {
		if(!isValid()) { return false; }
		
		KElement element = parent.AppendElement(JMFUtility.getScrNamespacePrefix() 
				+ ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		
		if(null != mScrDetail) {
			if(!mScrDetail.build(element)) { return false; }
		}
		
		if(null != mScrAdditionalList) {
			int size = mScrAdditionalList.size();
			for(int i = 0; i < size; ++i) {
				ScrAdditional additional = (ScrAdditional)mScrAdditionalList.get(i);
				if(!additional.build(element)) { return false; }
			}
		}
		
		return true;
	}
	
	public boolean isValid() {
		return true;
	}

}
