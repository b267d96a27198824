/*
 * Wraps an imposition element whose children may include three accessory kinds: scr:Nombre,
 * scr:NormalAccessory and scr:SCRRegisterMark. getAccsrys walks the child list and wraps each
 * matching child in its Jdf class, skipping any other tag. setAccsrys removes all three kinds and
 * then copies in the given ones, while addAccsry appends one without removing any. Only the three
 * Jdf wrapper classes are accepted, because their elements are what gets copied.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Accessory;

/**
 *　JdfImpResourceクラス
 * 
 * 
 */
public class JdfImpResource extends JdfResource {
    
    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfImpResource(KElement jdfElement) {
        super(jdfElement);
    }
    
      /**
     * @see ImpResource#getAccsrys()
     */
    public Accessory[] getAccsrys() {
        // With no children, a zero-length array is returned without fetching the list.
        if(!hasChildElems()){
            return new Accessory[0];
        }
        
        java.util.List l = getChildElemsList();
        List ll = new ArrayList();
        // The loop runs up to numChildElems() while indexing the list from getChildElemsList(), so
        // the two must report the same children in the same order.
        for(int i = 0;i < numChildElems();i++){
            // Tags are compared ignoring case, so "SCR:NOMBRE" also matches. Children with any
            // other tag are skipped, so the result can be shorter than the child count.
            if(((KElement)l.get(i)).getTagName().equalsIgnoreCase("scr:Nombre")){
                ll.add(new JdfNombre((KElement)l.get(i)));
            }else if(((KElement)l.get(i)).getTagName().equalsIgnoreCase("scr:NormalAccessory")){
                ll.add(new JdfNormalAccessory((KElement)l.get(i)));
            }else if(((KElement)l.get(i)).getTagName().equalsIgnoreCase("scr:SCRRegisterMark")){
                ll.add(new JdfSCRRegisterMark((KElement)l.get(i)));
            }
        }
        
        // Moving from the ArrayList into the array keeps the document order of the matched
        // children.
        Accessory[] result = new Accessory[ll.size()];
        for(int i=0;i<ll.size();i++){
            result[i] = (Accessory)ll.get(i);
        }

        return result;
    }
    
    /**
     * @see ImpResource#setAccsrys(Accessory[])
     */
    public void setAccsrys(Accessory[] ha) {
        // Removal comes first, so a null argument clears all three accessory kinds while other
        // children remain.
        removeChildren("scr:Nombre");
        removeChildren("scr:NormalAccessory");
        removeChildren("scr:SCRRegisterMark");
        
        if(ha == null){
            return;
        }
        
        for(int i = 0;i < ha.length;i++){
            if(!((ha[i] instanceof JdfNombre) || (ha[i] instanceof JdfNormalAccessory) || (ha[i] instanceof JdfSCRRegisterMark))){
                // Elements copied before an unsupported entry stay in place, because removal and
                // earlier copies have already happened.
                throw new IllegalArgumentException();
            }
            if(ha[i] instanceof JdfNombre){
                copyElem(((JdfNombre)ha[i]).getJdfElement());
            }else if(ha[i] instanceof JdfNormalAccessory){
                copyElem(((JdfNormalAccessory)ha[i]).getJdfElement());
            }else if(ha[i] instanceof JdfSCRRegisterMark){ 
                copyElem(((JdfSCRRegisterMark)ha[i]).getJdfElement());
            }
        }
    }
    
    public void addAccsry(Accessory a){
        // This is the same type test as in setAccsrys: a null argument fails every instanceof
        // check and throws IllegalArgumentException.
        if(!((a instanceof JdfNombre) || (a instanceof JdfNormalAccessory) || (a instanceof JdfSCRRegisterMark))){
            throw new IllegalArgumentException();
        }
        if(a instanceof JdfNombre){
            copyElem(((JdfNombre)a).getJdfElement());
        }else if(a instanceof JdfNormalAccessory){
            copyElem(((JdfNormalAccessory)a).getJdfElement());
        }else if(a instanceof JdfSCRRegisterMark){
            copyElem(((JdfSCRRegisterMark)a).getJdfElement());
        }
    
    }
}
