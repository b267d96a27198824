/*
 * Maps a SetDocumentColorsParams element in the Scr namespace to four string attributes and an
 * ordered list of Color children, and back. parse reads the attributes, then parses each Color
 * child in document order, and finishes with isValid. build first checks isValid, then appends the
 * element under the given parent, writes the attributes, and lets each Color append itself inside
 * the new element. All four attributes are required in both directions; Color children are
 * optional.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScrSetDocumentColorsParams要素
 *
 */
public class ScrSetDocumentColorsParams extends PartElement {

	/*
	 * 要素名
	 */
	private static final String ELEMENT_NAME = "SetDocumentColorsParams";
	
	/*
	 * 属性名
	 */
	private static final String ATTRIBUTE_QUEUEENTRYID = "QueueEntryID";
	private static final String ATTRIBUTE_RUNLISTID = "RunListID";
	private static final String ATTRIBUTE_ORD = "Ord";
	private static final String ATTRIBUTE_URL = "URL";
	
	/*
	 * プロパティ
	 */
	private String mQueueEntryID;
	private String mRunListID;
	private String mOrd;
	private String mURL;
	/**
	 * Stays null until the first addColor call, so a non-null list always holds at least one
	 * Color; getColors and build both treat null as meaning no colors.
	 */
	private List mColorList;
	
	/**
	 * 要素名取得
	 * 
	 * @return 要素名
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	
	/**
	 * 名前空間URI取得
	 * 
	 * @return ScrNamespaceURI
	 */
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	/**
	 * QueueEntryID取得
	 * 
	 * @return QueueEntryID
	 */
	public String getQueueEntryID() {
		return mQueueEntryID;
	}
	
	/**
	 * QueueEntryID設定
	 * 
	 * @param queueEntryID QueueEntryID
	 */
	public void setQueueEntryID(String queueEntryID) {
		mQueueEntryID = queueEntryID;
	}
	
	/**
	 * RunListID取得
	 * 
	 * @return RunListID
	 */
	public String getRunListID() {
		return mRunListID;
	}
	
	/**
	 * RunListID設定
	 * 
	 * @param runListID RunListID
	 */
	public void setRunListID(String runListID) {
		mRunListID = runListID;
	}
	
	/**
	 * Ord取得
	 * 
	 * @return Ord
	 */
	public String getOrd() {
		return mOrd;
	}
	
	/**
	 * Ord設定
	 * 
	 * @param ord Ord
	 */
	public void setOrd(String ord) {
		mOrd = ord;
	}
	
	/**
	 * URL取得
	 * 
	 * @return URL
	 */
	public String getURL() {
		return mURL;
	}
	
	/**
	 * URL設定
	 * 
	 * @param url URL
	 */
	public void setURL(String url) {
		mURL = url;
	}
	
	/**
	 * 子要素Color取得
	 * 
	 * @return 子要素Color一覧、無ければnull
	 */
	public Color[] getColors() {
		// toArray builds a fresh array, so a caller that changes it leaves the stored list alone;
		// with no Color ever added this returns null rather than an empty array.
		return (null == mColorList) ? null : (Color[]) mColorList.toArray(new Color[0]);
	}
	
	/**
	 * 子要素Color追加
	 * 
	 * @param color Color
	 */
	public void addColor(Color color) {
		if (null == mColorList) {
			mColorList = new ArrayList();
		}
		mColorList.add(color);
	}
	
	/**
	 * parse
	 * (非 Javadoc)
	 * @param element Element
	 * @return パース成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		mQueueEntryID = element.GetAttribute(ATTRIBUTE_QUEUEENTRYID);
		mRunListID = element.GetAttribute(ATTRIBUTE_RUNLISTID);
		mOrd = element.GetAttribute(ATTRIBUTE_ORD);
		mURL = element.GetAttribute(ATTRIBUTE_URL);
		
		vElement elementVector = element.GetChildElementVector(Color.getElementName());
		int count = (null == elementVector) ? 0 : elementVector.size();
		for (int i = 0; i < count; i++) {
			Color color = new Color();
			// A failing child ends parse at once with false; Colors parsed before it stay in the
			// list, and the attributes read above stay set.
			if (false == color.parse(new KElement(elementVector.Item(i)))) {
				return false;
			}
			// parse appends to the existing list without clearing it, so parsing twice into one
			// object keeps both sets of Colors.
			addColor(color);
		}
		
		return isValid();
	}
	
	/**
	 * build
	 * (非 Javadoc)
	 * @param element Element
	 * @return ビルド成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		// Checking validity first means nothing is appended to the parent when a required
		// attribute is missing.
		if (false == isValid()) {
			return false;
		}
		
		KElement resultElement = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		resultElement.AppendAttribute(ATTRIBUTE_QUEUEENTRYID, mQueueEntryID);
		resultElement.AppendAttribute(ATTRIBUTE_RUNLISTID, mRunListID);
		resultElement.AppendAttribute(ATTRIBUTE_ORD, mOrd);
		resultElement.AppendAttribute(ATTRIBUTE_URL, mURL);
		
		int count = (null == mColorList) ? 0 : mColorList.size();
		for (int i = 0; i < count; i++) {
			// Each Color appends under resultElement, not under the parent, in insertion order; a
			// failure returns false but leaves the partly built element in the tree.
			if (false == ((Color) mColorList.get(i)).build(resultElement)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * isValid
	 * (非 Javadoc)
	 * @return 有効ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		if ((null == mQueueEntryID) || (null == mRunListID) || (null == mOrd) || (null == mURL)) {
			return false;
		}
		return true;
	}

}
