/*
 * Holds the Class, ID and Status attributes of one scr:MacroExpansionParams element, which has no
 * children. setAttribute copies recognised values exactly as given, and setChildNode turns down
 * every child element. makeTextDocument writes an element with no content that carries each
 * attribute that is not null, so a fresh or cleared object produces just the open and close tags.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * MacroExpansionParams
**/
public class MacroExpansionParams extends XMLEntity {

    //MacroExpansionParams要素
    public static final String NODE_MACROEXPANSIONPARAMS = "scr:MacroExpansionParams";
    //MacroExpansionParams属性
    public static final String ATT_CLASS = "Class";
    /**
     * Names are matched exactly in setAttribute and written under the same names.
     */
    public static final String ATT_ID = "ID";
    public static final String ATT_STATUS = "Status";


    //属性
    private String mClass = null;
    /**
     * All attributes start null, so a new object writes a bare element.
     */
    private String mID = null;
    private String mStatus = null;


    /**
     * コンストラクタ
     */
    public MacroExpansionParams() {
        //XMLEntityのコンストラクタセット
        super(NODE_MACROEXPANSIONPARAMS, "");
    }


    /*(非 Javadoc)
     * 機能説明：該当クラスで有するデータをクリアします。
     */
    public void clear() {

        //自クラスに直接所属するデータ
        mClass = null;
        // Resetting to null returns the object to its freshly built state.
        mID = null;
        mStatus = null;
    }


    //属性
    public String getAttClass() {return mClass;}
    public String getAttID() {return mID;}
    public String getAttStatus() {return mStatus;}


    public void setAttClass(String c) {mClass = c;}
    public void setAttID(String id) {mID = id;}
    public void setAttStatus(String s) {mStatus = s;}


    /*(非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
     * 機能説明：属性を保持させます。
     */
    public void setAttribute(String name, String value) {

        // Values are stored unchanged, without the toNormalString pass that the other entities
        // apply; unknown names are ignored.
        if (name.equals(ATT_CLASS)) {
            setAttClass(value);
        } else if (name.equals(ATT_ID)) {
            setAttID(value);
        } else if (name.equals(ATT_STATUS)) {
            setAttStatus(value);
        }
    }


    /*(非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
     * 機能説明：子要素を保持させます。
     */
    public boolean setChildNode(Element element) throws ToImpJDFException{
        // Every child element is declined.
        return false;
    }


    /*(非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
     * 機能説明：保持する設定でテキスト文書を作成します。
     */
    public String makeTextDocument() throws ToImpJDFException {
        StringBuffer str = new StringBuffer();

        //ルット要素始点
        str.append("<" + NODE_MACROEXPANSIONPARAMS);

        //属性を付加します
        if (mClass != null) {
            // Values are written as stored, without toXMLString, so they appear verbatim between
            // the quotes.
            str.append(" " + ATT_CLASS + "=\"" + mClass + "\"");
        }
        if (mID != null) {
            str.append(" " + ATT_ID + "=\"" + mID + "\"");
        }
        if (mStatus != null) {
            str.append(" " + ATT_STATUS + "=\"" + mStatus + "\"");
        }

        //属性記述の終点を標記
        str.append(">\n");

        //ルット要素終点
        str.append("</" + NODE_MACROEXPANSIONPARAMS + ">\n");

        return str.toString();
    }
}
