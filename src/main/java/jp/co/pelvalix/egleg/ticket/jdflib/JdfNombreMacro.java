/*
 * Wraps an scr:NombreMacro element: an ordered list of scr:PageNombreField children plus four
 * optional attributes, FixedField, PageIndexOffset, Prefix and Surfix. The field accessors re-read
 * the child vector on each call, so indices follow the current document order and wrappers are
 * built fresh each time. Each optional attribute has a getter that returns null when the attribute
 * is absent. Its setter removes the attribute on null, appends it when missing and overwrites it
 * otherwise.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.NombreMacro;
import jp.co.pelvalix.egleg.ticket.impif.PageNombreField;

/**
 * ノンブルマクロのJdf実装
 */
public class JdfNombreMacro extends JdfResource implements NombreMacro {

    /**
     * コンストラクタ。jdfElemのタグ名はscr:NombreMacro
     * @param jdfElem NombreMacro
     */
    public JdfNombreMacro(KElement jdfElem) {
        super(jdfElem);
    }

    /**
     * 空のオブジェクトを作成するためのstaticメソッド。但し、このオブジェクトはJDFファイルとして不完全な状態です。
     * 生成後は必ずJDFファイル内へ組み込んで下さい。
     */
    static public NombreMacro create() {
        JDFDoc jdfDoc = new JDFDoc(0);
        KElement jdfElem = jdfDoc.CreateElement("scr:NombreMacro");
        return new JdfNombreMacro(jdfElem);
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NombreMacro#getPageNombreField()
     */
    public PageNombreField[] getPageNombreField() {
        // An empty array, never null, means there are no fields.
        List subElems = mJdfElement.GetChildElementVector("scr:PageNombreField");
        if (subElems.size() == 0) {
            return new PageNombreField[0];
        }
        // The array's runtime type is JdfPageNombreField[]. A caller that stores another
        // PageNombreField implementation into it gets ArrayStoreException.
        JdfPageNombreField[] accessories = new JdfPageNombreField[subElems.size()];
        for (int i = 0; i < subElems.size(); i++) {
            accessories[i] = new JdfPageNombreField((KElement) subElems.get(i));
        }
        return accessories;
    }
    
    /**
     * フィールド数の取得
     * @return フィールド数
     */
    public int getPageNombreFieldNum(){
        // Counts direct scr:PageNombreField children only.
        return mJdfElement.GetChildElementVector("scr:PageNombreField").size();
    }
    
    /**
     * インデックス指定のフィールドの取得
     * @param index フィールドのインデックス
     * @return 該当するフィールド
     * @throws IndexOutOfBoundsException
     */
    public PageNombreField getPageNombreField(int index) throws IndexOutOfBoundsException{
        List subElems = mJdfElement.GetChildElementVector("scr:PageNombreField");
        // The index goes straight to List.get, so out-of-range values throw
        // IndexOutOfBoundsException as declared.
        return new JdfPageNombreField((KElement) subElems.get(index));
    }
    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NombreMacro#setPageNombreField(jp.co.pelvalix.egleg.ticket.impif.PageNombreField[])
     */
    public void setPageNombreField(PageNombreField[] pageNombreFields) throws IndexOutOfBoundsException {
        // The existing fields are removed before the null check, so passing null clears the list.
        // The type is checked per element while copying. A wrong type partway through therefore
        // leaves the earlier elements already added and the old list gone.
        mJdfElement.RemoveChildren("scr:PageNombreField");
        if (pageNombreFields == null) {
            return;
        }
        for (int i = 0; i < pageNombreFields.length; i++) {
            if (pageNombreFields[i] instanceof JdfPageNombreField == false) {
                // JdfPageNombreField以外のオブジェクトが渡された場合
                throw new IllegalArgumentException();
            }
            JdfPageNombreField jdfPageSubCell = (JdfPageNombreField) pageNombreFields[i];
            // Elements are added in array order, so getPageNombreField(i) then corresponds to
            // pageNombreFields[i].
            mJdfElement.CopyElement(jdfPageSubCell.getJdfElement());
        }
        return;
    }
    
    /**
     * フィールドの追加
     * @param pageNombreField 追加フィールド
     * @throws IllegalArgumentException 渡されたフィールドがJdfPageNombreFieldと互換性がない場合。
     */
    public void addPageNombreField(PageNombreField pageNombreField){
        if(pageNombreField instanceof JdfPageNombreField == false){
            throw new IllegalArgumentException();
        }
        
        JdfPageNombreField jdfNombreMacro = (JdfPageNombreField)pageNombreField;
        // The new field is added after any existing ones.
        mJdfElement.CopyElement(jdfNombreMacro.getJdfElement());
    }
    
    /**
     * 固定表記の取得
     * @return 固定表記の文字列。ないときnull
     */
    public String getFixedField(){
        return (mJdfElement.HasAttribute("scr:FixedField"))? mJdfElement.GetAttribute("scr:FixedField"): null;
    }
    
    /**
     * 固定表記のセット
     * @param fixedField 固定表記の文字列。nullが渡された場合、このフィールドに対応するタグは削除される。
     */
    public void setFixedField(String fixedField){
        if (fixedField == null) {
            mJdfElement.RemoveAttribute("scr:FixedField");
            return;
        }
        // HasAttribute chooses between AppendAttribute for a new attribute and SetAttribute for an
        // existing one. Each of the four attribute setters here follows this same pattern.
        if (mJdfElement.HasAttribute("scr:FixedField") == false) {
            mJdfElement.AppendAttribute("scr:FixedField", fixedField);
            return;
        }
        mJdfElement.SetAttribute("scr:FixedField", fixedField);
    }
    
    /**
     * ページノンブルにおける、表ページと裏ページの増分。
     * @return このフィールドがないとき、null
     */
    public Integer getPageIndexOffset(){
        // A stored value that is not an integer makes new Integer throw NumberFormatException. "2"
        // gives 2.
        return (mJdfElement.HasAttribute("scr:PageIndexOffset"))? new Integer(mJdfElement.GetAttribute("scr:PageIndexOffset")): null;
    }
    
    /**
     * ページノンブルにおける、表ページと裏ページの増分。
     * @param pageIndexOffset この値。nullが渡された場合、このフィールドに対応するタグは削除される。
     */
    public void setPageIndexOffset(Integer pageIndexOffset){
        if (pageIndexOffset == null) {
            mJdfElement.RemoveAttribute("scr:PageIndexOffset");
            return;
        }
        if (mJdfElement.HasAttribute("scr:PageIndexOffset") == false) {
            // Stored as String.valueOf text: 2 becomes "2", which getPageIndexOffset parses back.
            mJdfElement.AppendAttribute("scr:PageIndexOffset", String.valueOf(pageIndexOffset));
            return;
        }
        mJdfElement.SetAttribute("scr:PageIndexOffset", String.valueOf(pageIndexOffset));
    }
    
    /**
     * アインサツのｔｘｔ画像生成時に頭につける文字（："凸版台"の"凸版"など）の取得
     * @return 接頭辞。存在しない場合、null
     */
    public String getPrefix(){
        return (mJdfElement.HasAttribute("scr:Prefix"))? mJdfElement.GetAttribute("scr:Prefix"): null;
    }
    
    /**
     * アインサツのｔｘｔ画像生成時に頭につける文字（："凸版台"の"凸版"など）のセット
     * @param prefix 接頭辞文字列。nullが渡された場合、このフィールドに対応するタグは削除される。
     */
    public void setPrefix(String prefix){
        if (prefix == null) {
            mJdfElement.RemoveAttribute("scr:Prefix");
            return;
        }
        if (mJdfElement.HasAttribute("scr:Prefix") == false) {
            mJdfElement.AppendAttribute("scr:Prefix", prefix);
            return;
        }
        mJdfElement.SetAttribute("scr:Prefix", prefix);
    }
    
    /**
     * アインサツのｔｘｔ画像生成時に尻につける文字（："凸版台"の"台"など）の取得
     * @return 接尾辞。存在しない場合、null
     */
    public String getSurfix(){
        // The attribute name scr:Surfix is the one setSurfix writes, so the getter and setter stay
        // paired.
        return (mJdfElement.HasAttribute("scr:Surfix"))? mJdfElement.GetAttribute("scr:Surfix"): null;
    }
    
    /**
     * アインサツのｔｘｔ画像生成時に尻につける文字（："凸版台"の"台"など）のセット
     * @param surfix 接尾辞文字列。nullが渡された場合、このフィールドに対応するタグは削除される。
     */
    public void setSurfix(String surfix){
        if (surfix == null) {
            mJdfElement.RemoveAttribute("scr:Surfix");
            return;
        }
        if (mJdfElement.HasAttribute("scr:Surfix") == false) {
            mJdfElement.AppendAttribute("scr:Surfix", surfix);
            return;
        }
        mJdfElement.SetAttribute("scr:Surfix", surfix);
    }
}
