/*
 * Adapts a PDFPrintMenuParser for one file to the PDFPrintMenuFileList interface. load forwards to
 * the parser and rethrows an OfaException as an OptionalFileException carrying 14.
 * getPDFPrintMenuInfoList returns the parser's PDFPrintMenuInfo array directly.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.PDFPrintMenuFileList;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.pdfprintmenu.PDFPrintMenuInfo;
import jp.co.pelvalix.egleg.ofa.pdfprintmenu.PDFPrintMenuParser;

/**
 * PDFPrintMenuFileDataに対応するクラス
 */
public class PDFPrintMenuFile implements PDFPrintMenuFileList {

    /** OfaPDFPrintMenuParser */
    private PDFPrintMenuParser mPDFPrintMenuParser;

    /**
     * コンストラクタ
     *
     * @param file
     *            PDFPrintMenuFileカテゴリ
     */
    public PDFPrintMenuFile(File file) {
        mPDFPrintMenuParser = new PDFPrintMenuParser(file);
    }

    /**
     *
     * @throws OptionalFileException
     */
    public void load() throws OptionalFileException {

        try {
            // OFAパーサーの読み込み
            mPDFPrintMenuParser.load();
        } catch (OfaException e) {
            // コアOFAで発生された例外はコアユーティリティの例外へ
            throw new OptionalFileException(e, 14
                );
        }
    }

    /**
     *
     * @return PDFPrintMenuFileInformationオブジェクトの配列
     */
    public PDFPrintMenuInfo[] getPDFPrintMenuInfoList() {
        // No exception is caught here, so this getter never produces an OptionalFileException.
        return mPDFPrintMenuParser.getPDFPrintMenuInfoList();
    }

}
