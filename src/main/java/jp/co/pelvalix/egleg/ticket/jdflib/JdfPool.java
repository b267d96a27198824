/*
 * Wraps a pool element and adds sheet elements to it; its static create builds a scr:LCPLayout
 * element in a new document and returns it as a JdfLCPLayout.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;

/**
 * Poolの実装。
 */
public class JdfPool extends JdfResource {

	/**
	 * 指定のノードをJdf要素として持つインスタンスを返します。
	 * @param node JDF要素ノード
	 */
	public JdfPool(KElement node) {
		super(node);
		// Do nothing
	}

	/**
	 * LCPLayoutインスタンスの新規作成を行います。
	 * @return LCPLayoutを返します。
	 */
	public static LCPLayout create() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfLCPLayout(doc.CreateElement("scr:LCPLayout"));
	}


    /**
     * このノードにLCPSheet要素を追加します。
     * @param newDocuments 設定するLCPSheet
     */
    public void setSheet(final JdfLCPSheet[] newDocuments) {
        // Null means there is nothing to add; existing children are never removed here, so each
        // call adds to what is already there.
        if (newDocuments == null) {
            return;
        }

        // 追加
        JdfLCPSheet ary[] = new JdfLCPSheet[newDocuments.length];
        for (int i = 0; i < newDocuments.length; i++) {
            JdfLCPSheet elm = newDocuments[i];
            mJdfElement.CopyElement(elm.getJdfElement());
        }
    }
}
