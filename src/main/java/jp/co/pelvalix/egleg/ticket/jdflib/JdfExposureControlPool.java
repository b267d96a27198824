/*
 * Wraps an scr:ExposureControlPool element whose scr:ExposureControl children are exposed as
 * JdfExposureControl objects. Readers query the child vector again on every call and build new
 * wrappers around the elements it returns. Writers accept only JdfExposureControl instances and
 * insert each one's element with CopyElement. setExposureControl replaces every existing child,
 * while addExposureControl keeps them and adds one more.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.ExposureControl;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControlPool;

/**
 * JdfExposureControlPoolクラス。
 * 
 * 
 */
public class JdfExposureControlPool extends JdfResource implements ExposureControlPool {
    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfExposureControlPool(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したExposureControlPool
     */
    public static ExposureControlPool create() {
        return new JdfExposureControlPool((new JDFDoc(0)).CreateElement("scr:ExposureControlPool"));
    }

    /**
     * @see ExposureControlPool#getExposureControl()
     */
    public ExposureControl[] getExposureControl() {
        List ec_list = mJdfElement.GetChildElementVector("scr:ExposureControl");

        if (ec_list.size() == 0) {
            // An empty pool yields a zero-length array, never null.
            return new ExposureControl[0];
        }

        JdfExposureControl[] ec = new JdfExposureControl[ec_list.size()];

        for (int i = 0; i < ec_list.size(); i++) {
            ec[i] = new JdfExposureControl((KElement)ec_list.get(i));
        }
        return ec;
    }

    /**
     * 指定Indexのドットゲイン補正情報を取り出す。
     * 
     * @param index Index
     * @return ドットゲイン補正情報
     */
    public ExposureControl getExposureControl(int index) {
        List ec_list = mJdfElement.GetChildElementVector("scr:ExposureControl");
        // There is no range check: with two children, index 2 makes the list's get throw
        // IndexOutOfBoundsException.
        return new JdfExposureControl((KElement)ec_list.get(index));
    }

    /**
     * ドットゲイン補正の個数を取得する。
     * 
     * @return ドットゲイン補正の個数
     */
    public int getExposureControlNum() {
        return mJdfElement.GetChildElementVector("scr:ExposureControl").size();
    }

    /**
     * @see ExposureControlPool#setExposureControl(ExposureControl[])
     */
    public void setExposureControl(ExposureControl[] exposureControlArray) {
        // Children are removed before the null check, so passing null empties the pool.
        mJdfElement.RemoveChildren("scr:ExposureControl");

        if (exposureControlArray == null) {
            return;
        }

        JdfExposureControl exposureControl;
        for (int i = 0; i < exposureControlArray.length; i++) {
            if (!(exposureControlArray[i] instanceof JdfExposureControl)) {
                // Any other ExposureControl implementation is rejected because it has no JDF
                // element to copy; entries copied before the bad one stay in the pool, since
                // removal has already happened.
                throw new IllegalArgumentException();
            }
            exposureControl = (JdfExposureControl)exposureControlArray[i];
            mJdfElement.CopyElement(exposureControl.getJdfElement());
        }
    }

    /**
     * ドットゲイン補正を追加する。
     * 
     * @param item ドットゲイン
     * @throws IllegalArgumentException 不正の型を入れた場合
     */
    public void addExposureControl(ExposureControl item) {
        if (!(item instanceof JdfExposureControl)) {
            // A null item also fails the instanceof test, so it throws IllegalArgumentException
            // rather than NullPointerException.
            throw new IllegalArgumentException();
        }
        JdfExposureControl boItem = (JdfExposureControl)item;

        mJdfElement.CopyElement(boItem.getJdfElement());
    }
}
