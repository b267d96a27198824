/*
 * Reads and writes a QueueSubmissionParams element: a required URL, optional WatchURL, Priority
 * and ReturnJMF, two namespaced attributes (DataCollectionMode and GroupID) and namespaced
 * extension children. Namespaced names are formed from the prefix given by
 * JMFUtility.getScrNamespacePrefix(), a colon and the local name, and build uses the same form, so
 * both directions depend on that prefix. parse flattens the children of every
 * ExtensionControlParams container into one list of ScrExtensionControlParam objects, and build
 * writes the whole list back under a single container.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQueueSubmissionParams;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class QueueSubmissionParams extends PartElement {

	private static final String ELEMENT_NAME = "QueueSubmissionParams";

	private static final String ATTRIBUTE_URL = "URL";

	private static final String ATTRIBUTE_WATCHURL = "WatchURL";

	private static final String ATTRIBUTE_PRIORITY = "Priority";

	private static final String ATTRIBUTE_RETURNJMF = "ReturnJMF";

	private String mURL;

	private String mWatchURL;

	/**
	 * Null means no Priority; getPriority then returns -1, and isSetPriority tells that apart from
	 * a stored -1.
	 */
	private Integer mPriority;

	private static final String ATTRIBUTE_DATA_COLLECTION_MODE = "DataCollectionMode";

	private String mDataCollectionMode;

	private static final String ATTRIBUTE_GROUPID = "GroupID";

	private String mGroupId = null;

	private static final String ELEMENT_NAME_SCR_EXTENSION_CONTROL_PARAMS = "ExtensionControlParams";

	/**
	 * 0..*
	 */
	private List mExtensionControlParamList = null;

	private String mReturnJMF;

	public String getURL() {
		return mURL;
	}

	public void setURL(String url) {
		this.mURL = url;
	}

	public String getWatchURL() {
		return mWatchURL;
	}

	public void setWatchURL(String watchURL) {
		this.mWatchURL = watchURL;
	}

	public int getPriority() {
		return null == this.mPriority ? -1 : this.mPriority.intValue();
	}

	public void setPriority(int priority) {
		this.mPriority = new Integer( priority);
	}

	public boolean isSetPriority() {
		return null == this.mPriority ? false : true;
	}

	public String getReturnJMF() {
		return mReturnJMF;
	}

	public void setReturnJMF(String returnJMF) {
		this.mReturnJMF = returnJMF;
	}

	public boolean parse( KElement element){
		JDFQueueSubmissionParams qsp = new JDFQueueSubmissionParams( element);
		this.mURL = qsp.GetAttribute( QueueSubmissionParams.ATTRIBUTE_URL);
		if(qsp.HasAttribute( QueueSubmissionParams.ATTRIBUTE_WATCHURL)){
			this.mWatchURL = qsp.GetAttribute( QueueSubmissionParams.ATTRIBUTE_WATCHURL);
		}
		if(qsp.HasAttribute( QueueSubmissionParams.ATTRIBUTE_PRIORITY)){
			this.mPriority = new Integer( qsp.GetAttribute( QueueSubmissionParams.ATTRIBUTE_PRIORITY));
		}
		if(qsp.HasAttribute(JMFUtility.getScrNamespacePrefix()+":"+ ATTRIBUTE_DATA_COLLECTION_MODE)){
			this.mDataCollectionMode = qsp.GetAttribute(JMFUtility.getScrNamespacePrefix()+":"+ ATTRIBUTE_DATA_COLLECTION_MODE);
		}
		if(qsp.HasAttribute(JMFUtility.getScrNamespacePrefix()+":"+ ATTRIBUTE_GROUPID)){
			this.mGroupId = qsp.GetAttribute(JMFUtility.getScrNamespacePrefix()+":"+ ATTRIBUTE_GROUPID);
		}
		if(qsp.hasAttribute( QueueSubmissionParams.ATTRIBUTE_RETURNJMF)){
			this.mReturnJMF = qsp.getAttribute( QueueSubmissionParams.ATTRIBUTE_RETURNJMF);
		}

		// For example, two containers with two and three children give five list entries in
		// document order, and after build they sit under one container; items are added to any
		// list already present.
		vElement vElementScrExtension = element.GetChildElementVector(JMFUtility.getScrNamespacePrefix()+":"+ ELEMENT_NAME_SCR_EXTENSION_CONTROL_PARAMS);
		int nCountScrExt = null == vElementScrExtension ? 0 : vElementScrExtension.size();
		for(int i = 0; i < nCountScrExt; i++){
			// Each child element returned for the container is handed to
			// ScrExtensionControlParam.parse; the first that fails makes parse return false, and
			// earlier items stay in the list.
			vElement vElementScrExpand = (new KElement( vElementScrExtension.Item( i))).GetChildElementVector();
			int nCountScrExpand = null == vElementScrExpand ? 0 : vElementScrExpand.size();
			for(int j = 0;j < nCountScrExpand; j++){
				ScrExtensionControlParam tmpObj = new ScrExtensionControlParam();
				if(!tmpObj.parse( new KElement( vElementScrExpand.Item( j)))){
					return false;
				}
				this.addScrExtensionControlParam( tmpObj);
			}
		}

		return this.isValid();
	}

	public boolean build( KElement element){
		if(!this.isValid()){
			return false;
		}
		// The new QueueSubmissionParams element is appended as a child of the given element, which
		// is viewed here as a JDFMessage.
		JDFMessage msg = new JDFMessage( element);
		KElement elementAdd = msg.AppendElement( QueueSubmissionParams.ELEMENT_NAME);
		elementAdd.AppendAttribute( QueueSubmissionParams.ATTRIBUTE_URL, this.mURL);
		if(null != this.mWatchURL){
			elementAdd.AppendAttribute( QueueSubmissionParams.ATTRIBUTE_WATCHURL, this.mWatchURL);
		}
		if(null != this.mPriority){
			elementAdd.AppendAttribute( QueueSubmissionParams.ATTRIBUTE_PRIORITY, this.mPriority.toString());
		}
		if(null != this.mDataCollectionMode){
			// DataCollectionMode is appended together with the namespace URI from
			// JMFUtility.getScrNamespaceURI(), while GroupID below is appended with the prefixed
			// name alone.
			elementAdd.AppendAttribute(JMFUtility.getScrNamespacePrefix()+":"+ ATTRIBUTE_DATA_COLLECTION_MODE, this.mDataCollectionMode,JMFUtility.getScrNamespaceURI());
		}
		if(null != this.mGroupId){
			elementAdd.AppendAttribute(JMFUtility.getScrNamespacePrefix()+":"+ ATTRIBUTE_GROUPID, this.mGroupId);
		}
		if(mReturnJMF != null)
		{
			elementAdd.AppendAttribute(ATTRIBUTE_RETURNJMF, mReturnJMF, null, null, false);
		}

		int nCountScrExt = this.getScrExtensionControlParamsLength();
		// The container is created only when at least one item exists, so an empty list writes no
		// ExtensionControlParams element at all.
		if(0 < nCountScrExt){
			KElement elementExpand = elementAdd.AppendElement(JMFUtility.getScrNamespacePrefix()+":"+ ELEMENT_NAME_SCR_EXTENSION_CONTROL_PARAMS, JMFUtility.getScrNamespaceURI());
			for(int i = 0;i < nCountScrExt; i++){
				// Each item appends itself inside the single container; a failing item returns
				// false with the element and earlier items already written.
				if(!((ScrExtensionControlParam)this.mExtensionControlParamList.get( i)).build( elementExpand)){
					return false;
				}
			}
		}
		return true;
	}

	public boolean isValid() {
		// Only URL is checked; WatchURL, Priority, ReturnJMF and the namespaced fields may all be
		// null, and build simply leaves out any of them that are null.
		if(null == this.mURL){
			return false;
		}
		return true;
	}

	/**
	 * @return the mDataCollectionMode
	 */
	public String getDataCollectionMode() {
		return mDataCollectionMode;
	}

	/**
	 * @param dataCollectionMode the mDataCollectionMode to set
	 */
	public void setDataCollectionMode(String dataCollectionMode) {
		this.mDataCollectionMode = dataCollectionMode;
	}

	/**
	 * @return the mGroupId
	 */
	public String getGroupId() {
		return mGroupId;
	}

	/**
	 * @param groupId the mGroupId to set
	 */
	public void setGroupId(String groupId) {
		this.mGroupId = groupId;
	}

	public ScrExtensionControlParam[] getScrExtensionControlParams(){
		return null == this.mExtensionControlParamList ? null : (ScrExtensionControlParam[])this.mExtensionControlParamList.toArray(new ScrExtensionControlParam[0]);
	}

	public int getScrExtensionControlParamsLength(){
		return null == this.mExtensionControlParamList ? 0 : this.mExtensionControlParamList.size();
	}

	public void addScrExtensionControlParam(ScrExtensionControlParam arg){
		if(null == this.mExtensionControlParamList){
			this.mExtensionControlParamList = new ArrayList();
		}
		this.mExtensionControlParamList.add( arg);
	}

	public void clearScrExtensionControlParams(){
		// Setting the list back to null rather than emptying it restores the initial state:
		// getScrExtensionControlParams gives null and the length is 0.
		this.mExtensionControlParamList = null;
	}
}
