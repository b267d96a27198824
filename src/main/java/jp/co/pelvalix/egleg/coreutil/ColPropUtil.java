/*
 * Holds the property key names and folder-type strings for Colprop settings; it has only constants
 * and no behavior.
 */
package jp.co.pelvalix.egleg.coreutil;

/**
 * Colprop設定のユーティリティクラス。<br>
 */
public class ColPropUtil {

    public static final String KEY_NAME = "Displayname";
    public static final String KEY_TYPE = "type";
    public static final String KEY_COMMENT = "Comment";
    public static final String KEY_CREATED = "Created";
    public static final String KEY_LAST_MODIFIED = "LastModified";

    public static final String DEF_FOLDER_TYPE_COLLECTION = "Collection";
    public static final String DEF_FOLDER_TYPE_ABBR_COLLECTION = "col";
}
