package jp.co.pelvalix.egleg.ofa.printer.printerspec;

import java.util.ArrayList;

/**
 * The name starts as "" and the ink list starts empty.
 */
public class PrinterModel {
    private String mName;
    private ArrayList<Ink> mInkList = new ArrayList<Ink>();

    /**
     * コンストラクタ。
     */
    public PrinterModel() {
        mName = "";
    }

    /**
     * Inkリストを設定するメソッド。
     * @param inkList Inkリスト
     */
    public void setInkList(ArrayList<Ink> inkList) {
        // Keeps the list reference itself. A null list makes getInk return null, but addInk will
        // throw.
        mInkList = inkList;
    }

    /**
     * Inkリストを戻すメソッド。
     * @return Inkリスト
     */
    public ArrayList<Ink> getInkList() {
        return mInkList;
    }

    /**
     * モデル名を設定するメソッド。
     * @param name モデル名
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * モデル名を戻すメソッド。
     * @return モデル名
     */
    public String getName() {
        return mName;
    }

    /**
     * インク情報を戻すメソッド。
     * @param index インクインデックス
     * @return インク情報
     */
    public Ink getInk(int index) {
        // Only the upper bound is checked. A negative index still throws.
        if ((mInkList != null) && (mInkList.size() > index)) {
            return mInkList.get(index);
        }
        return null;
    }

    /**
     * インク情報を追加するメソッド。
     * @param ink インク情報
     */
    public void addInk(Ink ink) {
        mInkList.add(ink);
    }
}
