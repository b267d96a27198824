package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.MarkObject;

/**
 * JDF マークオブジェクトに対するラッパークラス
 *
 */

public class JdfMarkObject extends JdfPlacedObject implements MarkObject{

	/**
	 * Constructor
	 * @param element JDFElement
	 */
	public JdfMarkObject(KElement element) {
		super(element);
	}

	/**
	 * インスタンス化
	 * @return インスタンス
	 */
	public static MarkObject create() {
		// The tag has no scr: prefix, unlike the scr: extension elements in this package.
		return new JdfMarkObject(new JDFDoc(0).CreateElement("MarkObject"));
	}

	/**
	 * インスタンス化
	 * @param matrix オブジェクトの CTM.
	 * @param cropBox オブジェクトのクリップボックス.
	 * @return インスタンス
	 */
	public static MarkObject create(double matrix[], double cropBox[]) {
		MarkObject results = new JdfMarkObject(new JDFDoc(0).CreateElement("MarkObject"));
		// The CTM and clip box are set on the new element before it is returned.
		results.setCTM(matrix);
		results.setClipBox(cropBox);
		return results;
	}

	/**
	 * インスタンス化
	 * @param matrix オブジェクトの CTM.
	 * @param cropBox オブジェクトのクリップボックス.
	 * @param markOrd マークオブジェクトのオーダ.
	 * @return インスタンス
	 */
	public static MarkObject create(double matrix[], double cropBox[], int markOrd) {
		MarkObject results = new JdfMarkObject(new JDFDoc(0).CreateElement("MarkObject"));
		results.setCTM(matrix);
		results.setClipBox(cropBox);
		// The order value is stored as the "Ord" attribute.
		results.setOrd(new Integer(markOrd));
		return results;
	}

	/**
	 * マークオブジェクトのオーダ値の取得
	 * @return Ord マークオブジェクトのオーダ値
	 */
	public Integer getOrd() {
		return getAttrAsInteger("Ord");
	}

	/**
	 * マークオブジェクトへのオーダ値の設定
	 * @param ord マークオブジェクトへのオーダ値
	 */
	public void setOrd(Integer ord) {
		// String.valueOf(null) gives the text "null", so a null ord is stored as that string
		// instead of removing the attribute.
		setAttr("Ord", String.valueOf(ord));
	}

	/**
	 * 原稿のページオーダの対応情報の取得
	 * @return pageOrd 原稿のページオーダの対応情報
	 */
	public Integer getPageOrd() {
		return getAttrAsInteger("scr:PageOrd");
	}

	/**
	 * ページオーダの対応情報の設定
	 * @param pageOrd ページオーダの対応情報
	*/
	public void setPageOrd(Integer pageOrd) {
		// Same as setOrd: a null pageOrd becomes the literal text "null".
		setAttr("scr:PageOrd", String.valueOf(pageOrd));
	}

	/**
	 * マークオブジェクトへの付属オブジェクトの設定
	 * @param accessory マークオブジェクトへの付属オブジェクト
	 */
	public void setAccessory(Accessory accessory) {
		if(accessory == null) {
			// A null accessory clears every accessory on this mark object.
			setAccsrys(null);
			return;
		}
		// Replaces all existing accessories with this single one.
		setAccsrys(new Accessory[] { accessory });
	}

	/**
	 * マークオブジェクトへの付属オブジェクトの取得
	 * 現在のところは先頭の Accessory のみ処理されます。
	 * @return マークオブジェクトへの付属オブジェクト
	 */
	public Accessory getAccessory() {
		Accessory[] accessorys = getAccsrys();
		// Only the first accessory is returned, and null when there are none.
		if(accessorys.length <= 0) return null;
		return accessorys[0];
	}
}
