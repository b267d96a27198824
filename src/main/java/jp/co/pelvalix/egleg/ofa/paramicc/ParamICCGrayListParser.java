package jp.co.pelvalix.egleg.ofa.paramicc;

/** ICCGrayListの解析を行うクラス
 * 
 *
 */
public class ParamICCGrayListParser extends ParamICCListParser {

    /** paramiccgraylist.xmlのファイル名 */
    public static final String FILE_NAME = "paramiccgraylist.xml";
    /** コンストラクタ
     * @param dir ファイルが格納されたディレクトリの場所
     */
    public ParamICCGrayListParser(String dir) {
        // 親クラスのコンストラクタ実行 ファイル名も指定しなおす
        super(dir, ParamICCGrayListParser.FILE_NAME);
    }
}
