/*
 * Base for UI items in which each of the three text accessors throws IllegalAccessError unless a
 * subclass overrides it, so calling one a subclass does not supply fails at run time rather than
 * at compile time.
 */
package jp.co.pelvalix.egleg.coreofa;

import jp.co.pelvalix.egleg.coreutil.PodUiItem;

/**
 * UIアイテム実装
 * 
 */
public abstract class PodUiItemImpl implements PodUiItem {

    public String getResource() {
        throw new IllegalAccessError();
    }

    public String getResourceKey() {
        throw new IllegalAccessError();
    }

    public String getAttributeValue(String name) {
        throw new IllegalAccessError();
    }

}
