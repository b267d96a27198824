/*
 * Wraps a scr:SourcePageInfo KElement, exposing its Rotate attribute as a string and its PageBox
 * children as JdfPageBox wrappers. Each read builds fresh wrappers over the current children.
 * setPageBoxs removes every existing PageBox child before adding the given ones, so it replaces
 * the children instead of appending to them.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

/**
 * SourcePageInfoのJDFLibラッパークラス。
 *
 */
public class JdfSourcePageInfo extends JdfResource {

    /**
     * コンストラクタ。
     *
     * @param el この区画が持つscr:SourcePageInfoElement
     */
    public JdfSourcePageInfo(final KElement el) {
        super(el);
    }

    /**
     * JdfSourcePageInfoインスタンスを生成する。
     *
     * @return 生成されたSourcePageInfoインスタンス
     */
    public static JdfSourcePageInfo createPageBox() {
        // Creates the element in a new JDFDoc of its own, so the result starts out detached from
        // any existing ticket tree.
        JDFDoc jdf = new JDFDoc(0);
        KElement el = jdf.CreateElement("scr:SourcePageInfo");
        return new JdfSourcePageInfo(el);
    }

    /**
     * SourcePageInfo/@Rotateを取得する。
     *
     * @return SourcePageInfo@Rotate
     */
    public String getRotate() {
        return getAttr("Rotate");
    }

    /**
     * SourcePageInfo/PageBoxの配列を取得する。
     *
     * @return SourcePageInfo/PageBoxのJdfPageBoxラッパーの配列
     */
    public List getPageBoxs() {
        List pageBoxs = new ArrayList();
        List pageBoxsElems = getChildElemsList("PageBox");
        for (int i = 0; i < pageBoxsElems.size(); i++) {
            // Each child is cast to KElement and wrapped, and the raw List that is returned holds
            // JdfPageBox objects in document order.
            pageBoxs.add(new JdfPageBox((KElement) pageBoxsElems.get(i)));
        }
        return pageBoxs;
    }


    /**
     * SourcePageInfo/@Rotateをセットする。
     *
     * @param rotate SourcePageInfo/@Rotate
     */
    public void setRotate(String rotate) {
        setAttr("Rotate", rotate);
    }

    /**
     * SourcePageInfo/PageBoxをセットする。
     *
     * @param pageBoxs SourcePageInfo/PageBoxの配列
     */
    public void setPageBoxs(List pageBoxs) {
        // PageBox children are cleared before the null check, so passing null or an empty list
        // leaves none.
        removeChildren("PageBox");
        if(pageBoxs == null) {
            return;
        }
        for(int i = 0; i < pageBoxs.size(); i++){
            // Every entry must be a JdfPageBox. Any other type fails with ClassCastException after
            // the earlier entries were already added.
            copyElem(((JdfPageBox) pageBoxs.get(i)).getJdfElement());
        }

    }
}
