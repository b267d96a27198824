/*
 * Wraps a scr:LCPSurface element and manages three repeated child lists (scr:ImposedPageCell,
 * scr:GutterInformation and accessories) plus one FileSpec child and the scr:Side attribute. Each
 * list follows the same pattern: an array getter that builds fresh wrappers, a count, an indexed
 * getter, a replacing setter and an appender. All of these rescan the element's children on every
 * call. Accessory handling is delegated to the inherited getAccsrys, setAccsrys and addAccsry.
 * Arguments must be the JDF-backed implementation types, and other types raise
 * IllegalArgumentException.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;
import jp.co.pelvalix.egleg.ticket.impif.ImposedPageCell;
import jp.co.pelvalix.egleg.ticket.impif.LCPSurface;

/**
 * LCPSurfaceのJDFlib実装クラスです。
 * 
 */
public class JdfLCPSurface extends JdfImpResource implements LCPSurface  {

    public JdfLCPSurface(KElement element) {
        super(element);
    }
    
    /**
     * LCPSurfaceのインスタンスを生成します。
     * @return　LCPSurfaceのインスタンス
     */
    public static LCPSurface create() {
        JDFDoc doc;
        doc = new JDFDoc(0);
        return new JdfLCPSurface(doc.CreateElement("scr:LCPSurface"));
    }
    
    public ImposedPageCell[] getImposedPageCell(){
        List list = getChildElemsList("scr:ImposedPageCell");
        if (list.size() == 0) {
            return new ImposedPageCell[0];
        }

        JdfImposedPageCell ret[] = new JdfImposedPageCell[list.size()];

        for (int i = 0; i < list.size(); i++) {
            KElement elem = (KElement) list.get(i);
            ret[i] = new JdfImposedPageCell(elem);
        }

        return ret;
    }

    public int getImposedPageCellNum(){
        List list = getChildElemsList("scr:ImposedPageCell");
        return list.size();
    }      
    
    public ImposedPageCell getImposedPageCell(int index) throws IndexOutOfBoundsException{
        // The index must lie between 0 and getImposedPageCellNum() minus one; otherwise List.get
        // throws IndexOutOfBoundsException.
        List list = getChildElemsList("scr:ImposedPageCell");
        return new JdfImposedPageCell((KElement) list.get(index));
    }      
      
    /**
     * ImposedPageCell の値をcellに設定します。
     * 既存の値は破棄されます。
     * @param cell ImposedPageCell の値
     */
    public void setImposedPageCell(ImposedPageCell[] cell) throws IndexOutOfBoundsException{
        // Removal happens before the null check, so null clears all cells. A
        // non-JdfImposedPageCell entry throws IllegalArgumentException, leaving only the entries
        // before it.
        removeChildren("scr:ImposedPageCell");
        if(cell==null){
            return;
        }
        for(int i=0;i<cell.length;i++){
            if (!(cell[i] instanceof JdfImposedPageCell)) {
                throw new IllegalArgumentException();
            }
            copyElem(((JdfImposedPageCell) cell[i]).getJdfElement());
        }
    }
        
    public void addImposedPageCell(ImposedPageCell cell){
        if (!(cell instanceof JdfImposedPageCell)) {
            throw new IllegalArgumentException();
        }
        copyElem(((JdfImposedPageCell) cell).getJdfElement());
    }

    public GutterInformation[] getGutterInformation(){
        List list = getChildElemsList("scr:GutterInformation");
        if (list.size() == 0) {
            return new GutterInformation[0];
        }

        JdfGutterInformation ret[] = new JdfGutterInformation[list.size()];

        for (int i = 0; i < list.size(); i++) {
            KElement elem = (KElement) list.get(i);
            ret[i] = new JdfGutterInformation(elem);
        }

        return ret;
    }
    
    public FileSpec getFileSpec(){
        // The FileSpec child is looked up by the plain name FileSpec, unlike the scr:-prefixed
        // children here, and null is returned when it is absent.
        return hasChildElem("FileSpec")?
                new JdfFileSpec(getElem("FileSpec")):null;
    }
    
    public void setFileSpec(FileSpec fileSpec){
        // Null removes the FileSpec. Otherwise the old one is removed only after the type check
        // passes, so a rejected argument keeps the current FileSpec.
        if(fileSpec==null){
            removeChild("FileSpec");
            return;
        }
        if(!(fileSpec instanceof JdfFileSpec)){
            throw new IllegalArgumentException();
        }
        JdfFileSpec jdfFileSpec = (JdfFileSpec) fileSpec;
        removeChild("FileSpec");
        copyElem(jdfFileSpec.getJdfElement());
    }
    
    public int getGutterInformationNum(){
        List list = getChildElemsList("scr:GutterInformation");
        return list.size();
    }      
    
    public GutterInformation getGutterInformation(int index) throws IndexOutOfBoundsException{
        List list = getChildElemsList("scr:GutterInformation");
        return new JdfGutterInformation((KElement) list.get(index));
    }      
    
    public void setGutterInformation(GutterInformation[] gutter) throws IndexOutOfBoundsException{
        // Follows the same replace-all rule as setImposedPageCell. Null clears all gutter entries,
        // and a wrong-typed entry stops the loop after the earlier ones were added.
        removeChildren("scr:GutterInformation");
        if(gutter==null){
            return;
        }
        for(int i=0;i<gutter.length;i++){
            if (!(gutter[i] instanceof JdfGutterInformation)) {
                throw new IllegalArgumentException();
            }
            copyElem(((JdfGutterInformation) gutter[i]).getJdfElement());
        }
    }
        
    public void addGutterInformation(GutterInformation gutter){
        if (!(gutter instanceof JdfGutterInformation)) {
            throw new IllegalArgumentException();
        }
        copyElem(((JdfGutterInformation) gutter).getJdfElement());
    }
    
    public Accessory[] getAccessory(){
        return getAccsrys();
    }
    
    public int getAccessoryNum(){
         // The count comes from building the whole accessory array and taking its length.
         return getAccessory().length;
    }
    
    public Accessory getAccessory(int index) throws IndexOutOfBoundsException{
        // The whole array is rebuilt and then indexed. An out-of-range index throws
        // ArrayIndexOutOfBoundsException, a subtype of the declared IndexOutOfBoundsException.
        return getAccessory()[index];
    }
    
    public void setAccessory(Accessory[] accessories) throws IndexOutOfBoundsException {
        setAccsrys(accessories);
    }
    
    public void addAccessory(Accessory accessory){
        addAccsry(accessory);
    }

    public String getSide(){
        return getAttr("scr:Side");
    }
    
    public void setSide(String side){
        setAttrIfNotNull("scr:Side", side);
    }
}
