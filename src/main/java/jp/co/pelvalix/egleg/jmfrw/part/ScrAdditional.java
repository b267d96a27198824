package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 *  ScrAdditional 要素を担う
 *	Messaeg属性のみで単一レベルの存在なのでこれで完結に扱う
 *
 */
public class ScrAdditional extends PartElement {
	
	private static final String ELEMENT_NAME = "Additional";
	
	/**
	 * The attribute name is spelled "Messaeg" and must stay so to match existing documents.
	 */
	private static final String ATTRIBUTE_MESSAGE = "Messaeg";

	/**
	 * @return Additional
	 */
	public static String getElementName(){
		return ELEMENT_NAME;
	}

	/**
	 * 単一ObjectのゆえNameSpaceURIを提供する
	 * @return システムのNamespaceURI
	 */
	public static String getNamespaceURI(){
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * Messaeg属性
	 */
	private String mMessage;
	
	/**
	 * 引数で指定されたElementから、ScrAdditionalを読み込む
	 * 読み込み後、isValidで有効な要素かチェックを行う
	 * @param scrAdditionalElement 名前空間で定義されたscr:Additionalを示すKElement
	 * @return isValid()の値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean parse(KElement scrAdditionalElement){
		
		// A missing Messaeg attribute leaves mMessage null, which makes the element invalid.
		mMessage = scrAdditionalElement.GetAttribute(ATTRIBUTE_MESSAGE);
		
    	return isValid();
	}
	
	/**
	 * 受け取った親ElementへScrAdditionalを詰め込む
	 * 詰め込む前に、このクラスが有効かチェックを行う
	 * @param root 親となるElement
	 * @return isValid()値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean build(KElement root){
		if(!isValid()){
			return false;
		}
		
		// The element is written with the scr prefix and namespace URI, so parse input must
		// likewise be the scr:Additional element.
		KElement scrAdditional = root.AppendElement(JMFUtility.getScrNamespacePrefix()+":"+ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		scrAdditional.AppendAttribute(ATTRIBUTE_MESSAGE, mMessage);
		
		return true;
	}
	
	/**
	 * Messaeg属性値を示す
	 * @return Messaeg属性 null ならfalseを返す
	 */
	public boolean isValid(){
		
		// An empty Messaeg value is still valid; only null fails.
		return null != mMessage;
	}

	/**
	 * @return Returns the Message.
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * @param message The Message to set.
	 */
	public void setMessage(String message) {
		mMessage = message;
	}

	
}
