package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Representation of &lt;SendResultParams&gt; element.
 */
public class ScrSendResultParams extends PartElement{

		/**
		 * Name of this element.
		 */
		private static final String ELEMENT_NAME = "SendResultParams"; //$NON-NLS-1$

		//****Attribute*****

		/**
		 * Name of ProcessJobID attribute.
		 */
		private static final String ATTRIBUTE_PROCESS_JOB_ID = "ProcessJobID"; //$NON-NLS-1$

		/**
		 * Name of TaskID attribute.
		 */
		private static final String ATTRIBUTE_TASK_ID = "TaskID"; //$NON-NLS-1$

		/**
		 * Name of JobName attribute.
		 */
		private static final String ATTRIBUTE_JOB_NAME = "JobName"; //$NON-NLS-1$

		/**
		 * Name of URL attribute.
		 */
		private static final String ATTRIBUTE_URL = "URL"; //$NON-NLS-1$

		/**
		 * Name of DeviceNickName attribute.
		 */
		private static final String ATTRIBUTE_DEVICE_NICK_NAME = "DeviceNickName"; //$NON-NLS-1$

		/**
		 * Name of DeviceModel attribute.
		 */
		private static final String ATTRIBUTE_DEVICE_MODEL = "DeviceModel"; //$NON-NLS-1$

		/**
		 * Name of FeedType attribute.
		 */
		private static final String ATTRIBUTE_FEED_TYPE = "FeedType"; //$NON-NLS-1$

		/**
		 * Name of ProcessResult attribute.
		 */
		private static final String ATTRIBUTE_PROCESS_RESULT = "ProcessResult"; //$NON-NLS-1$

		/**
		 * Gets the name of this element.
		 * @return the name of this element.
		 */
		public static String getElementName(){
			return ELEMENT_NAME;
		}
		/**
		 * ProcessJobID attribute.
	     */
	    private String mProcessJobID = null;

	    /**
	     * TaskID attribute.
	     */
	    private String mTaskID = null;

	    /**
	     * JobName attribute.
	     */
	    private String mJobName = null;

	    /**
	     * URL attribute.
	     */
	    private String mURL = null;

	    /**
	     * DeviceNickName attribute.
	     */
	    private String mDeviceNickName = null;

	    /**
	     * DeviceModel attribute.
	     */
	    private String mDeviceModel = null;

	    /**
	     * FeedType attribute.
	     */
	    private String mFeedType = null;

	    /**
	     * ProcessResult attribute.
	     */
	    private String mProcessResult = null;


	    /**
	     * Get ProcessJobID attribute.
	     * @return the ProcessJobID attribute.
		 */
		public String getProcessJobID(){

			return mProcessJobID;

		}

		/**
		 * Set ProcessJobID attribute.
		 * @param processJobID the ProcessJobID attribute to set.
		 */
		public void setProcessJobID(String processJobID){

			mProcessJobID = processJobID;

		}

	    /**
	     * Get TaskID attribute.
	     * @return the TaskID attribute.
		 */
		public String getTaskID(){

			return mTaskID;

		}

		/**
		 * Set TaskID attribute.
		 * @param taskID the TaskID attribute to set.
		 */
		public void setTaskID(String taskID){

			mTaskID = taskID;

		}

	    /**
	     * Get JobName attribute.
	     * @return the JobName attribute.
		 */
		public String getJobName(){

			return mJobName;

		}

		/**
		 * Set JobName attribute.
		 * @param jobName the JobName attribute to set.
		 */
		public void setJobName(String jobName){

			mJobName = jobName;

		}

	    /**
	     * Get URL attribute.
	     * @return the URL attribute.
		 */
		public String getURL(){

			return mURL;

		}

		/**
		 * Set URL attribute.
		 * @param url the URL attribute to set.
		 */
		public void setURL(String url){

			mURL = url;

		}

	    /**
	     * Get DeviceNickName attribute.
	     * @return the DeviceNickName attribute.
		 */
		public String getDeviceNickName(){

			return mDeviceNickName;

		}

