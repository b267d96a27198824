/*
 * Wraps a scr:LayoutCreationParams element and reads and writes its scr:FitContentPage attribute
 * as a boolean. create builds the element in a new empty JDF document.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.LayoutCreationParams;

/**
 * LayoutCreationParamsのJDFlib実装クラスです。
 * 
 */
public class JdfLayoutCreationParams extends JdfResource implements LayoutCreationParams {

    public JdfLayoutCreationParams(KElement element) {
        super(element);
    }
    
    /**
     * LayoutCreationParamsのインスタンスを生成します。
     * @return　LayoutCreationParamsのインスタンス
     */
    public static LayoutCreationParams create() {
        JDFDoc doc;
        doc = new JDFDoc(0);
        return new JdfLayoutCreationParams(doc.CreateElement("scr:LayoutCreationParams"));
    }

    
    public boolean getFitContentPage(){
        return getAttrAsBoolean("scr:FitContentPage");
    }
    
    public void setFitContentPage(boolean fitContentPage){
        // The value is stored as the text "true" or "false" produced by String.valueOf.
        setAttr("scr:FitContentPage", String.valueOf(fitContentPage));
    }

}
