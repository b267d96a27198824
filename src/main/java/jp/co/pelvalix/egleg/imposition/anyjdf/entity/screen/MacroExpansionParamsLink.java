/*
 * Represents the scr:MacroExpansionParamsLink element as a ResourceLink under that name. It keeps
 * no state of its own: clear and setAttribute do nothing, and setChildNode declines every child.
 * makeTextDocument places the text from ResourceLink's makeTextDocument inside the opening tag,
 * before the closing bracket, so that text supplies the element's attributes.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.ResourceLink;

import org.w3c.dom.Element;

/**
 * MacroExpansionParamsLink
**/
public class MacroExpansionParamsLink extends ResourceLink {

    //MacroExpansionParamsLink要素
    public static final String NODE_MACROEXPANSIONPARAMSLINK = "scr:MacroExpansionParamsLink";


    /**
     * コンストラクタ
     */
    public MacroExpansionParamsLink() {

        //ResourceLinkのコンストラクタセット
        super(NODE_MACROEXPANSIONPARAMSLINK);
    }

    /* (非 Javadoc)
     * 機能説明：該当クラスで有するデータをクリアします。
     */
    public void clear() {}


    /*(非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
     * 機能説明：属性を保持させます。
     */
    public void setAttribute(String name, String value) {
    }


    /*(非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
     * 機能説明：子要素を保持させます。
     */
    public boolean setChildNode(Element element) throws ToImpJDFException{
        // Child elements are never kept.
        return false;
    }


    /*(非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
     * 機能説明：保持する設定でテキスト文書を作成します。
     */
    public String makeTextDocument() throws ToImpJDFException {
        // The output is the opening tag name, then the base text, then a closing bracket, a
        // newline and the end tag, so the base text must be in attribute form.
        StringBuffer str = new StringBuffer();

        //ルット要素始点
        str.append("<" + NODE_MACROEXPANSIONPARAMSLINK);

        //ノード情報文字列を付加します
        str.append(super.makeTextDocument());

        //属性記述の終点を標記
        str.append(">\n");

        //ルット要素終点
        str.append("</" + NODE_MACROEXPANSIONPARAMSLINK + ">\n");

        return str.toString();
    }
}
