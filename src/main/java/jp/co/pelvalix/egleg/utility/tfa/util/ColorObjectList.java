/*
 * Keeps ColorObjects in insertion order with at most one entry per color name, since both add
 * methods reject an object whose name is already present. Lookups scan the list and return the
 * first name match. getSortedColorObjects puts C, M, Y and K first, then the remaining colors in
 * the order they were added.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColorObjectList {
    /** addで追加された順に保持する。 */
    private List mColorList = new ArrayList();
    
    /**
     * Null input and duplicate names are ignored without notice, so the first object added for a
     * name is the one kept.
     */
    public void addColorObject(ColorObject co) {
        if (co != null) {
            // 同じ色名の色情報が無い場合のみ追加する。
            if (isContainsColorObject(co)) {
                // なにもしない
            }else{// ColorListに同一色の色情報が無い場合
                mColorList.add(co);
            }
        }
    }

    /**
     * Returns false only when the name is already present; both null input and a successful add
     * return true.
     */
    public boolean addTextDataColorObject(ColorObject co) {
        if (co != null) {
            // 同じ色名の色情報が無い場合のみ追加する。
            if (isContainsColorObject(co)) {
                // 色情報あり
                return false;
            }else{// ColorListに同一色の色情報が無い場合
                mColorList.add(co);
                return true;
            }
        }else{
            return true;
        }
    }
    
    /**
     * Compares names with equals, so a match counts even when the plate or the values differ.
     */
    private boolean isContainsColorObject(ColorObject co){
        boolean bFlag = false;
        for (Iterator it = mColorList.iterator() ; it.hasNext() ;) {
            ColorObject cobj = (ColorObject) it.next();
            if (co.getColorName().equals(cobj.getColorName())) {
                bFlag = true;
                break;
            }
        }
        return bFlag;
    }

    public ColorObject getColorObject(String colorName) {
        if (colorName == null) {
            return null;
        }
        ColorObject ret = null;
        // Scans a copy of the list, while getColorObjectByColorName scans the list itself; both
        // return the first match, or null.
        ColorObject[] colorObjects = getColorObjects();
        for (int i = 0 ; i < colorObjects.length ; i++) {
            if (colorObjects[i].getColorName().equals(colorName)) {
                ret = colorObjects[i];
                break;
            }
        }
        return ret;
    }
    
    public ColorObject[] getColorObjects() {
        return (ColorObject[]) mColorList.toArray(new ColorObject[0]);
    }

    /**
     * 指定した順にColorObjectを返す。
     * 色が無い場合はnull
     * @param colorNames
     * @return 指定した順にソートされたColorObject
     */
    public ColorObject[] getColorObjectsByColorNames(String[] colorNames) {
        // The result has one slot per requested name, in request order, and a slot is null when
        // that name is absent; a null array throws NullPointerException.
        ColorObject[] COs = new ColorObject[colorNames.length];
        for (int i = 0; i < colorNames.length; i++) {
            COs[i] = getColorObjectByColorName(colorNames[i]);
        }
        return COs;
    }
    
    public String[] getColorNames() {
        ArrayList al = new ArrayList();
        for (Iterator it = mColorList.iterator() ; it.hasNext() ;) {
            ColorObject co = (ColorObject) it.next();
            al.add(co.getColorName());
        }
        return (String[])al.toArray(new String[0]);
    }

    private ColorObject getColorObjectByColorName(String colorName) {
        if (colorName == null) {
            return null;
        }
        ColorObject ret = null;
        for (Iterator it = mColorList.iterator(); it.hasNext();) {
            ColorObject colorObject = (ColorObject) it.next();
            if(colorObject.getColorName().equals(colorName)){
                ret = colorObject;
                break;
            }
        }
        return ret;
    }
    
    /**
     * CMYKの4色を先頭にし、残りの色を追加順に並べる。
     * @return　ソートされたColorObjects
     */
    public ColorObject[] getSortedColorObjects(){
        List al = new ArrayList();
        String[] CMYK = new String[]{ "C", "M", "Y", "K" };
        ColorObject[] coArray = getColorObjectsByColorNames(CMYK);
        for (int j = 0; j < coArray.length; j++) {
            if (coArray[j] != null) {
                al.add(coArray[j]);
            }
        }
        ColorObject[] coArray1 = getColorObjects();
        for (int k = 0; k < coArray1.length; k++) {
            // contains uses ColorObject.equals, which matches by color name, so the CMYK objects
            // already placed are skipped; objects added as Spot, K, C come back as C, K, Spot.
            if (al.contains(coArray1[k])) {
                // すでに追加されている色は無視する。
            }
            else {
                al.add(coArray1[k]);
            }
        }
        
        return (ColorObject[])al.toArray(new ColorObject[0]);
    }
}
