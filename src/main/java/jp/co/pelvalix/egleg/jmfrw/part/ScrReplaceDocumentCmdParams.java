package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Representation of &lt;ReplaceDocumentCmdParams&gt; element.
 */
public class ScrReplaceDocumentCmdParams extends PartElement{

	/**
	 * Name of this element.
	 */
	private static final String ELEMENT_NAME = "ReplaceDocumentCmdParams"; //$NON-NLS-1$

	//****Attribute*****

	/**
	 * Name of QueueEntryID attribute.
	 */
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID"; //$NON-NLS-1$

	/**
	 * Name of SinglePage attribute.
	 */
	private static final String ATTRIBUTE_SINGLEPAGE = "SinglePage"; //$NON-NLS-1$

	/**
	 * Name of ReplaceOrder attribute.
	 */
	private static final String ATTRIBUTE_REPLACEORDER = "ReplaceOrder"; //$NON-NLS-1$

	/**
	 * Name of DocumentURL attribute.
	 */
	private static final String ATTRIBUTE_DOCUMENTURL = "DocumentURL"; //$NON-NLS-1$

	/**
	 * Name of Page attribute.
	 */
	private static final String ATTRIBUTE_PAGE = "Page"; //$NON-NLS-1$

	/**
	 * Name of PageArrangeManner attribute.
	 */
	private static final String ATTRIBUTE_PAGEARRANGEMANNER = "PageArrangeManner"; //$NON-NLS-1$

	/**
	 * Name of TrimBasePoint attribute.
	 */
	private static final String ATTRIBUTE_TRIMBASEPOINT = "TrimBasePoint"; //$NON-NLS-1$

	/**
	 * Name of QueueEntryPartID attribute.
	 */
	private static final String ATTRIBUTE_QUEUEENTRYPARTID = "QueueEntryPartID"; //$NON-NLS-1$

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
	 * QueueEntryID attribute.
	 */
	private String mQueueEntryID;

	/**
	 * SinglePage attribute.
	 */
	private Boolean mSinglePage;

	/**
	 * ReplaceOrder attribute.
	 */
	private Integer mReplaceOrder;

	/**
	 * DocumentURL attribute.
	 */
	private String mDocumentURL;

	/**
	 * Page attribute.
	 */
	private Integer mPage;

	/**
	 * PageArrangeManner attribute.
	 */
	private String mPageArrangeManner;

	/**
	 * TrimBasePoint attribute.
	 */
	private String mTrimBasePoint;

	/**
	 * QueueEntryPartID attribute.
	 */
	private String mQueueEntryPartID;

	/**
	 * Element Resource List.
	 */
	private List mResourceList;

	/**
	 * Get QueueEntryID attribute.
	 * @return the QueueEntryID attribute.
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}

	/**
	 * Set QueueEntryID attribute.
	 * @param queueEntryID the queueEntryID to set.
	 */
	public void setQueueEntryID(String queueEntryID) {
		mQueueEntryID = queueEntryID;
	}

	/**
	 * Get SinglePage attribute.
	 * @return the SinglePage attribute.
	 */
	public boolean getSinglePage(){
		// An unset SinglePage reads as false here, yet build still refuses to write until it has
		// been set explicitly.
		return null == mSinglePage ? false : mSinglePage.booleanValue();
	}

	/**
	 * Set SinglePage attribute.
	 * @param singlePage the SinglePage attribute to set.
	 */
	public void setSinglePage(boolean singlePage){
		mSinglePage = new Boolean(singlePage);
	}

	/**
	 * Get ReplaceOrder attribute.
	 * @return the ReplaceOrder attribute.
	 */
	public int getReplaceOrder(){
		// -1 stands for "unset" in the int view; a caller cannot tell it from an explicitly set
		// -1.
		return null == mReplaceOrder ? -1 : mReplaceOrder.intValue();
	}

	/**
	 * Set ReplaceOrder attribute.
	 * @param replaceOrder the ReplaceOrder attribute to set.
	 */
	public void setReplaceOrder(int replaceOrder){
		mReplaceOrder =  new Integer(replaceOrder);
	}

	/**
	 * Get DocumentURL attribute.
	 * @return the DocumentURL attribute.
	 */
	public String getDocumentURL() {
		return mDocumentURL;
	}

	/**
	 * Set DocumentURL attribute.
	 * @param documentURL the DocumentURL attribute to set.
	 */
	public void setDocumentURL(String documentURL) {
		mDocumentURL = documentURL;
	}

	/**
	 * Get Page attribute.
	 * @return the Page attribute.
	 */
	public int getPage() {
		// Page is optional, so 0 is returned when absent; build writes Page only when it was set.
		return null == mPage ? 0 : mPage.intValue();
	}

	/**
	 * Set Page attribute.
	 * @param page the Page attribute to set.
	 */
	public void setPage(int page) {
		mPage = new Integer(page);
	}

	/**
	 * Get PageArrangeManner attribute.
	 * @return the PageArrangeManner attribute.
	 */
	public String getPageArrangeManner() {
		return mPageArrangeManner;
	}

	/**
	 * Set PageArrangeManner attribute.
	 * @param arrangeManner the PageArrangeManner attribute to set.
	 */
	public void setPageArrangeManner(String arrangeManner) {
		mPageArrangeManner = arrangeManner;
	}

