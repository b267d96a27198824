/*
 * Writes a LayoutLink element and reuses ResourceLink's attribute handling and clearing unchanged.
 * It accepts no child nodes, and its text form is an empty element whose start tag carries
 * whatever ResourceLink.makeTextDocument returns.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;

import org.w3c.dom.Element;

/**
 * 
 * LayoutLinkノード.<br>
 * 
 */
@SuppressWarnings("serial")
public class LayoutLink extends ResourceLink {
    
    
    //-----------------------------------------------
    // 定数
    //-----------------------------------------------
    //-------------------------------
    // XML TAG
    //-------------------------------
    public static final String NODE_LAYOUTLINK = "LayoutLink";
    
    
    
    //-----------------------------------------------
    // コンストラクタ
    //-----------------------------------------------
    /**
     * コンストラクタ.<br>
     */
    public LayoutLink() {
        super(NODE_LAYOUTLINK);
    }
    
    
    
    
    
    
    //-----------------------------------------------
    // メソッド
    //-----------------------------------------------
    /**
     * オブジェクトをクリアします.<br>
     */
    public void clear() {
        super.clear();
    }
    
    
    
    /**
     * 属性名と値を用いて属性を設定します.<br>
     * @param name     属性名
     * @param value    属性の値
     */
    public void setAttribute(String name, String value) {
        super.setAttribute(name, value);
    }
    
    
    
    /**
     * このノードの下位ノードをセットします.<br>
     * @param n     このノードの下位ノードとして指定するノード
     * @return      処理に成功した場合はtrue.
     */
    public boolean setChildNode(Element n) throws ToImpJDFException {
        // Every child element is refused, so a LayoutLink never holds content.
        return false;
    }


    /**
     * この要素のドキュメントを文字列にして返します.<br>
     * @return  この要素のドキュメント文字列
     */
    public String makeTextDocument() throws ToImpJDFException {
        StringBuffer sb = new StringBuffer();
        sb.append("<" + NODE_LAYOUTLINK);
        
        // The parent's text is placed inside the start tag, before the closing bracket, which is
        // where attributes go.
        sb.append(super.makeTextDocument());
        
        sb.append(">\n");
        sb.append("</" + NODE_LAYOUTLINK + ">\n");
        
        return sb.toString();
    }

}
