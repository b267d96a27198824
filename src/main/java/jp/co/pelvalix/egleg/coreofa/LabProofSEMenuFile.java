/*
 * Adapts a LabProofSEMenuParser, created from a file and a printing string, to the
 * LabProofSEMenuFileList interface. load forwards to the parser and converts an OfaException into
 * an OptionalFileException carrying 15. The menu info list and the error folder entry are both
 * returned as LabProofSEMenuInfo objects straight from the parser.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.LabProofSEMenuFileList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.labproofsemenu.LabProofSEMenuInfo;
import jp.co.pelvalix.egleg.ofa.labproofsemenu.LabProofSEMenuParser;

/**
 * LaboratoryProofingSEMenuFileDataに対応するクラス
 */
public class LabProofSEMenuFile implements LabProofSEMenuFileList {

    /** OfaLabProofSEMenuParser */
    private LabProofSEMenuParser mLabProofSEMenuParser;

    /**
     * コンストラクタ
     *
     * @param file
     *            LaboratoryProofingSEMenuFileカテゴリ
     * @param strPrinting
     */
    public LabProofSEMenuFile(File file, String strPrinting) {
        // strPrinting is handed to the parser together with the file and is not kept here, so it
        // cannot be changed after construction.
        mLabProofSEMenuParser = new LabProofSEMenuParser(file, strPrinting);
    }

    /**
     *
     * @throws OptionalFileException
     */
    public void load() throws OptionalFileException {

        try {
            // OFAパーサーの読み込み
            mLabProofSEMenuParser.load();
        } catch (OfaException e) {
            // コアOFAで発生された例外はコアユーティリティの例外へ
            throw new OptionalFileException(e, 15);
        }
    }

    /**
     *
     * @return LaboratoryProofingSEMenuFileInformationオブジェクトの配列
     */
    public LabProofSEMenuInfo[] getLabProofSEMenuInfoList() {
        return mLabProofSEMenuParser.getLabProofSEMenuInfoList();
    }

    /**
     *
     * @return errorfolderタグ内の情報を取得
     */
    public LabProofSEMenuInfo getLabProofSEErrorfolder() {
        // Returns a single entry rather than an array, using the same info type as the menu list.
        return mLabProofSEMenuParser.getLabProofSEErrorfolder();
    }

}
