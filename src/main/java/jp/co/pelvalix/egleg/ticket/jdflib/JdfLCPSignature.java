/*
 * Wraps a scr:LCPSignature element and exposes its scr:LCPSheetRef children as JdfLCPSheetRef
 * wrappers, together with the scr:Amount and scr:Automated attributes. It works through the
 * inherited element helpers rather than calling the element directly. Sheet references are
 * accepted only as JdfLCPSheetRef, whose wrapped element is passed to copyElem.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.LCPSheetRef;
import jp.co.pelvalix.egleg.ticket.impif.LCPSignature;

/**
 * LCPSignatureのJDFlib実装クラスです。
 * 
 */
public class JdfLCPSignature extends JdfLCPLayoutPart implements LCPSignature {

    public JdfLCPSignature(KElement element) {
        super(element);
    }
    
    static public LCPSignature create() {
        JDFDoc doc;
        doc = new JDFDoc(0);
        return new JdfLCPSignature(doc.CreateElement("scr:LCPSignature"));
    }
    
    
    public LCPSheetRef[] getLCPSheetRef(){
        List list = getChildElemsList("scr:LCPSheetRef");
        if (list.size() == 0) {
            return new LCPSheetRef[0];
        }

        JdfLCPSheetRef ret[] = new JdfLCPSheetRef[list.size()];

        // Each call rescans the children, so the array holds fresh wrappers in document order.
        for (int i = 0; i < list.size(); i++) {
            KElement elem = (KElement) list.get(i);
            ret[i] = new JdfLCPSheetRef(elem);
        }

        return ret;
        
    }
    
    public LCPSheetRef getLCPSheetRef(int index){
        // The list is rebuilt on each call. An index outside 0 to getLCPSheetRefNum() minus one
        // throws IndexOutOfBoundsException from List.get.
        List list = getChildElemsList("scr:LCPSheetRef");
        return new JdfLCPSheetRef((KElement)list.get(index));
        
    }
    
    public int getLCPSheetRefNum(){
        List list = getChildElemsList("scr:LCPSheetRef");
        return list.size();
    }
    
    /**
     * LCPSheetRef の値をsheetRefに設定します。
     * 既存の値は破棄されます。
     * @param sheetRef LCPSheetRef の値
     */
    public void setLCPSheetRef(LCPSheetRef[] sheetRef) throws IllegalArgumentException {
        // Old references are removed before the null and type checks run, so null empties the list
        // and a bad entry midway leaves only the entries before it.
        removeChildren("scr:LCPSheetRef");
        if (sheetRef == null) {
            return;
        }

        for (int i = 0; i < sheetRef.length; i++) {
            if (!(sheetRef[i] instanceof JdfLCPSheetRef)) {
                throw new IllegalArgumentException();
            }
            copyElem(((JdfLCPSheetRef)sheetRef[i]).getJdfElement());
        }
    }
    
    public void addLCPSheetRef(LCPSheetRef sheetRef){
        // A null argument also fails the instanceof test and throws IllegalArgumentException.
        if (!(sheetRef instanceof JdfLCPSheetRef)) {
            throw new IllegalArgumentException();
        }
        copyElem(((JdfLCPSheetRef)sheetRef).getJdfElement());
    }
    
    

    @Override
    public Integer getAmount(){
        return getAttrAsInteger("scr:Amount");
    }
    
    @Override
    public void setAmount(Integer amount){
        // A null amount removes the attribute.
        setAttr("scr:Amount", amount == null ? null : String.valueOf(amount));
    }
    
    @Override
    public Boolean getAutomated(){
        return getAttrAsBoolean("scr:Automated");
    }
    
    @Override
    public void setAutomated(Boolean automated){
        // A null value removes the attribute.
        setAttr("scr:Automated", automated == null ? null : String.valueOf(automated));
    }

   
}