	/**
	 * Get TrimBasePoint attribute.
	 * @return the TrimBasePoint attribute.
	 */
	public String getTrimBasePoint() {
		return mTrimBasePoint;
	}

	/**
	 * Set TrimBasePoint attribute.
	 * @param trimBasePoint the TrimBasePoint attribute to set.
	 */
	public void setTrimBasePoint(String trimBasePoint) {
		mTrimBasePoint = trimBasePoint;
	}

	/**
	 * Get QueueEntryPartID attribute.
	 * @return the QueueEntryPartID attribute.
	 */
	public String getQueueEntryPartID() {
		return mQueueEntryPartID;
	}

	/**
	 * Set QueueEntryPartID attribute.
	 * @param queueEntryPartID the QueueEntryPartID attribute to set.
	 */
	public void setQueueEntryPartID(String queueEntryPartID) {
		mQueueEntryPartID = queueEntryPartID;
	}

	/**
	 * Gets Resource list.
	 * @return the Resource list.
	 */
	public UnparsedElement[] getResources(){
		// Returns null, not an empty array, while no resource has been added.
		return null == mResourceList ? null : (UnparsedElement[])mResourceList.toArray(new UnparsedElement[0]);
	}

	/**
	 * Adds UnparsedElement to the list.
	 * @param unparsed the UnparsedElement to be added to the list.
	 */
	public void addResource(UnparsedElement unparsed){
		if(null == mResourceList)
			mResourceList = new ArrayList();
		mResourceList.add(unparsed);
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element){
		// QueueEntryID and DocumentURL are read unconditionally; when absent they stay null and
		// isValid then fails.
		mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		mDocumentURL = element.GetAttribute(ATTRIBUTE_DOCUMENTURL);

		// Boolean parses case-insensitively, so "TRUE" gives true and any other text, such as "1",
		// gives false rather than an error.
		if(element.HasAttribute(ATTRIBUTE_SINGLEPAGE))
			mSinglePage = new Boolean(element.GetAttribute(ATTRIBUTE_SINGLEPAGE));

		// A non-numeric ReplaceOrder or Page throws NumberFormatException out of parse instead of
		// returning false.
		if(element.HasAttribute(ATTRIBUTE_REPLACEORDER))
			mReplaceOrder = new Integer(element.GetAttribute(ATTRIBUTE_REPLACEORDER));

		if(element.HasAttribute(ATTRIBUTE_PAGE))
			mPage = new Integer(element.GetAttribute(ATTRIBUTE_PAGE));

		if(element.HasAttribute(ATTRIBUTE_PAGEARRANGEMANNER))
			mPageArrangeManner = element.GetAttribute(ATTRIBUTE_PAGEARRANGEMANNER);

		if(element.HasAttribute(ATTRIBUTE_TRIMBASEPOINT))
			mTrimBasePoint = element.GetAttribute(ATTRIBUTE_TRIMBASEPOINT);

		if(element.HasAttribute(ATTRIBUTE_QUEUEENTRYPARTID))
			mQueueEntryPartID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYPARTID);

		// Every child element, whatever its name, is kept as an opaque resource in document order;
		// parse stops at the first child that fails, keeping the ones already added.
		vElement vector = element.GetChildElementVector();
		int count = null == vector ? 0 : vector.size();
		// Calling parse twice on one instance appends the children again, because the resource
		// list is never cleared.
		for(int i = 0; i < count; i++){
			UnparsedElement unparsed = new UnparsedElement();
			if(!unparsed.parse(new KElement(vector.Item(i))))
				return false;

			addResource(unparsed);
		}

		return isValid();
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement base){
		// The validity check comes first so that the toString calls on mSinglePage and
		// mReplaceOrder below never see null.
		if(!isValid())
			return false;

		KElement element = base.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());

		element.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		element.AppendAttribute(ATTRIBUTE_SINGLEPAGE, mSinglePage.toString());
		element.AppendAttribute(ATTRIBUTE_REPLACEORDER, mReplaceOrder.toString());
		element.AppendAttribute(ATTRIBUTE_DOCUMENTURL, mDocumentURL);

		if(null != mPage)
			element.AppendAttribute(ATTRIBUTE_PAGE, mPage.toString());
		if(null != mPageArrangeManner)
			element.AppendAttribute(ATTRIBUTE_PAGEARRANGEMANNER, mPageArrangeManner);
		if(null != mTrimBasePoint)
			element.AppendAttribute(ATTRIBUTE_TRIMBASEPOINT, mTrimBasePoint);
		if(null != mQueueEntryPartID)
			element.AppendAttribute(ATTRIBUTE_QUEUEENTRYPARTID, mQueueEntryPartID);

		// Resources are written in list order, after the attributes; a failing resource leaves the
		// partly built element under base.
		int count = null == mResourceList ? 0 : mResourceList.size();
		for(int i = 0; i < count; i++){
			UnparsedElement unparsed = (UnparsedElement)mResourceList.get(i);
			if(!unparsed.build(element))
				return false;
		}

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid(){
		// QueueEntryID, SinglePage, ReplaceOrder and DocumentURL are required; the remaining
		// attributes and the resources are optional.
		if((null == mQueueEntryID) ||
				(null == mSinglePage) ||
				(null == mReplaceOrder) ||
				(null == mDocumentURL))
			return false;

		return true;
	}
}
