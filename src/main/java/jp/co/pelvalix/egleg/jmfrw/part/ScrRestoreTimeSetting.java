package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <pre>
 * 	Parts of RestoreTimeSetting 
 *  【対応タグ】
 *  RestoreTimeSetting
 *  
 * </pre>
 */
public class ScrRestoreTimeSetting  extends PartElement {

	private static final String ELEMENT_NAME 		= "RestoreTimeSetting";
	private static final String ATTRIBUTE_RESTORE_TIME 		= "RestoreTime";
	
	public static String getElementName(){
		return ELEMENT_NAME;
	}

	private Long mRestoreTime = null;
	private ScrPartIDMap mPartIDMap = null;
	

	/**
	 * These accessors carry the RestTime name, yet they set and get the RestoreTime value.
	 */
	public void setRestTime(long time){
		mRestoreTime = time;
	}

	public long getRestTime(){
		// Throws NullPointerException while RestoreTime is unset.
		return mRestoreTime;
	}

	
	public void setPartIDMap(ScrPartIDMap partIDMap){
		mPartIDMap = partIDMap;
	}

	public ScrPartIDMap getPartIDMap(){
		return mPartIDMap;
	}

	public boolean parse(KElement current){

		// A missing or non-numeric RestoreTime throws NumberFormatException instead of making
		// parse return false.
		mRestoreTime = Long.parseLong(current.GetAttribute(ATTRIBUTE_RESTORE_TIME));
		{
			// PartIDMap is optional; when it is present but fails to parse, the whole parse fails.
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
	 * Build the RestoreTimeSetting element into current element.
	 * @param current Element to be stored RestoreTimeSetting element.
	 * @return true if success to store element, otherwise return false.
	 */
	public boolean build(KElement current){

		if(!isValid())
			return false;

		KElement baseElement = current.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());

		baseElement.AppendAttribute(ATTRIBUTE_RESTORE_TIME, Long.toString(mRestoreTime));

		// PartIDMap is written after the RestoreTime attribute, and only when it is set.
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
		// Only RestoreTime is required.
		return mRestoreTime != null;
	}
}
