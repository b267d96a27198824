package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <pre>
 * 	Parts of RestTimeInfo 
 *  【対応タグ】
 *  RestTimeInfo
 *
 *  【機能】
 *  対象となる装置における、パーツ単位での作業量についての情報を記載する。
 *  
 * </pre>
 */
public class ScrRestTimeInfo  extends PartElement {

	private static final String ELEMENT_NAME 		= "RestTimeInfo";
	private static final String ATTRIBUTE_REST_TIME 		= "RestTime";
	
	public static String getElementName(){
		return ELEMENT_NAME;
	}

	private Long mRestTime = null;
	private ScrPartIDMap mPartIDMap = null;
	
	public void setRestTime(long restime){
		mRestTime = restime;
	}

	public long getRestTime(){
		// Throws NullPointerException while RestTime is unset.
		return mRestTime;
	}

	public void setPartIDMap(ScrPartIDMap partIDMap){
		mPartIDMap = partIDMap;
	}

	public ScrPartIDMap getPartIDMap(){
		return mPartIDMap;
	}

	public boolean parse(KElement current){

		// A missing or non-numeric RestTime throws NumberFormatException, so parse never returns
		// false for it.
		mRestTime = Long.parseLong(current.GetAttribute(ATTRIBUTE_REST_TIME));
		{
			// PartIDMap is optional; only the first matching child is parsed.
			KElement element = current.GetElement(ScrPartIDMap.getElementName());

			if (element != null){
				mPartIDMap = new ScrPartIDMap();
				if (!mPartIDMap.parse(element)){
					return false;
				}
			}
		}
		
		return isValid();

	}

	/**
	 * Build the RestTimeInfo element into current element.
	 * @param current Element to be stored RestTimeInfo element.
	 * @return true if success to store element, otherwise return false.
	 */
	public boolean build(KElement current){

		if(!isValid())
			return false;

		KElement baseElement = current.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());

		baseElement.AppendAttribute(ATTRIBUTE_REST_TIME, Long.toString(mRestTime));

		// PartIDMap is written only when present, after the RestTime attribute.
		if (mPartIDMap != null){
			if (!mPartIDMap.build(baseElement)){
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Check this object contains the minimum requirement data.
	 * @return true if this object contains the minimum requirement data, otherwise return false.
	 */
	public boolean isValid(){
		// Only RestTime is required.
		return mRestTime != null;
	}
}
