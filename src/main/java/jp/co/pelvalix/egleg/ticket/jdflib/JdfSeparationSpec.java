package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

/**
 * JdfSeparationSpec クラスは、{@link SeparationSpec} のJDFLIBによる実装です. <br>
 */
public class JdfSeparationSpec extends JdfResource {

	public JdfSeparationSpec(KElement elem) {
		super(elem);
	}

	/**
	 * SeparationSpecを作成
	 * @return SeparationSpec
	 */
	public static JdfSeparationSpec createSeparationSpeck() {
		// Each call creates a separate document for the new element.
		JDFDoc doc = new JDFDoc(0);
		return new JdfSeparationSpec(doc.CreateElement("SeparationSpec"));
	}

	/**
	 * 分版の名前を取得します。
	 * @return 分版の名前
	 */
	public String getName() {
		return getAttr("Name");
	}

	/**
	 * 分版の名前を設定します。
	 * @param name 分版の名前
	 */
	public void setName(String name) {
		// A null name leaves any existing Name unchanged.
		setAttrIfNotNull("Name", name);
	}


}
