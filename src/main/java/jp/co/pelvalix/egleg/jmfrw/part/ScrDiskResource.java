/*
 * Reads and writes a DiskResource element in the Scr namespace as a list of ScrDiskInfo children.
 * parse creates one ScrDiskInfo for each matching child element and adds it to the list. build
 * appends a prefixed DiskResource element and asks each stored info to write itself beneath it, in
 * insertion order.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrDiskResource extends PartElement{

	private static final String ELEMENT_NAME = "DiskResource";
	
	/**
	 * addScrDiskInfo creates this list on first use, so it stays null until the first info is
	 * added.
	 */
	private List mScrDiskInfoList;

	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public ScrDiskInfo[] getScrDiskInfo() {
		// Returns null, not an empty array, when nothing was ever added.
		return null == mScrDiskInfoList ? null : (ScrDiskInfo[])mScrDiskInfoList.toArray(new ScrDiskInfo[0]);
	}
	
	public void addScrDiskInfo(ScrDiskInfo info) {
		if(null == mScrDiskInfoList) { mScrDiskInfoList = new ArrayList(); }
		mScrDiskInfoList.add(info);
	}
	
	
	/**
	 * Stops at the first child that fails to parse and returns false; infos parsed before it stay
	 * in the list.
	 */
	public boolean parse(KElement root) {
		vElement diskInfos = root.GetChildElementVector(ScrDiskInfo.getElementName(), ScrDiskInfo.getNamespaceURI());
		int size = (null == diskInfos) ? 0 : diskInfos.size();
		for(int i = 0; i < size; ++i) {
			ScrDiskInfo info = new ScrDiskInfo();
			if(!info.parse(new KElement(diskInfos.Item(i)))) {return false;}
			addScrDiskInfo(info);
		}
		
		return true;
	}
	
	
	public boolean build(KElement parent) {
		// Appended before any child is built, so the DiskResource element stays under parent even
		// when a child build returns false.
		KElement element = parent.AppendElement(JMFUtility.getScrNamespacePrefix() 
				+ ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		
		int size = (null == mScrDiskInfoList) ? 0 : mScrDiskInfoList.size();
		
		for(int i = 0; i < size; ++i) {
			ScrDiskInfo info = (ScrDiskInfo)mScrDiskInfoList.get(i);
			if(!info.build(element)) { return false; }
		}
		
		return true;
	}
	
	public boolean isValid() {
		return true;
	}
}
