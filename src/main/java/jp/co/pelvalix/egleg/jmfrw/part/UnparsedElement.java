package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.XMLDoc;

/**
 * Schemaで定義されていないElement要素
 *
 */
public class UnparsedElement extends PartElement {
	
	/**
	 * Holds the whole element as serialized XML, so it is kept as text with no structure.
	 */
	private String mXMLString;
	
	/**
	 * XMLString取得
	 * 
	 * @return XMLString
	 */
	public String getXMLString() {
		return mXMLString;
	}
	
	/**
	 * XMLString設定
	 * 
	 * @param xmlString XMLString
	 */
	public void setXMLString(String xmlString) {
		mXMLString = xmlString;
	}
	
	/**
	 * parse
	 * (非 Javadoc)
	 * @param element Element
	 * @return パース成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		// The whole subtree is serialized, so any element is accepted whatever its schema.
		mXMLString = element.toXML();
		return true;
	}
	
	/**
	 * build
	 * (非 Javadoc)
	 * @param element Element
	 * @return ビルド成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		// The stored text is parsed again and its root is copied under the parent; isValid is not
		// checked first, and parse errors are not reported in the return value.
		XMLDoc doc = new XMLDoc();
		doc.StringParse(mXMLString, false);
		element.CopyElement(doc.GetRoot());
		return true;
	}

	/**
	 * isValid
	 * (非 Javadoc)
	 * @return 有効ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		return (null != mXMLString);
	}

}
