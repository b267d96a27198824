package jp.co.pelvalix.egleg.ofa.printer.printerspec;

/**
 * The name defaults to "" rather than null.
 */
public class Ink {
    private String mName = "";

    /**
     * コンストラクタ。
     */
    public Ink() {
    }

    /**
     * インク名を戻すメソッド。
     * @return インク名
     */
    public String getName() {
        return mName;
    }

    /**
     * インク名を設定するメソッド。
     * @param name インク名
     */
    public void setName(String name) {
        mName = name;
    }
}
