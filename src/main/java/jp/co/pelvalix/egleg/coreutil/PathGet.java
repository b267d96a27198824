/*
 * Static registry shared by the whole process, mapping key names to CoreBase instances in one
 * Hashtable; add stores or replaces an entry.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.util.Hashtable;

/**
 * coreutilのクラスをキー名で登録し、取得する。
 *
 */
public class PathGet {
    static Hashtable mPathClass = new Hashtable();

    public static void add(String key, CoreBase value){
        mPathClass.put(key, value);
    }

    public static CoreBase get(String key){
        return (CoreBase)mPathClass.get(key);
    }

    /**
     * PathGetを使ってOptionalFileAccessorを取得する
     * @return OptionalFileAccessor
     */
    public static OptionalFileAccessor getOptionalFileAccessor() {
        return (OptionalFileAccessor)mPathClass.get("OptionalFileAccessor");
    }
    /**
     * PathGetを使ってDefTicketAccessor(プリフライト用定義ファイル)を取得する
     * @return DefTicketAccessor(プリフライト用定義ファイル)
     */
	public static DefTicketAccessor getDefTicketAccessor() {
		// Reads the same key as getOptionalFileAccessor, so that entry must also be a
		// DefTicketAccessor or the cast throws ClassCastException.
		return (DefTicketAccessor)mPathClass.get("OptionalFileAccessor");
    }
}
