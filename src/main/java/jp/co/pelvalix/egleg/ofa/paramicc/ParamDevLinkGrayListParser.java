package jp.co.pelvalix.egleg.ofa.paramicc;

/** DevLinkGrayListの解析を行うクラス
 * 
 *
 */
public class ParamDevLinkGrayListParser extends ParamICCListParser {

    /** paramdevlinkgraylist.xmlのファイル名 */
    public static final String FILE_NAME = "paramdevlinkgraylist.xml";
    /** コンストラクタ
     * @param dir ファイルが格納されたディレクトリの場所
     */
    public ParamDevLinkGrayListParser(String dir) {
        // 親クラスのコンストラクタ実行 ファイル名も指定しなおす
        super(dir, ParamDevLinkGrayListParser.FILE_NAME);
    }
}
