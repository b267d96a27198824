/*
 * Maps a namespaced ConditionParam element with Key, Type and Condition string attributes to and
 * from a Java object. parse overwrites all three fields from the element and then validates them.
 * build appends the element, with the scr prefix and namespace URI from JMFUtility, only when the
 * fields are valid. The TYPE_ constants list type names, but neither parse nor isValid compares
 * Type against them, so any non-empty Type is accepted.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScrConditionParam 要素を担う
 * @see JMFUtility
 *
 */
public class ScrConditionParam extends PartElement {

	/** ScrConditionParam要素名*/
	private static final String ELEMENT_NAME = "ConditionParam";
	
	/** Key属性名*/
	private static final String ATTRIBUTE_KEY = "Key";
	
	/** Type属性名*/
	private static final String ATTRIBUTE_TYPE = "Type";

	/** Condition属性名*/
	private static final String ATTRIBUTE_CONDITION = "Condition";
	
	
	/** Type属性値で一致する*/
	public final static String TYPE_SAME = "Same";
	/** Type属性値で含まれるか*/
	public final static String TYPE_CONTAIN = "Contain";
	/** Type属性値で限定する */
	public final static String TYPE_LIMIT = "Limit";
	/** Type属性値で数量最小指定*/
	public final static String TYPE_MINIMUM = "Minimum";
	/** Type属性値で数量最大指定*/
	public final static String TYPE_MAXIMUM = "Maximum";
	
	/**
	 * Key属性
	 */
	private String mKey = null;
	/**
	 * Type属性
	 */
	private String mType = null;
	/**
	 * Condition属性
	 */
	private String mCondition = null;
	
	/**
	 * JMFUtilityに記載されるターゲット名 
	 * @return ConditionParam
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
	
	public String getKey() {
		return mKey;
	}

	public void setKey(String key) {
		this.mKey = key;
	}

	public String getType() {
		return mType;
	}
	
	public void setType(String type) {
		this.mType = type;
	}
	
	public String getCondition() {
		return mCondition;
	}
	
	public void setCondition(String condition) {
		this.mCondition = condition;
	}

	/**
	 * 引数で指定されたElementから、ScrConditionParamを読み込む
	 * 読み込み後、isValidで有効な要素かチェックを行う
	 * @param conditionParamElement 名前空間で定義されたscr:ConditionParamを示すKElement
	 * @return isValid()の値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean parse(KElement conditionParamElement) {
		// All three fields are overwritten, so values set earlier through the setters are lost,
		// even for an attribute the element lacks.
		mKey = conditionParamElement.GetAttribute(ATTRIBUTE_KEY);
		mType = conditionParamElement.GetAttribute(ATTRIBUTE_TYPE);
		mCondition = conditionParamElement.GetAttribute(ATTRIBUTE_CONDITION);
		
		return isValid();
	}

	/**
	 * 受け取った親ElementへScrConditionParamを詰め込む
	 * 詰め込む前に、このクラスが有効かチェックを行う
	 * @param root 親となるElement
	 * @return isValid()値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean build(KElement root) {
		if(!isValid()){
			return false;
		}
		
		KElement conditionParamElement = root.AppendElement(JMFUtility.getScrNamespacePrefix()+":"+ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		
		// isValid has already ensured none of these values is null, so all three attributes are
		// written, in the order Key, Type, Condition.
		conditionParamElement.AppendAttribute(ATTRIBUTE_KEY, mKey);
		conditionParamElement.AppendAttribute(ATTRIBUTE_TYPE, mType);
		conditionParamElement.AppendAttribute(ATTRIBUTE_CONDITION, mCondition);
		
		return true;
	}

	/**
	 * Key属性とType属性が空でなく、Condition属性がnullでないときにtrueを返す。
	 */
	public boolean isValid() {
		// Key and Type must be non-null and non-empty, but Condition is only checked for null, so
		// an element whose Condition attribute is empty is still valid.
		if((null == mKey)||("".equals(mKey))){
			return false;
		}
		if((null == mType)||("".equals(mType))){
			return false;
		}
		if(null == mCondition){
			return false;
		}
		return true;

	}
}
