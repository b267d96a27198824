/*
 * Collects Font entries, one per name, and reports which fonts are missing. add and getFonts lock
 * on the list, and the other readers work on the array that getFonts copies out. The separate name
 * and exist fields are not linked to the list; they serve only the getters, the setters and
 * compareTo.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.ArrayList;
import java.util.List;

/**
 * フォント情報を格納する。
 */
public class FontList implements Comparable {
    /** フォントの一覧リスト。 */
    private List mFontList = new ArrayList();
    
    /** Fontが存在するかどうか */
    private boolean mFontExist = false;
    /** Font名 */
    private String mFontName = null;
    
    /**
     * フォント存在可否判定フラグを取得する。
     * @return フォントが存在する場合はtrue。
     */
    public boolean getFontExist() {
        return mFontExist;
    }
    
    /**
     * フォント名を取得する。
     * @return フォント名。
     */
    public String getFontName() {
        // A null name reads as an empty string here, and compareTo relies on this for the other
        // object.
        if (mFontName == null) {
            return "";
        }
        return mFontName;
    }
    
    /**
     * フォント存在可否判定フラグを設定する。
     * @param fontExist フォントの存在可否判定フラグ。
     */
    public void setFontExist(boolean fontExist) {
        mFontExist = fontExist;
    }

    /**
     * フォント名を設定する。
     * @param fontName フォント名。
     */
    public void setFontName(String fontName) {
        mFontName = fontName;
    }
    
    /**
     * フォント名の比較用メソッド。
     * @param other 比較対象オブジェクト。
     * @return 負の整数、0、または正の整数。
     */
    public int compareTo(Object other) {
        // Any exception, such as a null own name or an argument that is not a FontList, makes the
        // two compare as equal.
        try {
            int retVal = 0;
            retVal = mFontName.compareTo(((FontList)other).getFontName());
            return retVal;
        } catch (Exception e) {
            return 0;
        }
    }
    
    
    /**
     * フォントを追加する。
     * @param name add to font name.
     * @param exist add to exist.
     * @return 同名のフォントが既にあった場合はそのフォント、無い場合はnull。
     */
    public Font add(String name, boolean exist) {
        Font f = new Font(name, exist);
        return add(f);
    }

    /**
     * フォントリストを追加する。
     * @param fontList  追加するフォントリスト
     */
    public void appendList(FontList fontList) {
        Font[] fonts = fontList.getFonts();
        for (int i = 0; i < fonts.length; i++) {
            add(fonts[i]);
        }
    }

    /**
     * フォントを追加する。フォントが存在しない場合は既に保持している情報は無効として削除後、追加する。
     * @param f add to font.
     * @return 同名のフォントが既にあった場合はそのフォント、無い場合はnull。
     */
    public Font add(Font f) {
        synchronized(mFontList) {
            Font orgFont = null;
            for (int i = 0; i < mFontList.size(); i++) {
                Font curFont = (Font)mFontList.get(i);
                // Font.equals matches by name. A report that a font exists never overwrites a
                // stored entry, while a report that it is missing replaces the stored entry at the
                // same index. With A stored as existing, add(A, false) puts in the missing entry
                // and returns the old one; a later add(A, true) leaves it missing.
                if (f.equals(curFont)) {
                    if (f.isExists() == true) {
                        orgFont = curFont;   // 既存の情報を残す。
                    } else {
                        orgFont = (Font)mFontList.remove(i);
                        mFontList.add(i, f); // 新しい情報に置き換える。
                    }
                    break;
                }
            }
            // orgFont is non-null exactly when a name match was found, so only new names are
            // appended.
            if (orgFont == null) {
                // 今までフォントがなかったら追加
                mFontList.add(f);
            }
            return orgFont;
        }
    }

    /**
     * フォント一覧を取得する。
     * @return フォントの一覧を持つ文字配列。
     */
    public String[] getFontNames() {
        List list = new ArrayList();
        Font[] fonts = getFonts();
        for (int i = 0; i < fonts.length; i++) {
            list.add(fonts[i].getName());
        }
        return (String[])list.toArray(new String[0]);
    }
    
    /**
     * フォントを取得する。
     * @return フォントの一覧を持つ配列。
     */
    public Font[] getFonts() {
        synchronized(mFontList) {
            return (Font[])mFontList.toArray(new Font[0]);
        }
    }
    
    /**
     * 指定のフォントが使用可否判定する。
     * @param fontName 指定のフォント名。
     * @return 使用可否。
     */
    public boolean isFontExist(String fontName) {
        boolean existFlag = false;
        Font[] fonts = getFonts();
        for (int i = 0; i < fonts.length; i++) {
            // Uses the first entry whose name matches; an absent name gives false, and a null
            // fontName throws NullPointerException.
            if (fontName.equals(fonts[i].getName()) == true) {
                existFlag = fonts[i].isExists();
                break;
            }
        }
        return existFlag;
    }
    
    /**
     * すべてのフォントが存在するかどうか判定する。
     * @return すべてのフォントが使用可能な場合は true を返す。
     */
    public boolean isAllFontExist() {
        // An empty list counts as all fonts existing.
        return (getNotExistFont().length == 0);
    }
    
    /**
     * 存在しないフォントのリストを取得する。
     * @return 存在しないフォントのリスト。
     */
    public String[] getNotExistFont() {
        List list = new ArrayList();
        Font[] fonts = getFonts();
        for (int i = 0; i < fonts.length; i++) {
            if (fonts[i].isExists() == false) {
                list.add(fonts[i].getName());
            }
        }
        return (String[]) list.toArray(new String[0]);
    }
    
}
