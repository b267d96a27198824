/*
 * A type-safe set of nine named page kinds. Each kind is a single instance whose integer code is
 * taken from a static counter when it is constructed, so codes follow declaration order: NONE is
 * 0, PAGE is 1, and so on up to SIMPLE_ACCESSORY at 8. Reordering or inserting constants renumbers
 * every constant after that point.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

/**
 * PageTypeクラスは出力文字列でpageTypeとして使う種類を表すクラスです。
 * 定義順に0からの連番の整数コードを持ちます。
 */
public class PageType{
    private final String mName;
    private static int mNextCode = 0;
    /**
     * Reads the counter and then increments it, so REGISTER_MARK, the third constant, gets 2.
     */
    private final int mIntCode = mNextCode++;

    public static final PageType NONE = new PageType("None");
    public static final PageType PAGE = new PageType("Page");
    public static final PageType REGISTER_MARK = new PageType("RegisterMark");
    public static final PageType ACCESSORY = new PageType("Accessory");
    public static final PageType INFO = new PageType("Info");
    public static final PageType NOMBRE = new PageType("Nombre");
    public static final PageType COLLATION_MARK = new PageType("CollationMark");
    public static final PageType COLOR_BAR = new PageType("ColorBar");
    public static final PageType SIMPLE_ACCESSORY = new PageType("SimpleAccessory");

    private PageType(String name){
        mName = name;
    }

    public String toString(){
        return mName;
    }
    public int getIntCode(){
        return mIntCode;
    }
}
