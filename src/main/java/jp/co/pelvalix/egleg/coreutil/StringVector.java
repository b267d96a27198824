/*
 * A Vector with String-typed convenience methods for adding and reading elements. All storage and
 * synchronization come from Vector.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.util.Vector;

/**
 * 文字列を格納するVector
 */
public class StringVector extends Vector {
    //|-----------------------------------------------------------------------------------------------------------------
    //|  内部用のクラス、定数などのメンバ変数など
    //|-----------------------------------------------------------------------------------------------------------------
    /** デバッグモードかどうか */
    protected final static boolean DEBUGMODE = false;

    //|-----------------------------------------------------------------------------------------------------------------
    //|  Public Method
    //|-----------------------------------------------------------------------------------------------------------------
    /**
     * 文字列を取得する。{@link Vector#elementAt(int)}を{@link String}にキャストして取得する。
     * @param inIndex　インデックス
     * @return インデックスの順番に格納されているString
     */
    public String getString(int inIndex) {
        // Casts the stored element, so an element added as another type through the inherited
        // Vector methods throws ClassCastException here. An out-of-range index throws from
        // elementAt.
        return (String) super.elementAt(inIndex);
    }

    /**
     * 文字列を格納する。{@link Vector#addElement(Object)}を利用する
     *
     * @param inString　文字列
     */
    public void add(String inString) {
        // Overloads rather than overrides Vector's add(Object) and returns nothing. A null String
        // is stored as a null element.
        super.addElement(inString);
    }
}
