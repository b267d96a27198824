package jp.co.pelvalix.egleg.ofa.paramicc;

/** DevLinkListの解析を行うクラス
 * 
 *
 */
public class ParamDevLinkListParser extends ParamICCListParser {

    /** paramdevlinklist.xmlのファイル名 */
    public static final String FILE_NAME = "paramdevlinklist.xml";
    /** コンストラクタ
     * @param dir ファイルが格納されたディレクトリの場所
     */
    public ParamDevLinkListParser(String dir) {
        // 親クラスのコンストラクタ実行 ファイル名も指定しなおす
        super(dir, ParamDevLinkListParser.FILE_NAME);
    }
}
