/*
 * Wraps one scr:LCPSheetRef element and reads and writes its rRef and scr:Amount attributes on it.
 * create builds the element in a new empty JDF document, while the constructor wraps any element
 * it is given. Each setter appends the attribute when it is absent and overwrites it when it is
 * present.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.LCPSheetRef;

/**
 * LCPSheetRefの実装クラスです。
 * 
 */
public class JdfLCPSheetRef extends JdfResource implements LCPSheetRef {

    public JdfLCPSheetRef(KElement element) {
        super(element);
    }
    
    /**
     * LCPSheetRefのインスタンスを生成します。
     * @return LCPSheetRefのインスタンス
     */
    public static LCPSheetRef create() {
        JDFDoc doc;
        doc = new JDFDoc(0);
        return new JdfLCPSheetRef(doc.CreateElement("scr:LCPSheetRef"));
    }
    

    public String getRRef() {
        String ret = null;
        if(mJdfElement.HasAttribute("rRef")){
            ret = mJdfElement.GetAttribute("rRef");
        }
        return ret;
    }

    public void setRRef(String rRef) {
        if(!mJdfElement.HasAttribute("rRef")){
            mJdfElement.AppendAttribute("rRef", rRef);
        }else{
            mJdfElement.SetAttribute("rRef", rRef);
        }
    }
    
    public Integer getAmount() {
        Integer ret = null;
        if(mJdfElement.HasAttribute("scr:Amount")){
            // The attribute text is parsed as a decimal integer, so "12" yields 12, while text
            // such as "12.0" or "abc" throws NumberFormatException instead of returning null.
            ret = new Integer(mJdfElement.GetAttribute("scr:Amount"));
        }
        return ret;
    }

    public void setAmount(Integer amount) {
        // Null clears the value by removing the attribute, so getAmount then returns null.
        if(amount==null){
            mJdfElement.RemoveAttribute("scr:Amount");
        }else{
            if(!mJdfElement.HasAttribute("scr:Amount")){
                mJdfElement.AppendAttribute("scr:Amount", String.valueOf(amount));
            }else{
                mJdfElement.SetAttribute("scr:Amount", String.valueOf(amount));
            }
        }
    }

}
