/*
 * Wraps a LayoutElement element and gives access to its FileSpec, SeparationSpec, SourcePageInfo
 * and VersioningInfo children, and to its trim, mark and page arrangement attributes. Child
 * objects are attached by passing their wrapped elements to copyElem.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

/**
 * JDFのレイアウトエレメントです。
 *
 */
public class JdfLayoutElement extends JdfResource {
	/**
	 * コンストラクタです。
	 * @param layoutElem LayoutElementエレメント
	 */
	public JdfLayoutElement(KElement layoutElem) {
		super(layoutElem);
	}


	/**
	 * FileSpecのJdfインスタンスを追加します。
	 * @param fileSpec Jdfのファイルスペックインスタンス
	 */
	public void addFileSpec(JdfFileSpec fileSpec){
		copyElem(fileSpec.getJdfElement());
	}

	/**
	 * LayoutElementエレメントを生成します。
	 * @return LayoutElementエレメントのインスタンス
	 */
	static public JdfLayoutElement createLayoutElement(){
		JDFDoc doc;
		doc = new JDFDoc(0);
		return new JdfLayoutElement(doc.CreateElement("LayoutElement"));
	}


	/**
	 * このレイアウトエレメントに記述されている最初のファイルスペックを返します。
	 * @return JdfのFileSpecインスタンス
	 */
	public JdfFileSpec getFileSpec(){
		KElement spec;
		spec = getElem("FileSpec");
		// Null is returned when getElem finds no FileSpec child.
		if(spec==null){
			return null;
		}
		return new JdfFileSpec(spec);
	}


	/**
	 * セパレーションスペックを取得します。
	 * 換言すれば、このJdfLayoutElementが利用しているセパレーションのリストを返します。
	 * @return セパレーション名のリスト
	 */
	public List getSeparationSpecs(){
		List ret = new ArrayList();

		KElement sep;
		// Returns the Name attribute text of each SeparationSpec child rather than wrapper
		// objects, scanning in document order and stopping at the first missing index.
		for(int i=0;i<numChildElems();i++){
			sep = getElem("SeparationSpec","",i);
			if(sep==null){
				break;
			}
			ret.add(sep.GetAttribute("Name"));
		}

		return(ret);
	}


	/**
	 * セパレーションスペックを一括設定します。
	 * 既存のセパレーションスペックは削除されます。
	 */
	public void setSeparationSpecs(List separationSpecs){
		// 既存のSeparationSpecを削除してから設定します。
		removeChildren("SeparationSpec");
		if(separationSpecs==null){
			return;
		}

		for(int i=0;i<separationSpecs.size();i++){
			// Unlike the getter's list, this list must hold JdfSeparationSpec objects. Any other
			// element type fails the cast with ClassCastException, after the old entries were
			// removed and the earlier new ones added.
			JdfSeparationSpec spec = (JdfSeparationSpec)separationSpecs.get(i);
			copyElem(spec.getJdfElement());
		}
	}



	/**
	 * SourceTrimBoxを取得します。
	 * @return SourceTrimBoxの値
	 */
	public double[] getSourceTrimBox(){
		return JdfLibUtil.stringToDoubleArray(getAttr("SourceTrimBox"),4);
	}

	/**
	 * SourceTrimBoxを設定します。
	 * @param trimBox SourceTrimBoxの値
	 */
	public void setSourceTrimBox(double[] trimBox){
		// Null leaves any existing SourceTrimBox unchanged rather than removing it. A non-null box
		// is written with a count of 4, matching the getter.
		if(trimBox==null){
			return;
		}
		setAttrIfNotNull("SourceTrimBox", JdfLibUtil.doubleArrayToString(trimBox,4));
	}

    /**
     * ページ回転を取得します。
     * @return ページ回転の値
     */
	public String getScrPageArrangeManner(){
		return getAttr("scr:PageArrangeManner");
	}

    /**
     * TrimBasePointを取得します。
     * @return TrimBasePointの値
     */
	public double[] getScrTrimBasePoint(){
		return JdfLibUtil.stringToDoubleArray(getAttr("scr:TrimBasePoint"),2);
	}

    /**
     * マークタイプを取得します。
     * @return マークタイプの値
     */
	public String getScrMarkType(){
		return getAttr("scr:MarkType");
	}
    /**
     * マークタイプを設定します。
     * @param markType　マークタイプの値
     */
	public void setScrMarkType(String markType){
		setAttrIfNotNull("scr:MarkType", markType);
	}


    /**
     * ソースページ情報を設定します。
     * @param sourcePageInfo ソースページ情報の値
     */
	public void setSourcePageInfo(JdfSourcePageInfo sourcePageInfo){
		// Unlike setVersioningInfo, no existing SourcePageInfo child is removed before the new one
		// is passed to copyElem.
		copyElem(sourcePageInfo.getJdfElement());
	}


	/**
	 * バージョニング情報を設定します。
	 * すでに存在していれば置き換えられます。
	 * @param versioningInfo　バージョニング情報の値
	 */
	public void setVersioningInfo(JdfVersioningInfo versioningInfo){
		// Removal comes before the null check, so passing null simply clears the VersioningInfo
		// child.
		removeChild("VersioningInfo");
		if(versioningInfo==null){
			return;
		}
		copyElem(versioningInfo.getJdfElement());
	}
}