		/**
		 * Set DeviceNickName attribute.
		 * @param deviceNickName the DeviceNickName attribute to set.
		 */
		public void setDeviceNickName(String deviceNickName){

			mDeviceNickName = deviceNickName;

		}

	    /**
	     * Get DeviceModel attribute.
	     * @return the DeviceModel attribute.
		 */
		public String getDeviceModel(){

			return mDeviceModel;

		}

		/**
		 * Set DeviceModel attribute.
		 * @param deviceModel the DeviceModel attribute to set.
		 */
		public void setDeviceModel(String deviceModel){

			mDeviceModel = deviceModel;

		}

	    /**
	     * Get FeedType attribute.
	     * @return the FeedType attribute.
		 */
		public String getFeedType(){

			return mFeedType;

		}

		/**
		 * Set FeedType attribute.
		 * @param feedType the FeedType attribute to set.
		 */
		public void setFeedType(String feedType){

			mFeedType = feedType;

		}

	    /**
	     * Get ProcessResult attribute.
	     * @return the ProcessResult attribute.
		 */
		public String getProcessResult(){

			return mProcessResult;

		}

		/**
		 * Set ProcessResult attribute.
		 * @param processResult the ProcessResult attribute to set.
		 */
		public void setProcessResult(String processResult){

			mProcessResult = processResult;

		}
		/**
		 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
		 */
		public boolean parse(KElement current){

			// Each attribute is copied only when present, so a field set before parse keeps its
			// old value when the attribute is absent.
			String str = current.GetAttribute(ATTRIBUTE_PROCESS_JOB_ID);
				if(str != null){
					setProcessJobID(str);
				}

			str = current.GetAttribute(ATTRIBUTE_TASK_ID);
				if(str != null){
					setTaskID(str);
				}

			str = current.GetAttribute(ATTRIBUTE_JOB_NAME);
				if(str != null){
					setJobName(str);
				}

			str = current.GetAttribute(ATTRIBUTE_URL);
			if(str != null){
				setURL(str);
			}

			str = current.GetAttribute(ATTRIBUTE_DEVICE_NICK_NAME);
				if(str != null){
					setDeviceNickName(str);
				}

			str = current.GetAttribute(ATTRIBUTE_DEVICE_MODEL);
				if(str != null){
					setDeviceModel(str);
				}

			str = current.GetAttribute(ATTRIBUTE_FEED_TYPE);
				if(str != null){
					setFeedType(str);
				}

			str = current.GetAttribute(ATTRIBUTE_PROCESS_RESULT);
				if(str != null){
					setProcessResult(str);
				}

			// Every attribute is optional, so parse always succeeds, even on an element with none.
			return isValid();
		}

		/**
		 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
		 */
		public boolean build(KElement current){

			// isValid is always true, so this check never blocks the build.
			if(!isValid()){
				return false;
			}

			String elementName = JMFUtility.getScrNamespacePrefix() + ':' + ELEMENT_NAME;
			String namespaceURI = JMFUtility.getScrNamespaceURI();

			KElement element = current.AppendElement(elementName, namespaceURI);

			// Attributes are written in a fixed order and null fields are skipped, so an instance
			// with nothing set yields a bare element.
			String attrStr = getProcessJobID();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_PROCESS_JOB_ID, attrStr);
			}

			attrStr = getTaskID();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_TASK_ID, attrStr);
			}

			attrStr = getJobName();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_JOB_NAME, attrStr);
			}

			attrStr = getURL();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_URL, attrStr);
			}

			attrStr = getDeviceNickName();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_DEVICE_NICK_NAME, attrStr);
			}

			attrStr = getDeviceModel();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_DEVICE_MODEL, attrStr);
			}

			attrStr = getFeedType();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_FEED_TYPE, attrStr);
			}

			attrStr = getProcessResult();
			if(attrStr != null){
				element.AppendAttribute(ATTRIBUTE_PROCESS_RESULT, attrStr);
			}

			return true;
		}

		/**
		 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
		 */
		public boolean isValid(){
			return true;
		}
	}
