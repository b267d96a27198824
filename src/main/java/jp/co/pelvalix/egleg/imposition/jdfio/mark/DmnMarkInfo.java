/*
 * Holds one mark's file name and integer kind, and turns the kind into the JDF SCRMarkType string
 * that RunListConverter writes into each mark's layout element. The fields are set only in the
 * constructor and only read afterwards.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.mark;

/**
 * マークの種別と名前のペアを表すクラスです．
 *
 */
public class DmnMarkInfo {

    /** マークのファイル名 */
    private String mName = "";

    /** マークの種別 */
    private int mType;

    /**
     * コンストラクタです．種別と名前を指定します．
     * @param name マークのファイル名．
     * @param type 種別を表す数値．
     */
    public DmnMarkInfo(String name, int type) {
        // The name is stored as given, so a null replaces the "" default; RunListConverter later
        // calls startsWith on it and would throw.
        mName = name;
        mType = type;
    }

    /**
     * このクラスの持つ種別の数値を取得します．
     * @return        markTypeの種別を表す数値
     */
    public int getType() {
        return mType;
    }

    /**
     * マークの種別をJDF(SCRMarkType)の形式で文字列で取得します．
     * @return        markTypeのSCRMarkTypeの種別．該当しない場合はnull
     */
    public String getMarkTypeString() {
        String mkTypeStr = null;
        // Nine codes are mapped (2 through 8, plus 100 and 101); any other value, such as 0 or 9,
        // has no case and no default, so null is returned and passed straight to setScrMarkType.
        switch (mType) {
        case 3:
            mkTypeStr = "SCRPrinterMark";
            break;
        case 4:
            mkTypeStr = "InformationString";
            break;
        case 7:
            mkTypeStr = "ColorBar";
            break;
        case 8:
            mkTypeStr = "SimpleAccesory";
            break;
        case 5:
            mkTypeStr = "Nombre";
            break;
        case 100:
            mkTypeStr = "DotGainFile";
            break;
        case 6:
            mkTypeStr = "SignatureCollationMark";
            break;
        case 2:
            mkTypeStr = "SCRRegisterMark";
            break;
        case 101:
            mkTypeStr = "ClipFile";
            break;

        }
        return mkTypeStr;
    }

    /**
     * マークのファイル名を取得します．
     * @return        markTypeのファイル名
     */
    public String getName() {
        return mName;
    }

    /**
     * (テスト用)マーク種別リスト情報を文字列にダンプします．
     * @return           マーク種別リスト情報を表す文字列
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // A mark with type 3 and name "reg.eps" dumps as the class line followed by "Type:3" and
        // "Name:reg.eps".
        buf.append("\n***").append(this.getClass().toString()).append("***\n");
        buf.append("Type:").append(
        String.valueOf(mType)).append("\n");
        // String.valueOf prints "null" for a null name instead of throwing.
        buf.append("Name:").append(String.valueOf(mName)).append("\n");
        return buf.toString();
    }
}
