package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <pre>
 * [ScrRestTime]
 *  【対応タグ】
 *  RestTime
 *
 *  【機能】
 *  ジョブ、パーツ、レイアウトエレメントに対する、次か再開に必要な作業量の見積の情報を持つ。
 * </pre>
 */
public class ScrRestTime  extends PartElement {

	private static final String ELEMENT_NAME 		= "RestTime";
	private static final String ATTRIBUTE_RESOURCE_ID 		= "ResourceID";
	private static final String ATTRIBUTE_TASK_STATUS 		= "TaskStatus";
	
	public static String getElementName(){
		return ELEMENT_NAME;
	}

	private String mResourceID = null;
	private Integer mTaskStatus = null;
	private List mRestTimeInfoList = null;
	
	
	public void setResourceID(String resourceID){
		mResourceID = resourceID;
	}

	public String getResourceID(){
		return mResourceID;
	}

	public void setTaskStatus(int taskStatus){
		// The int is autoboxed, so once set the status can never be null again.
		mTaskStatus = taskStatus;
	}
	
	public int getTaskStatus(){
		// Unboxing throws NullPointerException if the status was never set or parsed.
		return mTaskStatus;
	}

	public void addRestTimeInfo(ScrRestTimeInfo info){
		if (mRestTimeInfoList == null){
			mRestTimeInfoList = new ArrayList();
		}
		mRestTimeInfoList.add(info);
	}
	
	/**
	 * Returns the live list, or null when no info was added; changes made through it affect build.
	 */
	public List getRestTimeInfoList(){
		return mRestTimeInfoList;
	}

	
	public boolean parse(KElement current){

		mResourceID = current.GetAttribute(ATTRIBUTE_RESOURCE_ID);
		// A missing or non-numeric TaskStatus throws NumberFormatException rather than returning
		// false.
		mTaskStatus = Integer.parseInt(current.GetAttribute(ATTRIBUTE_TASK_STATUS));
		
		{
			// Only RestTimeInfo children are read; other children are ignored.
			vElement vector = current.GetChildElementVector(ScrRestTimeInfo.getElementName());
			int count = null == vector ? 0 : vector.size();
			for(int i = 0; i < count; i++){
				ScrRestTimeInfo part = new ScrRestTimeInfo();
				if(!part.parse(new KElement(vector.Item(i))))
					return false;
				addRestTimeInfo(part);
			}
		}
		
		return isValid();

	}

	/**
	 * Build the RestTime element into current element.
	 * @param current Element to be stored RestTime element.
	 * @return true if success to store element, otherwise return false.
	 */
	public boolean build(KElement current){

		if(!isValid())
			return false;

		KElement baseElement = current.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());

		baseElement.AppendAttribute(ATTRIBUTE_RESOURCE_ID, mResourceID);
		// Info entries are written after the attributes, in insertion order.
		baseElement.AppendAttribute(ATTRIBUTE_TASK_STATUS, Integer.toString(mTaskStatus));
		int count = (mRestTimeInfoList == null) ? 0 : mRestTimeInfoList.size();
		for (int i = 0; i < count; i++){
			if(!((ScrRestTimeInfo)mRestTimeInfoList.get(i)).build(baseElement)){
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
		// ResourceID and TaskStatus are required; an empty info list is allowed.
		return (mTaskStatus != null) && (mResourceID != null);
	}
}
