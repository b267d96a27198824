package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

/**
 * JDFのLayerです。
 *
 */
public class JdfLayer extends JdfResource {

	/**
	 * コンストラクタです。
	 * @param layerElem Layerエレメント
	 */
	public JdfLayer(KElement layerElem) {
		super(layerElem);
	}

	/**
	 * Layerエレメントを生成します。
	 * @return Layerインスタンス
	 */
	static public JdfLayer createLayer(){
		JDFDoc doc;
		doc = new JDFDoc(0);
		return new JdfLayer(doc.CreateElement("Layer"));
	}

	/**
	 * Layerインスタンスを生成します。
	 * @param uiName UINameの値
	 * @param hexName HEXNameの値
	 * @return Layerインスタンス
	 */
	public static JdfLayer createLayer(String uiName, String hexName) {
		JdfLayer ret;
		ret = createLayer();
		ret.setUIName(uiName);
		// Each null argument leaves its attribute unset, because the setters skip nulls.
		ret.setHEXName(hexName);

		return ret;
	}

	/**
	 * UINameを取得します。
	 * @return UINameの値
	 */
	public String getUIName(){
		return getAttr("UIName");
	}

	/**
	 * HEXNameを取得します。
	 * @return HEXNameの値
	 */
	public String getHEXName(){
		return getAttr("HEXName");
	}

	/**
	 * UINameを設定します。
	 * @param name UINameの値
	 */
	public void setUIName(String name){
		setAttrIfNotNull("UIName", name);
	}

	/**
	 * HEXNameを設定します。
	 * @param name HEXNameの値
	 */
	public void setHEXName(String name){
		setAttrIfNotNull("HEXName", name);
	}
}
