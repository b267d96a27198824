/*
 * Maps a namespaced BaseConditionParams element to and from a list of ScrConditionParam children.
 * parse reads only children named by ScrConditionParam.getElementName and stops with false at the
 * first one that fails. build appends the element with the scr prefix and namespace URI taken from
 * JMFUtility, then builds each stored child under it. isValid is always true, so success depends
 * only on the children.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 *  ScrBaseConditionParams 要素を担う
 *
 */
public class ScrBaseConditionParams extends PartElement {
	/** ScrBaseConditionParams要素名*/
	private static final String ELEMENT_NAME = "BaseConditionParams";
	
	/**
	 * Stays null until addScrConditionParam first runs; build treats null as zero children.
	 */
	private List mScrConditionParam = null;

	/**
	 * @return BaseConditionParams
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
	 * 引数で指定されたElementから、ScrBaseConditionParamsを読み込む
	 * 読み込み後、isValidで有効な要素かチェックを行う
	 * @param scrBaseConditionParamsElement 名前空間で定義されたscr:BaseConditionParamsを示すKElement
	 * @return isValid()の値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean parse(KElement scrBaseConditionParamsElement){
		ScrConditionParam childConditionParams;

		// ConditionParam要素群を取得する
		vElement conditionParamsVector = scrBaseConditionParamsElement.GetChildElementVector(ScrConditionParam.getElementName());
		// An element with no ConditionParam children leaves the list null yet still parses as
		// valid. Children with any other name are ignored.
		int conditionParamsLength = (null == conditionParamsVector) ? 0 : conditionParamsVector.size();

		// 子ConditionParam群をAddする
		for(int i = 0; i < conditionParamsLength; i++){
			KElement child = new KElement(conditionParamsVector.Item(i));
			childConditionParams = new ScrConditionParam();
			// Children added before a failing one stay in the list after parse returns false. The
			// list is never cleared, so a second parse appends to it.
			if(childConditionParams.parse(child)){
				addScrConditionParam(childConditionParams);
			}else{
				return false;
			}
		}
    	return isValid();
	}
	
	/**
	 * 受け取った親ElementへScrBaseConditionParamsを詰め込む
	 * 詰め込む前に、このクラスが有効かチェックを行う
	 * @param root 親となるElement
	 * @return isValid()値 true:有効な属性を持つ false:属性不足含む
	 */
	public boolean build(KElement root){
		if(!isValid()){
			return false;
		}
		
		KElement conditionParams = root.AppendElement(JMFUtility.getScrNamespacePrefix()+":"+ELEMENT_NAME,
					JMFUtility.getScrNamespaceURI());

		int len = (null == mScrConditionParam) ? 0 : mScrConditionParam.size();
		for(int i = 0; i < len; i++){
			// A failing child returns false after the BaseConditionParams element has already been
			// appended to root.
			if(!((ScrConditionParam)mScrConditionParam.get(i)).build(conditionParams)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * いつも有効にしておく 要素があってもなくても
	 * @return 常にtrue
	 */
	public boolean isValid(){
		return true;
	}


	/**
	 * Returns null, not an empty array, when no child was ever added.
	 */
	public ScrConditionParam[] getScrConditionParams(){
		return (null == mScrConditionParam) ? null : 
	  	  (ScrConditionParam[])mScrConditionParam.toArray(new ScrConditionParam[0]);
	}

	public void addScrConditionParam(ScrConditionParam sch){
	      if (null == mScrConditionParam) {
	    	  mScrConditionParam = new ArrayList();
	      }
	      mScrConditionParam.add(sch);
	}
}
